/*
 * Gson fills these fields from the response that prepares an upload; each field stays null when
 * its key is absent.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Where and how to upload a new image for a SharedImage: the presigned URL, the HTTP method and
 * headers to use, and the file name and version to report back once the upload is done.
 */
class SharedImageUploadRequestData {
    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("method")
    var method: String? = null

    /**
     * Maps header names to their values; null when the response has no headers key.
     */
    @Expose
    @SerializedName("headers")
    var headers: Map<String, String>? = null

    @Expose
    @SerializedName("filename")
    var filename: String? = null

    @Expose
    @SerializedName("version")
    var version: String? = null
}
