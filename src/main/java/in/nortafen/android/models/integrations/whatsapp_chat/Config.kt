/*
 * Holds the optional icon style code of the WhatsApp chat integration and moves it through an
 * Android Parcel as a single nullable string, which is written and read back in the same slot.
 */
package `in`.nortafen.android.models.integrations.whatsapp_chat

import android.os.Parcel
import android.os.Parcelable

data class Config(val iconStyleCode: String?): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconStyleCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
