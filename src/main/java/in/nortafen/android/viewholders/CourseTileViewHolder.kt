/*
 * Renders one course tile with its title, prices, rating and cover thumbnail, and opens the course
 * screen when the tile is tapped. Views are looked up once in the constructor; attachCourse then
 * runs on every bind, filling text, handing price display to the course, resetting the rating row
 * and loading the cover. The class and attachCourse are open and the cover ImageView is public, so
 * subclasses can override binding or reach the image.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.ProductRatingReviewModeCode
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity

open class CourseTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var courseTileHolder: LinearLayout
    public lateinit var imageViewCoverImage: ImageView
    private lateinit var linearDetails: LinearLayout
    private lateinit var textViewCourseTitle: TextView
    private lateinit var relativeBottom: ConstraintLayout
    private lateinit var tvFinalPrice: TextView
    private lateinit var tvCancelledPrice: TextView
    private lateinit var ratingStar1: ImageView
    private lateinit var relativeRating: LinearLayout
    private lateinit var textViewRating: TextView
    private lateinit var fadeIn: Animation

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View?) {
        courseTileHolder = rootView!!.findViewById(R.id.course_tile_holder)
        imageViewCoverImage = rootView.findViewById(R.id.imageview_course_cover_image)
        linearDetails = rootView.findViewById(R.id.linear_details)
        textViewCourseTitle = rootView.findViewById(R.id.textview_course_title)
        relativeBottom = rootView.findViewById(R.id.relative_bottom)
        tvFinalPrice = rootView.findViewById(R.id.tv_final_price)
        tvCancelledPrice = rootView.findViewById(R.id.tv_cancelled_price)
        relativeRating = rootView.findViewById(R.id.relative_rating)
        textViewRating = rootView.findViewById(R.id.textView_rating)
        ratingStar1 = rootView.findViewById(R.id.ratingStar1)
    }

    open fun attachCourse(context: Context?, course: Course) {
        textViewCourseTitle.text = course.name

        // A fresh fade-in animation is loaded on each bind; its listener makes the cover visible
        // whenever the animation starts.
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_primarychooser)
        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                imageViewCoverImage.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })


        // context!! throws here if no context was passed, before rating, cover or click handling
        // are set up.
        course.setPriceInTextViews(context!!, tvFinalPrice, tvCancelledPrice)

        setupRatingForCourse(course)

        setCoverImage(context, course)

        addClickListenerToSquareTile(context, course)
    }

    /**
     * A null thumbnail URL removes the cover from layout with GONE; otherwise Picasso loads it
     * asynchronously into the view, replacing any earlier request for the same ImageView.
     */
    private fun setCoverImage(context: Context?, course: Course) {
        if(course.coverImageThumbUrl != null) {
            imageViewCoverImage.visibility = View.VISIBLE

            Picasso.get()
                .load(course.coverImageThumbUrl)
                .into(imageViewCoverImage)

        } else {
            imageViewCoverImage.visibility = View.GONE
        }

    }

    /**
     * setOnClickListener replaces the previous listener, so a reused tile always opens the course
     * it was last bound to.
     */
    private fun addClickListenerToSquareTile(context: Context?, course: Course) {
        courseTileHolder.setOnClickListener(View.OnClickListener {
            // show course show screen
            CourseShowScreenActivity.openCourse(context!!, course)
        })
    }

    /**
     * The row starts INVISIBLE on every bind, which keeps its space in the layout; it is shown
     * only when the review mode is public_ and the rating is above 0, so a rating of 0 or a null
     * mode leaves it hidden.
     */
    private fun setupRatingForCourse(course: Course) {
        relativeRating.visibility = View.INVISIBLE

        if(course.ratingsReviewsModeCode != null) {
            if(course.ratingsReviewsModeCode == ProductRatingReviewModeCode.public_) {
                if(course.rating > 0) {
                    relativeRating.visibility = View.VISIBLE
                    textViewRating.text = "" + course.rating
                }
            }
        }
    }

}
