/*
 * Drives the app's buying flows end to end in Robolectric against the backend's catalogue: free
 * enrolment, choosing a variant, coupons, redeeming a prepaid code, each payment gateway's screen,
 * and the My Orders list. Every test logs in, opens screens from the home tab, taps by visible
 * text and follows the intents each tap starts with next or nextStarted. The helpers build on one
 * another in order: coursePage opens a course, checkout taps its price, applyCoupon works the
 * coupon dialog there, and proceedToPay creates the order. Each outcome is checked both on screen
 * and in server state, through hasAccess and buying.orders.
 */
package `in`.nortafen.android.buying

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.paytm.pgsdk.TransactionManager
import `in`.nortafen.android.R
import `in`.nortafen.android.catalogue.next
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.catalogue.shownViews
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.screens.checkout_screen.CheckoutScreenActivity
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.my_orders_screen.MyOrdersScreenActivity
import `in`.nortafen.android.screens.payment_order_processed_screen.OrderProcessedScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import `in`.nortafen.android.utilities.RetrofitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h4000dp")
class BuyingTest {
    private val backend = startBackend()
    private val account = backend.logIn()

    @After
    fun stop() = backend.stop()

    /**
     * A getter, so every use reads the backend's current buying state.
     */
    private val buying get() = backend.catalogue.buying

    /**
     * The course is looked up by its id as a string; the !! throws if the catalogue has no such
     * course.
     */
    private fun hasAccess(courseId: Int) = backend.catalogue.hasAccess(account.id, backend.catalogue.course("$courseId")!!)

    /**
     * A lambda, so the latest dialog is looked up each time it is called and not when the test
     * instance is built; taps inside a dialog pass it as their root.
     */
    private val dialog = { ShadowDialog.getLatestDialog().window!!.decorView }

    /** The course page reached from its tile on the home tab of a logged-in launch. */
    private fun coursePage(name: String): CourseShowScreenActivity {
        val home = launchApp<StartScreenActivity>()
        home.tap(name)
        // Checks that the page shows the course name before it is returned.
        return next<CourseShowScreenActivity>(home).also { it.text(name) }
    }

    /** The checkout opened by the action button of a course with one paid variant. */
    private fun checkout(): CheckoutScreenActivity {
        val page = coursePage("Organic Chemistry")
        // The action button of this course shows the price of its single paid variant.
        page.tap("₹299")
        return next(page)
    }

    private fun CheckoutScreenActivity.applyCoupon(code: String) {
        tap(getString(R.string.checkout_apply_coupon_code))
        // Waits for the coupon dialog to be showing before its field is filled.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialog().findViewById<EditText>(R.id.editText_coupon_code).setText(code)
        tap("Apply", root = dialog)
    }

    /** Taps "Proceed to pay": the order is created on the server and its gateway screen is started. */
    private fun proceedToPay(checkout: Activity): Intent = checkout.run { tap("Proceed to pay"); nextStarted(this) }

    /**
     * The order the app hands to the gateway screen under "currentOrder"; the !! fails when the
     * extra is missing.
     */
    private val Intent.order get() = getParcelableExtra<Order>("currentOrder")!!

    @Test
    fun aFreeVariantEnrolsAndAPaidOneChosenInTheSheetGoesToCheckout() {
        val free = coursePage("Linear Algebra")
        // A free variant enrols on the spot: the button turns to "Start" and the server grants
        // access to course 4.
        free.tap("Free")
        free.text("Start")
        assertTrue(hasAccess(4))

        val page = coursePage("Thermodynamics")
        // This course has more than one variant, so its price opens a sheet to choose from;
        // choosing "Lifetime access" leads to a checkout at ₹799 and grants nothing yet.
        page.tap("₹499")
        page.tap("Lifetime access", root = dialog)
        val checkout = next<CheckoutScreenActivity>(page)
        checkout.text("₹799")
        assertFalse(hasAccess(2))
    }

