/*
 * Shows a section header label in a list row. The views are found once at construction, the action
 * text is hidden immediately, and setHeader writes the header text, where null shows as empty.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R

class CommonHeaderViewHolder constructor(var rootView: View) : RecyclerView.ViewHolder(rootView) {

    private var relativeContainer: ConstraintLayout? = null
    private var textViewHeader: TextView? = null
    private var textViewAction: TextView? = null

    init {
        bindViews(rootView)
        // Nothing in this class makes the action text visible again.
        textViewAction!!.visibility = View.GONE
    }

    private fun bindViews(rootView: View) {
        relativeContainer = rootView.findViewById(R.id.container)
        textViewHeader = rootView.findViewById(R.id.textView_header)
        textViewAction = rootView.findViewById(R.id.textView_action)
    }

    fun setHeader(header: String?){
        textViewHeader!!.text = header
    }

}
