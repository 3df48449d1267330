/*
 * Shows one price variant of a course or a collection and lets the user apply a coupon. It then
 * either creates a paid order or redeems a fully prepaid coupon. The product arrives as an index
 * into ActiveCourseManager or ActiveCollectionManager, and the price variant arrives as a
 * Parcelable extra. Together they give targetType, targetId and productVariantPriceId, which every
 * server call and the coupon dialog use. The coupon dialog reports an accepted code back through
 * onCouponCodeApplied. From then on, that code and its preview decide which action button is
 * shown. A paid order goes to the gateway screen for result; a succeeded result, or a succeeded
 * redemption, closes this screen with RESULT_ORDER_SUCCEEDED.
 */
package `in`.nortafen.android.screens.checkout_screen

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CheckoutScreenActivityBinding
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Coupon
import `in`.nortafen.android.models.CouponCodeApplyPreviewApiResponse
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.models.ProductType
import `in`.nortafen.android.models.ProductVariantPrice
import `in`.nortafen.android.models.payments.PaymentGateway
import `in`.nortafen.android.screens.payment_order_processed_screen.OrderProcessedScreenActivity
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Checkout of one price variant of a course or collection, with an optional coupon code. Paying
 * creates the order on the server and hands it to the order's payment gateway screen; a coupon
 * that prepays the whole price is redeemed on the server instead. Access only ever comes from
 * the server's order.
 */
class CheckoutScreenActivity : AppCompatActivity() {

    private lateinit var binding: CheckoutScreenActivityBinding
    private var course: Course? = null
    private var collection: Collection? = null
    /**
     * Index returned by the manager when launchForCourse or launchForCollection registered the
     * product. It is passed on to the payment screen.
     */
    private var activeIndex = -1
    private var productVariantPrice: ProductVariantPrice? = null
    /**
     * An empty string means no coupon. It is still sent to createOrder as the code argument.
     */
    private var appliedCouponCode: String = ""
    /**
     * Non-null only while a code accepted by the server is applied. showCouponState switches the
     * whole coupon section on this value.
     */
    private var appliedPreview: CouponCodeApplyPreviewApiResponse? = null

    /** "Course" or "Collection", as the coupon endpoints take it. */
    val targetType: String
        get() = if (course != null) ProductType.Course.name else ProductType.Collection.name

    /**
     * Falls back to 0 when neither product is set. onCreate finishes before any call can happen in
     * that case.
     */
    val targetId: Int
        get() = course?.id ?: collection?.id ?: 0

    val productVariantPriceId: Int
        get() = productVariantPrice?.id ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckoutScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both flags are checked separately. A missing flag, or an index the manager cannot
        // resolve, leaves that product null.
        activeIndex = intent.getIntExtra(EXTRA_ACTIVE_INDEX, -1)
        if (intent.getBooleanExtra(EXTRA_IS_COURSE, false)) course = ActiveCourseManager.getCourse(activeIndex)
        if (intent.getBooleanExtra(EXTRA_IS_COLLECTION, false)) collection = ActiveCollectionManager.getCollection(activeIndex)
        productVariantPrice = intent.getParcelableExtra<Parcelable>(EXTRA_PRODUCT_VARIANT_PRICE) as ProductVariantPrice?
        if ((course == null && collection == null) || productVariantPrice == null) {
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        binding.rlIconHolder.setOnClickListener { onBackPressed() }
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
        binding.llApplyCouponCodeButtonContainer.setOnClickListener {
            CheckoutScreenDialogApplyCouponCodeFragment().show(supportFragmentManager, "ApplyCouponCode")
        }
        binding.imgClear.setOnClickListener { clearCouponCode() }
        binding.btnProceedToPay.setOnClickListener { createOrder() }
        binding.btnRedeem.setOnClickListener { redeemPrepaidCoupon() }
        bindProduct()
        showCouponState()
        setLoading(false)
    }

