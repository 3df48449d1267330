/*
 * onCreate reads the order and the course or collection it pays for from the extras, sets up
 * Stripe with the order's publishable key and presents the sheet at once. The sheet's single
 * callback, onPaymentSheetResult, maps completion, cancel and failure to a status and an error
 * pair, then sends them with the order code to stripeOrderProcessed. Whatever comes back, a
 * network failure included, ends in orderProcessingComplete, which opens the order screen for the
 * course or the collection with "STRIPE" as the method. The order and the index fields are read
 * long after onCreate, when these callbacks fire.
 */
package `in`.nortafen.android.screens.payment_stripe_screen

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.JsonObject
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult

import `in`.nortafen.android.databinding.PaymentStripeScreenActivityBinding
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.screens.payment_order_processed_screen.OrderProcessedScreenActivity
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Native Stripe checkout for an order carrying stripeData (publishable key, client secret,
 * customer key): Stripe's payment sheet, whose outcome is reported to the server; the server's
 * order_status_code and order_status_message are what the order screen shows.
 */
class PaymentStripeScreenActivity : AppCompatActivity() {

    private lateinit var binding: PaymentStripeScreenActivityBinding
    private lateinit var paymentSheet: PaymentSheet
    private var currentOrder: Order? = null
    /**
     * isCourse is checked first; when neither flag is set, orderProcessingComplete opens no
     * screen.
     */
    private var isCourse = false
    private var isCollection = false
    /**
     * Is -1 when the extra is absent; the index is looked up in ActiveCourseManager only once
     * payment has ended.
     */
    private var activeCourseIndex = -1
    private var activeCollectionIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentStripeScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.relativeHeader.setOnClickListener { onBackPressed() }
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
        // The sheet must be created while the activity is being created.
        paymentSheet = PaymentSheet(this) { onPaymentSheetResult(it) }
        currentOrder = intent.getParcelableExtra<Parcelable>("currentOrder") as Order?
        isCourse = intent.getBooleanExtra("isCourse", false)
        isCollection = intent.getBooleanExtra("isCollection", false)
        activeCourseIndex = intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
        activeCollectionIndex = intent.getIntExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, -1)
        val stripeData = currentOrder?.stripeData
        // An order without Stripe data closes the screen before the sheet is shown, so no result
        // callback follows.
        if (stripeData == null) {
            finish()
            return
        }
        PaymentConfiguration.init(applicationContext, stripeData.publishableKey)
        // Customer details are passed only when both the id and the ephemeral key are present;
        // otherwise the sheet runs without a customer.
        val customer = if (stripeData.customerId != null && stripeData.customerEphemeralKeySecret != null)
            PaymentSheet.CustomerConfiguration(stripeData.customerId, stripeData.customerEphemeralKeySecret) else null
        paymentSheet.presentWithPaymentIntent(
            stripeData.paymentIntentClientSecret,
            PaymentSheet.Configuration(stripeData.merchantDisplayName, customer)
        )
    }

    private fun onPaymentSheetResult(result: PaymentSheetResult) {
        // Cancel and failure are both reported as FAILED and are told apart by their error codes;
        // a failure without a message sends "Payment failed".
        when (result) {
            is PaymentSheetResult.Completed -> orderProcessedOnStripe(STATUS_SUCCEEDED, null, null)
            is PaymentSheetResult.Canceled -> orderProcessedOnStripe(STATUS_FAILED, "TM_ST_01", "Payment cancelled")
            is PaymentSheetResult.Failed ->
                orderProcessedOnStripe(STATUS_FAILED, "TM_ST_02", result.error.message ?: "Payment failed")
        }
    }

    private fun orderProcessedOnStripe(status: String, errorCode: String?, errorMessage: String?) {
        RetrofitHelper.getRetrofitService(this)
            .stripeOrderProcessed(status, currentOrder!!.code ?: "", errorCode ?: "", errorMessage ?: "")
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // On success the server's own status code and message are passed on as they
                    // are, or null if absent; an error status or network failure is reported as
                    // FAILED with a fixed retry message.
                    if (response.isSuccessful) {
                        val orderObject = response.body()
                        orderProcessingComplete(
                            orderObject?.get("order_status_code")?.asString,
                            orderObject?.get("order_status_message")?.asString
                        )
                    } else {
                        orderProcessingComplete(STATUS_FAILED, "Failed to process the order. Please try again.")
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    orderProcessingComplete(STATUS_FAILED, "Failed to process the order. Please try again.")
                }
            })
    }

    private fun orderProcessingComplete(orderStatusCode: String?, orderStatusMessage: String?) {
        if (isCourse) {
            // If no course or collection is found at the stored index, the screen just closes
            // without showing the result.
            val course = ActiveCourseManager.getCourse(activeCourseIndex) ?: return finish()
            OrderProcessedScreenActivity.launchOnCoursePaymentCompleted(
                this, course, currentOrder!!, orderStatusCode, orderStatusMessage, "STRIPE"
            )
        } else if (isCollection) {
            val collection = ActiveCollectionManager.getCollection(activeCollectionIndex) ?: return finish()
            OrderProcessedScreenActivity.launchOnCollectionPaymentCompleted(
                this, collection, currentOrder!!, orderStatusCode, orderStatusMessage, "STRIPE"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 1000 is passed on with its result code and an empty Intent,
        // and this screen then closes.
        if (requestCode == 1000) {
            setResult(resultCode, Intent())
            finish()
        }
    }

    companion object {
        private const val STATUS_SUCCEEDED = "SUCCEEDED"
        private const val STATUS_FAILED = "FAILED"
    }
}
