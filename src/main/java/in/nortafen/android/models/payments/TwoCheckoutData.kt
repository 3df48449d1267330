/*
 * Parcelable carrier for the payment page URL that the web view screen loads. The parcel layout is
 * one string, written by writeToParcel and read by CREATOR.
 */
package `in`.nortafen.android.models.payments

import android.os.Parcel
import android.os.Parcelable

/**
 * paymentUrl is the hosted 2Checkout payment page that the web view screen opens.
 */
data class TwoCheckoutData(
    val paymentUrl: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwoCheckoutData> =
            object : Parcelable.Creator<TwoCheckoutData> {
                override fun createFromParcel(parcel: Parcel): TwoCheckoutData {
                    return TwoCheckoutData(paymentUrl = parcel.readString())
                }

                override fun newArray(size: Int): Array<TwoCheckoutData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with createFromParcel, which reads exactly one string back. A null
     * paymentUrl survives the round trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentUrl)
    }
}
