/*
 * Shows one numbered thumbnail in the image gallery's mini map, and a tap on it jumps the gallery
 * to that image. bindImageItem loads the thumbnail, attaches the click handler, writes the number
 * and styles it by comparing the position with the fragment's currentImageIndex. Because that
 * comparison happens only while binding, the highlight changes only when the adapter rebinds the
 * holder.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.ItemImage
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen.CoursePlayerImageGalleryPlayerScreenFragment

class MiniMapThumbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var imageViewThumb: ImageView? = null
    private var relativeThumbHolder: RelativeLayout? = null
    private var textViewNumber : TextView? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        imageViewThumb = rootView.findViewById(R.id.imageView_thumb)
        relativeThumbHolder = rootView.findViewById(R.id.relative_thumbHolder)
        textViewNumber = rootView.findViewById(R.id.textView_number)
    }

    fun bindImageItem(
        context: Context,
        item: ItemImage,
        holderFragment: CoursePlayerImageGalleryPlayerScreenFragment,
        position: Int
    ) {

        setThumbNail(context, item.imageThumbUrl)
        setThumbClickListener(holderFragment, position)
        setNumber(position)
        setNumberStyling(context,holderFragment, position)
    }


    /**
     * Example: position 2 with currentImageIndex 2 gets the selected oval and white text, and any
     * other position gets the plain oval and gray text. Both branches set background and color, so
     * a recycled holder never keeps an old highlight.
     */
    private fun setNumberStyling(context: Context,holderFragment: CoursePlayerImageGalleryPlayerScreenFragment, position: Int) {
        // Current Selected - set as selected container
        if(holderFragment.currentImageIndex == position){
            textViewNumber!!.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.oval_minimap_selected_bg, null))
            textViewNumber!!.setTextColor(ContextCompat.getColor(context, R.color.white_text))
        }else{
            textViewNumber!!.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.oval_minimap_bg, null))
            textViewNumber!!.setTextColor(ContextCompat.getColor(context, R.color.google_gray_600))

        }

    }

    private fun setNumber(position: Int) {
        // Positions are zero-based, so position 0 shows "#1" and position 4 shows "#5".
        val number = "#${position + 1}"
        textViewNumber!!.text = number
    }


    private fun setThumbClickListener(
        holderFragment: CoursePlayerImageGalleryPlayerScreenFragment,
        position: Int
    ) {
        // The position is captured at bind time, so it stays correct only while the adapter
        // rebinds holders after the list changes.
        relativeThumbHolder!!.setOnClickListener {
            holderFragment.scrollToPosition(position)
        }
    }

    private fun setThumbNail( context: Context, thumbnailUrl: String?) {
        // Any exception thrown while building or starting the Picasso request is printed and
        // swallowed, so a bad thumbnail URL does not abort the rest of bindImageItem.
        try {

            Picasso.get()
                .load(thumbnailUrl)
                .into(imageViewThumb)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
