/*
 * Base fragment for one course-player item page. onCreate reads course, section and item indices
 * from the arguments and resolves the item and the player holder through ActiveCourseManager. On
 * resume, when the page's section is the one in front, it registers itself as the section page's
 * current item, marks first-visit completion, reports the item to the server and opens any pending
 * notification comment. The navigation bars built in onViewCreated route taps back to
 * onNavActionClicked. Screens launched for a result come back through onActivityResult, which
 * either refreshes comments via commentLoader or scrolls the player. Most methods force-unwrap
 * item, so onCreate must have run with arguments first.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.User
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_content_item_live_video_player_screen.CoursePlayerLiveVideoPlayerScreenActivity
import `in`.nortafen.android.screens.course_player_content_item_quiz_v2_screen.CoursePlayerQuizV2ScreenActivity
import `in`.nortafen.android.screens.course_player_content_item_vimeo_video_player_screen.CoursePlayerVimeoVideoPlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenContentAdapter
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenFragment
import `in`.nortafen.android.screens.course_player_screen.content.CoursePlayerScreenContentItemsFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_comment_replies_screen.CoursePlayerCommentRepliesScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_item_full_screen_image_screen.CoursePlayerItemFullScreenImageScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.image_gallery.CoursePlayerScreenContentItemImageGalleryFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.pdf.CoursePlayerScreenContentItemPdfFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.question.CoursePlayerScreenContentItemQuestionFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.quiz.CoursePlayerScreenContentItemQuizFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.vdo_cipher_private_video.CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment
import `in`.nortafen.android.screens.course_player_jalvetor_live_screen.CoursePlayerJalvetorLiveScreenActivity
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.ActivityTracker
import `in`.nortafen.android.utilities.CommentLoader
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.ItemPDFViewHolder
import `in`.nortafen.android.views.CPNavigationBar
import `in`.nortafen.android.views.CPNavigationBarForQuestionAndQuiz
import `in`.nortafen.android.views.CPNavigationBarForQuestionAndQuiz.ActionState
import `in`.nortafen.android.views.DialogComposeNewComment
import `in`.nortafen.android.views.DialogItemOption

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class CoursePlayerScreenContentItemBaseFragment : Fragment() {

    companion object {
        /**
         * Scroll results come back under request code 1. joinLiveVideo, startButtonClicked and
         * joinLiveVideoForJalvetorLiveSDK also use 1, so their results go to the REQUEST_SCROLL
         * branch of onActivityResult.
         */
        var REQUEST_SCROLL: Int = 1
        /**
         * Compared against resultCode, not requestCode. The launched screen must also set the
         * matching boolean extra to true, or nothing scrolls.
         */
        const val RESULT_SCROLL_TO_NEXT: Int = 1
        const val RESULT_SCROLL_TO_BACK: Int = 3
        /**
         * Both scroll extras are read with a default of false, so a missing extra means no scroll.
         */
        var EXTRA_SCROLL_TO_NEXT: String = "scrollToNext"
        var EXTRA_SCROLL_TO_BACK: String = "scrollToBack"

        //Request codes for comment
        const val REQUEST_REQUIRE_UPDATE = 2

        /**
         * Argument keys read in onCreate with getInt, so a missing key yields index 0.
         */
        const val ARG_COURSE_ACTIVE_INDEX = "activeCourseIndex"
        const val ARG_SECTION_POSITION = "sectionIndexPosition"
        const val ARG_ITEM_POSITION = "itemIndexPosition"
    }

    /**
     * The three indices are written only in onCreate and stay 0 when the fragment has no
     * arguments.
     */
    var activeCourseIndex: Int = 0
        protected set
    var sectionIndexPosition: Int = 0
        protected set
    var itemIndexPosition: Int = 0
        protected set

    /**
     * Resolved in onCreate as course.sections[sectionIndexPosition].items[itemIndexPosition]; it
     * stays null without arguments.
     */
    var item: Item? = null



    var adapter: ItemRecyclerAdapter? = null
    var recyclerItems: MutableList<IWRecyclerItem>? = null
    /**
     * Taken from the course's attachedCoursePlayerScreenFragment;
     * setAsCurrentFragmentInLPSectionPlayer casts it back to CoursePlayerScreenFragment.
     */
    protected var coursePlayerScreenContentHolder: CoursePlayerScreenContentAdapter.CPPagerHolder? = null
    protected var iwNewCommentItem: IWRecyclerItem? = null

    /**
     * When null, onNewCommentPosted does nothing, and the reply-update path in onActivityResult
     * fails inside its try block.
     */
    var commentLoader: CommentLoader? = null

    /**
     * Both bars are built in onViewCreated with this fragment as their owner, so they stay null
     * until the view exists.
     */
    var cpNavigationBar: CPNavigationBar? = null
    var cpNavigationBarForQuestionAndQuiz: CPNavigationBarForQuestionAndQuiz? = null
    var itemPDFViewHolder: ItemPDFViewHolder? = null


    /**
     * Filled from the getVideoInfo response in playVdoVideo(context) just before being handed to
     * the three-argument overload.
     */
    private var otp: String? = null
    private var playbackInfo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With retainInstance off, the fragment is rebuilt on configuration change, and onCreate
        // re-resolves everything from the arguments.
        retainInstance = false
        if (arguments != null) {
            activeCourseIndex = arguments!!.getInt(ARG_COURSE_ACTIVE_INDEX)
            sectionIndexPosition = arguments!!.getInt(ARG_SECTION_POSITION)
            itemIndexPosition = arguments!!.getInt(ARG_ITEM_POSITION)
            // getCourse must return a course here. Its attached player fragment must be a
            // CPPagerHolder or null, or the cast throws ClassCastException.
            coursePlayerScreenContentHolder = ActiveCourseManager.getCourse(activeCourseIndex)!!.attachedCoursePlayerScreenFragment as CoursePlayerScreenContentAdapter.CPPagerHolder?
            item = ActiveCourseManager.getCourse(activeCourseIndex)!!.sections!!.get(sectionIndexPosition).items!!.get(itemIndexPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cpNavigationBar =
            CPNavigationBar(
                context,
                this,
                view
            )
        cpNavigationBarForQuestionAndQuiz = CPNavigationBarForQuestionAndQuiz(context, this, view)

        // Completion is marked only when the pager reports this page as visible and its section is
        // the one currently shown.
        if (userVisibleHint) {
            if (isCurrentSectionItemsVisible())
                markAutoCompleteOnSwipeView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs before the visibility check, so whichever item fragment resumes last is the one
        // recorded as current.
        setAsCurrentFragmentInLPSectionPlayer()
        // Marking, reporting and the pending-comment check happen only for a page in the section
        // that is in front.
        if (isCurrentSectionItemsVisible() && item != null) {
            item!!.markAutoCompleteOnFirstVisit(context)
            reportCurrentItem(item!!)
            openTargetComment()
        }
    }

    /** The item in front becomes the course's current item, where the course page resumes. */
    private fun reportCurrentItem(item: Item) {
        // Quietly skips the report when the item has no parent section or the section has no
        // parent course.
        val section = item.parentSection ?: return
        val course = section.parentCourse ?: return
        RetrofitHelper.getRetrofitService(context).updateCurrentLPItemIdAsync(course.id, item.id, "dummy")
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // The local currentItemID and currentSectionID change only after a successful
                    // response, so a failed or rejected call leaves them as they were and is not
                    // surfaced.
                    if (!response.isSuccessful) return
                    course.currentItemID = item.id
                    course.currentSectionID = section.id
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
            })
    }

    /**
     * Returns true only when the player's current page is a CoursePlayerScreenContentItemsFragment
     * whose section id equals this item's parent section id. Any null along the chain throws
     * inside the try block and yields false.
     */
    private fun isCurrentSectionItemsVisible(): Boolean {
        /*If current pager is content, and current section is {hence self section}, then return true*/
        try {
            if (ActiveCourseManager.getCourse(activeCourseIndex)!!
                    .attachedCoursePlayerScreenFragment!!
                    .currentFragment is CoursePlayerScreenContentItemsFragment) {
                val sectionFragment = (ActiveCourseManager.getCourse(activeCourseIndex)!!
                        .attachedCoursePlayerScreenFragment!!
                        .currentFragment as CoursePlayerScreenContentItemsFragment?)!!
                return (sectionFragment.section!!.id == item!!.parentSection!!.id)
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * A null holder skips the write. If the player's current page is not a
     * CoursePlayerScreenContentItemsFragment, the cast throws, the exception is printed, and
     * nothing is recorded.
     */
    private fun setAsCurrentFragmentInLPSectionPlayer() {
        try {
            val coursePlayerScreenFragment = coursePlayerScreenContentHolder as CoursePlayerScreenFragment?
            if (coursePlayerScreenFragment != null) {
                (coursePlayerScreenFragment.currentFragment as CoursePlayerScreenContentItemsFragment).currentCoursePlayerItemScreenFragment =
                    this
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A player opened from a notification on a comment opens that comment (and reply) once the
     * comment's item shows; the target is used once.
     */
    private fun openTargetComment() {
        val player = ActiveCourseManager.getCourse(activeCourseIndex)?.attachedCoursePlayerScreenFragment ?: return
        // A targetCommentId of -1 means no pending target, and a target for another item is left
        // for that item's fragment.
        if (player.targetCommentId == -1 || player.targetItemId != item!!.id) return
        val commentId = player.targetCommentId
        val replyId = player.targetReplyId
        // The target is cleared before launching, so a later onResume, for example when the
        // replies screen closes, does not open it again.
        player.targetCommentId = -1
        player.targetReplyId = -1
        // The replies screen reports back under REQUEST_REQUIRE_UPDATE, so its changes reach the
        // comment-update branch of onActivityResult.
        CoursePlayerCommentRepliesScreenActivity.launchAllRepliesScreenForPushNotification(
            this, item!!, commentId, replyId, false, REQUEST_REQUIRE_UPDATE)
    }

    private fun openOptionDialog(context: Context?) {
        val dialogItemOption = DialogItemOption()
        dialogItemOption.setElements(this)
        // The host context must be an AppCompatActivity; otherwise the cast fails or the
        // force-unwrap throws on null.
        dialogItemOption.show((context as AppCompatActivity?)!!.getSupportFragmentManager(), "Options")
    }

    fun onOptionButtonClicked() {
        openOptionDialog(context)
    }

    fun shareItemLink() {
        // Requires a resolved item and an active course; both are force-unwrapped.
        val item: Item = item!!
        val title = item.title
        val course: Course? = ActiveCourseManager.getCourse(activeCourseIndex)
        val courseName = course!!.name
        // For example, title "Intro" in course "Basics" gives "Hey! Check this for Intro (Basics).
        // \n", and the shareable link is appended after the newline.
        val linkDescription = "Hey! Check this for $title ($courseName). \n"
        val videoLink = item.getShareableLink(context)
        val shareText = "$linkDescription$videoLink"
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, shareText)
        share.type = "text/plain"
        // The ACTION_SEND intent is started directly, without a chooser.
        startActivity(share)
    }

    fun reportItemIssue() {
        val course: Course? = ActiveCourseManager.getCourse(activeCourseIndex)

        // The body is built in order: content details (app, course, section, item), then user,
        // then device info, then a closing placeholder for the user's own text.
        var mailBody = "Hello team, consider issue / feedback regarding course item."
        //Course info.
        mailBody += "--Content details--"
        // trimIndent strips the common indent and drops the blank first and last lines of each raw
        // string, leaving only the "label: value" text to append.
        mailBody += """
            
            ApplicationID: ${getString(R.string.app_code)}
            """.trimIndent()
        mailBody += """
            
            Application: ${getString(R.string.app_name)}
            """.trimIndent()
        mailBody += """
            
            Course id: ${course!!.id}
            """.trimIndent()
        mailBody += """
            
            Course name: ${course.name}
            """.trimIndent()
        //section info
        mailBody += """

          Section id: ${item!!.parentSection!!.id}
          """.trimIndent()
        mailBody += """

          Section name: ${item!!.parentSection!!.title}
          """.trimIndent()
        //item info
        mailBody += """

          Item id: ${item!!.id}
          """.trimIndent()
        mailBody += """

          Item title: ${item!!.title}
          """.trimIndent()
        mailBody += """

          Item type: ${item!!.itemType}
          """.trimIndent()
        //User info
        mailBody += """

          UserID: ${User.current(context)!!.id}
          """.trimIndent()
        mailBody += """

          User's full name: ${User.current(context)!!.fullName}
          """.trimIndent()
        //Device info
        mailBody += "\n\n--Device info--"
        mailBody += """
            
            OS version: ${System.getProperty("os.version")}
            """.trimIndent()
        mailBody += """
            
            API level: ${Build.VERSION.SDK_INT}
            """.trimIndent()
        mailBody += """
            
            Brand: ${Build.BRAND}
            """.trimIndent()
        mailBody += """
            
            Device: ${Build.DEVICE}
            """.trimIndent()
        mailBody += """
            
            Model: ${Build.MODEL}
            """.trimIndent()
        mailBody += """
            
            Product: ${Build.PRODUCT}
            """.trimIndent()
        mailBody += """
            
            Display: ${Build.DISPLAY}
            """.trimIndent()
        //Info provided by user
        mailBody += "\n\n\n (Describe your issue / feedback here)"
        // The toast is shown before the mail handoff, while mailTo runs.
        Toast.makeText(context, "Loading...", Toast.LENGTH_SHORT).show()
        // Needs the fragment to be attached, because context is force-unwrapped.
        ForTrainerUtil.mailTo(context!!, getString(R.string.feedback_email),
            "Issue / feedback for item.", mailBody)
    }

    fun onNewCommentPosted(submittedComment: Comment?) {
        if (commentLoader != null) {
            // The comment is force-unwrapped only when a loader exists, so a null comment with no
            // loader is simply ignored.
            commentLoader!!.considerSubmittedComment(submittedComment!!)
        }
    }

    fun onAddCommentButtonClicked() {
        val dialogComposeNewComment = DialogComposeNewComment()
        // The dialog is given this fragment as its owner before it is shown through the activity's
        // fragment manager.
        dialogComposeNewComment.coursePlayerScreenContentItemBaseFragment = this
        dialogComposeNewComment.show((context as AppCompatActivity?)!!.getSupportFragmentManager(),
            "Compose comment")
    }

    //Handling result for activity launch
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_REQUIRE_UPDATE) {
            //This should update the main comment list
            if (resultCode == REQUEST_REQUIRE_UPDATE) {
                // Missing extras fall back to false for the upvote flag and 0 for the comment id;
                // the two list extras arrive as JSON strings.
                val commentUpvoted = data!!.getBooleanExtra(
                    CoursePlayerCommentRepliesScreenActivity.EXTRA_COMMENT_UPVOTED, false)
                val upvotedCommentsIDS = data.getStringExtra(
                    CoursePlayerCommentRepliesScreenActivity.EXTRA_UPVOTED_REPLIES_ID)
                val commentID = data.getIntExtra(
                    CoursePlayerCommentRepliesScreenActivity.EXTRA_COMMENT_ID, 0)
                val submittedReviews = data.getStringExtra(
                    CoursePlayerCommentRepliesScreenActivity.EXTRA_SUBMITTED_REPLIES)

                // Gson turns the JSON array into a list. For example, "[4,9]" becomes the ids 4
                // and 9.
                val upvotedReplyIDs = Gson()
                    .fromJson<ArrayList<Int>>(upvotedCommentsIDS,
                        object : TypeToken<ArrayList<Int>?>() {}.getType())

                val postedReplies = Gson()
                    .fromJson<ArrayList<Comment>>(submittedReviews,
                        object : TypeToken<ArrayList<Comment>?>() {}.getType())

                //check if comment need's update
                if (!commentUpvoted) {
                    // Returns early only when the comment was not upvoted and there are neither
                    // upvoted replies nor posted replies. Any one change goes on to the loader.
                    if (upvotedReplyIDs.isEmpty() && postedReplies.size <= 0) return
                }
                // A failure here, including a null commentLoader, is printed and swallowed, so the
                // list simply stays as it was.
                try {
                    //refresh comment and update
                    commentLoader!!.onCommentUpdated(commentID,
                        commentUpvoted,
                        upvotedReplyIDs,
                        postedReplies)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == REQUEST_SCROLL) {
            // Result codes other than 1 and 3, such as RESULT_OK (-1) or RESULT_CANCELED (0), fall
            // through and do nothing.
            when (resultCode) {
                RESULT_SCROLL_TO_BACK -> {
                    // A screen returning result 1 or 3 must attach a data intent, because data is
                    // force-unwrapped.
                    val scrollToBack = data!!.getBooleanExtra(EXTRA_SCROLL_TO_BACK, false)
                    if (scrollToBack) {
                        //Logic to ScrollToBack
                        try {
                            val course: Course? =
                                ActiveCourseManager.getCourse(activeCourseIndex)
                            // Moves the player to the previous item. A missing course or player is
                            // caught and printed.
                            course!!.attachedCoursePlayerScreenFragment!!.scrollToBackItem()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                RESULT_SCROLL_TO_NEXT -> {
                    val scrollToNext = data!!.getBooleanExtra(EXTRA_SCROLL_TO_NEXT, false)
                    if (scrollToNext) {
                        //Logic to ScrollToNext
                        try {
                            val course: Course? =
                                ActiveCourseManager.getCourse(
                                    activeCourseIndex)
                            // Moves the player to the next item, with the same catch-and-print
                            // handling as the back case.
                            course!!.attachedCoursePlayerScreenFragment!!.scrollToNextItem()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    fun onViewAllReviewsClicked(comment: Comment?, openKeyboard: Boolean) {
        // Opens the replies screen for this item's id, and the result comes back under
        // REQUEST_REQUIRE_UPDATE.
        CoursePlayerCommentRepliesScreenActivity.launchAllRepliesScreen(this,
            item!!.id,
            comment,
            openKeyboard,
            REQUEST_REQUIRE_UPDATE)
    }

    fun markAutoComplete() {
        item!!.markAutoComplete(context)
    }

    fun markAutoCompleteOnSwipeView() {
        item!!.markAutoCompleteOnFirstVisit(context)
    }

    /**
     * Each action casts this fragment to the subclass that owns the handler; handlers that live on
     * this base class are called directly. The action state must match the concrete fragment type,
     * or a ClassCastException is thrown. Null and unlisted states do nothing.
     */
    fun onNavActionClicked(activeActionState: ActionState?, context: Context) {
        when (activeActionState) {
            ActionState.PLAY_VIDEO -> {
                // Handled in this class, so it works for any subclass whose item has itemVideo.
                playVideo()
            }
            ActionState.PLAY_VDO_VIDEO -> {
                // Needs this fragment to be a
                // CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment.
                val itemPrivateVideoFragment = this as CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment
                itemPrivateVideoFragment.playVdoVideo(context)
            }
            ActionState.PLAY_VIMEO_VIDEO -> {
                // The URL may be null and is passed through as is; only context is
                // force-unwrapped.
                playVimeoVideo(context, item?.sharedVimeoVideo?.playbackUrl)
            }
            ActionState.IMAGE_FULL_SCREEN -> {
                openFullScreenImage()
            }
            ActionState.PLAY_IMAGE_GALLERY -> {
                val itemImageGalleryFragment = this as CoursePlayerScreenContentItemImageGalleryFragment
                // Opens the gallery at index 0, the first image.
                itemImageGalleryFragment.launchGalleryAt(0)
            }
            ActionState.OPEN_PDF -> {
                val itemPdfFragment = this as CoursePlayerScreenContentItemPdfFragment
                itemPdfFragment.openButtonClicked()
            }
            ActionState.START_QUIZ -> {
                val itemQuizFragment = this as CoursePlayerScreenContentItemQuizFragment
                itemQuizFragment.startNewQuiz()
            }
            ActionState.RESUME_QUIZ -> {
                val itemFragment = this as CoursePlayerScreenContentItemQuizFragment
                // Resume and review both pass the item's last quiz attempt, so the item must have
                // itemQuiz.
                itemFragment.resumeQuiz(
                    item!!.itemQuiz!!.lastQuizAttempt
                )
            }
            ActionState.REVIEW_QUIZ -> {
                val itemFragment = this as CoursePlayerScreenContentItemQuizFragment
                itemFragment.reviewQuiz(
                    item!!.itemQuiz!!.lastQuizAttempt
                )
            }
            ActionState.SELECT_QUE_OPTIONS -> {
                val itemQuestionFragment = this as CoursePlayerScreenContentItemQuestionFragment
                itemQuestionFragment.onOptionsCountClicked()
            }
            ActionState.CHECK_QUESTION_ANS -> {
                val itemQuestionCheckFragment = this as CoursePlayerScreenContentItemQuestionFragment
                itemQuestionCheckFragment.onCheckAnswerClicked()
            }
            // Right and wrong answers both go to onQuestionStatusClicked; the question fragment
            // decides what to show.
            ActionState.GOT_QUE_RIGHT -> {
                val itemQuestionRightFragment = this as CoursePlayerScreenContentItemQuestionFragment
                itemQuestionRightFragment.onQuestionStatusClicked()
            }
            ActionState.GOT_QUE_WRONG -> {
                val itemQuestionWrongFragment = this as CoursePlayerScreenContentItemQuestionFragment
                itemQuestionWrongFragment.onQuestionStatusClicked()
            }
            else -> {
            }
        }
    }

    /**
     * Open so subclasses can replace how the Vimeo screen is launched. Context must be non-null.
     */
    open fun playVimeoVideo(context: Context?, webVideoUrl: String?) {
        CoursePlayerVimeoVideoPlayerScreenActivity.launch(context!!, webVideoUrl)
    }



    fun playVdoVideo(context: Context) {
        // Needs an item with itemVdoVideo. The request is asynchronous, and the callback keeps the
        // given context.
        RetrofitHelper.getRetrofitService(context).getVideoInfo(item!!.itemVdoVideo!!.vdoVideoId)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>?, response: Response<JsonObject?>) {
                    if (response.isSuccessful) {
                        val part1 = response.body()
                        // Either value is null if its key is missing from the body; it is still
                        // stored and passed on.
                        otp = part1?.get("otp")?.asString
                        playbackInfo = part1?.get("playbackInfo")?.asString
                        // Non-successful responses end here with no message. Only transport
                        // failures reach onFailure's toast.
                        playVdoVideo(otp, playbackInfo, context)
                    }
                }

                override fun onFailure(call: Call<JsonObject?>?, t: Throwable) {
                    // Shows the throwable's message in a long toast.
                    Toast.makeText(context, t.message, Toast.LENGTH_LONG).show()
                }
            })
    }

     fun playVdoVideo(otp: String?, playbackInfo: String?, context: Context?) {
        // The "started_video" activity is logged before playback is handed off, keyed by the
        // parent course id and the item id.
        ActivityTracker.logActivity(context,
            item!!.parentSection!!.parentCourse!!.id,
            item!!.id,
            "started_video",
            "Item")

        // Passes the item's preview flag and ids along with the credentials. Needs a non-null
        // context and an item with parent section and course.
        ForTrainerUtil.playVdoVideo(context!!,
            otp,
            playbackInfo,
            item!!.isPreview,
            item!!.parentSection!!.parentCourse!!.id,
            item!!.id)

    }

    /**
     * Logs the same "started_video" activity as the other video paths, then plays the item's
     * YouTube id.
     */
    fun playVideo() {
        ActivityTracker.logActivity(context,
            item!!.parentSection!!.parentCourse!!.id,
            item!!.id,
            "started_video",
            "Item")

        ForTrainerUtil.playVideoForYoutubeID(context!!, item!!.itemVideo!!.youtubeVideoId)
    }

    fun openFullScreenImage() {
        val intent = Intent(context, CoursePlayerItemFullScreenImageScreenActivity::class.java)
        // The indices let the full-screen screen find the same item. Launching under
        // REQUEST_SCROLL lets that screen ask the player to scroll to the next or previous item.
        intent.putExtra("activeLessonIndex", activeCourseIndex)
        intent.putExtra("sectionIndex", sectionIndexPosition)
        intent.putExtra("itemIndex", itemIndexPosition)
        startActivityForResult(intent, REQUEST_SCROLL)
    }

    open fun joinLiveVideo(webViewUrl: String) {
        val intent = Intent(context, CoursePlayerLiveVideoPlayerScreenActivity::class.java)
        intent.putExtra("webViewURL", webViewUrl)
        // The literal 1 equals REQUEST_SCROLL, so this result is handled as a scroll request.
        startActivityForResult(intent, 1)
    }

    /**
     * Open so quiz subclasses can change the launch. The result is also handled under request code
     * 1.
     */
    open fun startButtonClicked(quizTitle: String, iframeUrl: String, directUrl: String) {
        val intent = Intent(context, CoursePlayerQuizV2ScreenActivity::class.java)
        intent.putExtra("quizTitle", quizTitle)
        intent.putExtra("iframeUrl", iframeUrl)
        intent.putExtra("directUrl", directUrl)
        startActivityForResult(intent, 1)
    }

    open fun joinLiveVideoForJalvetorLiveSDK(jalvetorLiveVideoSdkUrl: String) {
        val intent = Intent(context, CoursePlayerJalvetorLiveScreenActivity::class.java)
        intent.putExtra("jalvetorLiveVideoSdkUrl", jalvetorLiveVideoSdkUrl)
        // Uses request code 1 like the other launchers, so the result is treated as a scroll
        // request.
        startActivityForResult(intent, 1)
    }

    open fun openInExternalBrowser(url: String) {
        // Does nothing while the fragment is detached, because context is null then.
        if (context != null) ForTrainerUtil.openLinkInExternalBrowser(context!!, url)
    }
}
