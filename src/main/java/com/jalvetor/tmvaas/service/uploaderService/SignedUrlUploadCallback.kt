/*
 * Handles a successful signed-URL response by recording an upload and starting it. The response's
 * path and URL, the file name, a fixed type, a random UUID and a seconds timestamp go into one
 * map, which is saved to SdkPrefs as JSON and passed with the file Uri to bindService;
 * UploaderService receives only the UUID as "uploadId".
 */
package com.jalvetor.tmvaas.service.uploaderService

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.data.GenerateSignedUrl
import com.jalvetor.tmvaas.data.GenerateSignedUrlWrapper
import com.jalvetor.tmvaas.data.webManager.MyCallback
import sdk.upload.SdkPrefs
import java.util.UUID

class SignedUrlUploadCallback(private val pinUtil: UploaderServiceProvider, private val fileName: String, private val fileUri: Uri) : MyCallback<GenerateSignedUrlWrapper, GenerateSignedUrl?>() {

    override fun onSuccess(url: GenerateSignedUrl?) {
        Log.d("TMUploader", "onSuccess: $url")
        // A null response or no live SDKActivity ends the call silently, with nothing saved or
        // started.
        if (url == null) return
        val activity = SDKActivity.instance ?: return
        val serviceIntent = Intent(activity, UploaderService::class.java)
        val map = mutableMapOf(
            "filename" to fileName,
            "filetype" to "StudyMaterial",
            "filepath" to url.filePath,
            "url" to url.signedUrl
        )
        val id = UUID.randomUUID()

        map["uuid"] = id.toString()
        // Whole seconds since the epoch: 1700000123456 ms becomes "1700000123".
        map["c"] = (System.currentTimeMillis() / 1000).toString()
        // apply updates the in-memory prefs at once, so the entry is readable before the service
        // starts.
        SdkPrefs.prefs.edit().putString("RESUMABLE_UPLOAD", SdkPrefs.gson.toJson(map)).apply()
        val uploadId = id
        serviceIntent.putExtra("uploadId", uploadId.toString())
        SDKActivity.instance?.startService(serviceIntent)
        pinUtil.bindService(fileUri, map)
    }

}
