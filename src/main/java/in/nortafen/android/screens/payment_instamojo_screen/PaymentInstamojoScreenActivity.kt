/*
 * Runs one Instamojo payment for an order handed over in the launching intent, sends the outcome
 * to the server through Retrofit, then opens the order-processed screen. onCreate reads the
 * intent, initializes the Instamojo SDK and starts the payment, in that order, because both SDK
 * calls need the instamojoData that readIntent sets. Each SDK callback (complete, cancelled,
 * initiate failure) goes to orderProcessedOnInstamojo. Its server reply, or an HTTP or network
 * failure, reaches orderProcessingComplete, which uses the intent flags to choose between the
 * course and collection screens.
 */
package `in`.nortafen.android.screens.payment_instamojo_screen

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.instamojo.android.Instamojo
import `in`.nortafen.android.databinding.PaymentInstamojoScreenActivityBinding
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.models.payments.InstamojoData
import `in`.nortafen.android.screens.payment_order_processed_screen.OrderProcessedScreenActivity
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentInstamojoScreenActivity: AppCompatActivity(), Instamojo.InstamojoPaymentCallback {

    companion object {
        /**
         * Overall outcome, sent to the server as the first argument of instamojoOrderProcessed.
         */
        private const val STATUS_FAILED = "FAILED"
        private const val STATUS_SUCCEEDED = "SUCCEEDED"

        /**
         * Error codes sent only with the failed outcomes: one for a cancelled payment, one for a
         * payment that could not start.
         */
        private const val ORDER_CODE_CANCELLED = "TM_INSTAMOJO_CANCELLED"
        private const val ORDER_CODE_FAILED = "TM_INSTAMOJO_FAILED"
    }

    private lateinit var binding: PaymentInstamojoScreenActivityBinding

    private lateinit var currentOrder: Order
    private lateinit var instamojoData: InstamojoData

    /**
     * Set from the intent. Each index stays -1 when its extra is absent and is passed unchanged to
     * the manager lookup.
     */
    private var isCourse: Boolean = false
    private var activeCourseIndex = 0
    private var isCollection: Boolean = false
    private var activeCollectionIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentInstamojoScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readIntent()
        initializeInstamojo()
        initiatePayment()
    }

    fun readIntent() {
        // Throws if the intent has no "currentOrder" extra, so callers must always supply it.
        currentOrder = intent.getParcelableExtra<Parcelable>("currentOrder") as Order
        // The `!!` makes Instamojo data on the order a precondition for opening this screen.
        instamojoData = currentOrder.instamojoData!!
        isCourse = intent.getBooleanExtra("isCourse", false)
        isCollection = intent.getBooleanExtra("isCollection", false)

        activeCourseIndex = intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)

        activeCollectionIndex = intent.getIntExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, -1)
    }

    private fun initializeInstamojo() {
        val instamojo = Instamojo.getInstance()
        // Must run before initiatePayment; the environment comes from the order's own Instamojo
        // data.
        instamojo.initialize(this, instamojoData.getInstamojoEnvironment())
    }

    fun initiatePayment() {
        val instamojo = Instamojo.getInstance()
        // The activity is passed both as the host and as the callback that receives the outcome.
        instamojo.initiatePayment(this, instamojoData.instamojoOrderId, this)
    }

    override fun onInstamojoPaymentComplete(orderID: String, transactionID: String, paymentID: String, paymentStatus: String) {
        // Only the success path has SDK-supplied transaction, payment and status values; the error
        // code and message stay null.
        orderProcessedOnInstamojo(STATUS_SUCCEEDED, orderID, transactionID, paymentID, paymentStatus, null, null)
    }

    override fun onPaymentCancelled() {
        // A cancellation has no transaction or payment IDs, so the order ID is taken from the
        // stored Instamojo data instead.
        orderProcessedOnInstamojo(
            STATUS_FAILED,
            currentOrder.instamojoData!!.instamojoOrderId,
            null, null, null,
            ORDER_CODE_CANCELLED,
            "Payment cancelled"
        )
    }

    override fun onInitiatePaymentFailure(errorMessage: String) {
        orderProcessedOnInstamojo(
            STATUS_FAILED,
            currentOrder.instamojoData!!.instamojoOrderId,
            null, null, null,
            ORDER_CODE_FAILED,
            errorMessage
        )
    }

    private fun orderProcessedOnInstamojo(status: String, orderID: String, transactionID: String?,
                                          paymentID: String?, paymentStatus: String?,
                                          errorCode: String?, errorMessage: String?) {

        // Null arguments become empty strings. For a cancel, the server gets "FAILED", the order
        // code, the order ID, the request ID, three empty strings, "TM_INSTAMOJO_CANCELLED" and
        // "Payment cancelled".
        val jsonObjectCall = RetrofitHelper.getRetrofitService(this).instamojoOrderProcessed(
            status, currentOrder.code ?: "", orderID, instamojoData.instamojoPaymentRequestId,
            transactionID ?: "", paymentID ?: "", paymentStatus ?: "", errorCode ?: "", errorMessage ?: ""
        )

        jsonObjectCall.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // A non-2xx reply is reported as a failed order.
                if (response.isSuccessful) {
                    val orderObject = response.body()
                    // A missing body or key gives null, which is passed on to the next screen as
                    // it is.
                    val orderStatusCode = orderObject?.get("order_status_code")?.asString
                    val orderStatusMessage = orderObject?.get("order_status_message")?.asString

                    orderProcessingComplete(orderStatusCode, orderStatusMessage)
                } else {
                    orderProcessingComplete("FAILED","Failed to process the order. Please try again.")
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // A network failure shows the same fixed message as a non-2xx reply.
                orderProcessingComplete("FAILED","Failed to process the order. Please try again.")
            }
        })
    }

    private fun orderProcessingComplete(orderStatusCode: String?, orderStatusMessage: String?) {
        // The course flag is checked first. If neither flag is set, nothing is launched and this
        // screen stays open.
        if (isCourse) {
            val course = ActiveCourseManager.getCourse(activeCourseIndex)

            if (course == null) {
                // With no course at the index, the screen just closes and no result screen is
                // shown.
                finish()
                return
            }

            OrderProcessedScreenActivity.launchOnCoursePaymentCompleted(
                this, course, currentOrder, orderStatusCode,
                orderStatusMessage, "INSTAMOJO"
            )
        } else if (isCollection) {
            val collection = ActiveCollectionManager.getCollection(activeCollectionIndex)

            // Same fallback for collections: close without a result screen.
            if (collection == null) {
                finish()
                return
            }

            OrderProcessedScreenActivity.launchOnCollectionPaymentCompleted(
                this, collection, currentOrder, orderStatusCode,
                orderStatusMessage, "INSTAMOJO"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result with request code 1000 is passed to this screen's caller with its result code
        // and an empty intent, then this screen closes.
        if (requestCode == 1000) {
            setResult(resultCode, Intent())
            finish()
        }
    }

}
