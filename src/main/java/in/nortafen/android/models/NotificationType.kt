/*
 * Enumerates the notification type strings the server sends, each paired with its wire value in
 * stringValue. Notification.getNotificationClickListener compares the raw notification_type string
 * against these values rather than converting it to a constant. A server string with no entry here
 * is therefore not an error; it simply gets no tap handler.
 */
package `in`.nortafen.android.models

/**
 * Each stringValue must match the server string exactly, since the comparison is case-sensitive.
 */
enum class NotificationType(val stringValue:String) {
    UserNotificationUserUpvotedYourItemComment ("user_notification_user_upvoted_your_item_comment"),
    UserNotificationUserRepliedOnYourItemComment ("user_notification_user_replied_on_your_item_comment"),

    UserNotificationUserRepliedOnItemCommentYouRepliedOn ("user_notification_user_replied_on_item_comment_you_replied_on"),
    UserNotificationPostUpdate ("user_notification_post_update"),
    UserNotificationUserRepliedOnYourPostComment("user_notification_user_replied_on_your_post_comment"),
    UserNotificationUserRepliedOnPostCommentYouRepliedOn("user_notification_user_replied_on_post_comment_you_replied_on"),
    UserNotificationUserUpvotedYourPostComment("user_notification_user_upvoted_your_post_comment"),
    UserNotificationItemLiveVideoStarted("user_notification_item_live_video_started"),
    UserNotificationItemLiveVideoEnded("user_notification_item_live_video_ended"),
    UserNotificationGeneral("user_notification_general"),
    UserNotificationAppUpdateNotification("user_notification_app_update_notification"),
    UserNotificationSingleNotification("user_notification_single_notification"),

    AdminNotificationUserCommentedOnItem("admin_notification_user_commented_on_item"),
    AdminNotificationUserRepliedOnItemComment("admin_notification_user_replied_on_item_comment"),
    AdminNotificationUserUpvotedItemComment("admin_notification_user_upvoted_item_comment"),
    /**
     * The only constant without a branch in getNotificationClickListener, so notifications of this
     * type get a null click listener.
     */
    AdminNotificationUserLikedAPost("admin_notification_user_liked_a_post"),
    AdminNotificationUserCommentedOnPost("admin_notification_user_commented_on_post"),
    AdminNotificationUserRepliedOnPostComment("admin_notification_user_replied_on_post_comment"),
    AdminNotificationUserUpvotedPostComment("admin_notification_user_upvoted_post_comment"),
}
