/*
 * Shows a course's user count and view count in a statistics row: the constructor looks up both
 * text views once, and bindCourse writes the two counts as text on every bind, so a reused holder
 * always reflects the latest course.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course

class CourseStatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var textViewUserCount: TextView
    private lateinit var textViewViewCount: TextView

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View?) {
        textViewUserCount = rootView!!.findViewById(R.id.textView_user_count)
        textViewViewCount = rootView.findViewById(R.id.textView_viewCount)
    }

    public fun bindCourse(course: Course) {
        textViewUserCount.text = "" + course.usersCount
        textViewViewCount.text = "" + course.viewsCount
    }


}
