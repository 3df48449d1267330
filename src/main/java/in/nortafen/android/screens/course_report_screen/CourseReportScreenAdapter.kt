/*
 * Turns a list of IWRecyclerItem entries into the rows of a course report: spacers, a course
 * summary, section headers and normal report items. getItemViewType maps each entry's itemType to
 * one of four int constants. onCreateViewHolder inflates a layout and view holder for that
 * constant, and onBindViewHolder casts the holder back and feeds it the entry or its payload. The
 * report activity reference is shared with summary and normal-item holders.
 */
package `in`.nortafen.android.screens.course_report_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.CourseReportSummaryViewHolder
import `in`.nortafen.android.viewholders.ReportHeaderViewHolder
import `in`.nortafen.android.viewholders.ReportNormalItemViewHolder

class CourseReportScreenAdapter(
    var mContext: Context,
    private var courseReport: CourseReportScreenActivity?,
    var recyclerItems: List<IWRecyclerItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the constructor's context, so assigning a new mContext later does not change
     * the inflater.
     */
    private val inflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch must match a value that getItemViewType can return, since RecyclerView
        // passes that value back here as viewType.
        return when (viewType) {
            TYPE_SPACE -> {
                val spaceView = inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                CommonSpaceViewHolder(spaceView)
            }
            TYPE_COURSE_REPORT_SUMMARY -> {
                val summaryView = inflater.inflate(R.layout.layout_course_report_summary, parent, false)
                CourseReportSummaryViewHolder(summaryView)
            }
            TYPE_NORMAL_ITEM -> {
                val normalView = inflater.inflate(R.layout.layout_report_normal_item, parent, false)
                ReportNormalItemViewHolder(normalView)
            }
            TYPE_HEADER -> {
                val headerView = inflater.inflate(R.layout.layout_report_header_item, parent, false)
                ReportHeaderViewHolder(headerView)
            }
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Space rows have no branch and get no binding, since their layout shows nothing from the
        // item.
        when (getItemViewType(position)) {
            TYPE_COURSE_REPORT_SUMMARY -> {
                val summaryHolder = holder as CourseReportSummaryViewHolder
                // The entry's item must be a Course, or the cast throws ClassCastException.
                summaryHolder.bindCourseInReport(courseReport, recyclerItems[position].item as Course)
            }
            TYPE_NORMAL_ITEM -> {
                val normalHolder = holder as ReportNormalItemViewHolder
                normalHolder.attachIWItem(mContext, courseReport!!, recyclerItems[position])
            }
            TYPE_HEADER -> {
                val headerHolder = holder as ReportHeaderViewHolder
                headerHolder.attachIWItem(recyclerItems[position])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null itemType, SPACE and any type not listed all become TYPE_SPACE. For example, an
        // entry typed COURSE_REPORT_HEADER yields 3 and gets a ReportHeaderViewHolder.
        return when (recyclerItems[position].itemType) {
            null -> TYPE_SPACE
            IWRecyclerItem.ItemType.SPACE -> TYPE_SPACE
            IWRecyclerItem.ItemType.COURSE_REPORT_SUMMARY -> TYPE_COURSE_REPORT_SUMMARY
            IWRecyclerItem.ItemType.COURSE_REPORT_NORMAL_ITEM -> TYPE_NORMAL_ITEM
            IWRecyclerItem.ItemType.COURSE_REPORT_HEADER -> TYPE_HEADER
            else -> TYPE_SPACE
        }
    }

    override fun getItemCount(): Int {
        return recyclerItems.size
    }

    /**
     * The values must stay distinct, because RecyclerView pools and reuses holders by view type.
     */
    companion object {
        const val TYPE_SPACE = 0
        const val TYPE_COURSE_REPORT_SUMMARY = 1
        const val TYPE_NORMAL_ITEM = 2
        const val TYPE_HEADER = 3
    }
}
