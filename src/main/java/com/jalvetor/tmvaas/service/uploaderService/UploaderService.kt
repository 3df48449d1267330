/*
 * Runs a file upload as a foreground service whose notification shows progress and offers a Cancel
 * action. onStartCommand takes the upload id from the intent, builds the notification on channel
 * TMVAAS_NOTIFICATION_ID, posts it and registers a local receiver. Bound callers then call upload,
 * which installs a SignedUrlProvider in UploadHolder and runs SignedUrlUploadJob on an IO
 * coroutine. getNotificationBuilder exposes the single builder so UploaderServiceProvider can
 * change its progress and text and repost it under currentUploadId.hashCode(). The receiver
 * answers an "ACTION_PINK" broadcast naming the current upload with an "ACTION_ACKNOWLEDGE"
 * broadcast.
 */
package com.jalvetor.tmvaas.service.uploaderService

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvetor.tmvaas.R

import app.upload.UploadHolder
import app.network.SignedUrlProvider
import app.upload.SignedUrlUploadJob

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import sdk.upload.CancelUploadReceiver

class UploaderService: Service() {
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private val tag: String = "TMUploader"

    private val binder = UploaderBinder()
    /**
     * Holds "1122334455" until a start command supplies the upload id; UploaderServiceProvider
     * reposts the notification under this string's hash code.
     */
    var currentUploadId = "1122334455"
    fun upload(fileURI: Uri, metaValues: MutableMap<String, String>){
        Log.d(tag, "upload: UploaderService")
        // Makes sure the provider singleton exists
        UploaderServiceProvider.getInstance()
        UploadHolder.provider = SignedUrlProvider()
        // The scope has no parent, so destroying the service does not cancel the running job.
        CoroutineScope(Dispatchers.IO).launch { SignedUrlUploadJob(metaValues, fileURI).run() }
    }
    inner class UploaderBinder : Binder() {
        /**
         * Lets a binding client call upload and reach the notification builder on this instance
         * directly.
         */
        fun getService(): UploaderService = this@UploaderService
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val uploadId = intent?.getStringExtra("uploadId")
        Log.d(tag, "onStartCommand: UploaderService | $uploadId")
        // The block's last expression, the intent's id or the default, becomes currentUploadId;
        // the builder is replaced on every start, dropping progress or actions set on the previous
        // one.
        currentUploadId = synchronized(this) {
            notificationBuilder = NotificationCompat.Builder(this, "TMVAAS_NOTIFICATION_ID")
                .setSmallIcon(R.drawable.sdk_ic_tm_logo_silhouette)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOnlyAlertOnce(true)
                .setContentTitle("Uploading Study Material")
                .setContentText("Starting Upload")
                .setProgress(100, 0, false)
                .addAction(R.drawable.sdk_ic_stop_share, "Cancel Upload", getCancelUploadIntent())
            startForeground(uploadId?.hashCode() ?: 0, getNotificationBuilder().build())
            uploadId ?: "1122334455"
        }
        // Listens for local "ACTION_PINK" broadcasts until onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, IntentFilter("ACTION_PINK"))
        // Service's default implementation returns START_STICKY.
        return super.onStartCommand(intent, flags, startId)
    }
    fun getCancelUploadIntent(): PendingIntent {
        val pi = Intent(this, CancelUploadReceiver::class.java)
        pi.action = "cancel_upload"
        pi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With FLAG_UPDATE_CURRENT and request code 1, repeated calls, such as retryWhenOnline
        // re-adding the action, update the same PendingIntent instead of creating new ones.
        return PendingIntent.getBroadcast(applicationContext, 1, pi, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Throws UninitializedPropertyAccessException if called before the first onStartCommand has
     * built the notification.
     */
    fun getNotificationBuilder(): NotificationCompat.Builder {
        return notificationBuilder
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.d(tag, "onBind: UploaderService")
        return binder
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver)
        super.onDestroy()
    }

    /**
     * A broadcast with another action or another upload id gets no reply; the reply carries
     * currentUploadId under "uploadId".
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val uploadId = intent.getStringExtra("uploadId")
            if((intent.action == "ACTION_PINK") && (uploadId == currentUploadId)){
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("ACTION_ACKNOWLEDGE").putExtra("uploadId", currentUploadId))
            }
        }
    }
 }
