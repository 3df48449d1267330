/*
 * Turns a Firebase RemoteMessage, or an Intent that carries extras, into a typed notification
 * model that can be parcelled. The companion's build reads only the notificationType key from the
 * source, picks the matching concrete subclass, and passes the untouched source to that subclass's
 * constructor. It uses separate fallback classes for a missing type and for an unrecognised one.
 * Each model keeps the builder, style, channel and channel-group settings as raw strings, copied
 * under the same key names from the message data map or the Intent extras. setData fills these
 * shared fields first and then calls the subclass hook with the same source. writeToParcel and
 * readFromParcel move those strings in one fixed order, and the getters near the end turn the id,
 * the request code and the pending-intent flag into ints.
 */
package `in`.nortafen.android.models.fcm.data

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

import `in`.nortafen.android.models.NotificationType
import `in`.nortafen.android.models.fcm.TmFcmConstantConverter

/**
 * Base of every model that build returns. It holds only string copies of the payload and leaves
 * the parsing of type-specific keys to each subclass's setNotificationSpecificData. Only the
 * notification id, the request code and the pending-intent flag are converted to numbers inside
 * this class; every other setting stays as text for its reader to parse.
 */
abstract class TmFcmNotificationBaseData() : Parcelable {

    /**
     * Factory side of the class: the source is inspected only far enough to read the type string,
     * and all further parsing belongs to the chosen subclass.
     */
    companion object {
        /**
         * Never returns null. It starts from the unprocessable model and replaces it only when the
         * source is non-null and a type string can be read from it. The type string is compared by
         * string equality against each NotificationType stringValue from top to bottom, and the
         * first match picks the class. A missing type and an unknown type therefore end in
         * different classes, which callers can tell apart.
         */
        @JvmStatic
        fun build(source: Any?): TmFcmNotificationBaseData {
            // Kept as the result when source is null, when it is neither a RemoteMessage nor an
            // Intent, or when it has no readable notificationType value.
            var notificationData: TmFcmNotificationBaseData = TmFcmUnprocessableNotificationData()
            if (source != null) {
                // Returns null for any other source type, so such objects are treated like a
                // message without a type.
                val notificationType = getNotificationTypeFromSource(source)
                if (notificationType != null) {
                    notificationData =
                        if (notificationType == NotificationType.UserNotificationGeneral.stringValue) {
                            TmFcmUserNotificationGeneralNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationSingleNotification.stringValue) {
                            TmFcmUserNotificationSingleNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationPostUpdate.stringValue) {
                            TmFcmPostUpdateNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationUserUpvotedYourItemComment.stringValue) {
                            TmFcmUserNotificationUserUpvotedYourItemCommentNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationUserUpvotedYourPostComment.stringValue) {
                            TmFcmUserNotificationUserUpvotedYourPostCommentNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationUserRepliedOnYourPostComment.stringValue) {
                            TmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationUserRepliedOnPostCommentYouRepliedOn.stringValue) {
                            TmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationUserRepliedOnItemCommentYouRepliedOn.stringValue) {
                            TmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationUserRepliedOnYourItemComment.stringValue) {
                            TmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData(source)
                        } else if (notificationType == NotificationType.AdminNotificationUserCommentedOnItem.stringValue) {
                            TmFcmAdminNotificationUserCommentedOnItemNotificationData(source)
                        } else if (notificationType == NotificationType.AdminNotificationUserRepliedOnItemComment.stringValue) {
                            TmFcmAdminNotificationUserRepliedOnItemCommentNotificationData(source)
                        } else if (notificationType == NotificationType.AdminNotificationUserUpvotedItemComment.stringValue) {
                            TmFcmAdminNotificationUserUpvotedItemCommentNotificationData(source)
                        } else if (notificationType == NotificationType.AdminNotificationUserLikedAPost.stringValue) {
                            TmFcmAdminNotificationUserLikedAPostNotificationData(source)
                        } else if (notificationType == NotificationType.AdminNotificationUserCommentedOnPost.stringValue) {
                            TmFcmAdminNotificationUserCommentedOnPostNotificationData(source)
                        } else if (notificationType == NotificationType.AdminNotificationUserRepliedOnPostComment.stringValue) {
                            TmFcmAdminNotificationUserRepliedOnPostCommentNotificationData(source)
                        } else if (notificationType == NotificationType.AdminNotificationUserUpvotedPostComment.stringValue) {
                            TmFcmAdminNotificationUserUpvotedPostCommentNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationAppUpdateNotification.stringValue) {
                            TmFcmUserNotificationAppUpdateNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationItemLiveVideoStarted.stringValue) {
                            TmFcmUserNotificationItemLiveVideoStartedNotificationData(source)
                        } else if (notificationType == NotificationType.UserNotificationItemLiveVideoEnded.stringValue) {
                            TmFcmUserNotificationItemLiveVideoEndedNotificationData(source)
                        } else {
                            // Reached for any non-null type string that matches none of the
                            // branches above. The source is still handed over, so the unknown
                            // model can read the shared fields.
                            TmFcmUnknownNotificationData(source)
                        }
                }
            }
            return notificationData
        }


        /**
         * Can accept types : RemoteMessage, Intent. Accepts null as well (in which case it returns null)
         * If a non-nullable object is passed, it returns notificationType, null otherwise
         * */
        private fun getNotificationTypeFromSource(source: Any?): String? {
            // Stays null unless one of the two supported source types yields a value under the
            // notificationType key.
            var notificationType: String? = null
            if (source != null) {
                if (source is RemoteMessage) {
                    // Only the data map is consulted. An empty map, or a map without the key,
                    // leaves the result null.
                    if (!source.data.isEmpty()) notificationType =
                        source.data.get("notificationType")
                } else if (source is Intent) {
                    val extras = source.extras
                    // An Intent without extras gives no type. Bundle.getString also returns null
                    // when the key holds a non-String value, so a type stored as another type
                    // counts as missing.
                    if (extras != null) {
                        val type =
                            extras.getString("notificationType")
                        if (type != null) notificationType = type
                    }
                }
            }
            return notificationType
        }
    }
    /**
     * Read from the same notificationType key that build dispatches on.
     */
    var notificationType: String? = null