    @Test
    fun aCouponIsCheckedOnTheServerAndTheOrderTakesTheDiscount() {
        val checkout = checkout()
        val error = { dialog().findViewById<TextInputLayout>(R.id.tl_coupon_code).error }
        // An empty code gets its own message in the dialog.
        checkout.applyCoupon("")
        idleUntil { error() == "Enter a coupon code" }
        dialog().findViewById<EditText>(R.id.editText_coupon_code).setText("BOGUS")
        checkout.tap("Apply", root = dialog)
        idleUntil { error() == "This coupon code is not valid" }
        // The code typed in lower case is accepted and shown as "SAVE20".
        dialog().findViewById<EditText>(R.id.editText_coupon_code).setText("save20")
        checkout.tap("Apply", root = dialog)
        // The ₹299 price becomes ₹239 on the checkout screen.
        checkout.text("₹239"); checkout.text("SAVE20 applied")
        val pay = proceedToPay(checkout)
        // The order created on the server carries the discounted total too, and it is the only
        // order there is.
        assertEquals("₹239", pay.order.orderTotalDisplay)
        assertEquals(239, buying.orders.single().total)
    }

    @Test
    fun aPrepaidCouponBuysACollectionWithoutPaying() {
        val home = launchApp<StartScreenActivity>()
        home.tap("Physics Complete")
        val page = next<CollectionShowScreenActivity>(home)
        page.tap("₹999")
        val checkout = next<CheckoutScreenActivity>(page)
        checkout.applyCoupon("PREPAID")
        // With the prepaid code applied, the action button becomes "Redeem" and leads straight to
        // the result screen.
        checkout.tap("Redeem")
        val result = next<OrderProcessedScreenActivity>(checkout)
        result.text("Order Completed"); result.text("The code has been redeemed")
        assertTrue(backend.catalogue.hasAccess(account.id, backend.catalogue.collection("1")!!))
        // Redeeming grants access to the collection without creating any order.
        assertTrue(buying.orders.isEmpty())
        result.tap(result.getString(R.string.order_open_course))
        assertEquals(CollectionShowScreenActivity::class.java.name, nextStarted(result).component!!.className)
    }

