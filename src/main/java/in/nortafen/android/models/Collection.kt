/*
 * Holds a course collection that Gson fills from JSON, together with transient references to the
 * screens that show it. Fields marked @Transient are JVM-transient, so Gson skips them by default
 * and they never come from or go to JSON. Screens attach by assigning the public fields or calling
 * setAllReviewScreen, and they detach through cleanup or removeAllReviewScreen. updateSelfRating
 * stores the user's rating and then calls back whichever screens are attached. updateBasicDetails
 * refreshes server fields in place, and setPriceInTextViews and currentCourse derive display state
 * from those fields.
 */
package `in`.nortafen.android.models

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import `in`.nortafen.android.R
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenCoursesListFragment
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenDashboardFragment
import `in`.nortafen.android.screens.course_all_reviews_screen.CoursePlayerAllReviewsScreenActivity

/**
 * Implements Rating.RatingSupporter, so the interface's id, name, rating, ratingUserCount,
 * isStarted, self-rating and rating-stat members are overrides here.
 */
class Collection : Rating.RatingSupporter {
    //attached Collection Show Screen Activity, Fragments
    @Transient
    var attachedHomeActivity: CollectionShowScreenActivity? = null

    @Transient
    var attachedDashboard: CollectionShowScreenDashboardFragment? = null

    @Transient
    var attachedCourseListFragment: CollectionShowScreenCoursesListFragment? = null

    /**
     * Set and cleared only through setAllReviewScreen and removeAllReviewScreen; cleanup leaves it
     * alone.
     */
    @Transient
    var coursePlayerAllReviewsScreenActivity: CoursePlayerAllReviewsScreenActivity? = null

    @SerializedName("completed_courses_count")
    @Expose
    var completedCoursesCount: Int = 0

    @SerializedName("promo_vdo_cipher_video")
    @Expose
    var promoVideo: PromoVideo? = null

    /**
     * Has no Gson annotations; currentCourse searches this list for the current child course.
     */
    var childCourses: List<Course>? = null
    var parentCategory: Category? = null

    @SerializedName("id")
    @Expose
    override var id = 0

    @SerializedName("name")
    @Expose
    override var name: String? = null

    @SerializedName("short_description")
    @Expose
    var shortDescription: String? = null

    @SerializedName("shareText")
    @Expose
    var shareText: String? = null

    var fullDescription: String? = null

    @SerializedName("cover_image_thumb_url")
    @Expose
    var coverImageThumbUrl: String? = null

    @SerializedName("rating")
    @Expose
    override var rating = 0f

    @SerializedName("rating_users_count")
    @Expose
    override var ratingUserCount = 0

    @SerializedName("cover_image_url")
    @Expose
    var coverImageUrl: String? = null

    @SerializedName("published_courses_count")
    @Expose
    var publishedCoursesCount = 0
        /**
         * Only code inside this class can change it, in practice updateBasicDetails; Gson writes
         * the field reflectively.
         */
        private set

    @SerializedName("category")
    @Expose
    var category: String? = null

    @SerializedName("has_access")
    @Expose
    var isHasAccess = false

    @SerializedName("completed")
    @Expose
    var isCompleted = false

    @SerializedName("category_obj")
    @Expose
    var categoryObj: Category? = null

    @SerializedName("current_course_id")
    @Expose
    var currentCourseId = 0
        /**
         * Zero means no course has been started, which is what isStarted and currentCourse test.
         */
        private set

    /**
     * For example, a currentCourseId of 12 gives true and 0 gives false.
     */
    override val isStarted: Boolean
        get() = currentCourseId != 0

    /**
     * Drops the home activity, dashboard and course-list references so they stop receiving
     * callbacks; the all-reviews activity needs removeAllReviewScreen.
     */
    fun cleanup() {
        attachedHomeActivity = null
        attachedDashboard = null
        attachedCourseListFragment = null
    }

    @SerializedName("show_promo_video")
    @Expose
    var isShowPromoVideo = false

    @Expose
    var finalPriceDisplayValue: String? = null

    @Expose
    var finalPriceDisplayColor: String? = null

    @Expose
    var cancelledPriceDisplayValue: String? = null

    @Expose
    var cancelledPriceDisplayColor: String? = null

    @Expose
    var promoVideoType: String? = null

