/*
 * Renders a report section header: the card title from the item's payload and a completion tally
 * over the item list held in its first option.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.Item

class ReportHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var textViewStatus: TextView? = null
    private var textViewCardTitle: TextView? = null
    private fun bindViews(rootView: View) {
        textViewCardTitle = rootView.findViewById<View>(R.id.textView_card_title) as TextView?
        textViewStatus = rootView.findViewById<View>(R.id.textView_status) as TextView?
    }

    fun attachIWItem(iwRecyclerItem: IWRecyclerItem) {
        val itemContents = iwRecyclerItem.item as String
        val itemRepo = iwRecyclerItem.options!![0] as MutableList<Item>
        textViewCardTitle!!.text = itemContents
        // For example, a list of three items with two completed shows "2 of 3", and an empty list
        // shows "0 of 0".
        textViewStatus!!.text = getCompletedCount(itemRepo).toString() + " of " + itemRepo.size
    }

    private fun getCompletedCount(itemList: List<Any>): Int {
        if (itemList.isEmpty()) return 0
        var itemsCompleted = 0
        for (i in itemList) {
            // Entries that are not Item instances are left out of the completed count but still
            // count toward the list size.
            if (i is Item) {
                val item = i
                if (item.isCompleted) itemsCompleted++
            }
        }
        return itemsCompleted
    }

    init {
        bindViews(itemView)
    }
}
