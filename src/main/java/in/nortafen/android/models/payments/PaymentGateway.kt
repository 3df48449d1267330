/*
 * Maps a payment gateway code string to the Activity class that runs that gateway's checkout
 * screen. Code holds the accepted strings. getPaymentGatewayActivity compares its argument with
 * each entry's stringValue and returns the matching class for the caller to launch.
 */
package `in`.nortafen.android.models.payments

import `in`.nortafen.android.screens.payment_instamojo_screen.PaymentInstamojoScreenActivity
import `in`.nortafen.android.screens.payment_paytm_screen.PaytmScreenActivity
import `in`.nortafen.android.screens.payment_razor_pay_screen.RazorPayScreenActivity
import `in`.nortafen.android.screens.payment_stripe_screen.PaymentStripeScreenActivity
import `in`.nortafen.android.screens.payment_stripe_webview_screen.PaymentStripeWebviewScreenActivity
import `in`.nortafen.android.screens.payment_jalvetor_razorpay_screen.JalvetorRazorpayScreenActivity
import `in`.nortafen.android.screens.payment_two_checkout_screen.TwoCheckoutScreenActivity
import `in`.nortafen.android.screens.payment_xendit_screen.XenditScreenActivity

object PaymentGateway {

    /**
     * stringValue is the text that getPaymentGatewayActivity compares against. It is a var, so
     * changing it at runtime changes which input matches that entry.
     */
    enum class Code(var stringValue: String) {
        Paytm("paytm"),
        Razorpay("razorpay"),
        Stripe("stripe"),
        StripeWebview("stripe_webview"),
        Twocheckout("twocheckout"),
        Instamojo("instamojo"),
        JalvetorRazorpay("jalvetor_razorpay"),
        Xendit("xendit");
    }


    fun getPaymentGatewayActivity(paymentGatewayCodeName: String?): Class<*>? {
        return try {
            // The !! turns a null code into an exception, and the catch below turns that into a
            // null return, so null in gives null out.
            when (paymentGatewayCodeName!!) {
                Code.Paytm.stringValue -> PaytmScreenActivity::class.java //PAYTM
                Code.Razorpay.stringValue -> RazorPayScreenActivity::class.java //RAZORPAY
                Code.Stripe.stringValue -> PaymentStripeScreenActivity::class.java //STRIPE
                Code.StripeWebview.stringValue -> PaymentStripeWebviewScreenActivity::class.java //STRIPE_WEBVIEW
                Code.Twocheckout.stringValue -> TwoCheckoutScreenActivity::class.java //TWO_CHECKOUT
                Code.Instamojo.stringValue -> PaymentInstamojoScreenActivity::class.java //INSTAMOJO
                Code.JalvetorRazorpay.stringValue -> JalvetorRazorpayScreenActivity::class.java //JALVETOR_RAZORPAY
                Code.Xendit.stringValue -> XenditScreenActivity::class.java //XENDIT
                else -> PaytmScreenActivity::class.java
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
