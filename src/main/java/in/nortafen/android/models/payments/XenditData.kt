/*
 * Lets the invoice page URL travel in an Intent as a Parcelable. writeToParcel writes the one
 * string and CREATOR reads it back.
 */
package `in`.nortafen.android.models.payments

import android.os.Parcel
import android.os.Parcelable

/**
 * paymentUrl is the Xendit invoice page that the web view screen opens.
 */
data class XenditData(
    val paymentUrl: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XenditData> =
            object : Parcelable.Creator<XenditData> {
                override fun createFromParcel(parcel: Parcel): XenditData {
                    return XenditData(paymentUrl = parcel.readString())
                }

                override fun newArray(size: Int): Array<XenditData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only paymentUrl is written, matching the one readString in CREATOR. The two must change
     * together if fields are added.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentUrl)
    }
}
