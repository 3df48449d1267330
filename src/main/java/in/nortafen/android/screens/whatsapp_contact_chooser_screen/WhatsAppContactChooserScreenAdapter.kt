/*
 * Lists the contacts of a WhatsApp chat integration in a RecyclerView and opens WhatsApp for
 * whichever row is tapped. The adapter takes the item count and each row's data straight from the
 * integration's contacts list. Each view holder fills its row from one Contact. It also handles
 * its own clicks, looking the contact up again by the row's current adapter position and handing
 * it to the integration together with the adapter's context.
 */
package `in`.nortafen.android.screens.whatsapp_contact_chooser_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.integrations.whatsapp_chat.Contact
import `in`.nortafen.android.models.integrations.whatsapp_chat.WhatsAppChatIntegration

class WhatsAppContactChooserScreenAdapter(val context: Context, val whatsAppChatIntegration: WhatsAppChatIntegration) :
        RecyclerView.Adapter<WhatsAppContactChooserScreenAdapter.WhatsAppContactChooserViewHolder>() {

    init {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): WhatsAppContactChooserViewHolder {
        // Inflating with attachToRoot false gives the row layout params from the parent but leaves
        // adding the row to the RecyclerView itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.whatsapp_contact_chooser_screen_contact, viewGroup, false)
        return WhatsAppContactChooserViewHolder(view)
    }

    override fun onBindViewHolder(whatsAppContactChooserViewHolder: WhatsAppContactChooserViewHolder, i: Int) {
        // The position indexes the contacts list directly, so it only stays in range while
        // getItemCount reports that same list's size.
        whatsAppContactChooserViewHolder.updateLayout(whatsAppChatIntegration.contacts[i])
    }

    override fun getItemCount(): Int {
        return whatsAppChatIntegration.contacts.size
    }

    /**
     * Declared inner so the click handler can reach the adapter's context and integration.
     */
    inner class WhatsAppContactChooserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val whatsappProfileImage: ImageView = itemView.findViewById(R.id.image_whatsapp_contact)
        private val whatsappTitleText: TextView = itemView.findViewById(R.id.text_title_whatsapp_contact)
        private val whatsappSubtitleText: TextView = itemView.findViewById(R.id.text_subtitle_whatsapp_contact)
        var divider: View = itemView.findViewById(R.id.divider)

        init {
            itemView.setOnClickListener(this)
        }

        fun updateLayout(contact: Contact) {
            whatsappTitleText.text = contact.title
            whatsappSubtitleText.text = contact.subtitle
            // Picasso shows the placeholder until the image loads, and a new load into a recycled
            // ImageView replaces the request made for its previous contact.
            Picasso.get().load(contact.profileImageUrl).placeholder(R.drawable.nav_profile_selector).into(whatsappProfileImage)
            // Every row shows its divider, the last one included.
            divider.visibility = View.VISIBLE
        }

        override fun onClick(v: View) {
            // The position is read when the click happens rather than captured at bind time, so it
            // follows the row if the list has shifted since.
            val contact = whatsAppChatIntegration.contacts[adapterPosition]
            whatsAppChatIntegration.openWhatsAppForContact(context, contact)
        }
    }
}
