/*
 * Bundles a Config with a list of contacts and decides what a chat button press does. It is
 * parcelled by nesting: the Config's fields go first, then the contact count, then each contact's
 * fields, and the Parcel constructor reads them back in that order. With more than one contact,
 * the whole object is passed as an extra to a chooser activity. With exactly one contact, a view
 * intent for that contact's URL is started directly.
 */
package `in`.nortafen.android.models.integrations.whatsapp_chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import `in`.nortafen.android.screens.whatsapp_contact_chooser_screen.WhatsappContactChooserScreenActivity

data class WhatsAppChatIntegration(val config: Config, val contacts: ArrayList<Contact> = ArrayList<Contact>()): Parcelable {
    constructor(parcel: Parcel) : this(
            Config.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { count ->
                ArrayList<Contact>(count).apply {
                    repeat(count) { add(Contact.CREATOR.createFromParcel(parcel)) }
                }
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        config.writeToParcel(parcel, flags)
        parcel.writeInt(contacts.size)
        for (contact in contacts) {
            contact.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WhatsAppChatIntegration> {
        override fun createFromParcel(parcel: Parcel): WhatsAppChatIntegration {
            return WhatsAppChatIntegration(parcel)
        }

        override fun newArray(size: Int): Array<WhatsAppChatIntegration?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * With an empty contact list neither branch runs, so the press does nothing.
     */
    fun chatButtonClicked(context: Context) {
        if (contacts.size > 1) {
            // Open up the contact chooser screen.
            val whatsappContactChooserIntent = Intent(context, WhatsappContactChooserScreenActivity::class.java)
            whatsappContactChooserIntent.putExtra("whatsappChatIntegration", this)
            context.startActivity(whatsappContactChooserIntent)
        }
        else if (contacts.size == 1) {
            // there is just one contact. Open chat for that contact directly.
            openWhatsAppForContact(context, contacts[0])
        }
    }

    fun openWhatsAppForContact(context: Context, contact: Contact) {
        val sendIntent = Intent(Intent.ACTION_VIEW)
        sendIntent.data = Uri.parse(contact.apiUrl)
        context.startActivity(sendIntent)
    }
}
