/*
 * Binds one shared Vimeo video item into a card whose preview plays inside an embedded WebView, or
 * shows a blocked notice when the item has no access. Construction resolves the child views and
 * builds the ItemCountView, ItemActionView and ItemHeader helpers. Each bindItem first configures
 * the preview WebView, then fills the header, preview, description and counters. Taps on the
 * action view or the overlay hand the item's playback URL to the hosting fragment's
 * playVimeoVideo, so the fragment must extend CoursePlayerScreenContentItemBaseFragment.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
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

class ItemVimeoVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var itemCountView: ItemCountView
    lateinit var itemActionView: ItemActionView
    private lateinit var itemHeader: ItemHeader

    var relativeItemHeaderHolder: RelativeLayout? = null

    var progressBar: ProgressBar? = null
    private var cardViewItem: CardView? = null
    var webView: WebView? = null
    private var relativeThumbOverlay: RelativeLayout? = null

    var cardViewPaid: CardView? = null
    var wvDescriptionText: WebView? = null
    var tvAlertMsg: TextView? = null

    /**
     * Order matters: ItemHeader needs relativeItemHeaderHolder, which only bindViews fills.
     * Constructing the header first would hit the !! on null.
     */
    init {
        bindViews(itemView)
        itemCountView = ItemCountView(itemView)
        itemActionView = ItemActionView(itemView)
        itemHeader = ItemHeader(relativeItemHeaderHolder!!)
    }


    private fun bindViews(rootView: View) {
        relativeItemHeaderHolder = rootView.findViewById(R.id.relativeItemHeaderHolder)
        relativeThumbOverlay = rootView.findViewById(R.id.relative_video_thumb_overlay)
        cardViewItem = rootView.findViewById(R.id.cardView_item)
        webView = rootView.findViewById(R.id.webView)
        progressBar = rootView.findViewById(R.id.progressBar)
        cardViewPaid = rootView.findViewById(R.id.cardView_paid)
        wvDescriptionText = rootView.findViewById(R.id.wvDescriptionText)
        tvAlertMsg = rootView.findViewById(R.id.tv_alertMsg)
    }

    fun bindItem(context: Context?, holderFragment: Fragment, item: Item) {
        // Runs before the access check, so the preview WebView is configured on every bind,
        // including for blocked items whose card is hidden.
        setUpWebView()

        if (item.isHasAccess) {
            cardViewItem!!.visibility = View.VISIBLE
            cardViewPaid!!.visibility = View.GONE
            itemHeader.bindItem(context, item, holderFragment)

            // Items with access must have sharedVimeoVideo set, or the !! throws. Without a
            // preview URL the progress bar is hidden and no page is requested.
            if (item.sharedVimeoVideo!!.previewUrl.isNullOrEmpty()) {
                progressBar!!.visibility = View.GONE
            } else {
                val url = item.sharedVimeoVideo!!.previewUrl
                // The preview page is requested with the extra headers that
                // RetrofitHelper.headersForAuthorizedWebView returns for this context, rather than
                // as a plain load with no headers.
                webView!!.loadUrl(url.toString(), RetrofitHelper.headersForAuthorizedWebView(context))
            }

            item.descriptionTextHtml?.let {
                wvDescriptionText!!.visibility = View.VISIBLE
                wvDescriptionText!!.loadDataWithBaseURL(
                    null,
                    it,
                    "text/html",
                    "UTF-8",
                    null
                )
            } ?: run {
                // A missing description hides the view; items with a description show it again
                // above.
                wvDescriptionText!!.visibility = View.GONE
            }

            itemCountView.bindItem(item)
            itemActionView.bindItem(context, item)

            // playbackUrl is read when the tap happens, from the item captured at this bind.
            // Rebinding swaps the listener, so the item bound last is the one played.
            itemActionView.setClickListener {
                (holderFragment as CoursePlayerScreenContentItemBaseFragment).playVimeoVideo(
                    context,
                    item.sharedVimeoVideo!!.playbackUrl
                )
            }

            relativeThumbOverlay!!.setOnClickListener {
                (holderFragment as CoursePlayerScreenContentItemBaseFragment).playVimeoVideo(
                    context,
                    item.sharedVimeoVideo!!.playbackUrl
                )
            }

        } else {  // No access: hide the item and show why it is blocked
            // The course start-date message wins over the generic purchase text; both paths hide
            // the item card and show the paid card.
            if (item.blockedByCourseStartDateMessage != null) {
                cardViewItem!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text = item.blockedByCourseStartDateMessage
            } else {
                cardViewItem!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                // With a null context the alert text is set to null, so the message view shows
                // nothing.
                tvAlertMsg!!.text = context?.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)
            }
        }
    }

    /**
     * A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs to
     * another app. JavaScript and automatic image loading are enabled for the preview page;
     * repeating these settings on each bind has the same result every time.
     */
    private fun setUpWebView() {
        webView!!.settings.loadsImagesAutomatically = true
        webView!!.settings.javaScriptEnabled = true
        webView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView!!.webViewClient = WebViewClient()
    }
}