    /**
     * Kept private as text. Read it through getNbNotificationId, which converts it and supplies a
     * fallback.
     */
    private var nbNotificationId: String? = null
    /**
     * Passed on as the raw string from the payload. Nothing in this class parses it.
     */
    var nbIntentFlags: String? = null
    /**
     * Holds a flag name, not a number. pendingIntentFlag maps the name through
     * TmFcmConstantConverter.
     */
    private var nbPendingIntentFlag: String? = null
    /**
     * Kept private as text. getNbPendingIntentRequestCode converts it or substitutes a clock
     * value.
     */
    private var nbPendingIntentRequestCode: String? = null
    /**
     * These builder settings stay exactly as sent. Any number, boolean or colour has to be parsed
     * where it is used, and each of them is null when a non-empty payload omits its key.
     */
    var nbContentTitle: String? = null
    var nbContentText: String? = null
    var nbLargeIcon: String? = null
    var nbPriority: String? = null
    var nbAutoCancel: String? = null
    var nbBadgeIconType: String? = null
    var nbCategory: String? = null
    var nbColor: String? = null
    var nbColorized: String? = null
    var nbGroup: String? = null
    var nbGroupAlertBehavior: String? = null
    var nbGroupSummary: String? = null
    var nbLocalOnly: String? = null
    var nbNumber: String? = null
    var nbOngoing: String? = null
    var nbShortcutId: String? = null
    var nbShowWhen: String? = null
    var nbSortKey: String? = null
    var nbSubText: String? = null
    var nbTicker: String? = null
    var nbUsesChronometer: String? = null
    var nbVisibility: String? = null
    var nbWhen: String? = null

