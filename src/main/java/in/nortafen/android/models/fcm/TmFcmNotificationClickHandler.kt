/*
 * Turns a tapped push-notification payload into navigation inside the app, always starting from
 * the given start screen activity. `execute` reads the payload's type string and casts the payload
 * to the matching subclass. It then passes it to a small per-type handler. Each handler pulls out
 * the ids it needs and calls one of a few shared routines: open a post screen, fetch a course and
 * open its player, fetch a collection and open it, switch a start-screen tab, or offer an app
 * update dialog. Course and collection loads are asynchronous Retrofit calls, so the screen opens
 * only after a successful response arrives.
 */
package `in`.nortafen.android.models.fcm

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.NotificationType
import `in`.nortafen.android.models.fcm.data.TmFcmAdminNotificationUserCommentedOnItemNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmAdminNotificationUserCommentedOnPostNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmAdminNotificationUserLikedAPostNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmAdminNotificationUserRepliedOnItemCommentNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmAdminNotificationUserRepliedOnPostCommentNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmAdminNotificationUserUpvotedItemCommentNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmAdminNotificationUserUpvotedPostCommentNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmNotificationBaseData
import `in`.nortafen.android.models.fcm.data.TmFcmPostUpdateNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmUserNotificationAppUpdateNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmUserNotificationGeneralNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmUserNotificationItemLiveVideoEndedNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmUserNotificationItemLiveVideoStartedNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmUserNotificationUserUpvotedYourItemCommentNotificationData
import `in`.nortafen.android.models.fcm.data.TmFcmUserNotificationUserUpvotedYourPostCommentNotificationData
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.notification_show_post_screen.NotificationShowForPostScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.utilities.TmUtility

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Utility class to handle click on the Nortafen FCM notification
 */
