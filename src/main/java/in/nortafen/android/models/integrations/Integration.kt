/*
 * Holds an integration code plus optional WhatsApp chat and Facebook Pixel settings, and moves
 * them across a Parcel. writeToParcel and createFromParcel share one layout: the code string, then
 * for each nested object a 0/1 presence flag followed, when 1, by that object's own parcel data.
 */
package `in`.nortafen.android.models.integrations

import android.os.Parcel
import android.os.Parcelable
import `in`.nortafen.android.models.integrations.facebook_pixel.FacebookPixelIntegration
import `in`.nortafen.android.models.integrations.whatsapp_chat.WhatsAppChatIntegration

data class Integration(
    var code: String?,
    var whatsappChatIntegration: WhatsAppChatIntegration?,
    var facebookPixel: FacebookPixelIntegration?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The flag tells the reader whether nested data follows; writing the object without it
        // would misalign every later read.
        if (whatsappChatIntegration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            whatsappChatIntegration!!.writeToParcel(parcel, flags)
        }

        if (facebookPixel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            facebookPixel!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Integration> {

        override fun createFromParcel(parcel: Parcel): Integration {
            // Reads must mirror the write order exactly: code, WhatsApp flag and data, then Pixel
            // flag and data.
            val code = parcel.readString()

            val whatsappChatIntegration: WhatsAppChatIntegration? = if (parcel.readInt() == 0) {
                null
            } else {
                WhatsAppChatIntegration.createFromParcel(parcel)
            }

            val facebookPixel: FacebookPixelIntegration? = if (parcel.readInt() == 0) {
                null
            } else {
                FacebookPixelIntegration.createFromParcel(parcel)
            }

            return Integration(code, whatsappChatIntegration, facebookPixel)
        }

        override fun newArray(size: Int): Array<Integration?> {
            return arrayOfNulls(size)
        }

    }
}