    /**
     * Returns null when childCourses is null or empty. For example, with children of id 5 and 8, a
     * currentCourseId of 0 gives course 5, 8 gives course 8, and 9, which matches no child, gives
     * null.
     */
    val currentCourse: Course?
        get() {
            if (childCourses != null && !childCourses!!.isEmpty()) {
                // not started yet: the first child course is the current one
                if (currentCourseId == 0) {
                    return childCourses!![0]
                } else {
                    for (course in childCourses!!) {
                        if (course.id == currentCourseId) {
                            return course
                        }
                    }
                }
            }
            return null
        }

    /**
     * Changes only together with selfRating, inside updateSelfRating.
     */
    override var isSelfRated: Boolean = false
    override var selfRating: Rating? = null
    override var ratingStat: RatingStat? = null

    @Expose
    var language: Language? = null

    @Expose
    var showActionButton: Boolean = false

    @Expose
    var actionButtonPrefix: String? = null

    @Expose
    var actionButtonFooterMessage: String? = null


    @Expose
    var showPricesInActionButton: Boolean = false

    /**
     * When non-empty, its first element's price strings replace the collection-level ones in
     * setPriceInTextViews.
     */
    @Expose
    var productVariantPrices: List<ProductVariantPrice> = emptyList()

    @Expose
    var facebookAppEventTrackingCurrencyCode: String? = null

    @Expose
    var facebookAppEventTrackingPrice: Double? = null

    @Expose
    var alertBannerMessage: String? = null

    /**
     * These hex defaults stay unless deserialized data or updateBasicDetails supplies other
     * colours.
     */
    @Expose
    var alertBannerBackgroundColor: String = "#f3f4f6"

    @Expose
    var alertBannerTextColor: String = "#000000"

    @Expose
    var ratingsReviewsModeCode: ProductRatingReviewModeCode? = null

    @Expose
    var blockedByCourseStartDate: Boolean = false

    @Expose
    var blockedByCourseStartDateTitle: String? = null

    @Expose
    var blockedByCourseStartDateMessage: String? = null

    /**
     * Does nothing when the ids differ, so data for another collection is never merged in. It
     * copies references, not deep copies, and it leaves childCourses, parentCategory,
     * fullDescription, shareText, language, the tracking fields, the self-rating fields and the
     * screen references unchanged.
     */
    fun updateBasicDetails(receivedCollection: Collection) {
        if (this.id == receivedCollection.id) {
            this.name = receivedCollection.name
            this.shortDescription = receivedCollection.shortDescription
            this.coverImageThumbUrl = receivedCollection.coverImageThumbUrl
            this.coverImageUrl = receivedCollection.coverImageUrl
            this.rating = receivedCollection.rating
            this.ratingUserCount = receivedCollection.ratingUserCount
            this.publishedCoursesCount = receivedCollection.publishedCoursesCount
            this.category = receivedCollection.category
            this.isHasAccess = receivedCollection.isHasAccess
            this.isCompleted = receivedCollection.isCompleted
            this.categoryObj = receivedCollection.categoryObj
            this.currentCourseId = receivedCollection.currentCourseId
            this.isShowPromoVideo = receivedCollection.isShowPromoVideo
            this.completedCoursesCount = receivedCollection.completedCoursesCount
            this.finalPriceDisplayValue = receivedCollection.finalPriceDisplayValue
            this.finalPriceDisplayColor = receivedCollection.finalPriceDisplayColor
            this.cancelledPriceDisplayValue = receivedCollection.cancelledPriceDisplayValue
            this.cancelledPriceDisplayColor = receivedCollection.cancelledPriceDisplayColor
            this.promoVideoType = receivedCollection.promoVideoType
            this.promoVideo = receivedCollection.promoVideo
            this.showActionButton = receivedCollection.showActionButton
            this.actionButtonPrefix = receivedCollection.actionButtonPrefix
            this.actionButtonFooterMessage = receivedCollection.actionButtonFooterMessage
            this.showPricesInActionButton = receivedCollection.showPricesInActionButton
            this.productVariantPrices = receivedCollection.productVariantPrices
            this.alertBannerMessage = receivedCollection.alertBannerMessage
            this.alertBannerBackgroundColor = receivedCollection.alertBannerBackgroundColor
            this.alertBannerTextColor = receivedCollection.alertBannerTextColor
            this.blockedByCourseStartDate = receivedCollection.blockedByCourseStartDate
            this.blockedByCourseStartDateTitle = receivedCollection.blockedByCourseStartDateTitle
            this.blockedByCourseStartDateMessage = receivedCollection.blockedByCourseStartDateMessage
            this.ratingsReviewsModeCode = receivedCollection.ratingsReviewsModeCode
        }
    }


