/*
 * Holds the values for a Stripe payment: the publishable key, payment intent client secret and
 * merchant display name, plus an optional customer id and ephemeral key secret. It parcels them in
 * one fixed order.
 */
package `in`.nortafen.android.models.payments

import android.os.Parcel
import android.os.Parcelable

data class StripeData(
    val publishableKey: String,
    val paymentIntentClientSecret: String,
    val merchantDisplayName: String,
    val customerId: String? = null,
    val customerEphemeralKeySecret: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StripeData> =
            object : Parcelable.Creator<StripeData> {
                override fun createFromParcel(parcel: Parcel): StripeData {
                    // The first three reads assert non-null because those properties are non-null.
                    // The last two accept null, matching the optional customer values that
                    // writeToParcel may write as null.
                    return StripeData(
                        publishableKey = parcel.readString()!!,
                        paymentIntentClientSecret = parcel.readString()!!,
                        merchantDisplayName = parcel.readString()!!,
                        customerId = parcel.readString(),
                        customerEphemeralKeySecret = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<StripeData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(publishableKey)
        dest.writeString(paymentIntentClientSecret)
        dest.writeString(merchantDisplayName)
        dest.writeString(customerId)
        dest.writeString(customerEphemeralKeySecret)
    }
}
