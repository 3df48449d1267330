/*
 * Renders a flat list of IWRecyclerItem rows for the standalone comment screen. Each row's
 * itemType is mapped to an integer view type, and that value picks both the layout and holder
 * created and how the row is bound. Header and acknowledgement rows carry a String, comment and
 * reply rows carry a Comment, and view-all-replies rows are passed whole to their holder. An
 * optional listener is notified whenever binding reaches the fourth-from-last row.
 */
package `in`.nortafen.android.screens.course_player_standalone_comment_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.utilities.CommentLoader
import `in`.nortafen.android.viewholders.CommentNewReplyViewHolder
import `in`.nortafen.android.viewholders.CommentReplyViewHolder
import `in`.nortafen.android.viewholders.CommentViewHolder
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonHeaderViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.ViewAllRepliesViewHolder

/**
 * The fragment is handed only to top-level comment holders at bind time. iwRecyclerItems is read
 * on every count, type and bind call, so it must be non-null and hold no null entries while the
 * adapter is attached.
 */
class CoursePlayerStandaloneCommentScreenAdapter(
    var context: Context,
    private val coursePlayerStandaloneCommentScreenFragment: CoursePlayerStandaloneCommentScreenFragment,
    var iwRecyclerItems: List<IWRecyclerItem?>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once from the constructor's context, so reassigning context later changes what binding
     * receives but not this inflater.
     */
    var inflater: LayoutInflater = LayoutInflater.from(context)
    var commentLoader: CommentLoader? = null
    private var mListEndListener: OnListEndReachedListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val view: View
        when (viewType) {
            // Space and link-description rows share the same blank spacer layout and holder.
            TYPE_SPACE, TYPE_LINK -> {
                view = inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                viewHolder = CommonSpaceViewHolder(view)
            }
            TYPE_HEADER -> {
                view = inflater.inflate(R.layout.layout_full_span_header, parent, false)
                viewHolder = CommonHeaderViewHolder(view)

            }
            TYPE_ACK -> {
                view =
                    inflater.inflate(R.layout.layout_ack, parent, false)
                viewHolder = CommonAckViewHolder(view)

            }
            TYPE_MORE -> {
                view = inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                viewHolder = CommonLoadingViewHolder(view)
            }
            TYPE_COMMENT -> {
                view = inflater.inflate(R.layout.layout_comment, parent, false)
                viewHolder = CommentViewHolder(view)
            }
            TYPE_COMMENT_REPLY -> {
                view = inflater.inflate(R.layout.layout_comment_reply, parent, false)
                viewHolder = CommentReplyViewHolder(view)
            }
            TYPE_COMMENT_NEW_REPLY -> {
                view = inflater.inflate(R.layout.layout_comment_new_reply, parent, false)
                viewHolder = CommentNewReplyViewHolder(view)
            }
            TYPE_VIEW_ALL_REPLIES -> {
                view = inflater.inflate(R.layout.layout_view_all_replies, parent, false)
                viewHolder = ViewAllRepliesViewHolder(view)
            }
        }
        // viewHolder stays null only for a view type with no branch; every value getItemViewType
        // can return has one above.
        return viewHolder!!
    }

    /**
     * Spacer, link, loading and new-reply rows get no data, so only five types are bound. Each
     * cast assumes the row's item matches its type; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                (holder as CommonHeaderViewHolder).setHeader(iwRecyclerItems!![position]!!.item as String)
            }
            TYPE_ACK -> {
                (holder as CommonAckViewHolder).setAcknowledgement(iwRecyclerItems!![position]!!.item as String)
            }
            TYPE_COMMENT -> {
                (holder as CommentViewHolder).bindCommentInStandalone(context, iwRecyclerItems!![position]!!.item as Comment, coursePlayerStandaloneCommentScreenFragment)
            }
            TYPE_COMMENT_REPLY -> {
                (holder as CommentReplyViewHolder).bindReply(
                    context,
                    iwRecyclerItems!![position]!!.item as Comment
                )
            }
            TYPE_VIEW_ALL_REPLIES -> {
                (holder as ViewAllRepliesViewHolder).bindIWRecyclerItemForStandalone(iwRecyclerItems!![position]!!)
            }
        }
        // Fires on every bind of the fourth-from-last row, including rebinds after scrolling back.
        // With 20 items that is position 16; with fewer than four items no position matches, so it
        // never fires.
        if (position == itemCount - 4 && mListEndListener != null) mListEndListener!!.onListEndReached()
    }

    override fun getItemCount(): Int {
        return iwRecyclerItems!!.size
    }

    /**
     * A null entry at this position throws here, before any layout is chosen.
     */
    override fun getItemViewType(position: Int): Int {
        when (iwRecyclerItems!![position]!!.itemType) {
            IWRecyclerItem.ItemType.SPACE -> return TYPE_SPACE
            IWRecyclerItem.ItemType.LINK_DESC -> return TYPE_LINK
            IWRecyclerItem.ItemType.FULL_SPAN_HEADER -> return TYPE_HEADER
            IWRecyclerItem.ItemType.CARD_ACK -> return TYPE_ACK
            IWRecyclerItem.ItemType.MORE_LOADING -> return TYPE_MORE
            IWRecyclerItem.ItemType.COMMENT -> return TYPE_COMMENT
            IWRecyclerItem.ItemType.COMMENT_REPLY -> return TYPE_COMMENT_REPLY
            IWRecyclerItem.ItemType.COMMENT_NEW_REPLY -> return TYPE_COMMENT_NEW_REPLY
            IWRecyclerItem.ItemType.VIEW_ALL_REPLIES -> return TYPE_VIEW_ALL_REPLIES
            else -> {}
        }
        // Item types not listed above fall through to TYPE_SPACE, so they render as blank space
        // instead of failing.
        return TYPE_SPACE
    }

    /**
     * Passing null removes the listener, which turns off the end-of-list check in
     * onBindViewHolder.
     */
    fun setmListEndListener(mListEndListener: OnListEndReachedListener?) {
        this.mListEndListener = mListEndListener
    }

    interface OnListEndReachedListener {
        fun onListEndReached()
    }

    /**
     * RecyclerView pools recycled holders by these values, so they only need to be distinct; the
     * gaps between them carry no meaning in this class.
     */
    companion object {
        // space
        const val TYPE_SPACE = 0

        // link desc
        const val TYPE_LINK = 1

        // header
        const val TYPE_HEADER = 2

        // ack
        const val TYPE_ACK = 3

        // more
        const val TYPE_MORE = 4

        // comment
        const val TYPE_COMMENT = 5

        // comment reply
        const val TYPE_COMMENT_REPLY = 11

        // comment new reply
        const val TYPE_COMMENT_NEW_REPLY = 12

        // view all replies
        const val TYPE_VIEW_ALL_REPLIES = 22
    }
}
