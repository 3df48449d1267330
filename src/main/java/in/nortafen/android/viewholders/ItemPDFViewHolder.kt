/*
 * Binds one PDF course item inside a RecyclerView list. It shows either the document card or a
 * locked card with an alert message. bindItem stores the item, document, fragment and context, and
 * gives the fragment a reference back to this holder. After that, clicks go to the fragment, and
 * the download callbacks refresh the action bar. Clicks, refreshLayoutForActionBar and
 * downloadFile all dereference state that only bindItem sets, so bindItem must run first on the
 * access branch.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.SharedDocument
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_pdf_downloader.CoursePlayerPdfDownloader
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.pdf.CoursePlayerScreenContentItemPdfFragment
import `in`.nortafen.android.views.CPNavigationBar
import `in`.nortafen.android.views.ItemActionView
import `in`.nortafen.android.views.ItemCountView
import `in`.nortafen.android.views.ItemHeader

/**
 * The activity passed here is replaced by whatever bindItem receives, so the constructor value
 * only matters until the first bind.
 */
class ItemPDFViewHolder(itemView: View, private var coursePlayerScreenActivity: CoursePlayerScreenActivity?) : RecyclerView.ViewHolder(itemView) {

    var context: Context? = null
    var item: Item? = null
    private var sharedDocument: SharedDocument? = null
    private var itemPDFContentItemPdfFragment: CoursePlayerScreenContentItemPdfFragment? = null

    private var itemCountView: ItemCountView
    var itemActionView: ItemActionView
    private var itemHeader: ItemHeader

    var relativeItemHeaderHolder: RelativeLayout? = null

    private var cardViewItem: CardView? = null
    private var linearCardDetailHolder: LinearLayout? = null
    private var imageViewIcon: ImageView? = null
    private var textViewPdfName: TextView? = null
    private var textViewPdfSize: TextView? = null

    private var cardViewPaid: CardView? = null
    private var wvDescriptionText: WebView? = null
    private var btnOpen: Button? = null
    private var tvAlertMsg : TextView? = null

    /**
     * bindViews must run before the helpers are built because ItemHeader is given
     * relativeItemHeaderHolder, which is null until then; a layout without that id fails here with
     * a null-pointer exception.
     */
    init {
        bindViews(itemView)

        itemCountView = ItemCountView(itemView)
        itemActionView = ItemActionView(itemView)
        itemHeader = ItemHeader(relativeItemHeaderHolder!!)

    }

    /**
     * findViewById leaves a field null when the layout lacks the id, and later code dereferences
     * these fields with !!.
     */
    private fun bindViews(rootView: View) {
        relativeItemHeaderHolder = rootView.findViewById(R.id.relativeItemHeaderHolder)
        cardViewItem = rootView.findViewById(R.id.cardView_item)
        linearCardDetailHolder = rootView.findViewById(R.id.linear_card_detail_holder)
        imageViewIcon = rootView.findViewById(R.id.imageView_icon)
        textViewPdfName = rootView.findViewById(R.id.textView_pdfName)
        textViewPdfSize = rootView.findViewById(R.id.textView_pdfSize)
        cardViewPaid = rootView.findViewById(R.id.cardView_paid)
        wvDescriptionText = rootView.findViewById(R.id.wvDescriptionText)
        btnOpen =  rootView.findViewById(R.id.btnOpen)
        tvAlertMsg = rootView.findViewById(R.id.tv_alertMsg)
    }

