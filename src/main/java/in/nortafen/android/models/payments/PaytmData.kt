/*
 * Holds the four Paytm values (merchant id, transaction token and two URLs) and parcels them so
 * they can be handed to another component. The strings are written and read back in one fixed
 * order.
 */
package `in`.nortafen.android.models.payments

import android.os.Parcel
import android.os.Parcelable

data class PaytmData(
    val mid: String,
    val txnToken: String,
    val showPaymentUrl: String,
    val callbackUrl: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaytmData> =
            object : Parcelable.Creator<PaytmData> {
                override fun createFromParcel(parcel: Parcel): PaytmData {
                    // Each read must line up with the matching write in writeToParcel. All four
                    // values are strings, so a reordering would swap values without any error.
                    return PaytmData(
                        mid = parcel.readString()!!,
                        txnToken = parcel.readString()!!,
                        showPaymentUrl = parcel.readString()!!,
                        callbackUrl = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<PaytmData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mid)
        dest.writeString(txnToken)
        dest.writeString(showPaymentUrl)
        dest.writeString(callbackUrl)
    }
}
