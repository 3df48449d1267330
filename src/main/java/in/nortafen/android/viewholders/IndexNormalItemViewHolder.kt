/*
 * Binds one course-index entry row in a RecyclerView. The constructor looks up every child view
 * once, and attachIWItem is called on each bind to push one Item's state into those views. It sets
 * the lock, connector, divider, completion, live and favourite markers, and wires a row click back
 * to CourseScreenContentIndexFragment.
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
import `in`.nortafen.android.screens.course_show_screen.CourseScreenContentIndexFragment

class IndexNormalItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var rootView: View? = null
    private var relativeItemHolder: RelativeLayout? = null
    private var imageViewThumb: ImageView? = null
    var textViewTitle: TextView? = null
    var divider: View? = null
    private var imageViewCompletion: ImageView? = null
    private var imageViewCompletionBG: ImageView? = null
    private var viewConnectorTop: View? = null
    private var viewConnectorBottom: View? = null
    private var imageViewFav: ImageView? = null
    private var tvViewLock: TextView? = null
    private var tvViewLive: TextView? = null


    init {
        bindViews(itemView)
    }

    /**
     * Runs once from init. A layout missing any of these ids leaves that field null, which only
     * fails later at the matching !! in attachIWItem.
     */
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
        tvViewLock = rootView.findViewById(R.id.imageView_lock)
        tvViewLive = rootView.findViewById(R.id.imageView_live)
    }

    /**
     * bindViews never assigns rootView, so this returns null until setRootView is called.
     */
    fun getRootView(): View? {
        return rootView
    }

    fun setRootView(rootView: View?) {
        this.rootView = rootView
    }

    fun attachIWItem(
        context: Context,
        courseScreenContentIndexFragment: CourseScreenContentIndexFragment,
        iwItem: IWRecyclerItem
    ) {
        // The cast throws if the wrapper holds anything other than an Item, so only Item entries
        // may be routed to this holder.
        val item = iwItem.item as Item
        var isMultiItem = false
        // Only the first option is read. If it is absent or is not a Boolean, isMultiItem stays
        // false and the row draws its bottom connector and divider.
        if (iwItem.options != null && iwItem.options!!.size > 0) {
            try {
                isMultiItem = iwItem.options!![0] as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Every marker is set in both branches because the holder is recycled; setting only one
        // state would leave the previous row's look on screen.
        if (item.isPreview) {
            tvViewLock!!.visibility = View.VISIBLE;
        } else {
            tvViewLock!!.visibility = View.GONE;
        }
        // INVISIBLE rather than GONE keeps the connector and divider space, so row height matches
        // for both cases.
        if (isMultiItem) {
            viewConnectorBottom!!.visibility = View.INVISIBLE
            divider!!.visibility = View.INVISIBLE
        } else {
            viewConnectorBottom!!.visibility = View.VISIBLE
            divider!!.visibility = View.VISIBLE
        }
        textViewTitle!!.text = item.itemTitleText
        imageViewThumb!!.setImageDrawable(item.getTypeThumbIcon(context))
        // Completed rows tint the background image by multiplying it with the mark colour.
        // Otherwise SRC mode replaces its colours with the plain index background colour.
        if (item.isCompleted) {
            imageViewCompletionBG!!.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.mark
                ), PorterDuff.Mode.MULTIPLY
            )
        } else {
            imageViewCompletionBG!!.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.index_item_bg
                ), PorterDuff.Mode.SRC
            )
        }

        // The parent section is read when the tap happens, and a null parentSection then throws at
        // the !!.
        relativeItemHolder!!.setOnClickListener(View.OnClickListener {
            val section = item.parentSection
            courseScreenContentIndexFragment.launchCoursePlayerForPosition(
                section!!.indexInParent, item.indexInParent,
                item.isPreview
            )
        })

        // Live Item Stuff
        if (item.sharedLiveVideo != null) {
            tvViewLive!!.visibility = View.VISIBLE

            // Comparing with true sends a null isInProgress to the gray branch along with false.
            if (item.sharedLiveVideo!!.isInProgress == true) {
                tvViewLive!!.setTextColor(ContextCompat.getColor(context, R.color.google_green_500))
            } else {
                tvViewLive!!.setTextColor(ContextCompat.getColor(context, R.color.google_gray_500))
            }
        } else {
            tvViewLive!!.visibility = View.GONE
        }

        if (item.isFavourited) {
            imageViewFav!!.visibility = View.VISIBLE
        } else {
            imageViewFav!!.visibility = View.INVISIBLE
        }

    }
}
