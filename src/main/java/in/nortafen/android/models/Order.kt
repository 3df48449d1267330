/*
 * Describes a purchase order as received through Gson, with its totals, status flags and one
 * optional data block per payment gateway, and lets it pass between Android components as a
 * Parcelable. writeToParcel and the private parcel constructor must handle fields in exactly the
 * same sequence, because a Parcel stores no field names. CREATOR is the only way to rebuild an
 * order from a parcel. products is not written, so it is null on any copy rebuilt from a parcel.
 */
package `in`.nortafen.android.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.models.payments.InstamojoData
import `in`.nortafen.android.models.payments.PaytmData
import `in`.nortafen.android.models.payments.RazorpayData
import `in`.nortafen.android.models.payments.StripeData
import `in`.nortafen.android.models.payments.StripeWebviewData
import `in`.nortafen.android.models.payments.JalvetorRazorpayData
import `in`.nortafen.android.models.payments.XenditData
import `in`.nortafen.android.models.payments.TwoCheckoutData

class Order : Parcelable {

    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("products")
    @Expose
    var products: List<Product>? = null

    /**
     * Nullable, but writeToParcel unwraps it with !!, so setting it to null makes parcelling throw
     * a NullPointerException.
     */
    @SerializedName("order_total")
    @Expose
    var orderTotal: Int? = 0

    @SerializedName("payment_gateway_code")
    @Expose
    var paymentGatewayCode: String? = null

    @SerializedName("payment_gateway_order_total")
    @Expose
    var paymentGatewayOrderTotal: String? = null

    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("userEmail")
    @Expose
    var userEmail: String? = null

    @SerializedName("userMobileNumber")
    @Expose
    var userMobileNumber: String? = null

    @SerializedName("order_total_display")
    @Expose
    var orderTotalDisplay: String? = null

    @SerializedName("processed")
    @Expose
    var isProcessed: Boolean = false

    @SerializedName("succeeded")
    @Expose
    var isSucceeded: Boolean = false

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("status_message")
    @Expose
    var statusMessage: String? = null

    @SerializedName("display_datetime")
    @Expose
    var displayDatetime: String? = null

    @Expose
    var paytmData: PaytmData? = null

    @Expose
    var razorpayData: RazorpayData? = null

    @Expose
    var instamojoData: InstamojoData? = null

    @Expose
    var stripeData: StripeData? = null

    @Expose
    var stripeWebviewData: StripeWebviewData? = null

    @Expose
    var jalvetorRazorpayData: JalvetorRazorpayData? = null

    @Expose
    var xenditData: XenditData? = null

    @Expose
    var twoCheckoutData: TwoCheckoutData? = null

    /**
     * Each read mirrors the write at the same step of writeToParcel. Inserting or dropping one
     * read shifts every later field.
     */
    private constructor(parcel: Parcel) {

        code = parcel.readString()
        orderTotal = parcel.readInt()

        paymentGatewayCode = parcel.readString()
        paymentGatewayOrderTotal = parcel.readString()

        userId = parcel.readString()
        userEmail = parcel.readString()
        userMobileNumber = parcel.readString()
        orderTotalDisplay = parcel.readString()
        // Booleans travel as 1 or 0, and any other int reads back as false.
        isProcessed = parcel.readInt() == 1
        isSucceeded = parcel.readInt() == 1
        status = parcel.readString()
        statusMessage = parcel.readString()
        displayDatetime = parcel.readString()

        // Pairs with the second write of paymentGatewayCode in writeToParcel. Removing only one of
        // the two would misalign every gateway block after it.
        paymentGatewayCode = parcel.readString()
        // A null block written by writeParcelable reads back as null. Each read uses its own
        // class's loader to find that class's creator.
        paytmData = parcel.readParcelable(PaytmData::class.java.classLoader)
        razorpayData = parcel.readParcelable(RazorpayData::class.java.classLoader)
        instamojoData = parcel.readParcelable(InstamojoData::class.java.classLoader)
        stripeData = parcel.readParcelable(StripeData::class.java.classLoader)
        stripeWebviewData = parcel.readParcelable(StripeWebviewData::class.java.classLoader)
        jalvetorRazorpayData = parcel.readParcelable(JalvetorRazorpayData::class.java.classLoader)
        xenditData = parcel.readParcelable(XenditData::class.java.classLoader)
        twoCheckoutData = parcel.readParcelable(TwoCheckoutData::class.java.classLoader)


    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(code)
        dest.writeInt(orderTotal!!)

        dest.writeString(paymentGatewayCode)
        dest.writeString(paymentGatewayOrderTotal)

        dest.writeString(userId)
        dest.writeString(userEmail)
        dest.writeString(userMobileNumber)

        dest.writeString(orderTotalDisplay)
        dest.writeInt(if (isProcessed) 1 else 0)
        dest.writeInt(if (isSucceeded) 1 else 0)
        dest.writeString(status)
        dest.writeString(statusMessage)
        dest.writeString(displayDatetime)

        dest.writeString(paymentGatewayCode)
        dest.writeParcelable(paytmData, flags)
        dest.writeParcelable(razorpayData, flags)
        dest.writeParcelable(instamojoData, flags)
        dest.writeParcelable(stripeData, flags)
        dest.writeParcelable(stripeWebviewData, flags)
        dest.writeParcelable(jalvetorRazorpayData, flags)
        dest.writeParcelable(xenditData, flags)
        dest.writeParcelable(twoCheckoutData, flags)

    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                return Order(parcel)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }
}
