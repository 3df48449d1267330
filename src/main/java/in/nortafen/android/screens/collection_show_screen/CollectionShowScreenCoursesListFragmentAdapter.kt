/*
 * Shows a collection's list of rows in a RecyclerView, with one layout and view holder for each
 * kind of row. getItemViewType turns each item's IWRecyclerItem.ItemType into an integer view
 * type. onCreateViewHolder inflates the matching layout for that integer, and onBindViewHolder
 * fills the holder from the same item. Only course, section, acknowledgement and scroller rows
 * receive item data; space, loading and card-end rows are bound with nothing.
 */
package `in`.nortafen.android.screens.collection_show_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.viewholders.CardEndViewHolder
import `in`.nortafen.android.viewholders.CategoryHeaderViewHolder
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.CourseListItemViewHolder
import `in`.nortafen.android.viewholders.CoursesCollectionsScrollerViewHolder

/**
 * The adapter keeps the list reference it was given and reads it on every call, so a caller that
 * changes the list must notify the adapter. The list and every item in it must be non-null
 * whenever the RecyclerView queries it.
 */
class CollectionShowScreenCoursesListFragmentAdapter(var context: Context?, private var iwRecyclerItemList: List<IWRecyclerItem?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The inflater is created once, from the context passed to the constructor, and is reused for
     * every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Each case must create the holder type that onBindViewHolder later casts to for the same
        // view type, or the cast fails at bind time.
        when (viewType) {
            TYPE_SPACE -> {
                val v: View = inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                holder = CommonSpaceViewHolder(v)
            }
            TYPE_LOADING -> {
                val v: View = inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                holder = CommonLoadingViewHolder(v)
            }
            TYPE_COURSE -> {
                val v: View = inflater.inflate(R.layout.layout_course_listitem, parent, false)
                holder = CourseListItemViewHolder(v)
            }
            TYPE_SECTION -> {
                val v: View = inflater.inflate(R.layout.layout_full_span_category_header, parent, false)
                holder = CategoryHeaderViewHolder(v)
            }
            TYPE_CARD_END -> {
                val v: View = inflater.inflate(R.layout.layout_bottomcard_holder, parent, false)
                holder = CardEndViewHolder(v)
            }
            TYPE_CARD_ACK -> {
                val v: View = inflater.inflate(R.layout.layout_card_ack, parent, false)
                holder = CommonAckViewHolder(v)
            }
            TYPE_COURSE_COLLECTION_SCROLLER -> {
                val v: View = inflater.inflate(R.layout.layout_explore_recycler_scroller, parent, false)
                holder = CoursesCollectionsScrollerViewHolder(v)
            }
            else -> {
                val v: View = inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                holder = CommonLoadingViewHolder(v)
            }
        }

        return holder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The type is worked out again from the item at this position, so the casts below match
        // the holder that onCreateViewHolder built for that type.
        val type: Int = getItemViewType(position)

        when (type) {
            TYPE_SPACE -> {
            }  // nothing
            TYPE_LOADING -> {
            }  // nothing
            // Course and section holders receive the context together with the whole item, not
            // just its payload.
            TYPE_COURSE -> (holder as CourseListItemViewHolder).attachIwItem(context, iwRecyclerItemList!![position]!!)
            TYPE_SECTION -> (holder as CategoryHeaderViewHolder).attachIWItem(context, iwRecyclerItemList!![position]!!)
            TYPE_CARD_END -> {
            } // nothing
            // For an acknowledgement row, the item's payload must be a String; any other payload
            // throws a ClassCastException here.
            TYPE_CARD_ACK -> (holder as CommonAckViewHolder).setAcknowledgement(iwRecyclerItemList!![position]!!.item as String)
            TYPE_COURSE_COLLECTION_SCROLLER -> {
                (holder as CoursesCollectionsScrollerViewHolder).bindIWItem(context, iwRecyclerItemList!![position]!!)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // A null list or a null item at this position throws here, before any mapping happens.
        val itemType: IWRecyclerItem.ItemType? = iwRecyclerItemList!![position]!!.itemType
        return when (itemType) {
            // For example, a CARD_ACK item maps to 6 and SPACE maps to 0.
            IWRecyclerItem.ItemType.COLLECTION_COURSE_LIST_ITEM -> TYPE_COURSE
            IWRecyclerItem.ItemType.CATEGORY_SECTION -> TYPE_SECTION
            IWRecyclerItem.ItemType.FULL_SPAN_HEADER -> TYPE_HEADER
            IWRecyclerItem.ItemType.CARD_END -> TYPE_CARD_END
            IWRecyclerItem.ItemType.SPACE -> TYPE_SPACE
            IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_LOADING
            IWRecyclerItem.ItemType.CARD_ACK -> TYPE_CARD_ACK
            IWRecyclerItem.ItemType.COURSES_COLLECTIONS_SCROLLER -> TYPE_COURSE_COLLECTION_SCROLLER
            // any other or missing item type is shown as space
            else -> TYPE_SPACE
        }

    }

    override fun getItemCount(): Int {
        // Throws if the list is null; an empty list shows no rows.
        return this.iwRecyclerItemList!!.size
    }

    companion object {

        /**
         * These integers are the RecyclerView view types, so each one must stay distinct.
         */
        const val TYPE_SPACE: Int = 0
        const val TYPE_COURSE: Int = 1
        const val TYPE_HEADER: Int = 2
        const val TYPE_LOADING: Int = 3
        const val TYPE_SECTION: Int = 4
        const val TYPE_CARD_END: Int = 5
        const val TYPE_CARD_ACK: Int = 6
        const val TYPE_COURSE_COLLECTION_SCROLLER = 7
    }

}
