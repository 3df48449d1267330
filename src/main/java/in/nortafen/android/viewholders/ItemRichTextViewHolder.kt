/*
 * Shows a rich-text course item in a RecyclerView row. If the item grants access, it shows the
 * detail card, fills the header, action and count views, and renders the item's HTML in a WebView.
 * Otherwise it hides the detail card and shows the paid card with an alert message. The
 * constructor looks up the views first, because the header helper is built from the header
 * container found in that lookup.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.views.ItemActionView
import `in`.nortafen.android.views.ItemCountView
import `in`.nortafen.android.views.ItemHeader

class ItemRichTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var relativeItemHeaderHolder: RelativeLayout? = null
    var webView: WebView? = null
    private var cardViewRichTextDetail: CardView? = null
    private var cardViewPaid: CardView? = null
    var tvAlertMsg: TextView? = null

    private var itemCountView: ItemCountView
    var itemActionView: ItemActionView
    private var itemHeader: ItemHeader

    init {
        bindViews(itemView)

        itemCountView = ItemCountView(itemView)
        itemActionView = ItemActionView(itemView)

        // The header container must exist in the row layout; if the lookup returned null, the !!
        // throws during construction.
        itemHeader = ItemHeader(relativeItemHeaderHolder!! as View)
    }

    private fun bindViews(rootView: View) {
        relativeItemHeaderHolder = rootView.findViewById(R.id.relativeItemHeaderHolder)
        webView = rootView.findViewById(R.id.webView)
        cardViewRichTextDetail = rootView.findViewById(R.id.cardView_richText_detail)
        cardViewPaid = rootView.findViewById(R.id.cardView_paid)
        tvAlertMsg = rootView.findViewById(R.id.tv_alertMsg)
    }

    /**
     * Each branch sets the visibility of both cards, so a recycled row that last showed the other
     * state is switched correctly.
     */
    fun bindItem(context: Context?, item: Item, holderFragment: Fragment?) {
        if (item.isHasAccess) {
            cardViewRichTextDetail!!.visibility = View.VISIBLE
            cardViewPaid!!.visibility = View.GONE
            itemHeader.bindItem(context, item, holderFragment)
            itemActionView.bindItem(context, item)

            // Items with access must carry itemText, or the !! throws. A null html hides the
            // WebView rather than leaving earlier content visible.
            val html = item.itemText!!.html
            if (html != null) {
                webView!!.visibility = View.VISIBLE
                // There is no base URL or history URL here, so the string is rendered as plain
                // text/html decoded as UTF-8.
                webView!!.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            } else
                webView!!.visibility = View.GONE

            itemCountView.bindItem(item)
        } else {
            // A start-date block shows the item's own message. Any other lack of access uses the
            // purchase string, which is null when context is null.
            if (item.blockedByCourseStartDate) {
                cardViewRichTextDetail!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text = item.blockedByCourseStartDateMessage
            } else {
                cardViewRichTextDetail!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text =
                    context?.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)
            }
        }
    }
}
