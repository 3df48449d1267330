package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The course player's side of the stand-in back-end: item completion, favourites, the last-played
 * item and the images of a gallery, for items of the catalogue's courses. An item answers only to
 * a user with access to its course, or when it is a preview.
 */
class Player(private val backend: StubBackend) {
    /** Item ids each account has marked as favourite. */
    val favourites = mutableMapOf<Int, MutableSet<Int>>()

    /** Activities the app reported on items: (account, item id, activity type). */
    val activities = mutableListOf<Triple<Int, Int, String>>()

    init {
        item("PUT", "set-item-completed") { r, a, course, item ->
            val done = backend.catalogue.completed.getOrPut(a.id) { mutableSetOf() }
            if (r.form["completed"] == "true") done += item.id else done -= item.id
            ok(course, item)
        }
        item("PUT", "mark-as-favourite.json") { _, a, course, item ->
            favourites.getOrPut(a.id) { mutableSetOf() } += item.id
            ok(course, item)
        }
        item("DELETE", "mark-as-unfavourite.json") { _, a, course, item ->
            favourites[a.id]?.remove(item.id)
            ok(course, item)
        }
        item("PUT", "update-current-item-id.json") { _, a, course, item ->
            backend.catalogue.currentItem[a.id to course.id] = item.id
            ok(course, item)
        }
        backend.route("POST", "activities/track-item-video-activities") { r, _ ->
            withItem(r, r.form["course_id"]?.toIntOrNull() ?: 0, r.form["item_id"]?.toIntOrNull() ?: 0) { a, _, item ->
                activities += Triple(a.id, item.id, r.form["activity_type_name"].orEmpty())
                StubBackend.Reply(200, JsonObject())
            }
        }
        backend.route("GET", "courses/(\\d+)/image-galleries/(\\d+)/item-images") { r, m ->
            withItem(r, m.groupValues[1].toInt(), m.groupValues[2].toInt()) { _, _, item ->
                val count = item.extra.get("images_count")?.asInt ?: 0
                val page = r.query["page"]?.toIntOrNull() ?: 1
                val perPage = r.query["per_page"]?.toIntOrNull() ?: 10
                val images = (1..count).drop((page - 1) * perPage).take(perPage).map { n ->
                    JsonObject().apply {
                        addProperty("id", item.id * 100 + n); addProperty("title", "${item.title} $n")
                        addProperty("description", "Image $n of ${item.title}")
                        addProperty("image_url", "${backend.catalogue.media}/img/gallery-${item.id}-$n.png")
                        addProperty("image_thumb_url", "${backend.catalogue.media}/img/gallery-${item.id}-$n-t.png")
                        addProperty("comments_count", backend.itemComments.of(item.id, item.id * 100 + n).size)
                    }
                }
                StubBackend.Reply(200, JsonArray().apply { images.forEach { add(it) } })
            }
        }
    }

    private fun ok(course: Catalogue.Course, item: Catalogue.Item) =
        StubBackend.Reply(200, JsonObject().apply { addProperty("course_id", course.id); addProperty("item_id", item.id) })

    private fun item(method: String, action: String,
                     handler: (StubBackend.Request, Accounts.Account, Catalogue.Course, Catalogue.Item) -> StubBackend.Reply) =
        backend.route(method, "courses/(\\d+)/items/(\\d+)/$action") { r, m ->
            withItem(r, m.groupValues[1].toInt(), m.groupValues[2].toInt()) { a, course, item -> handler(r, a, course, item) }
        }

    /** Answers for a user who may open the item (access to its course, or a preview); the quizzes' routes use it too. */
    fun withItem(r: StubBackend.Request, courseId: Int, itemId: Int,
                 block: (Accounts.Account, Catalogue.Course, Catalogue.Item) -> StubBackend.Reply) =
        backend.accounts.authorised(r) { a, _ ->
            val catalogue = backend.catalogue
            val course = catalogue.courses.firstOrNull { it.id == courseId }
            val item = course?.let { catalogue.items(it) }?.firstOrNull { it.id == itemId }
            when {
                course == null || item == null -> backend.error(404, "not_found", "No such item")
                !item.preview && !catalogue.hasAccess(a.id, course) -> backend.error(403, "no_access", "Buy the course to open this item")
                else -> block(a, course, item)
            }
        }
}
