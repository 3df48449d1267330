/*
 * Binds one quiz item into a recycler row. When the item grants access, it shows the item card,
 * loads the quiz preview URL with authorized headers into a JavaScript-enabled WebView, renders
 * the description HTML, and binds the header, count and action subviews. Otherwise it shows the
 * paid card with a blocking message. Views are looked up once when the holder is built, and
 * bindItem must run before the page calls back, because the JavaScript bridge forwards to the
 * fragment that bindItem stores.
 */
package `in`.nortafen.android.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.ItemActionView
import `in`.nortafen.android.views.ItemCountView
import `in`.nortafen.android.views.ItemHeader

class ItemQuizV2ViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    var relativeItemHeaderHolder: RelativeLayout? = null
    private var relativeDetails: RelativeLayout? = null
    private var cardViewItem: CardView? = null
    var webView: WebView? = null
    var progressBar: ProgressBar? = null
    var cardViewPaid: CardView? = null
    var wvDescriptionText: WebView? = null
    var tvAlertMsg: TextView? = null
    /**
     * Item, fragment and context hold the values from the most recent bindItem call, and they
     * change each time the recycled row is rebound.
     */
    var item: Item? = null
    var coursePlayerItemScreenFragment: CoursePlayerScreenContentItemBaseFragment? = null
    var context: Context? = null

    private lateinit var itemHeader: ItemHeader
    lateinit var itemActionView: ItemActionView
    private lateinit var itemCountView: ItemCountView

    /**
     * The layout must contain relativeItemHeaderHolder, or the non-null assertion when building
     * ItemHeader throws during construction.
     */
    init {

        //Binding View
        relativeItemHeaderHolder = itemView.findViewById(R.id.relativeItemHeaderHolder)
        relativeDetails = itemView.findViewById(R.id.relative_details)
        cardViewItem = itemView.findViewById(R.id.cardView_item)
        webView = itemView.findViewById(R.id.webView)
        progressBar = itemView.findViewById(R.id.progressBar)
        cardViewPaid = itemView.findViewById(R.id.cardView_paid)
        wvDescriptionText = itemView.findViewById(R.id.wvDescriptionText)
        tvAlertMsg = itemView.findViewById(R.id.tv_alertMsg)

        itemCountView = ItemCountView(itemView)
        itemActionView = ItemActionView(itemView)
        itemHeader = ItemHeader(relativeItemHeaderHolder!!)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun bindItem(context: Context?, holderFragment: Fragment, item: Item) {
        this.context = context
        this.item = item
        // Throws ClassCastException if the hosting fragment is not a
        // CoursePlayerScreenContentItemBaseFragment.
        this.coursePlayerItemScreenFragment = holderFragment as CoursePlayerScreenContentItemBaseFragment

        // Runs after the context is stored, because the bridge built here captures this.context
        // when it is created; calling it earlier would hand the bridge the previous bind's
        // context, or null on first use.
        setUpWebView()

        if (item.isHasAccess) {
            cardViewItem!!.visibility = View.VISIBLE
            cardViewPaid!!.visibility = View.GONE
            itemHeader.bindItem(context, item, holderFragment)
            // jalvetorPaper must be non-null for items with access, or this throws; a null or
            // empty previewUrl leaves the quiz WebView unloaded and the spinner hidden.
            if (item.jalvetorPaper!!.previewUrl != null && !item.jalvetorPaper!!.previewUrl!!.isEmpty()) {
                progressBar!!.visibility = View.VISIBLE
                item.jalvetorPaper!!.previewUrl?.let { webView!!.loadUrl(it, RetrofitHelper.headersForAuthorizedWebView(context)) }
            } else {
                progressBar!!.visibility = View.GONE
            }
            // With no description HTML the description view is hidden; one with HTML shows it.
            item.descriptionTextHtml?.let {
                wvDescriptionText!!.visibility = View.VISIBLE
                wvDescriptionText!!.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            } ?: run {
                wvDescriptionText!!.visibility = View.GONE
            }
            itemCountView.bindItem(item)
            itemActionView.bindItem(context, item)
            // Hides the action row and divider after itemActionView.bindItem, so quiz rows never
            // show them, whatever that bind set.
            itemActionView.linearAction!!.visibility = View.GONE
            itemActionView.dividerView!!.visibility = View.GONE

        } else {
            // Both branches show the paid card instead of the item card, and a start-date message
            // takes priority over the generic purchase prompt.
            if (item.blockedByCourseStartDateMessage != null) {
                cardViewItem!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text = item.blockedByCourseStartDateMessage
            } else {
                cardViewItem!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                // With a null context, the alert text is set to null and the message view shows
                // nothing.
                tvAlertMsg!!.text = context?.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)
                        ?: null
            }
        }
    }

    private fun setUpWebView() {
        webView!!.settings.loadsImagesAutomatically = true
        webView!!.settings.javaScriptEnabled = true
        webView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // Exposes the bridge to page scripts as the global object app, so the quiz page can call
        // app.startButtonClicked.
        webView!!.addJavascriptInterface(WebViewJavaScriptInterface(this.context), "app")
        webView!!.webViewClient = WebViewClient()
        // Hides the spinner once the page finishes loading. This works together with the progress
        // callback below, which can show the spinner again.
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                progressBar!!.visibility = View.GONE
            }
        }
        webView!!.webChromeClient = object : WebChromeClient() {
            // Fires repeatedly during loading and can come after onPageFinished, so the spinner
            // is shown only while progress is below 100.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar!!.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Declared inner so the bridge can reach the holder's stored fragment when the page calls it.
     */
    inner class WebViewJavaScriptInterface(var context: Context?) {
        /**
         * Only methods with this annotation are visible to page JavaScript, and WebView invokes
         * them on its own background thread rather than the main thread.
         */
        @JavascriptInterface
        fun startButtonClicked(quizTitle: String, iframeUrl: String, directUrl: String) {
            coursePlayerItemScreenFragment!!.startButtonClicked(quizTitle, iframeUrl, directUrl)
        }
    }

}
