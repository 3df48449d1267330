package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The catalogue of the stand-in back-end: categories (with sub-categories), courses with their
 * sections and items of every type, collections of courses, price variants, per-user access
 * (enrolments and paid orders), per-user progress and ratings. The lists are public so that other
 * areas (the course player) can serve their endpoints from the same data.
 */
class Catalogue(private val backend: StubBackend) {
    class Category(val id: Int, val name: String, val parentId: Int? = null, var comingSoon: Boolean = false,
                   var showViewAllScreen: Boolean = true)

    class Price(val id: Int, val title: String, val amount: Int, val currency: String = "₹") {
        val paid get() = amount > 0
        val display get() = if (paid) "$currency$amount" else "Free"
    }

    class Item(val id: Int, val type: String, val title: String, val preview: Boolean = false,
               val extra: JsonObject = JsonObject())

    class Section(val id: Int, val title: String, val items: MutableList<Item>)

    class PromoVideo(val type: String, val videoId: String)

    class Course(val id: Int, val slug: String, val name: String, val categoryId: Int, val prices: MutableList<Price>,
                 val sections: MutableList<Section> = mutableListOf(), var promo: PromoVideo? = null,
                 val description: String = "About $name")

    class Collection(val id: Int, val slug: String, val name: String, val categoryId: Int, val courseIds: List<Int>,
                     val prices: MutableList<Price>, var promo: PromoVideo? = null)

    class Rating(val productType: String, val productId: Int, val accountId: Int, var stars: Int, var review: String,
                 var postedAt: String)

    val categories = mutableListOf(
        Category(1, "Science", showViewAllScreen = false), Category(2, "Physics", 1), Category(3, "Chemistry", 1, showViewAllScreen = false),
        Category(4, "Biology", 1, comingSoon = true), Category(5, "Mathematics"), Category(6, "Algebra", 5),
    )
    val courses = mutableListOf(
        Course(1, "mechanics-basics", "Mechanics Basics", 2, mutableListOf(Price(1, "Lifetime access", 0)),
            sections = mutableListOf(
                Section(1, "Getting started", mutableListOf(
                    item(1, "text", "Welcome", preview = true) { addProperty("html", "<p>Welcome to the course</p>") },
                    item(2, "video", "Newton's laws", preview = true) { addProperty("youtube_video_id", "vid-newton") },
                    item(3, "pdf", "Formula sheet") { addProperty("filename", "formulas.pdf"); addProperty("url", "/files/formulas.pdf") },
                    item(4, "image", "Free body diagram") { addProperty("image_url", "$media/img/fbd.png"); addProperty("image_thumb_url", "$media/img/fbd-t.png") },
                )),
                Section(2, "Practice", mutableListOf(
                    item(5, "image_gallery", "Experiments") { addProperty("images_count", 3) },
                    item(6, "question", "") { addProperty("text", "<p>What is the unit of force?</p>") },
                    item(7, "quiz", "Mechanics quiz") { addProperty("name", "Mechanics quiz"); addProperty("questions_count", 2) },
                    item(8, "quiz_v2", "Timed test") { addProperty("previewUrl", "$media/papers/8/preview") },
                    item(9, "vdo_cipher_private_video", "Friction in depth") { addProperty("video_id", "vdo-friction") },
                    item(10, "vimeo_video", "Momentum") { addProperty("previewUrl", "$media/vimeo/momentum/preview"); addProperty("playbackUrl", "$media/vimeo/momentum/play") },
                    item(11, "live_video", "Doubt class") { addProperty("previewUrl", "$media/live/doubts") },
                )),
            ), promo = PromoVideo("youtube", "promo-mechanics")),
        Course(2, "thermodynamics", "Thermodynamics", 2, mutableListOf(Price(2, "6 months", 499), Price(3, "Lifetime access", 799)),
            sections = mutableListOf(Section(3, "Heat", mutableListOf(item(12, "text", "Temperature", preview = true),
                item(13, "video", "Heat engines") { addProperty("youtube_video_id", "vid-engines") }))),
            promo = PromoVideo("vimeo", "promo-thermo")),
        Course(3, "organic-chemistry", "Organic Chemistry", 3, mutableListOf(Price(4, "Lifetime access", 299)),
            sections = mutableListOf(Section(4, "Carbon", mutableListOf(item(14, "text", "Bonds"))))),
        Course(4, "linear-algebra", "Linear Algebra", 6, mutableListOf(Price(5, "Lifetime access", 0)),
            sections = mutableListOf(Section(5, "Vectors", mutableListOf(item(15, "text", "What is a vector"))))),
    )
    val collections = mutableListOf(
        Collection(1, "physics-complete", "Physics Complete", 2, listOf(1, 2), mutableListOf(Price(6, "Lifetime access", 999)),
            promo = PromoVideo("youtube", "promo-physics")),
        Collection(2, "chemistry-pack", "Chemistry Pack", 3, listOf(3), mutableListOf(Price(7, "Lifetime access", 0))),
    )

