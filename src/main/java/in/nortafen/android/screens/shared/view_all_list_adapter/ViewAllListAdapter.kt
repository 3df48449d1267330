/*
 * Renders a mixed list of IWRecyclerItem entries in a RecyclerView, with one row layout per item
 * kind. getItemViewType turns each item's itemType into one of the integer constants in the
 * companion object. onCreateViewHolder inflates the matching layout and holder for that constant,
 * and onBindViewHolder casts the holder back and hands it the item or its payload. recyclerItems
 * is read on every call, and it and its elements must be non-null whenever the RecyclerView asks
 * for counts, types or bindings. Binding any of the last ten positions also notifies the
 * scroll-end listener.
 */
package `in`.nortafen.android.screens.shared.view_all_list_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.CommonHomeItem
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.IWRecyclerItem.ItemType
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.viewholders.CategoryListItemViewHolder
import `in`.nortafen.android.viewholders.CollectionViewHolder
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonCardTitleViewHolder
import `in`.nortafen.android.viewholders.CommonHeaderViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.CourseTileViewHolder
import `in`.nortafen.android.viewholders.HomeCategoriesTileViewHolder
import `in`.nortafen.android.viewholders.NoSearchResultViewHolder

/**
 * context and recyclerItems are public vars, so a caller can swap the list, but RecyclerView only
 * picks up the change once the caller notifies the adapter.
 */
