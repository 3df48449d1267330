/*
 * Binds an image-type course item into a RecyclerView row. It shows either a full card, with a
 * header, thumbnail, HTML description, counts and actions, or a locked card with a message. The
 * constructor looks up child views by id and wraps them in ItemCountView, ItemActionView and
 * ItemHeader. bindItem then stores the context and item, which loadImage reads again whenever the
 * retry image is tapped. A Picasso callback switches the thumbnail area between the image, a
 * progress bar and a retry row, and taps on the thumbnail or action view are passed to the holding
 * fragment.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.views.ItemActionView
import `in`.nortafen.android.views.ItemCountView
import `in`.nortafen.android.views.ItemHeader

class ItemImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var relativeItemHeaderHolder: RelativeLayout? = null
    private var retryLinearLayout: LinearLayout? = null
    private var cardView: CardView? = null
    private var imageViewThumb: ImageView? = null
    private var progressBar: ProgressBar? = null
    private lateinit var itemActionView: ItemActionView
    private lateinit var itemHeader: ItemHeader
    private var tvAlertMsg: TextView? = null
    private var context: Context? = null
    private var item: Item? = null
    private var wvDescriptionText: WebView? = null
    private var relativeThumbOverlay: RelativeLayout? = null
    private var imgRetry: ImageView? = null
    private lateinit var itemCountView: ItemCountView
    private var cardViewPaid: CardView? = null


    /**
     * bindViews must run first because ItemHeader is built from relativeItemHeaderHolder, which
     * stays null until bindViews assigns it; the !! throws if the inflated layout has no view with
     * that id.
     */
    init {
        bindViews(itemView)
        itemCountView = ItemCountView(itemView)
        itemActionView = ItemActionView(itemView)
        itemHeader = ItemHeader(relativeItemHeaderHolder!!)
    }

    /**
     * Plain field accessors; setting a new header holder does not rebuild itemHeader, and setting
     * new views does not re-attach the listeners that bindItem installed on the old ones.
     */
    fun getRelativeItemHeaderHolder(): RelativeLayout? {
        return relativeItemHeaderHolder
    }

    fun setRelativeItemHeaderHolder(relativeItemHeaderHolder: RelativeLayout?) {
        this.relativeItemHeaderHolder = relativeItemHeaderHolder
    }

    fun getRetryLinearLayout(): LinearLayout? {
        return retryLinearLayout
    }

    fun setRetryLinearLayout(retryLinearLayout: LinearLayout?) {
        this.retryLinearLayout = retryLinearLayout
    }

    fun getCardView(): CardView? {
        return cardView
    }

    fun setCardView(cardView: CardView?) {
        this.cardView = cardView
    }

    fun getImageViewThumb(): ImageView? {
        return imageViewThumb
    }

    fun setImageViewThumb(imageViewThumb: ImageView?) {
        this.imageViewThumb = imageViewThumb
    }

    fun getProgressBar(): ProgressBar? {
        return progressBar
    }

    fun setProgressBar(progressBar: ProgressBar?) {
        this.progressBar = progressBar
    }

    fun getItemActionView(): ItemActionView {
        return itemActionView
    }

    fun setItemActionView(itemActionView: ItemActionView) {
        this.itemActionView = itemActionView
    }

    fun getTvAlertMsg(): TextView? {
        return tvAlertMsg
    }

    fun setTvAlertMsg(tvAlertMsg: TextView?) {
        this.tvAlertMsg = tvAlertMsg
    }

    fun getItem(): Item? {
        return item
    }

    fun setItem(item: Item?) {
        this.item = item
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * findViewById yields null for an id missing from the layout, so each nullable field can hold
     * null here and any later !! on it would throw.
     */
    private fun bindViews(rootView: View) {
        this.relativeItemHeaderHolder = rootView.findViewById(R.id.relativeItemHeaderHolder)

        this.cardView = rootView.findViewById(R.id.cardView_item)
        imageViewThumb = rootView.findViewById(R.id.imageView_image_thumb)
        progressBar = rootView.findViewById(R.id.progressBar)
        relativeThumbOverlay = rootView.findViewById(R.id.relative_thumb_overlay)
        imgRetry = rootView.findViewById(R.id.img_retry)
        cardViewPaid = rootView.findViewById(R.id.cardView_paid)
        retryLinearLayout = rootView.findViewById(R.id.retryLinearLayout)
        wvDescriptionText = rootView.findViewById(R.id.wvDescriptionText)
        tvAlertMsg = rootView.findViewById(R.id.tv_alertMsg)
    }

    fun bindItem(
        context: Context?,
        holderFragment: Fragment,
        iwRecyclerItem: IWRecyclerItem
    ) {
        this.context = context
        // The item stored here is the one loadImage reads, so a retry tap reloads whichever item
        // was bound most recently, not necessarily the one bound when the listener was set.
        item = iwRecyclerItem.item as Item?

        if (item!!.isHasAccess) {
            cardView!!.visibility = View.VISIBLE
            cardViewPaid!!.visibility = View.GONE

            itemHeader.bindItem(context, item, holderFragment)

            imgRetry!!.setOnClickListener {
                loadImage()
            }

            loadImage()

            val descriptionTextHtml = item!!.descriptionTextHtml
            // Only a null description hides the WebView; an empty, non-null string still makes it
            // visible and loads empty HTML with no base URL.
            descriptionTextHtml?.let {
                wvDescriptionText!!.visibility = View.VISIBLE
                wvDescriptionText!!.loadDataWithBaseURL(
                    null,
                    descriptionTextHtml,
                    "text/html",
                    "UTF-8",
                    null
                )
            } ?: kotlin.run {
                wvDescriptionText!!.visibility = View.GONE
            }

            itemCountView.bindItem(item!!)

            itemActionView.bindItem(context, item)
            // holderFragment must be a CoursePlayerScreenContentItemBaseFragment or the cast
            // throws on tap; after the cast, Kotlin smart-casts it, so markAutoComplete is called
            // on the same type.
            itemActionView.setClickListener {
                (holderFragment as CoursePlayerScreenContentItemBaseFragment).openFullScreenImage()
                holderFragment.markAutoComplete()
            }
            // The thumbnail overlay repeats the action view's behaviour: open the full-screen
            // image first, then mark the item auto-complete.
            relativeThumbOverlay!!.setOnClickListener {
                (holderFragment as CoursePlayerScreenContentItemBaseFragment).openFullScreenImage()
                holderFragment.markAutoComplete()
            }
        } else {
            // A course-start-date message takes precedence over the generic purchase text; if
            // context is null, the purchase branch sets the text to null.
            if (item!!.blockedByCourseStartDateMessage != null) {
                cardView!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text = item!!.blockedByCourseStartDateMessage

            } else {
                cardView!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text =
                    context?.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)

            }
        }
    }

    /**
     * The guard checks imageUrl, while Picasso loads imageThumbUrl; itemImage!! throws for an item
     * with no image object.
     */
    private fun loadImage() {
        if (item!!.itemImage!!.imageUrl != null && !item!!.itemImage!!.imageUrl!!.isEmpty()) {
            relativeThumbOverlay?.visibility = View.VISIBLE
            imageViewThumb?.visibility = View.GONE
            retryLinearLayout?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE

            // Before the load, only the overlay and progress bar are visible. Success shows the
            // thumbnail and hides the progress bar and retry row, and an error hides the thumbnail
            // and shows the retry row.
            Picasso.get().load(item!!.itemImage!!.imageThumbUrl).into(imageViewThumb,
                object : Callback {
                    override fun onSuccess() {
                        imageViewThumb?.visibility = View.VISIBLE
                        progressBar!!.visibility = View.GONE
                        retryLinearLayout!!.visibility = View.GONE

                    }

                    override fun onError(e: Exception) {
                        imageViewThumb?.visibility = View.GONE
                        progressBar!!.visibility = View.GONE
                        retryLinearLayout!!.visibility = View.VISIBLE
                    }
                })

        } else {
            // With no URL, the overlay, progress bar and retry icon are hidden, and the thumbnail
            // and retry row keep whatever visibility they had from a previous bind.
            progressBar!!.visibility = View.GONE
            relativeThumbOverlay!!.visibility = View.GONE
            imgRetry!!.visibility = View.GONE
        }
    }
}
