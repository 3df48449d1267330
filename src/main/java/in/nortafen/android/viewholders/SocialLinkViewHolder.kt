/*
 * Shows one social media link as a tappable icon in a RecyclerView row. The constructor looks up
 * the image view once, and bind then sets the icon for the link's type and attaches the tap
 * handler, so taps do nothing until bind has run. A tap opens the link's URL outside the app.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.SocialMediaLink
import `in`.nortafen.android.models.SocialMediaLinkType
import `in`.nortafen.android.utilities.ForTrainerUtil

class SocialLinkViewHolder(itemView: View?): RecyclerView.ViewHolder(itemView!!) {

    private var socialLinkImage: ImageView? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View?) {
        socialLinkImage = rootView!!.findViewById(R.id.social_link)
    }

    fun bind(context: Context?, socialMediaLink: SocialMediaLink) {
        socialLinkImage!!.setImageDrawable(SocialMediaLinkType.drawableFor(context!!, socialMediaLink.socialMediaLinkType))
        setClickListener(context, socialMediaLink)
    }

    /**
     * This is public and can be called on its own. Called with a null context, it still attaches a
     * listener, but taps then do nothing. Through bind, the context is already non-null, because
     * bind dereferences it with !!.
     */
    fun setClickListener(context: Context?, socialMediaLink: SocialMediaLink) {
        socialLinkImage!!.setOnClickListener {
            if (context != null) {
                ForTrainerUtil.openLinkInExternalBrowser(context, socialMediaLink.url)
            }
        }
    }
}