class ViewAllListAdapter(var context: Context, var recyclerItems: List<IWRecyclerItem?>?, private var mOnScrollEndReachedListener: OnScrollEndReachedListener?) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Built once from the constructor's context and reused by every branch of onCreateViewHolder
     * except the home categories tile.
     */
    private val inflater = LayoutInflater.from(context)


    /**
     * Each branch inflates with attachToRoot false, so parent only supplies layout parameters and
     * RecyclerView attaches the row itself. TYPE_CATEGORY and TYPE_EDUCATOR_CATEGORY build the
     * same holder from the same layout. TYPE_COURSE and TYPE_HOME_CATEGORIES_TILE inflate the same
     * layout but wrap it in different holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        when(viewType){
            TYPE_SPACE -> {
                val commonViewAll = inflater.inflate(R.layout.learnapt_recycler_space, parent,false)
                viewHolder = CommonSpaceViewHolder(commonViewAll)
            }

            TYPE_HEADER ->{
                val header = inflater.inflate(R.layout.layout_full_span_header, parent, false)
                viewHolder  = CommonHeaderViewHolder(header)
            }

            TYPE_LOADING -> {
                val loader = inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                viewHolder = CommonLoadingViewHolder(loader)
            }

            TYPE_ACK -> {
                val ack = inflater.inflate(R.layout.layout_card_ack, parent, false)
                viewHolder = CommonAckViewHolder(ack)
            }

            TYPE_STANDALONE_CARD_HEADER -> {
                val ack = inflater.inflate(R.layout.layout_standalone_card_header, parent, false)
                viewHolder = CommonCardTitleViewHolder(ack)
            }

            TYPE_CATEGORY -> {
                val category   = inflater.inflate(R.layout.layout_category_list_item, parent, false)
                viewHolder = CategoryListItemViewHolder(category)
            }

            TYPE_EDUCATOR_CATEGORY -> {
                val educatorCategory = inflater.inflate(R.layout.layout_category_list_item, parent, false)
                viewHolder = CategoryListItemViewHolder(educatorCategory)
            }

            TYPE_COURSE -> {
                val courseTile = inflater.inflate(R.layout.layout_view_all_category, parent, false)
                viewHolder = CourseTileViewHolder(courseTile)
            }

            TYPE_COLLECTION -> {
                val collection = inflater.inflate(R.layout.layout_collection_tile, parent, false)
                viewHolder = CollectionViewHolder(collection)
            }

            TYPE_NO_RESULT_ACK -> {
                val noResult = inflater.inflate(R.layout.layout_no_search_result, parent, false)
                viewHolder = NoSearchResultViewHolder(noResult)
            }

            TYPE_HOME_CATEGORIES_TILE -> {
                // Gets the inflater from the same context afresh instead of using the cached one,
                // which yields the same kind of view.
                val categoryContainer =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_view_all_category, parent, false)
                viewHolder = HomeCategoriesTileViewHolder(categoryContainer)
            }

            else -> {
                // Any view type without its own branch ends up here, including TYPE_EDUCATOR (10)
                // and TYPE_EVENTS (13) returned by getItemViewType, so those items show the
                // loading symbol.
                val loader = inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                viewHolder = CommonLoadingViewHolder(loader)
            }
        }

        return viewHolder
    }

    /**
     * The holder and item must agree with getItemViewType for the same position. Each cast assumes
     * the payload type, so an item whose item field holds another type throws ClassCastException.
     * TYPE_SPACE, TYPE_LOADING and the types that fall back to the loading layout have no branch
     * and stay as inflated.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 30 items, binding positions 20 through 29 calls the listener once per bind, so
        // scrolling through the tail or rebinding it calls it repeatedly. With ten or fewer items,
        // every bind calls it. A null listener is simply skipped.
        if (position >= recyclerItems!!.size - 10)
            (mOnScrollEndReachedListener)?.onScrollEndReached()

        when(getItemViewType(position)){
            TYPE_HEADER -> {
                val header = holder as CommonHeaderViewHolder?
                header!!.setHeader(recyclerItems!![position]!!.item as String)
            }

            TYPE_ACK -> {
                val ack = holder as CommonAckViewHolder?
                ack!!.setAcknowledgement(recyclerItems!![position]!!.item as String)
            }

            TYPE_STANDALONE_CARD_HEADER -> {
                val cardTitle = holder as CommonCardTitleViewHolder?
                cardTitle!!.bind(context, recyclerItems!![position]!!.item as CommonCardTitleOption)
            }

            TYPE_CATEGORY -> {
                val categoryViewHolder = holder as CategoryListItemViewHolder
                // Unlike most branches, this passes the whole IWRecyclerItem rather than its item
                // payload.
                categoryViewHolder.attachCategory(context, recyclerItems!![position]!!)
            }


            TYPE_COURSE -> {
                val courseTileViewHolder = holder as CourseTileViewHolder
                courseTileViewHolder.attachCourse(context, recyclerItems!![position]!!.item as Course)
            }

            TYPE_COLLECTION -> {
                val collectionViewHolder = holder as CollectionViewHolder
                collectionViewHolder.attachCollection(context, recyclerItems!![position]!!.item as Collection)
            }

            TYPE_NO_RESULT_ACK -> {
                val noSearchResultViewHolder = holder as NoSearchResultViewHolder
                // Also receives the whole IWRecyclerItem, not just its payload.
                noSearchResultViewHolder.bindIWItem(recyclerItems!![position]!!)
            }

            TYPE_HOME_CATEGORIES_TILE -> {
                val categoriesTileViewHolder = holder as HomeCategoriesTileViewHolder
                categoriesTileViewHolder.attachCourse(context, recyclerItems!![position]!!.item as CommonHomeItem)
            }
        }
    }

    /**
     * Any itemType not listed falls through to TYPE_SPACE and gets a space row. Throws if the list
     * or the item at this position is null.
     */
    override fun getItemViewType(position: Int): Int {
        val item = recyclerItems!![position]!!
        when(item.itemType){
            ItemType.CATEGORY_LIST_ITEM -> return TYPE_CATEGORY
            ItemType.FULL_SPAN_HEADER -> return TYPE_HEADER
            ItemType.MORE_LOADING -> return TYPE_LOADING
            ItemType.CARD_ACK -> return TYPE_ACK
            ItemType.COLLECTION_TILE -> return TYPE_COLLECTION
            ItemType.COURSE_TILE -> return TYPE_COURSE
            ItemType.STANDALONE_CARD_HEADER -> return TYPE_STANDALONE_CARD_HEADER
            ItemType.EDUCATOR -> return TYPE_EDUCATOR
            ItemType.NO_SEARCH_RESULT_ACK -> return TYPE_NO_RESULT_ACK
            ItemType.EVENT_TILE -> return TYPE_EVENTS
            ItemType.HOME_CATEGORIES_TILE -> return TYPE_HOME_CATEGORIES_TILE
            else -> {}
        }
        return TYPE_SPACE

    }

    override fun getItemCount(): Int {
        // Throws NullPointerException if recyclerItems is null, so a list must be set before the
        // RecyclerView first queries the adapter.
        return recyclerItems!!.size
    }

    /**
     * Called from onBindViewHolder when a row near the end of the list is bound, not from scroll
     * events.
     */
    interface OnScrollEndReachedListener {
        fun onScrollEndReached()
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. The values only need to be distinct from each other.
     */
    companion object {
        const val TYPE_SPACE = 0
        const val TYPE_HEADER = 1
        const val TYPE_LOADING = 2
        const val TYPE_ACK = 3
        const val TYPE_STANDALONE_CARD_HEADER = 4
        const val TYPE_CATEGORY = 5
        const val TYPE_COURSE = 6
        const val TYPE_COLLECTION = 7
        const val TYPE_EDUCATOR_CATEGORY = 9
        const val TYPE_EDUCATOR = 10
        const val TYPE_NO_RESULT_ACK = 12
        const val TYPE_EVENTS = 13
        const val TYPE_HOME_CATEGORIES_TILE = 14
    }
}