    // For NotificationCompat.Style
    var nbStyle: String? = null
    var nbStyleBigContentTitle: String? = null
    var nbStyleSummaryText: String? = null

    // For NotificationCompat.Style
    var nbBigPictureStyleBigPictureUrl: String? = null
    var nbBigPictureStyleBigLargeIconUrl: String? = null
    var nbBigTextStyleBigText: String? = null
    var nbDecoratedCustomViewStyleContentView: String? = null
    /**
     * Inbox lines and messaging-style messages are fixed slots, so this model carries at most five
     * lines and two messages. Each slot is filled independently and may be null.
     */
    var nbInboxStyleLine1: String? = null
    var nbInboxStyleLine2: String? = null
    var nbInboxStyleLine3: String? = null
    var nbInboxStyleLine4: String? = null
    var nbInboxStyleLine5: String? = null
    var nbMessagingStyleConversationTitle: String? = null
    /**
     * Kept as text, so the code that reads it decides which string means a group conversation.
     */
    var nbMessagingStyleIsGroupConversation: String? = null
    var nbMessagingStyleMessage1Text: String? = null
    /**
     * Starts as the creation time in milliseconds, as a decimal string. Either setData path
     * overwrites it when it assigns fields, and then it becomes null if the key is missing.
     * readFromParcel also overwrites it, so the clock default survives only when no assignment
     * runs.
     */
    var nbMessagingStyleMessage1Time: String? = System.currentTimeMillis().toString()
    var nbMessagingStyleMessage1SenderName: String? = null
    /**
     * Filled from a key without the Url suffix; see the reads in both setData paths.
     */
    var nbMessagingStyleMessage1SenderProfileIconUrl: String? = null
    var nbMessagingStyleMessage2Text: String? = null
    /**
     * Same rule as the first message's time: the clock default lasts only until a payload or
     * parcel assigns this field.
     */
    var nbMessagingStyleMessage2Time: String? = System.currentTimeMillis().toString()
    var nbMessagingStyleMessage2SenderName: String? = null
    var nbMessagingStyleMessage2SenderProfileIconUrl: String? = null

    // For NotificationChannel
    var nbChannelId: String? = null
    var nbChannelName: String? = null
    var nbChannelDescription: String? = null
    var nbChannelImportance: String? = null

    // for NotificationChannelGroup
    var nbChannelGroupId: String? = null
    var nbChannelGroupName: String? = null
    var nbChannelGroupDescription: String? = null

    /***
     * Accepts a RemoteMessage or an Intent; other types are ignored.
     */
    open fun setData(source: Any) {
        // Shared fields are filled before the subclass hook runs. Any other source type falls
        // through silently, with no field changed and no hook called.
        if (source is RemoteMessage) {
            setDataFromRemoteMessage(source)
            val remoteMessage = source as RemoteMessage
            // Runs after the common copy, so a subclass can already read notificationType and the
            // nb fields while it parses its own keys from the same message.
            setNotificationSpecificData(remoteMessage)
        } else if (source is Intent) {
            // Same order for Intents: shared extras first, then the subclass hook with the same
            // Intent.
            setDataFromIntent(source)
            val intent = source as Intent
            setNotificationSpecificData(intent)
        }
    }

