/*
 * Describes one chat target: an id, display texts, the URL a chat is opened from and a profile
 * image URL. It is flattened to a Parcel as one int followed by four strings.
 */
package `in`.nortafen.android.models.integrations.whatsapp_chat

import android.os.Parcel
import android.os.Parcelable

data class Contact(val id: Int, val title: String, val subtitle: String, val apiUrl: String, val profileImageUrl: String): Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them; a null string here fails the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(apiUrl)
        parcel.writeString(profileImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(parcel)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }
}
