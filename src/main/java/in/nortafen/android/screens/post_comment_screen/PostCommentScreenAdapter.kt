/*
 * Turns a list of IWRecyclerItem entries into RecyclerView rows for a post's comment screen.
 * getItemViewType maps each item's itemType to one of the integer view types in the companion
 * object. onCreateViewHolder inflates a layout and holder for that integer, and onBindViewHolder
 * casts the holder back and gives it the item's payload, either a String or a Comment. The item
 * list is shared with the caller, who appends to it, and binding the fifth row from the end asks
 * the OnPageEndReachedListener for more.
 */
package `in`.nortafen.android.screens.post_comment_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.viewholders.CommentNewReplyViewHolder
import `in`.nortafen.android.viewholders.CommentReplyViewHolder
import `in`.nortafen.android.viewholders.CommentViewHolder
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonHeaderViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.ViewAllRepliesViewHolder

/**
 * postCommentScreenActivity may be null at construction, but every COMMENT row dereferences it
 * with !!, so it must be non-null whenever a comment item is bound.
 */
class PostCommentScreenAdapter(var context: Context, private var postCommentScreenActivity: PostCommentScreenActivity?, private val onPageEndReachedListener:OnPageEndReachedListener, var iwRecyclerItems: MutableList<IWRecyclerItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * These integers are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder switch on, so they must stay distinct, and a change here has to be matched
     * in all three methods.
     */
    companion object {
        const val TYPE_SPACE = 0
        const val TYPE_LINK = 1
        const val TYPE_HEADER = 2
        const val TYPE_ACK = 3
        const val TYPE_MORE = 4
        const val TYPE_COMMENT = 5
        const val TYPE_COMMENT_REPLY = 11
        const val TYPE_COMMENT_NEW_REPLY = 12
        const val TYPE_VIEW_ALL_REPLIES = 22
    }

    /**
     * Built once in init from the constructor's context and reused for every row inflation.
     */
    var inflater: LayoutInflater

    init{
        inflater = LayoutInflater.from(this.context)
    }


    /**
     * TYPE_LINK shares the space row here, so a LINK_DESC item is shown as blank space.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            TYPE_SPACE, TYPE_LINK -> {
                val view = inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                CommonSpaceViewHolder(view)
            }
            TYPE_COMMENT_NEW_REPLY -> {
                val view = inflater.inflate(R.layout.layout_comment_new_reply, parent, false)
                CommentNewReplyViewHolder(view)
            }
            TYPE_VIEW_ALL_REPLIES -> {
                val view = inflater.inflate(R.layout.layout_view_all_replies, parent, false)
                ViewAllRepliesViewHolder(view)
            }
            TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.layout_full_span_header, parent, false)
                CommonHeaderViewHolder(view)
            }
            TYPE_ACK -> {
                val view = inflater.inflate(R.layout.layout_ack, parent, false)
                CommonAckViewHolder(view)
            }
            TYPE_MORE -> {
                val view = inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                CommonLoadingViewHolder(view)
            }
            TYPE_COMMENT -> {
                val view = inflater.inflate(R.layout.layout_comment, parent, false)
                CommentViewHolder(view)
            }
            TYPE_COMMENT_REPLY -> {
                val view = inflater.inflate(R.layout.layout_comment_reply, parent, false)
                CommentReplyViewHolder(view)
            }

            else -> {
                null!!
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch below casts holder to the class onCreateViewHolder built for the same type,
        // and the payload to String or Comment; a payload of another class throws
        // ClassCastException.
        val viewType = getItemViewType(position)

        when(viewType){
            // New-reply rows receive no data and are shown as inflated; SPACE, LINK and MORE rows
            // have no branch at all and are not bound either.
            TYPE_COMMENT_NEW_REPLY ->{
            }
            TYPE_VIEW_ALL_REPLIES ->{
                (holder as ViewAllRepliesViewHolder).bindIWRecyclerItemForStandalone(iwRecyclerItems[position])
            }
            TYPE_HEADER -> {
                (holder as CommonHeaderViewHolder).setHeader(iwRecyclerItems[position].item as String)
            }
            TYPE_ACK -> {
                (holder as CommonAckViewHolder).setAcknowledgement(iwRecyclerItems[position].item as String)
            }
            TYPE_COMMENT -> {
                (holder as CommentViewHolder).bindCommentForPost(context, iwRecyclerItems[position].item as Comment, position, this.postCommentScreenActivity!!)
            }
            TYPE_COMMENT_REPLY ->{
                (holder as CommentReplyViewHolder).bindReply(context,  iwRecyclerItems[position].item as Comment)
            }
        }

        // Exact match only: with 20 items the callback fires when position 15 is bound, and again
        // each time that row is rebound while scrolling; with fewer than 5 items size - 5 is
        // negative, so it never fires.
        if (position == iwRecyclerItems.size - 5) {
            onPageEndReachedListener.onPageEndReached()
        }
    }

    override fun getItemCount(): Int {
        return iwRecyclerItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return when(iwRecyclerItems[position].itemType){
            IWRecyclerItem.ItemType.SPACE -> TYPE_SPACE
            IWRecyclerItem.ItemType.LINK_DESC -> TYPE_LINK
            IWRecyclerItem.ItemType.FULL_SPAN_HEADER -> TYPE_HEADER
            IWRecyclerItem.ItemType.CARD_ACK -> TYPE_ACK
            IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_MORE
            IWRecyclerItem.ItemType.COMMENT -> TYPE_COMMENT
            IWRecyclerItem.ItemType.COMMENT_NEW_REPLY -> TYPE_COMMENT_NEW_REPLY
            IWRecyclerItem.ItemType.COMMENT_REPLY -> TYPE_COMMENT_REPLY
            IWRecyclerItem.ItemType.VIEW_ALL_REPLIES ->{
                TYPE_VIEW_ALL_REPLIES
            }
            else -> TYPE_SPACE
        }
    }

    /**
     * Implemented by the adapter's owner to fetch the next page; it is called from
     * onBindViewHolder while rows are being bound.
     */
    interface OnPageEndReachedListener {
        fun onPageEndReached()
    }
}
