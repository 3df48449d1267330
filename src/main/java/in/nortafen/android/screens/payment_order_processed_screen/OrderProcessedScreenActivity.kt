/*
 * Shows the outcome of a course or collection order after a gateway payment or a voucher
 * redemption, and lets the user open the item or close the screen. The launch helpers register the
 * item with ActiveCourseManager or ActiveCollectionManager and pass only its index, the status
 * code and message, and a PAYMENT_GATEWAY tag in the intent. onCreate turns that tag into one
 * flag. Then readIntent reads the extras, fills both cards and calls updateScreen, which picks the
 * success or the failure card. finish reports the result code 1001 on "SUCCEEDED" and 1002
 * otherwise to a caller that started the screen for a result.
 */
package `in`.nortafen.android.screens.payment_order_processed_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.OrderProcessesScreenActivityBinding
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.FacebookAppEventsTracker

/**
 * Every field below is filled once during onCreate and read afterwards by the click listeners,
 * image loaders, tracking and finish.
 */
class OrderProcessedScreenActivity : AppCompatActivity() {
    private lateinit var binding: OrderProcessesScreenActivityBinding
    /**
     * The gateway flags are set by the if-else chain in onCreate, so at most one is true; all stay
     * false when the tag is missing or matches no literal.
     */
    private var paytm: Boolean = false
    private var instamojo: Boolean = false
    private var stripe: Boolean = false
    private var stripe_webview: Boolean = false
    /**
     * Only the exact value "SUCCEEDED" counts as success in updateScreen, finish and
     * trackPurchasedFacebookEvent; null or any other text takes the failure path.
     */
    private var orderStatusCode: String? = null
    private var orderStatusMessage: String? = null
    private var razorPay: Boolean = false
    private var jalvetor_razorPay: Boolean = false
    private var twocheckout: Boolean = false
    private var activeCourse: Boolean = false
    private var activeCollection: Boolean = false
    /**
     * Holds the manager index for the collection. getActiveCollection looks it up again on every
     * call, so the collection stays registered in ActiveCollectionManager, unlike the course,
     * which is removed after it is read.
     */
    private var activeCollectionIndex: Int = 0
    private var activeCourseIndexIndex: Int = 0
    private var txnAmount: String? = null
    private var txnDate: String? = null
    private var orderID: String? = null
    /**
     * Set in readIntent from ActiveCourseManager before that entry is removed, so afterwards this
     * field is the screen's only handle on the course.
     */
    var course: Course? = null
    private var voucherCode: Boolean = false
    private var xendit: Boolean = false

    companion object {

        /**
         * Voucher path for a course: it sends no amount, date or order id, so readIntent takes its
         * second branch. FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an
         * activity.
         */
        fun launchForCourseResponse(context: Context, course: Course, status: String?, statusMessage: String?) {

            val intent = Intent(context, OrderProcessedScreenActivity::class.java)

            // The course object is not put in the intent; only the index returned by the manager
            // travels, and readIntent resolves it.
            val activeCourseIndex = ActiveCourseManager.addNewActiveCourse(course)
            intent.putExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, activeCourseIndex)
            intent.putExtra("isCourse", true)
            intent.putExtra("orderStatusCode", status)
            intent.putExtra("orderStatusMessage", statusMessage)
            intent.putExtra("PAYMENT_GATEWAY", "VOUCHER_CODE")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Voucher path for a collection; the flag key is the lower-case "iscollection" that
         * readIntent reads back exactly.
         */
        fun launchForCollectionResponse(
            context: Context,
            collection: Collection,
            status: String?,
            statusMessage: String?
        ) {

            val intent = Intent(context, OrderProcessedScreenActivity::class.java)

            val activeCollectionIndex = ActiveCollectionManager.addNewActiveCollection(collection)
            intent.putExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, activeCollectionIndex)
            intent.putExtra("iscollection", true)
            intent.putExtra("orderStatusCode", status)
            intent.putExtra("orderStatusMessage", statusMessage)
            intent.putExtra("PAYMENT_GATEWAY", "VOUCHER_CODE")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The context is cast to AppCompatActivity, so the caller must be one or the cast throws.
         * It starts for result with request code 1000, and finish answers with 1001 or 1002.
         */
        fun launchOnCoursePaymentCompleted(
            context: Context,
            currentCourse: Course?,
            currentOrder: Order,
            orderStatusCode: String?,
            orderStatusMessage: String?,
            paymentGateway: String?
        ) {
            val newIntent = Intent(context, OrderProcessedScreenActivity::class.java)
            val orderIndex = ActiveCourseManager.addNewActiveCourse(currentCourse)
            newIntent.putExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, orderIndex)
            newIntent.putExtra("TXNAMOUNT", currentOrder.orderTotalDisplay)
            newIntent.putExtra("TXNDATE", currentOrder.displayDatetime)
            newIntent.putExtra("isCourse", true)
            newIntent.putExtra("OrderId", currentOrder.code)
            newIntent.putExtra("orderStatusCode", orderStatusCode)
            newIntent.putExtra("orderStatusMessage", orderStatusMessage)
            // The gateway string must equal one of the literals checked in onCreate; otherwise no
            // flag is set, the amount, date and order id are never read, and updateScreen is not
            // called.
            newIntent.putExtra("PAYMENT_GATEWAY", paymentGateway)
            (context as AppCompatActivity).startActivityForResult(newIntent, 1000)
        }

