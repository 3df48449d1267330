/*
 * Shows an order's payment page in a WebView and waits for that page to report the server's
 * result, then hands the result to the order-processed screen. onCreate reads the order and the
 * course or collection context from the Intent, then sets up the WebView and loads the subclass's
 * payment URL. If that URL is missing, or isDataAdapterOn reports false, the error panel is shown
 * instead. The page's call to app.orderProcessed arrives on a background thread and is moved to
 * the UI thread. There it is accepted only while the WebView still shows the payment URL's scheme,
 * host and port. The course or collection is then fetched by index and passed on together with the
 * gateway name.
 */
package `in`.nortafen.android.screens.shared.payment_webview_screen

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.screens.payment_order_processed_screen.OrderProcessedScreenActivity
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.ForTrainerUtil

/**
 * Whether [url] is on [paymentUrl]'s scheme, host and port. With no payment URL, or a URL without
 * a host, no page counts as the payment page.
 */
fun isOnPaymentPage(paymentUrl: String?, url: String?): Boolean {
    // Either value missing means no match, so a page reached before the order is known is never
    // treated as the payment page.
    if (paymentUrl == null || url == null) return false
    // Uri.parse does not validate its input, so a malformed string yields a Uri whose missing
    // parts compare as null.
    val expected = Uri.parse(paymentUrl)
    val actual = Uri.parse(url)
    // A relative payment URL has no host and therefore never matches any page.
    val expectedHost = expected.host ?: return false
    // Paths and queries are ignored. For example, the same host with an explicit port 443 against
    // no port compares 443 with -1 and does not match.
    return expected.scheme.equals(actual.scheme, ignoreCase = true) &&
        expectedHost.equals(actual.host, ignoreCase = true) &&
        expected.port == actual.port
}

/**
 * Pays an order on a gateway's hosted page in a WebView. The page reports the server's result
 * through app.orderProcessed(code, message); only the payment page's own origin is listened to.
 * A subclass gives its layout (webView, ll_webView, ll_error, bn_error, relative_header), the
 * order's payment URL and the gateway name that the order screen is told.
 */
abstract class PaymentWebViewScreenActivity(private val gateway: String) : AppCompatActivity() {

    /**
     * Assigned in onCreate before anything reads it; onDestroy checks isInitialized before using
     * it.
     */
    private lateinit var webView: WebView
    private var currentOrder: Order? = null
    /**
     * isCourse takes precedence over isCollection when both extras are true.
     */
    private var isCourse = false
    private var isCollection = false
    /**
     * -1 is the default used when the Intent carries no index; the manager lookup then decides
     * whether anything is found.
     */
    private var activeCourseIndex = -1
    private var activeCollectionIndex = -1

    /**
     * Must return the root view of a layout that contains every id this class looks up with
     * findViewById.
     */
    protected abstract fun inflateContent(): View

    /**
     * Null means the order cannot be paid on this gateway, and loadURL then shows the error panel.
     */
    protected abstract fun paymentUrl(order: Order): String?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflateContent())
        webView = findViewById(R.id.webView)
        // A missing extra, or one that is not an Order, leaves currentOrder null and the screen
        // closes just below.
        currentOrder = intent.getParcelableExtra<Parcelable>("currentOrder") as Order?
        isCourse = intent.getBooleanExtra("isCourse", false)
        isCollection = intent.getBooleanExtra("isCollection", false)
        activeCourseIndex = intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
        activeCollectionIndex = intent.getIntExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, -1)
        if (currentOrder == null) {
            finish()
            return
        }
        // The JavaScript bridge and the WebViewClient must be installed before the first loadURL
        // so the first page can already report back.
        setUpWebView()
        // The retry button repeats the full check, so it recovers once the URL and the data check
        // both pass.
        findViewById<View>(R.id.bn_error).setOnClickListener { loadURL() }
        findViewById<View>(R.id.relative_header).setOnClickListener { onBackPressed() }
        loadURL()
    }

    private fun loadURL() {
        val paymentUrl = currentOrder?.let { paymentUrl(it) }
        val online = paymentUrl != null && ForTrainerUtil.isDataAdapterOn(this, null)
        // Exactly one of the two panels is visible after every call.
        findViewById<View>(R.id.ll_error).visibility = if (online) View.GONE else View.VISIBLE
        findViewById<View>(R.id.ll_webView).visibility = if (online) View.VISIBLE else View.GONE
        // online is true only when paymentUrl is non-null, so the !! cannot fail here.
        if (online) webView.loadUrl(paymentUrl!!)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        // The gateway page reports its result through JavaScript, so script must run.
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = false
        // Exposed as window.app; the name must match what the page calls.
        webView.addJavascriptInterface(WebViewJavaScriptInterface(), "app")
        webView.isScrollContainer = false
        // A plain WebViewClient keeps redirects inside this WebView instead of handing them to a
        // browser, so the result page stays where the bridge is installed.
        webView.webViewClient = WebViewClient()
    }

    inner class WebViewJavaScriptInterface {
        @JavascriptInterface
        fun orderProcessed(order_status_code: String, order_status_message: String) {
            // Bridge methods are called off the main thread, while WebView.url and launching
            // activities belong on the UI thread.
            runOnUiThread {
                // Calls from pages on any other origin, such as redirects to third-party pages,
                // are dropped silently.
                if (isPaymentPage(webView.url)) orderProcessingComplete(order_status_code, order_status_message)
            }
        }
    }

    private fun isPaymentPage(url: String?): Boolean = isOnPaymentPage(currentOrder?.let { paymentUrl(it) }, url)

    /**
     * When neither flag is set, nothing happens and the screen stays open.
     */
    private fun orderProcessingComplete(orderStatusCode: String, orderStatusMessage: String?) {
        if (isCourse) {
            // finish() returns Unit, so this both closes the screen and leaves the function when
            // the course is no longer held by the manager.
            val course = ActiveCourseManager.getCourse(activeCourseIndex) ?: return finish()
            OrderProcessedScreenActivity.launchOnCoursePaymentCompleted(
                this, course, currentOrder!!, orderStatusCode, orderStatusMessage, gateway
            )
        } else if (isCollection) {
            val collection = ActiveCollectionManager.getCollection(activeCollectionIndex) ?: return finish()
            OrderProcessedScreenActivity.launchOnCollectionPaymentCompleted(
                this, collection, currentOrder!!, orderStatusCode, orderStatusMessage, gateway
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 1000 is copied onto this screen with an empty Intent, and the
        // screen closes, so the caller sees the same result code.
        if (requestCode == 1000) {
            setResult(resultCode, Intent())
            finish()
        }
    }

    override fun onDestroy() {
        // Destroying the WebView releases its page and JavaScript bridge. The check covers a
        // destroy that happens before onCreate assigned the view.
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }
}
