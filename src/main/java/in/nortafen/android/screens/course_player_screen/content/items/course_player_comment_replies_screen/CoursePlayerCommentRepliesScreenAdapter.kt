/*
 * Feeds a RecyclerView that shows a comment with its replies, plus header, acknowledgement,
 * loading and spacer rows, all taken from the flat iwRecyclerItems list. getItemViewType turns
 * each item's IWRecyclerItem.ItemType into one of the companion's integer codes.
 * onCreateViewHolder inflates the matching layout and holder for that code, and onBindViewHolder
 * casts the holder back by the same code and fills it. Binding a row near the end also calls the
 * activity's onListEndReached, so the activity learns that scrolling has neared the bottom.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_comment_replies_screen

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.viewholders.CommentReplyViewHolder
import `in`.nortafen.android.viewholders.CommentViewHolder
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonHeaderViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder

class CoursePlayerCommentRepliesScreenAdapter(private var coursePlayerCommentRepliesScreenActivity: CoursePlayerCommentRepliesScreenActivity?, var iwRecyclerItems: List<IWRecyclerItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder. They
     * only need to be distinct from one another.
     */
    companion object  {
        const val TYPE_COMMENT = 1
        const val TYPE_COMMENT_REPLY = 2
        const val TYPE_MORE= 3
        const val TYPE_HEADER = 4
        const val TYPE_SPACE = 5
        const val TYPE_ACK = 6
    }
    /**
     * Built once, from the activity passed to the constructor, and reused for every row inflated
     * below.
     */
    var inflater: LayoutInflater = LayoutInflater.from(coursePlayerCommentRepliesScreenActivity)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_COMMENT ->{
                val view = inflater.inflate(R.layout.layout_comment, parent, false)
                holder = CommentViewHolder(view)
            }

            TYPE_COMMENT_REPLY ->{
                val view = inflater.inflate(R.layout.layout_comment_reply, parent, false)
                holder = CommentReplyViewHolder(view)
            }

            TYPE_MORE ->{
                val view = inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                holder = CommonLoadingViewHolder(view)
            }

            TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.layout_full_span_header, parent, false)
                holder = CommonHeaderViewHolder(view)
            }

            TYPE_SPACE -> {
                val view = inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                holder = CommonSpaceViewHolder(view)
            }

            TYPE_ACK -> {
                val view = inflater.inflate(R.layout.layout_ack, parent, false)
                holder = CommonAckViewHolder(view)
            }
        }
        // getItemViewType returns only the six codes handled above, so holder is set for every
        // view type this adapter reports.
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputes the type so that each cast below matches the holder onCreateViewHolder made
        // for that code. Loading and spacer rows have nothing to bind. Header and acknowledgement
        // items must hold a String and reply items a Comment, or the cast throws
        // ClassCastException.
        when (getItemViewType(position)) {

            TYPE_COMMENT -> {
                val commentHolder = holder as CommentViewHolder
                commentHolder.bindIWItemInCommentReplies(coursePlayerCommentRepliesScreenActivity!!, iwRecyclerItems[position])
            }

            TYPE_COMMENT_REPLY -> {
                val replyHolder = holder as CommentReplyViewHolder
                replyHolder.bindReplyInAllReplyActivity(coursePlayerCommentRepliesScreenActivity!!, iwRecyclerItems[position].item as Comment)
            }

            TYPE_HEADER -> {
                val headerHolder = holder as CommonHeaderViewHolder
                headerHolder.setHeader(iwRecyclerItems[position].item as String)
            }

            TYPE_ACK -> {
                (holder as CommonAckViewHolder).setAcknowledgement(iwRecyclerItems[position].item as String)
            }

        }

        // Fires when the fourth row from the end is bound: with 20 items, that is position 16.
        // With fewer than 4 items the target is negative and never matches. It fires again each
        // time that row is bound anew.
        if (position == itemCount - 4) {
            coursePlayerCommentRepliesScreenActivity?.onListEndReached()

        }
    }

    override fun getItemCount() = iwRecyclerItems.size

    /**
     * Any ItemType not listed maps to TYPE_SPACE, so every item gets a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (iwRecyclerItems[position].itemType) {
            IWRecyclerItem.ItemType.COMMENT -> TYPE_COMMENT
            IWRecyclerItem.ItemType.COMMENT_REPLY -> TYPE_COMMENT_REPLY
            IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_MORE
            IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER -> TYPE_HEADER
            IWRecyclerItem.ItemType.CARD_ACK -> TYPE_ACK
            else -> TYPE_SPACE
        }
    }
}
