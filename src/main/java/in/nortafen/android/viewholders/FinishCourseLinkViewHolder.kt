/*
 * Draws the "finish course" row of a course list, which is used both in the course index and in
 * the player drawer. The constructor looks up the row, its indicator icon and its status text.
 * Each public bind method first gives the row its own click action and then calls the shared
 * bindCourse to style it. A course without access hides the row. Otherwise the completed and
 * unfinished states each get their own text, icon, background and text color.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenFragment
import `in`.nortafen.android.screens.course_show_screen.CourseScreenContentIndexFragment

class FinishCourseLinkViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Public so callers can reach the row itself, which is both the click target and the view
     * hidden when there is no access.
     */
    var linearHolder : LinearLayout? = null
    private var imageViewIndicator : ImageView? = null
    private var textViewCompletionStatus : TextView? = null

    init {
        bindViews(itemView)
    }



    private fun bindViews(view: View){
        linearHolder = view.findViewById(R.id.linearHolder)
        imageViewIndicator = view.findViewById(R.id.imageView_indicator)
        textViewCompletionStatus = view.findViewById(R.id.textViewCompletionStatus)
    }

    /**
     * A null course leaves every view exactly as it was before.
     */
    private fun bindCourse(context: Context, course: Course?) {
        course?.let {course ->
            if(!course.isHasAccess){
                // Only the row's visibility changes here, so the text, icon and colors keep
                // whatever they were set to earlier.
                linearHolder!!.visibility = View.GONE
            }else{
                // Each branch sets the same four properties, so a recycled holder never keeps the
                // look of the other state.
                if (course.isCompleted){
                    textViewCompletionStatus!!.text = "Course completed"
                    imageViewIndicator!!.visibility = View.VISIBLE
                    linearHolder!!.setBackgroundColor(ContextCompat.getColor(context,R.color.mark))
                    textViewCompletionStatus!!.setTextColor(ContextCompat.getColor(context,R.color.colorPrimaryText))
                }else{
                    textViewCompletionStatus!!.text = "Finish Course"
                    imageViewIndicator!!.visibility = View.GONE
                    linearHolder!!.setBackgroundColor(ContextCompat.getColor(context,R.color.home_screen_bg))
                    textViewCompletionStatus!!.setTextColor(ContextCompat.getColor(context,R.color.mark))
                }
            }
        }
    }

    /**
     * The item must hold a Course, or the cast throws. A click reports back to the index fragment.
     */
    fun bindCourseInIndex(
            mContext: Context,
            courseScreenContentIndexFragment: CourseScreenContentIndexFragment,
            iwRecyclerItem: IWRecyclerItem
    ) {
        val course = iwRecyclerItem.item as Course
        linearHolder!!.setOnClickListener {
            courseScreenContentIndexFragment.onCourseFinishLinkClicked()
        }
        bindCourse(mContext,course)
    }

    /**
     * Same precondition as the index version, but a click asks the player fragment to scroll to
     * its course-finish screen.
     */
    fun bindDrawerItem(
            mContext: Context,
            playerFragment: CoursePlayerScreenFragment,
            iwRecyclerItem: IWRecyclerItem
    ) {
        val course = iwRecyclerItem.item as Course
        linearHolder!!.setOnClickListener {
            playerFragment.scrollToCourseFinishScreen()
        }
        bindCourse(mContext,course)
    }
}
