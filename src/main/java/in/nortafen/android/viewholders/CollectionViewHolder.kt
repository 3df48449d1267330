/*
 * Binds one collection model to a card row in a RecyclerView. Construction looks up every child
 * view once, and each call to attachCollection then fills the title, rating badge, cover image,
 * prices, tap handler and course-count label for the collection at that position. Each bind
 * overwrites all of these, so a recycled holder shows nothing from its previous collection. The
 * rating badge and cover image are shown or hidden on every bind.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.ProductRatingReviewModeCode
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity

class CollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var relativeCollectionCard: ConstraintLayout? = null
    private var cardViewCollection: CardView? = null
    private var collectionTileHolder: LinearLayout? = null
    private var imageViewCoverImage: ImageView? = null
    private var textViewCourseCount: TextView? = null
    private var linearDetails: LinearLayout? = null
    private var relativeTop: RelativeLayout? = null
    private var textViewCollectionTitle: TextView? = null
    private var relativeBottom: RelativeLayout? = null
    private var tvFinalPrice: TextView? = null
    private var tvCancelledPrice: TextView? = null
    private var relativeRating: LinearLayout? = null
    private var textViewRating: TextView? = null
    private var ratingStar1: ImageView? = null

    init {
        bindViews(itemView)
    }

    /**
     * Looks up every view once per holder so that later binds reuse the references; if an id is
     * missing from the inflated layout, the field stays null and the matching !! access in
     * attachCollection throws.
     */
    private fun bindViews(rootView: View) {
        this.relativeCollectionCard = rootView.findViewById(R.id.relative_collection_card)
        this.cardViewCollection = rootView.findViewById(R.id.cardview_collection)
        this.collectionTileHolder = rootView.findViewById(R.id.collection_tile_holder)
        this.imageViewCoverImage = rootView.findViewById(R.id.iv_cover_image)
        this.textViewCourseCount = rootView.findViewById(R.id.textview_course_count)
        this.linearDetails = rootView.findViewById(R.id.linear_details)
        this.relativeTop = rootView.findViewById(R.id.relative_top)
        this.textViewCollectionTitle = rootView.findViewById(R.id.textView_collection_title)
        this.relativeBottom = rootView.findViewById(R.id.relative_bottom)
        this.tvFinalPrice = rootView.findViewById(R.id.tv_final_price)
        this.tvCancelledPrice = rootView.findViewById(R.id.tv_cancelled_price)
        this.relativeRating = rootView.findViewById(R.id.relative_rating)
        this.textViewRating = rootView.findViewById(R.id.textView_rating)
        this.ratingStar1 = rootView.findViewById(R.id.ratingStar1)
    }

    /**
     * The context parameter is nullable but is forced non-null when prices are set, so a null
     * context throws only after the title, rating and cover image have already been written.
     */
    fun attachCollection(context: Context?, collection: Collection) {
        this.textViewCollectionTitle!!.text = collection.name
        setupRatingForCollection(collection)
        // A null URL sets the cover to GONE, so the card collapses without reserving image space;
        // otherwise Picasso loads the thumbnail into the view.
        if (collection.coverImageThumbUrl != null) {
            this.imageViewCoverImage!!.visibility = View.VISIBLE
            Picasso.get().load(collection.coverImageThumbUrl).into(this.imageViewCoverImage)
        } else {
            this.imageViewCoverImage!!.visibility = View.GONE
        }

        // Price formatting for both the final and cancelled price views is left to the Collection
        // model.
        collection.setPriceInTextViews(context!!, tvFinalPrice, tvCancelledPrice)

        // The listener is replaced on every bind and captures this collection, so a recycled card
        // opens the collection it currently shows.
        this.collectionTileHolder!!.setOnClickListener(View.OnClickListener { CollectionShowScreenActivity.launchCollectionScreen(context, collection) })
        val publishedCoursesCount = collection.publishedCoursesCount
        // Worked cases: a count of 0 gives "No Courses ", 1 gives "1 Course", and 5 gives "5
        // Courses ".
        if (publishedCoursesCount != 0) {
            if (publishedCoursesCount == 1)
                textViewCourseCount!!.text = collection.publishedCoursesCount.toString() + " Course"
            else
                textViewCourseCount!!.text = collection.publishedCoursesCount.toString() + " Courses "

        } else {
            textViewCourseCount!!.text = "No Courses "

        }
    }

    private fun setupRatingForCollection(collection: Collection) {
        // Resetting to INVISIBLE on every bind keeps a recycled card from showing an earlier
        // rating, and INVISIBLE keeps the badge's space so the layout does not shift.
        this.relativeRating!!.visibility = View.INVISIBLE

        // The badge appears only for the public_ mode with a rating above zero; for example, a
        // rating of 4.5 shows "4.5", while 0f or any other mode leaves it hidden.
        if (collection.ratingsReviewsModeCode != null &&
            collection.ratingsReviewsModeCode == ProductRatingReviewModeCode.public_ &&
            collection.rating > 0f) {
            this.relativeRating!!.visibility = View.VISIBLE
            this.textViewRating!!.text = "" + collection.rating
        }
    }
}