    /**
     * Copies each shared key from the data map into the field of the same name, except for the two
     * sender-icon fields further down. Each line is a plain assignment, so a key missing from a
     * non-empty map sets its field to null even if it held a value before.
     */
    open fun setDataFromRemoteMessage(remoteMessage: RemoteMessage) {
        // An empty map leaves every field as it was, including the time defaults and values
        // restored from a parcel.
        if (!remoteMessage.data.isEmpty()) {
            notificationType =
                remoteMessage.data.get("notificationType")
            nbNotificationId =
                remoteMessage.data.get("nbNotificationId")
            nbIntentFlags =
                remoteMessage.data.get("nbIntentFlags")
            nbPendingIntentFlag =
                remoteMessage.data.get("nbPendingIntentFlag")
            nbPendingIntentRequestCode =
                remoteMessage.data.get("nbPendingIntentRequestCode")
            nbContentTitle =
                remoteMessage.data.get("nbContentTitle")
            nbContentText =
                remoteMessage.data.get("nbContentText")
            nbLargeIcon =
                remoteMessage.data.get("nbLargeIcon")
            nbPriority = remoteMessage.data.get("nbPriority")
            nbAutoCancel =
                remoteMessage.data.get("nbAutoCancel")
            nbBadgeIconType =
                remoteMessage.data.get("nbBadgeIconType")
            nbCategory = remoteMessage.data.get("nbCategory")
            nbColor = remoteMessage.data.get("nbColor")
            nbColorized =
                remoteMessage.data.get("nbColorized")
            nbGroup = remoteMessage.data.get("nbGroup")
            nbGroupAlertBehavior =
                remoteMessage.data.get("nbGroupAlertBehavior")
            nbGroupSummary =
                remoteMessage.data.get("nbGroupSummary")
            nbLocalOnly =
                remoteMessage.data.get("nbLocalOnly")
            nbNumber = remoteMessage.data.get("nbNumber")
            nbOngoing = remoteMessage.data.get("nbOngoing")
            nbShortcutId =
                remoteMessage.data.get("nbShortcutId")
            nbShowWhen =
                remoteMessage.data.get("nbShowWhen")
            nbSortKey =
                remoteMessage.data.get("nbSortKey")
            nbSubText =
                remoteMessage.data.get("nbSubText")
            nbTicker = remoteMessage.data.get("nbTicker")
            nbUsesChronometer =
                remoteMessage.data.get("nbUsesChronometer")
            nbVisibility =
                remoteMessage.data.get("nbVisibility")
            nbWhen = remoteMessage.data.get("nbWhen")
            nbStyle = remoteMessage.data.get("nbStyle")
            nbStyleBigContentTitle =
                remoteMessage.data.get("nbStyleBigContentTitle")
            nbStyleSummaryText =
                remoteMessage.data.get("nbStyleSummaryText")
            nbBigPictureStyleBigPictureUrl =
                remoteMessage.data.get("nbBigPictureStyleBigPictureUrl")
            nbBigPictureStyleBigLargeIconUrl =
                remoteMessage.data.get("nbBigPictureStyleBigLargeIconUrl")
            nbBigTextStyleBigText =
                remoteMessage.data.get("nbBigTextStyleBigText")
            nbDecoratedCustomViewStyleContentView =
                remoteMessage.data.get("nbDecoratedCustomViewStyleContentView")
            nbInboxStyleLine1 =
                remoteMessage.data.get("nbInboxStyleLine1")
            nbInboxStyleLine2 =
                remoteMessage.data.get("nbInboxStyleLine2")
            nbInboxStyleLine3 =
                remoteMessage.data.get("nbInboxStyleLine3")
            nbInboxStyleLine4 =
                remoteMessage.data.get("nbInboxStyleLine4")
            nbInboxStyleLine5 =
                remoteMessage.data.get("nbInboxStyleLine5")
            nbMessagingStyleConversationTitle =
                remoteMessage.data.get("nbMessagingStyleConversationTitle")
            nbMessagingStyleIsGroupConversation =
                remoteMessage.data.get("nbMessagingStyleIsGroupConversation")
            nbMessagingStyleMessage1Text =
                remoteMessage.data.get("nbMessagingStyleMessage1Text")
            nbMessagingStyleMessage1Time =
                remoteMessage.data.get("nbMessagingStyleMessage1Time")
            nbMessagingStyleMessage1SenderName =
                remoteMessage.data.get("nbMessagingStyleMessage1SenderName")
            // The key lacks the field's Url suffix, so senders must use
            // nbMessagingStyleMessage1SenderProfileIcon.
            nbMessagingStyleMessage1SenderProfileIconUrl =
                remoteMessage.data.get("nbMessagingStyleMessage1SenderProfileIcon")
            nbMessagingStyleMessage2Text =
                remoteMessage.data.get("nbMessagingStyleMessage2Text")
            nbMessagingStyleMessage2Time =
                remoteMessage.data.get("nbMessagingStyleMessage2Time")
            nbMessagingStyleMessage2SenderName =
                remoteMessage.data.get("nbMessagingStyleMessage2SenderName")
            // As with message 1, the key is nbMessagingStyleMessage2SenderProfileIcon, without the
            // Url suffix.
            nbMessagingStyleMessage2SenderProfileIconUrl =
                remoteMessage.data.get("nbMessagingStyleMessage2SenderProfileIcon")
            nbChannelId =
                remoteMessage.data.get("nbChannelId")
            nbChannelName =
                remoteMessage.data.get("nbChannelName")
            nbChannelDescription =
                remoteMessage.data.get("nbChannelDescription")
            nbChannelImportance =
                remoteMessage.data.get("nbChannelImportance")
            nbChannelGroupId =
                remoteMessage.data.get("nbChannelGroupId")
            nbChannelGroupName =
                remoteMessage.data.get("nbChannelGroupName")
            nbChannelGroupDescription =
                remoteMessage.data.get("nbChannelGroupDescription")
        }
    }

