/*
 * Gson fills the document from keys named like its properties, except viewerPageUrl. localFile
 * maps the document to a file under filesDir/pdfs, isFileDownloaded checks that file, and
 * getPdfViewerUrl picks the address for a web view.
 */
package `in`.nortafen.android.models

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File
import java.util.Locale

/**
 * A PDF attached to a course player item. pdfDownloadModeCode "disabled" means it may only be read
 * in the web viewer, unless forceDownload asks for the file itself. A downloaded copy lives in the
 * app's private files, under a name made of the document id and its file name.
 */
class SharedDocument {
    @Expose
    var id = 0

    @Expose
    var filename: String? = null

    @Expose
    var fileSize: Long = 0

    @Expose
    var url: String? = null

    @Expose
    @SerializedName("pdfViewerUrl")
    var viewerPageUrl: String? = null

    @Expose
    var pdfDownloadModeCode: String? = null

    @Expose
    var forceDownload = false

    //The size for display, e.g. 512 B, 12.5 KB, 3.2 MB.
    val readableSize: String
        get() {
            // Sizes below 1024 are whole bytes; larger ones get one decimal with a US point. 1536
            // bytes give 1.5 KB, and 3,355,443 give 3.2 MB.
            if (fileSize < 1024) return "$fileSize B"
            val kb = fileSize / 1024.0
            if (kb < 1024) return String.format(Locale.US, "%.1f KB", kb)
            return String.format(Locale.US, "%.1f MB", kb / 1024.0)
        }

    //Where the downloaded copy of this document is (or will be) kept.
    fun localFile(context: Context?): File {
        // Needs a non-null context; isFileDownloaded checks for null before calling. The pdfs
        // folder is created on demand, so the path is ready for writing.
        val directory = File(context!!.filesDir, "pdfs")
        if (!directory.exists()) directory.mkdirs()
        // Each character outside letters, digits, dot, underscore and hyphen becomes an
        // underscore. Id 42 with My notes (1).pdf gives 42_My_notes__1_.pdf.
        val safeName = (filename ?: "document.pdf").replace(Regex("[^A-Za-z0-9._-]"), "_")
        return File(directory, id.toString() + "_" + safeName)
    }

    //A downloaded copy counts only when it holds data.
    fun isFileDownloaded(context: Context?): Boolean {
        if (context == null) return false
        val file = localFile(context)
        // A file that exists but is empty does not count as downloaded.
        return file.exists() && file.length() > 0
    }

    //The page that shows the document in a web view: the server's viewer page when it gives one,
    //otherwise the document itself.
    fun getPdfViewerUrl(): String? {
        // An empty viewer URL also falls back to url.
        return if (!viewerPageUrl.isNullOrEmpty()) viewerPageUrl else url
    }
}
