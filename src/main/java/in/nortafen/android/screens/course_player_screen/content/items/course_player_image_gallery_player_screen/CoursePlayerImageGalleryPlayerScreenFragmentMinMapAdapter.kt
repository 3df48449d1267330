/*
 * Binds the thumbnail strip of the image gallery player. Each list entry typed as a gallery thumb
 * becomes a mini-map thumb holder, which receives its image, the gallery fragment and its own
 * position. Both the inflater and binding read the gallery fragment's context, so the adapter must
 * be built and bound while that fragment has one.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.ItemImage
import `in`.nortafen.android.viewholders.MiniMapThumbViewHolder

class CoursePlayerImageGalleryPlayerScreenFragmentMinMapAdapter(
    private val galleryPlayerFragment: CoursePlayerImageGalleryPlayerScreenFragment,
    private var recyclerItemList: List<IWRecyclerItem>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var inflater: LayoutInflater = LayoutInflater.from(galleryPlayerFragment.context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        // Only thumb entries (type 1) get a holder. An entry of any other type maps to 0, leaves
        // viewHolder null and makes the assertion below throw.
        if (viewType == TYPE_IMAGE_GALLERY_THUMB) {
            val view: View = inflater.inflate(R.layout.layout_minimap_thumb, parent, false)
            viewHolder = MiniMapThumbViewHolder(view)
        }

        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val type: Int = getItemViewType(position)
        // Thumb entries must carry an ItemImage, otherwise the cast throws.
        if (type == TYPE_IMAGE_GALLERY_THUMB) {
            val miniMapThumbViewHolder: MiniMapThumbViewHolder =
                holder as MiniMapThumbViewHolder
            miniMapThumbViewHolder.bindImageItem(
                galleryPlayerFragment.context!!,
                recyclerItemList!![position].item as ItemImage,
                galleryPlayerFragment,
                position
            )
        }
    }

    override fun getItemCount(): Int {
        // A null list throws here rather than showing an empty strip.
        return recyclerItemList!!.size
    }

    override fun getItemViewType(position: Int): Int {

        return if (recyclerItemList!![position].itemType == IWRecyclerItem.ItemType.IMAGE_GALLERY_THUMB) {
            TYPE_IMAGE_GALLERY_THUMB
        } else {
            0
        }
    }

    companion object {
        private const val TYPE_IMAGE_GALLERY_THUMB = 1
    }
}
