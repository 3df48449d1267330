/*
 * Shows one collection picked by an index in the intent, binds its header, cover and action
 * buttons, and runs three tab fragments. onCreate reads the collection from
 * ActiveCollectionManager, binds the fields it already carries, sets up the tabs and then fetches
 * the full details. On a successful fetch, detailsApiStatus becomes SUCCEEDED, the header is bound
 * again, and every tab whose view already exists is started. detailsApiStatus is the shared gate:
 * the action buttons do nothing and tabs are not started until it is SUCCEEDED. Variant picks and
 * finished orders come back through onActivityResult, and a successful order fetches the details
 * again.
 */
package `in`.nortafen.android.screens.collection_show_screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CollectionShowScreenActivityBinding
import `in`.nortafen.android.models.ApiStatus
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.ProductType
import `in`.nortafen.android.screens.checkout_screen.CheckoutScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.shared.product_variant_selection_sheet_screen.ProductVariantSheetDialogFragment
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.FacebookAppEventsTracker
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.ProductShowScreenUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Collection page: app bar with the collection's details and action button, and three tabs
 * (overview, courses, dashboard). The collection is passed as an index into
 * ActiveCollectionManager under "activeIndex".
 */
class CollectionShowScreenActivity : AppCompatActivity() {

    private lateinit var binding: CollectionShowScreenActivityBinding
    /**
     * Kept so that startLoadedTabs and onRatingChanged can reach the live tab fragments. It stays
     * null until setUpTabs runs.
     */
    var collectionShowScreenTabsPagerAdapter: CollectionShowScreenTabsPagerAdapter? = null

    /**
     * Holds -1 when the intent has no index extra. onCreate finishes the screen when no collection
     * is found for the index.
     */
    var activeCollectionIndex: Int = -1
        private set

    var activeCollection: Collection? = null
        private set