    @Test
    fun everyGatewayScreenReportsAFailedPaymentToTheOrderScreen() {
        // Razorpay's SDK starts background look-ups (advertising id) that never end here: a pool of their own
        // keeps them off the shared AsyncTask executor that later tests need.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool())
        val checkout = checkout()
        // Pairs each gateway name set on the backend with the label the order screen receives in
        // its PAYMENT_GATEWAY extra; the two differ for some gateways, so every pair is checked.
        for ((gateway, shownAs) in listOf("razorpay" to "RAZORPAY", "paytm" to "PAYTM", "instamojo" to "INSTAMOJO",
                "stripe" to "STRIPE", "stripe_webview" to "STRIPEWEBVIEW", "xendit" to "XENDIT", "twocheckout" to "TWOCHECKOUT",
                "jalvetor_razorpay" to "TEACHMINTRAZORPAY")) {
            // The same checkout is reused for every pass; only the backend's gateway changes
            // before each new order.
            buying.gateway = gateway
            val screen = startActivity<Activity>(proceedToPay(checkout))
            // For paytm, instamojo and stripe the test does nothing, and their screens still end
            // on the failed order screen.
            when (gateway) {
                // The user leaves Razorpay's own checkout screen.
                "razorpay" -> shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_CANCELED, null)
                // The payment page tells the app what the server made of the payment.
                "stripe_webview", "xendit", "twocheckout", "jalvetor_razorpay" -> {
                    // The WebView's JavaScript interface registered under "app" is fetched and
                    // orderProcessed is called on it by reflection, as the payment page would call
                    // it.
                    val bridge = shadowOf(screen.findViewById<WebView>(R.id.webView)).getJavascriptInterface("app")
                    bridge.javaClass.getMethod("orderProcessed", String::class.java, String::class.java)
                        .invoke(bridge, "FAILED", "The payment was not received")
                }
            }
            val result = next<OrderProcessedScreenActivity>(screen)
            assertEquals(gateway, shownAs, result.intent.getStringExtra("PAYMENT_GATEWAY"))
            // Every gateway leads to the same failure text for the ₹299 order.
            result.text("Order Failed"); result.text("Payment of Rs. ₹299 failed")
        }
        // Each SDK's outcome went to the server, which has no payment for any of them.
        assertEquals(4, buying.orders.count { it.status == "FAILED" })
        assertFalse(hasAccess(3))
    }

    @Test
    fun onlyAPaymentTheGatewayConfirmedToTheServerCompletesTheOrder() {
        buying.gateway = "paytm"
        val checkout = checkout()
        // The app is told the payment went through, but the server never received it.
        TransactionManager.setResponseForTests(Bundle().apply { putString("STATUS", "TXN_SUCCESS") })
        val unpaid = next<OrderProcessedScreenActivity>(startActivity(proceedToPay(checkout)))
        // The server holds no payment for this order, so the app shows a failure with the retry
        // text despite the SDK's success.
        unpaid.text("Order Failed"); unpaid.text(unpaid.getString(R.string.payment_retry))
        assertFalse(hasAccess(3))

        // A second proceedToPay creates a new order, and the payment for its code is recorded on
        // the server before the SDK reports success.
        val pay = proceedToPay(checkout)
        buying.markPaid(pay.order.code!!)
        // The SDK's answer is set again for the new gateway screen.
        TransactionManager.setResponseForTests(Bundle().apply { putString("STATUS", "TXN_SUCCESS") })
        val paid = next<OrderProcessedScreenActivity>(startActivity(pay))
        paid.text("Order Completed"); paid.text("Payment of Rs. ₹299 successful")
        assertTrue(hasAccess(3))
        paid.tap(paid.getString(R.string.order_open_course))
        assertEquals(CourseShowScreenActivity::class.java.name, nextStarted(paid).component!!.className)
    }

    @Test
    fun aPaytmPaymentTheServerFailsToRecordOpensTheOrderScreenAsFailed() {
        buying.gateway = "paytm"
        val pay = proceedToPay(checkout())
        // The failures start after the order exists and before the gateway screen records its
        // outcome, so that call fails and the order screen opens as failed.
        backend.catalogue.failing = true
        val result = next<OrderProcessedScreenActivity>(startActivity(pay))
        result.text("Order Failed"); result.text(result.getString(R.string.payment_retry))
    }

    @Test
    fun myOrdersOffersARetryWhenTheServerFailsToListThem() {
        val home = launchApp<StartScreenActivity>()
        // The failures start after home has loaded, so only the orders list request fails.
        backend.catalogue.failing = true
        home.findViewById<View>(R.id.nav_my_order).performClick()
        val orders = next<MyOrdersScreenActivity>(home)
        idleUntil { orders.crs!!.llFailed!!.visibility == View.VISIBLE }
        // lockOnLoad is false once the failure panel shows.
        assertFalse(orders.crs!!.lockOnLoad)
    }

    @Test
    fun myOrdersFromTheDrawerListsTheOrdersPageByPage() {
        val home = launchApp<StartScreenActivity>()
        home.findViewById<View>(R.id.nav_my_order).performClick()
        val none = next<MyOrdersScreenActivity>(home)
        none.text(none.getString(R.string.my_orders_none))
        // An empty list shows the "none" text and no retry text.
        assertTrue(shownViews(none.window.decorView).none { it is TextView && it.text.toString() == none.getString(R.string.payment_retry) })

        val service = RetrofitHelper.getRetrofitService(RuntimeEnvironment.getApplication())
        // Twelve orders are created straight through the API, more than one page holds.
        repeat(12) { service.createOrder(3, "Course", 4, "").execute() }
        home.findViewById<View>(R.id.nav_my_order).performClick()
        val orders = next<MyOrdersScreenActivity>(home)
        // The newest order, ORD1012, appears among the first page's rows.
        orders.text("ORD1012"); orders.text("Organic Chemistry")
        // The last row of the first page asks for the second.
        orders.text("ORD1001")
        // After the second page has loaded, the screen holds all twelve orders.
        assertEquals(12, orders.orders.size)
    }
}
