/*
 * Holds one thumbnail slot of the gallery card: it loads an image URL into the thumbnail with
 * Picasso, sends taps to the gallery fragment with the slot's position, and can show a "+N"
 * overlay for images not shown. The card view holder creates it and calls bindImageItem and
 * showMoreOverlay.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.ItemImage
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.image_gallery.CoursePlayerScreenContentItemImageGalleryFragment

class ImageGalleryThumbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var imageViewThumb: ImageView? = null
    private var relativeThumbHolder: RelativeLayout? = null
    private var textViewMore: TextView? = null
    private var relativeViewMore: RelativeLayout? = null
    private var cardViewPaid: CardView? = null
    private var tvAlertMsg: TextView? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        imageViewThumb = rootView.findViewById(R.id.imageView_thumb)
        relativeThumbHolder = rootView.findViewById(R.id.relative_thumbHolder)
        textViewMore = rootView.findViewById(R.id.textView_viewMore)
        relativeViewMore = rootView.findViewById(R.id.relative_viewMore)
        cardViewPaid = rootView.findViewById(R.id.cardView_paid)
        tvAlertMsg = rootView.findViewById(R.id.tv_alertMessage)
    }

    fun bindImageItem(
        context: Context?,
        item: ItemImage,
        holderFragment: Fragment?,
        position: Int
    ) {
        // position is the image's index in the gallery's child images; the click listener uses it
        // to open the gallery at that image.
        setThumbNail(context, item.imageThumbUrl)
        setThumbClickListener(holderFragment, position)
    }

    private fun setThumbClickListener(holderFragment: Fragment?, position: Int) {
        // A listener is set only for the gallery fragment; a null or other fragment leaves any
        // earlier listener in place.
        if (holderFragment is CoursePlayerScreenContentItemImageGalleryFragment) {
            relativeThumbHolder!!.setOnClickListener {
                holderFragment.markAutoComplete()
                holderFragment.launchGalleryAt(position)
            }
        }
    }

    private fun setThumbNail(context: Context?, url: String?) {
        // Exceptions from Picasso are printed and not rethrown, so the caller keeps binding the
        // remaining thumbs.
        try {
            val picasso = Picasso.get()
            picasso.load(url).into(imageViewThumb)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showMoreOverlay(lastItemPosition: Int, totalImages: Int) {
        relativeViewMore!!.visibility = View.VISIBLE
        // Counts the images after this slot: lastItemPosition 5 and totalImages 8 give +2.
        textViewMore!!.text =  "+" + (totalImages - lastItemPosition - 1)
    }
}
