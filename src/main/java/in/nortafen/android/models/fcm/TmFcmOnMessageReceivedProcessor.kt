/*
 * Turns one incoming FCM RemoteMessage into a system-tray notification. The constructor parses the
 * message into a TmFcmNotificationBaseData and falls back to TmFcmUnprocessableNotificationData if
 * parsing throws. process() then asks that data whether anything should be shown. If so, it
 * creates the channel and group, fills a NotificationCompat.Builder field by field and applies at
 * most one style chosen by nbStyle. It then attaches a PendingIntent to StartScreenActivity that
 * carries the parsed data, and posts the notification. Images are downloaded over HTTP on the
 * calling thread, and a failed download just leaves that image out.
 */
package `in`.nortafen.android.models.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.google.firebase.messaging.RemoteMessage
import `in`.nortafen.android.R
import `in`.nortafen.android.models.fcm.data.TmFcmNotificationBaseData
import `in`.nortafen.android.models.fcm.data.TmFcmUnprocessableNotificationData
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import java.net.HttpURLConnection
import java.net.URL

/**
 * Used once per message: TmFirebaseMessagingService builds one in onMessageReceived and calls
 * process() straight away. The parsed data is the only state, and every builder step reads it.
 */
class TmFcmOnMessageReceivedProcessor(private val tmFirebaseMessagingService: TmFirebaseMessagingService, remoteMessage: RemoteMessage) {

    /**
     * Starts as the unprocessable fallback so the field always holds a value, even when build()
     * throws in init.
     */
    private var tmFcmNotificationBaseData: TmFcmNotificationBaseData = TmFcmUnprocessableNotificationData()

    init {
        try {
            // A malformed payload makes build() throw; the exception is only logged and the
            // fallback above stays in place.
            tmFcmNotificationBaseData = TmFcmNotificationBaseData.build(remoteMessage)
        } catch (e: Exception) {
            Log.d(this.javaClass.toString(), "TmFcmOnMessageReceivedProcessor -> process crashed: " + e.message)
        }
    }

    fun process() {
        try {
            // Any exception thrown while building or posting is caught below, so one bad field
            // drops the whole notification instead of crashing the service.
            if (tmFcmNotificationBaseData.shouldShowNotificationInNotificationTray(tmFirebaseMessagingService)) {
                addNotificationToSystemTray()
            }
        } catch (e: Exception) {
            Log.d(this.javaClass.toString(), "TmFcmOnMessageReceivedProcessor -> process crashed: " + e.message)
        }
    }

    /**
     * nbIntentFlags is a "|"-separated list of flag names, and each one is looked up by
     * TmFcmConstantConverter. Names the converter does not map are skipped, and names are not
     * trimmed, so "A| B" looks up " B" with its space. If the value is null or no name resolves,
     * FLAG_ACTIVITY_CLEAR_TOP is used instead.
     */
    private fun addFlagsToIntent(intent: Intent) {
        var anyIntentFlagsAdded = false

        val nbIntentFlags = tmFcmNotificationBaseData.nbIntentFlags
        if (nbIntentFlags != null) {
            for (intentFlagName in nbIntentFlags.split("|")) {
                val intentFlag: Int? = TmFcmConstantConverter.getIntentFlagByName(intentFlagName)
                if (intentFlag != null) {
                    intent.addFlags(intentFlag)
                    anyIntentFlagsAdded = true
                }
            }
        }

        if (!anyIntentFlagsAdded) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * Wraps the parsed data, which must be Parcelable, under a fixed key; the launched activity
     * has to read the bundle back with this same key.
     */
    private fun tmFcmNotificationBaseDataParcelableBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("CUSTOM_TM_FCM_NOTIFICATION_BASE_DATA", tmFcmNotificationBaseData)
        return bundle
    }

