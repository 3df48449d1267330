/*
 * Shows a collection's dashboard as a list built from IWRecyclerItem entries. getItemViewType
 * turns each entry's itemType into one of the integer view types in the companion object.
 * onCreateViewHolder then inflates the layout for that type and wraps it in the matching holder,
 * and onBindViewHolder hands the entry's payload to the header, self-rating, collection-status and
 * course holders. Several item types share the blank space layout, and so do null entries and
 * unmapped types. The context and list come in through the constructor, and the activity is passed
 * on only to the collection status holder.
 */
package `in`.nortafen.android.screens.collection_show_screen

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
import `in`.nortafen.android.viewholders.CourseTileViewHolder
import `in`.nortafen.android.viewholders.IndexNormalItemViewHolder
import `in`.nortafen.android.viewholders.IndexSectionViewHolder
import `in`.nortafen.android.viewholders.SelfRatingViewHolder

class CollectionShowScreenDashboardFragmentAdapter
(
    var mContext: Context?,
    private var recyclerItems: List<IWRecyclerItem?>?,
    private var collectionShowScreenActivity: CollectionShowScreenActivity?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // The inflater is taken from mContext once, when the adapter is built, so a usable context
    // must be supplied at construction.
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    companion object {
        // These values are only keys shared between getItemViewType and onCreateViewHolder, so
        // each one that maps to its own layout must stay distinct from the others.
        const val TYPE_SPACE = 0
        const val TYPE_SECTION = 1
        const val TYPE_ITEM = 2
        const val TYPE_HEADER = 3
        const val TYPE_LOADING = 4
        const val TYPE_COURSE = 7
        const val TYPE_TOP_LEARNER = 8
        private const val TYPE_LEARNER_LIST = 9
        const val TYPE_TAGS = 6
        // Distinct from TYPE_LEARNER_LIST, as RecyclerView pools holders by view type.
        const val TYPE_SELF_RATING = 12
        const val TYPE_COLLECTION_STATUS = 10
    }

    // Every type that getItemViewType returns needs a branch here; a view type with no branch
    // leaves the holder null.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var itemViewHolder: RecyclerView.ViewHolder? =
            null
        when (viewType) {
            // These four types all get the blank space layout and CommonSpaceViewHolder, and
            // onBindViewHolder binds nothing for them, so tags, top learners and learner lists
            // take up spacing only.
            TYPE_SPACE, TYPE_TAGS, TYPE_TOP_LEARNER, TYPE_LEARNER_LIST -> {
                val viewSpace: View = inflater.inflate(
                    R.layout.learnapt_recycler_space,
                    parent,
                    false
                )
                itemViewHolder =
                    CommonSpaceViewHolder(
                        viewSpace
                    )
            }
            TYPE_SECTION -> {
                val sectionView: View = inflater.inflate(
                    R.layout.layout_index_section_item,
                    parent,
                    false
                )
                itemViewHolder =  IndexSectionViewHolder(
                    sectionView
                )
            }
            TYPE_ITEM -> {
                val normalItemView: View = inflater.inflate(
                    R.layout.layout_index_normal_item,
                    parent,
                    false
                )
                itemViewHolder =
                    IndexNormalItemViewHolder(
                        normalItemView
                    )
            }
            TYPE_HEADER -> {
                val v = inflater.inflate(
                    R.layout.layout_full_span_header,
                    parent, false
                )
                itemViewHolder =
                    CommonHeaderViewHolder(v)
            }
            TYPE_COURSE -> {
                val viewCourse = inflater.inflate(
                    R.layout.layout_recycler_course_tile, parent, false
                )
                itemViewHolder =  CourseTileViewHolder(
                    viewCourse
                )
            }
            TYPE_SELF_RATING -> {
                val selfRatingView = inflater.inflate(
                    R.layout.layout_self_rate, parent, false
                )
                itemViewHolder =  SelfRatingViewHolder(
                    selfRatingView
                )
            }
            TYPE_COLLECTION_STATUS ->{
                val collectionStatusCardView = inflater.inflate(
                    R.layout.layout_collection_status,
                    parent,
                    false,
                )
                // This is the only holder that receives the activity reference, passed through
                // unchanged from the constructor.
                itemViewHolder =  CollectionStatusViewHolder(collectionStatusCardView,collectionShowScreenActivity)
            }
            TYPE_LOADING -> {
                val viewTypeLoading: View = inflater.inflate(
                    R.layout.item_common_loading_symbol,
                    parent,
                    false
                )
                itemViewHolder =  CommonLoadingViewHolder(
                    viewTypeLoading
                )
            }
        }
        // If viewType matched no branch, this assertion throws a NullPointerException instead of
        // returning an empty holder.
        return itemViewHolder!!
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The type is worked out again from the current position, so each cast below relies on
        // RecyclerView handing over a holder that was created for that same type.
        val itemViewType = getItemViewType(position)
        // The section, item, loading and space types fall through with nothing bound, so their
        // holders show the inflated layout as it is.
        when (itemViewType) {
            TYPE_HEADER -> {
                val headerHolder = holder as CommonHeaderViewHolder
                val data = recyclerItems?.get(position)?.item
                // The header payload must be a String; a null or non-String payload fails this
                // cast.
                headerHolder.setHeader(data as String)
            }
            TYPE_SELF_RATING -> {
                val selfRatingHolder = holder as SelfRatingViewHolder
                val recyclerItem = recyclerItems?.get(position)
                // This holder gets the whole recycler item rather than its payload, and the
                // context is passed without a null check.
                selfRatingHolder.bindIWItem(mContext, recyclerItem)

            }
            TYPE_COLLECTION_STATUS ->{
                val collectionStatusHolder = holder as CollectionStatusViewHolder
                val data = recyclerItems?.get(position)?.item
                // The payload here must be an Int collection index, and the context is asserted
                // non-null, so a null context throws at bind time.
                collectionStatusHolder.bindCollectionIndex(mContext!!, data as Int)

            }
            TYPE_COURSE -> {
                val courseTileHolder = holder as CourseTileViewHolder
                val course = recyclerItems?.get(position)?.item
                // The payload must be a Course, otherwise the cast throws before attachCourse
                // runs.
                courseTileHolder.attachCourse(
                    mContext, course as Course
                )
            }
        }
    }

    // A missing list or item falls back to the space type
    override fun getItemViewType(position: Int): Int = when (recyclerItems?.get(position)?.itemType) {
        // Example: an entry with itemType COURSE_TAGS maps to TYPE_TAGS (6), so it gets a
        // CommonSpaceViewHolder. An entry whose itemType is not listed gets TYPE_SPACE (0).
        IWRecyclerItem.ItemType.INDEX_SECTION -> TYPE_SECTION
        IWRecyclerItem.ItemType.INDEX_NORMAL_ITEM -> TYPE_ITEM
        IWRecyclerItem.ItemType.FULL_SPAN_HEADER -> TYPE_HEADER
        IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_LOADING
        IWRecyclerItem.ItemType.COURSE_TAGS -> TYPE_TAGS
        IWRecyclerItem.ItemType.TOP_LEARNERS -> TYPE_TOP_LEARNER
        IWRecyclerItem.ItemType.LEARNER_LIST -> TYPE_LEARNER_LIST
        IWRecyclerItem.ItemType.SELF_RATING -> TYPE_SELF_RATING
        IWRecyclerItem.ItemType.COLLECTION_STATUS_CARD -> TYPE_COLLECTION_STATUS
        else -> TYPE_SPACE
    }

    override fun getItemCount(): Int {
        // This asserts that the list is non-null, so the adapter must be built with a list. Null
        // entries inside that list are still allowed and map to the space type.
        return recyclerItems!!.size
    }
}
