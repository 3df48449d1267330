/*
 * Feeds the course screen's dashboard list. Each IWRecyclerItem's itemType is turned into one of
 * the integer view types in the companion object, RecyclerView builds a holder for each view type
 * from the matching layout, and binding casts the item's payload to what that holder expects. The
 * three overrides must agree: getItemViewType picks the key, onCreateViewHolder builds the holder
 * for that key, and onBindViewHolder works out the key again to choose its cast and bind call.
 * Several item kinds share the space layout, and the list and activity are held by reference and
 * read on every call.
 */
package `in`.nortafen.android.screens.course_show_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.viewholders.CollectionStatusViewHolder
import `in`.nortafen.android.viewholders.CommonHeaderViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.CourseReportSummaryViewHolder
import `in`.nortafen.android.viewholders.CourseStatsViewHolder
import `in`.nortafen.android.viewholders.CourseTileViewHolder
import `in`.nortafen.android.viewholders.IndexNormalItemViewHolder
import `in`.nortafen.android.viewholders.IndexSectionViewHolder
import `in`.nortafen.android.viewholders.SelfRatingViewHolder

class CourseShowScreenDashboardFragmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var mContext: Context
    /**
     * Both the list and its entries may be null, but every read asserts them non-null, so a null
     * list or a null entry at a used position throws. getItemCount reads this field on each call,
     * so assigning a new list changes the contents, though RecyclerView only redraws after a
     * notify call.
     */
    var recyclerItems: List<IWRecyclerItem?>?
    private val inflater: LayoutInflater
    private var courseShowScreenActivity: CourseShowScreenActivity

    constructor(mContext: Context, courseShowScreenActivity: CourseShowScreenActivity, recyclerItems: List<IWRecyclerItem?>?) {
        this.mContext = mContext
        this.courseShowScreenActivity = courseShowScreenActivity
        this.recyclerItems = recyclerItems
        // Made once from mContext and reused for every holder, so each layout is inflated against
        // that context.
        inflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types without a holder here fail on the non-null assertion below
        val holder: RecyclerView.ViewHolder? = when (viewType) {
            TYPE_SPACE, TYPE_TAGS, TYPE_TOP_LEARNER, TYPE_LEARNER_LIST -> {
                val spaceView: View = inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                CommonSpaceViewHolder(spaceView)
            }
            TYPE_SECTION -> {
                val sectionIndexEntryView: View = inflater.inflate(R.layout.layout_index_section_item, parent, false)
                IndexSectionViewHolder(sectionIndexEntryView)
            }
            TYPE_ITEM -> {
                val itemEntryView: View = inflater.inflate(R.layout.layout_index_normal_item, parent, false)
                IndexNormalItemViewHolder(itemEntryView)
            }
            TYPE_HEADER -> {
                val cardEntryView: View = inflater.inflate(R.layout.layout_full_span_header, parent, false)
                CommonHeaderViewHolder(cardEntryView)
            }
            TYPE_LOADING -> {
                val loadingEntryView: View = inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                CommonLoadingViewHolder(loadingEntryView)
            }
            TYPE_COURSE -> {
                val sectionIndexEntryView: View = inflater.inflate(R.layout.layout_recycler_course_tile, parent, false)
                CourseTileViewHolder(sectionIndexEntryView)
            }
            TYPE_COURSE_STATS -> {
                val sectionIndexEntryView: View = inflater.inflate(R.layout.layout_course_stats, parent, false)
                CourseStatsViewHolder(sectionIndexEntryView)
            }
            TYPE_COLLECTION_STATUS -> {
                val sectionIndexEntryView: View = inflater.inflate(R.layout.layout_collection_status, parent, false)
                CollectionStatusViewHolder(sectionIndexEntryView, null)
            }
            TYPE_SELF_RATING -> {
                val sectionIndexEntryView: View = inflater.inflate(R.layout.layout_self_rate, parent, false)
                SelfRatingViewHolder(sectionIndexEntryView)
            }
            TYPE_COURSE_REPORT_SUMMARY -> {
                val sectionIndexEntryView: View = inflater.inflate(R.layout.layout_course_report_summary, parent, false)
                CourseReportSummaryViewHolder(sectionIndexEntryView)
            }
            else -> null
        }
        // TYPE_TAGS, TYPE_TOP_LEARNER and TYPE_LEARNER_LIST share the space row above.
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again from the item at position, not read from the holder.
        // The item kind and payload must still match the holder onCreateViewHolder built, or the
        // holder cast throws ClassCastException. Only six types are bound here, and rows of any
        // other type keep the layout as inflated.
        when (getItemViewType(position)) {
            TYPE_COLLECTION_STATUS -> {
                (holder as CollectionStatusViewHolder).bindCollectionIndex(mContext, recyclerItems!![position]!!.item as Int)
            }
            TYPE_COURSE_STATS -> {
                (holder as CourseStatsViewHolder).bindCourse(recyclerItems!![position]!!.item as Course)
            }
            TYPE_COURSE_REPORT_SUMMARY -> {
                (holder as CourseReportSummaryViewHolder).bindCourseInDashBoard(this.courseShowScreenActivity, recyclerItems!![position]!!.item as Course)
            }
            TYPE_SELF_RATING -> {
                (holder as SelfRatingViewHolder).bindIWItem(mContext, recyclerItems!![position])
            }
            TYPE_HEADER -> {
                (holder as CommonHeaderViewHolder).setHeader(recyclerItems!![position]!!.item as String)
            }
            TYPE_COURSE -> {
                (holder as CourseTileViewHolder).attachCourse(mContext, recyclerItems!![position]!!.item as Course)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each item kind maps to one view type. For example, COURSE_TAGS gives 6 and TOP_LEARNERS
        // gives 8, and onCreateViewHolder serves both with the space layout. Any kind not listed
        // falls back to TYPE_SPACE.
        return when (recyclerItems!![position]!!.itemType) {
            IWRecyclerItem.ItemType.INDEX_SECTION -> TYPE_SECTION
            IWRecyclerItem.ItemType.INDEX_NORMAL_ITEM -> TYPE_ITEM
            IWRecyclerItem.ItemType.FULL_SPAN_HEADER -> TYPE_HEADER
            IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_LOADING
            IWRecyclerItem.ItemType.COURSE_TAGS -> TYPE_TAGS
            IWRecyclerItem.ItemType.SPACE -> TYPE_SPACE
            IWRecyclerItem.ItemType.RELATED_COURSE -> TYPE_COURSE
            IWRecyclerItem.ItemType.TOP_LEARNERS -> TYPE_TOP_LEARNER
            IWRecyclerItem.ItemType.LEARNER_LIST -> TYPE_LEARNER_LIST
            IWRecyclerItem.ItemType.COLLECTION_STATUS_CARD -> TYPE_COLLECTION_STATUS
            IWRecyclerItem.ItemType.COURSE_STATS -> TYPE_COURSE_STATS
            IWRecyclerItem.ItemType.SELF_RATING -> TYPE_SELF_RATING
            IWRecyclerItem.ItemType.COURSE_REPORT_SUMMARY -> TYPE_COURSE_REPORT_SUMMARY
            else -> TYPE_SPACE
        }
    }

    override fun getItemCount(): Int {
        // Throws NullPointerException when recyclerItems is null, while an empty list gives 0
        // rows.
        return recyclerItems!!.size
    }

    /**
     * RecyclerView pools holders by these keys, so two kinds that need different holders must
     * never share a value. TYPE_LEARNER_LIST is private, while the others can be read from
     * outside.
     */
    companion object{
        const val TYPE_COURSE_STATS = 10
        const val TYPE_COURSE_REPORT_SUMMARY = 11
        const val TYPE_SELF_RATING = 12
        const val TYPE_COLLECTION_STATUS = 13
        const val TYPE_COURSE = 7
        const val TYPE_HEADER = 3
        const val TYPE_LOADING = 4
        const val TYPE_SPACE = 0
        const val TYPE_SECTION = 1
        const val TYPE_ITEM = 2
        const val TYPE_TAGS = 6
        const val TYPE_TOP_LEARNER = 8
        private const val TYPE_LEARNER_LIST = 9
    }
}