    /**
     * Android treats PendingIntents with the same request code and an equal Intent (extras not
     * compared) as one. The request code and flag taken from the data therefore decide whether an
     * earlier notification's extras are reused or replaced.
     */
    private fun buildPendingIntent(): PendingIntent {
        val resultIntent = Intent(tmFirebaseMessagingService, StartScreenActivity::class.java)
        addFlagsToIntent(resultIntent)
        // Marks the launch as coming from a notification tap, separate from the data bundle.
        resultIntent.putExtra("BOOLEAN_PUSH_NOTIFICATION_CLICKED", true)
        resultIntent.putExtra("BUNDLE_TM_FCM_NOTIFICATION_BASE_DATA", tmFcmNotificationBaseDataParcelableBundle())
        return PendingIntent.getActivity(tmFirebaseMessagingService, tmFcmNotificationBaseData.getNbPendingIntentRequestCode(), resultIntent, tmFcmNotificationBaseData.pendingIntentFlag)
    }

    /**
     * Must run before the builder is created: on API 26+, a notification posted to a channel that
     * does not exist is not shown.
     */
    private fun createOrUpdateNotificationChannelAndGroup() {
        TmFcmNotificationChannelGroupHelper.createNotificationChannelGroup(tmFirebaseMessagingService, tmFcmNotificationBaseData)
        TmFcmNotificationChannelHelper.createNotificationChannel(tmFirebaseMessagingService, tmFcmNotificationBaseData)
    }

    private fun addNotificationToSystemTray() {
        createOrUpdateNotificationChannelAndGroup()
        // The channel id comes from the same helper that just created the channel, so the two stay
        // in step.
        val notificationBuilder = NotificationCompat.Builder(tmFirebaseMessagingService, TmFcmNotificationChannelHelper.currentNotificationChannelId(tmFcmNotificationBaseData))
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_brand_logo)

        if (tmFcmNotificationBaseData.nbContentTitle != null) {
            notificationBuilder.setContentTitle(tmFcmNotificationBaseData.nbContentTitle)
        }

        if (tmFcmNotificationBaseData.nbContentText != null) {
            notificationBuilder.setContentText(tmFcmNotificationBaseData.nbContentText)
        }

        addLargeIconToNotificationBuilder(notificationBuilder)
        // Priority is always set, even when nbPriority is null; the converter decides the value
        // for that case.
        notificationBuilder.priority = TmFcmConstantConverter.getNotificationBuilderPriority(tmFcmNotificationBaseData.nbPriority)

        if (tmFcmNotificationBaseData.nbAutoCancel != null) {
            // Boolean fields arrive as strings, and only the exact text "true" gives true. For
            // example, "TRUE" or "1" gives false, and null leaves the builder default.
            notificationBuilder.setAutoCancel(tmFcmNotificationBaseData.nbAutoCancel == "true")
        }

        val nbBadgeIconType = tmFcmNotificationBaseData.nbBadgeIconType
        // Badge icon type, group alert behaviour and visibility are applied only on API 26 or
        // later; on older devices these fields are ignored.
        if (nbBadgeIconType != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setBadgeIconType(TmFcmConstantConverter.getNotificationBuilderBadgeIconType(nbBadgeIconType))
        }

        if (tmFcmNotificationBaseData.nbCategory != null) {
            notificationBuilder.setCategory(tmFcmNotificationBaseData.nbCategory)
        }

        val nbColor = tmFcmNotificationBaseData.nbColor
        if (nbColor != null) {
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Anything it cannot parse
            // throws IllegalArgumentException, which process() catches, so no notification is
            // posted.
            notificationBuilder.setColor(Color.parseColor(nbColor))
        }

        if (tmFcmNotificationBaseData.nbColorized != null) {
            notificationBuilder.setColorized(tmFcmNotificationBaseData.nbColorized == "true")
        }

        if (tmFcmNotificationBaseData.nbGroup != null) {
            notificationBuilder.setGroup(tmFcmNotificationBaseData.nbGroup)
        }

