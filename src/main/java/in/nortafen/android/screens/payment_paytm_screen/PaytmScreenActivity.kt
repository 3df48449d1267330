/*
 * Runs a Paytm transaction for an order handed over in the intent, turns every outcome into a JSON
 * object, sends it to the server and opens the order-processed screen. Results arrive by two
 * routes: the SDK callback object, and onActivityResult under request code 2. Both routes reach
 * orderProcessedOnPaytm, with either Paytm's own response fields or a failure object built by
 * failedJsonObject. The server reply then goes to orderProcessingComplete, which uses the intent
 * flags to choose between the course and collection screens.
 */
package `in`.nortafen.android.screens.payment_paytm_screen

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.models.payments.PaytmData
import `in`.nortafen.android.screens.payment_order_processed_screen.OrderProcessedScreenActivity
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.RetrofitHelper
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaytmScreenActivity : AppCompatActivity() {

    companion object {
        /**
         * Passed to startTransaction and matched in onActivityResult to recognise the Paytm
         * result.
         */
        private const val ACTIVITY_REQUEST_CODE = 2
        private const val STATUS_FAILED = "FAILED"
        private const val STATUS_SUCCEEDED = "SUCCEEDED"
    }

    private lateinit var currentOrder: Order
    /**
     * Set from the intent. The indices stay -1 when their extras are absent.
     */
    private var isCourse = false
    private var activeCourseIndex = 0
    private var isCollection = false
    private var activeCollectionIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paytm_screen_activity)

        readIntent()
        // A non-null bundle means the activity was recreated, so skipping this avoids starting a
        // second transaction.
        if (savedInstanceState == null) {
            startPayment()
        }
    }

    private fun readIntent() {
        currentOrder = intent.getParcelableExtra<Parcelable>("currentOrder") as Order
        isCourse = intent.getBooleanExtra("isCourse", false)
        isCollection = intent.getBooleanExtra("isCollection", false)
        activeCourseIndex = intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
        activeCollectionIndex = intent.getIntExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, -1)
    }

    private fun startPayment() {
        // The `!!` makes Paytm data on the order a precondition; without it the payment cannot
        // start.
        val paytmData = currentOrder.paytmData!!
        val paytmOrder = buildPaytmOrder(paytmData)

        val transactionManager = TransactionManager(
            paytmOrder,
            object : PaytmPaymentTransactionCallback {
                override fun onTransactionResponse(transactionResponsebundle: Bundle?) {
                    transactionResponseReceived(transactionResponsebundle)
                }

                // Every SDK error callback reports FAILED with a fixed message. The strings and
                // codes the SDK passes in are not forwarded.
                override fun networkNotAvailable() {
                    orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("No network available"))
                }

                override fun onErrorProceed(s: String) {
                    orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("Something went wrong in processing the order"))
                }

                override fun clientAuthenticationFailed(s: String) {
                    orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("Client authentication failed"))
                }

                override fun someUIErrorOccurred(s: String) {
                    orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("Some UI Error Occurred"))
                }

                override fun onErrorLoadingWebPage(errorCode: Int, s: String, s1: String) {
                    orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("Error loading web page"))
                }

                override fun onBackPressedCancelTransaction() {
                    orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("Transaction cancelled via back button"))
                }

                override fun onTransactionCancel(s: String, bundle: Bundle) {
                    orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("Transaction cancelled"))
                }
            }
        )

        // Whether the SDK shows the payment URL is decided by the order's Paytm data, not by this
        // screen.
        transactionManager.setShowPaymentUrl(paytmData.showPaymentUrl)
        transactionManager.startTransaction(this, ACTIVITY_REQUEST_CODE)
    }

    private fun buildPaytmOrder(paytmData: PaytmData): PaytmOrder {
        // Order code, merchant ID, transaction token, gateway total and callback URL, all taken
        // from the current order.
        return PaytmOrder(
            currentOrder.code,
            paytmData.mid,
            paytmData.txnToken,
            currentOrder.paymentGatewayOrderTotal,
            currentOrder.paytmData!!.callbackUrl
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both checks run on their own, but one request code cannot match both, since 2 differs
        // from 1000.
        if (requestCode == ACTIVITY_REQUEST_CODE) {
            onActivityResultResponseReceived(data)
        }

        if (requestCode == 1000) {
            setResult(resultCode, Intent())
            finish()
        }
    }

    private fun onActivityResultResponseReceived(data: Intent?) {
        try {
            val merchantMessage = data?.getStringExtra("nativeSdkForMerchantMessage")
            // A back-press cancel is checked before any response, so it is reported without
            // parsing.
            if (merchantMessage != null && merchantMessage == "onBackPressedCancelTransaction") {
                orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("User cancelled the transaction"))
                return
            }

            val response = data?.getStringExtra("response")
            // A missing or empty response is treated as a failure.
            if (response != null && response != "") {
                // A parse error here, or a missing STATUS key (which makes `asString` throw),
                // lands in the catch below and is reported as a failure.
                val txnResponseJsonObject = JsonParser.parseString(response).asJsonObject
                if (txnResponseJsonObject["STATUS"].asString == "TXN_SUCCESS") {
                    orderProcessedOnPaytm(STATUS_SUCCEEDED, txnResponseJsonObject)
                } else {
                    orderProcessedOnPaytm(STATUS_FAILED, txnResponseJsonObject)
                }
            } else {
                orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("Failed to process order (Error: onActivityResult)"))
            }
        } catch (ex: Exception) {
            // The exception text is put in the message, e.g. "Failed to process order (Error:
            // <message>)".
            orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("Failed to process order (Error: ${ex.message})"))
        }
    }

    fun transactionResponseReceived(transactionResponsebundle: Bundle?) {
        // Without a bundle there is nothing to forward, so a failure object with a fixed message
        // is sent instead.
        if (transactionResponsebundle == null) {
            orderProcessedOnPaytm(STATUS_FAILED, failedJsonObject("No response received from Paytm"))
            return
        }

        val txnResponseJsonObject = convertBundleToJsonObject(transactionResponsebundle)
        // Success is decided from the bundle's STATUS string. The whole bundle, converted to JSON,
        // is sent either way.
        if (transactionResponsebundle.getString("STATUS") == "TXN_SUCCESS") {
            orderProcessedOnPaytm(STATUS_SUCCEEDED, txnResponseJsonObject)
        } else {
            orderProcessedOnPaytm(STATUS_FAILED, txnResponseJsonObject)
        }
    }

    private fun orderProcessedOnPaytm(status: String, transactionResponseJsonObject: JsonObject) {
        // A null order code is sent as an empty string. The status and JSON object go unchanged to
        // the V2 endpoint.
        RetrofitHelper.getRetrofitService(this).paytmOrderProcessedV2(currentOrder.code ?: "", status, transactionResponseJsonObject)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // Unsuccessful HTTP replies are reported as a failed order.
                    if (response.isSuccessful) {
                        val orderObject = response.body()
                        val orderStatusCode = orderObject?.get("order_status_code")?.asString
                        val orderStatusMessage = orderObject?.get("order_status_message")?.asString

                        orderProcessingComplete(orderStatusCode, orderStatusMessage)
                    } else {
                        orderProcessingComplete("FAILED","Failed to process the order. Please try again.")
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // Network failures use the same fixed message as unsuccessful HTTP replies.
                    orderProcessingComplete("FAILED","Failed to process the order. Please try again.")
                }
            })
    }

    private fun orderProcessingComplete(orderStatusCode: String?, orderStatusMessage: String?) {
        // Course is checked before collection. If neither flag is set, no screen is launched.
        if (isCourse) {
            // The `!!` requires a course at the stored index; a null lookup throws here instead of
            // closing the screen.
            val course = ActiveCourseManager.getCourse(activeCourseIndex)!!

            OrderProcessedScreenActivity.launchOnCoursePaymentCompleted(
                this, course, currentOrder, orderStatusCode, orderStatusMessage, "PAYTM"
            )
        } else if (isCollection) {
            // The same requirement applies to the collection index.
            val collection = ActiveCollectionManager.getCollection(activeCollectionIndex)!!

            OrderProcessedScreenActivity.launchOnCollectionPaymentCompleted(
                this, collection, currentOrder, orderStatusCode, orderStatusMessage, "PAYTM"
            )
        }
    }

    /**
     * Copies each bundle entry into a JSON property under the same key, with the value cast to
     * String.
     */
    private fun convertBundleToJsonObject(bundle: Bundle): JsonObject {
        val jsonObject = JsonObject()
        val keys: Set<String> = bundle.keySet()

        for (key in keys) {
            try {
                jsonObject.addProperty(key, bundle.get(key) as String)
            } catch (ignored: JSONException) {}
        }

        return jsonObject
    }

    /**
     * Builds a failure object in Paytm's own STATUS and RESPMSG fields, so the server gets one
     * shape. STATUS is TXN_FAILED, so it never matches the TXN_SUCCESS checks.
     */
    private fun failedJsonObject(errorMessage: String): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("STATUS", "TXN_FAILED")
        jsonObject.addProperty("RESPMSG", errorMessage)
        return jsonObject
    }

}
