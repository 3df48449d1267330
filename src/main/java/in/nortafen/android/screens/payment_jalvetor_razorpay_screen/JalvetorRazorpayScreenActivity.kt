package `in`.nortafen.android.screens.payment_jalvetor_razorpay_screen

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.databinding.JalvetorRazorpayScreenActivityBinding
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.screens.payment_order_processed_screen.OrderProcessedScreenActivity
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.ForTrainerUtil

/**
 * Pays an order on the hosted Razorpay page (jalvetorRazorpayData.paymentUrl) in a WebView. The
 * page reports the server's result through app.orderProcessed(code, message); only the payment
 * page's own origin is listened to.
 */
class JalvetorRazorpayScreenActivity : AppCompatActivity() {

    private lateinit var binding: JalvetorRazorpayScreenActivityBinding
    private var currentOrder: Order? = null
    private var isCourse = false
    private var isCollection = false
    private var activeCourseIndex = -1
    private var activeCollectionIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JalvetorRazorpayScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        currentOrder = intent.getParcelableExtra<Parcelable>("currentOrder") as Order?
        isCourse = intent.getBooleanExtra("isCourse", false)
        isCollection = intent.getBooleanExtra("isCollection", false)
        activeCourseIndex = intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
        activeCollectionIndex = intent.getIntExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, -1)
        if (currentOrder == null) {
            finish()
            return
        }
        setUpWebView()
        binding.bnError.setOnClickListener { loadURL() }
        binding.relativeHeader.setOnClickListener { onBackPressed() }
        loadURL()
    }

    private fun loadURL() {
        val paymentUrl = currentOrder?.jalvetorRazorpayData?.paymentUrl
        if (paymentUrl != null && ForTrainerUtil.isDataAdapterOn(this, null)) {
            binding.llError.visibility = View.GONE
            binding.llWebView.visibility = View.VISIBLE
            binding.webView.loadUrl(paymentUrl)
        } else {
            binding.llWebView.visibility = View.GONE
            binding.llError.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = false
        binding.webView.addJavascriptInterface(WebViewJavaScriptInterface(), "app")
        binding.webView.isScrollContainer = false
        binding.webView.webViewClient = WebViewClient()
    }

    inner class WebViewJavaScriptInterface {
        @JavascriptInterface
        fun orderProcessed(order_status_code: String, order_status_message: String) {
            runOnUiThread {
                if (isPaymentPage(binding.webView.url)) orderProcessingComplete(order_status_code, order_status_message)
            }
        }
    }

    private fun isPaymentPage(url: String?): Boolean {
        val paymentUrl = currentOrder?.jalvetorRazorpayData?.paymentUrl ?: return false
        if (url == null) return false
        val expected = Uri.parse(paymentUrl)
        val actual = Uri.parse(url)
        val expectedHost = expected.host ?: return false
        return expected.scheme.equals(actual.scheme, ignoreCase = true) &&
            expectedHost.equals(actual.host, ignoreCase = true) &&
            expected.port == actual.port
    }

    private fun orderProcessingComplete(orderStatusCode: String, orderStatusMessage: String?) {
        if (isCourse) {
            val course = ActiveCourseManager.getCourse(activeCourseIndex) ?: return finish()
            OrderProcessedScreenActivity.launchOnCoursePaymentCompleted(
                this, course, currentOrder!!, orderStatusCode, orderStatusMessage, GATEWAY
            )
        } else if (isCollection) {
            val collection = ActiveCollectionManager.getCollection(activeCollectionIndex) ?: return finish()
            OrderProcessedScreenActivity.launchOnCollectionPaymentCompleted(
                this, collection, currentOrder!!, orderStatusCode, orderStatusMessage, GATEWAY
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            setResult(resultCode, Intent())
            finish()
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val GATEWAY = "TEACHMINTRAZORPAY"
    }
}