    /**
     * tvFinalPrice must not be null, because each branch dereferences it with !! and throws
     * otherwise. With access, the label is Resume when the collection is started and not
     * completed, and Start otherwise; for example, a currentCourseId of 4 with isCompleted false
     * gives Resume. Without access, it shows the first variant's final price, or
     * finalPriceDisplayValue if there are no variants.
     */
    fun setPriceInTextViews(context: Context, tvFinalPrice: TextView?, tvCancelledPrice: TextView?) {
        if (isHasAccess) {
            if (!isCompleted && isStarted) {
                tvFinalPrice!!.text = context.resources.getString(R.string.static_Resume)
            } else {
                tvFinalPrice!!.text = context.resources.getString(R.string.static_Start)
            }
        } else {
            if (productVariantPrices.isEmpty()) {
                tvFinalPrice!!.text = finalPriceDisplayValue
            } else {
                tvFinalPrice!!.text = productVariantPrices[0].finalPriceDisplayValue
            }
        }
        // The earlier !! lets tvFinalPrice be smart-cast to non-null here.
        tvFinalPrice.visibility = View.VISIBLE
        // A user with access sees no crossed-out price; INVISIBLE keeps the view's layout space,
        // unlike GONE.
        if (isHasAccess || tvCancelledPrice == null) {
            tvCancelledPrice?.visibility = View.INVISIBLE
        } else {
            // OR-ing the flag adds strike-through and keeps any paint flags already set.
            tvCancelledPrice.paintFlags = tvCancelledPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // A missing cancelledPriceDisplayColor leaves the view's text colour unchanged, as for
            // a course.
            cancelledPriceDisplayColor?.let { tvCancelledPrice.setTextColor(Color.parseColor(it)) }
            // Visibility depends on the collection-level cancelledPriceDisplayValue even when a
            // variant's value is the text shown.
            if (cancelledPriceDisplayValue != null) {
                tvCancelledPrice.visibility = View.VISIBLE
                tvCancelledPrice.text = cancelledPriceDisplayValue
                if (productVariantPrices.isEmpty()) {
                    tvCancelledPrice.text = cancelledPriceDisplayValue
                } else {
                    tvCancelledPrice.text = productVariantPrices[0].cancelledPriceDisplayValue
                }
            } else {
                // The text is emptied so an earlier price can't reappear when the view is shown
                // again.
                tvCancelledPrice.visibility = View.INVISIBLE
                tvCancelledPrice.text = ""
            }
        }
    }


    /**
     * True only when promoVideoType exactly matches the type string of VDO_CIPHER, YOUTUBE or
     * VIMEO; null or any other value gives false.
     */
    val isPromoVideoSupported: Boolean
        get() = promoVideoType != null && (promoVideoType == PromoVideo.PromoVideoType.VDO_CIPHER.type ||
                promoVideoType == PromoVideo.PromoVideoType.YOUTUBE.type ||
                promoVideoType == PromoVideo.PromoVideoType.VIMEO.type)

    /**
     * Only stores the stat and notifies no attached screen.
     */
    override fun updateRatingStat(ratingStat: RatingStat?) {
        this.ratingStat = ratingStat
    }

    /**
     * A null rating marks the collection as not self-rated. The home activity, then the dashboard,
     * then the all-reviews activity are notified, each only if attached; the course-list fragment
     * is not called.
     */
    override fun updateSelfRating(rating: Rating?) {
        this.isSelfRated = rating != null
        this.selfRating = rating
        if (attachedHomeActivity != null) {
            attachedHomeActivity?.onRatingChanged()
        }

        if (attachedDashboard != null) {
            attachedDashboard?.refreshSelfRating()
        }
        if (coursePlayerAllReviewsScreenActivity != null) {
            coursePlayerAllReviewsScreenActivity?.onRatingUpdated()
        }
    }

    /**
     * Replaces any previously attached all-reviews activity, so only one receives onRatingUpdated.
     */
    override fun setAllReviewScreen(coursePlayerAllReviewsScreenActivity: CoursePlayerAllReviewsScreenActivity?) {
        this.coursePlayerAllReviewsScreenActivity = coursePlayerAllReviewsScreenActivity
    }

    override fun removeAllReviewScreen() {
        coursePlayerAllReviewsScreenActivity = null
    }
}
