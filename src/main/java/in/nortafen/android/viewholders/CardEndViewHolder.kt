/*
 * Holds an item view with no bindings or state; the constructor requires a non-null view.
 */
package `in`.nortafen.android.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CardEndViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)  {
}
