/*
 * Holds one course as parsed from JSON through Gson-annotated fields, plus client-side state:
 * section paging counters, loaded sections and item lists, and references to the screens currently
 * showing the course. updateSelfBasicData merges a fresher copy of the same course into this
 * instance. setPriceInTextViews turns access, progress and price fields into the text of a price
 * or action label. The rating callbacks store the user's rating and notify whichever screens are
 * attached. cleanup drops the loaded content and most screen references and returns the paging
 * counters to their starting values.
 */
package `in`.nortafen.android.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_all_reviews_screen.CoursePlayerAllReviewsScreenActivity
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenFragment
import `in`.nortafen.android.screens.course_show_screen.CourseScreenContentIndexFragmentAdapter
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity

import kotlin.jvm.Transient

/**
 * Serves as a Rating.RatingSupporter by overriding id, name, rating, ratingUserCount, isStarted
 * and the self-rating members, and by accepting the all-reviews screen through setAllReviewScreen
 * and removeAllReviewScreen.
 */
class Course : Rating.RatingSupporter {
    @SerializedName("id")
    @Expose
    override var id = 0
    @SerializedName("category_obj")
    @Expose
    var categoryObj: Category? = null
    var parentCategory: Category? = null

    @SerializedName("name")
    @Expose
    override var name: String? = null

    @SerializedName("cover_image_url")
    @Expose
    var coverImageUrl: String? = null

    @SerializedName("cover_image_thumb_url")
    @Expose
    var coverImageThumbUrl: String? = null

    @SerializedName("short_description")
    @Expose
    var shortDescription: String? = null

    @SerializedName("rating")
    @Expose
    override var rating = 0f

    @SerializedName("users_count")
    @Expose
    var usersCount = 0

    @SerializedName("rating_users_count")
    @Expose
    override var ratingUserCount = 0

    @SerializedName("views_count")
    @Expose
    var viewsCount = 0

    @SerializedName("live_items_count")
    @Expose
    var liveItemsCount = 0

    @SerializedName("completed_items_count")
    @Expose
    var completedItemsCount = 0

    @SerializedName("has_access")
    @Expose
    var isHasAccess = false

    @SerializedName("completed")
    @Expose
    var isCompleted = false

    /**
     * Private, and read only through isStarted, so callers never see this flag alone.
     */
    @SerializedName("started")
    @Expose
    private var started = false

    @SerializedName("show_promo_video")
    @Expose
    var isShowPromoVideo = false

    @SerializedName("part_of_collection")
    @Expose
    var isPartOfCollection = false

    @SerializedName("current_item_id")
    @Expose
    var currentItemID = 0

    @SerializedName("current_section_id")
    @Expose
    var currentSectionID = 0

    /**
     * updateSelfBasicData copies this only while it is still null, so a collection already set on
     * this instance is kept.
     */
    @SerializedName("collection")
    var parentCollection: Collection? = null

    @Expose
    var finalPriceDisplayValue: String? = null

    @Expose
    var finalPriceDisplayColor: String? = null

    @Expose
    var cancelledPriceDisplayValue: String? = null

    @Expose
    var cancelledPriceDisplayColor: String? = null

    @Expose
    var facebookAppEventTrackingPrice: Double? = null

    @Expose
    var facebookAppEventTrackingCurrencyCode: String? = null

    var fullDescription: String? = null

    @Expose
    var ratingsReviewsModeCode: ProductRatingReviewModeCode? = null

    @Expose
    var language: Language? = null


    @SerializedName("shareText")
    @Expose
    var shareText: String? = null

    @Expose
    var showActionButton = false


    @Expose
    var promoVideoType: String? = null

    @Expose
    var promoVideo: PromoVideo? = null


    /**
     * Marked transient like the other screen references, so Gson's default exclusion of transient
     * fields keeps them out of its reading and writing; cleanup sets this and the next field to
     * null.
     */
    @Transient
    var attachedCoursePlayer: CoursePlayerScreenFragment? = null

