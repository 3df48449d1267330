/*
 * Feeds a notifications RecyclerView from a nullable list of IWRecyclerItem entries and asks for
 * more data as the end of the list nears. getItemViewType sorts each entry into a loading,
 * acknowledgement or generic notification row. onCreateViewHolder inflates a holder for each kind,
 * and onBindViewHolder fills it, giving notification rows their position and the fragment. After
 * every bind, the position is compared with the list size, which may trigger a call to
 * OnPageEndReachedListener.
 */
package `in`.nortafen.android.screens.start_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.IWRecyclerItem.ItemType
import `in`.nortafen.android.models.Notification
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.NotificationCommonViewHolder

class StartScreenNotificationFragmentAdapter(val context: Context, private val recyclerItemList: List<IWRecyclerItem>?, private val onPageEndReachedListener: OnPageEndReachedListener, private val startScreenNotificationFragment: StartScreenNotificationFragment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    companion object{
        private const val VIEWTYPE_GENERIC = 0
        private const val TYPE_ACK = 1
        private const val TYPE_MORE = 2
    }

    /**
     * getItemViewType only returns 0, 1 or 2, so the EmptyViewHolder fallback is reached only for
     * other view types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            // Generic notification holders also receive this adapter as a second argument.
            VIEWTYPE_GENERIC -> NotificationCommonViewHolder( inflater.inflate(R.layout.layout_notification_common, parent, false), this)

            TYPE_ACK -> CommonAckViewHolder(inflater.inflate(R.layout.layout_card_ack, parent, false))

            TYPE_MORE -> CommonLoadingViewHolder(inflater.inflate(R.layout.item_common_loading_symbol, parent, false ))

            else -> EmptyViewHolder( inflater.inflate(R.layout.item_common_empty , parent, false ))
        }
    }

    /**
     * Every row that is neither loading nor ack is treated as a notification, so its item must be
     * a non-null Notification or the cast throws; loading rows need no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){

            TYPE_ACK -> (holder as CommonAckViewHolder).setAcknowledgement(recyclerItemList?.get(position)?.item as String)

            TYPE_MORE -> { }

            else -> (holder as NotificationCommonViewHolder).bindNotification(context, recyclerItemList?.get(position)?.item as Notification, position, startScreenNotificationFragment)
        }

        // If the item reaches to the last five item, notify the listener to load more items.
        if(recyclerItemList != null){
            // The check uses equality, so with 20 entries the listener fires when position 15 is
            // bound, fires again whenever that row is rebound, and never fires with fewer than 5
            // entries because the target is negative.
            if(position == recyclerItemList.size - 5){
                onPageEndReachedListener.onPageEndReached()
            }
        }
    }

    override fun getItemCount(): Int {
        return recyclerItemList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The !! throws if an entry's itemType is null; getItemCount returning 0 keeps this from
        // running on a null list.
        return when(recyclerItemList?.get(position)?.itemType!!){
            ItemType.MORE_LOADING -> TYPE_MORE
            ItemType.CARD_ACK -> TYPE_ACK
            else -> VIEWTYPE_GENERIC
        }
    }

    /**
     * Implemented by the owner and called from inside onBindViewHolder, so the callback runs while
     * RecyclerView is binding a row.
     */
    interface OnPageEndReachedListener{
        fun onPageEndReached()
    }


    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
