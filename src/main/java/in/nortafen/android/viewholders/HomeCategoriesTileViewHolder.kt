/*
 * Binds one home-screen tile to a CommonHomeItem and draws it as a course, collection or category
 * depending on the item's type string. The constructor looks up all child views once. attachCourse
 * then switches between the shared course/collection card and the category card and fills in
 * title, cover image, price, rating and course count. Last, it calls addClickListenerToSquareTile
 * to attach a tap handler that opens the screen for that item. Holders are recycled, so each
 * branch sets the visibility of the cards and images it uses instead of relying on layout
 * defaults.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.CommonHomeItem
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.ProductRatingReviewModeCode
import `in`.nortafen.android.screens.category_coming_soon_screen.CategoryComingSoonScreenActivity
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.view_all_product_screen.ViewAllProductScreenActivity

class HomeCategoriesTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Course and Collection taps are attached to courseTileHolder, while Category taps go to
     * categoryTileHolder.
     */
    private var courseTileHolder: LinearLayout? = null
    private var categoryTileHolder: LinearLayout? = null
    private var imageViewCoverImage: ImageView? = null
    /**
     * This is the only view reference that is not private, so code outside the holder can reach
     * the course cover image.
     */
    var imageViewCourseCoverImage: ImageView? = null
    private var linearDetails: LinearLayout? = null
    private var textViewCourseTitle: TextView? = null
    private var fadeIn: Animation? = null
    private var relativeBottom: ConstraintLayout? = null
    private var tvCancelledPrice: TextView? = null
    private var relativeRating: LinearLayout? = null
    private var textViewRating: TextView? = null
    private var ratingStar1: ImageView? = null
    private var tvFinalPrice: TextView? = null
    private var tvCourseCount: TextView? = null
    private var imageViewCourseCount: ImageView? = null
    private var llCourseCountHolder: LinearLayout? = null
    private var rlCourseCollectionScreen: RelativeLayout? = null
    private var rlCategoryScreen: RelativeLayout? = null
    private var tvCategoryName: TextView? = null

    /**
     * Views are looked up once per holder, and every later bind reuses these references.
     */
    init {
        bindViews(itemView)
    }

    /**
     * findViewById returns null for an id that is missing from the inflated layout, and the later
     * !! uses would then throw NullPointerException.
     */
    private fun bindViews(rootView: View) {
        courseTileHolder = rootView.findViewById(R.id.course_tile_holder)
        categoryTileHolder = rootView.findViewById(R.id.category_tile_holder)
        imageViewCoverImage = rootView.findViewById(R.id.imageview_category_cover_image)
        imageViewCourseCoverImage = rootView.findViewById(R.id.imageview_course_cover_image)
        linearDetails = rootView.findViewById(R.id.linear_details)
        textViewCourseTitle = rootView.findViewById(R.id.textview_course_title)
        relativeBottom = rootView.findViewById(R.id.relative_bottom)
        tvFinalPrice = rootView.findViewById(R.id.tv_final_price)
        relativeRating = rootView.findViewById(R.id.relative_rating)
        textViewRating = rootView.findViewById(R.id.textView_rating)
        ratingStar1 = rootView.findViewById(R.id.ratingStar1)
        tvCourseCount = rootView.findViewById(R.id.textview_course_count)
        imageViewCourseCount = rootView.findViewById(R.id.image_course_count)
        llCourseCountHolder = rootView.findViewById(R.id.ll_course_count_holder)
        tvCancelledPrice = rootView.findViewById(R.id.tv_cancelled_price)
        rlCourseCollectionScreen = rootView.findViewById(R.id.relative_course_card)
        rlCategoryScreen = rootView.findViewById(R.id.relative_category_card)
        tvCategoryName = rootView.findViewById(R.id.tv_category_name)
    }

    /**
     * The type string is matched case-sensitively. A value other than "Course", "Collection" or
     * "Category" leaves the views as the previous bind left them and attaches no new click
     * listener. Context may be null only for Category items, because the price calls use
     * context!!.
     */
    fun attachCourse(context: Context?, commonHomeItem: CommonHomeItem) {

        when (commonHomeItem.commonHomeItemType) {

            "Course" -> {
                // Hides the category card and the course count, which a recycled holder may still
                // show from an earlier Category or Collection bind.
                rlCategoryScreen!!.visibility = View.GONE
                rlCourseCollectionScreen!!.visibility = View.VISIBLE
                tvCourseCount!!.visibility = View.GONE
                llCourseCountHolder!!.visibility = View.GONE
                // A "Course" item must carry a non-null course, or !! throws here.
                val course: Course = commonHomeItem.course!!

                textViewCourseTitle!!.text = course.name

                fadeIn = AnimationUtils.loadAnimation(
                    context,
                    R.anim.fade_in_primarychooser
                )
                // When the animation starts, the listener makes the course cover visible on its
                // first frame.
                fadeIn!!.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        imageViewCourseCoverImage!!.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                // A null thumbnail URL hides the image view so the card does not keep a stale
                // image from a recycled bind. Any other value is loaded by Picasso into the view.
                if (commonHomeItem.course!!.coverImageThumbUrl != null) {
                    imageViewCourseCoverImage!!.visibility = View.VISIBLE
                    Picasso.get()
                        .load(commonHomeItem.course!!.coverImageThumbUrl)
                        .into(imageViewCourseCoverImage)
                } else {
                    imageViewCourseCoverImage!!.visibility = View.GONE
                }


                // Final and cancelled price text is written by the model itself from this context.
                commonHomeItem.course!!.setPriceInTextViews(
                    context!!,
                    tvFinalPrice,
                    tvCancelledPrice
                )

                // The rating row is reset first inside this call, so a course without a public
                // rating hides what a previous item showed.
                setupRatingForCourse(commonHomeItem.course!!)
            }

            "Collection" -> {
                rlCategoryScreen!!.visibility = View.GONE
                rlCourseCollectionScreen!!.visibility = View.VISIBLE
                // Only collections show the course-count row; the Course branch hides it again.
                tvCourseCount!!.visibility = View.VISIBLE
                llCourseCountHolder!!.visibility = View.VISIBLE
                textViewCourseTitle!!.text = commonHomeItem.collection!!.name
                setupRatingForCollection(commonHomeItem.collection!!)

                if (commonHomeItem.collection!!.coverImageThumbUrl != null) {
                    imageViewCourseCoverImage!!.visibility = View.VISIBLE
                    Picasso.get()
                        .load(commonHomeItem.collection!!.coverImageThumbUrl)
                        .into(imageViewCourseCoverImage)
                } else {
                    imageViewCourseCoverImage!!.visibility = View.GONE
                }

                commonHomeItem.collection!!.setPriceInTextViews(
                    context!!,
                    tvFinalPrice,
                    tvCancelledPrice
                )

                // Worked values: 0 gives "No Courses ", 1 gives "1 Course", and 5 gives "5 Courses
                // ".
                when (commonHomeItem.collection!!.publishedCoursesCount) {
                    0 -> tvCourseCount!!.text = "No Courses "
                    1 -> tvCourseCount!!.text =
                        "${commonHomeItem.collection!!.publishedCoursesCount} Course"
                    else ->
                        tvCourseCount!!.text =
                        "${commonHomeItem.collection!!.publishedCoursesCount} Courses "
                }
            }

            "Category" -> {

                // Switches the card from course or collection layout to category layout; the
                // Course and Collection branches switch it back on a recycled holder.
                rlCategoryScreen!!.visibility = View.VISIBLE
                rlCourseCollectionScreen!!.visibility = View.GONE

                // When a cover image exists it stands in for the name, so the name text is hidden.
                // Without one, the name is set and shown.
                if (commonHomeItem.category!!.coverImageThumbUrl != null) {
                    imageViewCoverImage!!.visibility = View.VISIBLE
                    tvCategoryName!!.visibility = View.GONE

                    Picasso.get()
                        .load(commonHomeItem.category!!.coverImageThumbUrl)
                        .into(imageViewCoverImage)
                } else {
                    imageViewCoverImage!!.visibility = View.GONE
                    tvCategoryName!!.visibility = View.VISIBLE

                    tvCategoryName!!.text = commonHomeItem.category!!.name
                }

            }
        }
        // Runs after every branch so the listener captures the item of this bind and replaces any
        // listener left on the same view by a previous bind.
        addClickListenerToSquareTile(context, commonHomeItem)
    }

    /**
     * Category taps are checked in order: coming-soon first, then the view-all flag, then the
     * child-category screen. A category that is both coming soon and view-all therefore opens the
     * coming-soon screen. The flags are read at tap time, not at bind time.
     */
    private fun addClickListenerToSquareTile(context: Context?, commonHomeItem: CommonHomeItem) {
        when (commonHomeItem.commonHomeItemType) {

            "Category" -> {
                categoryTileHolder!!.setOnClickListener {
                    if(commonHomeItem.category!!.isComingSoon){
                        CategoryComingSoonScreenActivity.launchForCategoryComingSoonActivity(context!!, commonHomeItem.category)
                    }
                    else if (commonHomeItem.category!!.isShowViewAllScreen) {
                        ViewAllProductScreenActivity.openCategoryFullSearch(
                            context!!, commonHomeItem.category!!.id,
                            commonHomeItem.category!!.name, null, null
                        )
                    } else {
                        Category.launchChildCategoryScreen(
                            context, commonHomeItem.category!!.id,
                            commonHomeItem.category!!.name, null
                        )
                    }
                }
            }

            "Course" -> courseTileHolder!!.setOnClickListener {
                CourseShowScreenActivity.openCourse(context!!, commonHomeItem.course)
            }

            "Collection" -> courseTileHolder!!.setOnClickListener {
                CollectionShowScreenActivity.launchCollectionScreen(
                    context, commonHomeItem.collection!!
                )
            }

        }
    }

    /**
     * INVISIBLE hides the rating row but keeps its space in the layout. The row is shown only when
     * the mode is public_ and the rating is above zero. For example, 4.5 is shown as "4.5", while
     * 0.0 or a null mode keeps the row hidden.
     */
    private fun setupRatingForCourse(course: Course) {
        relativeRating!!.visibility = View.INVISIBLE

        if (course.ratingsReviewsModeCode != null) {
            if (course.ratingsReviewsModeCode ==
                ProductRatingReviewModeCode.public_
                && course.rating > 0.0f
            ) {
                relativeRating!!.visibility = View.VISIBLE
                textViewRating!!.text = "" + course.rating
            }
        }
    }

    /**
     * Applies the same rule as setupRatingForCourse to a collection's mode and rating, on the same
     * shared rating row.
     */
    private fun setupRatingForCollection(collection: Collection) {
        relativeRating!!.visibility = View.INVISIBLE

        if (collection.ratingsReviewsModeCode != null) {
            if (collection.ratingsReviewsModeCode ==
                ProductRatingReviewModeCode.public_
                && collection.rating > 0.0f
            ) {
                relativeRating!!.visibility = View.VISIBLE
                textViewRating!!.text = "" + collection.rating
            }
        }
    }

}