    @Transient
    var attachedCoursePlayerScreenFragment: CoursePlayerScreenFragment? = null

    @Transient
    var attachedCourseShowScreenActivity: CourseShowScreenActivity? = null

    @Transient
    var attachedIndexAdapter: CourseScreenContentIndexFragmentAdapter? = null


    override var isSelfRated = false

    override var ratingStat: RatingStat? = null

    override var selfRating: Rating? = null

    /**
     * Notified by updateSelfRating and set or cleared only by setAllReviewScreen and
     * removeAllReviewScreen; cleanup leaves it unchanged.
     */
    @Transient
    var coursePlayerAllReviewsScreenActivity: CoursePlayerAllReviewsScreenActivity? = null

    @Expose
    var alertBannerMessage: String? = null

    @Expose
    var actionButtonPrefix: String? = null

    @Expose
    var actionButtonFooterMessage: String? = null

    @Expose
    var showPricesInActionButton: Boolean = false

    /**
     * When this list is not empty, setPriceInTextViews shows the prices of its first entry instead
     * of the course-level display values.
     */
    @Expose
    var productVariantPrices: List<ProductVariantPrice> = emptyList()

    /**
     * Colour strings that start with these values and are overwritten by updateSelfBasicData from
     * the incoming copy.
     */
    @Expose
    var alertBannerBackgroundColor: String = "#f3f4f6"

    @Expose
    var alertBannerTextColor: String = "#000000"

    @Expose
    var blockedByCourseStartDate = false

    @Expose
    var blockedByCourseStartDateTitle: String? = null

    @Expose
    var blockedByCourseStartDateMessage: String? = null


    var targetSectionPage = 1 // Page No. of get sections API having target section to start course from
    var sectionPagesCount = 0
    var sectionPageIndexToFetch: MutableList<Int>? = null // Page Index's of sectionPages to fetched except targetSectionPage
    var loadedPageNumber = 0 // Page No. loaded so far

    // By default only first 3 sections are fetched with their items,
    // To reduce initial loading time
    var loadedSections = 0
    @Expose
    @Transient
    var sections: MutableList<Section>? = ArrayList()

    // List of items extracted from this course to fetch question, Quiz, with section & item references.
    var coursePlayerItems: MutableList<CoursePlayerItem>? = null

    @Transient
    var coverImageBitmap: Bitmap? = null


    // Categorized Items

    var itemVideoList: MutableList<Item>? = null
    var itemGalleryList: MutableList<Item>? = null
    var itemImageList: MutableList<Item>? = null
    var itemQuizList: MutableList<Item>? = null
    var itemQuestionList: MutableList<Item>? = null
    var itemReadsList: MutableList<Item>? = null
    var itemPDFList: MutableList<Item>? = null


    /**
     * True if the server flag is set or if either current id is nonzero. For example, with started
     * false, currentItemID 42 and currentSectionID 0, the course counts as started.
     */
    override val isStarted: Boolean
        get() = started || currentItemID != 0 || currentSectionID != 0

