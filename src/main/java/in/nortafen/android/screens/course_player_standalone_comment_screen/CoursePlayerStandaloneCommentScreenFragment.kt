/*
 * Shows the comment thread for one image in a course item's gallery and lets the user add comments
 * and open reply threads. onViewCreated reads the course, section, item and sub-item positions
 * from the host activity's intent and resolves the item through ActiveCourseManager. It then
 * builds an adapter over a list that it shares with a CommentLoader, which fills that list. New
 * comments from DialogComposeNewComment come in through onNewCommentPosted, and changes made in
 * the replies screen come back through onActivityResult; both are passed to the loader.
 * Separately, the current user's profile thumbnail is fetched and drawn as a circle into the
 * header image.
 */
package `in`.nortafen.android.screens.course_player_standalone_comment_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.User
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_comment_replies_screen.CoursePlayerCommentRepliesScreenActivity
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.CommentLoader
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.AddCommentViewHolder
import `in`.nortafen.android.views.CommonRecyclerScreen
import `in`.nortafen.android.views.DialogComposeNewComment

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoursePlayerStandaloneCommentScreenFragment : Fragment(),
    CoursePlayerStandaloneCommentScreenAdapter.OnListEndReachedListener {

    var mContext: Context? = null
    /**
     * Null until readIntent runs in onViewCreated; every later use dereferences it with !!, so it
     * must be set by then.
     */
    var item: Item? = null
    var activeCourseIndex = 0
    /**
     * Index into the item's gallery childImages; it stays -1 when the intent lacks the extra.
     */
    var subItemPosition = 0
    var sectionPosition = 0
    private var itemPosition = 0
    private var imageViewUp: ImageView? = null
    var recyclerView: RecyclerView? = null
    var crs: CommonRecyclerScreen? = null
    /**
     * The same list instance is given to both the adapter and the CommentLoader, so rows the
     * loader adds are the rows the adapter draws.
     */
    private var recyclerItemList: MutableList<IWRecyclerItem>? = null
    var adapter: CoursePlayerStandaloneCommentScreenAdapter? = null
    var commentLoader: CommentLoader? = null
    private var imageviewRetrybutton: ImageView? = null
    var progressBar: ProgressBar? = null
    private var relativePic: RelativeLayout? = null
    var imageViewGtColorBg: ImageView? = null
    private var imageViewGtInitials: ImageView? = null
    private var addCommentViewHolder: AddCommentViewHolder? = null

    /**
     * Must run before setClickListener and getProfile, which use imageViewUp and
     * imageViewGtColorBg without null checks.
     */
    private fun bindViews(fragmentView: View) {
        imageViewUp = fragmentView.findViewById(R.id.imageview_up) as ImageView
        recyclerView = fragmentView.findViewById(R.id.recyclerView) as RecyclerView
        imageviewRetrybutton = fragmentView.findViewById(R.id.imageview_retry) as ImageView
        progressBar = fragmentView.findViewById(R.id.progressbar_loading) as ProgressBar
        relativePic = fragmentView.findViewById(R.id.relative_pic) as RelativeLayout
        imageViewGtColorBg =
            fragmentView.findViewById(R.id.imageView_gt_color_bg) as ImageView
        imageViewGtInitials =
            fragmentView.findViewById(R.id.imageView_gt_initials) as ImageView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its fields across configuration changes, but onCreateView and
        // onViewCreated still run again, so the list, adapter and loader are rebuilt and fetching
        // restarts.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView =
            inflater.inflate(R.layout.course_player_standalone_comment_screen_fragment, container, false)
        bindViews(fragmentView)
        crs = CommonRecyclerScreen(context, fragmentView)
        addCommentViewHolder = AddCommentViewHolder(fragmentView)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because the loader and the comment-count check below need item and
        // subItemPosition.
        readIntent()
        setClickListener()
        getProfile()
        recyclerItemList = ArrayList()
        adapter = CoursePlayerStandaloneCommentScreenAdapter(
            context!!,
            this,
            recyclerItemList
        )
        recyclerView!!.setAdapter(adapter)
        commentLoader =
            CommentLoader(
                context!!,
                item!!,
                subItemPosition,
                adapter!!,
                recyclerItemList,
                this,
                activeCourseIndex,
                recyclerView
            )
        // Starts only after the adapter is attached to the RecyclerView, so fetched rows have a
        // view to appear in.
        commentLoader!!.startFetching()
        addCommentViewHolder!!.bindItem(context, this)
        val childImages = item!!.itemImageGallery!!.childImages!!
        // An image with no comments opens the compose dialog at once; for example, commentsCount 0
        // shows the dialog as soon as the screen appears.
        if (childImages[subItemPosition].commentsCount == 0) {
            onAddCommentButtonClicked()
        }
    }

    private fun setClickListener() {
        imageViewUp!!.setOnClickListener { activity!!.onBackPressed() }
    }

    private fun getProfile() {
        // Requires a signed-in user; User.current must return non-null here.
        val id = User.current(context)!!.id
        RetrofitHelper.getRetrofitService(context).getUserDetails(id)
            .enqueue(object : Callback<User?> {
                override fun onResponse(call: Call<User?>, response: Response<User?>) {
                    if (response.isSuccessful) {
                        val user = response.body()
                        // The header image changes only on a successful response that carries a
                        // thumbnail URL; any other outcome leaves it as it is and shows no
                        // message.
                        if (user != null && user.profileImageThumbUrl != null) {
                            Picasso.get().load(user.profileImageThumbUrl)
                                .transform(CircleTransform())
                                .into(imageViewGtColorBg)
                        }
                    }
                }

                override fun onFailure(call: Call<User?>, t: Throwable) {
                    // The callback can arrive after the fragment is detached, when context is
                    // null; in that case no toast is shown.
                    val ctx = context ?: return
                    Toast.makeText(ctx, R.string.error_connection_undefined, Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    fun onAddCommentButtonClicked() {
        val dialogComposeNewComment =
            DialogComposeNewComment()
        dialogComposeNewComment.standAloneFragment = this
        // The cast requires the host context to be an AppCompatActivity.
        dialogComposeNewComment.show(
            (context as AppCompatActivity?)!!.getSupportFragmentManager(),
            "Compose comment"
        )
    }

    fun onNewCommentPosted(submittedComment: Comment?) {
        // Raises the item-level count by one, for example 4 to 5, before the loader merges the new
        // comment into the list.
        item!!.commentsCount = item!!.commentsCount + 1
        if (commentLoader != null) {
            // If a loader exists, the submitted comment must be non-null.
            commentLoader!!.considerSubmittedComment(submittedComment!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only results for requests started with REQUIRE_UPDATE and returning result code
        // 2; all other results are ignored.
        if (requestCode == REQUIRE_UPDATE && resultCode == 2) {
            val isCommentUpvoted = data!!.getBooleanExtra(
                CoursePlayerCommentRepliesScreenActivity.EXTRA_COMMENT_UPVOTED,
                false
            )
            val upvotedRepliesIds = data.getStringExtra(
                CoursePlayerCommentRepliesScreenActivity.EXTRA_UPVOTED_REPLIES_ID
            )
            val clickedCommentId = data.getIntExtra(
                CoursePlayerCommentRepliesScreenActivity.EXTRA_COMMENT_ID, 0
            )
            val stringSubmittedReplies = data.getStringExtra(
                CoursePlayerCommentRepliesScreenActivity.EXTRA_SUBMITTED_REPLIES
            )
            // The upvoted reply IDs and the posted replies arrive as JSON strings and are parsed
            // with Gson; for example, "[3,7]" becomes a list holding 3 and 7.
            val upvotedReplyIDs = Gson()
                .fromJson<ArrayList<Int>>(
                    upvotedRepliesIds,
                    object : TypeToken<ArrayList<Int?>?>() {}.type
                )
            val postedReplies = Gson()
                .fromJson<ArrayList<Comment>>(
                    stringSubmittedReplies,
                    object : TypeToken<ArrayList<Comment?>?>() {}.type
                )
            // The loader is called only when something changed; an unupvoted comment with two
            // empty lists skips the update.
            if (isCommentUpvoted || !upvotedReplyIDs.isEmpty() || !postedReplies.isEmpty()) {
                // Any exception from the loader is printed and not rethrown, so a failed merge
                // leaves the list as it was.
                try {
                    commentLoader!!.onCommentUpdated(
                        clickedCommentId,
                        isCommentUpvoted,
                        upvotedReplyIDs,
                        postedReplies
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Passes REQUIRE_UPDATE as the request code so the replies screen's result comes back to
     * onActivityResult above; openKeyboard is forwarded to the launched screen unchanged.
     */
    fun onViewAllReviewsClicked(comment: Comment?, openKeyboard: Boolean) {
        CoursePlayerCommentRepliesScreenActivity.launchAllRepliesScreen(
            this,
            item!!.id,
            comment,
            openKeyboard,
            REQUIRE_UPDATE
        )
    }

    private fun readIntent() {
        // Each position extra falls back to -1 when the intent does not carry it.
        activeCourseIndex = activity!!.intent.getIntExtra(Course.ARG_ACTIVE_COURSE_INDEX, -1)
        sectionPosition = activity!!.intent.getIntExtra(Course.ARG_SECTION_POSITION, -1)
        itemPosition = activity!!.intent.getIntExtra(Course.ARG_ITEM_POSITION, -1)
        subItemPosition = activity!!.intent.getIntExtra(Course.ARG_SUB_ITEM_POSITION, -1)
        // Requires a course at activeCourseIndex, and requires that section and item positions are
        // in range; otherwise the !! or the list index throws.
        item = ActiveCourseManager.getCourse(activeCourseIndex)!!.sections!![sectionPosition].items!![itemPosition]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Implements the adapter's listener interface but does nothing here.
     */
    override fun onListEndReached() {}

    companion object {
        /**
         * The same request code is used when launching replies and when checking the result.
         */
        private const val REQUIRE_UPDATE = 1
    }
}