    fun bindItem(context: Context, itemPDFContentItemPdfFragment: CoursePlayerScreenContentItemPdfFragment?, item: Item, coursePlayerScreenActivity: CoursePlayerScreenActivity?) {
        this.item = item
        this.coursePlayerScreenActivity = coursePlayerScreenActivity
        this.itemPDFContentItemPdfFragment = itemPDFContentItemPdfFragment
        // Although the parameter is nullable, a null fragment throws here, because the fragment is
        // handed this holder as its itemPDFViewHolder.
        itemPDFContentItemPdfFragment!!.itemPDFViewHolder = this
        this.context = context

        if(item.isHasAccess){
            cardViewItem!!.visibility = View.VISIBLE
            cardViewPaid!!.visibility = View.GONE
            // sharedDocument is assigned only when the item has access, and
            // refreshLayoutForActionBar and downloadFile both require it to be non-null.
            sharedDocument = item.sharedDocument

            itemHeader.bindItem(context, item, itemPDFContentItemPdfFragment)
            itemActionView.bindItem(context, item)
            textViewPdfName!!.text = sharedDocument!!.filename
            textViewPdfSize!!.text = sharedDocument!!.readableSize

            val descriptionTextHtml = item.descriptionTextHtml
            if (descriptionTextHtml != null) {
                wvDescriptionText!!.visibility = View.VISIBLE
                // The HTML is loaded as inline data with no base URL, so relative links in it have
                // nothing to resolve against.
                wvDescriptionText!!.loadDataWithBaseURL(null, descriptionTextHtml, "text/html", "UTF-8", null)
            } else {
                wvDescriptionText!!.visibility = View.GONE
            }

            // The refresh has to come after sharedDocument is set, since it reads the download
            // mode from it.
            refreshLayoutForActionBar()

            setClickListeners()
        } else{
            // A course start date message takes priority; without one, the generic purchase prompt
            // from resources is shown in the same locked card.
            if(item.blockedByCourseStartDateMessage != null){
                cardViewItem!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE

                tvAlertMsg!!.text = item.blockedByCourseStartDateMessage
            }else{
                cardViewItem!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE

                tvAlertMsg!!.text = context.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)
            }
        }
    }

    /**
     * Both the Open button and the card body route to openButtonClicked, so either one opens the
     * PDF.
     */
    private fun setClickListeners() {

        btnOpen!!.setOnClickListener {
            itemPDFContentItemPdfFragment!!.openButtonClicked()
        }

        itemActionView.linearAction!!.setOnClickListener {
            itemPDFContentItemPdfFragment!!.cardFooterActionButtonClicked()
        }

        linearCardDetailHolder!!.setOnClickListener {
            itemPDFContentItemPdfFragment!!.openButtonClicked()
        }

        itemActionView.llDeletePDFContainer!!.setOnClickListener {
            itemPDFContentItemPdfFragment!!.deleteButtonClicked()
        }
    }

    /**
     * Refreshes first, so the label reads "Downloaded" when the file is present, then asks the
     * fragment to open the local copy.
     */
    fun fileDownloadCompleted(){
        refreshLayoutForActionBar()
        itemPDFContentItemPdfFragment!!.openLocalPDFFile()
    }

    fun fileDownloadCancelled() {
        refreshLayoutForActionBar()
    }

    /**
     * For example, mode "disabled" with forceDownload false gives "Open PDF" and the fullscreen
     * icon, and the delete container's visibility is left unchanged. Any other mode gives
     * "Downloaded" with the delete container shown if the file exists, or else "Download" with it
     * hidden.
     */
    fun refreshLayoutForActionBar(){
        linearCardDetailHolder!!.isClickable = true
        itemActionView.linearAction!!.alpha = 1.0f

        // Resets the fragment's navigation bar to OPEN_PDF on every refresh, including after a
        // download is cancelled.
        itemPDFContentItemPdfFragment!!.cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.OPEN_PDF, itemPDFContentItemPdfFragment!!, false)

        val actionButtonName: String
        val iconResId: Int
        if (sharedDocument!!.pdfDownloadModeCode == "disabled" && !sharedDocument!!.forceDownload) {
            actionButtonName = "Open PDF"
            iconResId = R.drawable.ic_fullscreen_white_24dp
        } else {
            if (sharedDocument!!.isFileDownloaded(coursePlayerScreenActivity)) {
                actionButtonName = "Downloaded"
                iconResId = R.drawable.ic_baseline_check_circle_24
                itemActionView.llDeletePDFContainer!!.visibility = View.VISIBLE
            } else {
                actionButtonName = "Download"
                iconResId = R.drawable.ic_cloud_download_white
                itemActionView.llDeletePDFContainer!!.visibility = View.GONE
            }
        }
        itemActionView.textViewAction!!.text = actionButtonName
        // context is non-null only after bindItem, so this line also depends on a prior bind.
        itemActionView.imageViewIcAction!!.setImageDrawable(ResourcesCompat.getDrawable(context!!.resources, iconResId, null))
    }

    /**
     * The downloader receives the activity, the document, the item and this holder, so it must be
     * called after bindItem on the access branch.
     */
    fun downloadFile() {
        CoursePlayerPdfDownloader(coursePlayerScreenActivity, sharedDocument!!, item!!, this).startDownload()
    }
}
