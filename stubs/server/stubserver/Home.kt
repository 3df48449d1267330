package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The home shell of the stand-in back-end: banners over the catalogue's courses and collections
 * (and web links), the live-class banner, the drawer's social links, the home integrations
 * (WhatsApp chat contacts), the tabbed search over the catalogue and each user's recent search
 * queries. Home categories, root categories and the user's courses are the catalogue's.
 */
class Home(private val backend: StubBackend) {
    class Banner(val id: Int, val title: String, val type: String, val productId: Int = 0, val linkUrl: String? = null)

    class Contact(val id: Int, val title: String, val subtitle: String, val phone: String)

    val banners = mutableListOf(
        Banner(1, "Start with Mechanics", "COURSE", productId = 1),
        Banner(2, "Physics Complete", "COLLECTION", productId = 1),
        Banner(3, "Our blog", "WEB_LINK", linkUrl = "https://blog.example.com/"),
    )
    /** The live-class banner's target, as course, section and item ids; null shows none. */
    var liveClass: Triple<Int, Int, Int>? = null
    val socialLinks = mutableListOf("facebook" to "https://facebook.example.com/school", "youtube" to "https://youtube.example.com/school")
    val whatsAppContacts = mutableListOf<Contact>()
    /** Recent search queries per account id, newest first. */
    val recentQueries = mutableMapOf<Int, MutableList<String>>()

    private val catalogue get() = backend.catalogue

    init {
        catalogueGet("banners/index_v2.json") { _, _, a ->
            JsonObject().apply {
                add("banners", catalogue.list(banners.map { bannerJson(it, a) }))
                liveClass?.let { (course, section, item) ->
                    add("live_class_banner", JsonObject().apply {
                        addProperty("enabled", true); addProperty("courseId", course); addProperty("sectionId", section)
                        addProperty("itemId", item); addProperty("title", "Live now"); addProperty("subTitle", catalogue.course("$course")?.name)
                    })
                }
            }
        }
        catalogueGet("social-media-links.json") { _, _, _ ->
            catalogue.list(socialLinks.mapIndexed { i, (type, url) ->
                JsonObject().apply { addProperty("id", i + 1); addProperty("url", url); addProperty("social_media_link_type", type) }
            })
        }
        catalogueGet("integrations/home") { _, _, _ ->
            JsonArray().apply {
                if (whatsAppContacts.isNotEmpty()) add(JsonObject().apply {
                    addProperty("code", "whatsapp_chat")
                    add("whatsappChatIntegration", JsonObject().apply {
                        add("config", JsonObject().apply { addProperty("iconStyleCode", "default") })
                        add("contacts", catalogue.list(whatsAppContacts.map { c ->
                            JsonObject().apply {
                                addProperty("id", c.id); addProperty("title", c.title); addProperty("subtitle", c.subtitle)
                                addProperty("apiUrl", "https://wa.me/${c.phone}"); addProperty("profileImageUrl", "${catalogue.media}/img/contact-${c.id}.png")
                            }
                        }))
                    })
                })
            }
        }
        catalogueGet("users/recent-search-queries.json") { r, _, a ->
            val mine = recentQueries[a.id].orEmpty()
            catalogue.paged(r, "recent_search_queries", mine.withIndex().toList()) { (i, q) ->
                JsonObject().apply { addProperty("id", mine.size - i); addProperty("query", q) }
            }
        }
        catalogueGet("search-tabbed/(courses|collections|categories).json") { r, m, a ->
            val query = r.query["query"].orEmpty().trim()
            if (r.query["track_search"] == "true" && query.isNotEmpty()) {
                val mine = recentQueries.getOrPut(a.id) { mutableListOf() }
                mine.remove(query); mine.add(0, query)
            }
            val courses = catalogue.courses.filter { catalogue.matches(r, it.name) }
            val collections = catalogue.collections.filter { catalogue.matches(r, it.name) }
            val categories = catalogue.categories.filter { catalogue.matches(r, it.name) }
            when (m.groupValues[1]) {
                "courses" -> catalogue.paged(r, "courses", courses) { catalogue.courseJson(it, a) }
                "collections" -> catalogue.paged(r, "collections", collections) { catalogue.collectionJson(it, a) }
                else -> catalogue.paged(r, "categories", categories) { catalogue.categoryJson(it) }
            }.apply {
                addProperty("courses_count", courses.size); addProperty("collections_count", collections.size)
                addProperty("categories_count", categories.size); addProperty("users_count", 0); addProperty("organizations_count", 0)
            }
        }
    }

    /** A GET route answered through the catalogue: for a logged-in account, failing when the catalogue fails. */
    private fun catalogueGet(pattern: String, handler: (StubBackend.Request, MatchResult, Accounts.Account) -> Any?) =
        backend.route("GET", pattern) { r, m -> catalogue.answer(r) { a -> handler(r, m, a) } }

    private fun bannerJson(b: Banner, a: Accounts.Account) = JsonObject().apply {
        addProperty("id", b.id); addProperty("title", b.title); addProperty("description", b.title)
        add("shared_image", JsonObject().apply {
            addProperty("id", b.id); addProperty("small_image_url", "${catalogue.media}/img/banner-${b.id}-s.png")
            addProperty("large_image_url", "${catalogue.media}/img/banner-${b.id}.png"); addProperty("original_image_url", "${catalogue.media}/img/banner-${b.id}-o.png")
        })
        add("banner_type", JsonObject().apply { addProperty("code", b.type) })
        b.linkUrl?.let { addProperty("link_url", it) }
        if (b.type == "COURSE") catalogue.course("${b.productId}")?.let { add("course", catalogue.courseJson(it, a)) }
        if (b.type == "COLLECTION") catalogue.collection("${b.productId}")?.let { add("collection", catalogue.collectionJson(it, a)) }
    }
}
