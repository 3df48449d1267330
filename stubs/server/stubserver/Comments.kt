package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

/**
 * Comments of the stand-in back-end on course player items and on the images of an item's gallery, with one
 * level of replies. They are kept among the posts' comments (one id space), so the replies and upvote
 * endpoints of [Posts] serve them too; [targets] holds the item and image of each. Only a user who may open
 * the item may read or write its comments, and only while its comment mode (in [modes], "public" unless set)
 * is public.
 */
class Comments(private val backend: StubBackend) {
    /** The item id and the gallery image id (null: the item itself) of each item comment, by comment id. */
    val targets = mutableMapOf<Int, Pair<Int, Int?>>()

    /** The comment mode of items, by item id: "public", "private" or "disabled". */
    val modes = mutableMapOf<Int, String>()

    init {
        backend.route("GET", "items/(\\d+)/comments") { r, m -> withItem(r, m, null) { a, _ -> list(r, a, m.int(1), null) } }
        backend.route("POST", "items/(\\d+)/comments") { r, m -> withItem(r, m, null) { a, _ -> post(r, a, m.int(1), null) } }
        val image = "items/(\\d+)/image-galleries/(\\d+)/item-images/(\\d+)/comments.json"
        backend.route("GET", image) { r, m -> withItem(r, m, m.int(3)) { a, _ -> list(r, a, m.int(1), m.int(3)) } }
        backend.route("POST", image) { r, m -> withItem(r, m, m.int(3)) { a, _ -> post(r, a, m.int(1), m.int(3)) } }
        backend.route("GET", "comments/(\\d+)") { r, m ->
            backend.accounts.authorised(r) { a, _ ->
                val comment = backend.posts.comments.firstOrNull { it.id == m.int(1) }
                if (comment == null) backend.error(404, "not_found", "No such comment")
                else StubBackend.Reply(200, backend.posts.commentJson(comment, a.id))
            }
        }
    }

    fun mode(itemId: Int) = modes[itemId] ?: "public"

    /** The top-level comments on an item ([imageId] null) or on one image of its gallery, newest first. */
    fun of(itemId: Int, imageId: Int?) =
        backend.posts.comments.filter { it.parentId == null && targets[it.id] == itemId to imageId }.sortedByDescending { it.id }

    private fun list(r: StubBackend.Request, a: Accounts.Account, itemId: Int, imageId: Int?): StubBackend.Reply {
        val all = of(itemId, imageId)
        val perPage = r.query["per_page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val page = r.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return StubBackend.Reply(200, JsonObject().apply {
            addProperty("total_comments", all.size)
            add("comments", JsonArray().apply {
                all.drop((page - 1) * perPage).take(perPage).forEach { add(backend.posts.commentJson(it, a.id)) }
            })
        })
    }

    private fun post(r: StubBackend.Request, a: Accounts.Account, itemId: Int, imageId: Int?): StubBackend.Reply {
        val content = r.form["comment[content]"].orEmpty().trim()
        val parentId = r.form["comment[parent_id]"]?.toIntOrNull()
        val parent = backend.posts.comments.firstOrNull { it.id == parentId && it.parentId == null && targets[it.id]?.first == itemId }
        return when {
            mode(itemId) != "public" -> backend.error(403, "comments_disabled", "Comments are closed on this item")
            content.isEmpty() -> backend.error(422, "invalid_request", "Please write a comment")
            parentId != null && parent == null -> backend.error(404, "not_found", "No such comment")
            else -> {
                val comment = Posts.Comment(backend.posts.comments.size + 1, 0, parent?.id, a.id, content, Instant.now().toString())
                backend.posts.comments += comment
                targets[comment.id] = parent?.let { targets[it.id]!! } ?: (itemId to imageId)
                StubBackend.Reply(200, backend.posts.commentJson(comment, a.id))
            }
        }
    }

    /** Answers for a user who may open the item of [m] (and whose gallery holds the image [imageId]). */
    private fun withItem(r: StubBackend.Request, m: MatchResult, imageId: Int?,
                         block: (Accounts.Account, Catalogue.Item) -> StubBackend.Reply) =
        backend.accounts.authorised(r) { a, _ ->
            val catalogue = backend.catalogue
            val course = catalogue.courses.firstOrNull { c -> catalogue.items(c).any { it.id == m.int(1) } }
            val item = course?.let { catalogue.items(it) }?.firstOrNull { it.id == m.int(1) }
            val images = item?.extra?.get("images_count")?.asInt ?: 0
            when {
                course == null || item == null -> backend.error(404, "not_found", "No such item")
                imageId != null && (m.int(2) != item.id || imageId - item.id * 100 !in 1..images) ->
                    backend.error(404, "not_found", "No such image")
                !item.preview && !catalogue.hasAccess(a.id, course) -> backend.error(403, "no_access", "Buy the course to open this item")
                else -> block(a, item)
            }
        }

    private fun MatchResult.int(i: Int) = groupValues[i].toInt()
}
