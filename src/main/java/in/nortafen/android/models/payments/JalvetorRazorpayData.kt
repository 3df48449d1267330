/*
 * Parcelable wrapper for a single payment page URL, so the URL can be put in an Intent and read
 * back by the web view screen. The parcel holds exactly one string.
 */
package `in`.nortafen.android.models.payments

import android.os.Parcel
import android.os.Parcelable

/**
 * paymentUrl is the hosted Razorpay checkout page that the web view screen opens.
 */
data class JalvetorRazorpayData(
    val paymentUrl: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JalvetorRazorpayData> =
            object : Parcelable.Creator<JalvetorRazorpayData> {
                override fun createFromParcel(parcel: Parcel): JalvetorRazorpayData {
                    return JalvetorRazorpayData(paymentUrl = parcel.readString())
                }

                override fun newArray(size: Int): Array<JalvetorRazorpayData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR reads back one string, so any new field must be written here and read in
     * createFromParcel in the same order. A null URL comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentUrl)
    }
}
