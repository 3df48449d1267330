package `in`.nortafen.android.screens.collection_show_screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.gson.JsonObject
import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CollectionShowScreenActivityBinding
import `in`.nortafen.android.databinding.CourseShowScreenActivityActionButtonBinding
import `in`.nortafen.android.models.ApiStatus
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.ProductRatingReviewModeCode
import `in`.nortafen.android.models.PromoVideo
import `in`.nortafen.android.screens.checkout_screen.CheckoutScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.promo_video_screen.PromoVideoScreenVimeoActivity
import `in`.nortafen.android.screens.promo_video_screen.PromoVideoScreenYoutubeActivity
import `in`.nortafen.android.screens.shared.product_variant_selection_sheet_screen.ProductVariantSheetDialogFragment
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.FacebookAppEventsTracker
import `in`.nortafen.android.utilities.ForTrainerUtil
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
    var collectionShowScreenTabsPagerAdapter: CollectionShowScreenTabsPagerAdapter? = null

    var activeCollectionIndex: Int = -1
        private set

    var activeCollection: Collection? = null
        private set

    var detailsApiStatus: ApiStatus = ApiStatus.LOADING
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollectionShowScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        activeCollectionIndex = intent.getIntExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, -1)
        activeCollection = ActiveCollectionManager.getCollection(activeCollectionIndex)
        if (activeCollection == null) {
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        activeCollection!!.attachedHomeActivity = this

        setSupportActionBar(binding.appbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.appbar.ivBackButton.setOnClickListener { onBackPressed() }
        binding.clFailedToLoadCollectionDetails.setOnClickListener { loadCollectionDetails() }
        binding.appbar.appBarDetails.actionButtonHolder.root.setOnClickListener { actionButtonClicked() }
        binding.bottomActionHolder.innerHolder.root.setOnClickListener { actionButtonClicked() }
        binding.appbar.appBarCover.ivPromoVideoPlayButton.setOnClickListener { playPromoVideo() }

        bindCollectionDetails()
        setUpTabs()
        loadCollectionDetails()
    }

    private fun setUpTabs() {
        collectionShowScreenTabsPagerAdapter = CollectionShowScreenTabsPagerAdapter(supportFragmentManager, this)
        // A tab whose view appears after the details have loaded starts loading right away.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (detailsApiStatus == ApiStatus.SUCCEEDED) startTab(f)
            }
        }, false)
        binding.vpTabContent.offscreenPageLimit = CollectionShowScreenTabsPagerAdapter.Tabs.values().size - 1
        binding.vpTabContent.adapter = collectionShowScreenTabsPagerAdapter
        binding.appbar.tabs.tabLayout.setupWithViewPager(binding.vpTabContent)
    }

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
        adapter.collectionShowScreenOverviewFragment?.let { if (it.view != null) startTab(it) }
        adapter.collectionsListFragment?.let { if (it.view != null) startTab(it) }
        adapter.collectionShowScreenDashboardFragment?.let { if (it.view != null) startTab(it) }
    }

    private fun loadCollectionDetails() {
        val collection = activeCollection ?: return
        detailsApiStatus = ApiStatus.LOADING
        binding.clFailedToLoadCollectionDetails.visibility = View.GONE
        binding.appbar.tabs.prTabsLoadingIndicator.visibility = View.VISIBLE
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            onCollectionDetailsFailed(getString(R.string.error_connection_unavailable))
            return
        }
        RetrofitHelper.getRetrofitService(this).getCollectionShowData(collection.id.toString())
            .enqueue(object : Callback<Collection> {
                override fun onResponse(call: Call<Collection>, response: Response<Collection>) {
                    val received = response.body()
                    if (!response.isSuccessful || received == null) {
                        onCollectionDetailsFailed(getString(R.string.error_unknown))
                        return
                    }
                    collection.updateBasicDetails(received)
                    collection.fullDescription = received.fullDescription ?: collection.fullDescription
                    collection.language = received.language ?: collection.language
                    collection.shareText = received.shareText ?: collection.shareText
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
        detailsApiStatus = ApiStatus.FAILED
        binding.appbar.tabs.prTabsLoadingIndicator.visibility = View.GONE
        binding.clFailedToLoadCollectionDetails.visibility = View.VISIBLE
        binding.tvFailedToLoadCollectionDetailsErrorMessage.text = message
    }

    private fun bindCollectionDetails() {
        val collection = activeCollection ?: return
        val details = binding.appbar.appBarDetails
        details.tvCourseName.text = collection.name
        details.tvShortDescription.text = collection.shortDescription
        val categoryName = collection.categoryObj?.name ?: collection.category
        details.tvCategoryName.text = categoryName
        details.llCategoryNameHolder.visibility = if (categoryName.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (collection.ratingsReviewsModeCode == ProductRatingReviewModeCode.public_ && collection.ratingUserCount > 0) {
            details.llRatingHolder.visibility = View.VISIBLE
            details.tvCurrentRatingCount.text =
                String.format("%.1f (%d)", collection.rating, collection.ratingUserCount)
        } else {
            details.llRatingHolder.visibility = View.GONE
        }
        if (collection.alertBannerMessage.isNullOrEmpty()) {
            details.rlAlertBannerHolder.visibility = View.GONE
        } else {
            details.rlAlertBannerHolder.visibility = View.VISIBLE
            details.tvAlertBannerMessage.text = collection.alertBannerMessage
            try {
                details.rlAlertBannerHolder.setBackgroundColor(Color.parseColor(collection.alertBannerBackgroundColor))
                details.tvAlertBannerMessage.setTextColor(Color.parseColor(collection.alertBannerTextColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        bindActionButton(details.actionButtonHolder, collection)
        bindActionButton(binding.bottomActionHolder.innerHolder, collection)
        binding.bottomActionHolder.root.visibility = if (collection.showActionButton) View.VISIBLE else View.GONE

        val cover = binding.appbar.appBarCover
        if (!collection.coverImageUrl.isNullOrEmpty()) {
            Picasso.get().load(collection.coverImageUrl).into(cover.ivCoverImage)
        }
        cover.pbPromoVideoLoading.visibility = View.GONE
        cover.rlPromoVideoPlayButtonHolder.visibility =
            if (collection.isShowPromoVideo && collection.isPromoVideoSupported && collection.promoVideo != null) View.VISIBLE else View.GONE
    }

    private fun bindActionButton(holder: CourseShowScreenActivityActionButtonBinding, collection: Collection) {
        holder.root.visibility = if (collection.showActionButton) View.VISIBLE else View.GONE
        holder.tvActionButtonPrefix.text = collection.actionButtonPrefix
        holder.tvActionButtonPrefix.visibility = if (collection.actionButtonPrefix.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.tvActionButtonFooterMessage.text = collection.actionButtonFooterMessage
        holder.tvActionButtonFooterMessage.visibility =
            if (collection.actionButtonFooterMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (collection.isHasAccess || collection.showPricesInActionButton) {
            try {
                collection.setPriceInTextViews(this, holder.tvFinalPrice, holder.tvCancelledPrice)
            } catch (e: Exception) {
                // A missing cancelled-price colour fails parseColor; the prices stay as set.
                e.printStackTrace()
            }
        } else {
            holder.tvFinalPrice.visibility = View.GONE
            holder.tvCancelledPrice.visibility = View.GONE
        }
    }

    private fun playPromoVideo() {
        val collection = activeCollection ?: return
        val promoVideo = collection.promoVideo ?: return
        when (collection.promoVideoType) {
            PromoVideo.PromoVideoType.YOUTUBE.type ->
                PromoVideoScreenYoutubeActivity.launchForCollection(this, promoVideo.youtubeVideoId, collection.id)
            PromoVideo.PromoVideoType.VIMEO.type ->
                PromoVideoScreenVimeoActivity.launchForCollection(this, promoVideo.vimeoWebviewPlaybackUrl, collection.id)
            PromoVideo.PromoVideoType.VDO_CIPHER.type -> playProtectedPromoVideo(collection, promoVideo)
        }
    }

    private fun playProtectedPromoVideo(collection: Collection, promoVideo: PromoVideo) {
        val videoId = promoVideo.ralroNiaVideoId ?: return
        val cover = binding.appbar.appBarCover
        cover.pbPromoVideoLoading.visibility = View.VISIBLE
        RetrofitHelper.getRetrofitService(this).getVideoInfo(videoId)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    cover.pbPromoVideoLoading.visibility = View.GONE
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        ForTrainerUtil.playVdoVideo(
                            this@CollectionShowScreenActivity,
                            body.get("otp")?.asString,
                            body.get("playbackInfo")?.asString,
                            true, collection.id, promoVideo.id
                        )
                    } else {
                        Toast.makeText(this@CollectionShowScreenActivity, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    cover.pbPromoVideoLoading.visibility = View.GONE
                    Toast.makeText(this@CollectionShowScreenActivity, t.message, Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * With access the current course of the collection opens in the player. Without it the user
     * picks a price variant: a free one enrols through the server, a paid one goes to checkout.
     */
    fun actionButtonClicked() {
        val collection = activeCollection ?: return
        if (detailsApiStatus != ApiStatus.SUCCEEDED) return
        if (collection.isHasAccess) {
            openCurrentCourse(collection)
            return
        }
        if (collection.productVariantPrices.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            return
        }
        FacebookAppEventsTracker.trackAddedToCartForCollection(this, collection)
        if (collection.productVariantPrices.size == 1) {
            onProductVariantSelected(0)
        } else {
            ProductVariantSheetDialogFragment.open(this, collection.productVariantPrices)
        }
    }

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
                    Toast.makeText(this@CollectionShowScreenActivity, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** index is the row of the variant in the collection's productVariantPrices. */
    private fun onProductVariantSelected(index: Int) {
        val collection = activeCollection ?: return
        if (index < 0 || index >= collection.productVariantPrices.size) return
        val price = collection.productVariantPrices[index]
        if (!price.paid) {
            enrollForFree(collection, price.id)
        } else {
            FacebookAppEventsTracker.trackInitiatedCheckoutForCollection(this, collection)
            CheckoutScreenActivity.launchForCollection(this, collection, price)
        }
    }

    private fun enrollForFree(collection: Collection, productVariantPriceId: Int) {
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            Toast.makeText(this, getString(R.string.error_connection_unavailable), Toast.LENGTH_SHORT).show()
            return
        }
        RetrofitHelper.getRetrofitService(this).enrollInCollection(collection.id, productVariantPriceId)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        loadCollectionDetails()
                    } else {
                        Toast.makeText(this@CollectionShowScreenActivity, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Toast.makeText(this@CollectionShowScreenActivity, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** The user's rating changed: the header and the rating cards are redrawn. */
    fun onRatingChanged() {
        bindCollectionDetails()
        collectionShowScreenTabsPagerAdapter?.collectionShowScreenOverviewFragment?.refreshRatingCards()
    }

    /** The courses tab has shown every course of the collection. */
    fun onAllCourseListCompleted() {
        binding.appbar.tabs.prTabsLoadingIndicator.visibility = View.GONE
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ProductVariantSheetDialogFragment.RC_PRODUCT_VARIANT -> {
                // The sheet sends the row index of the chosen variant.
                if (resultCode == Activity.RESULT_OK && data != null)
                    onProductVariantSelected(data.getIntExtra("INT_SELECTED_PRODUCT_VARIANT_PRICE_ID", -1))
            }
            CheckoutScreenActivity.REQUEST_CODE_CHECKOUT -> {
                if (resultCode == CheckoutScreenActivity.RESULT_ORDER_SUCCEEDED) loadCollectionDetails()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val collection = activeCollection
        if (collection != null && collection.attachedHomeActivity === this) collection.cleanup()
    }

    companion object {
        @JvmStatic
        fun launchCollectionScreen(context: Context?, collection: Collection?) {
            if (context == null || collection == null) return
            val intent = Intent(context, CollectionShowScreenActivity::class.java)
            val index = ActiveCollectionManager.addNewActiveCollection(collection)
            intent.putExtra(ActiveCollectionManager.EXTRA_ACTIVE_COLLECTION_INDEX, index)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** After a purchase the collection page opens again with its new access. */
        @JvmStatic
        fun launchFromOrderProcessedScreen(activity: Activity, collection: Collection) {
            launchCollectionScreen(activity, collection)
        }
    }
}
