/*
 * Holds the signed upload URL shared by SignedUrlProvider and ChunkUploader, plus whether it is
 * also kept in a UrlCache, and sends the DELETE that cancels the upload on the server.
 */
package app.network

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

class SignedUrlState {
        var url: URL? = null
        var useCache = false
        var cache: UrlCache? = null

        fun cancelUpload(): Boolean {
            // Requires url to be set, because a null url makes the cast throw; returns true only
            // for 204.
            val connection : HttpURLConnection = url?.openConnection() as HttpURLConnection
            connection.setRequestMethod("DELETE")
            connection.setConnectTimeout(5000)
            connection.setRequestProperty(
                "Content-Length",
                "0"
            )

            connection.setDoInput(true)
            connection.setDoOutput(true)
            connection.setChunkedStreamingMode(0)
            connection.connect()
            val responseCode = connection.responseCode
            Log.d("TMUploader", "cancelUpload: responseCode->$responseCode")
            return responseCode == 204
        }

        /**
         * Forgets the signed URL and its cache, so a new upload starts clean.
         */
        fun flush() {
            url = null
            useCache = false
            cache = null
        }
    }
