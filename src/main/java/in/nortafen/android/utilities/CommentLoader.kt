/*
 * Loads paged comments for a course item, or for one image in an item's image gallery, and lays
 * them out as rows in a shared recycler list. One constructor binds an embedded course-player
 * fragment and the other a standalone comment screen adapter; both then run initSetup, which
 * appends a header row and either an empty-state card or a loading row. startFetching either
 * replays comments cached on the model or requests page 1. Later pages come through the
 * end-of-list and retry callbacks into fetchNextPage, which lockOnLoad and areAllCommentsLoaded
 * guard. considerSubmittedComment and onCommentUpdated patch rows in place, and every list change
 * is paired with an adapter notify call so positions stay in step.
 */
package `in`.nortafen.android.utilities

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.models.items.ItemImage
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.course_player_standalone_comment_screen.CoursePlayerStandaloneCommentScreenAdapter
import `in`.nortafen.android.screens.course_player_standalone_comment_screen.CoursePlayerStandaloneCommentScreenFragment
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the list-end listener for both adapter kinds and as the retry listener. All row work
 * goes into iwRecyclerItems, which can be the same list object the fragment already holds, so rows
 * are appended after whatever the fragment put there.
 */
class CommentLoader : ItemRecyclerAdapter.OnListEndReachedListener,
        CoursePlayerStandaloneCommentScreenAdapter.OnListEndReachedListener,
    ItemRecyclerAdapter.RetryClickListener {
    /**
     * Page size sent with each request. The last-page check in the response handlers compares this
     * with the number of built rows (comment rows plus reply and view-all rows), not with the
     * number of comments.
     */
    val perPage = 10
    /**
     * Number of pages appended so far; the next request asks for pageLoaded + 1, so 0 means page 1
     * comes next.
     */
    var pageLoaded: Int = 0
    /**
     * Header row object; its position is found by identity with indexOf, and refreshHeader
     * rewrites its text in place.
     */
    private var commentHeader: IWRecyclerItem? = null
    var context: Context
    var item: Item? = null
    var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    var iwRecyclerItems: MutableList<IWRecyclerItem>? = null
    /**
     * Once true, fetchNextPage and onRetryClick do nothing.
     */
    var areAllCommentsLoaded: Boolean = false
    /**
     * At most this many replies are shown under a comment; a comment with more also gets a
     * view-all row.
     */
    private var maxPreviewReplies: Int = 2
    /**
     * Set while a request is in flight so end-of-list events do not start a second fetch; it is
     * cleared after a successful response that has a "comments" array, or when the request fails.
     */
    var lockOnLoad: Boolean = false
    /**
     * Never changed here, so startFetching always prefers comments cached on the model when there
     * are any.
     */
    private var reuseComments: Boolean = true
    /**
     * Selects whether the count, comment, and page properties below read from the gallery image or
     * from the item; the embedded constructor sets false and the standalone one true.
     */
    private var isStandalone: Boolean = true
    /**
     * Index into the gallery's childImages for the image whose comments are shown.
     */
    private var imagePosition: Int = 0
    private var itemImage: ItemImage? = null
    private var imageGalleryID: Int = 0
    var course: Course? = null
    /**
     * Used only to scroll to new or rebuilt rows; may be null.
     */
    private var holderRecyclerView: RecyclerView? = null
    private var coursePlayerStandaloneCommentScreenFragment: CoursePlayerStandaloneCommentScreenFragment? =
        null
    private var coursePlayerItemScreenFragment: CoursePlayerScreenContentItemBaseFragment? = null

    /**
     * Embedded mode takes the context, item, adapter, and row list from the fragment; a null
     * context, item, or adapter throws on the !! reads. The adapter must be an
     * ItemRecyclerAdapter, because it is cast to that type before this is registered as its
     * list-end listener.
     */
    constructor(coursePlayerItemScreenFragment: CoursePlayerScreenContentItemBaseFragment, recyclerView: RecyclerView?) {
        this.coursePlayerItemScreenFragment = coursePlayerItemScreenFragment
        this.context = coursePlayerItemScreenFragment.context!!
        this.isStandalone = false
        this.item = this.coursePlayerItemScreenFragment!!.item!!
        this.itemID = this.item!!.id
        this.adapter = this.coursePlayerItemScreenFragment!!.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
        this.iwRecyclerItems = this.coursePlayerItemScreenFragment!!.recyclerItems
        // May resolve to null, in which case considerSubmittedComment skips activity logging.
        this.course = ActiveCourseManager.getCourse(this.coursePlayerItemScreenFragment!!.activeCourseIndex)
        this.holderRecyclerView = recyclerView
        // Must run after adapter and iwRecyclerItems are assigned, since it appends rows and
        // notifies the adapter.
        initSetup()
        (adapter as ItemRecyclerAdapter).setmListEndListener(this)
        if (adapter is ItemRecyclerAdapter) {
            (adapter as ItemRecyclerAdapter).setCommentLoader(this)
        }
    }

    /**
     * Standalone mode for one gallery image. Construction throws unless the item has an image
     * gallery with childImages and imagePosition is a valid index into them. The adapter must be a
     * CoursePlayerStandaloneCommentScreenAdapter, because it is cast to that type to register this
     * loader.
     */
    constructor(
        context: Context, item: Item,
        imagePosition: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        iwRecyclerItems: MutableList<IWRecyclerItem>?,
        coursePlayerStandaloneCommentScreenFragment: CoursePlayerStandaloneCommentScreenFragment?,
        activeCourseIndex: Int,
        holderRecyclerView: RecyclerView?
    ) {
        this.context = context
        this.item = item
        this.adapter = adapter
        this.iwRecyclerItems = iwRecyclerItems
        this.imagePosition = imagePosition
        this.isStandalone = true
        this.itemID = this.item!!.id
        // Read once here; standalone requests send the item id, this gallery id and the image id.
        this.imageGalleryID = this.item!!.itemImageGallery!!.id
        this.itemImage = this.item!!.itemImageGallery!!.childImages!!.get(imagePosition)
        this.course = ActiveCourseManager.getCourse(activeCourseIndex)
        this.holderRecyclerView = holderRecyclerView
        this.coursePlayerStandaloneCommentScreenFragment = coursePlayerStandaloneCommentScreenFragment

        initSetup()
        (adapter as CoursePlayerStandaloneCommentScreenAdapter).setmListEndListener(this)
        (adapter as CoursePlayerStandaloneCommentScreenAdapter).commentLoader = this
    }

    /**
     * Puts a newly submitted comment first, both in the model cache and as the first comment row,
     * then bumps the count, scrolls, and logs the activity. The finders return 0 for "not found".
     * For example, with rows [header, card] no comment is found, the card at 1 is removed, and the
     * comment goes in at 1. With rows [header, comment A, reply, loading] the new comment goes in
     * at 1, ahead of A.
     */
    fun considerSubmittedComment(newSubmittedComment: Comment) {
        var indexOfFirstCommentInList = getIndexOfFirstCommentInList()
        if (indexOfFirstCommentInList == 0) {
            // With no comments shown yet, the empty-state card is replaced: it is removed, and the
            // new comment takes its slot. If no card is found either, the insert goes right after
            // the header.
            indexOfFirstCommentInList = getIndexOfFirstACKInList()
            if (indexOfFirstCommentInList != 0) {
                this.iwRecyclerItems!!.removeAt(indexOfFirstCommentInList)
                adapter.notifyItemRemoved(indexOfFirstCommentInList)
            } else {
                // With the header at 0 this inserts at 1.
                indexOfFirstCommentInList = iwRecyclerItems!!.indexOf(commentHeader) + 1
            }
        }
        // Updating the model cache lets a later loader that reuses cached comments show this
        // comment too.
        if (isStandalone) {
            this.itemImage!!.addCommentAtTop(newSubmittedComment)
        } else {
            this.item!!.addCommentAtTop(newSubmittedComment)
        }
        iwRecyclerItems!!.add(
            indexOfFirstCommentInList,
            IWRecyclerItem(IWRecyclerItem.ItemType.COMMENT, newSubmittedComment)
        )
        adapter.notifyItemInserted(indexOfFirstCommentInList)
        // For example, a header reading "1 Comment" becomes "2 Comments".
        increaseCommentCountNUpdateHeader()
        holderRecyclerView?.smoothScrollToPosition(indexOfFirstCommentInList)
        if (course != null) {
            // Records "commented_on_item" with the course id and the new comment's id.
            ActivityTracker.logActivity(
                this.context,
                course!!.id,
                newSubmittedComment.id,
                "commented_on_item",
                "Comment"
            )
        }
    }

    /**
     * Rows are appended to the end of the current list, so in embedded mode the comment section
     * follows the fragment's own rows. A zero count shows the empty-state card with no loading
     * row; any other count shows a loading row that the first fetch replaces.
     */
    private fun initSetup() {
        if (iwRecyclerItems == null) {
            iwRecyclerItems = ArrayList()
        }
        // The placeholder text is overwritten by refreshHeader for any non-negative count.
        commentHeader = IWRecyclerItem(
            IWRecyclerItem.ItemType.FULL_SPAN_HEADER,
            "Comments unrefreshed (${itemCommentCount})"
        )
        iwRecyclerItems!!.add(commentHeader!!)
        adapter.notifyItemInserted(iwRecyclerItems!!.size - 1)
        refreshHeader()
        if (itemCommentCount == 0) {
            iwRecyclerItems!!.add(
                IWRecyclerItem(
                    IWRecyclerItem.ItemType.CARD_ACK,
                    "No comment added yet. Be the first one to comment."
                )
            )
            adapter.notifyItemInserted(iwRecyclerItems!!.size - 1)
        } else {
            ForTrainerUtil.addLoadingMoreAtEnd(iwRecyclerItems, adapter, false)
        }
    }

    /**
     * Header text by count: 0 gives "Comments", 1 gives "1 Comment", 5 gives "5 Comments"; a
     * negative count leaves the text unchanged. The notify targets the header's current position
     * as found by indexOf.
     */
    private fun refreshHeader() {
        if (commentHeader != null) {
            if (itemCommentCount == 0) {
                commentHeader!!.item = "Comments"
            } else if (itemCommentCount == 1) {
                commentHeader!!.item = "1 Comment"
            } else if (itemCommentCount > 1) {
                commentHeader!!.item = "${itemCommentCount} Comments"
            }
            adapter.notifyItemChanged(iwRecyclerItems!!.indexOf(commentHeader))
        }
    }

    /**
     * The count lives on the model, not here, so changes persist on the image or item. In embedded
     * mode a null item reads as 0 and writes to it are dropped.
     */
    private var itemCommentCount: Int
        get() {
            if (isStandalone) {
                return this.itemImage!!.commentsCount
            }
            return this.item?.commentsCount ?: 0
        }
        set(i) {
            if (isStandalone) {
                itemImage!!.commentsCount = i
            } else {
                item?.commentsCount = i
            }
        }

    // Stored when constructed; reads resolve the id of the image or item currently shown
    private var itemID: Int = 0
        get() {
            if (isStandalone) {
                return itemImage!!.id
            }
            return item?.id ?: 0
        }

    /**
     * Cache of loaded comments on the model: fetched pages are appended to it, and submitted
     * comments are added at the top.
     */
    private var itemComments: MutableList<Comment>?
    get() {
        if (isStandalone) {
            return itemImage!!.comments
        }
        return item?.comments
    }
    set(comments) {
        if (isStandalone) {
            itemImage!!.comments = comments
        } else {
            item?.comments = comments
        }
    }

    /**
     * Page count stored on the model so that setPreloadedComments can resume at the following
     * page.
     */
    private var itemCommentLoadedPage: Int
        get() {
            if (isStandalone) {
                return itemImage!!.commentLoadedPage
            }
            return item?.commentLoadedPage ?: 0
        }
        set(pageCount) {
            if (isStandalone) {
                itemImage!!.commentLoadedPage = pageCount
            } else {
                item?.commentLoadedPage = pageCount
            }
        }

    /**
     * In standalone mode this is always false, so replaying an image's cache keeps a loading row
     * and lets the next end-of-list event fetch the following page.
     */
    private val itemAllPagesLoaded: Boolean
        get() {
            if (isStandalone) {
                return false
            }
            return item?.isAreAllCommentsLoaded ?: false
        }

    /**
     * Call once after construction. A non-empty cache is replayed; otherwise paging is reset and
     * page 1 is requested.
     */
    fun startFetching() {
        if (reuseComments && itemComments != null && itemComments!!.size > 0) {
            setPreloadedComments()
        } else {
            pageLoaded = 0
            areAllCommentsLoaded = false
            fetchNextPage()
        }
    }

    /**
     * Replaces the loading row with rows for every cached comment and picks up the stored page
     * count. For example, with 2 pages cached, the next fetch requests page 3.
     */
    private fun setPreloadedComments() {
        if (itemComments != null) {
            pageLoaded = itemCommentLoadedPage
            areAllCommentsLoaded = itemAllPagesLoaded
            ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItems, adapter)
            val rows = getIWItemListForComments(itemComments!!)
            iwRecyclerItems!!.addAll(rows)
            // The start position is computed after addAll. For example, a list of 2 rows plus 7
            // new rows has size 9, so the range starts at 2.
            adapter.notifyItemRangeInserted(iwRecyclerItems!!.size - rows.size, rows.size)
            if(!areAllCommentsLoaded){
                ForTrainerUtil.addLoadingMoreAtEnd(iwRecyclerItems, adapter, false)
            }
        }
    }

    /**
     * Does nothing while all pages are loaded or a request is in flight. When the connectivity
     * check fails, the loading row is swapped for a connection-error card without setting the
     * lock, so a retry can try again. Otherwise it sets the lock and requests the next page
     * asynchronously.
     */
    private fun fetchNextPage() {
        if (!areAllCommentsLoaded && !lockOnLoad) {
            if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
                ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItems, adapter)
                try {
                    iwRecyclerItems!!.add(
                        IWRecyclerItem(
                            IWRecyclerItem.ItemType.CARD_ACK,
                            context.getString(R.string.error_connection_unavailable)
                        )
                    )
                    adapter.notifyItemInserted(iwRecyclerItems!!.size - 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                this.lockOnLoad = true
                // For example, pageLoaded 0 requests page 1.
                val pageToFetch = this.pageLoaded + 1
                val retrofitService = RetrofitHelper.getRetrofitService(context)
                var itemsBeforeSection: Int = 0
                try {
                    // Standalone mode uses the gallery-image endpoint with the item, gallery, and
                    // image ids; embedded mode uses the item endpoint with itemID.
                    if (isStandalone) {
                        retrofitService.fetchImageGalleryCommentsAsync(
                            item!!.id,
                            imageGalleryID,
                            itemImage!!.id,
                            pageToFetch,
                            perPage
                        )
                            .enqueue(object : Callback<JsonObject> {
                                override fun onResponse(
                                    call: Call<JsonObject>,
                                    response: Response<JsonObject>
                                ) {
                                    // Gson parses each array element into a Comment, and each one
                                    // goes both into this page's list and into the model cache.
                                    val responseJO: JsonObject? = response.body()
                                    if (responseJO != null && responseJO.has("comments")) {
                                        val commentsJA: JsonArray =
                                            responseJO.getAsJsonArray("comments")
                                        val tempCommentList = ArrayList<Comment>()
                                        // An empty array gives the range 0..-1, so the loop runs
                                        // zero times.
                                        for (i in 0..commentsJA.size() - 1) {
                                            val commentJO = commentsJA.get(i).asJsonObject
                                            val commentObj =
                                                Gson().fromJson(commentJO, Comment::class.java)
                                            tempCommentList.add(commentObj)
                                            if (itemComments == null) {
                                                itemComments = ArrayList()
                                            }
                                            itemComments!!.add(commentObj)
                                        }
                                        itemsBeforeSection = iwRecyclerItems!!.size
                                        val iwItemsSubList =
                                            getIWItemListForComments(tempCommentList)
                                        // A first page with at least one row removes the first
                                        // card row, which is the empty-state or error card. The
                                        // loop breaks right after the removal so it never reads
                                        // past the shifted list.
                                        if (pageLoaded == 0 && iwRecyclerItems != null && iwItemsSubList.isNotEmpty()) {
                                            for (i in 0..iwRecyclerItems!!.size - 1) {
                                                if (iwRecyclerItems!![i].itemType == IWRecyclerItem.ItemType.CARD_ACK) {
                                                    iwRecyclerItems!!.removeAt(i)
                                                    adapter.notifyItemRemoved(i)
                                                    break
                                                }
                                            }
                                        }
                                        // The loading row is removed before appending so new rows
                                        // take its place at the end; it is put back below if more
                                        // pages remain.
                                        ForTrainerUtil.removeLoadingFromEnd(
                                            iwRecyclerItems,
                                            adapter
                                        )
                                        iwRecyclerItems!!.addAll(iwItemsSubList)
                                        adapter.notifyItemRangeInserted(
                                            iwRecyclerItems!!.size - iwItemsSubList.size,
                                            iwItemsSubList.size
                                        )
                                        lockOnLoad = false
                                        // The page count is mirrored onto the model for later
                                        // reuse.
                                        pageLoaded++
                                        itemCommentLoadedPage = pageLoaded
                                        // For example, a page of 4 comments with no replies builds
                                        // 4 rows, which is fewer than 10, so paging stops; the
                                        // item's flag is set as well.
                                        if (iwItemsSubList.size < perPage) {
                                            areAllCommentsLoaded = true
                                            if(item != null){
                                                item!!.isAreAllCommentsLoaded = true
                                            }
                                        }
                                        // A trailing loading row lets the next end-of-list event
                                        // trigger the following page.
                                        if (!areAllCommentsLoaded) {
                                            ForTrainerUtil.addLoadingMoreAtEnd(
                                                iwRecyclerItems,
                                                adapter,
                                                false
                                            )
                                        }
                                    }
                                }

                                // A failure clears lockOnLoad and replaces the loading row with a
                                // connection-error card.
                                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                    showPageLoadFailed()
                                }
                            })
                    } else {
                        // Same handling as the standalone branch; only the endpoint and its ids
                        // differ.
                        retrofitService.fetchCommentsAsync(
                            itemID,
                            pageToFetch,
                            perPage
                        )
                            .enqueue(object : Callback<JsonObject> {
                                override fun onResponse(
                                    call: Call<JsonObject>,
                                    response: Response<JsonObject>
                                ) {
                                    val responseJO: JsonObject? = response.body()
                                    if (responseJO != null && responseJO.has(
                                            "comments"
                                        )
                                    ) {
                                        val commentsJA: JsonArray =
                                            responseJO.getAsJsonArray("comments")
                                        val tempCommentList = ArrayList<Comment>()
                                        for (i in 0..commentsJA.size() - 1) {
                                            val commentJO = commentsJA.get(i).asJsonObject
                                            val commentObj =
                                                Gson().fromJson(commentJO, Comment::class.java)
                                            tempCommentList.add(commentObj)
                                            if (itemComments == null) {
                                                itemComments = ArrayList()
                                            }
                                            itemComments!!.add(commentObj)
                                        }
                                        itemsBeforeSection = iwRecyclerItems!!.size
                                        val iwItemsSubList =
                                            getIWItemListForComments(tempCommentList)
                                        if (pageLoaded == 0 && iwRecyclerItems != null && iwItemsSubList.isNotEmpty()) {
                                            for (i in 0..iwRecyclerItems!!.size - 1) {
                                                if (iwRecyclerItems!![i].itemType == IWRecyclerItem.ItemType.CARD_ACK) {
                                                    iwRecyclerItems!!.removeAt(i)
                                                    adapter.notifyItemRemoved(i)
                                                    break
                                                }
                                            }
                                        }
                                        ForTrainerUtil.removeLoadingFromEnd(
                                            iwRecyclerItems,
                                            adapter
                                        )
                                        iwRecyclerItems!!.addAll(iwItemsSubList)
                                        adapter.notifyItemRangeInserted(
                                            iwRecyclerItems!!.size - iwItemsSubList.size,
                                            iwItemsSubList.size
                                        )
                                        lockOnLoad = false
                                        pageLoaded++
                                        itemCommentLoadedPage = pageLoaded
                                        if (iwItemsSubList.size < perPage) {
                                            areAllCommentsLoaded = true
                                            if(item != null){
                                                item!!.isAreAllCommentsLoaded = true
                                            }
                                        }
                                        if (!areAllCommentsLoaded) {
                                            ForTrainerUtil.addLoadingMoreAtEnd(
                                                iwRecyclerItems,
                                                adapter,
                                                false
                                            )
                                        }
                                    }
                                }

                                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                    showPageLoadFailed()
                                }
                            })
                    }
                } catch (e: Throwable) {
                    // Errors thrown while building or enqueueing the request remove the loading
                    // row.
                    ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItems, adapter)
                }
            }
        }
    }

    /**
     * Ends the request's lock and puts the error card as the last row, which is where onRetryClick
     * looks for it.
     */
    private fun showPageLoadFailed() {
        lockOnLoad = false
        ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItems, adapter)
        iwRecyclerItems!!.add(
            IWRecyclerItem(
                IWRecyclerItem.ItemType.CARD_ACK,
                context.getString(R.string.error_connection_unavailable)
            )
        )
        adapter.notifyItemInserted(iwRecyclerItems!!.size - 1)
    }

    /**
     * Both adapter kinds call this; fetchNextPage repeats the lock check along with the all-loaded
     * check.
     */
    override fun onListEndReached() {
        if (!lockOnLoad) {
            fetchNextPage()
        }
    }

    /**
     * Flattens comments in order, each into its own comment, reply-preview, and view-all rows.
     */
    private fun getIWItemListForComments(comments: MutableList<Comment>): MutableList<IWRecyclerItem> {
        val result = mutableListOf<IWRecyclerItem>()
        for (i in 0..comments.size - 1) {
            result.addAll(getIWItemListForSingleComment(comments[i]))
        }
        return result
    }

    /**
     * For example, a comment with 5 replies gives 4 rows (the comment, 2 replies, and view-all),
     * while one with 2 replies gives 3 rows and no view-all. The local list shadows the field, so
     * rows are collected in a fresh list.
     */
    private fun getIWItemListForSingleComment(comment: Comment): MutableList<IWRecyclerItem> {
        val iwRecyclerItems = mutableListOf<IWRecyclerItem>()
        iwRecyclerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.COMMENT, comment))
        if (comment.replies != null && comment.replies!!.size != 0) {
            val commentReplies = comment.replies!!
            // subList is a view over the replies, and it is only read here.
            val previewCommentReplies =
                if (commentReplies.size > maxPreviewReplies) commentReplies.subList(
                    0,
                    maxPreviewReplies
                ) else commentReplies
            for (i in previewCommentReplies) {
                iwRecyclerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.COMMENT_REPLY, i))
            }
        }
        if (comment.replies != null && comment.replies!!.size > maxPreviewReplies) {
            var iwItem: IWRecyclerItem? = null
            // The embedded fragment is used first when both could be set.
            if (coursePlayerItemScreenFragment != null) {
                iwItem = IWRecyclerItem(
                    IWRecyclerItem.ItemType.VIEW_ALL_REPLIES,
                    comment,
                    coursePlayerItemScreenFragment!!
                )
            } else if (coursePlayerStandaloneCommentScreenFragment != null) {
                iwItem = IWRecyclerItem(
                    IWRecyclerItem.ItemType.VIEW_ALL_REPLIES,
                    comment,
                    coursePlayerStandaloneCommentScreenFragment!!
                )
            }
            // The entry is added even when no fragment is set
            @Suppress("UNCHECKED_CAST")
            (iwRecyclerItems as MutableList<IWRecyclerItem?>).add(iwItem)
        }
        return iwRecyclerItems
    }

    /**
     * Matches by equals against the row's item and returns 0 when absent, which is the same value
     * as the header's usual position.
     */
    private fun getIndexOfComment(comment: Comment): Int {
        for (i in 0..iwRecyclerItems!!.size - 1) {
            val iwItem = iwRecyclerItems!![i]
            if (iwItem.itemType == IWRecyclerItem.ItemType.COMMENT && iwItem.item == comment) {
                return i
            }
        }
        return 0
    }

    private fun increaseCommentCountNUpdateHeader() {
        itemCommentCount = itemCommentCount + 1
        refreshHeader()
    }

    /**
     * Returns 0 when no comment row exists; callers treat 0 as "none", because the header or other
     * rows come first.
     */
    private fun getIndexOfFirstCommentInList(): Int {
        for (i in 0..iwRecyclerItems!!.size - 1) {
            if (iwRecyclerItems!![i].itemType == IWRecyclerItem.ItemType.COMMENT) {
                return i
            }
        }
        return 0
    }

    private fun getIndexOfFirstACKInList(): Int {
        for (i in 0..iwRecyclerItems!!.size - 1) {
            if (iwRecyclerItems!![i].itemType == IWRecyclerItem.ItemType.CARD_ACK) {
                return i
            }
        }
        return 0
    }

    /**
     * Applies changes made on the reply screen back to one comment (its upvote, new replies, and
     * reply upvotes), then rebuilds its rows in place. For example, a comment at 3 with 2 preview
     * rows and a view-all row, after 1 posted reply, has rows 3 to 6 removed, 4 rebuilt rows
     * inserted at 3, and a scroll to 6.
     */
    fun onCommentUpdated(
        commentID: Int,
        wasCommentUpvoted: Boolean,
        upvotedReplyIDs: MutableList<Int>,
        postedReplies: MutableList<Comment>
    ) {
        val updatedComment = getCommentForID(commentID)
        if (updatedComment != null) {
            val commentIndex = getIndexOfComment(updatedComment)
            if (wasCommentUpvoted) {
                updatedComment.isUpvoted = true
                // The upvote count is raised by one locally; nothing is sent from here.
                updatedComment.upvotes = updatedComment.upvotes + 1
            }
            if (postedReplies.size > 0) {
                if (updatedComment.replies == null) {
                    updatedComment.replies = ArrayList()
                }
                updatedComment.replies!!.addAll(postedReplies)
            }
            if (upvotedReplyIDs.isNotEmpty()) {
                // A non-empty upvotedReplyIDs requires replies to be non-null, since they are read
                // with !!.
                for (i in updatedComment.replies!!) {
                    if (upvotedReplyIDs.contains(i.id)) {
                        i.isUpvoted = true
                        i.upvotes = i.upvotes + 1
                    }
                }
            }
            // Removes the comment row and the reply and view-all rows that follow it.
            do {
                // do-while removes at least the comment row itself.
                iwRecyclerItems!!.removeAt(commentIndex)
                adapter.notifyItemRemoved(commentIndex)
            } while (iwRecyclerItems!!.size > commentIndex && (iwRecyclerItems!![commentIndex].itemType == IWRecyclerItem.ItemType.COMMENT_REPLY || iwRecyclerItems!![commentIndex].itemType == IWRecyclerItem.ItemType.VIEW_ALL_REPLIES))
            val updatedCommentList = getIWItemListForSingleComment(updatedComment)
            iwRecyclerItems!!.addAll(commentIndex, updatedCommentList)
            adapter.notifyItemRangeInserted(commentIndex, updatedCommentList.size)
            try {
                // Scrolls to the last rebuilt row; a null holder throws inside the try, and the
                // exception is printed.
                holderRecyclerView!!.smoothScrollToPosition(commentIndex + updatedCommentList.size - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only comment rows are searched, so a reply's id returns null.
     */
    private fun getCommentForID(commentID: Int): Comment? {
        for (i in iwRecyclerItems!!) {
            if (i.itemType == IWRecyclerItem.ItemType.COMMENT && (i.item as Comment).id == commentID) {
                return i.item as Comment
            }
        }
        return null
    }

    /**
     * Retry drops the trailing error card, restores the loading row and requests the next page; it
     * does not clear lockOnLoad.
     */
    override fun onRetryClick() {
        // Skips while all pages are loaded or a request is in flight.
        if (areAllCommentsLoaded || lockOnLoad) {
            return
        }
        val lastIndex = iwRecyclerItems!!.size - 1
        // Only a card in the last position is removed; an empty list or another last row is left
        // alone.
        if (lastIndex >= 0 && iwRecyclerItems!![lastIndex].itemType == IWRecyclerItem.ItemType.CARD_ACK) {
            iwRecyclerItems!!.removeAt(lastIndex)
            adapter.notifyItemRemoved(lastIndex)
        }
        ForTrainerUtil.addLoadingMoreAtEnd(iwRecyclerItems, adapter, false)
        fetchNextPage()
    }

    companion object

}
