package app.overlay

import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.iUtils.implementable.ServiceNotificationBuilder

/**
 * The notification the screen-share service shows when the host app gives none of its own.
 */
class ScreenShareNotificationBuilder : ServiceNotificationBuilder {
    override fun getNotification(context: Context): NotificationCompat.Builder =
        NotificationCompat
            .Builder(context, "TMVAAS_NOTIFICATION_ID")
            .setSmallIcon(R.drawable.sdk_ic_tm_logo_silhouette)
            .setColor(Color.parseColor("#1DA1F2"))
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentTitle(context.getString(R.string.your_screen_is_being_shared))
            .setContentText(context.getString(R.string.tap_to_return_to_live_class))
}
