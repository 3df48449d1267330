/*
 * Holds the Razorpay checkout settings as nullable, Gson-exposed fields with getters and setters,
 * and parcels them in a fixed seven-field order. getOptionsForPayment combines these settings with
 * the buyer details and total taken from an Order to build the options JSON for a payment. The
 * fields should therefore be set before it is called.
 */
package `in`.nortafen.android.models.payments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import `in`.nortafen.android.models.Order
import org.json.JSONException
import org.json.JSONObject

open class RazorpayData : Parcelable {

    @Expose
    private var imageUrl: String?
    @Expose
    private var keyId: String?
    @Expose
    private var orderId: String?
    @Expose
    private var paymentCapture: String?
    @Expose
    private var currencyCode: String?
    @Expose
    private var orderItemName: String?
    @Expose
    private var orderItemDescription: String?


    fun getImageUrl(): String? {
        return imageUrl
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    fun getKeyId(): String? {
        return keyId
    }

    fun setKeyId(keyId: String?) {
        this.keyId = keyId
    }

    fun getOrderId(): String? {
        return orderId
    }

    fun setOrderId(orderId: String?) {
        this.orderId = orderId
    }

    fun getPaymentCapture(): String? {
        return paymentCapture
    }

    fun setPaymentCapture(paymentCapture: String?) {
        this.paymentCapture = paymentCapture
    }

    fun getCurrencyCode(): String? {
        return currencyCode
    }

    fun setCurrencyCode(currencyCode: String?) {
        this.currencyCode = currencyCode
    }

    fun getOrderItemName(): String? {
        return orderItemName
    }

    fun setOrderItemName(orderItemName: String?) {
        this.orderItemName = orderItemName
    }

    fun getOrderItemDescription(): String? {
        return orderItemDescription
    }

    fun setOrderItemDescription(orderItemDescription: String?) {
        this.orderItemDescription = orderItemDescription
    }

    /**
     * Reads the seven strings in the order writeToParcel writes them. readString returns null for
     * a field that was written as null, so unset values survive the round trip.
     */
    protected constructor(parcel: Parcel) {
        this.imageUrl = parcel.readString()
        this.keyId = parcel.readString()
        this.orderId = parcel.readString()
        this.paymentCapture = parcel.readString()
        this.currencyCode = parcel.readString()
        this.orderItemName = parcel.readString()
        this.orderItemDescription = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(keyId)
        dest.writeString(orderId)
        dest.writeString(paymentCapture)
        dest.writeString(currencyCode)
        dest.writeString(orderItemName)
        dest.writeString(orderItemDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RazorpayData> = object : Parcelable.Creator<RazorpayData> {
            // Goes through the protected parcel constructor, which the companion object can reach
            // because it is declared inside the class.
            override fun createFromParcel(parcel: Parcel): RazorpayData {
                return RazorpayData(parcel)
            }

            override fun newArray(size: Int): Array<RazorpayData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Throws(JSONException::class)
    fun getOptionsForPayment(currentOrder: Order): JSONObject {
        val options = JSONObject()
        // With Android's JSONObject, putting a null value removes the key. Any unset field is
        // therefore left out of the options rather than sent as null.
        options.put("name", orderItemName)
        options.put("description", orderItemDescription)
        options.put("image", imageUrl)
        options.put("currency", currencyCode)
        // The amount is taken from the order passed in and is not stored here, so this object
        // holds no total of its own.
        options.put("amount", currentOrder.paymentGatewayOrderTotal)

        options.put("order_id", orderId)
        options.put("payment_capture", paymentCapture)
        // The nested prefill object carries the buyer's email and mobile number from the order. As
        // above, a null value leaves that key out.
        val preFill = JSONObject()
        preFill.put("email", currentOrder.userEmail)
        preFill.put("contact", currentOrder.userMobileNumber)
        options.put("prefill", preFill)

        return options
    }
}
