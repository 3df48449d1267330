/*
 * Binds one user who liked a post: the name goes into a text view, the profile picture comes from
 * Picasso or falls back to a bundled drawable, and a tap on the profile area asks the
 * PostLikesScreenActivity to open that user's profile. Views are looked up once in init, and
 * bindCRItem expects the item to wrap a PostLikeUser.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.PostLikeUser
import `in`.nortafen.android.screens.post_likes_screen.PostLikesScreenActivity
import `in`.nortafen.android.utilities.CircleTransform

class MyPostUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {

    private var cardSection: CardView? = null
    private var relativeProfile: RelativeLayout? = null
    private var gthumb: ImageView? = null

    private var textViewName: TextView? = null

    private var postLikeUser: PostLikeUser? = null

    /**
     * Set to the Context passed on each bind; it has a public setter as well as a getter.
     */
    var resources: Context? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        cardSection = rootView.findViewById(R.id.card_section)
        relativeProfile = rootView.findViewById(R.id.relative_profile)
        gthumb = rootView.findViewById(R.id.gthumb)
        textViewName = rootView.findViewById(R.id.textView_name)
    }

    fun bindCRItem(context: Context?, commonRecyclerItem: IWRecyclerItem, postLikesScreenActivity: PostLikesScreenActivity) {
        resources = context

        // The cast throws ClassCastException if the item does not wrap a PostLikeUser.
        postLikeUser = commonRecyclerItem.item as PostLikeUser
        textViewName!!.text = postLikeUser!!.fullName

        // With a URL the picture is loaded only when context is non-null; with no URL, context!!
        // on the fallback path throws if context is null.
        if (postLikeUser!!.profileImageUrl != null) {
            context?.apply {
                loadImage()
            }
        } else {
            // A null theme is passed, so the drawable is resolved without theme attributes.
            gthumb!!.setImageDrawable(ResourcesCompat.getDrawable(context!!.resources, R.drawable.imageprofile, null))
        }

        // Each bind replaces the listener; the lambda reads the postLikeUser field when tapped, so
        // it always opens the user from the latest bind.
        relativeProfile!!.setOnClickListener {
            postLikesScreenActivity.getUserProfile(postLikeUser!!.id)
        }
    }

    private fun loadImage() {
        Picasso.get()
                .load(postLikeUser!!.profileImageUrl)
                .transform(CircleTransform())
                .into(gthumb)
    }
}
