/*
 * Lays out one course player item page as a single RecyclerView. getItemViewType turns each
 * IWRecyclerItem's itemType into an int constant, onCreateViewHolder builds the matching holder
 * for that int, and onBindViewHolder casts the row's payload to the model that type carries.
 * Holders get the owning fragment so their taps can call back into it, e.g. adding a comment or
 * opening quiz attempts. The activity reference and the end-of-list listener are plain settable
 * fields, so they must be set before the rows that need them are created or bound. Option holders
 * are remembered at creation so the fragment can animate all options at once.
 */
package `in`.nortafen.android.screens.shared.item_recycler_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.QuizAttempt
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.models.items.ItemQuiz
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.image_gallery.CoursePlayerScreenContentItemImageGalleryFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.pdf.CoursePlayerScreenContentItemPdfFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.question.CoursePlayerScreenContentItemQuestionFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.quiz.CoursePlayerScreenContentItemQuizFragment
import `in`.nortafen.android.utilities.CommentLoader
import `in`.nortafen.android.viewholders.AttemptHeaderViewHolder
import `in`.nortafen.android.viewholders.AttemptLoadMoreViewHolder
import `in`.nortafen.android.viewholders.AttemptViewHolder
import `in`.nortafen.android.viewholders.CommentReplyViewHolder
import `in`.nortafen.android.viewholders.CommentViewHolder
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonHeaderViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.ImageGalleryCardViewHolder
import `in`.nortafen.android.viewholders.ItemImageViewHolder
import `in`.nortafen.android.viewholders.ItemLiveVideoViewHolder
import `in`.nortafen.android.viewholders.ItemPDFViewHolder
import `in`.nortafen.android.viewholders.ItemQuizV2ViewHolder
import `in`.nortafen.android.viewholders.ItemQuizViewHolder
import `in`.nortafen.android.viewholders.ItemRichTextViewHolder
import `in`.nortafen.android.viewholders.ItemVdoVideoViewHolder
import `in`.nortafen.android.viewholders.ItemVideoViewHolder
import `in`.nortafen.android.viewholders.ItemVimeoVideoViewHolder
import `in`.nortafen.android.viewholders.QuestionHeaderViewHolder
import `in`.nortafen.android.viewholders.QuestionOptionViewHolder
import `in`.nortafen.android.viewholders.ViewAllRepliesViewHolder

/**
 * The list of one course player item page: the item's own card (video, image, gallery, PDF,
 * quiz, question...), then its comments with their replies, paged through the end-of-list
 * listener.
 */
