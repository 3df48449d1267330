/*
 * Drives an arrow toggle that expands or collapses the start screen's social media links. Each tap
 * swaps the arrow icon, flips the expanded flag and asks the hosting activity to redraw the links.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.screens.start_screen.StartScreenActivity

class SocialLinkExpandViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    private var socialLinkImage: ImageView? = null
    var expanded = false
    private fun bindViews(rootView: View?) {
        socialLinkImage = rootView!!.findViewById(R.id.social_link)
    }

    fun bind(context: Context) {
        socialLinkImage!!.setOnClickListener {
            // The icon is chosen from the state before the flip. Starting collapsed, a tap shows
            // the down arrow, sets expanded to true and passes true to the activity, which the
            // context must be or the cast throws.
            socialLinkImage!!.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.getResources(),
                    if (expanded) R.drawable.up_arrow else R.drawable.down_arrow,
                    null
                )
            )
            expanded = !expanded
            (context as StartScreenActivity).refreshSocialMediaLinksView(expanded)
        }
    }

    init {
        bindViews(itemView)
    }
}
