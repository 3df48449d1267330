/*
 * Shows one comment with its replies, loads the replies page by page from the server into the item
 * list held by CommonRecyclerScreen, and lets the user post new replies. onCreate binds the views
 * and then reads the launching intent, which starts the first load. It then resets the reporting
 * lists, prepares the preview animations and wires the back arrow. The parent comment is added to
 * the list before the first page of replies, and pages are appended as each response arrives.
 * Replies posted here are collected and, on back, returned to the caller as JSON together with the
 * comment id and the launch index.
 */
package `in`.nortafen.android.screens.post_comment_reply_screen

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.post_comment_screen.PostCommentScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen
import `in`.nortafen.android.views.ItemNewCommentReply

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The adapter's page-end callback is wired here, but further pages are requested by loadPage from
 * its own response handler, not by scroll events.
 */
class AllPostCommentReplyScreenActivity : AppCompatActivity(),
    AllPostCommentRepliesScreenAdapter.OnPageEndReachedListener {

    companion object {

        /**
         * Result code that onBackPressed always passes to setResult, whatever happened on this
         * screen.
         */
        const val RESULT_UPDATE_REQUIRE_UPDATE = 2

        /**
         * Result extra key carrying the parent comment id.
         */
        var EXTRA_COMMENT_ID = "commentID"

        /**
         * Result extra key for the JSON array of replies posted on this screen.
         */
        var EXTRA_SUBMITTED_REPLIES = "submittedReplied"

        /**
         * Launch extra key; when true, readIntent opens the keyboard on the reply field.
         */
        var EXTRA_OPEN_KEY_BOARD = "openKeyboard"

        /**
         * Result extra key that echoes back the index received at launch under "viewHolderIndex".
         */
        const val UPDATE_INDEX = "updateIndex"

        /**
         * Serialises the comment with Gson, where a null comment becomes the JSON null literal,
         * and starts this screen for a result with requestCode. The "POST" and "viewHolderIndex"
         * literals must match the ones read back in readIntent.
         */
        @JvmStatic
        fun launchAllPostRepliesScreen(
            postCommentScreenActivity: PostCommentScreenActivity,
            postId: Int,
            comment: Comment?,
            updateIndex: Int,
            openKeyBoardByDefault: Boolean,
            requestCode: Int
        ) {
            val intent = Intent(postCommentScreenActivity, AllPostCommentReplyScreenActivity::class.java)
            intent.putExtra("POST", postId)
            intent.putExtra(EXTRA_OPEN_KEY_BOARD, openKeyBoardByDefault)
            intent.putExtra(Comment.EXTRA_COMMENT_JSON, Gson().toJson(comment))
            intent.putExtra("viewHolderIndex", updateIndex)
            postCommentScreenActivity.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Created in fetchData, so it is null until readIntent has run.
     */
    var crs: CommonRecyclerScreen? = null

    /**
     * Built over crs's item list, so items added to that list appear once the adapter is notified.
     */
    var allPostCommentRepliesScreenAdapter: AllPostCommentRepliesScreenAdapter? = null

    /**
     * Decoded from the launch intent. Paging, replying and the back result all dereference it with
     * !!, so they require the comment extra to be present.
     */
    private var fetchedComment: Comment? = null

    /**
     * Index received at launch and returned unchanged in the result.
     */
    private var fetchedPostIndex: Int = 0

    /**
     * Post submitted replies will be stored in this array in order to
     * send them as result to previous activity.
     */
    private var newlySubmittedReplies: MutableList<Comment>? = null

    private var contentAllReplies: RelativeLayout? = null

    private var postID: Int = 0

    private var relativePic: RelativeLayout? = null

    private var textViewComment: TextView? = null

    private var textViewName: TextView? = null

    var relativeHolder: RelativeLayout? = null

    var imageViewGtColorBg: ImageView? = null

    var linearCommentPreview: LinearLayout? = null

    var toolbar: LinearLayout? = null

    private var imageViewUp: ImageView? = null

    private var textViewGtInitials: ImageView? = null

    // animation part
    private var previewShowAnimation: Animation? = null

    private var previewHideAnimation: Animation? = null

    /**
     * Set from the show animation's start callback until its end callback, acting as a lock that
     * other code can check.
     */
    var showAnimInProgress: Boolean = false

    var hideAnimInProgress: Boolean = false

    private var upVotedCommentFromThisScreen: Boolean = false

    private var upVotedReplyIDs: MutableList<Int>? = null

    /**
     * Footer widget holding the reply text field; it is switched between sending, retry and blank
     * modes around each reply upload.
     */
    private var itemNewCommentReply: ItemNewCommentReply? = null

    private var relativeFooter: RelativeLayout? = null

    // set to true when all pages are loaded; newly posted replies
    // are then appended to the list
    var areAllPagesLoaded: Boolean = false

    /**
     * Holds only the most recently loaded page and is replaced on each response; its size decides
     * whether another page is requested.
     */
    var comments: List<Comment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.all_post_comment_reply_screen_activity)

        bindViews()
        readIntent()
        setupReportingData()
        setupAnimations()
        setClickListener()
    }

    /**
     * ItemNewCommentReply is built on the footer view found just before it, so the footer lookup
     * must come first.
     */
    private fun bindViews() {
        relativeFooter = findViewById(R.id.relative_footer)
        itemNewCommentReply = ItemNewCommentReply(this, relativeFooter as View)
        contentAllReplies = findViewById(R.id.content_all_replies)
        relativeHolder = findViewById(R.id.relativeHolder)
        linearCommentPreview = findViewById(R.id.linear_commentpreview)
        relativePic = findViewById(R.id.relative_pic)
        imageViewGtColorBg = findViewById(R.id.imageView_gt_color_bg)
        textViewGtInitials = findViewById(R.id.textView_gt_initials)
        textViewComment = findViewById(R.id.textView_comment)
        textViewName = findViewById(R.id.textView_name)
        toolbar = findViewById(R.id.toolbar)
        imageViewUp = findViewById(R.id.imageview_up)
    }

    /**
     * Gives each screen instance empty reporting lists. newlySubmittedReplies must be non-null
     * before any reply succeeds, because handleSuccessfulCommentPost adds to it with !!.
     */
    private fun setupReportingData() {
        //  transferring reporting variables
        upVotedCommentFromThisScreen = false
        upVotedReplyIDs = arrayListOf()
        newlySubmittedReplies = arrayListOf()
    }

    /**
     * Reads all intent data present in this activity.
     */
    private fun readIntent() {
        // Uses itemNewCommentReply, which bindViews has already created.
        if(intent.getBooleanExtra(EXTRA_OPEN_KEY_BOARD, false))
            ForTrainerUtil.openKeyboard(this, itemNewCommentReply!!.editTextNewComment)

        // -1 when the extra is absent.
        postID = intent.getIntExtra("POST", -1)
        fetchedComment = Gson().fromJson(intent.getStringExtra(Comment.EXTRA_COMMENT_JSON), Comment::class.java)
        fetchedPostIndex = intent.getIntExtra("viewHolderIndex", 0)
        // Starts the first load, so setupReportingData and setupAnimations run after the request
        // is queued; Retrofit delivers the response later on the main thread.
        fetchData()
    }

    private fun setClickListener() {
        // Routes through onBackPressed so the result extras are still set.
        imageViewUp!!.setOnClickListener { onBackPressed() }
    }

    /**
     * Posts the reply text for the parent comment, and newComment.content must be non-null. The
     * footer stays in sending mode until the response, then switches to retry mode on an HTTP
     * error or a network failure.
     */
    fun uploadNewReply(newComment: Comment) {
        itemNewCommentReply!!.setSendingMode()
        RetrofitHelper.getRetrofitService(this).uploadPostReply(postID, fetchedComment!!.id, newComment.content!!)
            .enqueue(object : Callback<Comment> {
                override fun onResponse(call: Call<Comment>, response: Response<Comment>) {
                    if (response.isSuccessful) {
                        val comment = response.body()
                        // Set before the handler runs, so handleSuccessfulCommentPost takes its
                        // append branch and the reply is shown as the last row.
                        areAllPagesLoaded = true
                        if(comment != null)
                            handleSuccessfulCommentPost(comment)
                    } else {
                        itemNewCommentReply!!.setRetryMode()
                        Toast.makeText(this@AllPostCommentReplyScreenActivity, getString(R.string.error_call_fail),
                            Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<Comment>, t: Throwable) {
                    itemNewCommentReply!!.setRetryMode()
                    ForTrainerUtil.handleDefaultRetrofitError(baseContext, null, t.message)
                }
            })
    }

    fun openKeyBoard() {
        ForTrainerUtil.openKeyboard(this, itemNewCommentReply!!.editTextNewComment)
    }

    /**
     * Clears the footer and records the reply for the result. It then either appends the reply as
     * a new last row and scrolls to it, or only shows a toast, because appending then would put
     * the reply before replies from pages not yet loaded.
     */
    private fun handleSuccessfulCommentPost(published: Comment) {
        itemNewCommentReply!!.setBlankMode()
        newlySubmittedReplies!!.add(published)
        if (areAllPagesLoaded) {
            crs!!.iwRecyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.COMMENT_REPLY, published))
            // Notifies with the new last index; for example, with the parent comment plus 5
            // replies the new row is index 6, and the scroll puts it at the top of the viewport
            // with offset 0.
            allPostCommentRepliesScreenAdapter!!.notifyItemInserted(crs!!.iwRecyclerItems!!.size - 1)
            (crs!!.recyclerView!!.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(crs!!.iwRecyclerItems!!.size - 1, 0)
        } else {
            Toast.makeText(this, "Reply posted successfully.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Disables the reply field before leaving, then returns through onBackPressed so the
        // result is still set.
        if (item.itemId == R.id.home) {
            itemNewCommentReply!!.editTextNewComment!!.isEnabled = false
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupAnimations() {
        // SLIDE FROM TOP
        previewShowAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top)
        previewShowAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Made visible at start so the slide-in can be seen.
                linearCommentPreview!!.setVisibility(View.VISIBLE)
                showAnimInProgress = true
            }

            override fun onAnimationEnd(animation: Animation) {
                // release the lock
                showAnimInProgress = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // SLIDE TO TOP
        previewHideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
        previewHideAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                hideAnimInProgress = true
            }

            override fun onAnimationEnd(animation: Animation) {
                // Hidden only at the end so the slide-out plays in full.
                linearCommentPreview!!.setVisibility(View.GONE)
                hideAnimInProgress = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Creates the helper and adapter, adds the parent comment as an item, then requests the first
     * page. It is also the retry action, so a retry runs all of these steps again.
     */
    private fun fetchData() {
        crs = CommonRecyclerScreen.setupWithActivity(this)
        allPostCommentRepliesScreenAdapter = AllPostCommentRepliesScreenAdapter(
            this,
            this@AllPostCommentReplyScreenActivity,
            this@AllPostCommentReplyScreenActivity,
            crs!!.iwRecyclerItems!!
        )
        crs!!.attachAdapter(allPostCommentRepliesScreenAdapter)
        crs!!.setRetryClickListener { fetchData() }

        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        crs!!.iwRecyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.COMMENT, fetchedComment))
        loadPage()
    }

    private fun loadPage() {

        // When the data connection check fails, no request is made and the retry screen is shown.
        if (ForTrainerUtil.isDataAdapterOn(this, null)) {

            // Locks the list while a page request is in flight; each error path below releases the
            // lock.
            crs!!.lockOnLoad()

            RetrofitHelper.getRetrofitService(this)
                .fetchPostCommentRepliesAsync(fetchedComment!!.id, crs!!.loadedPagesCount + 1, CommonRecyclerScreen.Companion.PER_PAGE)!!
                .enqueue(object : Callback<JsonObject> {

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (response.isSuccessful) {
                            val responseBody: JsonObject? = response.body()
                            if (responseBody != null) {
                                // A zero total means there are no replies, so only the parent
                                // comment is listed.
                                if (responseBody.get("total_comments").asInt != 0) {
                                    val json: JsonArray = responseBody.getAsJsonArray("comments")
                                    comments = Gson().fromJson(json, object : TypeToken<List<Comment>>() {}.type)
                                    crs!!.iwRecyclerItems!!.addAll(IWRecyclerItem.generate(IWRecyclerItem.ItemType.COMMENT_REPLY, comments))
                                    allPostCommentRepliesScreenAdapter!!.notifyDataSetChanged()
                                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
                                    crs!!.increaseLoadedPageValue()

                                    // Stops when the page came back empty or its size equals
                                    // crs.totalEntries, and otherwise requests the next page at
                                    // once, chaining through every page. For example, a page of 10
                                    // with totalEntries 10 stops, while 10 with 25 requests the
                                    // next page.
                                    if (comments.size == 0 || comments.size == crs!!.totalEntries) {
                                        // all entries loaded successfully
                                        areAllPagesLoaded = true
                                    } else
                                        loadPage()
                                } else {
                                    // No replies exist, so the list is refreshed with just the
                                    // parent comment and marked done.
                                    allPostCommentRepliesScreenAdapter!!.notifyDataSetChanged()
                                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
                                }
                            } else {
                                // A successful response with no body is treated like an HTTP
                                // error: unlock, toast, then show retry.
                                crs!!.releaseLoadLock()
                                Toast.makeText(this@AllPostCommentReplyScreenActivity, getString(R.string.error_call_fail),
                                    Toast.LENGTH_SHORT).show()
                                crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                            }
                        } else {
                            crs!!.releaseLoadLock()
                            Toast.makeText(this@AllPostCommentReplyScreenActivity, getString(R.string.error_call_fail),
                                Toast.LENGTH_SHORT).show()
                            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                        }
                    }

                    // Network or parsing failure: show a toast, release the lock and offer retry.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Toast.makeText(
                            this@AllPostCommentReplyScreenActivity,
                            getString(R.string.error_load_orders),
                            Toast.LENGTH_SHORT
                        ).show()
                        crs!!.releaseLoadLock()

                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    }
                })
        } else {
            crs!!.releaseLoadLock()
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
        }
    }

    /**
     * Does not call super. It finishes after setting RESULT_UPDATE_REQUIRE_UPDATE with the comment
     * id, the launch index and the posted replies as a JSON array, which is "[]" when none were
     * posted.
     */
    override fun onBackPressed() {
        //  transferring reporting variables
        val intent = Intent()
        intent.putExtra(EXTRA_COMMENT_ID, fetchedComment!!.id)
        intent.putExtra(UPDATE_INDEX, fetchedPostIndex)
        intent.putExtra(
            EXTRA_SUBMITTED_REPLIES,
            Gson().toJson(newlySubmittedReplies)
        )

        setResult(RESULT_UPDATE_REQUIRE_UPDATE, intent)
        finish()
    }

    /**
     * Has no body, since further pages come from loadPage chaining its own requests.
     */
    override fun onPageEndReached() {
    }
}
