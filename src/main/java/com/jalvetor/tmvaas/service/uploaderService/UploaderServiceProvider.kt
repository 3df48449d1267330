/*
 * Drives uploads for UploadController as a process-wide singleton that binds UploaderService and
 * steers its notification. startUpload asks the server for a signed URL and passes the reply to
 * SignedUrlUploadCallback, and bindService binds UploaderService through an UploaderConnection
 * built with the file and extras. Every notification change edits the service's one builder and
 * reposts it through startForeground under currentUploadId.hashCode(), which replaces the visible
 * notification instead of adding another. showProgress, retryWhenOnline, updateNotificationText
 * and stopUploadService all need uploaderService assigned first, or the lateinit read throws.
 * cancelUpload unbinds the connection and stops the service.
 */
package com.jalvetor.tmvaas.service.uploaderService

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.data.GenerateSignedUrlParams

import app.json.CookieAddingInterceptor
import app.json.CookieSavingInterceptor
import app.json.MoshiProvider
import app.json.TMVaaSApi
import app.upload.UploadListener
import app.upload.UploadHolder
import app.view.UploadController
import com.jalvetor.tmvaas.network.ApiConfig
import sdk.upload.SdkPrefs
import sdk.upload.UploaderConnection

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class UploaderServiceProvider : UploadController {
    /**
     * cancelUpload unbinds only while this is true and a connection is held, then resets it to
     * false.
     */
    var isBound = false
    /**
     * Kept from bindService so that cancelUpload can unbind the same connection object.
     */
    private var serviceConnection: ServiceConnection? = null

    override fun showProgress(progress: Int) {
        val notificationBuilder = uploaderService.getNotificationBuilder()
        // Determinate bar out of 100: progress 45 fills 45% and updateNotificationText then
        // reposts with text "45% uploaded", so each call posts the notification twice.
        notificationBuilder.setProgress(100, progress, false)
        uploaderService.startForeground(uploaderService.currentUploadId.hashCode(), notificationBuilder.build())
        updateNotificationText("$progress% uploaded")
    }
    lateinit var uploaderService: UploaderService
    override fun retryWhenOnline() {
        // Polls the network on the main thread every 500 ms. Offline for about 1.2 s, the runnable
        // shows "Paused" at 0, 500 and 1000 ms; at 1500 ms it is online, shows "Resuming",
        // restores Cancel and resumes the upload on an IO coroutine. Each call starts its own
        // polling loop.
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                if (isNetworkConnected(this@UploaderServiceProvider)) {
                    // Drops any queued copy of this runnable so this polling loop ends.
                    handler.removeCallbacks(this)
                    updateNotificationText("Resuming")
                    val notificationBuilder = uploaderService.getNotificationBuilder()
                    notificationBuilder.addAction(R.drawable.sdk_ic_stop_share, "Cancel Upload", uploaderService.getCancelUploadIntent())
                    uploaderService.startForeground(uploaderService.currentUploadId.hashCode(), notificationBuilder.build())
                    CoroutineScope(Dispatchers.IO).launch {
                        // UploadHolder.provider is set in UploaderService.upload; if it is null,
                        // nothing resumes.
                        UploadHolder.provider?.upload()
                    }
                } else {
                    updateNotificationText("Paused")
                    val notificationBuilder = uploaderService.getNotificationBuilder()
                    // Cancel is removed while paused and added back once on resume, so one Cancel
                    // action is shown after each pause and resume.
                    notificationBuilder.clearActions()
                    uploaderService.startForeground(uploaderService.currentUploadId.hashCode(), notificationBuilder.build())
                    handler.postDelayed(this, 500)
                }
            }
        })
    }
    fun updateNotificationText(updatedText: String) {
        val notificationBuilder = uploaderService.getNotificationBuilder()
        notificationBuilder.setContentText(updatedText)
        uploaderService.startForeground(uploaderService.currentUploadId.hashCode(), notificationBuilder.build())
    }

    override fun stopUploadService() {
        uploaderService.stopForeground(true)
        uploaderService.stopSelf()
        // The returned instance is unused; the call only creates the singleton when instance is
        // null.
        getInstance()
        uploaderService.onDestroy()
    }

    override fun startUpload(uri: Uri, fileName: String) {
        Log.d("TMUploader", "startUpload: TMUploaderServiceProvider")
        val context = SDKActivity.instance?.applicationContext
        // startUpload needs SDKActivity.instance and TMVaaSBuilder.clientConfigs set; either being
        // null throws NullPointerException at its !!.
        val clientConfig = TMVaaSBuilder.clientConfigs!!
        val requestJson = GenerateSignedUrlParams(fileName)
        val callback = SignedUrlUploadCallback(this, fileName, uri)
        // Timeouts of 5 s to connect and 60 s per read or write; a new client is built on each
        // call.
        val okHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
        okHttpClient.addInterceptor(CookieAddingInterceptor(context!!))
        okHttpClient.addInterceptor(CookieSavingInterceptor(context))
        val retrofit = Retrofit.Builder().client(okHttpClient.build()).addConverterFactory(
            MoshiConverterFactory.create(
                MoshiProvider.moshi
            )
        ).baseUrl(ApiConfig.baseUrl).build()
        val service: TMVaaSApi = retrofit.create(TMVaaSApi::class.java)
        val call = service.generateSignedUrl(clientConfig.classId, clientConfig.userId, clientConfig.authKey, requestJson)
        // enqueue sends the request asynchronously and hands the reply to SignedUrlUploadCallback,
        // which was given this provider, the file name and the uri.
        call.enqueue(callback)
    }

    /**
     * Binds UploaderService; once bound, the connection starts the upload of [uri] to the signed
     * URL held in [extras].
     */
    fun bindService(uri: Uri, extras: Map<String, String>) {
        // Without an SDKActivity instance the call returns without binding.
        val activity = SDKActivity.instance ?: return
        val connection = UploaderConnection(this, uri, extras)
        serviceConnection = connection
        activity.bindService(Intent(activity, UploaderService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Cancels the running upload from its notification: the saved resumable record is dropped,
     * the service unbound and stopped.
     */
    fun cancelUpload() {
        // Removes the same "RESUMABLE_UPLOAD" entry that UploaderWorkManager reads.
        SdkPrefs.prefs.edit().remove("RESUMABLE_UPLOAD").apply()
        val connection = serviceConnection
        if (isBound && connection != null) {
            SDKActivity.instance?.unbindService(connection)
        }
        isBound = false
        serviceConnection = null
        // The isInitialized check skips stopping when no service was ever assigned, avoiding the
        // lateinit exception.
        if (::uploaderService.isInitialized) stopUploadService()
    }

    companion object {
        @JvmField
        var instance: UploaderServiceProvider? = null

        fun getInstance(): UploaderServiceProvider {
            if (instance == null) {
                synchronized(UploaderServiceProvider::class.java) {
                    if (instance == null) {
                        instance = UploaderServiceProvider()
                    }
                }
            }
            return instance as UploaderServiceProvider
        }

        private fun isNetworkConnected(provider: UploaderServiceProvider): Boolean {
            // Uses the service as context, so uploaderService must be assigned; a null
            // activeNetworkInfo, meaning no active network, yields false.
            val cm = provider.uploaderService.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val netInfo = cm!!.activeNetworkInfo
            return (netInfo != null && netInfo.isConnected)
        }
    }

    /**
     * This controller supplies no upload listener, and getTitle below likewise returns null.
     */
    override fun getUploadListener(): UploadListener? {
        return null
    }

    override fun getTitle(): String? {
        return null
    }
}
