/*
 * The result of previewing a coupon code, read by Gson into nullable strings; without
 * @SerializedName, JSON keys must match the property names.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose

class CouponCodeApplyPreviewApiResponse {
    @Expose
    var failedMessage: String? = null

    @Expose
    var successRevisedPrice: String? = null

    @Expose
    var applyStatus: String? = null

    @Expose
    var successMessageLine2: String? = null

    @Expose
    var couponCodeTypeCode: String? = null

    @Expose
    var successMessageLine1: String? = null
}
