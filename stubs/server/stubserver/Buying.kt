package stubserver

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Orders and coupons of the stand-in back-end. An order is created for a paid price variant of a
 * course or collection and stays unpaid: a payment gateway's report never makes it paid by itself.
 * Only [markPaid] (what a gateway's own confirmation would do, called by a test) does; then the
 * order's report answers SUCCEEDED and the product's access follows.
 */
class Buying(private val backend: StubBackend, private val catalogue: Catalogue) {
    class Coupon(val code: String, val percentOff: Int)

    class Order(val code: String, val accountId: Int, val type: String, val productId: Int, val price: Catalogue.Price,
                val total: Int, val gateway: String, val createdAt: String, var status: String = "PENDING", var paid: Boolean = false)

    /** A coupon of 100 per cent off is a prepaid code: it is redeemed, nothing is paid. */
    val coupons = mutableListOf(Coupon("SAVE20", 20), Coupon("PREPAID", 100))
    val orders = mutableListOf<Order>()
    /** The gateway new orders are paid through (a PaymentGateway code). */
    var gateway = "razorpay"

    /** A gateway confirms payment of the order: called by a test, never by a request. */
    fun markPaid(code: String) { orders.first { it.code == code }.paid = true }

    init {
        with(catalogue) {
            backend.route("POST", "coupon-codes/apply-preview-for-product-variant") { r, _ ->
                answer(r) { _ ->
                    val price = price(r.form["target_type"], r.form["target_id"], r.form["product_variant_price_id"]) ?: return@answer null
                    val coupon = coupons.firstOrNull { it.code.equals(r.form["coupon_code_text"].orEmpty().trim(), true) }
                    JsonObject().apply {
                        if (coupon == null || !price.paid) {
                            addProperty("applyStatus", "failed"); addProperty("failedMessage", "This coupon code is not valid")
                        } else {
                            addProperty("applyStatus", "success")
                            addProperty("couponCodeTypeCode", if (coupon.percentOff == 100) "prepaid" else "discount")
                            addProperty("successRevisedPrice", "${price.currency}${discounted(price, coupon)}")
                            addProperty("successMessageLine1", "${coupon.code} applied")
                            addProperty("successMessageLine2", "You save ${coupon.percentOff}%")
                        }
                    }
                }
            }
            backend.route("POST", "coupon-codes/redeem-prepaid-code-for-product-variant.json") { r, _ ->
                answer(r) { a ->
                    val price = price(r.form["target_type"], r.form["target_id"], r.form["product_variant_price_id"]) ?: return@answer null
                    val coupon = coupons.firstOrNull { it.code.equals(r.form["coupon_code"].orEmpty().trim(), true) }
                    JsonObject().apply {
                        addProperty("code", coupon?.code)
                        if (coupon?.percentOff == 100 && price.paid) {
                            catalogue.grant(a.id, "${r.form["target_type"]!!.lowercase()}:${r.form["target_id"]}")
                            addProperty("order_status_code", "SUCCEEDED"); addProperty("order_status_message", "The code has been redeemed")
                        } else {
                            addProperty("order_status_code", "FAILED"); addProperty("order_status_message", "This code is not a prepaid code")
                        }
                    }
                }
            }
            backend.route("POST", "payments/orders/create-for-product-variant.json") { r, _ ->
                answer(r) { a ->
                    val price = price(r.form["types"], r.form["ids"], r.form["product_variant_price_id"]) ?: return@answer null
                    val code = r.form["coupon_code_text"].orEmpty().trim()
                    val coupon = coupons.firstOrNull { it.code.equals(code, true) && it.percentOff < 100 }
                    when {
                        !price.paid -> backend.error(422, "invalid_request", "This variant is free")
                        code.isNotEmpty() && coupon == null -> backend.error(422, "invalid_coupon", "This coupon code is not valid")
                        else -> {
                            val order = Order("ORD${orders.size + 1001}", a.id, r.form["types"]!!.lowercase(), r.form["ids"]!!.toInt(),
                                price, coupon?.let { discounted(price, it) } ?: price.amount, gateway,
                                LocalDateTime.now().format(DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm")))
                            orders += order
                            orderJson(order, a)
                        }
                    }
                }
            }
            get("users/orders.json") { r, _, a -> paged(r, "orders", orders.filter { it.accountId == a.id }.reversed()) { orderJson(it, a) } }
            for (path in listOf("razorpay/order-processed.json", "instamojo/order-processed.json",
                    "paytm/app-invoke-sdk/order-processed.json", "stripe/order-processed.json")) {
                backend.route("PUT", "payments/$path") { r, _ -> answer(r) { a -> processed(r, a) } }
            }
        }
    }

    /**
     * A gateway screen reports how the payment went. The order succeeds only if the gateway has
     * confirmed the payment ([markPaid]); a reported failure, or a success the gateway did not
     * confirm, leaves it failed and grants nothing.
     */
    private fun processed(r: StubBackend.Request, a: Accounts.Account): Any? {
        val order = orders.firstOrNull { it.code == r.form["order_code"] && it.accountId == a.id } ?: return null
        if (order.status != "SUCCEEDED") order.status = if (order.paid) "SUCCEEDED" else "FAILED"
        if (order.status == "SUCCEEDED") catalogue.grant(a.id, "${order.type}:${order.productId}")
        return JsonObject().apply {
            addProperty("order_status_code", order.status)
            addProperty("order_status_message", if (order.status == "SUCCEEDED") "Payment received. Thank you!"
                else r.form["error_message"].takeUnless { it.isNullOrEmpty() } ?: "The payment was not received")
        }
    }

    private fun price(type: String?, id: String?, priceId: String?): Catalogue.Price? {
        val prices = when (type?.lowercase()) {
            "course" -> catalogue.courses.firstOrNull { it.id.toString() == id }?.prices
            "collection" -> catalogue.collections.firstOrNull { it.id.toString() == id }?.prices
            else -> null
        }
        return prices?.firstOrNull { it.id.toString() == priceId }
    }

    private fun discounted(price: Catalogue.Price, coupon: Coupon) = price.amount * (100 - coupon.percentOff) / 100

    fun orderJson(o: Order, a: Accounts.Account) = JsonObject().apply {
        val name = if (o.type == "course") catalogue.courses.first { it.id == o.productId }.name
        else catalogue.collections.first { it.id == o.productId }.name
        addProperty("code", o.code); addProperty("order_total", o.total); addProperty("order_total_display", "${o.price.currency}${o.total}")
        addProperty("payment_gateway_code", o.gateway); addProperty("payment_gateway_order_total", (o.total * 100).toString())
        addProperty("userId", a.id.toString()); addProperty("userEmail", a.email); addProperty("userMobileNumber", a.mobileNumber)
        addProperty("processed", o.status != "PENDING"); addProperty("succeeded", o.status == "SUCCEEDED")
        addProperty("status", o.status)
        addProperty("status_message", when (o.status) { "SUCCEEDED" -> "Paid"; "FAILED" -> "Payment failed"; else -> "Awaiting payment" })
        addProperty("display_datetime", o.createdAt)
        add("products", catalogue.list(listOf(JsonObject().apply {
            addProperty("id", o.productId); addProperty("product_type", o.type.replaceFirstChar { it.uppercase() })
            addProperty("title", name); addProperty("cover_image_thumb_url", "${catalogue.media}/img/${o.type}-${o.productId}-t.png")
        })))
        val base = backend.baseUrl.substringBefore("/api/")
        when (o.gateway) {
            "razorpay" -> add("razorpayData", JsonObject().apply {
                addProperty("keyId", "rzp_stand_in"); addProperty("orderId", "order_${o.code}"); addProperty("paymentCapture", "1")
                addProperty("currencyCode", "INR"); addProperty("orderItemName", name); addProperty("orderItemDescription", o.price.title)
            })
            "paytm" -> add("paytmData", JsonObject().apply {
                addProperty("mid", "stand-in"); addProperty("txnToken", "txn-${o.code}")
                addProperty("showPaymentUrl", "$base/pay/paytm"); addProperty("callbackUrl", "$base/pay/paytm/callback")
            })
            "instamojo" -> add("instamojoData", JsonObject().apply {
                addProperty("environment", "TEST"); addProperty("instamojoOrderId", "im-${o.code}"); addProperty("instamojoPaymentRequestId", "pr-${o.code}")
            })
            "stripe" -> add("stripeData", JsonObject().apply {
                addProperty("publishableKey", "pk_stand_in"); addProperty("paymentIntentClientSecret", "pi_${o.code}_secret"); addProperty("merchantDisplayName", "NortaFen")
            })
            "stripe_webview" -> add("stripeWebviewData", JsonObject().apply { addProperty("paymentUrl", "$base/pay/stripe/${o.code}") })
            "xendit" -> add("xenditData", JsonObject().apply { addProperty("paymentUrl", "$base/pay/xendit/${o.code}") })
            "twocheckout" -> add("twoCheckoutData", JsonObject().apply { addProperty("paymentUrl", "$base/pay/twocheckout/${o.code}") })
            "jalvetor_razorpay" -> add("jalvetorRazorpayData", JsonObject().apply { addProperty("paymentUrl", "$base/pay/razorpay/${o.code}") })
        }
    }
}
