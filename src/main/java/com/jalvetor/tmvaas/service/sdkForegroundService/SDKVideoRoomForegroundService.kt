/*
 * Keeps a video room's live socket running inside a foreground service that clients reach by
 * binding and calling through LocalBinder. Each start command creates the notification channel on
 * Android 8.0 and later, posts the foreground notification and closes any socket left open. Bound
 * callers then use getOrCreateWebSocket, which builds one LiveWebSocket from the room
 * configuration and client credentials and hands back that same instance until closeWebSocket
 * clears it. endSession clears TMVaaSBuilder.isServiceBound, stops the service and runs the
 * teardown in onDestroy, which closes the socket and removes the notification.
 */
package com.jalvetor.tmvaas.service.sdkForegroundService

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import app.live.LiveWebSocket

import com.jalvetor.tmvaas.DummyActivity
import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.data.RoomConfiguration
import com.jalvetor.tmvaas.network.ApiConfig
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext

import notification.ForegroundNotificationBuilder

class SDKVideoRoomForegroundService : Service() {
    /**
     * Assigned only in onStartCommand, so reading it before the first start command throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder

    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        // Hands a binding client this service instance itself, so its calls such as
        // getOrCreateWebSocket or endSession run directly on the service.
        val service: SDKVideoRoomForegroundService get() = this@SDKVideoRoomForegroundService
    }

   override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(this) {
            // Create a notification channel for the foreground service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // UploaderService builds its notification on this same channel id; creating a
                // channel that already exists on a later start leaves the existing channel in
                // place.
                val channel = NotificationChannel(
                    "TMVAAS_NOTIFICATION_ID",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                val notificationManager = getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(channel)
            }
    
            // Create and show the foreground notification
           notificationBuilder = TMVaaSBuilder.clientForegroundServiceNotification?.getNotification(this) ?: ForegroundNotificationBuilder().getNotification(this)
            // Tapping the notification opens DummyActivity; FLAG_IMMUTABLE is required for
            // PendingIntents on apps targeting Android 12 and later.
            val uniquePendingIntent = PendingIntent.getActivity(this, 22222, Intent(this, DummyActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
            notificationBuilder.setContentIntent(uniquePendingIntent)
            // Every start command rebuilds the notification and reposts it under id 22222,
            // replacing the one already shown.
            startForeground(22222, notificationBuilder.build())
    
            // If the WebSocket is already initialized, close it to ensure no duplicate connections
            closeWebSocket()
        }
        // START_STICKY makes the system recreate a killed service and call this method again,
        // possibly with a null intent, which this method never reads.
        return START_STICKY
    }

    /**
     * Null until getOrCreateWebSocket runs and reset to null by closeWebSocket.
     */
    private var webSocket: LiveWebSocket? = null

    fun getOrCreateWebSocket(roomConfig: RoomConfiguration, videoRoom: VideoRoom, videoRoomContext: LiveClassContext): LiveWebSocket {
        if (webSocket == null) {
            synchronized(SDKVideoRoomForegroundService::class.java) {
                if (webSocket == null) {
                    webSocket = LiveWebSocket(
                        url = "${ApiConfig.socketScheme}://${roomConfig.url}/${roomConfig.classId}",
                        uid = videoRoom.clientConfig.userId,
                        pass = videoRoom.clientConfig.authKey,
                        closeListener = videoRoom,
                        messageListener = videoRoomContext
                    )
                }
            }
        }
        return webSocket!!
    }

    /**
     * stopSelf only requests a stop, so onDestroy is called directly to close the socket and drop
     * the notification at once; when the system later destroys the service, closeWebSocket finds
     * the field already null.
     */
    fun endSession() {
        TMVaaSBuilder.isServiceBound = false
        this@SDKVideoRoomForegroundService.stopSelf()
        this@SDKVideoRoomForegroundService.onDestroy()
    }

    fun closeWebSocket() {
        webSocket?.close()
        webSocket = null // Clear the reference to allow a new WebSocket to be created next time
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        closeWebSocket()
        stopForeground(true) // Stop the foreground notification
        super.onDestroy()
    }
}
