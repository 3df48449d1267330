/*
 * Reports an upload's file name and path to the server as a WorkManager task. doWork reads the
 * JSON map stored under "RESUMABLE_UPLOAD" in SdkPrefs, takes its "filename" and "filepath"
 * entries and the "session_id" input, and sends them as a "StudyMaterial" attachment through
 * updateAttachmentInfo. The request runs synchronously on the worker thread and its outcome
 * becomes the WorkManager Result, with a success message posted to the main thread.
 */
package com.jalvetor.tmvaas.service.uploaderService

import com.jalvetor.tmvaas.network.ApiConfig
import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.data.ClientConfig
import com.jalvetor.tmvaas.data.UpdateAttachmentInfoParams
import com.jalvetor.tmvaas.data.webManager.MyCallback

import app.json.CookieAddingInterceptor
import app.json.CookieSavingInterceptor
import app.json.MoshiProvider
import app.json.TMVaaSApi
import app.room.ViewUtils

import sdk.upload.SdkPrefs
import sdk.upload.StringMapToken

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class UploaderWorkManager(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {
    private val appContext : Context = context
    /**
     * Read when WorkManager constructs the worker, so a null TMVaaSBuilder.clientConfigs throws
     * before doWork runs.
     */
    private val clientConfig : ClientConfig = TMVaaSBuilder.clientConfigs!!
    override fun doWork(): Result {
        var map: MutableMap<String, String>? = null
        // A missing entry leaves map null, and the !! below then throws outside the try block, so
        // no retry is requested for it.
        val json = SdkPrefs.prefs.getString("RESUMABLE_UPLOAD", null)
        val type = StringMapToken().type
        if (json != null) {
            // StringMapToken supplies the generic type that lets Gson build a map of strings; the
            // stored JSON must contain "filename" and "filepath" keys.
            map = SdkPrefs.gson.fromJson(json, type)
        }
        val fileName = map!!["filename"]!!
        val filePath = map["filepath"]!!
        // Work enqueued without "session_id" sends an empty session id.
        val sessionId = inputData.getString("session_id") ?: ""
        val requestJson = UpdateAttachmentInfoParams(fileName, "StudyMaterial", filePath, sessionId)
        val okHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
        okHttpClient.addInterceptor(CookieAddingInterceptor(appContext))
        okHttpClient.addInterceptor(CookieSavingInterceptor(appContext))
        val retrofit = Retrofit.Builder().client(okHttpClient.build()).addConverterFactory(
            MoshiConverterFactory.create(
                MoshiProvider.moshi
            )
        ).baseUrl(ApiConfig.baseUrl).build()
        val service: TMVaaSApi = retrofit.create(TMVaaSApi::class.java)
        val call = service.updateAttachmentInfo(clientConfig.classId, clientConfig.userId, clientConfig.authKey, requestJson)
        // execute runs the request on this worker thread, so the result reflects the server's reply;
        // a network failure or a server error (5xx) is retried, and another refusal fails.
        return try {
            val response = call.execute()
            if (response.isSuccessful) {
                val body = response.body()
                // doWork runs off the main thread, so the success message is posted to the main
                // looper; the body is passed along but the callback does not use it.
                Handler(Looper.getMainLooper()).post { UploadCallback().onSuccess(body) }
                Result.success()
            } else if (response.code() >= 500) {
                Result.retry()
            } else {
                Result.failure()
            }
        } catch (e: IOException) {
            Result.retry()
        }
    }
   /**
    * Only onSuccess is overridden here, and doWork calls it directly rather than through a
    * Retrofit callback.
    */
   inner class UploadCallback: MyCallback<ResponseBody, ResponseBody?>() {
       override fun onSuccess(response: ResponseBody?) {
           val res: ResponseBody? = response as ResponseBody?
           ViewUtils.showMessage("Uploaded Successfully")
       }
   }
}
