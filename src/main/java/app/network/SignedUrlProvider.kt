/*
 * Copies the content behind a URI into the app's cache directory, then runs a resumable chunked
 * upload of that copy to the signed URL in urlState. upload runs attemptRunner on the IO
 * dispatcher and repeats it, with the runner's delays, after an IOException or some
 * ConfigExceptions. Each attempt builds a fresh ChunkUploader over the same stream, then loops a
 * status query and a chunk until the server reports completion or rejects the upload. Progress,
 * completion and stopping the service go through ActivityHolder. copyUriToCache or setFileToUpload
 * must run before upload, because uploadInfo is lateinit.
 */
package app.network

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.work.WorkManager
import app.service.ActivityHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


/**
 * Copies a picked file into the app cache, then uploads it in chunks to the signed URL held by
 * urlState, retrying with backoff.
 */
class SignedUrlProvider {

    private val urlState: SignedUrlState
    val state: SignedUrlState get() = urlState
    /**
     * Replaced on every attempt by attemptRunner.
     */
    lateinit var uploader: ChunkUploader
    /**
     * Set by setFileToUpload; reading it earlier throws UninitializedPropertyAccessException,
     * which the retry loop does not catch.
     */
    lateinit var uploadInfo: UploadInfo
    private val urlCache: UrlCache




    init {
        urlState = SignedUrlState()
        urlCache = UrlCache()
    }

    private val attemptRunner = object : RetryBackoff() {
        override fun run() {

            // When caching is on, the URL is stored under the upload's id before any data is sent.
            if (urlState.useCache) {
                urlState.cache!!.urls[uploadInfo.uploadId] = urlState.url!!

            }
            // Each attempt starts a new uploader at offset 0 over the same source stream; the real
            // starting point comes from the status query below.
            uploader = ChunkUploader(urlState, uploadInfo, urlState.url!!, uploadInfo.stream, 0)
            var offset = 0L
            val title = ActivityHolder.uploadController?.title
            while (true) {
                Log.d("TMUploader", "makeAttempt: Initializing Upload")
                // Each pass asks the server first, so the offset used comes from the server rather
                // than from the last chunk.
                offset = uploader.queryUploadStatus()
                when (offset) {
                    -1L -> break
                    -3L -> {
                        // The signed URL no longer takes this upload (expired, or deleted by a
                        // cancel), so the attempt ends here and no follow-up work is enqueued.
                        uploader.finishConnection()
                        uploader.stream!!.stream.close()
                        ActivityHolder.uploadController?.stopUploadService()
                        return
                    }
                    else -> {}
                }
                // -2 restarts from byte 0; otherwise the upload resumes one past the reported
                // inclusive end, e.g. an end of 262143 gives offset 262144.
                if (offset == -2L) {
                    uploader.offset = 0
                } else {
                    uploader.offset = offset+1
                }
                val sizeOfFile = uploadInfo.size
                // Percent sent, e.g. 262144 of 1048576 bytes is 25.0, shown as 25.
                val uploadProgress =
                    (uploader.offset.toDouble() / sizeOfFile.toDouble()) * 100
                ActivityHolder.uploadController?.showProgress(uploadProgress.toInt())
                // title!! is evaluated only when a listener exists, and then it throws if the
                // controller gave no title.
                ActivityHolder.uploadController?.getUploadListener()?.onProgress(uploadProgress.toInt(), title!!)
                Log.d("TMUploader", "makeAttempt: UploadProgress -> $uploadProgress%")
                // uploadChunk returns -1 at end of stream or once the server holds every byte;
                // either one ends the loop and leads to completion.
                if (uploader.uploadChunk() > -1) {
                    continue
                }
                else {
                    break
                }

            }
            // Reached after the status query reports 200 or 201, or after the final chunk.
            ActivityHolder.uploadController?.getUploadListener()?.onComplete(title!!)


            val context = ActivityHolder.activity?.applicationContext
            if (context != null) {
                // Reached only when the loop ends normally; an unexpected status returns above.
                ActivityHolder.workRequest?.let { WorkManager.getInstance(context).enqueue(it) }
            }
            // The source stream is closed here, so uploading again needs a new setFileToUpload.
            uploader.finishConnection()
            uploader.stream!!.stream.close()
            ActivityHolder.uploadController?.stopUploadService()
        }
    }


