package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate

/**
 * Course and collection pages of the stand-in back-end, from the [Catalogue]: details, overview,
 * dashboard, sections with items, rating statistics, reviews, self rating, free enrolment and
 * promo-video activity.
 */
class Products(private val backend: StubBackend, private val catalogue: Catalogue) {
    /** Promo-video activities tracked, as "course:ID:activity". */
    val promoActivities = mutableListOf<String>()

    init {
        with(catalogue) {
            get("courses/([^/]+)") { _, m, a -> course(m.groupValues[1])?.let { courseJson(it, a) } }
            get("collections/([^/]+)") { _, m, a -> collection(m.groupValues[1])?.let { collectionJson(it, a) } }
            get("courses/(\\d+)/overview.json") { _, m, a ->
                course(m.groupValues[1])?.let { c ->
                    overview(c.description, c.categoryId).apply {
                        collections.firstOrNull { c.id in it.courseIds }?.let { add("collection", collectionJson(it, a)) }
                    }
                }
            }
            get("collections/(\\d+)/overview.json") { _, m, _ -> collection(m.groupValues[1])?.let { overview("About ${it.name}", it.categoryId) } }
            for (type in listOf("course", "collection")) {
                get("${type}s/(\\d+)/(?:dashboard|self-rating).json") { _, m, a -> if (exists(type, m.int(1))) selfRating(type, m.int(1), a) else null }
                get("${type}s/(\\d+)/rating-statistics.json") { _, m, _ -> if (exists(type, m.int(1))) statistics(type, m.int(1)) else null }
                get("${type}s/(\\d+)/ratings.json") { r, m, _ ->
                    if (!exists(type, m.int(1))) null
                    else paged(r, "ratings", ratings.filter { it.productType == type && it.productId == m.int(1) }.reversed()) { ratingJson(it) }
                }
                backend.route("POST", "${type}s/(\\d+)/post-rating.json") { r, m -> answer(r) { a -> rate(type, m.int(1), a, r) } }
                backend.route("PUT", "${type}s/(\\d+)/enroll-in-$type-for-free-for-variant-price") { r, m -> answer(r) { a -> enrol(type, m.int(1), a, r) } }
                backend.route("POST", "activities/track-$type-promo-video-activities") { r, _ ->
                    answer(r) { _ -> promoActivities += "$type:${r.form["${type}_id"]}:${r.form["activity_type_name"]}"; obj("message", com.google.gson.JsonPrimitive("Tracked")) }
                }
            }
            get("courses/([^/]+)/sections") { _, m, a ->
                course(m.groupValues[1])?.let { c -> obj("sections", list(c.sections.map { sectionJson(it, a, false) })) }
            }
            get("courses/(\\d+)/sections-with-items") { r, m, a ->
                course(m.groupValues[1])?.let { c -> list(page(r, c.sections).map { sectionJson(it, a, true) }) }
            }
        }
    }

    private fun exists(type: String, id: Int) =
        if (type == "course") catalogue.courses.any { it.id == id } else catalogue.collections.any { it.id == id }

    private fun hasAccess(type: String, id: Int, a: Accounts.Account) =
        if (type == "course") catalogue.hasAccess(a.id, catalogue.courses.first { it.id == id })
        else catalogue.hasAccess(a.id, catalogue.collections.first { it.id == id })

    private fun overview(description: String, categoryId: Int) = JsonObject().apply {
        add("features", JsonArray().apply {
            add(JsonObject().apply { addProperty("text", "Lifetime access"); addProperty("icon_code", "clock") })
            add(JsonObject().apply { addProperty("text", "Certificate of completion"); addProperty("icon_code", "certificate") })
        })
        add("category", catalogue.categoryJson(catalogue.categories.first { it.id == categoryId }))
        add("language", JsonObject().apply { addProperty("id", 1); addProperty("name", "English") })
        addProperty("full_description", description)
    }

    private fun selfRating(type: String, id: Int, a: Accounts.Account) = JsonObject().apply {
        val mine = catalogue.ratings.firstOrNull { it.productType == type && it.productId == id && it.accountId == a.id }
        addProperty("has_rated", mine != null)
        mine?.let { add("rating_status", ratingJson(it)) }
    }

    private fun statistics(type: String, id: Int) = JsonObject().apply {
        val all = catalogue.ratings.filter { it.productType == type && it.productId == id }
        addProperty("rating", if (all.isEmpty()) 0f else all.map { it.stars }.average().toFloat())
        addProperty("rating_users_count", all.size)
        for (s in 1..5) addProperty("rating_${s}_count", all.count { it.stars == s })
    }

    private fun ratingJson(r: Catalogue.Rating) = JsonObject().apply {
        val account = backend.accounts.accounts.firstOrNull { it.id == r.accountId }
        addProperty("rating", r.stars); addProperty("review", r.review); addProperty("posted_at", r.postedAt)
        add("user", JsonObject().apply { addProperty("id", r.accountId); addProperty("full_name", account?.fullName) })
    }

    /** Only a user with access may rate; a second rating replaces the first. */
    private fun rate(type: String, id: Int, a: Accounts.Account, r: StubBackend.Request): Any? {
        if (!exists(type, id)) return null
        val stars = r.form["rating"]?.toIntOrNull()
        if (!hasAccess(type, id, a)) return backend.error(403, "no_access", "Enrol to rate this $type")
        if (stars == null || stars !in 1..5) return backend.error(422, "invalid_request", "Choose from 1 to 5 stars")
        val old = catalogue.ratings.firstOrNull { it.productType == type && it.productId == id && it.accountId == a.id }
        if (old == null) catalogue.ratings += Catalogue.Rating(type, id, a.id, stars, r.form["review"].orEmpty(), LocalDate.now().toString())
        else { old.stars = stars; old.review = r.form["review"].orEmpty() }
        return catalogue.obj("message", com.google.gson.JsonPrimitive("Thank you for rating"))
    }

    /** Free enrolment: only for a variant of this product that costs nothing. */
    private fun enrol(type: String, id: Int, a: Accounts.Account, r: StubBackend.Request): Any? {
        val prices = if (type == "course") catalogue.courses.firstOrNull { it.id == id }?.prices
        else catalogue.collections.firstOrNull { it.id == id }?.prices
        val price = prices?.firstOrNull { it.id.toString() == r.form["product_variant_price_id"] } ?: return null
        if (price.paid) return backend.error(402, "payment_required", "This variant has to be bought")
        catalogue.grant(a.id, "$type:$id")
        return catalogue.obj("message", com.google.gson.JsonPrimitive("Enrolled"))
    }
}
