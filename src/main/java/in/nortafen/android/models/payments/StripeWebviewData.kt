/*
 * Carries one checkout URL across screens as a Parcelable. writeToParcel and CREATOR move that
 * single string out of and into the parcel.
 */
package `in`.nortafen.android.models.payments

import android.os.Parcel
import android.os.Parcelable

/**
 * paymentUrl is the Stripe checkout page that the web view screen opens.
 */
data class StripeWebviewData(
    val paymentUrl: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StripeWebviewData> =
            object : Parcelable.Creator<StripeWebviewData> {
                override fun createFromParcel(parcel: Parcel): StripeWebviewData {
                    return StripeWebviewData(paymentUrl = parcel.readString())
                }

                override fun newArray(size: Int): Array<StripeWebviewData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The only value written, which matches the single readString in CREATOR. Adding a field means
     * changing both places in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentUrl)
    }
}
