/*
 * Builds a NotificationChannel from the message's id, name, importance, description and group, and
 * registers it with NotificationManager. Where the id or name is missing, it fills in those of the
 * general channel.
 */
package `in`.nortafen.android.models.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import `in`.nortafen.android.models.fcm.data.TmFcmNotificationBaseData

/**
 * The notification channel a push message asks for (nbChannel*), created or updated before the
 * notification is posted; it joins the message's channel group when there is one. Messages that
 * name no channel go to the app's general channel.
 */
object TmFcmNotificationChannelHelper {

    const val DEFAULT_CHANNEL_ID = "general"
    private const val DEFAULT_CHANNEL_NAME = "General"

    @JvmStatic
    fun currentNotificationChannelId(data: TmFcmNotificationBaseData): String {
        // A null or empty id gives general.
        return if (data.nbChannelId.isNullOrEmpty()) DEFAULT_CHANNEL_ID else data.nbChannelId!!
    }

    @JvmStatic
    fun createNotificationChannel(context: Context, data: TmFcmNotificationBaseData) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channelName = if (data.nbChannelName.isNullOrEmpty()) DEFAULT_CHANNEL_NAME else data.nbChannelName
        // The importance comes from its name through TmFcmConstantConverter; a missing name gives
        // the default.
        val channel = NotificationChannel(
            currentNotificationChannelId(data),
            channelName,
            TmFcmConstantConverter.getNotificationChannelImportance(data.nbChannelImportance)
        )
        if (data.nbChannelDescription != null) channel.description = data.nbChannelDescription
        // The group id is set only when it is non-empty; TmFcmNotificationChannelGroupHelper
        // creates a group under that same id.
        if (!data.nbChannelGroupId.isNullOrEmpty()) channel.group = data.nbChannelGroupId
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // For an id that already exists, Android keeps most of the channel's earlier settings, so
        // a later message's importance may not take effect.
        notificationManager.createNotificationChannel(channel)
    }
}
