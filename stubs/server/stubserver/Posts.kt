package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

/**
 * Posts of the stand-in back-end: the posts feed, likes, comments with one level of replies and
 * comment upvotes, each kept per account; and users' public profiles with the catalogue's courses they
 * can open. Replies
 * and upvotes notify the comment's author through [notifications].
 */
class Posts(private val backend: StubBackend) {
    class Post(val id: Int, val title: String, val description: String, val type: String, val youtubeUrl: String?,
               val imageUrl: String?, val commentMode: String, val createdAt: String, val likes: MutableSet<Int> = mutableSetOf())

    class Comment(val id: Int, val postId: Int, val parentId: Int?, val accountId: Int, val content: String,
                  val updatedAt: String, val upvoters: MutableSet<Int> = mutableSetOf())

    val posts = mutableListOf<Post>()
    val notifications = Notifications(backend, this)
    val comments = mutableListOf<Comment>()

    /** While set, every endpoint here answers a server error, as a failing back-end would. */
    var failing = false

    init {
        route("GET", "posts/index") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                val page = page(r, posts.sortedByDescending { it.id })
                StubBackend.Reply(200, JsonObject().apply {
                    addProperty("total_entries", posts.size)
                    add("posts", JsonArray().apply { page.forEach { add(postJson(it, account.id)) } })
                })
            }
        }
        route("GET", "posts/(\\d+)") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                withPost(m) { post -> StubBackend.Reply(200, JsonObject().apply { add("post", postJson(post, account.id)) }) }
            }
        }
        route("PUT", "posts/(\\d+)/like") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                withPost(m) { post -> post.likes += account.id; ok(post, account.id) }
            }
        }
        route("DELETE", "posts/(\\d+)/unlike") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                withPost(m) { post -> post.likes -= account.id; ok(post, account.id) }
            }
        }
        route("GET", "posts/(\\d+)/like-users.json") { r, m ->
            backend.accounts.authorised(r) { _, _ ->
                withPost(m) { post ->
                    val users = post.likes.mapNotNull { id -> backend.accounts.accounts.firstOrNull { it.id == id } }
                    StubBackend.Reply(200, JsonObject().apply {
                        addProperty("total_entries", users.size)
                        add("like_users", JsonArray().apply {
                            page(r, users).forEach { u -> add(JsonObject().apply {
                                addProperty("id", u.id); addProperty("full_name", u.fullName)
                                add("profile_image_url", null)
                            }) }
                        })
                    })
                }
            }
        }
        route("GET", "posts/(\\d+)/comments") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                withPost(m) { post ->
                    val top = comments.filter { it.postId == post.id && it.parentId == null }
                    commentsPage(r, top, account.id)
                }
            }
        }
        route("POST", "posts/(\\d+)/comments") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                withPost(m) { post ->
                    val content = r.form["comment[content]"].orEmpty().trim()
                    val parentId = r.form["comment[parent_id]"]?.toIntOrNull()
                    val parent = parentId?.let { id -> comments.firstOrNull { it.id == id && it.postId == post.id } }
                    when {
                        post.commentMode != "public" -> backend.error(403, "comments_disabled", "Comments are closed on this post")
                        content.isEmpty() -> backend.error(422, "invalid_request", "Please write a comment")
                        parentId != null && (parent == null || parent.parentId != null) ->
                            backend.error(404, "not_found", "No such comment")
                        else -> {
                            val comment = Comment(comments.size + 1, post.id, parent?.id, account.id, content, now())
                            comments += comment
                            if (parent != null) notifyReply(post, parent, comment)
                            StubBackend.Reply(200, commentJson(comment, account.id))
                        }
                    }
                }
            }
        }
        route("GET", "comments/(\\d+)/replies") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                val comment = comments.firstOrNull { it.id == m.groupValues[1].toInt() }
                if (comment == null) backend.error(404, "not_found", "No such comment")
                else commentsPage(r, comments.filter { it.parentId == comment.id }, account.id)
            }
        }
        route("PUT", "comments/(\\d+)/upvote") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                val comment = comments.firstOrNull { it.id == m.groupValues[1].toInt() }
                when {
                    comment == null -> backend.error(404, "not_found", "No such comment")
                    comment.accountId == account.id -> backend.error(422, "invalid_request", "You can not upvote your own comment.")
                    !comment.upvoters.add(account.id) -> StubBackend.Reply(200, JsonObject().apply {
                        add("error_messages", JsonArray().apply { add("You already upvoted this comment.") })
                    })
                    else -> {
                        // Item comments (Comments) have no post.
                        posts.firstOrNull { it.id == comment.postId }?.let { post ->
                            notifications.notify(comment.accountId, account.id,
                                "user_notification_user_upvoted_your_post_comment", "${name(account.id)} upvoted your comment",
                                post.id, comment.id, null)
                        }
                        StubBackend.Reply(200, JsonObject().apply { addProperty("upvotes", comment.upvoters.size) })
                    }
                }
            }
        }
        route("GET", "users/(\\d+)") { r, m ->
            backend.accounts.authorised(r) { viewer, _ ->
                val user = backend.accounts.accounts.firstOrNull { it.id == m.groupValues[1].toInt() }
                if (user == null) backend.error(404, "not_found", "No such user") else StubBackend.Reply(200, userJson(user.id, viewer.id))
            }
        }
        route("GET", "users/(\\d+)/courses.json") { r, m ->
            backend.accounts.authorised(r) { viewer, _ ->
                val id = m.groupValues[1].toInt()
                if (backend.accounts.accounts.none { it.id == id }) backend.error(404, "not_found", "No such user")
                else {
                    val catalogue = backend.catalogue
                    val courses = catalogue.courses.filter { catalogue.hasAccess(id, it) && catalogue.matches(r, it.name) }
                    StubBackend.Reply(200, JsonObject().apply {
                        addProperty("total_entries", courses.size)
                        add("courses", JsonArray().apply { page(r, courses).forEach { add(catalogue.courseJson(it, viewer)) } })
                    })
                }
            }
        }
    }

    private fun route(method: String, pattern: String, handler: (StubBackend.Request, MatchResult) -> StubBackend.Reply) =
        backend.route(method, pattern) { r, m -> if (failing) backend.error(500, "server_error", "Posts are unavailable") else handler(r, m) }

    /** Publishes a post and tells every account about it. */
    fun addPost(title: String, description: String, type: String = "IMAGE", youtubeUrl: String? = null,
                imageUrl: String? = null, commentMode: String = "public"): Post {
        val post = Post(posts.size + 1, title, description, type, youtubeUrl, imageUrl, commentMode, now())
        posts += post
        backend.accounts.accounts.forEach {
            notifications.notify(it.id, null, "user_notification_post_update", "New post: $title", post.id, null, null)
        }
        return post
    }

    /** A comment (or, with [parent], a reply) written by [accountId], as the app's POST would make it. */
    fun addComment(post: Post, accountId: Int, content: String, parent: Comment? = null): Comment =
        Comment(comments.size + 1, post.id, parent?.id, accountId, content, now()).also {
            comments += it
            if (parent != null) notifyReply(post, parent, it)
        }

    /** A user's public profile; the email and mobile number only for the user themself. */
    fun userJson(accountId: Int, viewerId: Int? = null): JsonObject {
        val account = backend.accounts.accounts.first { it.id == accountId }
        return JsonObject().apply {
            addProperty("id", account.id); addProperty("full_name", account.fullName)
            if (viewerId == account.id) { addProperty("email", account.email); addProperty("mobile_number", account.mobileNumber) }
            add("profile_image_thumb_url", null)
            add("profile_image", JsonObject().apply { add("original_image_url", null) })
        }
    }

    // The comment's author hears of a reply, and so does everyone else who replied to it.
    private fun notifyReply(post: Post, parent: Comment, reply: Comment) {
        val text = "${name(reply.accountId)} replied: ${reply.content}"
        notifications.notify(parent.accountId, reply.accountId, "user_notification_user_replied_on_your_post_comment",
            text, post.id, parent.id, reply.id)
        comments.filter { it.parentId == parent.id && it.accountId != parent.accountId }.map { it.accountId }.toSet().forEach {
            notifications.notify(it, reply.accountId, "user_notification_user_replied_on_post_comment_you_replied_on",
                text, post.id, parent.id, reply.id)
        }
    }

    private fun name(accountId: Int) = backend.accounts.accounts.first { it.id == accountId }.fullName

    fun postJson(post: Post, viewerId: Int) = JsonObject().apply {
        addProperty("id", post.id); addProperty("title", post.title); addProperty("description", post.description)
        addProperty("created_at", post.createdAt); addProperty("likes_count", post.likes.size)
        addProperty("liked", viewerId in post.likes)
        addProperty("comments_count", comments.count { it.postId == post.id && it.parentId == null })
        add("image", JsonObject().apply {
            addProperty("small_image_url", post.imageUrl); addProperty("large_image_url", post.imageUrl)
            addProperty("original_image_url", post.imageUrl)
        })
        add("post_type", JsonObject().apply { addProperty("code", post.type) })
        addProperty("youtube_url", post.youtubeUrl); addProperty("post_comment_mode_code", post.commentMode)
    }

    fun commentJson(comment: Comment, viewerId: Int): JsonObject = JsonObject().apply {
        addProperty("id", comment.id); addProperty("content", comment.content); addProperty("updated_at", comment.updatedAt)
        add("user", userJson(comment.accountId))
        addProperty("isUpvoted", viewerId in comment.upvoters); addProperty("upvotes", comment.upvoters.size)
        add("replies", JsonArray().apply {
            comments.filter { it.parentId == comment.id }.forEach { add(commentJson(it, viewerId)) }
        })
    }

    private fun commentsPage(r: StubBackend.Request, list: List<Comment>, viewerId: Int) =
        StubBackend.Reply(200, JsonObject().apply {
            addProperty("total_comments", list.size)
            add("comments", JsonArray().apply { page(r, list).forEach { add(commentJson(it, viewerId)) } })
        })

    private fun withPost(m: MatchResult, block: (Post) -> StubBackend.Reply): StubBackend.Reply {
        val post = posts.firstOrNull { it.id == m.groupValues[1].toInt() }
        return if (post == null) backend.error(404, "not_found", "No such post") else block(post)
    }

    private fun ok(post: Post, viewerId: Int) = StubBackend.Reply(200, postJson(post, viewerId))

    private fun <T> page(r: StubBackend.Request, list: List<T>): List<T> {
        val perPage = r.query["per_page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val page = r.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return list.drop((page - 1) * perPage).take(perPage)
    }

    private fun now() = Instant.now().toString()
}