    /**
     * Mirrors setDataFromRemoteMessage key for key, so the same payload names work whether the
     * data arrives as a push or as Intent extras, for example after the notification is tapped.
     */
    open fun setDataFromIntent(intent: Intent) {
        val bundle = intent.getExtras()
        // Without extras nothing is assigned. With extras, every listed field is overwritten, and
        // it becomes null when the key is missing or not stored as a String.
        if (bundle != null) {
            notificationType =
                bundle.getString("notificationType")
            nbNotificationId =
                bundle.getString("nbNotificationId")
            nbIntentFlags =
                bundle.getString("nbIntentFlags")
            nbPendingIntentFlag =
                bundle.getString("nbPendingIntentFlag")
            nbPendingIntentRequestCode =
                bundle.getString("nbPendingIntentRequestCode")
            nbContentTitle =
                bundle.getString("nbContentTitle")
            nbContentText = bundle.getString("nbContentText")
            nbLargeIcon = bundle.getString("nbLargeIcon")
            nbPriority = bundle.getString("nbPriority")
            nbAutoCancel = bundle.getString("nbAutoCancel")
            nbBadgeIconType =
                bundle.getString("nbBadgeIconType")
            nbCategory = bundle.getString("nbCategory")
            nbColor = bundle.getString("nbColor")
            nbColorized = bundle.getString("nbColorized")
            nbGroup = bundle.getString("nbGroup")
            nbGroupAlertBehavior =
                bundle.getString("nbGroupAlertBehavior")
            nbGroupSummary = bundle.getString("nbGroupSummary")
            nbLocalOnly = bundle.getString("nbLocalOnly")
            nbNumber = bundle.getString("nbNumber")
            nbOngoing = bundle.getString("nbOngoing")
            nbShortcutId = bundle.getString("nbShortcutId")
            nbShowWhen = bundle.getString("nbShowWhen")
            nbSortKey = bundle.getString("nbSortKey")
            nbSubText = bundle.getString("nbSubText")
            nbTicker = bundle.getString("nbTicker")
            nbUsesChronometer =
                bundle.getString("nbUsesChronometer")
            nbVisibility = bundle.getString("nbVisibility")
            nbWhen = bundle.getString("nbWhen")
            nbStyle = bundle.getString("nbStyle")
            nbStyleBigContentTitle =
                bundle.getString("nbStyleBigContentTitle")
            nbStyleSummaryText =
                bundle.getString("nbStyleSummaryText")
            nbBigPictureStyleBigPictureUrl =
                bundle.getString("nbBigPictureStyleBigPictureUrl")
            nbBigPictureStyleBigLargeIconUrl =
                bundle.getString("nbBigPictureStyleBigLargeIconUrl")
            nbBigTextStyleBigText =
                bundle.getString("nbBigTextStyleBigText")
            nbDecoratedCustomViewStyleContentView =
                bundle.getString("nbDecoratedCustomViewStyleContentView")
            nbInboxStyleLine1 =
                bundle.getString("nbInboxStyleLine1")
            nbInboxStyleLine2 =
                bundle.getString("nbInboxStyleLine2")
            nbInboxStyleLine3 =
                bundle.getString("nbInboxStyleLine3")
            nbInboxStyleLine4 =
                bundle.getString("nbInboxStyleLine4")
            nbInboxStyleLine5 =
                bundle.getString("nbInboxStyleLine5")
            nbMessagingStyleConversationTitle =
                bundle.getString("nbMessagingStyleConversationTitle")
            nbMessagingStyleIsGroupConversation =
                bundle.getString("nbMessagingStyleIsGroupConversation")
            nbMessagingStyleMessage1Text =
                bundle.getString("nbMessagingStyleMessage1Text")
            nbMessagingStyleMessage1Time =
                bundle.getString("nbMessagingStyleMessage1Time")
            nbMessagingStyleMessage1SenderName =
                bundle.getString("nbMessagingStyleMessage1SenderName")
            // Same key spelling as the RemoteMessage path: no Url suffix.
            nbMessagingStyleMessage1SenderProfileIconUrl =
                bundle.getString("nbMessagingStyleMessage1SenderProfileIcon")
            nbMessagingStyleMessage2Text =
                bundle.getString("nbMessagingStyleMessage2Text")
            nbMessagingStyleMessage2Time =
                bundle.getString("nbMessagingStyleMessage2Time")
            nbMessagingStyleMessage2SenderName =
                bundle.getString("nbMessagingStyleMessage2SenderName")
            // Same key spelling as the RemoteMessage path: no Url suffix.
            nbMessagingStyleMessage2SenderProfileIconUrl =
                bundle.getString("nbMessagingStyleMessage2SenderProfileIcon")
            nbChannelId = bundle.getString("nbChannelId")
            nbChannelName = bundle.getString("nbChannelName")
            nbChannelDescription =
                bundle.getString("nbChannelDescription")
            nbChannelImportance =
                bundle.getString("nbChannelImportance")
            nbChannelGroupId =
                bundle.getString("nbChannelGroupId")
            nbChannelGroupName =
                bundle.getString("nbChannelGroupName")
            nbChannelGroupDescription =
                bundle.getString("nbChannelGroupDescription")
        }
    }

