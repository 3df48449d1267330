/*
 * Binds the shared parts of a product page and runs its two network-backed actions, keeping no
 * state of its own: everything comes in as bindings, values and callbacks. A screen first calls
 * setUpTabs and the bind methods to fill the layout. Later taps go to playPromoVideo, or to
 * chooseProductVariant. Its pick reaches onSelected either at once or through
 * onProductVariantResult, and the caller then passes the chosen price to buyProductVariant. Both
 * Retrofit calls run asynchronously and hide the spinner or overlay they showed, on success and on
 * failure alike.
 */
package `in`.nortafen.android.utilities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CourseShowScreenActivityActionButtonBinding
import `in`.nortafen.android.databinding.CourseShowScreenActivityAppbarCoverBinding
import `in`.nortafen.android.databinding.CourseShowScreenActivityAppbarDetailsBinding
import `in`.nortafen.android.databinding.CourseShowScreenActivityBottomActionHolderBinding
import `in`.nortafen.android.models.ProductRatingReviewModeCode
import `in`.nortafen.android.models.ProductType
import `in`.nortafen.android.models.ProductVariantPrice
import `in`.nortafen.android.models.PromoVideo
import `in`.nortafen.android.screens.promo_video_screen.PromoVideoScreenVimeoActivity
import `in`.nortafen.android.screens.promo_video_screen.PromoVideoScreenYoutubeActivity
import `in`.nortafen.android.screens.shared.product_variant_selection_sheet_screen.ProductVariantSheetDialogFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * What the course page and the collection page share: their tabs, their app bar (details, action
 * buttons, cover), the promo video, and buying through a price variant. Each call takes the values of the
 * course or collection, and the product type where the two are sent to different screens or calls.
 */
object ProductShowScreenUtil {