    /**
     * Does nothing unless both ids match. Fields not listed here keep their current values, among
     * them isCompleted, the live and completed item counts, language, fullDescription, shareText,
     * sections and the screen references.
     */
    fun updateSelfBasicData(course: Course) {
        if (this.id == course.id) {
            this.name = course.name
            this.shortDescription = course.shortDescription
            this.rating = course.rating
            this.usersCount = course.usersCount
            this.viewsCount = course.viewsCount
            this.ratingUserCount = course.ratingUserCount
            this.coverImageUrl = course.coverImageUrl
            this.coverImageThumbUrl = course.coverImageThumbUrl

            this.isHasAccess = course.isHasAccess
            this.currentItemID = course.currentItemID
            this.currentSectionID = course.currentSectionID
            this.isShowPromoVideo = course.isShowPromoVideo
            this.categoryObj = course.categoryObj

            this.finalPriceDisplayValue = course.finalPriceDisplayValue
            this.finalPriceDisplayColor = course.finalPriceDisplayColor
            this.cancelledPriceDisplayValue = course.cancelledPriceDisplayValue
            this.cancelledPriceDisplayColor = course.cancelledPriceDisplayColor
            this.isPartOfCollection = course.isPartOfCollection

            if (this.parentCollection == null)
                this.parentCollection = course.parentCollection

            this.ratingsReviewsModeCode = course.ratingsReviewsModeCode
            // Copied together with currentItemID and currentSectionID above, so isStarted reflects
            // the new copy as a whole.
            this.started = course.started
            this.showActionButton = course.showActionButton
            this.promoVideoType = course.promoVideoType
            this.promoVideo = course.promoVideo
            this.actionButtonPrefix = course.actionButtonPrefix
            this.actionButtonFooterMessage = course.actionButtonFooterMessage
            this.showPricesInActionButton = course.showPricesInActionButton
            this.productVariantPrices = course.productVariantPrices

            this.alertBannerMessage = course.alertBannerMessage
            this.alertBannerBackgroundColor = course.alertBannerBackgroundColor
            this.alertBannerTextColor = course.alertBannerTextColor
            this.blockedByCourseStartDate = course.blockedByCourseStartDate
            this.blockedByCourseStartDateTitle = course.blockedByCourseStartDateTitle
            this.blockedByCourseStartDateMessage = course.blockedByCourseStartDateMessage
        }

    }

