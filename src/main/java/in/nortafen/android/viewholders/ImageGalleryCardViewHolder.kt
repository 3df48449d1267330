/*
 * Renders an image gallery item as a list card: with access it shows a header, action view, HTML
 * description and up to two rows of thumbnails, otherwise it may swap the card for an alert panel.
 * bindGalleryItem drives the flow by storing the context, inflater and fragment, laying out empty
 * thumbnail holders with placeEmptyHolders, then filling them with refreshImages, which resumes
 * from nextToLoadItemIndex. The card then attaches itself to the item's gallery and asks it to
 * fetch further child images through the fragment. Taps on thumbnails or the action view go to the
 * fragment, which opens the gallery.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.image_gallery.CoursePlayerScreenContentItemImageGalleryFragment
import `in`.nortafen.android.views.ItemActionView
import `in`.nortafen.android.views.ItemHeader

class ImageGalleryCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var item: Item? = null
    var context: Context? = null

    /**
     * Thumbnails per row, read from a resource in bindGalleryItem; with numberOfRows it caps the
     * thumbnails at maxInSingleRow * numberOfRows, e.g. 3 * 2 = 6.
     */
    private var maxInSingleRow: Int = 0
    /**
     * Index of the next child image to bind; placeEmptyHolders resets it to 0 and refreshImages
     * advances it, so a later refresh only binds images not yet bound.
     */
    private var nextToLoadItemIndex: Int = 0
    private var numberOfRows = 2
    var inflater: LayoutInflater? = null
    var wvDescriptionText: WebView? = null

    private var cardViewItem: CardView? = null
    private var relativeDetails: LinearLayout? = null
    private var linearThumbRow1: LinearLayout? = null
    private var linearThumbRow2: LinearLayout? = null

    private var imageGalleryThumbViewHolders: MutableList<ImageGalleryThumbViewHolder>? = null
    private var imageGalleryContentItemImageGalleryFragment: CoursePlayerScreenContentItemImageGalleryFragment? = null

    private var relativeLayoutItemHeader: RelativeLayout? = null
    var itemActionView: ItemActionView
    private var itemHeader: ItemHeader

    private var cardViewPaid: CardView? = null
    var tvAlertMsg: TextView? = null

    init {
        bindViews(itemView)
        itemActionView = ItemActionView(itemView)
        // bindViews must run first so relativeLayoutItemHeader is set; otherwise the !! throws.
        itemHeader = ItemHeader(relativeLayoutItemHeader!!)
    }

    private fun bindViews(rootView: View) {

        cardViewItem = rootView.findViewById(R.id.cardView_item)
        relativeDetails = rootView.findViewById(R.id.relative_details)
        linearThumbRow1 = rootView.findViewById(R.id.linearThumbRow1)
        linearThumbRow2 = rootView.findViewById(R.id.linearThumbRow2)

        relativeLayoutItemHeader = rootView.findViewById(R.id.relativeItemHeaderHolder)
        cardViewPaid = rootView.findViewById(R.id.cardView_paid)
        wvDescriptionText = rootView.findViewById(R.id.wvDescriptionText)
        tvAlertMsg =rootView.findViewById(R.id.tv_alertMsg)

    }

    fun bindGalleryItem(
        context: Context,
        iwRecyclerItem: IWRecyclerItem,
        holderContentItemImageGalleryFragment: CoursePlayerScreenContentItemImageGalleryFragment
    ) {
        this.context = context
        this.inflater = LayoutInflater.from(context)
        this.imageGalleryContentItemImageGalleryFragment = holderContentItemImageGalleryFragment
        this.maxInSingleRow = context.resources.getInteger(R.integer.imageThumbInRow)
        this.item = iwRecyclerItem.item as Item

        // A null isHasAccess throws here. The VISIBLE settings below undo GONE states left by an
        // earlier bind of a recycled view.
        if(item?.isHasAccess!!){
            cardViewItem!!.visibility = View.VISIBLE
            cardViewPaid!!.visibility = View.GONE
            linearThumbRow2!!.visibility = View.VISIBLE
            wvDescriptionText!!.visibility = View.VISIBLE
            itemHeader.bindItem(context, item, holderContentItemImageGalleryFragment)
            itemActionView.bindItem(context,item)
            setActionClick(holderContentItemImageGalleryFragment)

            //Drawimages
            placeEmptyHolders()
            // refreshImages needs the holder list and the index reset that placeEmptyHolders has
            // just made, so this order matters.
            refreshImages()

            // With no description HTML the web view is hidden; otherwise the HTML is loaded with
            // no base URL.
            item!!.descriptionTextHtml?.let {
                wvDescriptionText!!.loadDataWithBaseURL(null, it,
                    "text/html","UTF-8",null)
            }?: wvDescriptionText!!.setVisibility(View.GONE)

            // The card is attached to the gallery before the gallery is asked, through the
            // fragment, for the next child images.
            this.item!!.itemImageGallery!!.setAttachedCardViewHolder(this)
            this.item!!.itemImageGallery!!.fetchNextChildImages(holderContentItemImageGalleryFragment)
        } else {
            // Without access, the alert panel replaces the card only for a non-preview item
            // blocked by the course start date, showing its message or the purchase text when none
            // is set; other cases leave the views as they were.
            if (!item!!.isPreview && item!!.blockedByCourseStartDate) {
                if (item!!.blockedByCourseStartDateMessage != null) {
                    cardViewItem!!.visibility = View.GONE
                    cardViewPaid!!.visibility = View.VISIBLE
                    tvAlertMsg!!.text = item!!.blockedByCourseStartDateMessage
                } else {
                    cardViewItem!!.visibility = View.GONE
                    cardViewPaid!!.visibility = View.VISIBLE
                    tvAlertMsg!!.text = context.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)
                }
            }
        }

    }

    fun refreshImages() {
        try {
            // Binds each child image from nextToLoadItemIndex onward to the holder at the same
            // index. With 8 images and 6 holders, index 6 throws, the catch ends the loop and
            // nextToLoadItemIndex stays at 6; a null gallery or image list is swallowed the same
            // way.
            for (i in nextToLoadItemIndex until item!!.itemImageGallery!!.childImages!!.size) {
                imageGalleryThumbViewHolders!![i].bindImageItem(
                    context,
                    item!!.itemImageGallery!!.childImages!![i],
                    imageGalleryContentItemImageGalleryFragment,
                    i
                )
                nextToLoadItemIndex++
            }
        } catch (ignored: Exception) {
        }
    }

    private fun placeEmptyHolders(){
        // count is the gallery's imagesCount, not the number of child images fetched so far, so
        // all slots are laid out before the images arrive.
        val count = item!!.itemImageGallery!!.imagesCount
        imageGalleryThumbViewHolders = ArrayList()
        nextToLoadItemIndex = 0

        // Weight sum equals maxInSingleRow and each thumb has weight 1, so a thumb takes one share
        // of the row's width even when the row is short; views from an earlier bind are cleared
        // first.
        linearThumbRow1!!.setWeightSum(maxInSingleRow.toFloat())
        linearThumbRow2!!.setWeightSum(maxInSingleRow.toFloat())
        linearThumbRow1!!.removeAllViews()
        linearThumbRow2!!.removeAllViews()


        for (i in 0 until count) {

            //If only MaxInSingleRow*numberOfRowsToShow photos then limit, fill first, then to second
            if (i < maxInSingleRow * numberOfRows && i < count) {
                val convertView = inflater!!.inflate(R.layout.layout_imagegallery_thumb, cardViewItem, false)
                convertView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
                val holder = ImageGalleryThumbViewHolder(convertView)
                imageGalleryThumbViewHolders!!.add(holder)

                // Indices below maxInSingleRow fill row 1, the rest fill row 2.
                if (i < maxInSingleRow)
                    linearThumbRow1!!.addView(convertView)
                if (i >= maxInSingleRow)
                    linearThumbRow2!!.addView(convertView)


                //If it is last elem in each line, check if need to show overlay
                if (i == count - 1 || i == maxInSingleRow * numberOfRows - 1) //Last Item in any line
                {
                    //Last elem in row 2
                    if (i == maxInSingleRow * numberOfRows - 1) //Last elem in row 2
                    {
                        // On the last slot of row 2 the overlay counts the images not shown, e.g.
                        // count 8 with 6 slots gives +2.
                        if (count > maxInSingleRow * numberOfRows) //last rows last item and there are more items
                            holder.showMoreOverlay(i, count)
                    } else if (i == maxInSingleRow - 1) { // If end of row1 and not row 2, and no more elements, hide second line
                        // A gallery that exactly fills row 1, e.g. 3 images with 3 per row, hides
                        // row 2.
                        linearThumbRow2!!.visibility = View.GONE
                    } else {

                        // A short row is padded with empty views: with 3 per row, 2 images add 1
                        // dummy to row 1, and 4 images add 6 - 4 = 2 dummies to row 2.
                        if (i < maxInSingleRow - 1) //end of 1st row, but need to add empty in last
                            putDummies(linearThumbRow1, maxInSingleRow - (i + 1))
                        else
                            if (i < maxInSingleRow * numberOfRows - 1)
                                putDummies(linearThumbRow2, maxInSingleRow * numberOfRows - (i + 1))
                    }
                }
            }
        }
    }

    private fun putDummies(
        linearThumbRow: LinearLayout?,
        dummyCount: Int
    ) {
        for (k in 0 until dummyCount) {
            val view = View(context)
            linearThumbRow!!.addView(view)
        }
    }

    private fun setActionClick(holderFragment: Fragment) {
        if (holderFragment is CoursePlayerScreenContentItemImageGalleryFragment)
            // The action view marks the item auto-complete and opens the gallery at its first
            // image; other fragment types get no listener.
            itemActionView.setClickListener{
                holderFragment.markAutoComplete()
                holderFragment.launchGalleryAt(0)
            }
    }
}
