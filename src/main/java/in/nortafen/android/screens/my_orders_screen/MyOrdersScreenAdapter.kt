/*
 * Renders order rows and a loading footer from an IWRecyclerItem list owned by the activity's
 * CommonRecyclerScreen. It calls back to the activity whenever a row near the end of that list is
 * bound, which drives loading of the next page.
 */
package `in`.nortafen.android.screens.my_orders_screen

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.MyOrdersViewHolder

class MyOrdersScreenAdapter(myOrdersScreenActivity: MyOrdersScreenActivity, recyclerItems: MutableList<IWRecyclerItem>) : Adapter<ViewHolder>() {

    /**
     * Holds the caller's list rather than a copy, so it reflects every item its owner adds.
     */
    var recyclerItems: List<IWRecyclerItem>
    var context: Context
    var inflater: LayoutInflater

    private var onPageEndReachedListenerr: OnPageEndReachedListener? = null
    interface OnPageEndReachedListener {
        fun onPageEndReached()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        var holder: ViewHolder? = null
        // viewType is expected to be one of the two constants below; for any other value holder
        // stays null and the !! throws.
        when (viewType) {
            TYPE_FT_ORDERS -> {
                val view = inflater.inflate(R.layout.vh_my_orders, parent, false)
                holder = MyOrdersViewHolder(view)
            }
            TYPE_LOADING -> {
                val view = inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                holder = CommonLoadingViewHolder(view)
            }
        }
        return holder!!
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {


        // To check End of Page Reach
        if (onPageEndReachedListenerr != null && position > recyclerItems.size - 3)
            // The threshold is the last two positions: with 10 items, binding position 8 or 9
            // fires, including the loading footer itself.
            onPageEndReachedListenerr!!.onPageEndReached()


        when (getItemViewType(position)) {
            TYPE_FT_ORDERS -> {
                (holder as MyOrdersViewHolder).bindCRItem(context, recyclerItems[position])
            }

            // The loading footer needs no data bound.
            TYPE_LOADING -> {
            }
        }
    }

    override fun getItemCount(): Int {
        return recyclerItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val type = recyclerItems[position].itemType
        // Item types other than the two mapped here fall back to 0, which onCreateViewHolder does
        // not handle.
        var viewType = 0
        when (type) {
            IWRecyclerItem.ItemType.FT_ORDERS -> viewType = TYPE_FT_ORDERS
            IWRecyclerItem.ItemType.MORE_LOADING -> viewType = TYPE_LOADING
            else -> {}
        }
        return viewType
    }

    fun setOnPageEndReachedListener(onPageEndReachedListener: OnPageEndReachedListener?) {
        onPageEndReachedListenerr = onPageEndReachedListener
    }

    companion object {
        const val TYPE_FT_ORDERS = 1
        const val TYPE_LOADING = 2
    }

    init {
        this.recyclerItems = recyclerItems
        context = myOrdersScreenActivity
        inflater = LayoutInflater.from(context)
    }
}
