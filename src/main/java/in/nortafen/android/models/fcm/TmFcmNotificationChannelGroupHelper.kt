/*
 * Builds a NotificationChannelGroup from the message's group id, name and description and
 * registers it with NotificationManager. TmFcmNotificationChannelHelper attaches the message's
 * channel to the same group id.
 */
package `in`.nortafen.android.models.fcm

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import `in`.nortafen.android.models.fcm.data.TmFcmNotificationBaseData

/**
 * The notification channel group a push message asks for (nbChannelGroup*); nothing is created
 * when the message names no group.
 */
object TmFcmNotificationChannelGroupHelper {

    @JvmStatic
    fun createNotificationChannelGroup(context: Context, data: TmFcmNotificationBaseData) {
        // Channel groups exist only from Android 8.0, API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val groupId = data.nbChannelGroupId
        if (groupId.isNullOrEmpty()) return
        val group = NotificationChannelGroup(groupId, data.nbChannelGroupName ?: groupId)
        // Group descriptions exist only from API 28; below that the group keeps just its id and
        // name. The name falls back to the id when the message gives none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && data.nbChannelGroupDescription != null) {
            group.description = data.nbChannelGroupDescription
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannelGroup(group)
    }
}
