/*
 * Binds a single action row that asks the course overview fragment to show the course content when
 * tapped. The fragment arrives as the item's payload, not in its options.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenOverviewFragment

class ScrollNextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var relativeHolder: RelativeLayout? = null
    private var textViewAction: TextView? = null
    private fun bindViews(rootView: View) {
        textViewAction = rootView.findViewById<View>(R.id.textView_action) as TextView?
        relativeHolder = rootView.findViewById(R.id.relative_holder)
    }

    fun bindCourseOverview(iwRecyclerItem: IWRecyclerItem) {
        val fragment = iwRecyclerItem.item as CourseShowScreenOverviewFragment
        // The label is fixed text, so only the click target changes between binds.
        textViewAction!!.setText("Show content")
        // Each bind replaces the previous listener, so the row calls only the fragment bound last.
        relativeHolder!!.setOnClickListener {
            fragment.onShowContentClicked()
        }
    }

    init {
        bindViews(itemView)
    }
}
