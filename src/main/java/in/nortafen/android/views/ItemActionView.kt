/*
 * Binds one Item's action button and favourite control onto child views of an existing layout. The
 * constructor looks up the child views once. bindItem must run before refreshFavouriteIcon,
 * because it stores the context and item that the favourite code dereferences with !!. bindItem
 * picks the action label, icon and visibility from the item type, then draws the favourite state.
 * Each favourite redraw installs a click listener that flips the item's favourite flag and count,
 * calls the item's server method with this view, and redraws again, so every tap leaves the
 * opposite listener in place.
 */
package `in`.nortafen.android.views

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.utilities.ForTrainerUtil


 class  ItemActionView(var rootView: View) {
    var item: Item? = null
    var context: Context? = null
    var  linearAction: LinearLayout? = null
    var imageViewIcAction: ImageView? = null
    var  textViewAction: TextView? = null
    private var imageViewLike: ImageView? = null
    private var textViewLikeCount: TextView? = null
    private var linearLikeHolder: LinearLayout? = null

    /**
     * This class only ever sets this container to GONE, at construction and on every bindItem.
     */
    var llDeletePDFContainer: LinearLayout? = null
    var dividerView: View? = null

    init {
        bindViews(rootView)

    }




    private fun bindViews(rootView: View) {
        linearAction = rootView.findViewById(R.id.linear_action)

        // The explicit cast fails at construction if this id is missing or is not an ImageView,
        // while the untyped lookups just leave their field null until first use.
        imageViewIcAction = rootView.findViewById<View>(R.id.imageView_ic_action) as ImageView
        textViewAction = rootView.findViewById(R.id.textView_action)

        linearLikeHolder = rootView.findViewById(R.id.linearLikeHolder)
        imageViewLike = rootView.findViewById<View>(R.id.imageViewLike) as ImageView
        textViewLikeCount = rootView.findViewById(R.id.textViewLikeCount)

        llDeletePDFContainer = rootView.findViewById(R.id.llDeletePDFContainer)
        dividerView = rootView.findViewById(R.id.dividerTwo)


        llDeletePDFContainer!!.visibility = View.GONE


    }

    /**
     * Passing null removes the listener and also clears clickable, which setOnClickListener(null)
     * alone would leave set.
     */
    fun setClickListener(clickListener: View.OnClickListener?) {
        linearAction!!.setOnClickListener(clickListener)
        linearAction!!.isClickable = (clickListener != null)
    }

    fun bindItem(context: Context?, item: Item?) {

        // Reset on every bind, so a visibility change made after an earlier bind does not carry
        // over to the next item.
        llDeletePDFContainer!!.visibility = View.GONE
        this.context = context
        this.item = item

        // Defaults only: every branch of the when below assigns both values again.
        var text = "Action"
        var iconResId = R.drawable.ic_play_arrow_white_24dp
        // INVISIBLE keeps the button's space in the layout, while GONE collapses it. Types not
        // listed here show the button. Both item and context must be
        // non-null.
        linearAction!!.visibility = View.VISIBLE
        // Exact, case-sensitive string match: "pdf" shows "Open" with the fullscreen icon, "quiz"
        // hides the row with GONE, and an unknown type such as "audio" falls to the visible
        // "Action" play button.
        when (item!!.itemType) {
            "question" -> {
                linearAction!!.visibility = View.INVISIBLE
                text = "Action"
                iconResId = R.drawable.ic_play_arrow_white_24dp
            }
            "text" -> {
                linearAction!!.visibility = View.INVISIBLE
                text = "Action"
                iconResId = R.drawable.ic_play_arrow_white_24dp
            }
            "pdf" -> {
                text = "Open"
                iconResId = R.drawable.ic_fullscreen_white_24dp
            }
            "word_power" -> {
                linearAction!!.visibility = View.GONE
                text = "Action"
                iconResId = R.drawable.ic_play_arrow_white_24dp
            }
            "video" -> {
                text = "Play video"
                iconResId = R.drawable.ic_play_arrow_white_24dp
            }
            "vimeo_video" -> {
                text = "Play video"
                iconResId = R.drawable.ic_play_arrow_white_24dp
            }
            "image" -> {
                text = "Fullscreen"
                iconResId = R.drawable.ic_fullscreen_white_24dp
            }
            "image_gallery" -> {
                text = "Play"
                iconResId = R.drawable.ic_slideshow_white_24dp
            }
            "quiz" -> {
                linearAction!!.visibility = View.GONE
                text = "Action"
                iconResId = R.drawable.ic_play_arrow_white_24dp
            }
            "vdo_cipher_private_video" -> {
                text = "Play video"
                iconResId = R.drawable.ic_play_arrow_white_24dp
            }
            else -> {
                text = "Action"
                iconResId = R.drawable.ic_play_arrow_white_24dp
            }
        }
        // The label and icon are set even when the row was hidden above.
        textViewAction!!.text = text
        imageViewIcAction!!.setImageDrawable(
                ResourcesCompat.getDrawable(
                        context!!.resources,
                        iconResId,
                        null
                )
        )
        // Draws the favourite state without animation, so binding never plays the heart effect.
        refreshFavouriteIcon(false)
    }

    /**
     * Shows favouritedUserCount and a filled red heart when the item is favourited, or an outlined
     * gray heart otherwise. The heart_bubble animation plays only when animate is true and the
     * item is favourited, which the favouriting tap requests.
     */
    fun refreshFavouriteIcon(animate: Boolean) {
        textViewLikeCount!!.text = "" + item!!.favouritedUserCount
        if (item!!.isFavourited) {
            imageViewLike!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                            context!!.resources,
                            R.drawable.ic_favorite_white_24dp,
                            null
                    )
            )
            imageViewLike!!.setColorFilter(context!!.resources.getColor(R.color.google_red_500))
            textViewLikeCount!!.setTextColor(context!!.resources.getColor(R.color.google_red_500))
            if (animate) {
                val animation1 = AnimationUtils.loadAnimation(context, R.anim.heart_bubble)
                linearLikeHolder!!.startAnimation(animation1)
            }

            // The listener is replaced on every redraw. With no data connection it shows a toast
            // and changes nothing. Otherwise the flag and count change before the server method is
            // called, and the redraw follows.
            linearLikeHolder!!.setOnClickListener {
                if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
                    Toast.makeText(context,
                            context!!.resources.getString(R.string.error_connection_unavailable),
                            Toast.LENGTH_SHORT).show()
                    return@setOnClickListener

                }
                item!!.isFavourited = false
                // Example: a favourited item with count 5 becomes unfavourited with count 4 and
                // redraws gray, with no animation.
                item!!.favouritedUserCount = item!!.favouritedUserCount - 1
                item!!.markAsUnfavoriteToServer(context, this)
                refreshFavouriteIcon(false)
            }
        } else {
            imageViewLike!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                            context!!.resources,
                            R.drawable.ic_favorite_border_white_24dp,
                            null
                    )
            )
            imageViewLike!!.setColorFilter(context!!.resources.getColor(R.color.google_gray_800))
            textViewLikeCount!!.setTextColor(context!!.resources.getColor(R.color.google_gray_800))
            linearLikeHolder!!.setOnClickListener {
                if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
                    Toast.makeText(context,
                            context!!.resources.getString(R.string.error_connection_unavailable),
                            Toast.LENGTH_SHORT).show()
                    return@setOnClickListener

                }
                item!!.isFavourited = true
                // Example: count 4 becomes 5, and the redraw passes true, so the heart animation
                // plays.
                item!!.favouritedUserCount = item!!.favouritedUserCount + 1
                item!!.markAsFavoriteToServer(context, this)
                refreshFavouriteIcon(true)
            }
        }
    }

    /**
     * Overrides the label chosen by bindItem until the next bindItem call.
     */
    fun setText(newText: String?) {
        textViewAction!!.text = newText
    }

}
