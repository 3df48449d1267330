/*
 * Carries the three strings an Instamojo checkout needs and passes them between Android components
 * as a Parcelable. writeToParcel and CREATOR use the same fixed field order.
 * getInstamojoEnvironment turns the stored environment string into the SDK's enum.
 */
package `in`.nortafen.android.models.payments

import android.os.Parcel
import android.os.Parcelable
import com.instamojo.android.Instamojo

data class InstamojoData(
    val environment: String,
    val instamojoOrderId: String,
    val instamojoPaymentRequestId: String
) : Parcelable {

    /**
     * Only the exact, case-sensitive value "PRODUCTION" selects the live environment.
     * "production", an empty string or any other text falls through to TEST.
     */
    fun getInstamojoEnvironment(): Instamojo.Environment {
        //environment to Instamojo Enum value
        return if (environment == "PRODUCTION") {
            Instamojo.Environment.PRODUCTION
        } else {
            Instamojo.Environment.TEST
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstamojoData> =
            object : Parcelable.Creator<InstamojoData> {
                override fun createFromParcel(parcel: Parcel): InstamojoData {
                    // Reads follow the write order in writeToParcel exactly. All three values are
                    // plain strings, so swapping two lines in either place would silently swap the
                    // values.
                    return InstamojoData(
                        environment = parcel.readString()!!,
                        instamojoOrderId = parcel.readString()!!,
                        instamojoPaymentRequestId = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<InstamojoData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(environment)
        dest.writeString(instamojoOrderId)
        dest.writeString(instamojoPaymentRequestId)
    }
}