        /**
         * Collection counterpart of launchOnCoursePaymentCompleted, with the same cast, request
         * code and extras apart from the index and "iscollection" key.
         */
        fun launchOnCollectionPaymentCompleted(
            context: Context,
            currentCollection: Collection?,
            currentOrder: Order,
            orderStatusCode: String?,
            orderStatusMessage: String?,
            paymentGateway: String?
        ) {
            val newIntent = Intent(context, OrderProcessedScreenActivity::class.java)
            val orderIndex = ActiveCollectionManager.addNewActiveCollection(currentCollection)
            newIntent.putExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, orderIndex)
            newIntent.putExtra("TXNAMOUNT", currentOrder.orderTotalDisplay)
            newIntent.putExtra("TXNDATE", currentOrder.displayDatetime)
            newIntent.putExtra("iscollection", true)
            newIntent.putExtra("OrderId", currentOrder.code)
            newIntent.putExtra("orderStatusCode", orderStatusCode)
            newIntent.putExtra("orderStatusMessage", orderStatusMessage)
            newIntent.putExtra("PAYMENT_GATEWAY", paymentGateway)
            (context as AppCompatActivity).startActivityForResult(newIntent, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderProcessesScreenActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Exact string equality, so "STRIPEWEBVIEW" sets only stripe_webview and never stripe; a
        // null extra matches no branch.
        if (intent.getStringExtra("PAYMENT_GATEWAY") == "PAYTM") {
            paytm = true
        } else if (intent.getStringExtra("PAYMENT_GATEWAY") == "RAZORPAY") {
            razorPay = true
        } else if (intent.getStringExtra("PAYMENT_GATEWAY") == "TEACHMINTRAZORPAY") {
            jalvetor_razorPay = true
        } else if (intent.getStringExtra("PAYMENT_GATEWAY") == "TWOCHECKOUT") {
            twocheckout = true
        } else if (intent.getStringExtra("PAYMENT_GATEWAY") == "INSTAMOJO") {
            instamojo = true
        } else if (intent.getStringExtra("PAYMENT_GATEWAY") == "STRIPE") {
            stripe = true
        } else if (intent.getStringExtra("PAYMENT_GATEWAY") == "STRIPEWEBVIEW") {
            stripe_webview = true
        } else if (intent.getStringExtra("PAYMENT_GATEWAY") == "VOUCHER_CODE") {
            voucherCode = true
        } else if (intent.getStringExtra("PAYMENT_GATEWAY") == "XENDIT") {
            xendit = true
        }

        // The flags must be set before readIntent, which branches on them. Tracking runs last
        // because it needs activeCourse, activeCollection and course filled by readIntent.
        readIntent()
        setClickListener()
        trackPurchasedFacebookEvent()

    }