    /** Products each account may open, as "course:ID" or "collection:ID": free enrolments and paid orders. */
    val access = mutableMapOf<Int, MutableSet<String>>()
    /** Completed item ids per account. */
    val completed = mutableMapOf<Int, MutableSet<Int>>()
    /** The item an account last opened, per account and course. */
    val currentItem = mutableMapOf<Pair<Int, Int>, Int>()
    val ratings = mutableListOf<Rating>()
    /** Answers 500 to every catalogue request while set (a failed load). */
    var failing = false

    val products = Products(backend, this)
    val buying = Buying(backend, this)

    init {
        get("home/expanded-categories.json") { r, _, _ ->
            JsonArray().apply { page(r, categories.filter { it.parentId == null }.filter { matches(r, it.name) }).forEach { add(homeCategory(it, r)) } }
        }
        get("categories/(\\d+)/expanded-categories.json") { r, m, _ ->
            JsonArray().apply { page(r, children(m.int(1)).filter { matches(r, it.name) }).forEach { add(homeCategory(it, r)) } }
        }
        get("collections/(\\d+)/expanded-categories.json") { r, m, _ ->
            val collection = collections.firstOrNull { it.id == m.int(1) }
            val cats = collection?.courseIds?.mapNotNull { id -> courses.firstOrNull { it.id == id }?.categoryId }?.distinct().orEmpty()
            JsonArray().apply {
                page(r, categories.filter { it.id in cats }).forEach { c ->
                    add(categoryHeader(c).apply { add("common_home_items", homeItems(courses(collection!!).filter { it.categoryId == c.id }.map { "Course" to it }, r)) })
                }
            }
        }
        get("collections/(\\d+)/categories/(\\d+)/courses.json") { r, m, _ ->
            val collection = collections.firstOrNull { it.id == m.int(1) }
            val list = collection?.let { courses(it) }.orEmpty().filter { it.categoryId == m.int(2) && matches(r, it.name) }
            obj("common_home_items", homeItems(page(r, list).map { "Course" to it }, r))
        }
        get("root-categories.json") { _, _, _ -> JsonArray().apply { categories.filter { it.parentId == null }.forEach { add(categoryJson(it)) } } }
        get("categories/(\\d+)/sub-categories.json") { r, m, _ -> paged(r, "sub_categories", children(m.int(1)).filter { matches(r, it.name) }) { categoryJson(it) } }
        get("categories/(\\d+)/descendants-categories.json") { r, m, _ ->
            paged(r, "descendant_categories", descendants(m.int(1)).filter { matches(r, it.name) }) { categoryJson(it) }
        }
        get("categories/(\\d+)/courses.json") { r, m, a ->
            val ids = descendants(m.int(1)).map { it.id } + m.int(1)
            paged(r, "courses", courses.filter { it.categoryId in ids && matches(r, it.name) }) { courseJson(it, a) }
        }
        get("categories/(\\d+)/collections.json") { r, m, a ->
            val ids = descendants(m.int(1)).map { it.id } + m.int(1)
            paged(r, "collections", collections.filter { it.categoryId in ids && matches(r, it.name) }) { collectionJson(it, a) }
        }
        get("categories/(.+)") { _, m, _ ->
            val slug = m.groupValues[1].split('/').last()
            categories.firstOrNull { it.id.toString() == slug || slugOf(it.name) == slug }?.let { categoryJson(it) }
        }
        get("users/(\\d+)/favourite-categories.json") { r, m, _ ->
            // A user's favourite categories: those of the products the user has access to.
            val ids = access[m.int(1)].orEmpty().mapNotNull { key -> productCategory(key) }.toSet()
            paged(r, "categories", categories.filter { it.id in ids && matches(r, it.name) }) { categoryJson(it) }
        }
        // The user's own courses and collections: those with access.
        get("home/courses.json") { r, _, a -> paged(r, "courses", courses.filter { hasAccess(a.id, it) && matches(r, it.name) }) { courseJson(it, a) } }
        get("home/collections.json") { r, _, a -> paged(r, "collections", collections.filter { hasAccess(a.id, it) && matches(r, it.name) }) { collectionJson(it, a) } }
        get("home/featured.json") { r, _, a -> homeItems(page(r, courses.filter { it.promo != null && matches(r, it.name) }).map { "Course" to it }, r, a) }
        get("home/recent.json") { r, _, a ->
            val opened = currentItem.keys.filter { it.first == a.id }.map { it.second }
            homeItems(page(r, courses.filter { it.id in opened && matches(r, it.name) }).map { "Course" to it }, r, a)
        }
    }

