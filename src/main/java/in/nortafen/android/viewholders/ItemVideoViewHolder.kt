/*
 * Binds one video item from the course player list into a card, choosing between the playable item
 * card and a blocked notice card by the item's access flag. The constructor looks up the child
 * views once and wraps shared parts in ItemCountView, ItemActionView and ItemHeader. bindItem then
 * sets visibility, the thumbnail, the HTML description and tap handlers each time an item is
 * shown. Taps on the action view or on the thumbnail overlay go to the hosting fragment's
 * playVideo, so the holder must be bound with a fragment of that base type.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.views.ItemActionView
import `in`.nortafen.android.views.ItemCountView
import `in`.nortafen.android.views.ItemHeader

class ItemVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private lateinit var itemCountView: ItemCountView
    lateinit var itemActionView: ItemActionView
    private lateinit var itemHeader: ItemHeader

    var relativeItemHeaderHolder: RelativeLayout? = null
    var cardView: CardView? = null

    private var imageViewThumb: ImageView? = null
    var progressBar: ProgressBar? = null
    private var relativeThumbOverlay: RelativeLayout? = null

    private var cardViewPaid: CardView? = null
    var wvDescriptionText: WebView? = null
    var tvAlertMsg: TextView? = null

    /**
     * bindViews must run first, because ItemHeader is built from relativeItemHeaderHolder, which
     * stays null until then. Without it the !! would throw, and a layout without that id also
     * fails here.
     */
    init {
        bindViews(itemView)
        itemCountView = ItemCountView(itemView)
        itemActionView = ItemActionView(itemView)
        itemHeader = ItemHeader(relativeItemHeaderHolder!!)
    }


    private fun bindViews(rootView: View) {
        relativeItemHeaderHolder = rootView.findViewById(R.id.relativeItemHeaderHolder)
        cardView = rootView.findViewById(R.id.cardView_item)
        imageViewThumb = rootView.findViewById(R.id.imageView_image_thumb)
        progressBar = rootView.findViewById(R.id.progressBar)
        relativeThumbOverlay = rootView.findViewById(R.id.relative_video_thumb_overlay)
        cardViewPaid = rootView.findViewById(R.id.cardView_paid)
        wvDescriptionText = rootView.findViewById(R.id.wvDescriptionText)
        tvAlertMsg = rootView.findViewById(R.id.tv_alertMsg)
    }

    /**
     * Runs on every bind, so each branch sets both cards' visibility explicitly; otherwise a
     * recycled holder would keep the previous item's state. Context may be null, and it is only
     * passed on or used for the purchase string.
     */
    fun bindItem(context: Context?, holderFragment: Fragment, item: Item) {

        if (item.isHasAccess) {
            cardView!!.visibility = View.VISIBLE
            cardViewPaid!!.visibility = View.GONE
            itemHeader.bindItem(context, item, holderFragment)

            // An item with access must carry itemVideo, or the !! throws. With no thumbnail URL
            // the progress bar and overlay are hidden, which also removes the overlay as a tap
            // target for playing.
            if (item.itemVideo!!.youtubeThumbnailUrl.isNullOrEmpty()) {
                progressBar!!.visibility = View.GONE
                relativeThumbOverlay!!.visibility = View.GONE
            } else {
                val thumbURL = item.itemVideo!!.youtubeThumbnailUrl
                Picasso.get()
                    .load(thumbURL)
                    .into(imageViewThumb)
            }

            item.descriptionTextHtml?.let {
                wvDescriptionText!!.visibility = View.VISIBLE
                // The HTML is passed in as inline data with no base URL and no history URL, rather
                // than fetched from a page address.
                wvDescriptionText!!.loadDataWithBaseURL(
                    null,
                    it,
                    "text/html",
                    "UTF-8",
                    null
                )
            } ?: run {
                // Views hidden here are made visible again when a later item has a description.
                wvDescriptionText!!.visibility = View.GONE
            }

            itemCountView.bindItem(item)
            itemActionView.bindItem(context, item)

            // Each bind replaces the previous listener, so a recycled holder plays through the
            // fragment bound last. The cast throws ClassCastException if holderFragment is not a
            // CoursePlayerScreenContentItemBaseFragment.
            itemActionView.setClickListener {
                (holderFragment as CoursePlayerScreenContentItemBaseFragment).playVideo()
            }

            relativeThumbOverlay!!.setOnClickListener {
                (holderFragment as CoursePlayerScreenContentItemBaseFragment).playVideo()
            }
        } else {   // No access: hide the item and show why it is blocked
            // A start-date message takes precedence over the generic purchase text, and both paths
            // show the same card.
            if (item.blockedByCourseStartDateMessage != null) {
                // Only the item card is hidden and the paid card shown; the access branch does
                // the reverse.
                cardView!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text = item.blockedByCourseStartDateMessage
            } else {
                cardView!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                // With a null context the alert text becomes null, leaving the message view empty.
                tvAlertMsg!!.text = context?.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)
            }
        }
    }
}