    /**
     * Both buttons end in finish (or onBackPressed), so the caller always receives the result code
     * chosen in finish.
     */
    private fun setClickListener() {
        binding.rlIconHolder.setOnClickListener {
            onBackPressed()
        }

        // Opens the show screen for whichever item this order was for, then closes this screen.
        // Collection is checked before course.
        binding.relativePlay.setOnClickListener {
            if (activeCollection) {
                CollectionShowScreenActivity.launchFromOrderProcessedScreen(
                    this,
                    getActiveCollection()
                )
                finish()
            } else if (activeCourse) {
                // Relies on readIntent having set course from the manager.
                CourseShowScreenActivity.launchFromOrderProcessedScreen(this, course!!)
                finish()
            } else {
                Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            }
        }
        // Closes the screen for either kind of item; the success or failure result code still
        // comes from finish.
        binding.tvRetry.setOnClickListener {
            if (activeCollection) {
                finish()
            } else if (activeCourse) {
                finish()
            } else {
                Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The first branch, for real gateways, also reads the amount, date and order id. The voucher
     * or unknown-gateway branch leaves txnAmount, txnDate and orderID null.
     */
    private fun readIntent() {
        if (paytm || razorPay || twocheckout || instamojo || stripe || stripe_webview || jalvetor_razorPay || xendit) {
            orderStatusCode = intent.getStringExtra("orderStatusCode")
            orderStatusMessage = intent.getStringExtra("orderStatusMessage")
            txnAmount = intent.getStringExtra("TXNAMOUNT")
            txnDate = intent.getStringExtra("TXNDATE")
            orderID = intent.getStringExtra("OrderId")
            activeCourse = intent.getBooleanExtra("isCourse", false)
            activeCollection = intent.getBooleanExtra("iscollection", false)
        } else {
            orderStatusCode = intent.getStringExtra("orderStatusCode")
            orderStatusMessage = intent.getStringExtra("orderStatusMessage")
            activeCourse = intent.getBooleanExtra("isCourse", false)
            activeCollection = intent.getBooleanExtra("iscollection", false)
        }
        // If both kind flags were true, the course branch wins.
        if (activeCourse) {
            val courseIndex =
                intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
            // -1 is the default when the index extra is absent. The course is read first and then
            // removed from the manager, so a second lookup with the same index is not expected to
            // find it.
            if (courseIndex != -1) {
                course = ActiveCourseManager.getCourse(courseIndex)
                ActiveCourseManager.removeCourse(courseIndex)
            }
            binding.tvTitleCardSuccess.text = course!!.name
            binding.tvDescription.text = course!!.shortDescription
            binding.img.setImageBitmap(course!!.coverImageBitmap)

            binding.tvOrderSecondaryStatus.text = course!!.name
            // The same price or action text goes to both the success and failure cards, so either
            // card is ready when updateScreen chooses one.
            setPriceInTextViewsForCourse(course!!, binding.tvFinalPrice)
            binding.tvOrderNumber.text = orderID

            binding.tvTitleCardFailed.text = course!!.name
            setPriceInTextViewsForCourse(course!!, binding.tvPriceCardFailed)

            // Voucher orders carry no order id, so the subtitle is hidden instead of showing one.
            if (voucherCode) {
                binding.tvSubTitle.isVisible = false
            } else {
                binding.tvSubTitle.text = "Order Number : " + orderID
            }

            loadCoverImage()
            loadThumbImage()

        } else if (activeCollection) {
            // Stored in the field because every later getActiveCollection call depends on it.
            activeCollectionIndex = intent.getIntExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, -1)
            // A missing index shows a toast and starts going back.
            if (activeCollectionIndex == -1) {
                Toast.makeText(this, "No active index available", Toast.LENGTH_LONG).show()
                onBackPressed()
            }

            binding.tvTitleCardSuccess.text = getActiveCollection().name
            setPriceInTextViewsForCollection(getActiveCollection(), binding.tvFinalPrice)

            binding.tvOrderSecondaryStatus.text = getActiveCollection().name

            binding.tvDescription.text = getActiveCollection().shortDescription

            binding.tvOrderNumber.text = orderID

            binding.tvTitleCardFailed.text = getActiveCollection().name
            setPriceInTextViewsForCollection(getActiveCollection(), binding.tvPriceCardFailed)

            if (voucherCode) {
                binding.tvSubTitle.isVisible = false
            } else {
                binding.tvSubTitle.text = "Order Number : " + orderID
            }
            loadCoverImage()
            loadThumbImage()
        } else {
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
        }
        // Only a recognised tag shows the success card and runs updateScreen. With an unknown tag,
        // neither card's visibility is changed here.
        if (paytm || razorPay || twocheckout || instamojo || stripe || stripe_webview || jalvetor_razorPay || xendit || voucherCode) {
            binding.cardViewSuccess.isVisible = true
            updateScreen()
        }
    }

    /**
     * With access, it shows "Resume" when the course is started and not completed, and "Start"
     * otherwise. Without access, it shows a price: for example, with two variant prices it shows
     * variant 0's value, and with none it falls back to the course's own finalPriceDisplayValue.
     */
    fun setPriceInTextViewsForCourse(course: Course, tvFinalPrice: TextView) {

        if (course.isHasAccess) {
            if (!course.isCompleted && course.isStarted) {
                tvFinalPrice.text = "Resume"
            } else {
                tvFinalPrice.text = "Start"
            }
        } else {
            if (course.productVariantPrices.isEmpty()) {
                tvFinalPrice.text = course.finalPriceDisplayValue
            } else {
                tvFinalPrice.text =
                    course.productVariantPrices[0].finalPriceDisplayValue
            }
        }
        tvFinalPrice.isVisible = true
    }

    /**
     * Same rules as setPriceInTextViewsForCourse, applied to a collection.
     */
    fun setPriceInTextViewsForCollection(collection: Collection, tvFinalPrice: TextView) {

        if (collection.isHasAccess) {
            if (!collection.isCompleted && collection.isStarted) {
                tvFinalPrice.text = "Resume"
            } else {
                tvFinalPrice.text = "Start"
            }
        } else {

            if (collection.productVariantPrices.isEmpty()) {
                tvFinalPrice.text = collection.finalPriceDisplayValue
            } else {
                tvFinalPrice.text =
                    collection.productVariantPrices[0].finalPriceDisplayValue
            }
        }
        tvFinalPrice.isVisible = true
    }

    /**
     * Switches the two cards, the icons and the status texts. Each branch sets every view it
     * touches, so the result does not depend on what readIntent left visible.
     */
    private fun updateScreen() {

        val isSuccess = orderStatusCode == "SUCCEEDED"

        if (isSuccess) {
            binding.cardViewSuccess.isVisible = true
            binding.cardViewFailed.isVisible = false

            binding.tvSubTitle.isVisible = true
            binding.imgOrderStatus.isVisible = true
            binding.imgClose.isVisible = false

            binding.tvOrderStatus.text = "Order Completed"

            // Voucher results have no amount, so the message passed with the status is shown
            // instead.
            if (voucherCode) {
                binding.tvOrderSecondaryStatus.text = orderStatusMessage

            } else {
                // Uses the display string from TXNAMOUNT as-is. For example, "499" gives "Payment
                // of Rs. 499 successful".
                binding.tvOrderSecondaryStatus.text = "Payment of Rs. " + txnAmount + " successful"
            }

            binding.tvErrorMessage.text = ""
            binding.tvErrorMessage.isVisible = false
        }
        else {
            binding.cardViewFailed.isVisible = true
            binding.cardViewSuccess.isVisible = false

            binding.tvSubTitle.isVisible = true

            binding.imgOrderStatus.isVisible = false
            binding.imgClose.isVisible = true

            binding.tvOrderStatus.text = "Order Failed"

            if (voucherCode) {
                binding.tvOrderSecondaryStatus.text = orderStatusMessage
            }
            else {
                binding.tvOrderSecondaryStatus.text = "Payment of Rs. " + txnAmount + " failed"
            }

            binding.tvErrorMessage.isVisible = true
            // On failure, the status message goes to the error line; on success, that line is
            // cleared and hidden.
            binding.tvErrorMessage.text = orderStatusMessage
        }
    }


    /**
     * Loads the thumbnail URL, cropped round by CircleTransform, into imgUser. When the URL is
     * null, nothing is loaded.
     */
    private fun loadThumbImage() {
        if (activeCourse) {
            if (course!!.coverImageThumbUrl != null) {
                Picasso.get().load(course!!.coverImageThumbUrl).transform(CircleTransform())
                    .into(binding.imgUser)
            }
        } else if (activeCollection) {
            if (getActiveCollection().coverImageThumbUrl != null) {
                Picasso.get().load(getActiveCollection().coverImageThumbUrl)
                    .transform(CircleTransform()).into(binding.imgUser)
            }
        } else {
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads the same thumbnail URL into the large image. For a course, this replaces the bitmap
     * readIntent set, but only when the URL is non-null.
     */
    private fun loadCoverImage() {
        if (activeCourse) {
            if (course!!.coverImageThumbUrl != null) {
                Picasso.get().load(course!!.coverImageThumbUrl)
                    .into(binding.img)
            }
        } else if (activeCollection) {
            if (getActiveCollection().coverImageThumbUrl != null) {
                Picasso.get().load(getActiveCollection().coverImageThumbUrl)
                    .into(binding.img)
            }
        } else {
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sets the result code on every close. 1001 is used when the status is exactly "SUCCEEDED" and
     * 1002 in all other cases, with an empty intent as data.
     */
    override fun finish() {
        val returnIntent = Intent()
        if (orderStatusCode == "SUCCEEDED") {
            setResult(1001, returnIntent)
        } else {
            setResult(1002, returnIntent)
        }
        super.finish()
    }

    /**
     * Records a purchase only for a successful order. A collection takes precedence over a course,
     * matching the order used in readIntent.
     */
    private fun trackPurchasedFacebookEvent() {
        if (orderStatusCode == "SUCCEEDED") {
            if (activeCollection) {
                val collection = getActiveCollection()
                FacebookAppEventsTracker.trackPurchasedForCollection(this, collection)
            } else if (activeCourse) {
                FacebookAppEventsTracker.trackPurchasedForCourse(this, course!!)
            }
        }
    }

    /**
     * Looks the collection up in the manager on each call, using activeCollectionIndex, and throws
     * if the manager returns null for it.
     */
    private fun getActiveCollection(): Collection {
        return ActiveCollectionManager.getCollection(activeCollectionIndex)!!
    }

    /**
     * Looks up ActiveCourseManager with activeCourseIndexIndex and throws if the manager returns
     * null.
     */
    private fun getActiveCourse(): Course {
        return ActiveCourseManager.getCourse(activeCourseIndexIndex)!!
    }
}
