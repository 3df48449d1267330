/*
 * Returns a builder rather than a finished notification, so the caller can still adjust it before
 * building.
 */
package com.jalvetor.tmvaas.iUtils.implementable

import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Builds the notification that a foreground service of the SDK shows while it runs; the host app
 * may supply its own through TMVaaSBuilder.
 */
interface ServiceNotificationBuilder {
    fun getNotification(context: Context): NotificationCompat.Builder
}
