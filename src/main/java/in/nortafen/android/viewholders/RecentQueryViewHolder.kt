/*
 * Shows one recent search query as a list row and sends taps on it to the explore fragment. The
 * item's payload supplies the query text, and its first option supplies the fragment that handles
 * the click.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.RecentQuery
import `in`.nortafen.android.screens.start_screen.StartScreenExploreFragment

class RecentQueryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val linearRecentQuery: LinearLayout
    private val textViewQuery: TextView

    fun bindIWItem(iwRecyclerItem: IWRecyclerItem) {
        val query: RecentQuery = iwRecyclerItem.item as RecentQuery
        // Each bind replaces the listener, so a recycled row reports the query it currently shows.
        // The options must be non-null and hold the fragment at index 0, or the tap throws.
        linearRecentQuery.setOnClickListener(
            View.OnClickListener {
                (iwRecyclerItem.options!!
                    .get(0) as StartScreenExploreFragment)
                    .onRecentQueryClicked(query)
            })
        textViewQuery.setText(query.getQueryText())
    }

    init {
        linearRecentQuery = itemView.findViewById(R.id.linear_recent_query)
        textViewQuery = itemView.findViewById(R.id.textView_query)
    }
}