        val nbGroupAlertBehavior = tmFcmNotificationBaseData.nbGroupAlertBehavior
        if (nbGroupAlertBehavior != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setGroupAlertBehavior(TmFcmConstantConverter.getNotificationBuilderGroupAlertBehavior(nbGroupAlertBehavior))
        }

        if (tmFcmNotificationBaseData.nbGroupSummary != null) {
            notificationBuilder.setGroupSummary(tmFcmNotificationBaseData.nbGroupSummary == "true")
        }

        if (tmFcmNotificationBaseData.nbLocalOnly != null) {
            notificationBuilder.setLocalOnly(tmFcmNotificationBaseData.nbLocalOnly == "true")
        }

        val nbNumber = tmFcmNotificationBaseData.nbNumber
        if (nbNumber != null) {
            // A non-integer such as "3.5" throws NumberFormatException here, with the same outcome
            // as a bad colour.
            notificationBuilder.setNumber(nbNumber.toInt())
        }

        if (tmFcmNotificationBaseData.nbOngoing != null) {
            notificationBuilder.setOngoing(tmFcmNotificationBaseData.nbOngoing == "true")
        }

        if (tmFcmNotificationBaseData.nbShortcutId != null) {
            notificationBuilder.setShortcutId(tmFcmNotificationBaseData.nbShortcutId)
        }

        if (tmFcmNotificationBaseData.nbShowWhen != null) {
            notificationBuilder.setShowWhen(tmFcmNotificationBaseData.nbShowWhen == "true")
        }

        if (tmFcmNotificationBaseData.nbSortKey != null) {
            notificationBuilder.setSortKey(tmFcmNotificationBaseData.nbSortKey)
        }

        if (tmFcmNotificationBaseData.nbSubText != null) {
            notificationBuilder.setSubText(tmFcmNotificationBaseData.nbSubText)
        }

        if (tmFcmNotificationBaseData.nbTicker != null) {
            notificationBuilder.setTicker(tmFcmNotificationBaseData.nbTicker)
        }

        if (tmFcmNotificationBaseData.nbUsesChronometer != null) {
            notificationBuilder.setUsesChronometer(tmFcmNotificationBaseData.nbUsesChronometer == "true")
        }

        val nbVisibility = tmFcmNotificationBaseData.nbVisibility
        if (nbVisibility != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setVisibility(TmFcmConstantConverter.getNotificationBuilderVisibility(nbVisibility))
        }

        val nbWhen = tmFcmNotificationBaseData.nbWhen
        if (nbWhen != null) {
            // Parsed as a Long; setWhen expects milliseconds since the epoch.
            notificationBuilder.setWhen(nbWhen.toLong())
        }

