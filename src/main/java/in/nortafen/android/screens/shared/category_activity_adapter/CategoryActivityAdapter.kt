package `in`.nortafen.android.screens.shared.category_activity_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.viewholders.CardEndViewHolder
import `in`.nortafen.android.viewholders.CategoryHeaderViewHolder
import `in`.nortafen.android.viewholders.CategoryListItemViewHolder
import `in`.nortafen.android.viewholders.CollectionViewHolder
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonCardTitleViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.CourseCategoryViewHolder
import `in`.nortafen.android.viewholders.CoursesCollectionsScrollerViewHolder

/*
* This class is the Adapter to be used by the CategoryActivity
* This is a RecyclerView showing category headers, category list tiles, collection and course tiles and other items
* For each there is a different view holder
*/

class CategoryActivityAdapter(
    var context: Context,
    var recyclerItems: List<IWRecyclerItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once from the adapter's context and reused for every onCreateViewHolder call.
     */
    var inflater: LayoutInflater = LayoutInflater.from(context)

    // Each view has its own view type to help differentiate between them when choosing the view holder
    // TYPE_SECTION refers to the section headers within the list
    // The COLLECTION, COURSE and CATEGORY refer to the various list tiles for their entity types

    companion object {
        // Blank space view
        const val TYPE_BLANK = 0

        // The values only need to be distinct. The gaps between them carry no meaning to
        // RecyclerView.
        const val TYPE_SECTION = 2
        const val TYPE_CATEGORY = 3
        const val TYPE_COLLECTION = 4
        const val TYPE_COURSE = 5

        // Common Ack
        const val TYPE_ACK = 6

        // Loading Symbol
        const val TYPE_LOADING = 7

        // Card End
        const val TYPE_CARD_END = 9

        // Explore recycler scroller
        const val TYPE_COURSE_COLLECTION_SCROLLER = 12

        // Common card title
        const val TYPE_STANDALONE_CARD_HEADER = 14

        const val TYPE_EDUCATOR_CATEGORY = 15


    }


    // This function helps to classify various differing view holder types using the TYPE_ constants declared above

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stays null unless one of the branches below matches viewType.
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_CATEGORY -> {
                viewHolder = CategoryListItemViewHolder(inflater.inflate(R.layout.layout_category_list_item, parent, false))
            }
            TYPE_COLLECTION -> {
                viewHolder = CollectionViewHolder(inflater.inflate(R.layout.layout_collection_tile, parent, false))
            }
            TYPE_COURSE -> {
                viewHolder = CourseCategoryViewHolder(inflater.inflate(R.layout.layout_recycler_course_tile, parent, false))
            }
            TYPE_SECTION -> {
                viewHolder = CategoryHeaderViewHolder(inflater.inflate(R.layout.layout_full_span_category_header, parent, false))
            }
            TYPE_BLANK -> {
                viewHolder = CommonSpaceViewHolder(inflater.inflate(R.layout.learnapt_recycler_space, parent, false))
            }
            TYPE_STANDALONE_CARD_HEADER -> {
                viewHolder = CommonCardTitleViewHolder(inflater.inflate(R.layout.layout_standalone_card_header, parent, false))
            }
            TYPE_COURSE_COLLECTION_SCROLLER -> {
                viewHolder = CoursesCollectionsScrollerViewHolder(inflater.inflate(R.layout.layout_explore_recycler_scroller, parent, false))
            }
            TYPE_CARD_END -> {
                viewHolder = CardEndViewHolder(inflater.inflate(R.layout.layout_bottomcard_holder, parent, false))
            }
            TYPE_ACK -> {
                viewHolder = CommonAckViewHolder(inflater.inflate(R.layout.layout_card_ack, parent, false))
            }
            TYPE_LOADING -> {
                viewHolder = CommonLoadingViewHolder(inflater.inflate(R.layout.item_common_loading_symbol, parent, false))
            }
            TYPE_EDUCATOR_CATEGORY -> {
                viewHolder = CategoryListItemViewHolder(inflater.inflate(R.layout.layout_category_list_item, parent, false))
            }
        }

        // Every value that getItemViewType can return must have a branch above. Otherwise this
        // line throws a NullPointerException.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the same position, so each cast below matches the holder
        // that onCreateViewHolder made for that type.
        val t = getItemViewType(position)

        // Bind the relevant view according to its ViewHolder type
        when (t) {
            // TYPE_BLANK, TYPE_LOADING and TYPE_CARD_END have no branch here, so their views stay
            // exactly as inflated.
            TYPE_CATEGORY -> {
                // The holder receives the whole IWRecyclerItem, not just its item payload.
                val holder = holder as CategoryListItemViewHolder
                holder.attachCategory(context, recyclerItems[position])
            }
            TYPE_COLLECTION -> {
                val holder = holder as CollectionViewHolder
                // The item of a COLLECTION_TILE entry must be a Collection, or this cast throws
                // ClassCastException.
                holder.attachCollection(context, recyclerItems[position].item as Collection)
            }
            TYPE_COURSE -> {
                val holder = holder as CourseCategoryViewHolder
                // The item of a CATEGORY_COURSE_TILE entry must be a Course, or this cast throws
                // ClassCastException.
                holder.attachCourse(context, recyclerItems[position].item as Course)
            }
            TYPE_SECTION -> {
                val holder = holder as CategoryHeaderViewHolder
                holder.attachIWItem(context, recyclerItems[position])
            }
            TYPE_STANDALONE_CARD_HEADER -> {
                val holder = holder as CommonCardTitleViewHolder
                // The item of a STANDALONE_CARD_HEADER entry must be a CommonCardTitleOption.
                holder.bind(context, recyclerItems[position].item as CommonCardTitleOption)
            }
            TYPE_COURSE_COLLECTION_SCROLLER -> {
                val holder = holder as CoursesCollectionsScrollerViewHolder
                holder.bindIWItem(context, recyclerItems[position])
            }
            TYPE_ACK -> {
                val holder = holder as CommonAckViewHolder
                // The item of a CARD_ACK entry must be a String, which is shown as the
                // acknowledgement text.
                holder.setAcknowledgement(recyclerItems[position].item as String)
            }

        }
    }

    // It uses the number of items within the list to determine the amount of views in the recycler
    // Along with that the view holder also iterates through each item within the list and shows the various views
    // Hence the number of scrollable items to be shown is simply the size of the list given
    override fun getItemCount(): Int {
        // An empty list shows nothing. Changing recyclerItems does not refresh the view unless the
        // adapter is notified.
        return recyclerItems.size
    }

    // The itemViewType is used to obtain the constants for the different view types for the recycler view
    // This helps to have multiple view types within the same list
    override fun getItemViewType(position: Int): Int {
        // Each position maps to exactly one TYPE_ constant, which both onCreateViewHolder and
        // onBindViewHolder then switch on. Any item type not listed falls to else and is drawn as
        // a blank space.
        return when (recyclerItems[position].itemType) {
            IWRecyclerItem.ItemType.CATEGORY_SECTION -> TYPE_SECTION

            IWRecyclerItem.ItemType.CATEGORY_LIST_ITEM -> TYPE_CATEGORY

            IWRecyclerItem.ItemType.CARD_ACK -> TYPE_ACK

            IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_LOADING

            IWRecyclerItem.ItemType.COLLECTION_TILE -> TYPE_COLLECTION

            IWRecyclerItem.ItemType.CATEGORY_COURSE_TILE -> TYPE_COURSE

            IWRecyclerItem.ItemType.CARD_END -> TYPE_CARD_END

            IWRecyclerItem.ItemType.COURSES_COLLECTIONS_SCROLLER -> TYPE_COURSE_COLLECTION_SCROLLER

            IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER -> TYPE_STANDALONE_CARD_HEADER

            else -> TYPE_BLANK

        }
    }
}
