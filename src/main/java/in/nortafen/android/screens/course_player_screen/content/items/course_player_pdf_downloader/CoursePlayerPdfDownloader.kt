/*
 * Downloads a PDF behind a dialog. startDownload builds a dialog that cannot be cancelled and then
 * calls requestDownloadUrl, which asks the server for the address and falls back to
 * sharedDocument.url. download streams the file on a background thread into a ".part" sibling,
 * posts progress to the main thread, and renames the file onto the target at the end. The
 * cancelled flag is set by cancel on the main thread and read by the callbacks and the copy loop;
 * cancel also aborts the OkHttp call. Retry clears the flag and starts again from the address
 * request.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_pdf_downloader

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.google.gson.JsonObject

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerPdfDownloadDialogBinding
import `in`.nortafen.android.models.SharedDocument
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenActivity
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.ItemPDFViewHolder

import okhttp3.Call as HttpCall
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File

/**
 * Downloads an item's PDF into the app's files (SharedDocument.localFile) behind a progress
 * dialog. The download address comes from the server; the row is told when the file is in place
 * or when the user cancels.
 */
class CoursePlayerPdfDownloader(
    private val activity: CoursePlayerScreenActivity?,
    private val sharedDocument: SharedDocument,
    private val item: Item,
    private val itemPDFViewHolder: ItemPDFViewHolder
) {
    private var dialog: Dialog? = null
    private var binding: CoursePlayerPdfDownloadDialogBinding? = null
    private var httpCall: HttpCall? = null
    /**
     * Written on the main thread and read on the worker thread, so the loop sees a cancel at its
     * next read.
     */
    @Volatile
    private var cancelled = false
    /**
     * Views may only be touched on the main thread, so the worker posts progress and results
     * through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun startDownload() {
        val activity = this.activity ?: return
        val binding = CoursePlayerPdfDownloadDialogBinding.inflate(LayoutInflater.from(activity))
        this.binding = binding
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        // The only way out of the dialog is the Cancel button, which also tells the row.
        dialog.setCancelable(false)
        this.dialog = dialog
        binding.btnCancelButton.setOnClickListener { cancel() }
        // Retry reuses the same dialog and binding.
        binding.btnRetry.setOnClickListener { requestDownloadUrl() }
        dialog.show()
        requestDownloadUrl()
    }

    private fun showProgress(percent: Int, done: Long, total: Long) {
        val binding = this.binding ?: return
        binding.clDownloadFailedHolder.visibility = View.GONE
        binding.clDownloadInProgressHolder.visibility = View.VISIBLE
        binding.pbDownloadProgress.progress = percent
        binding.tvPercentCompleted.text = "$percent%"
        // Integer division: 512000 done of 1048576 shows "500 KB / 1024 KB"; with no known total,
        // only the done size is shown.
        binding.tvSizeProgress.text = if (total > 0) "${done / 1024} KB / ${total / 1024} KB" else "${done / 1024} KB"
    }

    private fun showFailed(message: String) {
        val binding = this.binding ?: return
        binding.clDownloadInProgressHolder.visibility = View.GONE
        binding.clDownloadFailedHolder.visibility = View.VISIBLE
        binding.tvDownloadFailedMessage.text = message
    }

    private fun requestDownloadUrl() {
        val activity = this.activity ?: return
        // Cleared so a fresh attempt is not stopped by an earlier cancel.
        cancelled = false
        showProgress(0, 0, sharedDocument.fileSize)
        RetrofitHelper.getRetrofitService(activity).getItemPdfDownloadUrlAsync(item.id)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // A cancel made during the address request drops the reply.
                    if (cancelled) return
                    val body = response.body()
                    // Falls back to sharedDocument.url when there is no body or "url" is missing
                    // or null; the attempt fails when the status is not a success or no non-empty
                    // address is left.
                    val url = if (body != null && body.has("url") && !body.get("url").isJsonNull)
                        body.get("url").asString else sharedDocument.url
                    if (!response.isSuccessful || url.isNullOrEmpty()) {
                        showFailed(activity.getString(R.string.error_unknown))
                        return
                    }
                    download(url)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (!cancelled) showFailed(activity.getString(R.string.error_connection_unavailable))
                }
            })
    }

    private fun download(url: String) {
        val activity = this.activity ?: return
        val target = sharedDocument.localFile(activity)
        target.parentFile?.mkdirs()
        // The target path only ever gets a complete file; partial data stays in the ".part" file
        // until the rename.
        val partial = File(target.parentFile, target.name + ".part")
        val builder = Request.Builder().url(url)
        // Sends the same headers as the authorized web view; null values are skipped.
        for ((key, value) in RetrofitHelper.headersForAuthorizedWebView(activity)) {
            if (value != null) builder.addHeader(key, value)
        }
        val call = OkHttpClient().newCall(builder.build())
        // Kept so cancel can abort the blocking request from the main thread.
        httpCall = call
        // execute and the stream reads block, so they run off the main thread.
        Thread {
            try {
                call.execute().use { response ->
                    val body = response.body
                    // A non-success status is thrown into the catch, which deletes the partial
                    // file and shows the failure.
                    if (!response.isSuccessful || body == null) throw IllegalStateException("HTTP " + response.code)
                    // contentLength is -1 when unknown; the size stored on the document is used
                    // instead.
                    val total = if (body.contentLength() > 0) body.contentLength() else sharedDocument.fileSize
                    var done = 0L
                    body.byteStream().use { input ->
                        partial.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                // Checked before every read; the throw goes to the catch, which
                                // deletes the partial file and stays silent because the flag is
                                // set.
                                if (cancelled) throw java.io.InterruptedIOException("cancelled")
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                done += read
                                // For example, 3000 bytes of 12000 gives 25; the value is capped
                                // at 100 when more bytes arrive than stated, and is 0 when no
                                // total is known.
                                val percent = if (total > 0) (done * 100 / total).toInt().coerceAtMost(100) else 0
                                // Copied because the posted lambda runs later, while done keeps
                                // growing.
                                val shownDone = done
                                mainHandler.post { showProgress(percent, shownDone, total) }
                            }
                        }
                    }
                }
                // renameTo reports failure with false, which is turned into an exception so the
                // catch handles it.
                if (!partial.renameTo(target)) throw IllegalStateException("Could not save the file")
                mainHandler.post { onDownloaded() }
            } catch (e: Exception) {
                partial.delete()
                // When cancelled, the dialog is already gone and the row already told, so nothing
                // is shown.
                if (!cancelled) mainHandler.post { showFailed(activity.getString(R.string.error_unknown)) }
            }
        }.start()
    }

    /**
     * Runs on the main thread through mainHandler.
     */
    private fun onDownloaded() {
        dialog?.dismiss()
        itemPDFViewHolder.fileDownloadCompleted()
        // A null filename shows just "Downloaded ".
        if (activity != null) Toast.makeText(activity, "Downloaded " + (sharedDocument.filename ?: ""), Toast.LENGTH_SHORT).show()
    }

    private fun cancel() {
        cancelled = true
        // Cancelling the call makes a blocked execute or read on the worker throw.
        httpCall?.cancel()
        dialog?.dismiss()
        itemPDFViewHolder.fileDownloadCancelled()
    }
}
