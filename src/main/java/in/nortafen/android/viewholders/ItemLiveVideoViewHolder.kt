/*
 * A RecyclerView row that shows one live-video item. When the user has access, the item's preview
 * page loads into a JavaScript-enabled WebView with authorized headers, and its HTML description
 * renders below it; otherwise a locked card shows a message. bindItem has to run before the page
 * calls back, because the bridge reads item, context and the fragment stored there. Each bridge
 * call first checks that the current page shares scheme, host and port with the preview URL, then
 * either forwards to the fragment or fetches playback credentials for a recording and starts the
 * player.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.utilities.ActivityTracker
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.ItemActionView
import `in`.nortafen.android.views.ItemCountView
import `in`.nortafen.android.views.ItemHeader

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemLiveVideoViewHolder : RecyclerView.ViewHolder {

    var item: Item? = null
    var context: Context? = null
    private var relativeDetails: RelativeLayout? = null
    private var cardViewItem: CardView? = null
    var webView: WebView? = null
    var progressBar: ProgressBar? = null
    private var otp: String? = null
    private var playbackInfo: String? = null
    /**
     * Written by onPageStarted on the UI thread and read by bridge methods, which WebView runs on
     * its own background thread; volatile makes the latest URL visible to them.
     */
    @Volatile
    private var currentPageUrl: String? = null
    lateinit var itemActionView: ItemActionView
    private lateinit var itemCountView: ItemCountView
    private lateinit var itemHeader: ItemHeader
    var relativeItemHeaderHolder: RelativeLayout? = null
    var cardViewPaid: CardView? = null
    var tvAlertMsg: TextView? = null
    var wvDescriptionText: WebView? = null
    var coursePlayerItemScreenFragment: CoursePlayerScreenContentItemBaseFragment? = null

    /**
     * bindViews must come first, since ItemHeader is built from relativeItemHeaderHolder and the
     * !! throws if the layout lacks that id.
     */
    constructor(itemView: View) : super(itemView) {
        bindViews(itemView)
        itemCountView = ItemCountView(itemView)
        itemActionView = ItemActionView(itemView)
        itemHeader = ItemHeader(relativeItemHeaderHolder!!)
    }

    private fun bindViews(rootView: View) {
        relativeItemHeaderHolder = rootView.findViewById(R.id.relativeItemHeaderHolder)
        relativeDetails = rootView.findViewById(R.id.relative_details)
        cardViewItem = rootView.findViewById(R.id.cardView_item)
        webView = rootView.findViewById(R.id.webView)
        progressBar = rootView.findViewById(R.id.progressBar)
        cardViewPaid = rootView.findViewById(R.id.cardView_paid)
        wvDescriptionText = rootView.findViewById(R.id.wvDescriptionText)
        tvAlertMsg = rootView.findViewById(R.id.tv_alertMsg)
    }

    fun bindItem(context: Context?, holderFragment: Fragment, item: Item) {
        this.context = context
        this.item = item
        // Throws ClassCastException if the hosting fragment is not a
        // CoursePlayerScreenContentItemBaseFragment.
        this.coursePlayerItemScreenFragment = holderFragment as CoursePlayerScreenContentItemBaseFragment

        // Runs on every bind, before any load, so the bridge and clients carry the context just
        // stored.
        setUpWebView()
        if(item.isHasAccess) {
            cardViewItem!!.visibility = View.VISIBLE
            cardViewPaid!!.visibility = View.GONE
            itemHeader.bindItem(context, item, holderFragment)
            // Only a non-empty preview URL triggers a load; null or "" just hides the progress
            // bar.
            if(item.sharedLiveVideo!!.previewUrl != null && item.sharedLiveVideo!!.previewUrl!!.isNotEmpty()) {
                progressBar!!.visibility = View.VISIBLE
                item.sharedLiveVideo!!.previewUrl?.let {
                    webView!!.loadUrl(
                        it,
                        RetrofitHelper.headersForAuthorizedWebView(context)
                    )
                }
            } else{
                progressBar!!.visibility = View.GONE
            }
            item.descriptionTextHtml?.let {
                wvDescriptionText!!.visibility = View.VISIBLE
                // With a null base URL, relative links in the description HTML have nothing to
                // resolve against.
                wvDescriptionText!!.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            } ?: run{
                wvDescriptionText!!.visibility = View.GONE
            }
            itemCountView.bindItem(item)
            itemActionView.bindItem(context, item)
            // Hidden after itemActionView.bindItem, so these rows never show the action strip or
            // divider whatever bindItem set.
            itemActionView.linearAction!!.visibility = View.GONE
            itemActionView.dividerView!!.visibility = View.GONE
        }else{
            // A course start-date block takes precedence over the generic purchase text.
            if(item.blockedByCourseStartDateMessage != null) {
                cardViewItem!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text = item.blockedByCourseStartDateMessage
            }else{
                cardViewItem!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text = context?.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)
            }
        }
    }

    private fun setUpWebView() {
        webView!!.settings.loadsImagesAutomatically = true
        webView!!.settings.javaScriptEnabled = true
        webView!!.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        // Pages reach the bridge as window.app.
        webView!!.addJavascriptInterface(WebViewJavaScriptInterface(context), "app")
        webView!!.webViewClient = WebViewClient()

        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Recorded when navigation starts, so the origin check in isFromPreviewOrigin sees
                // the page now loading rather than the one before it.
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Also hidden here in case progress callbacks never reached 100.
                progressBar!!.visibility = View.GONE
            }
        }
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar shows only while progress is below 100.
                progressBar!!.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
    }

    private fun isFromPreviewOrigin(): Boolean {
        val expected = item?.sharedLiveVideo?.previewUrl?.let { Uri.parse(it) } ?: return false
        val current = currentPageUrl?.let { Uri.parse(it) } ?: return false
        return expected.scheme.equals(current.scheme, ignoreCase = true) &&
            expected.host.equals(current.host, ignoreCase = true) &&
            expected.port == current.port
    }

    /**
     * The request is asynchronous, and Retrofit delivers the callback on the Android main thread.
     * A non-successful response is dropped with no message, while a transport failure shows the
     * throwable's message.
     */
    fun playRecordedVideo(videoId: String) {
        RetrofitHelper.getRetrofitService(context)
            .getVideoInfo(videoId)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    if (response.isSuccessful) {
                        val json = response.body()
                        // Missing keys leave otp or playbackInfo null, and those nulls are still
                        // passed to the player.
                        otp = json?.get("otp")?.asString
                        playbackInfo = json?.get("playbackInfo")?.asString
                        playVdoVideo(otp, playbackInfo, context)
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Toast.makeText(context, t.message, Toast.LENGTH_LONG).show()
                }
            })
    }

    fun playVdoVideo(otp: String?, playbackInfo: String?, context: Context?) {
        // Logs "started_video" before handing off; the chain of !! throws if item, its section,
        // course or context is null.
        ActivityTracker.logActivity(context, item!!.parentSection!!.parentCourse!!.id, item!!.id, "started_video", "Item");
        ForTrainerUtil.playVdoVideo(
            context!!, otp, playbackInfo,
            item!!.isPreview, item!!.parentSection!!.parentCourse!!.id, item!!.id)
    }

    // Exposed to the page's JavaScript under the name "app".
    inner class WebViewJavaScriptInterface(var context: Context?) {
        @JavascriptInterface
        fun openInExternalBrowser(url: String){
            // Every bridge method returns without acting unless the current page shares the
            // preview URL's origin.
            if (!isFromPreviewOrigin()) return
            coursePlayerItemScreenFragment!!.openInExternalBrowser(url)
        }

        @JavascriptInterface
        fun joinButtonClicked(webViewUrl : String){
            // The page passes its own URL along as the join target.
            if (!isFromPreviewOrigin()) return
            coursePlayerItemScreenFragment!!.joinLiveVideo(webViewUrl)
        }

        @JavascriptInterface
        fun joinButtonClickedForJalvetorLiveSDK(jalvetorLiveVideoSdkUrl : String){
            if (!isFromPreviewOrigin()) return
            coursePlayerItemScreenFragment!!.joinLiveVideoForJalvetorLiveSDK(jalvetorLiveVideoSdkUrl)
        }

        @JavascriptInterface
        fun playRecordingButtonClicked(videoId: String){
            if (!isFromPreviewOrigin()) return
            // Called on the bridge thread; it only enqueues the request, so it doesn't block the
            // page.
            playRecordedVideo(videoId)
        }
    }
}
