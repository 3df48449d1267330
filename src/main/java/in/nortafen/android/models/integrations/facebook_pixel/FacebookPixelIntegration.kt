/*
 * Marks the presence of a Facebook Pixel integration without carrying any settings, so its Parcel
 * form is a single int.
 */
package `in`.nortafen.android.models.integrations.facebook_pixel

import android.os.Parcel
import android.os.Parcelable

class FacebookPixelIntegration : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacebookPixelIntegration> {
        /**
         * The int written by writeToParcel is read and discarded so the parcel position lines up
         * for the next reader.
         */
        override fun createFromParcel(parcel: Parcel): FacebookPixelIntegration {
            parcel.readInt()
            return FacebookPixelIntegration()
        }

        override fun newArray(size: Int): Array<FacebookPixelIntegration?> {
            return arrayOfNulls(size)
        }
    }
}
