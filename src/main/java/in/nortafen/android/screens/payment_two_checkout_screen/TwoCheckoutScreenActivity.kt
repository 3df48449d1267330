/*
 * Gives PaymentWebViewScreenActivity this gateway's layout and the order's 2Checkout page URL,
 * which is null when twoCheckoutData is missing. GATEWAY is passed to the base class constructor.
 */
package `in`.nortafen.android.screens.payment_two_checkout_screen

import `in`.nortafen.android.databinding.TwoCheckoutScreenActivityBinding
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.screens.shared.payment_webview_screen.PaymentWebViewScreenActivity

/** Pays an order on the hosted 2Checkout page (twoCheckoutData.paymentUrl) in a WebView. */
class TwoCheckoutScreenActivity : PaymentWebViewScreenActivity(GATEWAY) {

    override fun inflateContent() = TwoCheckoutScreenActivityBinding.inflate(layoutInflater).root

    override fun paymentUrl(order: Order) = order.twoCheckoutData?.paymentUrl

    companion object {
        const val GATEWAY = "TWOCHECKOUT"
    }
}