    /**
     * Shows the adapter's tabs in viewPager and tabLayout, keeping every tab alive. A tab whose
     * view appears once isLoaded() holds (the details have loaded) is started right away by startTab.
     */
    fun setUpTabs(
        activity: AppCompatActivity,
        viewPager: ViewPager,
        tabLayout: TabLayout,
        adapter: PagerAdapter,
        isLoaded: () -> Boolean,
        startTab: (Fragment) -> Unit
    ) {
        // Registered before the adapter is set, so the tab fragments that setting the adapter
        // creates are already seen. The false flag limits it to fragments of the activity's own
        // manager, not their children. Every such fragment whose view is created while isLoaded()
        // is true goes to startTab; one created before that is not started here.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (isLoaded()) startTab(f)
            }
        }, false)
        // With three tabs the limit is 2, so all three pages stay created whichever tab is
        // current, and paging never destroys their fragments.
        viewPager.offscreenPageLimit = adapter.count - 1
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Fills the app bar details: name, short description, category (hidden when empty), the
     * rating (shown only when public and rated) and the alert banner in its own colours.
     */
    fun bindDetails(
        details: CourseShowScreenActivityAppbarDetailsBinding,
        name: String?,
        shortDescription: String?,
        categoryName: String?,
        ratingsReviewsModeCode: ProductRatingReviewModeCode?,
        rating: Float,
        ratingUserCount: Int,
        alertBannerMessage: String?,
        alertBannerBackgroundColor: String,
        alertBannerTextColor: String
    ) {
        details.tvCourseName.text = name
        details.tvShortDescription.text = shortDescription
        details.tvCategoryName.text = categoryName
        // Null and an empty name both hide the category row; the text is still written first.
        details.llCategoryNameHolder.visibility = if (categoryName.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The rating row needs both the public mode and at least one rating, so a public product
        // with no ratings shows no row.
        if (ratingsReviewsModeCode == ProductRatingReviewModeCode.public_ && ratingUserCount > 0) {
            details.llRatingHolder.visibility = View.VISIBLE
            // For rating 4.26 and 12 users this gives "4.3 (12)"; the decimal separator follows
            // the device's default locale.
            details.tvCurrentRatingCount.text =
                String.format("%.1f (%d)", rating, ratingUserCount)
        } else {
            details.llRatingHolder.visibility = View.GONE
        }
        if (alertBannerMessage.isNullOrEmpty()) {
            details.rlAlertBannerHolder.visibility = View.GONE
        } else {
            details.rlAlertBannerHolder.visibility = View.VISIBLE
            details.tvAlertBannerMessage.text = alertBannerMessage
            // Color.parseColor throws on a string it cannot read. Both colours share one try, so a
            // bad background colour also leaves the text colour unset, while the message itself is
            // still shown.
            try {
                details.rlAlertBannerHolder.setBackgroundColor(Color.parseColor(alertBannerBackgroundColor))
                details.tvAlertBannerMessage.setTextColor(Color.parseColor(alertBannerTextColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills both action buttons, the app bar's and the bottom one, and shows the bottom bar only
     * with the button. showPrices is true with access or when the button is to show prices;
     * setPrices then writes them into the final and cancelled price views, else both are hidden.
     */
    fun bindActionButtons(
        appBarHolder: CourseShowScreenActivityActionButtonBinding,
        bottomActionHolder: CourseShowScreenActivityBottomActionHolderBinding,
        showActionButton: Boolean,
        actionButtonPrefix: String?,
        actionButtonFooterMessage: String?,
        showPrices: Boolean,
        setPrices: (tvFinalPrice: TextView, tvCancelledPrice: TextView) -> Unit
    ) {
        // The same values go into both holders so the app-bar and bottom buttons always match;
        // setPrices therefore runs twice, once per holder.
        for (holder in listOf(appBarHolder, bottomActionHolder.innerHolder)) {
            holder.root.visibility = if (showActionButton) View.VISIBLE else View.GONE
            holder.tvActionButtonPrefix.text = actionButtonPrefix
            holder.tvActionButtonPrefix.visibility = if (actionButtonPrefix.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.tvActionButtonFooterMessage.text = actionButtonFooterMessage
            holder.tvActionButtonFooterMessage.visibility =
                if (actionButtonFooterMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
            // When prices are shown, setPrices alone decides the visibility of the two price
            // views; this method only hides them in the other case.
            if (showPrices) {
                setPrices(holder.tvFinalPrice, holder.tvCancelledPrice)
            } else {
                holder.tvFinalPrice.visibility = View.GONE
                holder.tvCancelledPrice.visibility = View.GONE
            }
        }
        // The bottom bar's outer root is toggled apart from its inner holder, so hiding the button
        // hides the whole bar.
        bottomActionHolder.root.visibility = if (showActionButton) View.VISIBLE else View.GONE
    }

    /** Loads the cover image (when there is a URL) and shows the promo video's play button or not. */
    fun bindCover(cover: CourseShowScreenActivityAppbarCoverBinding, coverImageUrl: String?, showPromoVideoButton: Boolean) {
        // With no URL the image view keeps whatever it showed before.
        if (!coverImageUrl.isNullOrEmpty()) {
            Picasso.get().load(coverImageUrl).into(cover.ivCoverImage)
        }
        // The spinner starts hidden on every bind; only playProtectedPromoVideo shows it.
        cover.pbPromoVideoLoading.visibility = View.GONE
        cover.rlPromoVideoPlayButtonHolder.visibility = if (showPromoVideoButton) View.VISIBLE else View.GONE
    }

    /**
     * Plays the promo video of the course or collection productId: YouTube and Vimeo videos in
     * their screens, a protected video once its playback details are fetched (the cover's spinner
     * shows meanwhile). Nothing happens without a promo video.
     */
    fun playPromoVideo(
        activity: Activity,
        cover: CourseShowScreenActivityAppbarCoverBinding,
        productType: ProductType,
        productId: Int,
        promoVideoType: String?,
        promoVideo: PromoVideo?
    ) {
        if (promoVideo == null) return
        // The when has no else, so a null or unknown type does nothing. Any product type other
        // than Course goes to the collection launchers.
        when (promoVideoType) {
            PromoVideo.PromoVideoType.YOUTUBE.type ->
                if (productType == ProductType.Course)
                    PromoVideoScreenYoutubeActivity.launchForCourse(activity, promoVideo.youtubeVideoId, productId)
                else
                    PromoVideoScreenYoutubeActivity.launchForCollection(activity, promoVideo.youtubeVideoId, productId)
            PromoVideo.PromoVideoType.VIMEO.type ->
                if (productType == ProductType.Course)
                    PromoVideoScreenVimeoActivity.launchForCourse(activity, promoVideo.vimeoWebviewPlaybackUrl, productId)
                else
                    PromoVideoScreenVimeoActivity.launchForCollection(activity, promoVideo.vimeoWebviewPlaybackUrl, productId)
            PromoVideo.PromoVideoType.VDO_CIPHER.type -> playProtectedPromoVideo(activity, cover, productId, promoVideo)
        }
    }

    private fun playProtectedPromoVideo(
        activity: Activity,
        cover: CourseShowScreenActivityAppbarCoverBinding,
        productId: Int,
        promoVideo: PromoVideo
    ) {
        // Without a protected-video id the method returns before the spinner appears.
        val videoId = promoVideo.ralroNiaVideoId ?: return
        cover.pbPromoVideoLoading.visibility = View.VISIBLE
        // Retrofit delivers these callbacks on the main thread on Android, so the views are
        // touched directly.
        RetrofitHelper.getRetrofitService(activity).getVideoInfo(videoId)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    cover.pbPromoVideoLoading.visibility = View.GONE
                    val body = response.body()
                    // A 2xx reply with no body counts as failure. The otp and playbackInfo fields
                    // are read by name and become null when absent.
                    if (response.isSuccessful && body != null) {
                        ForTrainerUtil.playVdoVideo(
                            activity,
                            body.get("otp")?.asString,
                            body.get("playbackInfo")?.asString,
                            true, productId, promoVideo.id
                        )
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    cover.pbPromoVideoLoading.visibility = View.GONE
                    // A network failure shows the throwable's own message, for longer than the
                    // generic error above.
                    Toast.makeText(activity, t.message, Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Lets a user without access pick a price variant: trackAddedToCart runs first, then a single
     * variant is taken at once and several are offered in the variant sheet, whose choice comes
     * back through onProductVariantResult. onSelected gets the row index in prices. No variant at
     * all is an error.
     */
    fun chooseProductVariant(
        activity: AppCompatActivity,
        prices: List<ProductVariantPrice>,
        trackAddedToCart: () -> Unit,
        onSelected: (index: Int) -> Unit
    ) {
        // An empty list shows the generic error and returns before trackAddedToCart, so nothing is
        // tracked.
        if (prices.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            return
        }
        // Tracking happens before the choice, so it counts even if the user then closes the sheet
        // without choosing.
        trackAddedToCart()
        // One variant skips the sheet and reports index 0 at once. With several, this call returns
        // and the index arrives later through onProductVariantResult.
        if (prices.size == 1) {
            onSelected(0)
        } else {
            ProductVariantSheetDialogFragment.open(activity, prices)
        }
    }

    /** For RC_PRODUCT_VARIANT: the sheet sends the row index of the chosen variant to onSelected. */
    fun onProductVariantResult(resultCode: Int, data: Intent?, onSelected: (index: Int) -> Unit) {
        // A cancelled result or missing data calls nothing; a result without the extra passes -1
        // to onSelected.
        if (resultCode == Activity.RESULT_OK && data != null)
            onSelected(data.getIntExtra("INT_SELECTED_PRODUCT_VARIANT_PRICE_ID", -1))
    }

    /**
     * Buys the chosen variant of the course or collection productId: a free one enrols through
     * the server, with loadingOverlay (if any) shown meanwhile, and calls onEnrolled once it did;
     * a paid one runs checkout.
     */
    fun buyProductVariant(
        activity: Activity,
        productType: ProductType,
        productId: Int,
        price: ProductVariantPrice,
        loadingOverlay: View?,
        onEnrolled: () -> Unit,
        checkout: () -> Unit
    ) {
        // The paid flag alone picks the path; a free variant never reaches checkout.
        if (!price.paid) {
            enrollForFree(activity, productType, productId, price.id, loadingOverlay, onEnrolled)
        } else {
            checkout()
        }
    }

    private fun enrollForFree(
        activity: Activity,
        productType: ProductType,
        productId: Int,
        productVariantPriceId: Int,
        loadingOverlay: View?,
        onEnrolled: () -> Unit
    ) {
        // Offline, only a message is shown: no overlay and no request.
        if (!ForTrainerUtil.isDataAdapterOn(activity, null)) {
            Toast.makeText(activity, activity.getString(R.string.error_connection_unavailable), Toast.LENGTH_SHORT).show()
            return
        }
        loadingOverlay?.visibility = View.VISIBLE
        val service = RetrofitHelper.getRetrofitService(activity)
        // Every product type other than Course enrols through the collection endpoint; the price
        // id selects the variant.
        val call = if (productType == ProductType.Course) service.enrollInCourse(productId, productVariantPriceId)
        else service.enrollInCollection(productId, productVariantPriceId)
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // The overlay is hidden in both callbacks so it never stays over the screen after
                // the call ends.
                loadingOverlay?.visibility = View.GONE
                // onEnrolled runs only for a 2xx reply; any other status gets the generic error.
                // onFailure, for no reply at all, gets the call-failure message.
                if (response.isSuccessful) {
                    onEnrolled()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                loadingOverlay?.visibility = View.GONE
                Toast.makeText(activity, activity.getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
            }
        })
    }
}
