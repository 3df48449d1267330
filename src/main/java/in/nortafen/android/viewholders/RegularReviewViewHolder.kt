/*
 * Binds one review row for a rating: the reviewer's circular avatar, name, posting time, star
 * rating and optional review text. A Rating5StarsView built over the star container draws the
 * stars, so the views must be looked up before that view is created. When the rating's user has
 * the same id as the user from User.current, the whole row is collapsed and nothing is bound.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Rating
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.views.Rating5StarsView


class RegularReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var linearHolder: LinearLayout? = null
    private var relativePic: RelativeLayout? = null
    private var imageViewGtColorBg: ImageView? = null
    private var imageviewGtInitials: ImageView? = null
    private var textViewRatedUserFullName: TextView? = null
    private var textViewRatedTime: TextView? = null
    private var textViewReview: TextView? = null
    private var linear5StarHolder: LinearLayout? = null
    private val rating5StarsView: Rating5StarsView
    /**
     * These accessors let callers read or replace the avatar image view; after a replacement,
     * later binds load the picture into the new view.
     */
    fun getImageViewGtColorBg(): ImageView? {
        return imageViewGtColorBg
    }

    fun setImageViewGtColorBg(imageViewGtColorBg: ImageView?) {
        this.imageViewGtColorBg = imageViewGtColorBg
    }

    private fun bindViews(rootView: View) {
        linearHolder = rootView.findViewById<View>(R.id.linearHolder) as LinearLayout?
        relativePic = rootView.findViewById<View>(R.id.relative_pic) as RelativeLayout?
        imageViewGtColorBg = rootView.findViewById<View>(R.id.imageView_gt_color_bg) as ImageView?
        imageviewGtInitials = rootView.findViewById<View>(R.id.imageview_gt_initials) as ImageView?
        textViewRatedUserFullName = rootView.findViewById<View>(R.id.textViewRatedUserFullName) as TextView?
        textViewRatedTime = rootView.findViewById<View>(R.id.textViewRatedTime) as TextView?
        textViewReview = rootView.findViewById<View>(R.id.textViewReview) as TextView?
        linear5StarHolder = rootView.findViewById<View>(R.id.linear5StarHolder) as LinearLayout?
    }

    fun bindRating(context: Context?, rating: Rating) {
        // The current user and the rating's user must both be non-null, or this throws. Matching
        // ids send the row to the GONE branch.
        if (User.current(context)!!.id != rating.user!!.id) {
            // Visibility is set back to VISIBLE because a recycled holder may have been collapsed
            // for an earlier rating.
            linearHolder!!.visibility = View.VISIBLE
            // With no thumbnail URL nothing is loaded and any picture left from a recycled row is
            // cleared.
            if (rating.user!!.profileImageThumbUrl != null) {
                Picasso.get().load(rating.user!!.profileImageThumbUrl).transform(CircleTransform())
                    .into(imageViewGtColorBg)
            } else {
                Picasso.get().cancelRequest(imageViewGtColorBg!!)
                imageViewGtColorBg?.setImageDrawable(null)
            }
            textViewRatedUserFullName!!.text = rating.user!!.fullName
            // ratingStars is already a whole number of stars.
            rating5StarsView.setRatingStars(context, rating.ratingStars)
            textViewRatedTime!!.text = rating.postedAt
            val review: String? = rating.review
            // Trimming removes every leading and trailing character at or below a space. A review
            // made only of such characters hides the text view, and "  Great  " is shown as
            // "Great".
            if (review != null && !review.trim { it <= ' ' }.isEmpty()) {
                textViewReview!!.visibility = View.VISIBLE
                textViewReview!!.text = review.trim { it <= ' ' }
            } else {
                textViewReview!!.visibility = View.GONE
            }
        } else {
            linearHolder!!.visibility = View.GONE
        }
    }

    init {
        // bindViews must run first, because Rating5StarsView is constructed over
        // linear5StarHolder, which bindViews assigns.
        bindViews(itemView)
        rating5StarsView = Rating5StarsView(linear5StarHolder)
    }
}