    /**
     * Starts as LOADING, becomes SUCCEEDED or FAILED in the fetch callbacks, and returns to
     * LOADING on every retry.
     */
    var detailsApiStatus: ApiStatus = ApiStatus.LOADING
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollectionShowScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        activeCollectionIndex = intent.getIntExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, -1)
        activeCollection = ActiveCollectionManager.getCollection(activeCollectionIndex)
        if (activeCollection == null) {
            // Finishing and returning here means no listener, binding or fetch runs without a
            // collection.
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Marks this activity as the collection's owner. onDestroy calls cleanup only while this
        // activity is still the attached one.
        activeCollection!!.attachedHomeActivity = this

        setSupportActionBar(binding.appbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.appbar.ivBackButton.setOnClickListener { onBackPressed() }
        binding.clFailedToLoadCollectionDetails.setOnClickListener { loadCollectionDetails() }
        binding.appbar.appBarDetails.actionButtonHolder.root.setOnClickListener { actionButtonClicked() }
        binding.bottomActionHolder.innerHolder.root.setOnClickListener { actionButtonClicked() }
        binding.appbar.appBarCover.ivPromoVideoPlayButton.setOnClickListener { playPromoVideo() }

        // Binding before the fetch shows the fields the collection object already has, so the
        // header is not empty while the details load.
        bindCollectionDetails()
        setUpTabs()
        // setUpTabs must run first, so that collectionShowScreenTabsPagerAdapter exists when the
        // success callback calls startLoadedTabs.
        loadCollectionDetails()
    }

    private fun setUpTabs() {
        val adapter = CollectionShowScreenTabsPagerAdapter(supportFragmentManager, this)
        collectionShowScreenTabsPagerAdapter = adapter
        // The util is given a readiness check on detailsApiStatus together with startTab as the
        // way to start a tab.
        ProductShowScreenUtil.setUpTabs(
            this, binding.vpTabContent, binding.appbar.tabs.tabLayout, adapter,
            { detailsApiStatus == ApiStatus.SUCCEEDED }, ::startTab
        )
    }

    /**
     * Dispatches by fragment type. Only the courses tab also turns on the shared tab loading
     * indicator, which onAllCourseListCompleted turns off again. Any other fragment type is
     * ignored.
     */
    private fun startTab(fragment: Fragment) {
        when (fragment) {
            is CollectionShowScreenOverviewFragment -> fragment.startLoadingFromScratch()
            is CollectionShowScreenCoursesListFragment -> {
                binding.appbar.tabs.prTabsLoadingIndicator.visibility = View.VISIBLE
                fragment.startLoadingFromScratch()
            }
            is CollectionShowScreenDashboardFragment -> fragment.startLoadingFromScratch()
        }
    }

    private fun startLoadedTabs() {
        val adapter = collectionShowScreenTabsPagerAdapter ?: return
        // A tab whose view has not been created yet is skipped here.
        adapter.collectionShowScreenOverviewFragment?.let { if (it.view != null) startTab(it) }
        adapter.collectionsListFragment?.let { if (it.view != null) startTab(it) }
        adapter.collectionShowScreenDashboardFragment?.let { if (it.view != null) startTab(it) }
    }

    /**
     * Each call resets the status, hides the failure view and shows the indicator. A tap on the
     * failure view calls this again as a retry.
     */
    private fun loadCollectionDetails() {
        val collection = activeCollection ?: return
        detailsApiStatus = ApiStatus.LOADING
        binding.clFailedToLoadCollectionDetails.visibility = View.GONE
        binding.appbar.tabs.prTabsLoadingIndicator.visibility = View.VISIBLE
        // When isDataAdapterOn reports false, no request is made and the failure view shows the
        // connection message at once.
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            onCollectionDetailsFailed(getString(R.string.error_connection_unavailable))
            return
        }
        RetrofitHelper.getRetrofitService(this).getCollectionShowData(collection.id.toString())
            .enqueue(object : Callback<Collection> {
                override fun onResponse(call: Call<Collection>, response: Response<Collection>) {
                    val received = response.body()
                    // A non-2xx response and an empty body both count as a failure and show the
                    // unknown-error message.
                    if (!response.isSuccessful || received == null) {
                        onCollectionDetailsFailed(getString(R.string.error_unknown))
                        return
                    }
                    // These steps merge the response into the existing object instead of replacing
                    // it. A field that comes back null keeps its old value: if the response has
                    // language null, the earlier language stays.
                    collection.updateBasicDetails(received)
                    collection.fullDescription = received.fullDescription ?: collection.fullDescription
                    collection.language = received.language ?: collection.language
                    collection.shareText = received.shareText ?: collection.shareText
                    // The status is set before bindCollectionDetails and startLoadedTabs, so the
                    // tabs they start and the action button already see SUCCEEDED.
                    detailsApiStatus = ApiStatus.SUCCEEDED
                    binding.appbar.tabs.prTabsLoadingIndicator.visibility = View.GONE
                    bindCollectionDetails()
                    FacebookAppEventsTracker.trackViewedContentForCollection(this@CollectionShowScreenActivity, collection)
                    startLoadedTabs()
                }

                override fun onFailure(call: Call<Collection>, t: Throwable) {
                    onCollectionDetailsFailed(getString(R.string.error_call_fail))
                }
            })
    }

    private fun onCollectionDetailsFailed(message: String) {
        // FAILED blocks the action button until a retry succeeds. The message comes from the
        // caller: connection, unknown or call failure.
        detailsApiStatus = ApiStatus.FAILED
        binding.appbar.tabs.prTabsLoadingIndicator.visibility = View.GONE
        binding.clFailedToLoadCollectionDetails.visibility = View.VISIBLE
        binding.tvFailedToLoadCollectionDetailsErrorMessage.text = message
    }

    private fun bindCollectionDetails() {
        val collection = activeCollection ?: return
        // The category falls back to the plain category field when categoryObj or its name is
        // null.
        ProductShowScreenUtil.bindDetails(
            binding.appbar.appBarDetails, collection.name, collection.shortDescription,
            collection.categoryObj?.name ?: collection.category,
            collection.ratingsReviewsModeCode, collection.rating, collection.ratingUserCount,
            collection.alertBannerMessage, collection.alertBannerBackgroundColor, collection.alertBannerTextColor
        )
        // The last flag is true when the user has access or the collection asks for prices in the
        // button. The lambda writes the prices into the two text views the util hands back.
        ProductShowScreenUtil.bindActionButtons(
            binding.appbar.appBarDetails.actionButtonHolder, binding.bottomActionHolder, collection.showActionButton,
            collection.actionButtonPrefix, collection.actionButtonFooterMessage,
            collection.isHasAccess || collection.showPricesInActionButton
        ) { tvFinalPrice, tvCancelledPrice ->
            try {
                collection.setPriceInTextViews(this, tvFinalPrice, tvCancelledPrice)
            } catch (e: Exception) {
                // A missing cancelled-price colour fails parseColor; the prices stay as set.
                e.printStackTrace()
            }
        }

        // The play button flag needs all three: the show flag, video support, and a non-null promo
        // video.
        ProductShowScreenUtil.bindCover(
            binding.appbar.appBarCover, collection.coverImageUrl,
            collection.isShowPromoVideo && collection.isPromoVideoSupported && collection.promoVideo != null
        )
    }

    private fun playPromoVideo() {
        val collection = activeCollection ?: return
        ProductShowScreenUtil.playPromoVideo(
            this, binding.appbar.appBarCover, ProductType.Collection, collection.id,
            collection.promoVideoType, collection.promoVideo
        )
    }

    /**
     * With access the current course of the collection opens in the player. Without it the user
     * picks a price variant: a free one enrols through the server, a paid one goes to checkout.
     */
    fun actionButtonClicked() {
        val collection = activeCollection ?: return
        // Until the details have succeeded, a tap does nothing, so no purchase or playback starts
        // from partial data.
        if (detailsApiStatus != ApiStatus.SUCCEEDED) return
        if (collection.isHasAccess) {
            openCurrentCourse(collection)
            return
        }
        // The first lambda reports an added-to-cart event. The chosen row comes back to
        // onProductVariantSelected, either directly or through onActivityResult with
        // RC_PRODUCT_VARIANT.
        ProductShowScreenUtil.chooseProductVariant(
            this, collection.productVariantPrices,
            { FacebookAppEventsTracker.trackAddedToCartForCollection(this, collection) }, ::onProductVariantSelected
        )
    }

    /**
     * Has three paths. A cached currentCourse plays at once. A currentCourseId of 0 switches to
     * the courses tab. Any other id is fetched and played, and a bad response switches to the
     * courses tab.
     */
    private fun openCurrentCourse(collection: Collection) {
        val currentCourse = collection.currentCourse
        if (currentCourse != null) {
            CourseShowScreenActivity.launchCoursePlayerForCourse(this, currentCourse)
            return
        }
        if (collection.currentCourseId == 0) {
            // Nothing started yet: the user picks a course from the list.
            binding.vpTabContent.currentItem = CollectionShowScreenTabsPagerAdapter.Tabs.COURSES.index
            return
        }
        RetrofitHelper.getRetrofitService(this).getCourseShowData(collection.currentCourseId.toString())
            .enqueue(object : Callback<Course> {
                override fun onResponse(call: Call<Course>, response: Response<Course>) {
                    val course = response.body()
                    if (response.isSuccessful && course != null) {
                        CourseShowScreenActivity.launchCoursePlayerForCourse(this@CollectionShowScreenActivity, course)
                    } else {
                        binding.vpTabContent.currentItem = CollectionShowScreenTabsPagerAdapter.Tabs.COURSES.index
                    }
                }

                override fun onFailure(call: Call<Course>, t: Throwable) {
                    // A network failure only shows a toast and leaves the current tab as it is.
                    Toast.makeText(this@CollectionShowScreenActivity, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** index is the row of the variant in the collection's productVariantPrices. */
    private fun onProductVariantSelected(index: Int) {
        val collection = activeCollection ?: return
        // An index outside productVariantPrices, such as 5 on a list of 3, is ignored.
        val price = collection.productVariantPrices.getOrNull(index) ?: return
        // loadCollectionDetails is handed over as the refresh after a free enrolment. The trailing
        // lambda is the paid path: it tracks the checkout and opens it with the chosen price.
        ProductShowScreenUtil.buyProductVariant(
            this, ProductType.Collection, collection.id, price, null, ::loadCollectionDetails
        ) {
            FacebookAppEventsTracker.trackInitiatedCheckoutForCollection(this, collection)
            CheckoutScreenActivity.launchForCollection(this, collection, price)
        }
    }

    /** The user's rating changed: the header and the rating cards are redrawn. */
    fun onRatingChanged() {
        bindCollectionDetails()
        // Nothing happens to the tabs when the overview fragment has not been created.
        collectionShowScreenTabsPagerAdapter?.collectionShowScreenOverviewFragment?.refreshRatingCards()
    }

    /** The courses tab has shown every course of the collection. */
    fun onAllCourseListCompleted() {
        binding.appbar.tabs.prTabsLoadingIndicator.visibility = View.GONE
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored.
        when (requestCode) {
            ProductVariantSheetDialogFragment.RC_PRODUCT_VARIANT ->
                ProductShowScreenUtil.onProductVariantResult(resultCode, data, ::onProductVariantSelected)
            CheckoutScreenActivity.REQUEST_CODE_CHECKOUT -> {
                // Only a successful order fetches the details again, so the new access and action
                // button show.
                if (resultCode == CheckoutScreenActivity.RESULT_ORDER_SUCCEEDED) loadCollectionDetails()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val collection = activeCollection
        // The identity check keeps a screen that is no longer attached from cleaning up a
        // collection another screen now uses.
        if (collection != null && collection.attachedHomeActivity === this) collection.cleanup()
    }

    companion object {
        @JvmStatic
        fun launchCollectionScreen(context: Context?, collection: Collection?) {
            // A null context or collection starts nothing.
            if (context == null || collection == null) return
            val intent = Intent(context, CollectionShowScreenActivity::class.java)
            // The collection is stored in the manager, and only its int index travels in the
            // extra.
            val index = ActiveCollectionManager.addNewActiveCollection(collection)
            intent.putExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, index)
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** After a purchase the collection page opens again with its new access. */
        @JvmStatic
        fun launchFromOrderProcessedScreen(activity: Activity, collection: Collection) {
            // Takes the same path as a normal launch, so the collection is added to the manager
            // again under a new index.
            launchCollectionScreen(activity, collection)
        }
    }
}