        // Each style method matches a different nbStyle value, so at most one of them calls
        // setStyle. An unknown or null nbStyle leaves the default layout.
        addBigPictureStyleToNotificationManager(notificationBuilder)
        addBigTextStyleToNotificationManager(notificationBuilder)
        addDecoratedCustomViewStyleToNotificationManager(notificationBuilder)
        addInboxStyleToNotificationManager(notificationBuilder)
        addMessagingStyleToNotificationManager(notificationBuilder)
        // The content intent is built last, after the whole payload has been applied.
        notificationBuilder.setContentIntent(buildPendingIntent())
        val notificationManager = tmFirebaseMessagingService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManager.notify(tmFcmNotificationBaseData.getNbNotificationId(), notificationBuilder.build())
    }

    /**
     * Used when nbStyle is "BigTextStyle"; each optional part is set only when its field is
     * present.
     */
    private fun addBigTextStyleToNotificationManager(notificationBuilder: NotificationCompat.Builder) {
        if (tmFcmNotificationBaseData.nbStyle != null && tmFcmNotificationBaseData.nbStyle == "BigTextStyle") {
            val bigTextStyle = NotificationCompat.BigTextStyle()

            if (tmFcmNotificationBaseData.nbBigTextStyleBigText != null) {
                bigTextStyle.bigText(tmFcmNotificationBaseData.nbBigTextStyleBigText)
            }

            if (tmFcmNotificationBaseData.nbStyleBigContentTitle != null) {
                bigTextStyle.setBigContentTitle(tmFcmNotificationBaseData.nbStyleBigContentTitle)
            }

            if (tmFcmNotificationBaseData.nbStyleSummaryText != null) {
                bigTextStyle.setSummaryText(tmFcmNotificationBaseData.nbStyleSummaryText)
            }

            notificationBuilder.setStyle(bigTextStyle)
        }
    }

    /**
     * Downloads both images on this thread; an image that fails or is missing is left out while
     * the rest of the style still applies.
     */
    private fun addBigPictureStyleToNotificationManager(notificationBuilder: NotificationCompat.Builder) {
        if (tmFcmNotificationBaseData.nbStyle != null && tmFcmNotificationBaseData.nbStyle == "BigPictureStyle") {
            val bigPictureStyle = NotificationCompat.BigPictureStyle()

            val bigPictureBitmap = getBitmapFromURL(tmFcmNotificationBaseData.nbBigPictureStyleBigPictureUrl)
            if (bigPictureBitmap != null) {
                bigPictureStyle.bigPicture(bigPictureBitmap)
            }

            val bigLargeIconBitmap = getBitmapFromURL(tmFcmNotificationBaseData.nbBigPictureStyleBigLargeIconUrl)
            if (bigLargeIconBitmap != null) {
                bigPictureStyle.bigLargeIcon(bigLargeIconBitmap)
            }

            if (tmFcmNotificationBaseData.nbStyleBigContentTitle != null) {
                bigPictureStyle.setBigContentTitle(tmFcmNotificationBaseData.nbStyleBigContentTitle)
            }

            if (tmFcmNotificationBaseData.nbStyleSummaryText != null) {
                bigPictureStyle.setSummaryText(tmFcmNotificationBaseData.nbStyleSummaryText)
            }

            notificationBuilder.setStyle(bigPictureStyle)
        }
    }

    /**
     * Always builds exactly two messages. Both time fields are required: a null or non-numeric
     * value throws, and process() then logs the error and shows nothing.
     */
    private fun addMessagingStyleToNotificationManager(notificationBuilder: NotificationCompat.Builder) {
        if (tmFcmNotificationBaseData.nbStyle != null && tmFcmNotificationBaseData.nbStyle == "MessagingStyle") {
            val message1Person: Person = Person.Builder()
                    .setName(tmFcmNotificationBaseData.nbMessagingStyleMessage1SenderName)
                    .setIcon(buildIcon(tmFcmNotificationBaseData.nbMessagingStyleMessage1SenderProfileIconUrl))
                    .build()
            val message1 = NotificationCompat.MessagingStyle.Message(tmFcmNotificationBaseData.nbMessagingStyleMessage1Text, tmFcmNotificationBaseData.nbMessagingStyleMessage1Time!!.toLong(), message1Person)

            val message2Person: Person = Person.Builder()
                    .setName(tmFcmNotificationBaseData.nbMessagingStyleMessage2SenderName)
                    .setIcon(buildIcon(tmFcmNotificationBaseData.nbMessagingStyleMessage2SenderProfileIconUrl))
                    .build()
            val message2 = NotificationCompat.MessagingStyle.Message(tmFcmNotificationBaseData.nbMessagingStyleMessage2Text, tmFcmNotificationBaseData.nbMessagingStyleMessage2Time!!.toLong(), message2Person)

            // The style's user Person is the same object as the sender of message 1.
            val messagingStyle = NotificationCompat.MessagingStyle(message1Person)
            messagingStyle.conversationTitle = tmFcmNotificationBaseData.nbMessagingStyleConversationTitle

            if (tmFcmNotificationBaseData.nbMessagingStyleIsGroupConversation != null) {
                messagingStyle.setGroupConversation(tmFcmNotificationBaseData.nbMessagingStyleIsGroupConversation == "true")
            }

            messagingStyle.addMessage(message1)
            messagingStyle.addMessage(message2)
            notificationBuilder.setStyle(messagingStyle)
        }
    }

    private fun addDecoratedCustomViewStyleToNotificationManager(notificationBuilder: NotificationCompat.Builder) {
        if (tmFcmNotificationBaseData.nbStyle != null && tmFcmNotificationBaseData.nbStyle == "DecoratedCustomViewStyle") {
            val decoratedCustomViewStyle = NotificationCompat.DecoratedCustomViewStyle()

            if (tmFcmNotificationBaseData.nbDecoratedCustomViewStyleContentView != null && tmFcmNotificationBaseData.nbDecoratedCustomViewStyleContentView == "FirstCustomContentView") {
                Log.w("DEBUG", "Set the custom view here")
            }

            notificationBuilder.setStyle(decoratedCustomViewStyle)
        }
    }

    private fun addInboxStyleToNotificationManager(notificationBuilder: NotificationCompat.Builder) {
        if (tmFcmNotificationBaseData.nbStyle != null && tmFcmNotificationBaseData.nbStyle == "InboxStyle") {
            val inboxStyle = NotificationCompat.InboxStyle()

            if (tmFcmNotificationBaseData.nbInboxStyleLine1 != null) {
                inboxStyle.addLine(tmFcmNotificationBaseData.nbInboxStyleLine1)
            }

            if (tmFcmNotificationBaseData.nbInboxStyleLine2 != null) {
                inboxStyle.addLine(tmFcmNotificationBaseData.nbInboxStyleLine2)
            }

            if (tmFcmNotificationBaseData.nbInboxStyleLine3 != null) {
                inboxStyle.addLine(tmFcmNotificationBaseData.nbInboxStyleLine3)
            }

            if (tmFcmNotificationBaseData.nbInboxStyleLine4 != null) {
                inboxStyle.addLine(tmFcmNotificationBaseData.nbInboxStyleLine4)
            }

            if (tmFcmNotificationBaseData.nbInboxStyleLine5 != null) {
                inboxStyle.addLine(tmFcmNotificationBaseData.nbInboxStyleLine5)
            }

            if (tmFcmNotificationBaseData.nbStyleBigContentTitle != null) {
                inboxStyle.setBigContentTitle(tmFcmNotificationBaseData.nbStyleBigContentTitle)
            }

            if (tmFcmNotificationBaseData.nbStyleSummaryText != null) {
                inboxStyle.setSummaryText(tmFcmNotificationBaseData.nbStyleSummaryText)
            }

            notificationBuilder.setStyle(inboxStyle)
        }
    }

    /**
     * nbLargeIcon holds an image URL, not a resource, and is fetched the same way as the style
     * images.
     */
    private fun addLargeIconToNotificationBuilder(notificationBuilder: NotificationCompat.Builder) {
        if (tmFcmNotificationBaseData.nbLargeIcon != null) {
            val largeIconBitmap = getBitmapFromURL(tmFcmNotificationBaseData.nbLargeIcon)
            if (largeIconBitmap != null) {
                notificationBuilder.setLargeIcon(largeIconBitmap)
            }
        }
    }

    /**
     * Returns null for a null URL or for any exception (bad URL, a non-HTTP scheme failing the
     * cast, network errors). decodeStream itself returns null when the bytes are not a decodable
     * image, so callers only ever need a null check.
     */
    private fun getBitmapFromURL(imageUrl: String?): Bitmap? {
        if (imageUrl == null) {
            return null
        }
        return try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            BitmapFactory.decodeStream(connection.inputStream)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null when there is no URL or the download fails, so the Person is built without an
     * icon.
     */
    private fun buildIcon(imageUrl: String?): IconCompat? {
        if (imageUrl != null) {
            val bitmap = getBitmapFromURL(imageUrl)
            if (bitmap != null) {
                return IconCompat.createWithBitmap(bitmap)
            }
        }

        return null
    }
}
