/*
 * Binds one course item row in the course player drawer. attachItem takes an Item from the
 * IWRecyclerItem and a last-in-section flag from its options. It then sets the title, type icon,
 * completion tint and favourite marker. Tapping the row asks the CoursePlayerScreenFragment to
 * open the item, using its section's index and its own index. Each view's visibility or tint is
 * set on every bind, so a recycled row keeps nothing from an earlier item.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenFragment

class DrawerNormalItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var rootView: View? = null
    private var relativeItemHolder: RelativeLayout? = null
    private var imageViewThumb: ImageView? = null

    var textViewTitle: TextView? = null
    var divider: View? = null
    private var imageViewCompletion: ImageView? = null
    private var imageViewCompletionBG: ImageView? = null
    private var viewConnectorTop: View? = null
    private var viewConnectorBottom: View? = null
    private var imageViewFav: ImageView? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        relativeItemHolder = rootView.findViewById(R.id.relative_drawerItemHolder)
        imageViewThumb = rootView.findViewById(R.id.imageView_thumb)
        textViewTitle = rootView.findViewById(R.id.textView_title)
        divider = rootView.findViewById(R.id.divider)
        imageViewCompletion = rootView.findViewById(R.id.imageView_completion)
        imageViewCompletionBG = rootView.findViewById(R.id.imageView_completion_bg)
        viewConnectorTop = rootView.findViewById(R.id.view_connectorTop)
        viewConnectorBottom = rootView.findViewById(R.id.view_connectorBottom)
        imageViewFav = rootView.findViewById(R.id.imageFavourite)
    }

    fun attachItem(context: Context, coursePlayerScreenFragment: CoursePlayerScreenFragment, iwItem: IWRecyclerItem) {
        // Unchecked cast: the wrapped item must be an Item, or this throws.
        val item = iwItem.item as Item
        // The first option, when present, flags the last item of its section
        val options = iwItem.options
        var isLast = false
        if (options != null && options.size > 0) {
            try {
                // A first option that is not a Boolean throws ClassCastException; it is logged and
                // the row is treated as not last.
                isLast = options[0] as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Hiding the bottom connector and divider ends the drawer's vertical line at the section's
        // last item. INVISIBLE keeps their space, so the row's layout does not shift.
        if (isLast) {
            viewConnectorBottom!!.visibility = View.INVISIBLE
            divider!!.visibility = View.INVISIBLE
        } else {
            viewConnectorBottom!!.visibility = View.VISIBLE
            divider!!.visibility = View.VISIBLE
        }
        textViewTitle!!.text = item.itemTitleText
        imageViewThumb!!.setImageDrawable(item.getTypeThumbIcon(context))
        // MULTIPLY tints the completion background: the mark colour for completed items,
        // index_item_bg otherwise.
        if (item.isCompleted) {
            imageViewCompletionBG!!.setColorFilter(ContextCompat.getColor(context, R.color.mark), PorterDuff.Mode.MULTIPLY)
        } else {
            imageViewCompletionBG!!.setColorFilter(ContextCompat.getColor(context, R.color.index_item_bg), PorterDuff.Mode.MULTIPLY)
        }
        // parentSection is read when the row is tapped, not when it is bound, and it must be
        // non-null then for the !! to pass.
        relativeItemHolder!!.setOnClickListener {
            val parent = item.parentSection
            coursePlayerScreenFragment.setPageItem(parent?.indexInParent!!, item.indexInParent, -1, -1)
        }
        // INVISIBLE rather than GONE keeps the star's space reserved, so rows with and without it
        // line up.
        if (item.isFavourited) {
            imageViewFav!!.visibility = View.VISIBLE
        } else {
            imageViewFav!!.visibility = View.INVISIBLE
        }
    }
}
