/*
 * Feeds a RecyclerView of mixed rows for an explore search list from one list of IWRecyclerItem.
 * getItemViewType turns each item's itemType into one of seven integer codes. onCreateViewHolder
 * inflates the matching layout and holder for that code. onBindViewHolder switches on the same
 * code, casts the holder back and hands it the item or its payload. All three methods must agree
 * on the code table, or a holder cast fails at bind time.
 */
package `in`.nortafen.android.screens.start_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.viewholders.CategoryListItemViewHolder
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonCardTitleViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.RecentQueryViewHolder
import `in`.nortafen.android.viewholders.SearchInPartViewHolder

class StartScreenExploreFragmentSearchAdapter(
    var context: Context?,
    IWRecyclerItems: List<IWRecyclerItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes shared by all three methods; they must stay distinct, since each one selects
     * both a layout and a holder class.
     */
    companion object {
        const val TYPE_SPACE: Int = 0
        const val TYPE_LOADING: Int = 1
        const val TYPE_ACK = 2
        const val TYPE_SEARCH_IN_PART = 3
        const val TYPE_STANDALONE_TITLE = 4
        const val TYPE_RECENT_QUERY = 5
        const val TYPE_CATEGORY = 6
    }

    /**
     * Kept as passed in; no method here replaces it, so the row count and positions follow this
     * list directly.
     */
    private var iwRecyclerItemList: List<IWRecyclerItem> = IWRecyclerItems

    /**
     * Built once from the constructor context and reused for every row inflation.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each layout is inflated with the parent for layout params but not attached, because
            // RecyclerView attaches the row view itself.
            TYPE_SPACE -> {
                val spaceView = inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                CommonSpaceViewHolder(spaceView)
            }
            TYPE_LOADING -> {
                val loadingView =
                    inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                CommonLoadingViewHolder(loadingView)
            }
            TYPE_ACK -> {
                val ackView = inflater.inflate(R.layout.layout_card_ack, parent, false)
                CommonAckViewHolder(ackView)
            }
            TYPE_SEARCH_IN_PART -> {
                val searchInPartCardView =
                    inflater.inflate(R.layout.layout_search_part, parent, false)
                SearchInPartViewHolder(searchInPartCardView)
            }
            TYPE_STANDALONE_TITLE -> {
                val standAloneHeaderView =
                    inflater.inflate(R.layout.layout_explore_category_header, parent, false)
                CommonCardTitleViewHolder(standAloneHeaderView)
            }
            TYPE_RECENT_QUERY -> {
                val recentQueryView =
                    inflater.inflate(R.layout.layout_recent_query, parent, false)
                RecentQueryViewHolder(recentQueryView)
            }
            TYPE_CATEGORY -> {
                val categoryItemListView =
                    inflater.inflate(R.layout.layout_category_list_item, parent, false)
                CategoryListItemViewHolder(categoryItemListView)
            }
            else -> {
                val loadingView =
                    inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                CommonLoadingViewHolder(loadingView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the item's view type rather than the holder's class, so each cast depends on
        // onCreateViewHolder having built that holder for the same code. SPACE and LOADING rows
        // need no data and fall through to the empty branch, unbound.
        return when (getItemViewType(position)) {
            TYPE_ACK -> {
                val headerViewHolder: CommonAckViewHolder = holder as CommonAckViewHolder
                // For CARD_ACK rows the item payload must be a String; any other type throws
                // ClassCastException here.
                headerViewHolder.setAcknowledgement(iwRecyclerItemList[position].item as String)
            }
            TYPE_SEARCH_IN_PART -> {
                val SearchInPartHolder = holder as SearchInPartViewHolder
                // Search-in-part and recent-query holders take the whole IWRecyclerItem rather
                // than only its payload.
                SearchInPartHolder.bindIWItem(iwRecyclerItemList[position])
            }
            TYPE_STANDALONE_TITLE -> {
                val standaloneHeaderHolder = holder as CommonCardTitleViewHolder
                standaloneHeaderHolder.bind(
                    context,
                    iwRecyclerItemList[position].item as CommonCardTitleOption
                )
            }
            TYPE_RECENT_QUERY -> {
                val recentQueryHolder = holder as RecentQueryViewHolder
                recentQueryHolder.bindIWItem(iwRecyclerItemList[position])
            }
            TYPE_CATEGORY -> {
                val categoryListItemHolder = holder as CategoryListItemViewHolder
                categoryListItemHolder.attachCategory(context,iwRecyclerItemList[position])

            }
            else -> {
                //To remove warnigs
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an item whose itemType is SEARCH_IN_PART maps to 3, so onCreateViewHolder
        // inflates layout_search_part and onBindViewHolder calls bindIWItem. Any itemType not
        // listed here becomes TYPE_SPACE and is shown as a space row.
        return when (iwRecyclerItemList[position].itemType) {
            IWRecyclerItem.ItemType.CATEGORY_LIST_ITEM -> TYPE_CATEGORY
            IWRecyclerItem.ItemType.SPACE -> TYPE_SPACE
            IWRecyclerItem.ItemType.SEARCH_IN_PART -> TYPE_SEARCH_IN_PART
            IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_LOADING
            IWRecyclerItem.ItemType.CARD_ACK -> TYPE_ACK
            IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER -> TYPE_STANDALONE_TITLE
            IWRecyclerItem.ItemType.RECENT_QUERY -> TYPE_RECENT_QUERY
            else -> TYPE_SPACE
        }
    }

    override fun getItemCount(): Int {
        // The row count equals the list length, and an empty list shows no rows; positions passed
        // to the other methods index this same list, so they must be below this count.
        return iwRecyclerItemList.size
    }
}