    suspend fun copyUriToCache(uri: Uri?): SignedUrlProvider? {
        // The name comes from the provider's display name for content URIs; otherwise, or when the
        // query gives no row or a null name, it is the path's text after its last '/'.
        val fileName = if (uri!!.scheme == "content") {
            ActivityHolder.activity!!.applicationContext.contentResolver.query(
                uri,
                null,
                null,
                null,
                null
            )!!.run {
                try {
                    if (moveToFirst()) {
                        // Note it's called "Display Name".  This is
                        // provider-specific, and might not necessarily be the file name.
                        getString(getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    } else
                        null
                } finally {
                    close()
                }
            }
        } else {
            null
        } ?: uri.path!!.run {
            val cut = lastIndexOf('/')
            if (cut != -1) {
                substring(cut + 1)
            } else
                this
        }

        var remoteFile: InputStream? = null
        var localFile: OutputStream? = null
        var filePath: File? = null
        val bufferSize = 1024
        val buffers = ByteArray(bufferSize)
        val applicationContext = ActivityHolder.activity?.applicationContext
        try {
            remoteFile = applicationContext?.contentResolver?.openInputStream(uri)
            val cacheDir = applicationContext?.cacheDir
            // File(fileName).name keeps only the last path element, and the canonical-parent check
            // rejects a name that would still resolve outside the cache directory, such as "..".
            val target = File(cacheDir, File(fileName).name)
            if (cacheDir != null && target.canonicalFile.parentFile != cacheDir.canonicalFile) {
                throw IOException("Invalid file name: $fileName")
            }
            filePath = target
            localFile = FileOutputStream(filePath)
            var bytesRead = remoteFile?.read(buffers) ?: -1
            // Copies in 1024-byte blocks until read returns 0 or -1; with no context the first
            // read is -1 and nothing is copied.
            while (bytesRead > 0) {
                localFile.write(buffers, 0, bytesRead)
                bytesRead = remoteFile?.read(buffers) ?: -1
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Any IOException, including the name check, drops the path, so the method returns
            // null.
            filePath = null
        } finally {
            try {
                localFile?.close()
                remoteFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val path = filePath?.absolutePath
        // The file is handed on only when the copy completed. setFileToUpload replaces
        // uploadInfo.
        if (path == null) {
            // Nothing complete to upload: the caller skips upload() on null.
            ActivityHolder.uploadController?.stopUploadService()
            return null
        }
        // setFileToUpload opens a new stream on the cached copy.
        setFileToUpload(path)
        return this
    }

    /**
     * Ends the upload session: the signed URL is deleted on the server, so the next chunk fails.
     */
    fun cancelUpload() {
        // Sends the DELETE only when a URL is set; its boolean result is not used.
        urlState.url?.let { urlState.cancelUpload() }
    }

    fun setFileToUpload(filePath: String) {
        val file = File(filePath)
        Log.d("TMUploader", "setFileToUpload: file-> $filePath")
        // The upload id and size are taken from the file as it is at this moment.
        uploadInfo = UploadInfo(file)

    }

    suspend fun upload() {
        suspend fun uploadCall() {
            // The IO dispatcher keeps the blocking network calls and Thread.sleep off the caller's
            // thread.
            withContext(Dispatchers.IO) {
                // Repeat the attempt, waiting the runner's delays between failed tries
                var succeeded = false
                // attempt starts at -1 so the first pass is 0; with n delays the runner runs at
                // most n+1 times, sleeping delays[attempt] after each failed attempt.
                var attempt = -1
                while (true) {
                    attempt++
                    try {
                        attemptRunner.run()
                        succeeded = true
                        break
                    } catch (e: ConfigException) {
                        // A ConfigException whose errType is false stops retrying at once;
                        // IOExceptions are retried until the delays run out.
                        if (!e.errType || attempt >= attemptRunner.delays.size) {
                            break
                        }
                    } catch (e: IOException) {
                        if (attempt >= attemptRunner.delays.size) {
                            break
                        }
                    }
                    try {
                        Thread.sleep(attemptRunner.delays[attempt].toLong())
                    } catch (e: InterruptedException) {
                        // An interrupt while waiting ends retrying and counts as a failure.
                        break
                    }
                }
                // A -3 return from run counts as success here, so only thrown failures lead to
                // retryWhenOnline.
                if (!succeeded) {
                    ActivityHolder.uploadController?.retryWhenOnline()
                }
            }
        }

        Log.d("TMUploader", "upload: CloudStorageUploader")
        uploadCall()
    }

}