class ItemRecyclerAdapter(
    var context: Context?,
    private val itemFragment: CoursePlayerScreenContentItemBaseFragment,
    var recyclerItems: List<IWRecyclerItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fired from onBindViewHolder when the fourth-last row is bound; the owner loads the next page
     * and replaces recyclerItems.
     */
    interface OnListEndReachedListener {
        fun onListEndReached()
    }

    interface RetryClickListener {
        fun onRetryClick()
    }

    /**
     * Built once from the constructor context; later changes to the context property do not affect
     * it.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var mListEndListener: OnListEndReachedListener? = null
    private var commentLoader: CommentLoader? = null
    /**
     * Given to PDF holders both when they are created and when they are bound, so it must be set
     * before the first PDF row is created.
     */
    private var coursePlayerScreenActivity: CoursePlayerScreenActivity? = null

    /** Every option row ever made, so the whole set can shake or the solution blink. */
    private val optionViewHolders = ArrayList<QuestionOptionViewHolder>()

    fun setmListEndListener(mListEndListener: OnListEndReachedListener?) {
        this.mListEndListener = mListEndListener
    }

    fun setCommentLoader(commentLoader: CommentLoader?) {
        this.commentLoader = commentLoader
    }

    fun setCoursePlayerScreenActivity(coursePlayerScreenActivity: CoursePlayerScreenActivity?) {
        this.coursePlayerScreenActivity = coursePlayerScreenActivity
    }

    /**
     * With a null context this does nothing; otherwise every remembered option row shakes,
     * including rows that are currently off screen.
     */
    fun vibrateAllOptions(context: Context?) {
        if (context == null) return
        for (holder in optionViewHolders) holder.vibrate(context)
    }

    /**
     * Only rows whose hasSolution is true blink, e.g. one correct option among four.
     */
    fun blinkSolution(context: Context?) {
        if (context == null) return
        for (holder in optionViewHolders) if (holder.hasSolution()) holder.blink(context)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; the parent only
     * supplies layout params.
     */
    private fun inflate(layout: Int, parent: ViewGroup): View = inflater.inflate(layout, parent, false)

    /**
     * Every int returned by getItemViewType needs a branch here; an unmatched type falls back to
     * an empty space row instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIDEO -> ItemVideoViewHolder(inflate(R.layout.layout_item_video, parent))
            TYPE_VIMEO_VIDEO -> ItemVimeoVideoViewHolder(inflate(R.layout.layout_item_vimeo_video, parent))
            TYPE_LIVE_VIDEO -> ItemLiveVideoViewHolder(inflate(R.layout.layout_item_live_video, parent))
            // The VDO video holder reuses the plain video layout; only the holder class differs.
            TYPE_VDO_VIDEO -> ItemVdoVideoViewHolder(inflate(R.layout.layout_item_video, parent))
            TYPE_IMAGE -> ItemImageViewHolder(inflate(R.layout.layout_item_image, parent))
            TYPE_IMAGE_GALLERY -> ImageGalleryCardViewHolder(inflate(R.layout.layout_item_imagegallery, parent))
            TYPE_PDF -> ItemPDFViewHolder(inflate(R.layout.layout_item_pdf, parent), coursePlayerScreenActivity)
            TYPE_QUIZ -> ItemQuizViewHolder(inflate(R.layout.layout_item_quiz, parent))
            TYPE_QUIZ_V2 -> ItemQuizV2ViewHolder(inflate(R.layout.layout_item_quiz_v2, parent))
            TYPE_RICH_TEXT -> ItemRichTextViewHolder(inflate(R.layout.layout_item_richtext, parent))
            TYPE_QUESTION_HEADER -> QuestionHeaderViewHolder(inflate(R.layout.layout_question_headertext, parent))
            // Added when the holder is created, not when it is bound, so a recycled holder is
            // counted once even though it shows many options.
            TYPE_QUESTION_OPTION -> QuestionOptionViewHolder(inflate(R.layout.layout_question_option, parent))
                .also { optionViewHolders.add(it) }
            // The add-comment row needs no data, so a bare anonymous holder is enough; its click
            // is wired in onBindViewHolder.
            TYPE_NEW_COMMENT -> object : RecyclerView.ViewHolder(inflate(R.layout.layout_add_comment_holder, parent)) {}
            TYPE_HEADER -> CommonHeaderViewHolder(inflate(R.layout.layout_full_span_header, parent))
            TYPE_ACK -> CommonAckViewHolder(inflate(R.layout.layout_ack, parent))
            TYPE_MORE -> CommonLoadingViewHolder(inflate(R.layout.item_common_loading_symbol, parent))
            TYPE_COMMENT -> CommentViewHolder(inflate(R.layout.layout_comment, parent))
            TYPE_COMMENT_REPLY -> CommentReplyViewHolder(inflate(R.layout.layout_comment_reply, parent))
            TYPE_VIEW_ALL_REPLIES -> ViewAllRepliesViewHolder(inflate(R.layout.layout_view_all_replies, parent))
            TYPE_ATTEMPT_HEADER -> AttemptHeaderViewHolder(inflate(R.layout.layout_previous_attempt_header, parent))
            TYPE_ATTEMPT -> AttemptViewHolder(inflate(R.layout.layout_previous_attempt, parent))
            TYPE_ATTEMPT_LOAD_MORE -> AttemptLoadMoreViewHolder(inflate(R.layout.layout_previous_load_more, parent))
            else -> CommonSpaceViewHolder(inflate(R.layout.learnapt_recycler_space, parent))
        }
    }

    /**
     * RecyclerView only binds positions below getItemCount, which is 0 while recyclerItems is
     * null, so the !! holds as long as the list is set before items are shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val iwItem = recyclerItems!![position]
        // Read once so that every branch sees the same value; branches marked !! require a
        // non-null context.
        val context = this.context
        when (getItemViewType(position)) {
            // Video, image and quiz rows expect iwItem.item to be an Item; any other payload
            // throws ClassCastException.
            TYPE_VIDEO -> (holder as ItemVideoViewHolder).bindItem(context, itemFragment, iwItem.item as Item)
            TYPE_VIMEO_VIDEO -> (holder as ItemVimeoVideoViewHolder).bindItem(context, itemFragment, iwItem.item as Item)
            TYPE_LIVE_VIDEO -> (holder as ItemLiveVideoViewHolder).bindItem(context, itemFragment, iwItem.item as Item)
            TYPE_VDO_VIDEO -> (holder as ItemVdoVideoViewHolder).bindItem(context, itemFragment, iwItem.item as Item)
            TYPE_IMAGE -> (holder as ItemImageViewHolder).bindItem(context, itemFragment, iwItem)
            // This hard cast requires the adapter to belong to the image gallery fragment whenever
            // a gallery row is present.
            TYPE_IMAGE_GALLERY -> (holder as ImageGalleryCardViewHolder).bindGalleryItem(
                context!!, iwItem, itemFragment as CoursePlayerScreenContentItemImageGalleryFragment
            )
            // This soft cast passes null when the fragment is not the PDF fragment, so PDF rows
            // can appear on other item pages.
            TYPE_PDF -> (holder as ItemPDFViewHolder).bindItem(
                context!!, itemFragment as? CoursePlayerScreenContentItemPdfFragment, iwItem.item as Item, coursePlayerScreenActivity
            )
            TYPE_QUIZ -> (holder as ItemQuizViewHolder).bindItem(
                context, itemFragment as? CoursePlayerScreenContentItemQuizFragment, iwItem.item as Item
            )
            TYPE_QUIZ_V2 -> (holder as ItemQuizV2ViewHolder).bindItem(context, itemFragment, iwItem.item as Item)
            TYPE_RICH_TEXT -> (holder as ItemRichTextViewHolder).bindItem(context, iwItem.item as Item, itemFragment)
            TYPE_QUESTION_HEADER -> (holder as QuestionHeaderViewHolder).bindItem(context, iwItem.item as Item, itemFragment)
            // Standalone option rows require the question fragment; any other fragment throws.
            TYPE_QUESTION_OPTION -> (holder as QuestionOptionViewHolder).bindStandaloneQuestionOption(
                context!!, iwItem, itemFragment as CoursePlayerScreenContentItemQuestionFragment
            )
            // The listener is set on every bind, so a recycled row always calls the current
            // fragment.
            TYPE_NEW_COMMENT -> holder.itemView.setOnClickListener { itemFragment.onAddCommentButtonClicked() }
            // Header and acknowledgement payloads are nullable strings; the holders receive null
            // as it is.
            TYPE_HEADER -> (holder as CommonHeaderViewHolder).setHeader(iwItem.item as String?)
            TYPE_ACK -> (holder as CommonAckViewHolder).setAcknowledgement(iwItem.item as String?)
            TYPE_COMMENT -> (holder as CommentViewHolder).bindCommentInItemFragment(context!!, iwItem.item as Comment, itemFragment)
            TYPE_COMMENT_REPLY -> (holder as CommentReplyViewHolder).bindReply(context!!, iwItem.item as Comment)
            TYPE_VIEW_ALL_REPLIES -> (holder as ViewAllRepliesViewHolder).bindIWRecyclerItemForItemFragment(iwItem)
            // A null options list becomes an empty list, so the header always receives a list.
            TYPE_ATTEMPT_HEADER -> (holder as AttemptHeaderViewHolder).bindQuiz(
                context!!, iwItem.item as ItemQuiz, iwItem.options ?: emptyList(),
                itemFragment as CoursePlayerScreenContentItemQuizFragment
            )
            TYPE_ATTEMPT -> (holder as AttemptViewHolder).bindAttempt(
                iwItem.item as QuizAttempt, itemFragment as CoursePlayerScreenContentItemQuizFragment
            )
            // The load-more state is the first option if it is a Boolean, e.g. options [true]
            // gives true; null, an empty list or a non-Boolean first value gives false.
            TYPE_ATTEMPT_LOAD_MORE -> (holder as AttemptLoadMoreViewHolder).bindState(
                iwItem.options?.firstOrNull() as? Boolean ?: false,
                itemFragment as CoursePlayerScreenContentItemQuizFragment
            )
        }
        // The next page of comments is asked for when the fourth-last row is bound.
        if (position == itemCount - 4) mListEndListener?.onListEndReached()
    }

    override fun getItemCount(): Int = recyclerItems?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // Item types with no mapping become TYPE_SPACE, so unknown rows render as blank space.
        return when (recyclerItems!![position].itemType) {
            IWRecyclerItem.ItemType.ITEM_VIDEO -> TYPE_VIDEO
            IWRecyclerItem.ItemType.ITEM_VIMEO_VIDEO -> TYPE_VIMEO_VIDEO
            IWRecyclerItem.ItemType.ITEM_LIVE_VIDEO -> TYPE_LIVE_VIDEO
            IWRecyclerItem.ItemType.ITEM_VDO_VIDEO -> TYPE_VDO_VIDEO
            IWRecyclerItem.ItemType.ITEM_IMAGE -> TYPE_IMAGE
            IWRecyclerItem.ItemType.ITEM_IMAGEGALLERY_CARD -> TYPE_IMAGE_GALLERY
            IWRecyclerItem.ItemType.ITEM_PDF -> TYPE_PDF
            IWRecyclerItem.ItemType.ITEM_QUIZ -> TYPE_QUIZ
            IWRecyclerItem.ItemType.ITEM_QUIZ_V2 -> TYPE_QUIZ_V2
            IWRecyclerItem.ItemType.RICH_TEXT -> TYPE_RICH_TEXT
            IWRecyclerItem.ItemType.QUESTION_HEADER -> TYPE_QUESTION_HEADER
            IWRecyclerItem.ItemType.QUESTION_OPTION -> TYPE_QUESTION_OPTION
            IWRecyclerItem.ItemType.NEW_COMMENT_ITEM -> TYPE_NEW_COMMENT
            IWRecyclerItem.ItemType.FULL_SPAN_HEADER -> TYPE_HEADER
            IWRecyclerItem.ItemType.CARD_ACK -> TYPE_ACK
            IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_MORE
            IWRecyclerItem.ItemType.COMMENT -> TYPE_COMMENT
            IWRecyclerItem.ItemType.COMMENT_REPLY -> TYPE_COMMENT_REPLY
            IWRecyclerItem.ItemType.VIEW_ALL_REPLIES -> TYPE_VIEW_ALL_REPLIES
            IWRecyclerItem.ItemType.PREVIOUS_ATTEMPT_HEADER -> TYPE_ATTEMPT_HEADER
            IWRecyclerItem.ItemType.PREVIOUS_ATTEMPT_ENTRY -> TYPE_ATTEMPT
            IWRecyclerItem.ItemType.PREVIOUS_ATTEMPT_LOADMORE -> TYPE_ATTEMPT_LOAD_MORE
            else -> TYPE_SPACE
        }
    }

    /**
     * View type ints must be distinct, because RecyclerView pools holders by this number;
     * TYPE_SPACE, 0, is the fallback for unmapped types.
     */
    companion object {
        const val TYPE_SPACE = 0
        const val TYPE_VIDEO = 1
        const val TYPE_VIMEO_VIDEO = 2
        const val TYPE_LIVE_VIDEO = 3
        const val TYPE_VDO_VIDEO = 4
        const val TYPE_IMAGE = 5
        const val TYPE_IMAGE_GALLERY = 6
        const val TYPE_PDF = 7
        const val TYPE_QUIZ = 8
        const val TYPE_QUIZ_V2 = 9
        const val TYPE_RICH_TEXT = 10
        const val TYPE_QUESTION_HEADER = 11
        const val TYPE_QUESTION_OPTION = 12
        const val TYPE_NEW_COMMENT = 13
        const val TYPE_HEADER = 14
        const val TYPE_ACK = 15
        const val TYPE_MORE = 16
        const val TYPE_COMMENT = 17
        const val TYPE_COMMENT_REPLY = 18
        const val TYPE_VIEW_ALL_REPLIES = 19
        const val TYPE_ATTEMPT_HEADER = 20
        const val TYPE_ATTEMPT = 21
        const val TYPE_ATTEMPT_LOAD_MORE = 22
    }
}
