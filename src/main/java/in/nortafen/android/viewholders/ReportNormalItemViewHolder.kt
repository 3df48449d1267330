/*
 * Binds one item row of a course report: its title, a completion marker and a card style that
 * depends on whether it is the last row. Whether it is last comes from the recycler item's first
 * option. A tap on the row goes to the report activity's item handler.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_report_screen.CourseReportScreenActivity

class ReportNormalItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var textViewTitle: TextView? = null
    private var relativeItemHolder: RelativeLayout? = null
    var rootView: View? = null
    var divider: View? = null
    private var imageViewCompletionBG: ImageView? = null
    private fun bindViews(rootView: View) {
        relativeItemHolder = rootView.findViewById<View>(R.id.relative_reportNormalItemHolder) as RelativeLayout?
        textViewTitle = rootView.findViewById<View>(R.id.textView_title) as TextView?
        divider = rootView.findViewById(R.id.divider)
        imageViewCompletionBG = rootView.findViewById<View>(R.id.imageView_completion_bg) as ImageView?
    }

    fun attachIWItem(context: Context, courseReport: CourseReportScreenActivity, iwItem: IWRecyclerItem) {
        val item: Item = iwItem.item as Item
        // With missing or empty options, isLast stays false and the row gets the middle card.
        val optionSize: Int = if (iwItem.options != null) iwItem.options!!.size else 0
        var isLast = false
        if (optionSize > 0) {
            // If the first option is not a Boolean, the cast throws, the trace is printed and the
            // row is styled as a middle card.
            try {
                isLast = iwItem.options!![0] as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // the first option flags the last item, which gets the bottom card border
        if (isLast) {
            relativeItemHolder!!.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.iw_bottom_card,
                    null
                )
            )
            divider!!.visibility = View.GONE
        } else {
            // Both branches set the background and the divider because a recycled row may still
            // carry the other style.
            relativeItemHolder!!.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.iw_middle_card,
                    null
                )
            )
            divider!!.visibility = View.VISIBLE
        }
        textViewTitle!!.text = item.itemTitleText
        if (item.isCompleted) {
            imageViewCompletionBG!!.visibility = View.VISIBLE
        } else {
            // INVISIBLE, unlike GONE, keeps the marker's space in the layout.
            imageViewCompletionBG!!.visibility = View.INVISIBLE
        }
        relativeItemHolder!!.setOnClickListener { courseReport.onItemClicked(item) }
    }

    init {
        bindViews(itemView)
    }
}