    // ---- helpers other areas may use ----

    fun course(idOrSlug: String) = courses.firstOrNull { it.id.toString() == idOrSlug || it.slug == idOrSlug }
    fun collection(idOrSlug: String) = collections.firstOrNull { it.id.toString() == idOrSlug || it.slug == idOrSlug }
    fun courses(collection: Collection) = collection.courseIds.mapNotNull { id -> courses.firstOrNull { it.id == id } }
    fun items(course: Course) = course.sections.flatMap { it.items }

    /** Access comes from an enrolment or a paid order for the course or for a collection that holds it. */
    fun hasAccess(accountId: Int, course: Course) = access[accountId].orEmpty().let { keys ->
        "course:${course.id}" in keys || collections.any { course.id in it.courseIds && "collection:${it.id}" in keys }
    }
    fun hasAccess(accountId: Int, collection: Collection) = "collection:${collection.id}" in access[accountId].orEmpty()
    fun grant(accountId: Int, key: String) { access.getOrPut(accountId) { mutableSetOf() } += key }

    /** Registers a GET route answered for a logged-in account; a null answer is a 404. */
    fun get(pattern: String, handler: (StubBackend.Request, MatchResult, Accounts.Account) -> Any?) =
        backend.route("GET", pattern) { r, m -> answer(r) { a -> handler(r, m, a) } }

    /** Answers for a logged-in account: a JsonElement with 200, a Reply as it is, null with 404. */
    fun answer(r: StubBackend.Request, handler: (Accounts.Account) -> Any?): StubBackend.Reply =
        backend.accounts.authorised(r) { a, _ ->
            if (failing) backend.error(500, "server_error", "The catalogue is unavailable")
            else when (val out = handler(a)) {
                is StubBackend.Reply -> out
                is JsonElement -> StubBackend.Reply(200, out)
                else -> backend.error(404, "not_found", "Not found")
            }
        }

    fun courseJson(c: Course, a: Accounts.Account) = JsonObject().apply {
        val done = items(c).count { it.id in completed[a.id].orEmpty() }
        val current = currentItem[a.id to c.id] ?: 0
        addProperty("id", c.id); addProperty("name", c.name); addProperty("short_description", c.description)
        addProperty("cover_image_url", "$media/img/course-${c.id}.png"); addProperty("cover_image_thumb_url", "$media/img/course-${c.id}-t.png")
        addRating(this, "course", c.id)
        addProperty("users_count", access.values.count { "course:${c.id}" in it }); addProperty("views_count", 0)
        addProperty("live_items_count", items(c).size); addProperty("completed_items_count", done)
        addProperty("has_access", hasAccess(a.id, c)); addProperty("completed", done == items(c).size)
        addProperty("started", current != 0); addProperty("current_item_id", current)
        addProperty("current_section_id", c.sections.firstOrNull { s -> s.items.any { it.id == current } }?.id ?: 0)
        addProperty("part_of_collection", collections.any { c.id in it.courseIds })
        addProperty("shareText", "Learn ${c.name}")
        add("category_obj", categoryJson(categories.first { it.id == c.categoryId }))
        addProduct(this, c.prices, c.promo, "promoVideo")
    }

