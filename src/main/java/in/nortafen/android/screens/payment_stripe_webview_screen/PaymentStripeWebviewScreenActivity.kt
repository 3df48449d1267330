/*
 * Shows a Stripe payment page in a WebView and waits for that page to report the order result
 * through a JavaScript bridge named "app". onCreate reads the order and the course or collection
 * selection, configures the WebView, loads the payment URL and wires the buttons. loadURL shows
 * the page only when ForTrainerUtil.isDataAdapterOn returns true and otherwise shows an error
 * panel whose button runs setup and load again. Bridge calls move to the UI thread and are
 * accepted only while the WebView's current URL passes isOnPaymentPage against the order's payment
 * URL. An accepted call then launches the order-processed screen tagged "STRIPEWEBVIEW".
 */
package `in`.nortafen.android.screens.payment_stripe_webview_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.PaymentStripeWebviewScreenActivityBinding
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.screens.payment_order_processed_screen.OrderProcessedScreenActivity
import `in`.nortafen.android.screens.shared.payment_webview_screen.isOnPaymentPage
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.ForTrainerUtil

class PaymentStripeWebviewScreenActivity : AppCompatActivity() {
    private lateinit var binding: PaymentStripeWebviewScreenActivityBinding
    /**
     * It is nullable, so loadURL and isPaymentPage read it through safe calls, while
     * orderProcessingComplete asserts that it is non-null.
     */
    private var currentOrder: Order? = null
    private var isCourse = false
    private var isCollection = false
    private var activeCourseIndex = 0
    private var activeCollectionIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentStripeWebviewScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntent()
        setUpWebView()
        loadURL()
        setClickListener()
    }

    private fun readIntent() {
        currentOrder = intent.getParcelableExtra<Parcelable>("currentOrder") as Order
        isCourse = intent.getBooleanExtra("isCourse", false)
        isCollection = intent.getBooleanExtra("isCollection", false)
        activeCourseIndex =
            intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
        activeCollectionIndex =
            intent.getIntExtra(
                ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX,
                -1,
            )
    }

    /**
     * Returning true without inflating anything leaves the options menu empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_settings) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setClickListener() {
        // The retry button repeats setup and load, so the check in loadURL runs again.
        binding.bnError.setOnClickListener { view: View? ->
            setUpWebView()
            loadURL()
        }
        binding.relativeHeader.setOnClickListener { view: View? -> onBackPressed() }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            setResult(resultCode, Intent())
            finish()
        }
    }

    private fun loadURL() {
        // If the order has no paymentUrl, the WebView is made visible but nothing is loaded.
        if (ForTrainerUtil.isDataAdapterOn(this, null)) {
            binding.webView.visibility = View.VISIBLE
            binding.llError.visibility = View.GONE
            val paymentUrl = currentOrder?.stripeWebviewData?.paymentUrl
            if (paymentUrl != null) {
                binding.webView.loadUrl(paymentUrl)
            }
        } else {
            binding.webView.visibility = View.GONE
            binding.llError.visibility = View.VISIBLE
        }
    }

    private fun setUpWebView() {
        val webSettings = binding.webView.settings
        // JavaScript must be on for the page to call the "app" bridge, and file access is turned
        // off for this page.
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = false
        // the payment page reports the result through window.app.orderProcessed(...)
        binding.webView.addJavascriptInterface(
            WebViewJavaScriptInterface(this),
            "app",
        )
        binding.webView.isScrollContainer = false
        // Setting a plain WebViewClient keeps navigation inside this WebView instead of handing
        // URLs to an external browser.
        binding.webView.webViewClient = WebViewClient()
    }

    private inner class WebViewClient : android.webkit.WebViewClient()

    inner class WebViewJavaScriptInterface(var context: Context) {
        @JavascriptInterface
        fun orderProcessed(
            order_status_code: String,
            order_status_message: String,
        ) {
            // JavascriptInterface methods run on a WebView background thread, so the work is
            // posted to the UI thread, where webView.url and the launch calls may be used.
            runOnUiThread {
                // A call counts only while the page shown matches the order's payment URL by
                // isOnPaymentPage, so calls made from other loaded pages are ignored.
                if (isPaymentPage(binding.webView.url)) {
                    orderProcessingComplete(order_status_code, order_status_message)
                }
            }
        }
    }

    /**
     * Both URLs may be null, and the comparison rules are left to isOnPaymentPage.
     */
    private fun isPaymentPage(url: String?): Boolean =
        isOnPaymentPage(currentOrder?.stripeWebviewData?.paymentUrl, url)

    private fun orderProcessingComplete(
        orderStatusCode: String,
        orderStatusMessage: String?,
    ) {
        // If neither flag is set, nothing is launched and the payment page stays open.
        if (isCourse) {
            // The index comes from the intent extra, where a missing extra gives -1, and the
            // result is asserted non-null.
            val course = ActiveCourseManager.getCourse(activeCourseIndex)!!
            OrderProcessedScreenActivity
                .launchOnCoursePaymentCompleted(
                    this,
                    course,
                    currentOrder!!,
                    orderStatusCode,
                    orderStatusMessage,
                    "STRIPEWEBVIEW",
                )
        } else if (isCollection) {
            val collection =
                ActiveCollectionManager.getCollection(activeCollectionIndex)!!
            OrderProcessedScreenActivity
                .launchOnCollectionPaymentCompleted(
                    this,
                    collection,
                    currentOrder!!,
                    orderStatusCode,
                    orderStatusMessage,
                    "STRIPEWEBVIEW",
                )
        }
    }
}