    private fun bindProduct() {
        // The non-null assertion holds because onCreate returned earlier when the variant was
        // missing.
        val price = productVariantPrice!!
        binding.tvCardTitle.text = course?.name ?: collection?.name
        binding.tvCustomAppbarSubtitle.text = course?.name ?: collection?.name
        val coverUrl = course?.coverImageThumbUrl ?: collection?.coverImageThumbUrl
        if (!coverUrl.isNullOrEmpty()) Picasso.get().load(coverUrl).into(binding.ivCardCoverImage)
        binding.tvProductVariantPriceTitle.text = price.title
        binding.tvProductVariantPriceSubtitle.text = price.subtitle
        binding.tvProductVariantPriceSubtitle.visibility = if (price.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvProductVariantPriceCourseStartsAtDisplayText.text = price.courseStartsAtDisplayText
        binding.tvProductVariantPriceCourseStartsAtDisplayText.visibility =
            if (price.courseStartsAtDisplayText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvFinalPrice.text = price.finalPriceDisplayValue
        if (price.cancelledPriceDisplayValue.isNullOrEmpty()) {
            binding.tvCancelledPrice.visibility = View.GONE
        } else {
            binding.tvCancelledPrice.visibility = View.VISIBLE
            binding.tvCancelledPrice.text = price.cancelledPriceDisplayValue
            // Adds the strike-through flag to the existing paint flags instead of replacing them.
            binding.tvCancelledPrice.paintFlags = binding.tvCancelledPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Shows one of two layouts. With no coupon, the apply button and Proceed to Pay are shown.
     * With a coupon, its messages and revised price are shown, and either Redeem or Proceed to
     * Pay, never both.
     */
    private fun showCouponState() {
        val preview = appliedPreview
        if (preview == null) {
            binding.llCouponCodeAppliedSection.visibility = View.GONE
            binding.llApplyCouponCodeButtonContainer.visibility = View.VISIBLE
            binding.btnProceedToPay.visibility = View.VISIBLE
            binding.btnRedeem.visibility = View.GONE
            binding.tvRevisedPrice.visibility = View.GONE
            return
        }
        binding.llCouponCodeAppliedSection.visibility = View.VISIBLE
        binding.llApplyCouponCodeButtonContainer.visibility = View.GONE
        binding.tvCouponCode.text = appliedCouponCode
        binding.tvStatus.text = preview.successMessageLine1
        binding.tvMessage.text = preview.successMessageLine2
        binding.tvRevisedPrice.visibility = if (preview.successRevisedPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvRevisedPrice.text = preview.successRevisedPrice
        // A prepaid code covers the whole price: it is redeemed, nothing is paid.
        val prepaid = isPrepaid(preview)
        binding.btnRedeem.visibility = if (prepaid) View.VISIBLE else View.GONE
        binding.btnProceedToPay.visibility = if (prepaid) View.GONE else View.VISIBLE
    }

    /**
     * Called by the coupon dialog only after the server accepted the code. The code is stored as
     * typed, after trimming, and is sent with the order.
     */
    fun onCouponCodeApplied(code: String, preview: CouponCodeApplyPreviewApiResponse) {
        appliedCouponCode = code
        appliedPreview = preview
        showCouponState()
    }

    /**
     * Removes the coupon on the client only. The next order is created with an empty code.
     */
    private fun clearCouponCode() {
        appliedCouponCode = ""
        appliedPreview = null
        showCouponState()
    }

    /**
     * Disables both action buttons while a request runs, so repeated taps cannot send a second
     * order or redemption.
     */
    private fun setLoading(loading: Boolean) {
        binding.llPrgressHolder.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnProceedToPay.isEnabled = !loading
        binding.btnRedeem.isEnabled = !loading
    }

    private fun createOrder() {
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            Toast.makeText(this, getString(R.string.error_connection_unavailable), Toast.LENGTH_SHORT).show()
            return
        }
        setLoading(true)
        // Arguments go in the order targetId, targetType; the prepaid redemption call takes them
        // in the opposite order.
        RetrofitHelper.getRetrofitService(this)
            .createOrder(targetId, targetType, productVariantPriceId, appliedCouponCode)
            .enqueue(object : Callback<Order> {
                override fun onResponse(call: Call<Order>, response: Response<Order>) {
                    setLoading(false)
                    val order = response.body()
                    if (!response.isSuccessful || order == null) {
                        Toast.makeText(this@CheckoutScreenActivity, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Only an order body returned by the server is handed on. An error or an empty
                    // body just shows a toast and keeps the checkout open.
                    startPayment(order)
                }

                override fun onFailure(call: Call<Order>, t: Throwable) {
                    setLoading(false)
                    Toast.makeText(this@CheckoutScreenActivity, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun startPayment(order: Order) {
        // The gateway screen is looked up from the order's paymentGatewayCode. An unknown code
        // gives null, and no screen is started.
        val gatewayActivity = PaymentGateway.getPaymentGatewayActivity(order.paymentGatewayCode)
        if (gatewayActivity == null) {
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, gatewayActivity)
        // The extras the gateway screen reads: the Parcelable order, which kind of product it is,
        // and the same active index this screen received.
        intent.putExtra("currentOrder", order)
        intent.putExtra("isCourse", course != null)
        intent.putExtra("isCollection", collection != null)
        intent.putExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, activeIndex)
        startActivityForResult(intent, REQUEST_CODE_PAYMENT)
    }

    private fun redeemPrepaidCoupon() {
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            Toast.makeText(this, getString(R.string.error_connection_unavailable), Toast.LENGTH_SHORT).show()
            return
        }
        setLoading(true)
        // Redeems the prepaid code for the chosen variant. targetType comes first here, unlike in
        // createOrder.
        RetrofitHelper.getRetrofitService(this)
            .createOrderForFullyPrepaidCouponCode(targetType, targetId, productVariantPriceId, appliedCouponCode)
            .enqueue(object : Callback<Coupon> {
                override fun onResponse(call: Call<Coupon>, response: Response<Coupon>) {
                    setLoading(false)
                    val coupon = response.body()
                    if (!response.isSuccessful || coupon == null) {
                        Toast.makeText(this@CheckoutScreenActivity, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Copied into locals so Kotlin can smart-cast them to non-null inside the
                    // branches.
                    val course = this@CheckoutScreenActivity.course
                    val collection = this@CheckoutScreenActivity.collection
                    if (course != null) OrderProcessedScreenActivity.launchForCourseResponse(
                        this@CheckoutScreenActivity, course, coupon.orderStatusCode, coupon.orderStatusMessage
                    ) else if (collection != null) OrderProcessedScreenActivity.launchForCollectionResponse(
                        this@CheckoutScreenActivity, collection, coupon.orderStatusCode, coupon.orderStatusMessage
                    )
                    // Only the exact status "SUCCEEDED" reports success to the caller. Any other
                    // status reports RESULT_ORDER_FAILED, after the result screen has been opened.
                    finishWith(coupon.orderStatusCode == "SUCCEEDED")
                }

                override fun onFailure(call: Call<Coupon>, t: Throwable) {
                    setLoading(false)
                    Toast.makeText(this@CheckoutScreenActivity, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Reports to the screen that started this one with REQUEST_CODE_CHECKOUT. The empty Intent
     * carries no data.
     */
    private fun finishWith(succeeded: Boolean) {
        setResult(if (succeeded) RESULT_ORDER_SUCCEEDED else RESULT_ORDER_FAILED, Intent())
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The order screen answers 1001 for a succeeded order and 1002 otherwise; a failed or
        // abandoned payment leaves the checkout open for another try.
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == RESULT_ORDER_SUCCEEDED) finishWith(true)
    }

    companion object {
        const val EXTRA_ACTIVE_INDEX = "activeIndex"
        const val EXTRA_IS_COURSE = "isCourse"
        const val EXTRA_IS_COLLECTION = "isCollection"
        const val EXTRA_PRODUCT_VARIANT_PRICE = "productVariantPrice"

        /**
         * The request code that launchForCourse and launchForCollection use, so callers match
         * their onActivityResult on it.
         */
        const val REQUEST_CODE_CHECKOUT = 1003
        private const val REQUEST_CODE_PAYMENT = 1004
        const val RESULT_ORDER_SUCCEEDED = 1001
        const val RESULT_ORDER_FAILED = 1002

        /**
         * A preview counts as accepted when applyStatus is "success" or "succeeded" in any letter
         * case. A null status fails both checks.
         */
        fun isApplied(preview: CouponCodeApplyPreviewApiResponse): Boolean =
            preview.applyStatus.equals("success", ignoreCase = true) || preview.applyStatus.equals("succeeded", ignoreCase = true)

        /**
         * True when the coupon type code contains "prepaid" in any case. A null type code gives
         * false.
         */
        fun isPrepaid(preview: CouponCodeApplyPreviewApiResponse): Boolean =
            preview.couponCodeTypeCode?.contains("prepaid", ignoreCase = true) == true

        @JvmStatic
        fun launchForCourse(activity: Activity, course: Course, productVariantPrice: ProductVariantPrice) {
            val intent = Intent(activity, CheckoutScreenActivity::class.java)
            // Registers the course and passes only its index, which onCreate resolves again
            // through ActiveCourseManager.getCourse.
            intent.putExtra(EXTRA_ACTIVE_INDEX, ActiveCourseManager.addNewActiveCourse(course))
            intent.putExtra(EXTRA_IS_COURSE, true)
            intent.putExtra(EXTRA_PRODUCT_VARIANT_PRICE, productVariantPrice)
            activity.startActivityForResult(intent, REQUEST_CODE_CHECKOUT)
        }

        @JvmStatic
        fun launchForCollection(activity: Activity, collection: Collection, productVariantPrice: ProductVariantPrice) {
            val intent = Intent(activity, CheckoutScreenActivity::class.java)
            // Same as for courses, but through ActiveCollectionManager, with EXTRA_IS_COLLECTION
            // set instead.
            intent.putExtra(EXTRA_ACTIVE_INDEX, ActiveCollectionManager.addNewActiveCollection(collection))
            intent.putExtra(EXTRA_IS_COLLECTION, true)
            intent.putExtra(EXTRA_PRODUCT_VARIANT_PRICE, productVariantPrice)
            activity.startActivityForResult(intent, REQUEST_CODE_CHECKOUT)
        }
    }
}