    /**
     * tvFinalPrice must not be null, because every path dereferences it with !!. With access, a
     * course that is completed or not started shows Start and one in progress shows Resume.
     * Without access, it shows a price. The cancelled price appears only without access and with a
     * non-null tvCancelledPrice.
     */
    fun setPriceInTextViews(context: Context, tvFinalPrice: TextView?, tvCancelledPrice: TextView?) {
        if (isHasAccess) {
            if (isCompleted || !isStarted) {
                tvFinalPrice!!.text = context.resources.getString(R.string.static_Start)

            } else
                tvFinalPrice!!.text = context.resources.getString(R.string.static_Resume)
        } else {
            // Without access, the first variant price takes precedence over the course-level price
            // whenever any variants are present.
            if (productVariantPrices.isEmpty()) {
                tvFinalPrice!!.text = finalPriceDisplayValue
            } else {
                val productVariantPrice: ProductVariantPrice = productVariantPrices.get(0)
                tvFinalPrice!!.text = productVariantPrice.finalPriceDisplayValue
            }

        }

        tvFinalPrice.visibility = View.VISIBLE

        // Returns early whenever there is access or no cancelled-price view. The safe call handles
        // the case where the view is null.
        if (isHasAccess || tvCancelledPrice == null) {

            tvCancelledPrice?.visibility = View.INVISIBLE
            return
        }

        // The strike-through flag is ORed onto the existing paint flags, so other flags set on the
        // view survive.
        tvCancelledPrice.setPaintFlags(tvCancelledPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        // Any exception from parsing the colour string, such as a null or malformed value, is
        // caught and printed, and the view keeps its previous text colour.
        try {
            tvCancelledPrice.setTextColor(Color.parseColor(cancelledPriceDisplayColor))

        } catch (e: Exception) {
            e.printStackTrace();
        }

        // Whether the cancelled price is shown depends only on the course-level value, even when
        // the text itself comes from the first variant.
        if (cancelledPriceDisplayValue != null) {
            tvCancelledPrice.visibility = View.VISIBLE

            if (productVariantPrices.isEmpty()) {
                tvCancelledPrice.text = cancelledPriceDisplayValue

            } else {
                val productVariantPrice: ProductVariantPrice = productVariantPrices.get(0)
                tvCancelledPrice.text = productVariantPrice.cancelledPriceDisplayValue

            }
        } else {
            // Text is also cleared, so a recycled view does not keep an older price behind the
            // hidden state.
            tvCancelledPrice.visibility = View.INVISIBLE
            tvCancelledPrice.text = ""

        }
    }

    /**
     * Returns a 1-based position, or -1 if no section has the id. With section ids [10, 20, 30],
     * target 20 gives 2. Throws if sections is null, which is the case after cleanup.
     */
    fun getSectionPosition(targetSectionID: Int): Int {
        var sectionPosition = -1
        for (i in sections!!.indices) {
            if (sections!![i].id == targetSectionID) {
                sectionPosition = i + 1
                break
            }
        }
        return sectionPosition
    }

    /**
     * A null rating marks the course as not self-rated. The show screen is told the course
     * changed, and the all-reviews screen is told the rating was updated, each only if it is
     * attached.
     */
    override fun updateSelfRating(rating: Rating?) {
        isSelfRated = rating != null
        selfRating = rating
        if (attachedCourseShowScreenActivity != null) attachedCourseShowScreenActivity!!.onCourseChanged()
        if (coursePlayerAllReviewsScreenActivity != null) coursePlayerAllReviewsScreenActivity!!.onRatingUpdated()
    }

    /**
     * Only stores the stat; unlike updateSelfRating, it notifies no screen.
     */
    override fun updateRatingStat(ratingStat: RatingStat?) {
        this.ratingStat = ratingStat
    }

    override fun setAllReviewScreen(activity: CoursePlayerAllReviewsScreenActivity?) {
        coursePlayerAllReviewsScreenActivity = activity
    }

    override fun removeAllReviewScreen() {
        coursePlayerAllReviewsScreenActivity = null
    }

    /**
     * False for a null or empty section list. True only when every section reports its items as
     * loaded, so one unloaded section makes the whole result false.
     */
    fun areAllSectionsLoaded(): Boolean {
        if (sections == null || sections!!.isEmpty()) {
            return false
        }
        for (section in sections!!) {
            if (!section.isItemsLoaded) {
                return false
            }
        }
        return true
    }

    /**
     * The paging counters return to their declared starting values (page 1, zero counts). Because
     * sections becomes null here, getSectionPosition must not be called again until sections is
     * reassigned.
     */
    fun cleanup() {
        attachedCoursePlayer = null
        attachedCoursePlayerScreenFragment = null
        attachedCourseShowScreenActivity = null
        sectionPagesCount = 0
        targetSectionPage = 1 // Page No. of get sections API having target section to start course from
        sectionPageIndexToFetch = null // Page Index's of sectionPages to fetched except targetSectionPage
        loadedPageNumber = 0 // Page No. loaded so far
        // By default only first 3 sections are fetched with their items,
        // To reduce initial loading time
        loadedSections = 0
        sections = null
        coursePlayerItems = null
        attachedIndexAdapter = null


        itemVideoList = null;
        itemGalleryList = null;
        itemImageList = null;
        itemQuizList = null;
        itemQuestionList = null;
        itemReadsList = null;
    }

    /**
     * False when promoVideoType is null. Otherwise true only when it equals the type string of
     * VDO_CIPHER, YOUTUBE or VIMEO.
     */
    fun isPromoVideoSupported(): Boolean {
        return promoVideoType != null && (promoVideoType == PromoVideo.PromoVideoType.VDO_CIPHER.type || promoVideoType == PromoVideo.PromoVideoType.YOUTUBE.type || promoVideoType == PromoVideo.PromoVideoType.VIMEO.type)
    }

    companion object {
        var TAG = "ItemFetch:"
        var ARG_ACTIVE_COURSE_INDEX = "courseActiveIndex"
        var ARG_SECTION_POSITION = "courseSectionPosition"
        var ARG_ITEM_POSITION = "courseItemPosition"
        var ARG_SUB_ITEM_POSITION = "courseSubItemPosition"


        /**
         * Holds 3, the same count the loadedSections note gives for the sections fetched at first.
         * Like every value in this object it is a var and can be reassigned.
         */
        var PER_PAGE_RESULT = 3

    }
}
