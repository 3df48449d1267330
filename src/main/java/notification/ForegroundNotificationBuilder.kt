/*
 * Builds an ongoing, low-priority notification on a fixed channel id and returns the builder
 * unbuilt, so the caller can still change or build it. Below Android 12, and when the manufacturer
 * check passes, the content is a custom RemoteViews layout. Otherwise it falls back to a plain
 * title and text taken from string resources.
 */
package notification

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat


import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.iUtils.implementable.ServiceNotificationBuilder

import java.util.Locale

class ForegroundNotificationBuilder : ServiceNotificationBuilder {
    override fun getNotification(context: Context): NotificationCompat.Builder {
        // setOngoing stops the user from swiping it away, and setOnlyAlertOnce keeps later reposts
        // of the same notification silent after the first alert.
        val builder = NotificationCompat
            .Builder(context, "TMVAAS_NOTIFICATION_ID")
            .setSmallIcon(R.drawable.sdk_ic_tm_logo_silhouette)
            .setColor(Color.parseColor("#1DA1F2"))
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // The custom layout is only used below Android 12 and on non-Huawei devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
            !"huawei".contains(Build.MANUFACTURER.lowercase(Locale.getDefault()))
        ) {
            builder.setCustomContentView(
                RemoteViews(context.packageName, R.layout.component_live_room_notification)
            )
        } else {
            // When no custom view is set, these two strings are the only content the notification
            // shows.
            builder.setContentTitle(context.getString(R.string.your_live_class_is_in_progress))
            builder.setContentText(context.getString(R.string.tap_to_return_to_live_class))
        }
        return builder
    }
}
