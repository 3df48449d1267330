/*
 * Binds the signed-in user's own rating of one course or collection into a list row. The row shows
 * one of two cards: an unrated prompt with the user's avatar and name, or a rated card with stars,
 * time and optional review. bindIWItem reads an item index and a mode from the row's options and
 * looks the course or collection up in the matching active manager. The matching getRatings method
 * then chooses which card to show. It also points every tappable part at the course or collection
 * rate dialog for that same index.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.views.DialogSelfRate
import `in`.nortafen.android.views.Rating5StarsView

/**
 * All child views are looked up once in init, and each bind only changes their visibility, content
 * and click listeners. Reuse across rows therefore relies on each bind resetting everything it
 * touches.
 */
class SelfRatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var mContext: Context? = null

    private var appCompatActivity: AppCompatActivity? = null
    private var activeRatingSupportedIndex: Int = 0
    private var currentMode: Int = 0
    private var currentCourse: Course? = null
    private var currentCollection: Collection? = null
    private var currentUser: User? = null

    /*
    *       The options are as follows:
    *           0 --> int currently active rating supporting object index
    *           1 --> mode --> course/collection defined by the constants
    *           */
    fun bindIWItem(context: Context?, iwRecyclerItem: IWRecyclerItem?) {
        mContext = context
        // User.current must return a user here, because the !! throws otherwise; every later
        // branch reads currentUser without another check.
        this.currentUser = User.current(context)!!
        // The item payload must be the hosting AppCompatActivity, since the dialogs launched from
        // the click listeners need it; any other type makes this cast throw.
        appCompatActivity = iwRecyclerItem!!.item as AppCompatActivity
        // options must hold at least two Int entries: index 0 is the position passed to the active
        // course or collection manager, and index 1 is MODE_COURSE or MODE_COLLECTION.
        activeRatingSupportedIndex = iwRecyclerItem.options!![0] as Int
        currentMode = iwRecyclerItem.options!![1] as Int
        // The mode must be set before these two calls, since both branch on currentMode; a mode
        // other than 0 or 1 changes neither the cards nor the heading.
        setRatingSupporter()
        setRateThisText()
    }

    private fun setRateThisText() {
        if (currentMode == MODE_COURSE) textViewRateThis!!.text = "Rate this Course"
        if (currentMode == MODE_COLLECTION) textViewRateThis!!.text = "Rate this Collection"
    }

    /**
     * Only the branch that matches currentMode runs. The other field, currentCourse or
     * currentCollection, can keep a value from an earlier bind, but no code reads it in the other
     * mode.
     */
    private fun setRatingSupporter() {
        if (currentMode == MODE_COURSE) {
            currentCourse = ActiveCourseManager.getCourse(activeRatingSupportedIndex)
            getRatingsForCourse()
        }
        if (currentMode == MODE_COLLECTION) {
            currentCollection = ActiveCollectionManager.getCollection(activeRatingSupportedIndex)
            getRatingsForCollection()
        }
    }

    private fun getRatingsForCollection() {
        // A missing collection, or one whose access flag is not true, hides both cards and returns
        // before any click listener is set. A null isHasAccess counts as no access.
        if (currentCollection == null || !(currentCollection?.isHasAccess == true)) {
            cardUnrated!!.visibility = View.GONE
            cardRated!!.visibility = View.GONE
            return
        }
        // Reaching this point means the collection is non-null with access, so the choice rests
        // only on isSelfRated, whose !! throws if that flag is null.
        if (currentCollection == null || (currentCollection != null
                && !currentCollection?.isSelfRated!!)) {
            //show unrated layout
            cardUnrated!!.visibility = View.VISIBLE
            cardRated!!.visibility = View.GONE
            // The avatar is loaded only for a non-null, non-empty thumbnail URL. CircleTransform
            // is applied before Picasso puts the image into the view.
            if (currentUser?.profileImageThumbUrl != null && currentUser!!.profileImageThumbUrl != "") {
                Picasso.get()
                    .load(currentUser!!.profileImageThumbUrl)
                    .transform(CircleTransform())
                    .into(imageViewGtColorBgUnrated)
            }
            textViewUnratedUserFullName!!.text = currentUser!!.fullName
        } else {
            //show rated layout
            cardUnrated!!.visibility = View.GONE
            cardRated!!.visibility = View.VISIBLE
            if (currentUser!!.profileImageThumbUrl != null && currentUser!!.profileImageThumbUrl != "") {
                Picasso.get()
                    .load(currentUser!!.profileImageThumbUrl)
                    .transform(CircleTransform())
                    .into(imageViewGtColorBgRated)
            }
            textViewRatedUserFullName!!.text = currentUser!!.fullName
            // A collection marked as self-rated must also carry selfRating, or this !! throws.
            val rating = currentCollection!!.selfRating!!
            rating5StarsView.setRatingStars(mContext, rating.ratingStars)
            textViewRatedTime!!.text = rating.postedAt

            //set review
            val review = rating.review
            // The trim predicate drops every leading and trailing character at or below a space,
            // control characters included. For example, a review of "  \n" trims to an empty
            // string, so the review line is hidden instead of showing blank space.
            if (review != null && review.trim { it <= ' ' }.length > 0) {
                textViewReview!!.visibility = View.VISIBLE
                textViewReview!!.text = review.trim { it <= ' ' }
            } else {
                textViewReview!!.visibility = View.GONE
            }
        }
        // Listeners are set again on every bind, replacing the ones from the row's earlier item.
        // The edit icon, unrated card and star strip pass 0, which opens the dialog with no star
        // chosen, while each star holder passes its own star count, 1 to 5.
        imageViewEditRating!!.setOnClickListener { DialogSelfRate.launchCollectionRateDialog(appCompatActivity, activeRatingSupportedIndex, 0) }
        cardUnrated!!.setOnClickListener { DialogSelfRate.launchCollectionRateDialog(appCompatActivity, activeRatingSupportedIndex, 0) }
        linearSelfRateStarHolder!!.setOnClickListener { DialogSelfRate.launchCollectionRateDialog(appCompatActivity, activeRatingSupportedIndex, 0) }
        relativeHolderStar1!!.setOnClickListener { DialogSelfRate.launchCollectionRateDialog(appCompatActivity, activeRatingSupportedIndex, 1) }
        relativeHolderStar2!!.setOnClickListener { DialogSelfRate.launchCollectionRateDialog(appCompatActivity, activeRatingSupportedIndex, 2) }
        relativeHolderStar3!!.setOnClickListener { DialogSelfRate.launchCollectionRateDialog(appCompatActivity, activeRatingSupportedIndex, 3) }
        relativeHolderStar4!!.setOnClickListener { DialogSelfRate.launchCollectionRateDialog(appCompatActivity, activeRatingSupportedIndex, 4) }
        relativeHolderStar5!!.setOnClickListener { DialogSelfRate.launchCollectionRateDialog(appCompatActivity, activeRatingSupportedIndex, 5) }
    }

    private fun getRatingsForCourse() {
        // Same access gate as for collections: a null course or an access flag that is not true
        // hides both cards and skips the click listeners.
        if (currentCourse == null || !(currentCourse?.isHasAccess == true)) {
            cardUnrated!!.visibility = View.GONE
            cardRated!!.visibility = View.GONE
            return
        }
        // rating is offered only once the course is started or already rated
        if (currentCourse == null || (!currentCourse!!.isStarted && !currentCourse!!.isSelfRated)) {
            cardRated!!.visibility = View.GONE
            cardUnrated!!.visibility = View.GONE
            return
        }
        // Here the rated branch is tested first, whereas the collection path tests for unrated
        // first. Either way, exactly one card ends up VISIBLE.
        if (currentCourse!!.isSelfRated) {
            //show rated layout
            cardUnrated!!.visibility = View.GONE
            cardRated!!.visibility = View.VISIBLE
            if (currentUser!!.profileImageThumbUrl != null && currentUser!!.profileImageThumbUrl != "") {
                Picasso.get()
                    .load(currentUser!!.profileImageThumbUrl)
                    .transform(CircleTransform())
                    .into(imageViewGtColorBgRated)
            }
            textViewRatedUserFullName!!.text = currentUser!!.fullName
            // A course marked as self-rated must also carry selfRating, or this !! throws.
            val rating = currentCourse!!.selfRating!!
            rating5StarsView.setRatingStars(mContext, rating.ratingStars)
            textViewRatedTime!!.text = rating.postedAt

            //set review
            val review = rating.review
            if (review != null && review.trim { it <= ' ' }.length > 0) {
                textViewReview!!.visibility = View.VISIBLE
                textViewReview!!.text = review.trim { it <= ' ' }
            } else {
                textViewReview!!.visibility = View.GONE
            }
        } else {
            //show unrated layout
            cardUnrated!!.visibility = View.VISIBLE
            cardRated!!.visibility = View.GONE
            if (currentUser!!.profileImageThumbUrl != null && currentUser!!.profileImageThumbUrl != "") {
                Picasso.get()
                    .load(currentUser!!.profileImageThumbUrl)
                    .transform(CircleTransform())
                    .into(imageViewGtColorBgUnrated)
            }
            textViewUnratedUserFullName!!.text = currentUser!!.fullName
        }
        // These are the same tap targets and star values as in the collection path, but they open
        // the course dialog.
        imageViewEditRating!!.setOnClickListener { DialogSelfRate.launchCourseRateDialog(appCompatActivity, activeRatingSupportedIndex, 0) }
        cardUnrated!!.setOnClickListener { DialogSelfRate.launchCourseRateDialog(appCompatActivity, activeRatingSupportedIndex, 0) }
        linearSelfRateStarHolder!!.setOnClickListener { DialogSelfRate.launchCourseRateDialog(appCompatActivity, activeRatingSupportedIndex, 0) }
        relativeHolderStar1!!.setOnClickListener { DialogSelfRate.launchCourseRateDialog(appCompatActivity, activeRatingSupportedIndex, 1) }
        relativeHolderStar2!!.setOnClickListener { DialogSelfRate.launchCourseRateDialog(appCompatActivity, activeRatingSupportedIndex, 2) }
        relativeHolderStar3!!.setOnClickListener { DialogSelfRate.launchCourseRateDialog(appCompatActivity, activeRatingSupportedIndex, 3) }
        relativeHolderStar4!!.setOnClickListener { DialogSelfRate.launchCourseRateDialog(appCompatActivity, activeRatingSupportedIndex, 4) }
        relativeHolderStar5!!.setOnClickListener { DialogSelfRate.launchCourseRateDialog(appCompatActivity, activeRatingSupportedIndex, 5) }
    }

    /**
     * These initializers run before the init block, because Kotlin runs property initializers and
     * init blocks in source order. If init were moved above these declarations, the = null here
     * would overwrite the views that bindViews found.
     */
    private var cardUnrated: CardView? = null
    private var relativePicUnrated: RelativeLayout? = null
    private var imageViewGtColorBgUnrated: ImageView? = null
    /**
     * Although it is named textView, this is typed and found as an ImageView.
     */
    private var textViewGtInitialsUnrated: ImageView? = null
    private var textViewUnratedUserFullName: TextView? = null

    private var linearSelfRateStarHolder: LinearLayout? = null

    private var relativeHolderStar1: RelativeLayout? = null
    private var imageViewStar1: ImageView? = null

    private var relativeHolderStar2: RelativeLayout? = null
    private var imageViewStar2: ImageView? = null

    private var relativeHolderStar3: RelativeLayout? = null
    private var imageViewStar3: ImageView? = null

    private var relativeHolderStar4: RelativeLayout? = null
    private var imageViewStar4: ImageView? = null

    private var relativeHolderStar5: RelativeLayout? = null
    private var imageViewStar5: ImageView? = null


    private var unratedImageViewStar1: ImageView? = null

    private var unratedImageViewStar2: ImageView? = null

    private var unratedImageViewStar3: ImageView? = null

    private var unratedImageViewStar4: ImageView? = null

    private var unratedImageViewStar5: ImageView? = null


    private var cardRated: CardView? = null
    private var relativePicRated: RelativeLayout? = null
    private var imageViewGtColorBgRated: ImageView? = null
    private var textViewGtInitialsRated: ImageView? = null
    private var textViewRatedUserFullName: TextView? = null
    private var textViewRatedTime: TextView? = null
    private var textViewReview: TextView? = null
    private var imageViewEditRating: ImageView? = null

    private var linear5StarHolder: LinearLayout? = null
    /**
     * This is the only non-null view field. It is assigned in init once bindViews has found
     * linear5StarHolder.
     */
    private var rating5StarsView: Rating5StarsView
    private var textViewRateThis: TextView? = null

    /**
     * Each lookup goes through the row's root view. An id missing from the inflated layout leaves
     * its field null, and the later !! uses of that field throw at bind time.
     */
    private fun bindViews(rootView: View) {
        cardUnrated = rootView.findViewById(R.id.cardViewUnrated)
        relativePicUnrated = rootView.findViewById(R.id.relative_pic_unrated)
        imageViewGtColorBgUnrated = rootView.findViewById(R.id.imageView_gt_color_bg_unrated)
        textViewGtInitialsUnrated = rootView.findViewById(R.id.textView_gt_initials_unrated)
        textViewUnratedUserFullName = rootView.findViewById(R.id.textViewUnratedUserFullName)

        linearSelfRateStarHolder = rootView.findViewById(R.id.linearSelfRateStarHolder)

        relativeHolderStar1 = rootView.findViewById(R.id.relativeHolderStar1)
        imageViewStar1 = rootView.findViewById(R.id.imageViewStar1)

        relativeHolderStar2 = rootView.findViewById(R.id.relativeHolderStar2)
        imageViewStar2 = rootView.findViewById(R.id.imageViewStar2)

        relativeHolderStar3 = rootView.findViewById(R.id.relativeHolderStar3)
        imageViewStar3 = rootView.findViewById(R.id.imageViewStar3)

        relativeHolderStar4 = rootView.findViewById(R.id.relativeHolderStar4)
        imageViewStar4 = rootView.findViewById(R.id.imageViewStar4)

        relativeHolderStar5 = rootView.findViewById(R.id.relativeHolderStar5)
        imageViewStar5 = rootView.findViewById(R.id.imageViewStar5)

        unratedImageViewStar1 = rootView.findViewById(R.id.unratedImageViewStar1)

        unratedImageViewStar2 = rootView.findViewById(R.id.unratedImageViewStar2)

        unratedImageViewStar3 = rootView.findViewById(R.id.unratedImageViewStar3)

        unratedImageViewStar4 = rootView.findViewById(R.id.unratedImageViewStar4)

        unratedImageViewStar5 = rootView.findViewById(R.id.unratedImageViewStar5)




        cardRated = rootView.findViewById(R.id.cardViewRated)
        relativePicRated = rootView.findViewById(R.id.relative_pic_rated)
        imageViewGtColorBgRated = rootView.findViewById(R.id.imageView_gt_color_bg_rated)
        textViewGtInitialsRated = rootView.findViewById(R.id.textView_gt_initials_rated)
        textViewRatedUserFullName = rootView.findViewById(R.id.textViewRatedUserFullName)
        textViewRatedTime = rootView.findViewById(R.id.textViewRatedTime)
        textViewReview = rootView.findViewById(R.id.textViewReview)
        imageViewEditRating = rootView.findViewById(R.id.imageViewEditRating)

        linear5StarHolder = rootView.findViewById(R.id.linear5StarHolder)

        // This is the heading that setRateThisText fills for the current mode.
        textViewRateThis = rootView.findViewById(R.id.textView_rateThis)


    }


    init {
        bindViews(itemView)
        // This must follow bindViews, since before that call linear5StarHolder is still null and
        // the stars view would be built without its container.
        rating5StarsView = Rating5StarsView(linear5StarHolder)
    }


    companion object {
        /**
         * These values must match the mode that the adapter places at options[1]. MODE_COURSE is
         * exposed to Java as a field, and MODE_COLLECTION only through its companion accessor.
         */
        @JvmField
        var MODE_COURSE = 0
        var MODE_COLLECTION = 1
    }
}