    /**
     * Writes every shared field as a nullable string; the flags argument is not used. Parcel
     * values are positional, so this order has to match readFromParcel exactly. Adding, removing
     * or moving one field on only one side shifts every value after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, and readString returns null for it, so absent values
        // round-trip unchanged.
        parcel.writeString(notificationType)
        parcel.writeString(nbNotificationId)
        parcel.writeString(nbIntentFlags)
        parcel.writeString(nbPendingIntentFlag)
        parcel.writeString(nbPendingIntentRequestCode)
        parcel.writeString(nbContentTitle)
        parcel.writeString(nbContentText)
        parcel.writeString(nbLargeIcon)
        parcel.writeString(nbPriority)
        parcel.writeString(nbAutoCancel)
        parcel.writeString(nbBadgeIconType)
        parcel.writeString(nbCategory)
        parcel.writeString(nbColor)
        parcel.writeString(nbColorized)
        parcel.writeString(nbGroup)
        parcel.writeString(nbGroupAlertBehavior)
        parcel.writeString(nbGroupSummary)
        parcel.writeString(nbLocalOnly)
        parcel.writeString(nbNumber)
        parcel.writeString(nbOngoing)
        parcel.writeString(nbShortcutId)
        parcel.writeString(nbShowWhen)
        parcel.writeString(nbSortKey)
        parcel.writeString(nbSubText)
        parcel.writeString(nbTicker)
        parcel.writeString(nbUsesChronometer)
        parcel.writeString(nbVisibility)
        parcel.writeString(nbWhen)
        parcel.writeString(nbStyle)
        parcel.writeString(nbStyleBigContentTitle)
        parcel.writeString(nbStyleSummaryText)
        parcel.writeString(nbBigPictureStyleBigPictureUrl)
        parcel.writeString(nbBigPictureStyleBigLargeIconUrl)
        parcel.writeString(nbBigTextStyleBigText)
        parcel.writeString(nbDecoratedCustomViewStyleContentView)
        parcel.writeString(nbInboxStyleLine1)
        parcel.writeString(nbInboxStyleLine2)
        parcel.writeString(nbInboxStyleLine3)
        parcel.writeString(nbInboxStyleLine4)
        parcel.writeString(nbInboxStyleLine5)
        parcel.writeString(nbMessagingStyleConversationTitle)
        parcel.writeString(nbMessagingStyleIsGroupConversation)
        parcel.writeString(nbMessagingStyleMessage1Text)
        parcel.writeString(nbMessagingStyleMessage1Time)
        parcel.writeString(nbMessagingStyleMessage1SenderName)
        parcel.writeString(nbMessagingStyleMessage1SenderProfileIconUrl)
        parcel.writeString(nbMessagingStyleMessage2Text)
        parcel.writeString(nbMessagingStyleMessage2Time)
        parcel.writeString(nbMessagingStyleMessage2SenderName)
        parcel.writeString(nbMessagingStyleMessage2SenderProfileIconUrl)
        parcel.writeString(nbChannelId)
        parcel.writeString(nbChannelName)
        parcel.writeString(nbChannelDescription)
        parcel.writeString(nbChannelImportance)
        parcel.writeString(nbChannelGroupId)
        parcel.writeString(nbChannelGroupName)
        parcel.writeString(nbChannelGroupDescription)
    }

    /**
     * Restores the fields in exactly the order writeToParcel wrote them. This overwrites the field
     * initialisers, so both message times come back as whatever was written, null included.
     */
    protected open fun readFromParcel(parcel: Parcel) {
        notificationType = parcel.readString()
        nbNotificationId = parcel.readString()
        nbIntentFlags = parcel.readString()
        nbPendingIntentFlag = parcel.readString()
        nbPendingIntentRequestCode = parcel.readString()
        nbContentTitle = parcel.readString()
        nbContentText = parcel.readString()
        nbLargeIcon = parcel.readString()
        nbPriority = parcel.readString()
        nbAutoCancel = parcel.readString()
        nbBadgeIconType = parcel.readString()
        nbCategory = parcel.readString()
        nbColor = parcel.readString()
        nbColorized = parcel.readString()
        nbGroup = parcel.readString()
        nbGroupAlertBehavior = parcel.readString()
        nbGroupSummary = parcel.readString()
        nbLocalOnly = parcel.readString()
        nbNumber = parcel.readString()
        nbOngoing = parcel.readString()
        nbShortcutId = parcel.readString()
        nbShowWhen = parcel.readString()
        nbSortKey = parcel.readString()
        nbSubText = parcel.readString()
        nbTicker = parcel.readString()
        nbUsesChronometer = parcel.readString()
        nbVisibility = parcel.readString()
        nbWhen = parcel.readString()
        nbStyle = parcel.readString()
        nbStyleBigContentTitle = parcel.readString()
        nbStyleSummaryText = parcel.readString()
        nbBigPictureStyleBigPictureUrl = parcel.readString()
        nbBigPictureStyleBigLargeIconUrl = parcel.readString()
        nbBigTextStyleBigText = parcel.readString()
        nbDecoratedCustomViewStyleContentView = parcel.readString()
        nbInboxStyleLine1 = parcel.readString()
        nbInboxStyleLine2 = parcel.readString()
        nbInboxStyleLine3 = parcel.readString()
        nbInboxStyleLine4 = parcel.readString()
        nbInboxStyleLine5 = parcel.readString()
        nbMessagingStyleConversationTitle = parcel.readString()
        nbMessagingStyleIsGroupConversation = parcel.readString()
        nbMessagingStyleMessage1Text = parcel.readString()
        nbMessagingStyleMessage1Time = parcel.readString()
        nbMessagingStyleMessage1SenderName = parcel.readString()
        nbMessagingStyleMessage1SenderProfileIconUrl = parcel.readString()
        nbMessagingStyleMessage2Text = parcel.readString()
        nbMessagingStyleMessage2Time = parcel.readString()
        nbMessagingStyleMessage2SenderName = parcel.readString()
        nbMessagingStyleMessage2SenderProfileIconUrl = parcel.readString()
        nbChannelId = parcel.readString()
        nbChannelName = parcel.readString()
        nbChannelDescription = parcel.readString()
        nbChannelImportance = parcel.readString()
        nbChannelGroupId = parcel.readString()
        nbChannelGroupName = parcel.readString()
        // Last shared value in the parcel. Anything a subclass writes after the base fields must
        // be read after this method returns.
        nbChannelGroupDescription = parcel.readString()
    }

