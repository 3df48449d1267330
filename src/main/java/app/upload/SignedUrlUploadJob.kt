/*
 * Uploads the content behind uri to params["url"] through the current upload provider with a fresh
 * UrlCache. Does nothing when there is no provider.
 */
package app.upload

import android.net.Uri
import app.network.UrlCache
import java.net.URL

class SignedUrlUploadJob(
    private val params: Map<String, String>,
    private val uri: Uri,
) {
    suspend fun run() {
        val url = params["url"]

        UploadHolder.provider?.apply {
            // A missing "url" key throws here.
            state.url = URL(url!!)

            val urlCache = UrlCache()
            state.useCache = true
            state.cache = urlCache

            val provider = copyUriToCache(uri)
            provider?.upload()
        }
    }
}