class TmFcmNotificationClickHandler(
        private val tmFcmNotificationBaseData: TmFcmNotificationBaseData?,
        val startScreenActivity: StartScreenActivity){

    /**
     * Based on notification type, this method determines which handler to call
     */
    fun execute(){
        // The payload must be non-null, or `!!` throws before any dispatch. Each branch casts to
        // one concrete subclass, so a payload whose type string does not match its runtime class
        // throws ClassCastException. The `when` has no else branch, so a type string matching none
        // of these eighteen values is ignored and nothing opens.
        when(tmFcmNotificationBaseData!!.notificationType){
            NotificationType.UserNotificationPostUpdate.stringValue -> processUserNotificationPostUpdate(tmFcmNotificationBaseData as TmFcmPostUpdateNotificationData)
            NotificationType.UserNotificationUserRepliedOnYourPostComment.stringValue -> processUserNotificationUserRepliedOnYourPostComment(tmFcmNotificationBaseData as TmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData)
            NotificationType.UserNotificationUserUpvotedYourItemComment.stringValue -> processUserNotificationUserUpvotedYourItemComment(tmFcmNotificationBaseData as TmFcmUserNotificationUserUpvotedYourItemCommentNotificationData)
            NotificationType.UserNotificationUserUpvotedYourPostComment.stringValue -> processUserNotificationUserUpvotedYourPostComment(tmFcmNotificationBaseData as TmFcmUserNotificationUserUpvotedYourPostCommentNotificationData)
            NotificationType.UserNotificationUserRepliedOnPostCommentYouRepliedOn.stringValue -> processUserNotificationUserRepliedOnYourPostCommentYouRepliedOn(tmFcmNotificationBaseData as TmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnNotificationData)
            NotificationType.UserNotificationUserRepliedOnItemCommentYouRepliedOn.stringValue -> processUserNotificationUserRepliedOnYourItemCommentYouRepliedOn(tmFcmNotificationBaseData as TmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData)
            NotificationType.UserNotificationUserRepliedOnYourItemComment.stringValue -> processUserNotificationUserRepliedOnYourItemComment(tmFcmNotificationBaseData as TmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData)
            NotificationType.AdminNotificationUserCommentedOnItem.stringValue -> processAdminNotificationUserCommentedOnItem(tmFcmNotificationBaseData as TmFcmAdminNotificationUserCommentedOnItemNotificationData)
            NotificationType.AdminNotificationUserRepliedOnItemComment.stringValue -> processAdminNotificationUserRepliedOnItemComment(tmFcmNotificationBaseData as TmFcmAdminNotificationUserRepliedOnItemCommentNotificationData)
            NotificationType.AdminNotificationUserUpvotedItemComment.stringValue -> processAdminNotificationUserUpvotedItemComment(tmFcmNotificationBaseData as TmFcmAdminNotificationUserUpvotedItemCommentNotificationData)
            NotificationType.AdminNotificationUserLikedAPost.stringValue -> processAdminNotificationUserLikedAPost(tmFcmNotificationBaseData as TmFcmAdminNotificationUserLikedAPostNotificationData)
            NotificationType.AdminNotificationUserCommentedOnPost.stringValue -> processAdminNotificationUserCommentedOnPost(tmFcmNotificationBaseData as TmFcmAdminNotificationUserCommentedOnPostNotificationData)
            NotificationType.AdminNotificationUserRepliedOnPostComment.stringValue -> processAdminNotificationUserRepliedOnPostComment(tmFcmNotificationBaseData as TmFcmAdminNotificationUserRepliedOnPostCommentNotificationData)
            NotificationType.AdminNotificationUserUpvotedPostComment.stringValue -> processAdminNotificationUserUpvotedPostComment(tmFcmNotificationBaseData as TmFcmAdminNotificationUserUpvotedPostCommentNotificationData)
            NotificationType.UserNotificationGeneral.stringValue -> processUserNotificationGeneralNotification(tmFcmNotificationBaseData as TmFcmUserNotificationGeneralNotificationData)
            NotificationType.UserNotificationAppUpdateNotification.stringValue -> processUserNotificationAppUpdateNotification(tmFcmNotificationBaseData as TmFcmUserNotificationAppUpdateNotificationData)
            NotificationType.UserNotificationItemLiveVideoStarted.stringValue -> processUserNotificationItemLiveVideoStarted(tmFcmNotificationBaseData as TmFcmUserNotificationItemLiveVideoStartedNotificationData)
            NotificationType.UserNotificationItemLiveVideoEnded.stringValue -> processUserNotificationItemLiveVideoEnded(tmFcmNotificationBaseData as TmFcmUserNotificationItemLiveVideoEndedNotificationData)
        }
    }

    /**
     * A post update opens the post itself, not its comment screen, so the flag passed to openPost
     * is false.
     */
    private fun processUserNotificationPostUpdate(tmFcmPostUpdateNotificationData: TmFcmPostUpdateNotificationData) {
        openPost(tmFcmPostUpdateNotificationData.postId, false)
    }

    /**
     * A reply on the user's post comment opens the post with its comment screen, so the flag is
     * true.
     */
    private fun processUserNotificationUserRepliedOnYourPostComment(tmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData: TmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData) {
        openPost(tmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData.postId, true)
    }

    /**
     * An upvote on an item comment opens the course player at that comment. There is no reply to
     * point at, so replyId is null and openCoursePlayer passes -1 for it. Without a courseId
     * nothing happens and the user gets no feedback.
     */
    private fun processUserNotificationUserUpvotedYourItemComment(tmFcmUserNotificationUserUpvotedYourItemCommentData: TmFcmUserNotificationUserUpvotedYourItemCommentNotificationData) {
        if(tmFcmUserNotificationUserUpvotedYourItemCommentData.courseId!=null)
            fetchCourse(tmFcmUserNotificationUserUpvotedYourItemCommentData.courseId!!,
                    tmFcmUserNotificationUserUpvotedYourItemCommentData.sectionId,
                    tmFcmUserNotificationUserUpvotedYourItemCommentData.itemId,
                    tmFcmUserNotificationUserUpvotedYourItemCommentData.commentId,
                    null)
    }

    /**
     * A live video start opens the course player on the item only, with no comment or reply.
     * Without a courseId the tap is ignored.
     */
    private fun processUserNotificationItemLiveVideoStarted(tmFcmUserNotificationItemLiveVideoStartedNotificationData: TmFcmUserNotificationItemLiveVideoStartedNotificationData) {
        if(tmFcmUserNotificationItemLiveVideoStartedNotificationData.courseId!=null)
            fetchCourse(tmFcmUserNotificationItemLiveVideoStartedNotificationData.courseId!!,
                    tmFcmUserNotificationItemLiveVideoStartedNotificationData.sectionId,
                    tmFcmUserNotificationItemLiveVideoStartedNotificationData.itemId ,
                    null,
                    null)
    }

    /**
     * Handled exactly like a live video start: the player opens at the section and item, and a
     * null courseId means no action.
     */
    private fun processUserNotificationItemLiveVideoEnded(tmFcmUserNotificationItemLiveVideoEndedNotificationData: TmFcmUserNotificationItemLiveVideoEndedNotificationData) {
        if(tmFcmUserNotificationItemLiveVideoEndedNotificationData.courseId!=null)
            fetchCourse(tmFcmUserNotificationItemLiveVideoEndedNotificationData.courseId!!,
                    tmFcmUserNotificationItemLiveVideoEndedNotificationData.sectionId,
                    tmFcmUserNotificationItemLiveVideoEndedNotificationData.itemId ,
                    null,
                    null)
    }

    /**
     * An upvote on the user's post comment opens the post together with its comment screen.
     */
    private fun processUserNotificationUserUpvotedYourPostComment(tmFcmUserNotificationUserUpvotedYourPostCommentData: TmFcmUserNotificationUserUpvotedYourPostCommentNotificationData) {
        openPost(tmFcmUserNotificationUserUpvotedYourPostCommentData.postId, true)
    }

    /**
     * A reply on a post comment the user also replied to opens the post with its comment screen.
     * The reply id in the payload is not used for posts.
     */
    private fun processUserNotificationUserRepliedOnYourPostCommentYouRepliedOn(tmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnData: TmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnNotificationData) {
        openPost(tmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnData.postId, true)
    }

    /**
     * This is one of three item handlers that forward both commentId and replyId. When all ids are
     * present, openCoursePlayer can point at the exact reply.
     */
    private fun processUserNotificationUserRepliedOnYourItemCommentYouRepliedOn(tmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData: TmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData) {
        if(tmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData.courseId!=null)
            fetchCourse(tmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData.courseId!!,
                tmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData.sectionId,
                tmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData.itemId,
                tmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData.commentId,
                tmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData.replyId)
    }

    /**
     * Same forwarding as the handler above, for a reply on the user's own item comment. A missing
     * commentId makes openCoursePlayer drop the replyId and open at the item.
     */
    private fun processUserNotificationUserRepliedOnYourItemComment(tmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData: TmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData) {
        if(tmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData.courseId!=null)
            fetchCourse(tmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData.courseId!!,
                tmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData.sectionId,
                tmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData.itemId,
                tmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData.commentId,
                tmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData.replyId)
    }

    /**
     * General notifications carry a target screen code instead of a fixed destination. Each code
     * needs its own field, such as a slug or postId, and a missing field silently does nothing. An
     * unknown code also does nothing.
     */
    private fun processUserNotificationGeneralNotification(tmFcmUserNotificationGeneralNotificationData: TmFcmUserNotificationGeneralNotificationData){
        when(tmFcmUserNotificationGeneralNotificationData.targetScreenCode){
            "course" -> {
                // The course slug goes into the same fetchCourse parameter that the item handlers
                // fill with courseId. With no section or item, openCoursePlayer falls through to
                // launchCoursePlayerForCourse.
                if(tmFcmUserNotificationGeneralNotificationData.courseSlug!=null)
                    fetchCourse(tmFcmUserNotificationGeneralNotificationData.courseSlug!!, null, null, null, null)
            }
            "all_posts" -> {
                // The tab switch only happens when the start screen's view pager exists.
                if(startScreenActivity.viewPagerParent!=null)
                    startScreenActivity.viewPagerParent!!.currentItem = 1 // 1 is the tab number location of All posts
            }
            "post" -> {
                // The post opens without its comment screen, as for a post update.
                if(tmFcmUserNotificationGeneralNotificationData.postId!=null)
                    openPost(tmFcmUserNotificationGeneralNotificationData.postId!!, false)
            }
            "collection" -> {
                // The collection is fetched over the network and opens only after a successful
                // response with a body.
                if(tmFcmUserNotificationGeneralNotificationData.collectionSlug!=null)
                    openCollectionScreen(tmFcmUserNotificationGeneralNotificationData.collectionSlug!!)
            }
            "profile" -> {
                // Switching the pager only changes the visible tab; no other screen is started.
                if(startScreenActivity.viewPagerParent!=null)
                    startScreenActivity.viewPagerParent!!.currentItem = 4 // 4 is the tab number location of profile
            }
            "item" -> {
                // Unlike "course", this case forwards sectionId and itemId. When both are present,
                // the player opens on that item with comment and reply set to -1.
                if(tmFcmUserNotificationGeneralNotificationData.courseSlug!=null)
                    fetchCourse(tmFcmUserNotificationGeneralNotificationData.courseSlug!!, tmFcmUserNotificationGeneralNotificationData.sectionId, tmFcmUserNotificationGeneralNotificationData.itemId, null, null)
            }
        }
    }

    /**
     * The dialog appears only when the store version from the payload differs from the value
     * TmUtility reports for the running app. Equal values, or a null store version, show nothing.
     */
    private fun processUserNotificationAppUpdateNotification(tmFcmUserNotificationAppUpdateNotificationData: TmFcmUserNotificationAppUpdateNotificationData){
        if(tmFcmUserNotificationAppUpdateNotificationData.googlePlayStoreVersionNumber!=null) {
            // Any NumberFormatException thrown while reading or comparing the versions is
            // swallowed. In that case no dialog is shown.
            try{
                if (tmFcmUserNotificationAppUpdateNotificationData.googlePlayStoreVersionNumber!! != TmUtility.getAppVersionForApiHeader(startScreenActivity)) {
                    showUpdateAvailableDialog(tmFcmUserNotificationAppUpdateNotificationData)
                }
            }catch(e: NumberFormatException){
                // Do nothing
            }
        }
    }

    /**
     * Without a store link the dialog is skipped, because its Update button would have nowhere to
     * go. Title and message come straight from the payload.
     */
    private fun showUpdateAvailableDialog(tmFcmUserNotificationAppUpdateNotificationData: TmFcmUserNotificationAppUpdateNotificationData) {
        if (tmFcmUserNotificationAppUpdateNotificationData.googlePlayStoreLink != null) {
            val builder = AlertDialog.Builder(startScreenActivity)
            builder.setTitle(tmFcmUserNotificationAppUpdateNotificationData.appUpdateDialogTitle)
                    .setMessage(tmFcmUserNotificationAppUpdateNotificationData.appUpdateDialogSubTitle)
                    .setPositiveButton("Update")
                    { dialog, _ ->
                        dialog.cancel()
                        // The dialog is dismissed first, and the link is then opened in a new
                        // activity.
                        openPlayStore(tmFcmUserNotificationAppUpdateNotificationData.googlePlayStoreLink!!)
                    }
                    .setNegativeButton("No, thanks")
                    { dialog, _ ->
                        dialog.cancel()
                    }
            // getButton returns the dialog's buttons only after show() has run. That is why both
            // buttons are recoloured after the dialog is displayed, not on the builder.
            val dialog = builder.create()
            dialog.show()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(startScreenActivity, R.color.colorPrimary))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(startScreenActivity, R.color.colorPrimary))
        }
    }

    /**
     * The link is handed to ACTION_VIEW as given. Whichever app handles that URI opens it. If no
     * app can handle it, startActivity throws ActivityNotFoundException, which nothing here
     * catches.
     */
    private fun openPlayStore(googlePlayStoreLink: String){
        val appPackageName = startScreenActivity.packageName
        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayStoreLink))
        startScreenActivity.startActivity(playStoreIntent)
    }

    /**
     * An admin alert for a new item comment opens the player at that comment, with replyId -1.
     */
    private fun processAdminNotificationUserCommentedOnItem(tmFcmAdminNotificationUserCommentedOnItemNotificationData: TmFcmAdminNotificationUserCommentedOnItemNotificationData) {
        if(tmFcmAdminNotificationUserCommentedOnItemNotificationData.courseId!=null)
            fetchCourse(tmFcmAdminNotificationUserCommentedOnItemNotificationData.courseId!!,
                tmFcmAdminNotificationUserCommentedOnItemNotificationData.sectionId,
                tmFcmAdminNotificationUserCommentedOnItemNotificationData.itemId,
                tmFcmAdminNotificationUserCommentedOnItemNotificationData.commentId,
                null)
    }

    /**
     * The admin reply case forwards both comment and reply ids, so the player can be pointed at
     * the reply.
     */
    private fun processAdminNotificationUserRepliedOnItemComment(tmFcmAdminNotificationUserRepliedOnItemCommentNotificationData: TmFcmAdminNotificationUserRepliedOnItemCommentNotificationData) {
        if(tmFcmAdminNotificationUserRepliedOnItemCommentNotificationData.courseId!=null)
            fetchCourse(tmFcmAdminNotificationUserRepliedOnItemCommentNotificationData.courseId!!,
                tmFcmAdminNotificationUserRepliedOnItemCommentNotificationData.sectionId,
                tmFcmAdminNotificationUserRepliedOnItemCommentNotificationData.itemId,
                tmFcmAdminNotificationUserRepliedOnItemCommentNotificationData.commentId,
                tmFcmAdminNotificationUserRepliedOnItemCommentNotificationData.replyId)
    }

    /**
     * An admin upvote alert on an item comment opens the player at the comment, with no reply.
     */
    private fun processAdminNotificationUserUpvotedItemComment(tmFcmAdminNotificationUserUpvotedItemCommentNotificationData: TmFcmAdminNotificationUserUpvotedItemCommentNotificationData) {
        if(tmFcmAdminNotificationUserUpvotedItemCommentNotificationData.courseId!=null)
            fetchCourse(tmFcmAdminNotificationUserUpvotedItemCommentNotificationData.courseId!!,
                tmFcmAdminNotificationUserUpvotedItemCommentNotificationData.sectionId,
                tmFcmAdminNotificationUserUpvotedItemCommentNotificationData.itemId,
                tmFcmAdminNotificationUserUpvotedItemCommentNotificationData.commentId,
                null)
    }

    /**
     * A liked post opens the post alone, because there is no comment to show; the flag is false.
     */
    private fun processAdminNotificationUserLikedAPost(tmFcmAdminNotificationUserLikedAPostNotificationData: TmFcmAdminNotificationUserLikedAPostNotificationData) {
        openPost(tmFcmAdminNotificationUserLikedAPostNotificationData.postId, false)
    }

    /**
     * The post opens with its comment screen so the admin lands on the new comment.
     */
    private fun processAdminNotificationUserCommentedOnPost(tmFcmAdminNotificationUserCommentedOnPostNotificationData: TmFcmAdminNotificationUserCommentedOnPostNotificationData) {
        openPost(tmFcmAdminNotificationUserCommentedOnPostNotificationData.postId, true)
    }

    /**
     * The post opens with its comment screen, as for a comment.
     */
    private fun processAdminNotificationUserRepliedOnPostComment(tmFcmAdminNotificationUserRepliedOnPostCommentNotificationData: TmFcmAdminNotificationUserRepliedOnPostCommentNotificationData) {
        openPost(tmFcmAdminNotificationUserRepliedOnPostCommentNotificationData.postId, true)
    }

    /**
     * The post opens with its comment screen, as for the other comment alerts.
     */
    private fun processAdminNotificationUserUpvotedPostComment(tmFcmAdminNotificationUserUpvotedPostCommentNotificationData: TmFcmAdminNotificationUserUpvotedPostCommentNotificationData) {
        openPost(tmFcmAdminNotificationUserUpvotedPostCommentNotificationData.postId, true)
    }

    /**
     * postId may be null and is stored as a null extra. The post screen has to handle that case
     * itself, because nothing here checks it.
     */
    private fun openPost(postId: String?, shouldOpenCommentActivity: Boolean){
        val intent = Intent(startScreenActivity, NotificationShowForPostScreenActivity::class.java)
        // These extra keys must match what NotificationShowForPostScreenActivity reads. Renaming
        // one on either side breaks the link silently.
        intent.putExtra("FROM_NOTIFICATION", true)
        intent.putExtra("FROM_NOTIFICATION_SHOULD_OPEN_COMMENT_ACTIVITY", shouldOpenCommentActivity)
        intent.putExtra("POST_ID", postId)
        startScreenActivity.startActivity(intent)
        // The tab switch runs after the post screen is started, so the start screen sits on All
        // posts underneath it. The safe call skips the switch when the pager is null.
        startScreenActivity.viewPagerParent?.currentItem = 1// 1 is the tab number location of All posts
    }

    /**
     * Both course ids and course slugs arrive here as courseSlug and go unchanged to
     * getCourseShowData. Nothing is requested unless ForTrainerUtil.isDataAdapterOn returns true
     * for the start screen.
     */
    private fun fetchCourse(courseSlug: String, sectionId: String?, itemId: String?, commentId: String?, replyId: String?){
        if(ForTrainerUtil.isDataAdapterOn(startScreenActivity, null)) {
            val call = RetrofitHelper.getRetrofitService(startScreenActivity).getCourseShowData(courseSlug)
            // The request is asynchronous, so execute() returns before the course loads. Retrofit
            // on Android runs these callbacks on the main thread, which lets openCoursePlayer
            // start activities and show toasts.
            call.enqueue(object : Callback<Course> {
                override fun onResponse(call: Call<Course>, response: Response<Course>) {
                    // A non-2xx response is ignored, and the user sees nothing. A successful
                    // response with an empty body reaches openCoursePlayer as null, which shows
                    // the toast.
                    if (response.isSuccessful) {
                        val course = response.body()
                        openCoursePlayer(course, sectionId, itemId, commentId, replyId)
                    }
                }

                // On a network failure no screen opens and no message is shown.
                override fun onFailure(call: Call<Course>, t: Throwable) {
                    t.stackTrace
                }

            })
        }
    }

    /**
     * This method is public, unlike the other helpers. It picks the most specific launch the ids
     * allow. Section and item must both be present for an item launch. A comment is used only when
     * present, and a reply only when a comment is also present; otherwise each is replaced by -1.
     */
    fun openCoursePlayer(course: Course?, sectionId: String?, itemId: String?, commentId: String?, replyId: String?) {
        // All ids must be decimal integer strings, because Integer.parseInt throws
        // NumberFormatException on anything else and nothing here catches it. For example, section
        // "3", item "12", comment "45" and a null reply become launchCoursePlayerOnItem(..., 3,
        // 12, 45, -1).
        if(course!=null && sectionId!=null && itemId!=null){
            if(commentId!=null && replyId!=null){
                CourseShowScreenActivity.launchCoursePlayerOnItem(startScreenActivity, course, Integer.parseInt(sectionId), Integer.parseInt(itemId), Integer.parseInt(commentId), Integer.parseInt(replyId))
            }
            else if(commentId!=null){
                // A non-null replyId with a null commentId never reaches this call. It falls to
                // the else branch, which passes -1 for both.
                CourseShowScreenActivity.launchCoursePlayerOnItem(startScreenActivity, course, Integer.parseInt(sectionId), Integer.parseInt(itemId), Integer.parseInt(commentId), -1)
            }
            else{
                CourseShowScreenActivity.launchCoursePlayerOnItem(startScreenActivity, course, Integer.parseInt(sectionId), Integer.parseInt(itemId), -1, -1)
            }
        }
        else if(course!=null){
            // With a course but a missing section or item, the player opens at the course level.
            // This is the path a general "course" notification always takes.
            CourseShowScreenActivity.launchCoursePlayerForCourse(startScreenActivity, course)
        } else {
            // This toast is reached only when the response body was null.
            Toast.makeText(startScreenActivity, "We are working on problem. Try after sometime.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The parameter holds the collection slug from a general notification and is sent unchanged to
     * getCollectionShowData. As in fetchCourse, nothing is requested unless isDataAdapterOn
     * returns true.
     */
    private fun openCollectionScreen(collectionUrl: String){
        if(ForTrainerUtil.isDataAdapterOn(startScreenActivity, null)) {
            val call = RetrofitHelper.getRetrofitService(startScreenActivity).getCollectionShowData(collectionUrl)

            call.enqueue(object : Callback<Collection> {
                override fun onResponse(call: Call<Collection>, response: Response<Collection>) {
                    // Unlike the course path, an empty body is dropped silently by the let, with
                    // no toast.
                    if (response.isSuccessful) {
                        val collection = response.body()
                        collection?.let { it1 -> CollectionShowScreenActivity.launchCollectionScreen(startScreenActivity, it1) }
                    }
                }

                // On a network failure no collection screen opens and the user is not told.
                override fun onFailure(call: Call<Collection>, t: Throwable) {
                    t.stackTrace
                }

            })
        }
    }

}