    // Falls back to a time-derived value when no request code was sent
    fun getNbPendingIntentRequestCode(): Int {
        // A sent value must be a decimal int string, or toInt throws NumberFormatException, for
        // example for "12a" or for anything above 2147483647. Without one, the low 28 bits of the
        // clock are used: a clock value of 0x123456789 ms gives 0x03456789, which is 54880137. The
        // result is never negative and repeats about every 74.6 hours.
        return if (nbPendingIntentRequestCode == null) {
            (System.currentTimeMillis() and 0x0FFFFFFFL).toInt()
        } else {
            nbPendingIntentRequestCode!!.toInt()
        }
    }

    // Falls back to a time-derived value when no notification id was sent
    fun getNbNotificationId(): Int {
        // Each call without a sent id reads the clock again, so two calls can return different
        // ids. A caller that must later update or cancel the same notification should keep the
        // first result. A sent id follows the same toInt rule as the request code, and the masking
        // works the same way.
        return if (nbNotificationId == null) {
            (System.currentTimeMillis() and 0x0FFFFFFFL).toInt()
        } else {
            nbNotificationId!!.toInt()
        }
    }

    /**
     * Recomputed on every read, because the name can change whenever setData or readFromParcel
     * runs.
     */
    val pendingIntentFlag: Int
        get() {
            // Defaults to FLAG_UPDATE_CURRENT (immutable, as Android 12+ requires) both when no
            // flag name was sent and when the converter does not recognise the name. An unknown
            // name therefore never fails.
            var result = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            if (nbPendingIntentFlag != null) {
                val parsedValue =
                    TmFcmConstantConverter.getPendingIntentFlagByName(nbPendingIntentFlag!!)
                // A recognised name replaces the default completely, so FLAG_IMMUTABLE is present
                // only if the converter's value includes it.
                if (parsedValue != null) result = parsedValue
            }
            return result
        }

    /***
     * If this method returns false, the notification will simply not be displayed in the notification tray.
     * @param context
     * @return whether the notification should be shown in the notification tray
     */
    open fun shouldShowNotificationInNotificationTray(context: Context): Boolean {
        // The base shows every notification. Subclasses can override this and use the context to
        // decide, for example from app state, that the data should be handled without a tray
        // entry.
        return true
    }

    /***
     * Override this method to be able to parse and set the notification specific data for object represented by this class.
     * Do not override the method setDataFromIntent, use this method instead.
     * @param intent object of type android.content.Intent
     */
    abstract fun setNotificationSpecificData(intent: Intent)

    /***
     * Override this method to be able to parse and set the notification specific data for object represented by this class
     * Do not override the method setDataFromRemoteMessage, use this method instead.
     * @param remoteMessage object of type com.google.firebase.messaging.RemoteMessage
     */
    abstract fun setNotificationSpecificData(remoteMessage: RemoteMessage)
}
