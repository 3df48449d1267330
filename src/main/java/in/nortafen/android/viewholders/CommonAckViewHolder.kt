/*
 * Shows one acknowledgement line in a list row. The text view is found once at construction and
 * setAcknowledgement writes the given text into it, where null shows as empty.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R

class CommonAckViewHolder (var rootView: View) : RecyclerView.ViewHolder(rootView) {

    private var textViewAck: TextView? = null

    init {
        bindViews(rootView)
    }

    private fun bindViews(rootView: View) {
        textViewAck = rootView.findViewById(R.id.textView_ack)
    }

    fun setAcknowledgement(ack: String?){
        textViewAck!!.text = ack
    }
}
