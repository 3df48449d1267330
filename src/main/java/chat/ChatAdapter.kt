/*
 * Lists chat messages in a RecyclerView, choosing a sent or received row by comparing each
 * message's uid with the local user's uid. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from the shared messages list. A
 * received row hides the sender name when the message just before it has the same uid, so a run of
 * messages from one sender shows the name once.
 */
package chat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LabelPairBinding
import app.ui.binding.TextPanelBinding

import app.room.hide
import app.room.show

import com.jalvetor.tmvaas.R

import com.jalvetor.tmvaas.data.Chat
import com.jalvetor.tmvaas.data.LiveUser

class ChatAdapter(val user: LiveUser) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * All three overrides read this list directly by position, so code that changes it must notify
     * the adapter to keep RecyclerView's item count in step.
     */
    val messages: MutableList<Chat> = mutableListOf()

    var padding: String = ""

    init {
        // Seven non-breaking spaces appended after every message text
        for (i in 0..6) {
            padding += "\u00A0"
        }
    }

    inner class SentViewHolder(private val binding: TextPanelBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Chat) {
            binding.infoPanelText.text = item.message + padding
        }
    }

    inner class ReceivedViewHolder(private val binding: LabelPairBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Chat, sameUser: Boolean) {
            // Each channel is the uid hash times its own multiplier, taken mod 128, plus 127, so
            // one uid always gets the same colour; a hash of 10 gives 197, 173 and 141.
            val colorCode = item.uid.hashCode().let {
                Color.rgb(
                    (it * 7 % 128 + 127),
                    (it * 107 % 128 + 127),
                    (it * 91 % 128 + 127)
                )
            }

            binding.nameText.text = "${item.message}$padding"
            if (sameUser) {
                binding.valueText.hide()
            } else {
                binding.valueText.show()
                binding.valueText.setTextColor(colorCode)
                binding.valueText.text = item.userName
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            val view = inflater.inflate(R.layout.component_chat_received, parent, false) as ConstraintLayout
            ReceivedViewHolder(LabelPairBinding(view, view.findViewById<TextView>(R.id.name_text), view.findViewById<TextView>(R.id.value_text)))
        } else {
            // Any view type other than received falls through to the sent layout.
            val view = inflater.inflate(R.layout.component_chat_sent, parent, false) as ConstraintLayout
            SentViewHolder(TextPanelBinding(view, view.findViewById<TextView>(R.id.info_panel_text), view))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        if (holder is ReceivedViewHolder) {
            // The first row has no previous message, so prevMsg is null and the name shows; for
            // messages A, A, B the row at position 1 hides the name. Only uids are compared, so a
            // sent message can count as the previous one.
            val prevMsg = if (position < messages.size && position != 0) messages[position - 1] else null
            holder.bind(message, prevMsg?.uid == message.uid)
        } else {
            (holder as SentViewHolder).bind(message)
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return if (user.uid == message.uid) {
            VIEW_TYPE_MESSAGE_SENT
        } else {
            VIEW_TYPE_MESSAGE_RECEIVED
        }
    }

    companion object {
        private const val VIEW_TYPE_MESSAGE_SENT = 1
        private const val VIEW_TYPE_MESSAGE_RECEIVED = 2
    }
}
