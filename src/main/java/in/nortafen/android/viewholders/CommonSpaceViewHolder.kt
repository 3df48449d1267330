/*
 * Wraps a list row view that binds no data and holds no views.
 */
package `in`.nortafen.android.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CommonSpaceViewHolder(
        itemView: View) : RecyclerView.ViewHolder(itemView)
