/*
 * Holds one notification as parsed by Gson from the server's JSON and turns it into behaviour for
 * the start screen's notification list. getContentString renders its text and prefers the rich
 * form. getNotificationClickListener picks a tap handler from the type string, and
 * getLongPressListener builds a handler that opens an options dialog. A tap goes through
 * getListenerForItemOpener, which first clears the pending flag through the fragment and then
 * calls openItem. openItem chooses between a whole course, one course item or a post screen. The
 * click and long-press handlers keep references to the fragment, adapter and context they are
 * given.
 */
package `in`.nortafen.android.models

import android.content.Context
import android.text.Spanned
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.post_comment_screen.PostCommentScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenNotificationFragment
import `in`.nortafen.android.screens.start_screen.StartScreenNotificationFragmentAdapter
import `in`.nortafen.android.views.DialogNotificationOption

class Notification {

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("notification_type")
    @Expose
    var notificationType: String? = null

    @SerializedName("rich_content")
    @Expose
    var richContent: String? = null

    @SerializedName("plain_content")
    @Expose
    var plainContent: String? = null

    /**
     * Cleared through the fragment's markActionPending when the user taps a notification that has
     * a click handler.
     */
    @SerializedName("action_pending")
    @Expose
    var isActionPending: Boolean = false

    @SerializedName("sender")
    @Expose
    var sender: User? = null

    @SerializedName("course")
    @Expose
    var course: Course? = null

    /**
     * Zero here or in itemId, which is also the default when the JSON lacks the key, makes
     * openItem open the whole course instead of one item.
     */
    @SerializedName("section_id")
    @Expose
    var sectionId: Int = 0

    @SerializedName("item_id")
    @Expose
    var itemId: Int = 0

    @SerializedName("comment")
    @Expose
    var comment: Comment? = null

    @SerializedName("post")
    @Expose
    var post: Post? = null

    /**
     * Carries no serialization annotations and is neither read nor written anywhere in this class.
     */
    var isOnProgress: Boolean = false

    /**
     * Both content forms are parsed as HTML in legacy mode. Rich content wins only when it is
     * non-empty, and plain content is used whenever it is non-null, even if empty. For example,
     * rich "" with plain "Hi" gives "Hi". With both null, the result is a failure message carrying
     * the id, so id 42 gives text ending in :42.
     */
    fun getContentString(): Spanned {
        return if (richContent != null && richContent!!.isNotEmpty()) {
            HtmlCompat.fromHtml(richContent!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else if (plainContent != null) {
            HtmlCompat.fromHtml(plainContent!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            HtmlCompat.fromHtml("Failed to load notification:$id", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    fun getNotificationClickListener(
        startScreenNotificationFragment: StartScreenNotificationFragment,
        context: Context
    ): View.OnClickListener? {
        // The !! throws when the JSON had no notification_type. Matching is exact and
        // case-sensitive against NotificationType.stringValue, and every matched type gets the
        // same item-opening listener. AdminNotificationUserLikedAPost and any string outside the
        // enum fall to the final branch and get null.
        val notifTypeStr = this.notificationType!!
        return if (notifTypeStr == NotificationType.UserNotificationUserRepliedOnYourItemComment.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationUserRepliedOnItemCommentYouRepliedOn.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationUserUpvotedYourItemComment.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationUserRepliedOnYourPostComment.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationUserRepliedOnPostCommentYouRepliedOn.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationUserUpvotedYourPostComment.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationGeneral.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationAppUpdateNotification.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationPostUpdate.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationSingleNotification.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.AdminNotificationUserCommentedOnItem.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.AdminNotificationUserRepliedOnItemComment.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.AdminNotificationUserUpvotedItemComment.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.AdminNotificationUserCommentedOnPost.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.AdminNotificationUserRepliedOnPostComment.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.AdminNotificationUserUpvotedPostComment.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationItemLiveVideoStarted.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else if (notifTypeStr == NotificationType.UserNotificationItemLiveVideoEnded.stringValue) {
            getListenerForItemOpener(startScreenNotificationFragment, context)
        } else {
            null
        }
    }

    /**
     * Builds the tap handler shared by all supported types. The pending flag is cleared before
     * navigation, so it is cleared even when openItem finds neither a course nor a post and does
     * nothing.
     */
    private fun getListenerForItemOpener(
        startScreenNotificationFragment: StartScreenNotificationFragment,
        context: Context
    ): View.OnClickListener {
        return View.OnClickListener {
            startScreenNotificationFragment.markActionPending(this@Notification, false)
            this.openItem(context)
        }
    }

    fun getLongPressListener(
        context: Context,
        adapter: StartScreenNotificationFragmentAdapter,
        position: Int,
        startScreenNotificationFragment: StartScreenNotificationFragment
    ): View.OnLongClickListener {
        // Returning true marks the long press as consumed, so the view does not also treat it as a
        // click.
        return View.OnLongClickListener {
            this.openOptionDialog(context, startScreenNotificationFragment, adapter, position)
            true
        }
    }

    private fun openItem(context: Context) {
        // Copied into locals so the null checks below can smart-cast them. Course takes priority
        // over post, and with neither set the method does nothing.
        val course = this.course
        val post = this.post
        if (course != null) {
            // Either id at zero counts as no item, so sectionId 5 with itemId 0 still opens the
            // course as a whole.
            if (this.sectionId == 0 || this.itemId == 0) {
                CourseShowScreenActivity.launchCoursePlayerForCourse(context, this.course)
            } else {
                // When an item-level notification carries a comment, its id is passed so the
                // player can focus on it; otherwise -1 is passed.
                val commentId = this.comment?.id ?: -1
                CourseShowScreenActivity.launchCoursePlayerOnItem(
                    context,
                    course,
                    this.sectionId,
                    this.itemId,
                    commentId,
                    -1
                )
            }
        } else if (post != null) {
            PostCommentScreenActivity.launchAllRepliesScreen(context, post, 0, false)
        }
    }

    private fun openOptionDialog(
        context: Context,
        startScreenNotificationFragment: StartScreenNotificationFragment,
        adapter: StartScreenNotificationFragmentAdapter,
        position: Int
    ) {
        val options = DialogNotificationOption()
        options.setElements(this, adapter, startScreenNotificationFragment, position)
        // The cast throws ClassCastException unless the context is an AppCompatActivity, so
        // getLongPressListener must be given an activity context, not an application context.
        val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
        options.show(supportFragmentManager, "TITLE")
    }
}
