/*
 * Wraps a list row and looks up its progress bar by id once, at construction, so an adapter can
 * reach it later.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R

class CommonLoadingViewHolder(parentView: View) : RecyclerView.ViewHolder(parentView) {
    lateinit var progressBar: ProgressBar

    init {
        progressBar = parentView.findViewById(R.id.progressbar_loading)
    }
}
