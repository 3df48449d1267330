/*
 * Builds the rows of a course's content index from a list of IWRecyclerItem entries: section rows,
 * normal index items, full-span headers, a loading indicator, related course tiles and a
 * course-finish link. Tag and top-learner rows are drawn as empty spacers. getItemViewType turns
 * each entry's itemType into an int constant, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts each holder and hands it the entry or its typed payload. Section, normal
 * and finish rows also get the parent fragment. The list is nullable, but every method reads it
 * through !!, so it must be set before the RecyclerView queries the adapter.
 */
package `in`.nortafen.android.screens.course_show_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.viewholders.CommonHeaderViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.CourseTileViewHolder
import `in`.nortafen.android.viewholders.FinishCourseLinkViewHolder
import `in`.nortafen.android.viewholders.IndexNormalItemViewHolder
import `in`.nortafen.android.viewholders.IndexSectionViewHolder

class CourseScreenContentIndexFragmentAdapter(
    var mContext: Context,
    /*reference of parent*/
    private var courseScreenContentIndexFragment: CourseScreenContentIndexFragment,
    /*data wrap*/
    var recyclerItems: List<IWRecyclerItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Created once from the constructor's context; a later change to mContext does not reach it.
     */
    private val inflater = LayoutInflater.from(mContext)


    /**
     * Only the view types listed here can be created, with tag and top-learner rows shown as
     * spacers; any other value falls to null and the trailing !! throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SPACE, TYPE_TAGS, TYPE_TOP_LEARNER -> {
                val spaceView = inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                CommonSpaceViewHolder(spaceView)
            }
            TYPE_SECTION -> {
                val sectionView = inflater.inflate(R.layout.layout_index_section_item, parent, false)
                IndexSectionViewHolder(sectionView)
            }
            TYPE_ITEM -> {
                val sectionView = inflater.inflate(R.layout.layout_index_normal_item, parent, false)
                IndexNormalItemViewHolder(sectionView)
            }
            TYPE_HEADER -> {
                val headerView = inflater.inflate(R.layout.layout_full_span_header, parent, false)
                CommonHeaderViewHolder(headerView)
            }
            TYPE_LOADING -> {
                val loadingView = inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                CommonLoadingViewHolder(loadingView)
            }
            TYPE_COURSE -> {
                val courseTileView = inflater.inflate(R.layout.layout_recycler_course_tile, parent, false)
                CourseTileViewHolder(courseTileView)
            }
            TYPE_COURSE_FINISH -> {
                val finishView = inflater.inflate(R.layout.course_player_screen_finish_item, parent, false)
                FinishCourseLinkViewHolder(finishView)
            }
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Calling getItemViewType again here means each branch sees the same mapping used when the
        // holder was created, so the casts below line up.
        when (getItemViewType(position.toInt())) {
            TYPE_SECTION -> {
                val indexSectionHolder = holder as IndexSectionViewHolder
                // A section row's item must be a Section, or the cast throws ClassCastException.
                indexSectionHolder.attachSection(mContext, recyclerItems!![position].item as Section, courseScreenContentIndexFragment)
            }
            TYPE_ITEM -> {
                val indexNormalItemHolder = holder as IndexNormalItemViewHolder
                // Normal items get the whole entry rather than only its payload, so the holder can
                // read whatever it needs from the wrapper.
                indexNormalItemHolder.attachIWItem(mContext, courseScreenContentIndexFragment, recyclerItems!![position])
            }
            TYPE_HEADER -> {
                val headerHolder = holder as CommonHeaderViewHolder
                // A header's payload is the header text itself, so it must be a String.
                headerHolder.setHeader(recyclerItems!![position].item as String)
            }
            TYPE_COURSE -> {
                val courseTileHolder = holder as CourseTileViewHolder
                // Related-course rows carry a Course payload.
                courseTileHolder.attachCourse(mContext, recyclerItems!![position].item as Course)
            }
            TYPE_COURSE_FINISH -> {
                val finishLinkHolder = holder as FinishCourseLinkViewHolder
                finishLinkHolder.bindCourseInIndex(mContext, courseScreenContentIndexFragment, recyclerItems!![position.toInt()])
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Any item type missing from this list becomes TYPE_SPACE. For example, RELATED_COURSE
        // maps to 7, which gives a CourseTileViewHolder bound with the entry's Course.
        return when (recyclerItems!![position].itemType) {
            IWRecyclerItem.ItemType.INDEX_SECTION -> TYPE_SECTION
            IWRecyclerItem.ItemType.INDEX_NORMAL_ITEM -> TYPE_ITEM
            IWRecyclerItem.ItemType.FULL_SPAN_HEADER -> TYPE_HEADER
            IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_LOADING
            IWRecyclerItem.ItemType.COURSE_TAGS -> TYPE_TAGS
            IWRecyclerItem.ItemType.RELATED_COURSE -> TYPE_COURSE
            IWRecyclerItem.ItemType.TOP_LEARNERS -> TYPE_TOP_LEARNER
            IWRecyclerItem.ItemType.COURSE_FINISH_LINK -> TYPE_COURSE_FINISH
            else -> TYPE_SPACE
        }
    }

    override fun getItemCount(): Int {
        return recyclerItems!!.size
    }

    companion object {

        /**
         * These values are view-type keys for holder reuse, so they must stay distinct. The tag
         * and top-learner types have their own keys even though they are drawn as spacers.
         */
        const val TYPE_SPACE = 0
        const val TYPE_SECTION = 1
        const val TYPE_ITEM = 2
        const val TYPE_HEADER = 3
        const val TYPE_LOADING = 4
        const val TYPE_TAGS = 6
        const val TYPE_COURSE = 7
        const val TYPE_TOP_LEARNER = 8
        const val TYPE_COURSE_FINISH = 9


    }

}
