/*
 * Runs screen sharing as a foreground service tied to the current ScreenShareManager. On start it
 * posts a notification and starts screen capture sized by the room orientation. It then publishes
 * the captured video track to the room. When asked for screen share only, it also opens an overlay
 * and sends the SDK activity to the back. onDestroy removes that overlay's views and leaves the
 * foreground state.
 */
package com.jalvetor.tmvaas.service.screenShare

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log

import com.jalvetor.tmvaas.DummyActivity
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.builder.TMVaaSBuilder

import app.overlay.ScreenShareNotificationBuilder
import app.overlay.ScreenShareOverlay

import app.audio.ScreenShareManager

internal class SDKScreenShareService : Service() {
    private val binder = LocalBinder()
    var overlayController: ScreenShareOverlay? = null
    private val tag = "SDK_ScreenShareService"
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    inner class LocalBinder : Binder()

    override fun onDestroy() {
        val currentOverlayController = overlayController
        if (currentOverlayController != null) {
            // Both overlay views are removed together, and only if the canvas is currently shown.
            if (currentOverlayController.canvasView.isShown) {
                currentOverlayController.windowManager.removeView(currentOverlayController.canvasView)
                currentOverlayController.windowManager.removeView(currentOverlayController.binding.root)
            }
        }
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without a ScreenShareManager instance nothing is started, and only the base result is
        // returned.
        if (ScreenShareManager.instance != null) {
            val clientScreenShareServiceNotification =
                (TMVaaSBuilder.clientScreenShareServiceNotification
                    ?: ScreenShareNotificationBuilder()).getNotification(
                    this
                )
            val notificationIntent = Intent(this, DummyActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                this, 11111, notificationIntent, PendingIntent.FLAG_IMMUTABLE
            )
            clientScreenShareServiceNotification.setContentIntent(pendingIntent)

            startForeground(
                11111, clientScreenShareServiceNotification.build()
            )
            ScreenShareManager.instance?.let {
                // Orientation 1 captures 480 wide by 720 high, and any other value captures 720 by
                // 480, both at 15 frames per second.
                if (it.room.classState.orientation == 1) it.screenCapturer?.startCapture(
                    480, 720, 15
                ) else it.screenCapturer?.startCapture(720, 480, 15)
                val videoTrack = it.obtainVideoTrack()
                if (videoTrack != null) {
                    it.room.addTrack(videoTrack)
                        }
                    }

            try {
                val iScreenShareOnly = intent?.extras?.get("is_screen_share_only")
                // The extra must be the Boolean true; a missing value or a value of another type
                // leaves the activity in front.
                if (iScreenShareOnly == true) {
                    overlayController = ScreenShareOverlay(this)
                    SDKActivity.instance?.moveTaskToBack(true)
                }
            } catch (e: Exception) {
                Log.e(tag, "onStartCommand: CaughtException: ${e.cause}")
            }

        }

        return super.onStartCommand(intent, flags, startId)
    }
}
