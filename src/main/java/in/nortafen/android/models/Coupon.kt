/*
 * A plain Gson model of three nullable strings taken from the matching JSON keys. Any key the
 * response omits stays null.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Result of redeeming a fully prepaid coupon code: the order's status code ("SUCCEEDED" on
 * success) and the message to show, as the order-processed screen takes them.
 */
class Coupon {
    @Expose
    @SerializedName("code")
    var code: String? = null

    @Expose
    @SerializedName("order_status_code")
    var orderStatusCode: String? = null

    @Expose
    @SerializedName("order_status_message")
    var orderStatusMessage: String? = null
}
