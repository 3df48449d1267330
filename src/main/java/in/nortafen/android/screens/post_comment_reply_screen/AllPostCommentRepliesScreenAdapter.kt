/*
 * Renders a mixed list of comment-thread rows for the replies screen. getItemViewType maps each
 * IWRecyclerItem's itemType to an integer code from the companion object, onCreateViewHolder
 * inflates the layout and holder for that code, and onBindViewHolder casts the holder back and
 * feeds it the item's payload. Top-level comment rows are bound with the owning activity, and
 * reply rows with the context. Binding the row five places from the end signals the listener, so
 * the next page can be requested before the user reaches the bottom.
 */
package `in`.nortafen.android.screens.post_comment_reply_screen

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

class AllPostCommentRepliesScreenAdapter constructor(
    var context: Context,
    private val allPostCommentReplyScreenActivity: AllPostCommentReplyScreenActivity,
    private val onPageEndReachedListener: OnPageEndReachedListener,
    var iwRecyclerItems: List<IWRecyclerItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once from the constructor context and reused for every inflate.
     */
    var inflater: LayoutInflater = LayoutInflater.from(context)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        when (viewType) {
            // SPACE and LINK_DESC rows share the spacing layout and holder, so a LINK_DESC row
            // renders as blank space.
            TYPE_SPACE, LINK_DESC -> {
                val spaceView =
                    inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                vh = CommonSpaceViewHolder(spaceView)

            }
            TYPE_VIEW_ALL_REPLIES -> {

                val viewAllRepliesView =
                    inflater.inflate(R.layout.layout_view_all_replies, parent, false)
                vh = ViewAllRepliesViewHolder(viewAllRepliesView)

            }

            TYPE_HEADER -> {
                val spaceView =
                    inflater.inflate(
                        R.layout.layout_full_span_header, parent, false
                    )
                vh = CommonHeaderViewHolder(spaceView)
            }
            TYPE_ACK -> {
                val ackView =
                    inflater.inflate(
                        R.layout.layout_ack, parent, false
                    )
                vh = CommonAckViewHolder(ackView)
            }
            TYPE_MORE -> {
                val moreView =
                    inflater.inflate(
                        R.layout.item_common_loading_symbol, parent, false
                    )
                vh = CommonLoadingViewHolder(moreView)
            }
            TYPE_COMMENT -> {
                val categoryView =
                    inflater.inflate(
                        R.layout.layout_comment, parent, false
                    )
                vh = CommentViewHolder(categoryView)
            }
            TYPE_COMMENT_REPLY -> {
                val categoryView =
                    inflater.inflate(
                        R.layout.layout_comment_reply, parent, false
                    )
                vh = CommentReplyViewHolder(categoryView)
            }
            TYPE_COMMENT_NEW_REPLY -> {
                val categoryView =
                    inflater.inflate(
                        R.layout.layout_comment_new_reply, parent, false
                    )
                vh = CommentNewReplyViewHolder(categoryView)
            }
        }

        // Every code that getItemViewType returns has a branch here; any other code would leave vh
        // null, and the !! would throw.
        return vh!!
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The type is recomputed from the list, so it matches the created holder only while the
        // list is not replaced between creation and binding.
        val viewType = getItemViewType(position)
        when (viewType) {

            TYPE_VIEW_ALL_REPLIES -> {

                (holder as ViewAllRepliesViewHolder)
                    .bindIWRecyclerItemForStandalone(iwRecyclerItems[position])
            }

            // Header and acknowledgement rows expect item to be a String; any other type makes the
            // cast throw.
            TYPE_HEADER -> {
                (holder as CommonHeaderViewHolder)
                    .setHeader(iwRecyclerItems[position].item as String)

            }
            TYPE_ACK -> {
                (holder as CommonAckViewHolder)
                    .setAcknowledgement(iwRecyclerItems[position].item as String)

            }
            // The loading row is a fixed spinner layout with nothing to bind; spacing and
            // new-reply rows also pass through this when without binding.
            TYPE_MORE -> {

            }
            TYPE_COMMENT -> {
                (holder as CommentViewHolder)
                    .bindIWItemInCommentReplies(allPostCommentReplyScreenActivity,iwRecyclerItems[position])
            }
            // Reply rows require item to be a Comment.
            TYPE_COMMENT_REPLY -> {
                (holder as CommentReplyViewHolder)
                    .bindReply(context,
                        iwRecyclerItems[position].item as Comment
                    )
            }
        }

        // With 20 items, binding position 15 fires the callback. Because the test is exact
        // equality, it fires again whenever that row is rebound after scrolling. With fewer than
        // five items the target is negative, so it never fires.
        if (position == iwRecyclerItems.size - 5) {
            onPageEndReachedListener.onPageEndReached()
        }
    }


    override fun getItemCount(): Int {
        return iwRecyclerItems.size
    }


    override fun getItemViewType(position: Int): Int {
        // Any itemType not listed falls back to TYPE_SPACE, so an unrecognised row shows as blank
        // spacing rather than failing.
        return when (iwRecyclerItems[position].itemType) {
            IWRecyclerItem.ItemType.SPACE -> TYPE_SPACE
            IWRecyclerItem.ItemType.LINK_DESC -> LINK_DESC
            IWRecyclerItem.ItemType.FULL_SPAN_HEADER -> TYPE_HEADER
            IWRecyclerItem.ItemType.CARD_ACK -> TYPE_ACK
            IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_MORE
            IWRecyclerItem.ItemType.COMMENT -> TYPE_COMMENT
            IWRecyclerItem.ItemType.COMMENT_REPLY -> TYPE_COMMENT_REPLY
            IWRecyclerItem.ItemType.COMMENT_NEW_REPLY -> TYPE_COMMENT_NEW_REPLY
            IWRecyclerItem.ItemType.VIEW_ALL_REPLIES -> TYPE_VIEW_ALL_REPLIES
            else -> TYPE_SPACE
        }

    }

    /**
     * Called from onBindViewHolder, on the thread doing the binding, whenever the trigger row is
     * bound.
     */
    interface OnPageEndReachedListener {
        fun onPageEndReached()
    }

    /**
     * The codes only need to be distinct from one another, because RecyclerView groups and
     * recycles holders by them.
     */
    companion object {

        const val TYPE_SPACE = 0
        const val TYPE_VIEW_ALL_REPLIES = 22
        const val LINK_DESC = 1
        const val TYPE_HEADER = 2
        const val TYPE_ACK = 3
        const val TYPE_MORE = 4
        const val TYPE_COMMENT = 5
        const val TYPE_COMMENT_REPLY = 11
        const val TYPE_COMMENT_NEW_REPLY = 12
    }

}
