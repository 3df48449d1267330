/*
 * Shows an order's hosted payment page in a WebView and hands the outcome to the order-processed
 * screen. onCreate reads the order and the course/collection flags from the launching Intent,
 * configures the WebView, and then loads the order's payment URL only if a data connection check
 * passes; otherwise it shows an error panel whose button repeats the setup and the load. The page
 * reports completion by calling orderProcessed on the object exposed to JavaScript as "app", and
 * the flags read earlier decide whether a course or a collection result is launched. A result for
 * request code 1000 is passed straight back to this screen's caller.
 */
package `in`.nortafen.android.screens.payment_xendit_screen

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.XenditScreenActivityBinding
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.screens.payment_order_processed_screen.OrderProcessedScreenActivity
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.ForTrainerUtil

class XenditScreenActivity : AppCompatActivity() {

    private lateinit var binding:XenditScreenActivityBinding
    /**
     * Set in readIntent, where the !! throws if the "currentOrder" extra is absent, so later code
     * relies on it being non-null.
     */
    private var currentOrder:Order? = null
    private var isCourse = false
    private var isCollection = false
    /**
     * Both indexes default to -1 when their extra is absent, and each is read only when its
     * matching flag is true.
     */
    private var activeCourseIndex: Int = 0
    private var activeCollectionIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = XenditScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Order matters: loadURL reads currentOrder, so readIntent must run first, and
        // setUpWebView must register the JavaScript bridge before the page loads.
        readIntent()
        setUpWebView()
        loadURL()
        setClickListener()
    }

    private fun readIntent() {
        currentOrder = intent.getParcelableExtra("currentOrder")!!
        isCourse = intent.getBooleanExtra("isCourse", false)
        isCollection = intent.getBooleanExtra("isCollection", false)
        activeCourseIndex = intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
        activeCollectionIndex = intent.getIntExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, -1)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     *  Set up click listener
     */
    private fun setClickListener(){

        // Retry re-applies the WebView settings and calls loadURL, which re-runs the connection
        // check, so pressing it while still offline leaves the error panel showing.
        binding.bnError.setOnClickListener {

            setUpWebView()
            loadURL()

        }

        binding.relativeHeader.setOnClickListener {

            onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is forwarded, with an empty Intent, so any data the launched screen
        // returned is dropped before this screen closes.
        if (requestCode == 1000) {
            setResult(resultCode, Intent())
            finish()
        }
    }

    /**
     *  Load the payment url
     */
    private fun loadURL(){

        // When the check passes but the order has no xenditData or paymentUrl, the WebView is made
        // visible yet nothing is loaded.
        if(ForTrainerUtil.isDataAdapterOn(this, null)){

            binding.webView.visibility = View.VISIBLE
            binding.llError.visibility = View.GONE
            currentOrder?.xenditData?.run {

                paymentUrl?.run {

                    binding.webView.loadUrl(this)
                }
            }


        }else{

            binding.webView.visibility = View.GONE
            binding.llError.visibility = View.VISIBLE
        }
    }

    /**
     *  Set up web view value before loading
     *  the payment URL in order payment WebView
     */
    private fun setUpWebView(){

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = true
        // Page script reaches the bridge as app.orderProcessed(code, message); only methods
        // annotated with @JavascriptInterface are visible to it.
        binding.webView.addJavascriptInterface(WebViewJavaScriptInterface(this), "app")
        binding.webView.isScrollContainer = false
        // Setting a WebViewClient, even one with no overrides, keeps link navigation inside this
        // WebView instead of handing it to an external browser.
        binding.webView.webViewClient = WebViewClient()
    }

    private inner class WebViewClient: android.webkit.WebViewClient()

    inner class WebViewJavaScriptInterface(var context: Context) {

        /**
         * Android invokes bridge methods on a WebView background thread, not the main thread.
         */
        @JavascriptInterface
        fun orderProcessed(order_status_code:String, order_status_message:String){

            orderProcessingComplete(order_status_code, order_status_message)


        }
    }

    /**
     * isCourse is checked first, so it wins if both flags are set; if neither is set, nothing is
     * launched. The !! throws if the stored index does not resolve to a course or collection.
     */
    private fun orderProcessingComplete(orderStatusCode:String, orderStatusMessage:String){

        if(isCourse){
            ActiveCourseManager.getCourse(activeCourseIndex)!!.let {
                OrderProcessedScreenActivity.launchOnCoursePaymentCompleted(
                    context = this,
                    currentCourse = it,
                    currentOrder = currentOrder!!,
                    orderStatusCode = orderStatusCode,
                    orderStatusMessage = orderStatusMessage,
                    "XENDIT"
                )
            }
        }else if(isCollection){
            ActiveCollectionManager.getCollection(activeCollectionIndex)!!.let {
                OrderProcessedScreenActivity.launchOnCollectionPaymentCompleted(
                    context = this,
                    currentCollection = it,
                    currentOrder = currentOrder!!,
                    orderStatusCode = orderStatusCode,
                    orderStatusMessage = orderStatusMessage,
                    "XENDIT"
                )
            }
        }
    }
}
