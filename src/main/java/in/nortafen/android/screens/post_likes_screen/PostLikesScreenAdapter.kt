/*
 * Shows the users who liked a post in a RecyclerView. Each IWRecyclerItem whose itemType is
 * POSTS_USER_LIKE maps to view type 1, gets a MyPostUserViewHolder inflated from vh_my_post_user,
 * and is bound together with the owning PostLikesScreenActivity.
 */
package `in`.nortafen.android.screens.post_likes_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.viewholders.MyPostUserViewHolder

class PostLikesScreenAdapter(
    private var postLikesScreenActivity: PostLikesScreenActivity,
    var recyclerItems: List<IWRecyclerItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context = postLikesScreenActivity
    var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only view type 1 builds a holder. For any other type vh stays null and the !! throws, so
        // every item in recyclerItems is expected to be POSTS_USER_LIKE.
        var vh: RecyclerView.ViewHolder? = null
        if (viewType == TYPE_FT_POSTS_USER_LIKE) {
            // attachToRoot is false because RecyclerView attaches the row view itself. Parent is
            // still passed so the row's layout params are resolved against it.
            val itemView = inflater.inflate(R.layout.vh_my_post_user, parent, false)
            vh = MyPostUserViewHolder(itemView)
        }
        return vh!!
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (getItemViewType(position) == TYPE_FT_POSTS_USER_LIKE) {
            val vh = holder as MyPostUserViewHolder
            vh.bindCRItem(context, recyclerItems[position], postLikesScreenActivity)
        }
    }

    override fun getItemCount(): Int {
        return recyclerItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val type = recyclerItems[position].itemType
        return if (type === IWRecyclerItem.ItemType.POSTS_USER_LIKE) {
            TYPE_FT_POSTS_USER_LIKE
        } else {
            0
        }
    }

    companion object {
        const val TYPE_FT_POSTS_USER_LIKE = 1
    }
}
