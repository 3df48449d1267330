/*
 * Runs a Razorpay checkout for an order passed in the intent, reports the outcome to the backend,
 * and hands the backend's verdict to the order-processed screen. onCreate reads the extras and
 * opens checkout only on a fresh start. Checkout then calls onPaymentSuccess or onPaymentError,
 * and each posts a status through orderProcessedOnRazorPay, whose Retrofit callback ends in
 * orderProcessingComplete. The progress dialog shown before checkout stays up until
 * orderProcessingComplete dismisses it. The isCourse and isCollection flags choose which launcher
 * runs, with the stored index resolved through ActiveCourseManager or ActiveCollectionManager.
 */
package `in`.nortafen.android.screens.payment_razor_pay_screen

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import `in`.nortafen.android.databinding.RazorPayScreenActivityBinding
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.screens.payment_order_processed_screen.OrderProcessedScreenActivity
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RazorPayScreenActivity : AppCompatActivity(), PaymentResultListener {
    companion object {
        /**
         * These are sent to the backend as orderStatus, and STATUS_FAILED is also used as the
         * local status code when the backend call itself fails.
         */
        private const val STATUS_SUCCEEDED = "SUCCEEDED"
        private const val STATUS_FAILED = "FAILED"
    }

    private lateinit var binding: RazorPayScreenActivityBinding
    private lateinit var currentOrder: Order
    /**
     * If neither flag is true, orderProcessingComplete only dismisses the dialog and launches
     * nothing.
     */
    private var isCourse = false
    private var isCollection = false
    /**
     * readIntent sets this to -1 when the extra is absent, and it is used only as a lookup index
     * into the manager.
     */
    private var activeCourseIndex = 0
    private var activeCollectionIndex = 0
    /**
     * It is created in showLoadingSymbol and dismissed in orderProcessingComplete before
     * navigating.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RazorPayScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntent()
        Checkout.preload(applicationContext)
        // A non-null bundle means the activity was recreated, for example after rotation, so only
        // the dialog is shown instead of opening a second checkout.
        if (savedInstanceState == null) {
            startPayment()
        } else {
            showLoadingSymbol()
        }
    }

    private fun readIntent() {
        // The cast throws if the extra is absent or is not an Order.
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
     * The dialog is shown first so it sits behind the checkout window and remains until the
     * backend answers.
     */
    private fun startPayment() {
        showLoadingSymbol()
        val activity: AppCompatActivity = this
        val checkout = Checkout()
        val razorpayData = currentOrder.razorpayData!!
        // Any exception while building options, setting the key or opening checkout is reported to
        // the backend as a failed order with code TM_RP_01.
        try {
            val options = razorpayData.getOptionsForPayment(currentOrder)
            checkout.setKeyID(razorpayData.getKeyId())
            // Checkout reports its result back to this activity through the PaymentResultListener
            // callbacks below.
            checkout.open(activity, options)
        } catch (e: Exception) {
            orderProcessedOnRazorPay(STATUS_FAILED, null, "TM_RP_01", "Failed to process order. Please try again.")
        }
    }

    private fun showLoadingSymbol() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Please wait...")
        progressDialog!!.show()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1000 the result code is passed to this activity's caller with an empty
        // Intent, and the screen closes.
        if (requestCode == 1000) {
            setResult(resultCode, Intent())
            finish()
        }
    }

    override fun onPaymentSuccess(razorpayPaymentID: String) {
        try {
            // If reporting success throws synchronously, a failure is reported instead with code
            // TM_RP_02, and that second call is not wrapped.
            orderProcessedOnRazorPay(STATUS_SUCCEEDED, razorpayPaymentID, null, null)
        } catch (e: Exception) {
            orderProcessedOnRazorPay(STATUS_FAILED, null, "TM_RP_02", "Failed to process order. Please try again.")
        }
    }

    override fun onPaymentError(
        errorCode: Int,
        errorMessage: String,
    ) {
        try {
            // Razorpay's integer error code is sent as a string along with its message.
            orderProcessedOnRazorPay(STATUS_FAILED, null, errorCode.toString(), errorMessage)
        } catch (e: Exception) {
            orderProcessedOnRazorPay(STATUS_FAILED, null, "TM_RP_03", "Failed to process order. Please try again.")
        }
    }

    private fun orderProcessedOnRazorPay(
        orderStatus: String,
        razorPayPaymentID: String?,
        errorCode: String?,
        errorMessage: String?,
    ) {
        // Null arguments are sent as empty strings, so the request carries all five values on
        // every call.
        val retrofitService = RetrofitHelper.getRetrofitService(this)
        retrofitService
            .razorpayOrderProcessed(
                orderStatus,
                currentOrder.code ?: "",
                razorPayPaymentID ?: "",
                errorCode ?: "",
                errorMessage ?: "",
            ).enqueue(
                object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                    ) {
                        // An unsuccessful HTTP response is treated as a failed order.
                        if (response.isSuccessful) {
                            val orderProcessedResponse = response.body()
                            // A null body or missing keys give null code and message, which are
                            // passed on unchanged.
                            val orderStatusCode =
                                orderProcessedResponse?.get("order_status_code")?.asString
                            val orderStatusMessage =
                                orderProcessedResponse?.get("order_status_message")?.asString
                            orderProcessingComplete(orderStatusCode, orderStatusMessage)
                        } else {
                            // A non-2xx response and a network failure both end in the same local
                            // failed status.
                            orderProcessingComplete(STATUS_FAILED, "Failed to process the order. Please try again.")
                        }
                    }

                    override fun onFailure(
                        call: Call<JsonObject>,
                        t: Throwable,
                    ) {
                        orderProcessingComplete(STATUS_FAILED, "Failed to process the order. Please try again.")
                    }
                },
            )
    }

    private fun orderProcessingComplete(
        orderStatusCode: String?,
        orderStatusMessage: String?,
    ) {
        progressDialog!!.dismiss()
        if (isCourse) {
            val course = ActiveCourseManager.getCourse(activeCourseIndex)
            // If no course is found at the index, the activity closes without showing the result
            // screen.
            if (course == null) {
                finish()
                return
            }
            OrderProcessedScreenActivity
                .launchOnCoursePaymentCompleted(
                    this,
                    course,
                    currentOrder,
                    orderStatusCode,
                    orderStatusMessage,
                    "RAZORPAY",
                )
        } else if (isCollection) {
            val collection = ActiveCollectionManager.getCollection(activeCollectionIndex)
            if (collection == null) {
                finish()
                return
            }
            OrderProcessedScreenActivity
                .launchOnCollectionPaymentCompleted(
                    this,
                    collection,
                    currentOrder,
                    orderStatusCode,
                    orderStatusMessage,
                    "RAZORPAY",
                )
        }
    }
}
