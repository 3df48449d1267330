/*
 * Binds one course row in a list by reading the Course from an IWRecyclerItem. It styles the row
 * as a middle or bottom card, fills in the title and subtitle, shows a completion mark, and draws
 * a progress bar by layout weights. bindViews looks up the views once at construction, so
 * attachIwItem can be called again for each course as rows are reused. A tap on the row registers
 * the course with ActiveCourseManager and opens CourseShowScreenActivity with the index that call
 * returns.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.utilities.ActiveCourseManager

class CourseListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set on each attachIwItem call and null until the first one.
     */
    var course: Course? = null

    private var linearTileHolder: LinearLayout? = null
    private var textViewCourseTitle: TextView? = null
    private var textViewCourseSubtitle: TextView? = null
    private var imageViewStatus: ImageView? = null
    var divider: View? = null

    //views which hold the progress
    private var linearProgressHolder: LinearLayout? = null
    private var viewProgress: View? = null


    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        this.linearTileHolder = rootView.findViewById(R.id.linear_course_tile)
        this.textViewCourseTitle = rootView.findViewById(R.id.textView_course_title)
        this.textViewCourseSubtitle = rootView.findViewById(R.id.textView_course_sub)
        this.divider = rootView.findViewById(R.id.divider)
        this.imageViewStatus = rootView.findViewById(R.id.imageStatus)
        this.viewProgress = rootView.findViewById(R.id.view_progress)
        this.linearProgressHolder = rootView.findViewById(R.id.linear_progressHolder)
    }

    /**
     * Expects iwRecyclerItem.item to be a Course, or the cast throws. When options is non-null,
     * its first entry is read as the isLast flag. A missing or non-Boolean entry is caught and
     * logged, and the background and divider then stay as an earlier bind left them.
     */
    fun attachIwItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        this.course = iwRecyclerItem.item as Course

        if (iwRecyclerItem.options == null) {
            //this is non last element
            this.linearTileHolder!!.setBackgroundResource(R.drawable.iw_full_middle_card)
            this.divider!!.visibility = View.VISIBLE
        } else {
            //this can be last element
            try {
                val options = iwRecyclerItem.options!!
                val isLast = options[0] as Boolean
                if (isLast) {
                    this.linearTileHolder!!.setBackgroundResource(R.drawable.iw_full_bottom_card)
                    this.divider!!.visibility = View.GONE
                } else {
                    this.linearTileHolder!!.setBackgroundResource(R.drawable.iw_full_middle_card)
                    this.divider!!.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        this.textViewCourseTitle!!.text = this.course!!.name
        this.textViewCourseSubtitle!!.text = this.course!!.shortDescription

        if (this.course!!.isCompleted) {
            this.imageViewStatus!!.visibility = View.VISIBLE
            this.imageViewStatus!!.setImageResource(R.drawable.ic_check)
            // context must be non-null here or this throws.
            this.imageViewStatus!!.setColorFilter(context!!.resources.getColor(R.color.google_blue_900))
        } else if (this.course!!.isStarted) {
            // Started and not-started courses both hide the icon, and INVISIBLE keeps its space so
            // the text does not shift.
            this.imageViewStatus!!.visibility = View.INVISIBLE
        } else {
            this.imageViewStatus!!.visibility = View.INVISIBLE
        }

        //add progress to the course
        this.linearProgressHolder!!.setWeightSum(this.course!!.liveItemsCount.toFloat())

        // The filled view's weight is the completed count set against a weight sum of the live
        // count, so 3 of 12 items fills a quarter of the holder's width; a width of 0 lets the
        // weight alone decide it.
        val p: Float = this.course!!.completedItemsCount.toFloat()
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, p)
        this.viewProgress!!.layoutParams = layoutParams

        // With a null context no new listener is set, so any listener from an earlier bind stays
        // on the row.
        if (context != null) addClickListenerToSquareTile(context, course)
    }


    private fun addClickListenerToSquareTile(context: Context, course: Course?) {
        this.linearTileHolder!!.setOnClickListener {
            // Each tap calls addNewActiveCourse and hands the activity the index it returns under
            // EXTRA_ACTIVE_COURSE_INDEX.
            val intent = Intent(context, CourseShowScreenActivity::class.java)
            val courseIndex = ActiveCourseManager.addNewActiveCourse(course)
            intent.putExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, courseIndex)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

}
