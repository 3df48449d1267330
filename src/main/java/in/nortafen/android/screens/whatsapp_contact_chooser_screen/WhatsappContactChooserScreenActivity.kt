/*
 * Shows the up button and a vertical list of an integration's contacts. The integration is read
 * from the launching intent as a parcelable. When the intent carries none, the activity closes
 * before any list is built. Contact taps are handled by the adapter, which gets this activity and
 * the integration.
 */
package `in`.nortafen.android.screens.whatsapp_contact_chooser_screen

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import `in`.nortafen.android.databinding.WhatsappContactChooserScreenActivityBinding
import `in`.nortafen.android.models.integrations.whatsapp_chat.WhatsAppChatIntegration

/**
 * Lists the WhatsApp contacts of the integration passed under "whatsappChatIntegration"; a tap on
 * a contact opens the chat with it (see WhatsAppContactChooserScreenAdapter).
 */
class WhatsappContactChooserScreenActivity : AppCompatActivity() {

    private lateinit var binding: WhatsappContactChooserScreenActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WhatsappContactChooserScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The up button behaves exactly like the system back button.
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }

        val whatsAppChatIntegration: WhatsAppChatIntegration? =
            intent.getParcelableExtra("whatsappChatIntegration")
        // Without an integration there is nothing to choose from.
        if (whatsAppChatIntegration == null) {
            // Finishing before the adapter is set, so the adapter never sees a null integration.
            finish()
            return
        }
        binding.recyclerWhatsappContacts.layoutManager = LinearLayoutManager(this)
        binding.recyclerWhatsappContacts.adapter =
            WhatsAppContactChooserScreenAdapter(this, whatsAppChatIntegration)
    }
}