    fun collectionJson(c: Collection, a: Accounts.Account) = JsonObject().apply {
        val mine = courses(c)
        addProperty("id", c.id); addProperty("name", c.name); addProperty("short_description", "About ${c.name}")
        addProperty("shareText", "Learn ${c.name}")
        addProperty("cover_image_url", "$media/img/collection-${c.id}.png"); addProperty("cover_image_thumb_url", "$media/img/collection-${c.id}-t.png")
        addRating(this, "collection", c.id)
        addProperty("published_courses_count", mine.size)
        addProperty("completed_courses_count", mine.count { k -> items(k).all { it.id in completed[a.id].orEmpty() } })
        addProperty("category", categories.first { it.id == c.categoryId }.name)
        add("category_obj", categoryJson(categories.first { it.id == c.categoryId }))
        addProperty("has_access", hasAccess(a.id, c))
        addProperty("completed", mine.all { k -> items(k).all { it.id in completed[a.id].orEmpty() } })
        addProperty("current_course_id", mine.firstOrNull { currentItem.containsKey(a.id to it.id) }?.id ?: 0)
        addProduct(this, c.prices, c.promo, "promo_vdo_cipher_video")
    }

    fun sectionJson(s: Section, a: Accounts.Account, withItems: Boolean) = JsonObject().apply {
        addProperty("id", s.id); addProperty("title", s.title); addProperty("position", 0)
        addProperty("live_items_count", s.items.size)
        addProperty("completed_live_items_count", s.items.count { it.id in completed[a.id].orEmpty() })
        if (withItems) add("items", list(s.items.map { itemJson(it, a) }))
    }

    fun itemJson(i: Item, a: Accounts.Account) = JsonObject().apply {
        val course = courses.first { c -> c.sections.any { s -> i in s.items } }
        addProperty("id", i.id); addProperty("item_type", i.type); addProperty("title", i.title)
        val section = course.sections.first { i in it.items }
        addProperty("position", section.items.indexOf(i))
        // A preview is open to everyone.
        addProperty("preview", i.preview); addProperty("has_access", i.preview || hasAccess(a.id, course))
        addProperty("shareable_link", "${backend.accounts.site}/course-player/${course.slug}/sections/${section.id}/items/${i.id}")
        addProperty("completed", i.id in completed[a.id].orEmpty())
        addProperty("coursePlayerCommentModeCode", backend.itemComments.mode(i.id)); addProperty("comments_count", backend.itemComments.of(i.id, null).size)
        val payload = i.extra.deepCopy().apply { addProperty("id", i.id) }
        i.extra.get("youtube_video_id")?.let { payload.addProperty("youtube_thumbnail_url", "$media/img/youtube-${it.asString}.png") }
        val key = when (i.type) {
            "text" -> "item_text"; "question" -> "question"; "quiz" -> "quiz"; "image" -> "item_image"
            "video" -> "item_video"; "vdo_cipher_private_video" -> "item_vdo_cipher_private_video"
            "image_gallery" -> "image_gallery"; "vimeo_video" -> "sharedVimeoVideo"; "pdf" -> "sharedDocument"
            "live_video" -> "sharedLiveVideo"; else -> "jalvetorPaper"
        }
        if (i.type == "pdf") backend.pdf.describe(i, payload) else backend.quiz.describe(i, a, payload)
        add(key, payload)
    }

    fun categoryJson(c: Category) = JsonObject().apply {
        addProperty("id", c.id); addProperty("name", c.name); addProperty("sub_title", "All about ${c.name}")
        addProperty("collection_name", "Collections"); addProperty("sub_categories_name", "Topics")
        addProperty("coming_soon", c.comingSoon); addProperty("show_view_all_screen", c.showViewAllScreen)
        if (c.comingSoon) add("coming_soon_image", JsonObject().apply {
            addProperty("id", c.id); addProperty("large_image_url", "$media/img/soon-${c.id}.png"); addProperty("original_image_url", "$media/img/soon-${c.id}-o.png")
        })
        addProperty("ancestors_display_text", ancestors(c).joinToString(" > ") { it.name })
        addProperty("name_with_ancestors", (ancestors(c) + c).joinToString(" > ") { it.name })
    }

    /** Where the images are: the back-end's own host, whose /img/ serves them (see StubBackend). */
    val media get() = backend.baseUrl.substringBefore("/api/")

    fun children(id: Int) = categories.filter { it.parentId == id }
    fun descendants(id: Int): List<Category> = children(id).flatMap { listOf(it) + descendants(it.id) }
    private fun ancestors(c: Category): List<Category> =
        categories.firstOrNull { it.id == c.parentId }?.let { ancestors(it) + it }.orEmpty()

