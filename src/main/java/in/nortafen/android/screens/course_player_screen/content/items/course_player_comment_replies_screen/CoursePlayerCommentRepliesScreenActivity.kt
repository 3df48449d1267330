/*
 * Shows one parent comment with a paged list of its replies, lets the user post new replies, and
 * returns what changed to the launching fragment as an activity result. It starts in one of two
 * ways: with the comment passed as JSON, or with only a comment id, in which case the comment is
 * fetched first. reloadAllReplies seeds the list with the comment row and a loading row, and
 * fetchNextPage then appends pages of PER_PAGE replies, using lockOnLoad and areAllPagesLoaded to
 * block overlapping or extra requests. A copy of the parent comment slides in at the top whenever
 * its list row is scrolled out of view. Upvotes and posted replies are collected in lists that
 * onBackPressed serializes into the result.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_comment_replies_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerAllRepliesScreenActivityBinding
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen
import `in`.nortafen.android.views.ItemNewCommentReply

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoursePlayerCommentRepliesScreenActivity : AppCompatActivity() {

    private lateinit var binding: CoursePlayerAllRepliesScreenActivityBinding
    /**
     * The animation listeners set and clear these flags, so repeated scroll callbacks do not
     * restart a slide that is already running.
     */
    var hideAnimInProgress = false
    var showAnimInProgress = false

    /**
     * Defaults to -1 when the extra is missing, and is sent with every reply upload.
     */
    private var itemID = 0
    /**
     * -1 means the comment arrived as JSON; any other value makes onCreate fetch the comment by
     * this id.
     */
    private var commentID = 0
    private var replyID = 0
    var crs: CommonRecyclerScreen? = null
    var itemNewCommentReply: ItemNewCommentReply? = null
    var adapter: CoursePlayerCommentRepliesScreenAdapter? = null
    var comments: MutableList<Comment>? = null
    var iwRecyclerItems: MutableList<IWRecyclerItem>? = null
    /**
     * The number of pages already appended. The next request asks for pageLoaded + 1, and
     * reloadAllReplies resets it to 0.
     */
    var pageLoaded = 0
    /**
     * Set while a reply page request is in flight, and cleared when it succeeds or fails.
     */
    var lockOnLoad = false
    /**
     * Set once a page comes back shorter than PER_PAGE. It also decides whether a newly posted
     * reply is added to the list directly.
     */
    var areAllPagesLoaded = false
    var comment: Comment? = null
    private var previewShowAnimation: Animation? = null
    private var previewHideAnimation: Animation? = null

    /**
     * Gets one id per upvote click, so the same id can appear more than once.
     */
    private var upVotedReplyIDs: MutableList<Int>? = null
    private var newlySubmittedReplies: MutableList<Comment>? = null
    /**
     * Only a flag; the reported upvote state is read from comment.isUpvoted on exit.
     */
    private var upvotedCommentFromThisScreen = false

    /**
     * Returns RESULT_UPDATE_REQUIRE_UPDATE with the comment id, upvoted reply ids and posted
     * replies as JSON; the caller is expected to merge these into its own list.
     */
    override fun onBackPressed() {
        val intent = Intent()
        // If the single-comment fetch has not finished or failed, the screen closes without a
        // result.
        if (comment == null) {
            finish()
            return
        }
        // Only the parent comment id goes back by itself; reply ids and posted replies travel as
        // JSON arrays.
        intent.putExtra(EXTRA_COMMENT_ID, comment!!.id)
        intent.putExtra(EXTRA_UPVOTED_REPLIES_ID, Gson().toJson(upVotedReplyIDs))
        intent.putExtra(EXTRA_SUBMITTED_REPLIES, Gson().toJson(newlySubmittedReplies))
        // The upvote state is reported only if the upvote control was used here; otherwise false
        // is sent even when the comment was already upvoted.
        intent.putExtra(EXTRA_COMMENT_UPVOTED, if (upvotedCommentFromThisScreen) comment!!.isUpvoted else false)
        setResult(RESULT_UPDATE_REQUIRE_UPDATE, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoursePlayerAllRepliesScreenActivityBinding.inflate(layoutInflater)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        setContentView(binding.root)

        // Both helpers must exist before readIntent, because readIntent may open the keyboard on
        // the reply footer's edit text.
        crs = CommonRecyclerScreen(this as Context, binding.root)
        itemNewCommentReply = ItemNewCommentReply(this, findViewById<View>(R.id.relative_footer))

        readIntent()
        // The reporting lists must exist before any callback can add to them.
        setupReportingData()
        setClickListeners()
        // The animations must be loaded before the scroll listener is added, since that listener
        // starts them.
        setupAnimations()
        addScrollingListener()

        // In the id-only case the preview and list are built inside the fetch callback, once the
        // comment is available.
        if (commentID != -1) loadSingleComment()
        else {
            loadCommentPreview()
            reloadAllReplies()
        }
    }

    private fun setupReportingData() {
        upvotedCommentFromThisScreen = false
        upVotedReplyIDs = ArrayList<Int>()
        newlySubmittedReplies = ArrayList<Comment>()
    }

    private fun addScrollingListener() = crs!!.recyclerView!!.addOnScrollListener(recyclerScrollListener)

    private fun loadCommentPreview() {
        // The avatar and name are set only when the comment has a user; the comment text is always
        // set.
        if (comment!!.user != null) {
            binding.relativePic.visibility = View.VISIBLE
            Picasso.get().load(comment!!.user!!.profileImageThumbUrl).transform(CircleTransform())
                    .into(binding.imageViewGtColorBg)
            binding.textViewName.text = comment!!.user!!.fullName
        }

        binding.textViewComment.text = comment!!.content
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        // The edit text is disabled before leaving, as the up arrow in setClickListeners also
        // does.
        itemNewCommentReply!!.editTextNewComment!!.isEnabled = false
        onBackPressed()
        true
    } else super.onOptionsItemSelected(item)

    private fun setupAnimations() {
        previewShowAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top)
        previewShowAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The preview is made visible when the slide-in starts, so the slide-in can be
                // seen.
                binding.linearCommentpreview.visibility = View.VISIBLE
                showAnimInProgress = true
            }

            override fun onAnimationEnd(animation: Animation) {
                showAnimInProgress = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        previewHideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
        previewHideAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                hideAnimInProgress = true
            }

            override fun onAnimationEnd(animation: Animation) {
                // The preview stays VISIBLE until the slide-out ends. That is why
                // hidePreviewAnimate also checks hideAnimInProgress: the visibility check alone
                // would not stop a restart.
                binding.linearCommentpreview.visibility = View.GONE
                hideAnimInProgress = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun setClickListeners() {
        // Retry rebuilds the whole list from page 1, not only the failed page.
        crs!!.setRetryClickListener { reloadAllReplies() }
        binding.imageviewUp.setOnClickListener {
            itemNewCommentReply!!.editTextNewComment!!.isEnabled = false
            onBackPressed()
        }
        binding.linearCommentpreview.setOnClickListener {
            (crs!!.recyclerView!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * Builds a fresh list and adapter. Position 0 is always the COMMENT row and position 1 a
     * MORE_LOADING row that the first page replaces. For example, after a first page of 10 replies
     * the list is the comment, 10 replies, then a loading row.
     */
    private fun reloadAllReplies() {
        pageLoaded = 0
        areAllPagesLoaded = false
        lockOnLoad = false
        iwRecyclerItems = ArrayList()
        iwRecyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.COMMENT, comment))
        iwRecyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.MORE_LOADING, null))
        adapter =
            CoursePlayerCommentRepliesScreenAdapter(this, iwRecyclerItems as ArrayList<IWRecyclerItem>)
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
        crs!!.attachAdapter(adapter)
        fetchNextPage()
    }

    private fun readIntent() {
        // Missing integer extras fall back to -1.
        itemID = intent.getIntExtra("itemID", -1)
        commentID = intent.getIntExtra(Comment.EXTRA_COMMENT_ID, -1)
        replyID = intent.getIntExtra(Comment.EXTRA_REPLY_ID, -1)
        val commentJson = intent.getStringExtra(Comment.EXTRA_COMMENT_JSON)
        // With no JSON extra, as in the push-notification launch, the comment stays null until
        // loadSingleComment fills it in.
        comment = Gson().fromJson(commentJson, Comment::class.java)
        if (intent.getBooleanExtra(EXTRA_OPEN_KEY_BOARD, false)) ForTrainerUtil.openKeyboard(this, itemNewCommentReply!!.editTextNewComment)
    }

    private fun loadSingleComment() {
        RetrofitHelper.getRetrofitService(this).fetchSingleComment(commentID).enqueue(object : Callback<Comment> {
            override fun onResponse(call: Call<Comment>, response: Response<Comment>) {
                if (response.isSuccessful) {
                    // The fetched comment replaces the intent one before the preview and list are
                    // built from it.
                    comment = response.body()
                    loadCommentPreview()
                    reloadAllReplies()
                } else ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItems, adapter)
            }

            override fun onFailure(call: Call<Comment>, t: Throwable) {
                ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItems, adapter)
            }
        })
    }

    fun uploadNewReply(reply: Comment) {
        // The footer goes into sending mode here. The callbacks then set it blank on success, or
        // to retry mode on any error or an empty body.
        itemNewCommentReply!!.setSendingMode()
        // Posts under the parent comment's id; a null reply text is sent as an empty string.
        RetrofitHelper.getRetrofitService(this).uploadReply(itemID, comment!!.id, reply.content ?: "")
                .enqueue(object : Callback<Comment> {
                    override fun onResponse(call: Call<Comment>, response: Response<Comment>) {
                        if (response.isSuccessful) {
                            val reply = response.body()
                            if (reply != null) handleSuccessfulReplyPost(reply)
                            else itemNewCommentReply!!.setRetryMode()
                        } else itemNewCommentReply!!.setRetryMode()
                    }

                    override fun onFailure(call: Call<Comment>, t: Throwable) {
                        // A network failure switches the footer to retry mode, as does a
                        // non-successful HTTP response.
                        itemNewCommentReply!!.setRetryMode()
                        ForTrainerUtil.handleDefaultRetrofitError(baseContext, null, t.message)
                    }
                })
    }

    private fun handleSuccessfulReplyPost(published: Comment) {
        itemNewCommentReply!!.setBlankMode()
        // Every posted reply is recorded for the result, whether or not it is shown.
        newlySubmittedReplies!!.add(published)
        // The reply is added to the list only when every page is loaded, so it lands after all
        // earlier replies. Otherwise a toast confirms the post.
        if (areAllPagesLoaded) {
            iwRecyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.COMMENT_REPLY, published))
            adapter!!.notifyItemInserted(iwRecyclerItems!!.size - 1)
            (crs!!.recyclerView!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(iwRecyclerItems!!.size - 1, 0)
        } else Toast.makeText(this, "Reply posted successfully.", Toast.LENGTH_SHORT).show()
    }

    fun openKeyBoard() = ForTrainerUtil.openKeyboard(this, itemNewCommentReply!!.editTextNewComment)

    fun onListEndReached() = fetchNextPage()

    private fun fetchNextPage() {
        // Returns at once while a request is in flight or after the last page.
        if (lockOnLoad || areAllPagesLoaded) return
        // Example: with pageLoaded = 2, page 3 is requested.
        val pageToLoad = pageLoaded + 1
        var resultList: List<IWRecyclerItem>? = null
        // When offline, the loading row is swapped for a CARD_ACK card with the connection error
        // message. lockOnLoad is set only in the online branch.
        if (!ForTrainerUtil.isDataAdapterOn(baseContext, null)) {
            ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItems, adapter)
            try {
                iwRecyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.CARD_ACK,
                        getString(R.string.error_connection_unavailable)))
                adapter!!.notifyItemInserted(iwRecyclerItems!!.size - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else lockOnLoad = true
        try {
            RetrofitHelper.getRetrofitService(this).fetchCommentRepliesAsync(comment!!.id, pageToLoad, PER_PAGE).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val responseObj = response.body()
                        var total = responseObj!!["total_comments"].asInt
                        // If the body has no "comments" array, resultList stays null and the retry
                        // screen is shown.
                        if (responseObj.has("comments")) {
                            val asJsonArray = responseObj.getAsJsonArray("comments")
                            val comments: MutableList<Comment> = ArrayList()
                            for (i in 0 until asJsonArray.size()) {
                                val jsonObject = asJsonArray[i].asJsonObject
                                val item: Comment = Gson().fromJson(jsonObject, Comment::class.java)
                                comments.add(item)
                            }
                            total = iwRecyclerItems!!.size
                            resultList = getIWItemListForComments(comments)
                        }
                        if (resultList != null) {
                            // On the first page with results, the first CARD_ACK card, such as an
                            // earlier offline notice, is removed before replies are appended.
                            if (pageLoaded == 0 && iwRecyclerItems != null && resultList!!.isNotEmpty()) for (i in iwRecyclerItems!!.indices) {
                                val item = iwRecyclerItems!![i]
                                if (item.itemType === IWRecyclerItem.ItemType.CARD_ACK) {
                                    iwRecyclerItems!!.removeAt(i)
                                    adapter!!.notifyItemRemoved(i)
                                    break
                                }
                            }
                            // The loading row is removed first, so the new replies follow the
                            // previous ones directly.
                            ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItems, adapter)
                            iwRecyclerItems!!.addAll(resultList!!)
                            // Example: if only the comment row is left (size 1) and 10 replies
                            // arrive, the size becomes 11 and the range inserted is positions 1 to
                            // 10.
                            adapter!!.notifyItemRangeInserted(iwRecyclerItems!!.size - resultList!!.size, resultList!!.size)
                            lockOnLoad = false
                            // A full page means more may follow, so the page count rises and a
                            // loading row is added back. Any shorter page, including an empty one,
                            // ends paging. With exactly 20 replies, pages 1 and 2 are full and
                            // page 3 comes back empty, which then sets areAllPagesLoaded.
                            if (resultList!!.size == PER_PAGE) {
                                pageLoaded++
                                ForTrainerUtil.addLoadingMoreAtEnd(iwRecyclerItems, adapter, false)
                            } else areAllPagesLoaded = true
                        } else crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    } else {
                        // Unlocking lets the retry button or a later end-of-list call request
                        // again.
                        lockOnLoad = false
                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    lockOnLoad = false
                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    Toast.makeText(this@CoursePlayerCommentRepliesScreenActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Throwable) {
            e.stackTrace
        }
    }

    /**
     * Wraps each reply as a COMMENT_REPLY row, keeping the server's order.
     */
    internal fun getIWItemListForComments(replies: List<Comment>): List<IWRecyclerItem> {
        val list: MutableList<IWRecyclerItem> = ArrayList()
        for (i in replies.indices) {
            val reply = replies[i]
            list.add(IWRecyclerItem(IWRecyclerItem.ItemType.COMMENT_REPLY, reply))
        }
        return list
    }

    private val recyclerScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // If position 0 (the comment row) is on screen the preview slides out; otherwise
                // it slides in. The helpers repeat the visibility and in-progress checks.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    if (binding.linearCommentpreview.visibility == View.VISIBLE) hidePreviewAnimate()
                } else showPreviewAnimate()
            }
        }

    private fun hidePreviewAnimate() {
        if (binding.linearCommentpreview.visibility == View.VISIBLE && !hideAnimInProgress) binding.linearCommentpreview.startAnimation(previewHideAnimation)
    }

    private fun showPreviewAnimate() {
        if (binding.linearCommentpreview.visibility != View.VISIBLE && !showAnimInProgress) binding.linearCommentpreview.startAnimation(previewShowAnimation)
    }

    fun onCommentUpvoted() {
        upvotedCommentFromThisScreen = true
    }

    fun onReplyUpvoteClicked(reply: Comment) {
        // Upvote clicks are only recorded here; the list is sent back in onBackPressed.
        upVotedReplyIDs!!.add(reply.id)
    }

    companion object {
        /**
         * The page size, which also serves as the full-page test that decides whether another page
         * is requested.
         */
        private const val PER_PAGE = 10
        var EXTRA_OPEN_KEY_BOARD = "openKeyboard"
        @JvmField
        var EXTRA_COMMENT_ID = "commentID"
        @JvmField
        var EXTRA_UPVOTED_REPLIES_ID = "upVotedReplyIDs"
        @JvmField
        var EXTRA_COMMENT_UPVOTED = "commentUpvote"
        @JvmField
        var EXTRA_SUBMITTED_REPLIES = "submittedReplied"
        /**
         * The result code onBackPressed sets whenever the comment was loaded.
         */
        const val RESULT_UPDATE_REQUIRE_UPDATE = 2

        @JvmStatic
        fun launchAllRepliesScreenForPushNotification(itemFragment: Fragment,
                                                       item: Item,
                                                       commentID: Int, replyID: Int,
                                                       openKeyBoardByDefault: Boolean,
                                                       requestCode: Int) {
            val intent = Intent(itemFragment.context, CoursePlayerCommentRepliesScreenActivity::class.java)
            Log.d("TAG", "id: " + item.id)
            intent.putExtra("itemID", item.id)
            intent.putExtra(EXTRA_OPEN_KEY_BOARD, openKeyBoardByDefault)
            intent.putExtra(Comment.EXTRA_COMMENT_ID, commentID)
            intent.putExtra(Comment.EXTRA_REPLY_ID, replyID)
            itemFragment.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun launchAllRepliesScreen(itemFragment: Fragment, itemID: Int, comment: Comment?, openKeyBoardByDefault: Boolean, requestCode: Int) {
            val intent = Intent(itemFragment.context, CoursePlayerCommentRepliesScreenActivity::class.java)
            intent.putExtra("itemID", itemID)
            intent.putExtra(EXTRA_OPEN_KEY_BOARD, openKeyBoardByDefault)
            intent.putExtra(Comment.EXTRA_COMMENT_JSON, Gson().toJson(comment))
            itemFragment.startActivityForResult(intent, requestCode)
        }
    }
}
