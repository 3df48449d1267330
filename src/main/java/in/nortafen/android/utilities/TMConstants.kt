/*
 * Holds shared constants, reached through the companion object without creating any instance.
 */
package `in`.nortafen.android.utilities

class TMConstants {
    companion object {
        //All Integration types
        const val INTEGRATION_WHATSAPP_CHAT = "whatsapp_chat"
    }
}
