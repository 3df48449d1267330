/*
 * Supplies PaymentWebViewScreenActivity with this gateway's layout and with the page URL taken
 * from the order's jalvetorRazorpayData. The base class gets GATEWAY through its constructor, and
 * missing data yields a null URL.
 */
package `in`.nortafen.android.screens.payment_jalvetor_razorpay_screen

import `in`.nortafen.android.databinding.JalvetorRazorpayScreenActivityBinding
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.screens.shared.payment_webview_screen.PaymentWebViewScreenActivity

/** Pays an order on the hosted Razorpay page (jalvetorRazorpayData.paymentUrl) in a WebView. */
class JalvetorRazorpayScreenActivity : PaymentWebViewScreenActivity(GATEWAY) {

    override fun inflateContent() = JalvetorRazorpayScreenActivityBinding.inflate(layoutInflater).root

    override fun paymentUrl(order: Order) = order.jalvetorRazorpayData?.paymentUrl

    companion object {
        const val GATEWAY = "TEACHMINTRAZORPAY"
    }
}