    /** A category as a home row: its sub-categories, collections and courses (its own and its descendants') as tiles. */
    private fun homeCategory(c: Category, r: StubBackend.Request) = categoryHeader(c).apply {
        val ids = descendants(c.id).map { it.id } + c.id
        add("common_home_items", homeItems(children(c.id).map { "Category" to it } +
                collections.filter { it.categoryId in ids }.map { "Collection" to it } +
                courses.filter { it.categoryId in ids }.map { "Course" to it }, r))
    }

    private fun categoryHeader(c: Category) = categoryJson(c).apply { addProperty("common_home_item_type", "Category") }

    private fun homeItems(items: List<Pair<String, Any>>, r: StubBackend.Request, a: Accounts.Account? = null): JsonArray {
        val account = a ?: backend.accounts.accounts.first { it.id.toString() == r.headers["X-tm-user-id"] }
        return list(items.map { (type, value) ->
            JsonObject().apply {
                addProperty("common_home_item_type", type)
                when (value) {
                    is Category -> add("category", categoryJson(value))
                    is Course -> add("course", courseJson(value, account))
                    is Collection -> add("collection", collectionJson(value, account))
                }
            }
        })
    }

    private fun addRating(o: JsonObject, type: String, id: Int) {
        val mine = ratings.filter { it.productType == type && it.productId == id }
        o.addProperty("rating", if (mine.isEmpty()) 0f else mine.map { it.stars }.average().toFloat())
        o.addProperty("rating_users_count", mine.size)
        o.addProperty("ratingsReviewsModeCode", "public")
    }

    private fun addProduct(o: JsonObject, prices: List<Price>, promo: PromoVideo?, promoKey: String) {
        val cheapest = prices.minByOrNull { it.amount }
        o.addProperty("finalPriceDisplayValue", cheapest?.display); o.addProperty("finalPriceDisplayColor", "#000000")
        o.addProperty("cancelledPriceDisplayColor", "#9e9e9e")
        o.addProperty("showActionButton", true); o.addProperty("showPricesInActionButton", true)
        o.add("productVariantPrices", list(prices.map { priceJson(it) }))
        o.add("language", JsonObject().apply { addProperty("id", 1); addProperty("name", "English") })
        o.addProperty("show_promo_video", promo != null)
        promo?.let { p ->
            o.addProperty("promoVideoType", p.type)
            o.add(promoKey, JsonObject().apply {
                addProperty("id", 1); addProperty("sharedVideoTypeCode", p.type)
                if (p.type == "youtube") addProperty("youtubeVideoId", p.videoId)
                if (p.type == "vimeo") { addProperty("vimeoVideoId", p.videoId); addProperty("vimeoWebviewPlaybackUrl", "$media/vimeo/${p.videoId}/play") }
                if (p.type == "vdo_cipher") addProperty("ralroNiaVideoId", p.videoId)
            })
        }
    }

    fun priceJson(p: Price) = JsonObject().apply {
        addProperty("id", p.id); addProperty("title", p.title); addProperty("paid", p.paid)
        addProperty("finalPriceDisplayValue", p.display)
        addProperty("facebookAppEventTrackingPrice", p.amount.toString()); addProperty("facebookAppEventTrackingCurrencyCode", "INR")
    }

    private fun productCategory(key: String): Int? {
        val (type, id) = key.split(':')
        return if (type == "course") courses.firstOrNull { it.id == id.toInt() }?.categoryId
        else collections.firstOrNull { it.id == id.toInt() }?.categoryId
    }

    fun matches(r: StubBackend.Request, name: String) = r.query["query"].isNullOrEmpty() || name.contains(r.query["query"]!!, true)

    fun <T> page(r: StubBackend.Request, all: List<T>): List<T> {
        val page = r.query["page"]?.toIntOrNull() ?: 1
        val per = r.query["per_page"]?.toIntOrNull() ?: 10
        return all.drop((page - 1) * per).take(per)
    }

    /** One page of [all] under [key], with total_entries. */
    fun <T> paged(r: StubBackend.Request, key: String, all: List<T>, json: (T) -> JsonElement) =
        JsonObject().apply { add(key, list(page(r, all).map(json))); addProperty("total_entries", all.size) }

    fun list(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }
    fun obj(key: String, value: JsonElement) = JsonObject().apply { add(key, value) }
    fun MatchResult.int(i: Int) = groupValues[i].toInt()
    private fun slugOf(name: String) = name.lowercase().replace(' ', '-')

    private fun item(id: Int, type: String, title: String, preview: Boolean = false, extra: JsonObject.() -> Unit = {}) =
        Item(id, type, title, preview, JsonObject().apply(extra))
}
