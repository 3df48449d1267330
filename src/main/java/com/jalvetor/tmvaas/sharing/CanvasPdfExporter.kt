/*
 * Manages a multi-page drawing canvas for a live class and exports it as a PDF for upload. Each
 * page's drawables, undo stack and drawable map are stored by page index, and a bitmap snapshot of
 * a page is cached when the user leaves it. goToPage saves the outgoing page and restores the
 * incoming one. In PDF mode it also renders the matching source page off the main thread as the
 * canvas background. loadFile switches between whiteboard, PDF and image modes. exportAndUpload
 * builds a PdfDocument from the cached snapshots, or for PDFs from snapshots merged with freshly
 * rendered source pages, writes it to app-private storage and hands it to the uploader.
 */
package com.jalvetor.tmvaas.sharing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast

import androidx.core.net.toUri
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.data.CanvasViewMode
import com.jalvetor.tmvaas.data.LiveClassFile
import com.jalvetor.tmvaas.service.uploaderService.UploaderWorkManager
import com.jalvetor.tmvaas.service.uploaderService.UploaderServiceProvider
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext

import upload.ActivityHolder
import app.room.ViewUtils
import annotation.DrawableItem

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CanvasPdfExporter(videoRoomContext: LiveClassContext) {
    private val videoRoom: VideoRoom = videoRoomContext.videoRoom
    val canvasHolder = CanvasNavigationHelper(this.videoRoom)
    private val liveClassFile = LiveClassFile()
    private val context: Context = videoRoom.requireContext()
    /**
     * Number of pages. It starts at one blank whiteboard page, grows by one per appended
     * whiteboard page up to 25, and is replaced by the PDF's page count when a PDF loads.
     */
    var pageCount = 1
    /**
     * Zero-based index of the shown page; every per-page map in this class is keyed by it.
     */
    var pageIndex = 0
    /**
     * Snapshot of each page, taken when leaving it and keyed by page index; exports use these in
     * place of re-rendering.
     */
    private val bitmapCache = mutableMapOf<Int, Bitmap>()
    var viewMode = CanvasViewMode.WHITEBOARD

    /**
     * The three per-page maps are written together by saveCurrentPageState and cleared together by
     * loadFile, so goToPage can read a key found in the list map from the other two with !!.
     */
    private val drawableListsByPage = mutableMapOf<Int, MutableList<DrawableItem>>()
    private val undoStacksByPage =
        mutableMapOf<Int, Stack<DrawableItem>>()
    private val drawableMapsByPage = mutableMapOf<Int, HashMap<DrawableItem, Int>>()

    @Synchronized
    private fun saveCurrentPageState() {
        // The list is copied and the undo stack cloned, so later edits on the live canvas do not
        // change the saved page.
        drawableListsByPage[pageIndex] = canvasHolder.canvasView.drawableList.toMutableList()
        undoStacksByPage[pageIndex] = canvasHolder.canvasView.undoStack.clone() as Stack<DrawableItem>
        drawableMapsByPage[pageIndex] = HashMap(canvasHolder.canvasView.drawableMap)
    }

    @Synchronized
    fun captureCurrentPageBitmap() {
        val canvasView = videoRoom.binding.canvasView.canvas
        // Zoom and pan are reset so the whole page is drawn, then restored afterwards
        val translation = canvasView.viewTranslateFactors
        val x = translation.x
        val y = translation.y
        val scalePivot = canvasView.viewFocusfactors
        val pivotX = scalePivot.x
        val pivotY = scalePivot.y
        val scale = canvasView.viewScaleFactor
        canvasView.resetTransform()
        // The bitmap matches the view's current size, so the view must be laid out. The snapshot
        // is stored under the current pageIndex, so callers must capture before changing
        // pageIndex.
        val bitmapToSave = Bitmap.createBitmap(canvasView.width, canvasView.height, Bitmap.Config.ARGB_8888)
        canvasView.draw(Canvas(bitmapToSave))
        bitmapCache[pageIndex] = bitmapToSave
        // Restores the saved pan, scale and pivot so the user keeps the same view after the
        // capture.
        canvasView.viewTranslateFactors = PointF(x, y)
        canvasView.viewScaleFactor = scale
        canvasView.viewFocusfactors = PointF(pivotX, pivotY)
    }


    /**
     * Moves to a zero-based page. Another existing page is switched to directly. In whiteboard
     * mode, asking for index pageCount appends a blank page, up to 25. Any other request does
     * nothing. Example: with pageCount 3, page 3 fails the first test, so the whiteboard branch
     * raises pageCount to 4 and shows blank page 3.
     */
    @Synchronized
    fun goToPage(page: Int) {
        if (page != pageIndex && page <= pageCount - 1 && page >= 0) {
            if (viewMode == CanvasViewMode.PDF) {
                // Both page arrows are disabled here; nothing in this method turns them back on.
                canvasHolder.canvasBinding.leftNavigatePage.isEnabled = false
                canvasHolder.canvasBinding.rightNavigatePage.isEnabled = false
            }
            // The outgoing page is saved only if it already has saved state or the canvas reports
            // pages. This must run before pageIndex changes, because both save and capture key by
            // it.
            if (drawableListsByPage.containsKey(pageIndex) || canvasHolder.hasCanvasPages()) {
                saveCurrentPageState()
                captureCurrentPageBitmap()
            }
            // Drawings are cleared before any restore, so a page with no saved state starts blank.
            canvasHolder.canvasView.clearDrawings()
            pageIndex = page
            canvasHolder.updatePageNavigation(page, pageCount, viewMode)
            if (drawableListsByPage.containsKey(pageIndex)) {
                synchronized(this) {
                    // The stored list and stack become the live objects, while the map is copied
                    // into a new ConcurrentHashMap. The nested lock is reentrant with the method's
                    // own lock.
                    canvasHolder.canvasView.drawableList =
                        drawableListsByPage[pageIndex]!!
                    canvasHolder.canvasView.undoStack =
                        undoStacksByPage[pageIndex]!!
                    canvasHolder.canvasView.drawableMap =
                        ConcurrentHashMap(
                            drawableMapsByPage[pageIndex]
                        )
                }
            }
            if (viewMode == CanvasViewMode.PDF) {
                // Renders with appendBitmapCache false, so pageCount and the snapshots are kept;
                // the background is set later on the main thread.
                CoroutineScope(Dispatchers.Default).launch {
                    renderPdfPage(
                        liveClassFile.uri!!,
                        pageIndex,
                        false
                    )
                }
            }
        } else if (viewMode == CanvasViewMode.WHITEBOARD) {
            // Appending is allowed only for the index just past the last page, and only while
            // fewer than 25 pages exist.
            if (page == pageCount && pageCount < 25) {
                pageCount++
                if (drawableListsByPage.containsKey(pageIndex) || canvasHolder.hasCanvasPages()) {
                    saveCurrentPageState()
                    captureCurrentPageBitmap()
                }
                canvasHolder.canvasView.clearDrawings()
                pageIndex = page
                canvasHolder.updatePageNavigation(page, pageCount, viewMode)
            }
        }
    }

    /**
     * Records the file's name and URI, then sets up the canvas for fileType. A fileType other than
     * pdf or image only records the name and URI.
     */
    fun loadFile(uri: Uri, fileType: String) {
        var _name: String? = null
        canvasHolder.canvasView.baseColor = Color.WHITE
        // For content URIs the name is the DISPLAY_NAME of the provider's first row; an empty
        // cursor leaves it null.
        if (uri.scheme == "content") {
            val cursor =
                SDKActivity.instance!!.applicationContext.contentResolver.query(uri, null, null, null, null)!!
            _name = cursor.use {
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    return@use it.getString(columnIndex)
                } else {
                    return@use null
                }
            }
        }
        // Fallback to the last path segment: a path /docs/notes.pdf gives notes.pdf, and a path
        // without '/' is kept whole.
        if (_name == null) {
            _name = uri.path
            val cut = _name?.lastIndexOf('/')
            if (cut != null && cut != -1) {
                _name = _name?.substring(cut + 1)
            }
        }
        liveClassFile.fileName = _name
        liveClassFile.uri = uri
        if (fileType == "pdf") {
            canvasHolder.canvasBinding.currentPageNumber.visibility = View.VISIBLE
            viewMode = CanvasViewMode.PDF
            // Resets to page 0 and drops every page's saved drawings, so no whiteboard state
            // carries over onto the PDF's pages.
            pageIndex = 0
            drawableListsByPage.clear()
            undoStacksByPage.clear()
            drawableMapsByPage.clear()
            canvasHolder.canvasView.clearDrawings()
            CoroutineScope(Dispatchers.Default).launch {
                // appendBitmapCache true makes the render adopt the PDF's page count and clear old
                // snapshots.
                renderPdfPage(uri, 0, true)
            }
        } else if (fileType == "image") {
            // Unlike the PDF branch, pageIndex and the saved page state are left unchanged here.
            viewMode = CanvasViewMode.IMAGE
            canvasHolder.canvasBinding.currentPageNumber.visibility = View.GONE
            canvasHolder.canvasBinding.rightNavigatePage.visibility = View.GONE
            // Glide loads without disk caching at a 1000x1000 target size, and the result becomes
            // the canvas background.
            Glide.with(context)
                .asBitmap()
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(1000, 1000)
                )
                .load(uri)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        canvasHolder.canvasView.setBackgroundBitmap(resource)
                        canvasHolder.canvasView.backgroundVisible.value = true
                        canvasHolder.canvasView.invalidate()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Builds a PdfDocument of pageCount pages. A page with a cached snapshot is written as that
     * snapshot at its own pixel size. Any other page is rendered from the source PDF and fitted
     * onto a 597x842 page. Errors are caught, so the returned document may hold fewer pages. The
     * caller must close it.
     */
    suspend fun renderPdfDocument(fileUri: Uri, clear: Boolean): PdfDocument {
        val document = PdfDocument()
        try {
            val fileDescriptor: ParcelFileDescriptor = context.contentResolver.openFileDescriptor(
                fileUri,
                "r"
            )!!
            val renderer = PdfRenderer(
                fileDescriptor
            )
            // Output sizes are in PDF points (1/72 inch); source pages wider than 612 points are
            // first scaled down to that width.
            val A4width = 597
            val A4height = 842
            val maxPageWidth = 612
            val dpi = 140
            for (i in 0 until pageCount) {
                val pageNumber = i + 1
                val pageInfo: PdfDocument.PageInfo
                val page: PdfDocument.Page
                if (bitmapCache.containsKey(i)) {
                    val contentImage = bitmapCache[i]

                    pageInfo =
                        PdfDocument.PageInfo.Builder(
                            contentImage!!.width,
                            contentImage.height,
                            pageNumber
                        ).create()

                    page = document.startPage(pageInfo)
                    page.canvas.apply {
                        val paint = Paint()
                        paint.color = Color.WHITE
                        drawPaint(paint)
                        // Scaling to the same width and height yields an unscaled copy of the
                        // snapshot.
                        val scaledContentImage = Bitmap.createScaledBitmap(
                            contentImage, contentImage.width, contentImage.height, true
                        )
                        paint.color = Color.BLUE
                        drawBitmap(scaledContentImage, 0f, 0f, null)
                    }

                } else {
                    val PageWidth: Int
                    val PageHeight: Int
                    val currentPage = renderer.openPage(i)
                    if (currentPage.width > maxPageWidth) {
                        PageWidth = maxPageWidth
                        // Example: a 1224x1584 page is capped to 612 wide and round(612 * 1584 /
                        // 1224) = 792 high.
                        PageHeight = Math.round(maxPageWidth * (currentPage.height.toFloat() / currentPage.width))
                    } else {
                        PageWidth = currentPage.width
                        PageHeight = currentPage.height
                    }
                    // Integer division runs before multiplying, so sizes round down to whole
                    // inches at 140 dpi: 612/72 = 8 gives 1120 pixels and 792/72 = 11 gives 1540.
                    val contentImage = Bitmap.createBitmap(
                        PageWidth / 72 * dpi,
                        PageHeight / 72 * dpi,
                        Bitmap.Config.ARGB_8888
                    )
                    Canvas(contentImage).run {
                        drawColor(Color.WHITE)
                        drawBitmap(contentImage, 0f, 0f, null)
                    }
                    // PdfRenderer allows one open page at a time, so each page is rendered and
                    // closed before the next is opened.
                    currentPage.render(contentImage, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    currentPage.close()

                    pageInfo =
                        PdfDocument.PageInfo.Builder(
                            A4width,
                            A4height,
                            pageNumber
                        ).create()

                    page = document.startPage(pageInfo)
                    page.canvas.apply {
                        val paint = Paint()
                        paint.color = Color.WHITE
                        drawPaint(paint)
                        // Fits the bitmap inside the page and keeps its aspect ratio. A 1120x1540
                        // bitmap has a ratio of about 0.727, so at width 597 its height is about
                        // 821. That fits within 842, leaving dy of about 10.6 above and below.
                        val aspectRatio = contentImage.width / contentImage.height.toFloat()
                        var scaledPDFWidth = 0f
                        var scaledPDFHeight = 0f
                        var dx = 0f
                        var dy = 0f
                        val scaledHeightForA4 = width / aspectRatio

                        if (scaledHeightForA4 <= height) {
                            scaledPDFWidth = width.toFloat()
                            scaledPDFHeight = scaledHeightForA4
                            dy = (height - scaledPDFHeight) / 2
                        } else {
                            // A bitmap too tall for full width is fitted to the full height and
                            // centred horizontally instead.
                            scaledPDFWidth = height * aspectRatio
                            scaledPDFHeight = height.toFloat()
                            dx = (width - scaledPDFWidth) / 2
                        }

                        val scaledContentImage = Bitmap.createScaledBitmap(
                            contentImage, scaledPDFWidth.toInt(), scaledPDFHeight.toInt(), true
                        )
                        paint.color = Color.BLUE
                        drawBitmap(scaledContentImage, dx, dy, null)
                    }
                }
                document.finishPage(page)
            }
            renderer.close()
            fileDescriptor.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            ViewUtils.showToast(SDKActivity.instance?.resources?.getString(
                R.string.cannot_open_password_protected_file))
        } finally {
            // When clear is true the snapshots are cleared on the main thread, whether or not
            // rendering succeeded.
            withContext(Dispatchers.Main) {
                if (clear)
                    bitmapCache.clear()
            }
        }
        return document
    }

    private companion object {
        /**
         * Extension on CanvasPdfExporter, giving it access to the exporter's private state.
         * Renders page index of the PDF at uri as the canvas background. File work runs on the
         * caller's dispatcher and view updates on the main thread.
         */
        suspend fun CanvasPdfExporter.renderPdfPage(
            uri: Uri,
            index: Int,
            appendBitmapCache: Boolean
        ) {
            try {
                val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")!!
                val pfRenderer = PdfRenderer(fileDescriptor)

                withContext(Dispatchers.Main) {
                    // A newly loaded file sets the page count and drops old page snapshots
                    if (appendBitmapCache) {
                        pageCount = pfRenderer.pageCount
                        bitmapCache.clear()
                    }
                    // Navigation is refreshed, with any new pageCount, before the page itself is
                    // rendered.
                    canvasHolder.updatePageNavigation(pageIndex, pageCount, viewMode)
                }

                val page = pfRenderer.openPage(index)
                // Same 612-point width cap as renderPdfDocument, but at 200 pixels per inch: a
                // 612x792 page gives 8*200 = 1600 by 11*200 = 2200 pixels, again after integer
                // division.
                val A4width = 612
                val pageWidth: Int
                val pageHeight: Int
                if (page.width > A4width) {
                    pageWidth = A4width
                    pageHeight =
                        Math.round(A4width * (page.height.toFloat() / page.width))
                } else {
                    pageWidth = page.width
                    pageHeight = page.height
                }

                val pdfbitmap = Bitmap.createBitmap(
                    pageWidth / 72 * 200,
                    pageHeight / 72 * 200,
                    Bitmap.Config.ARGB_8888
                )
                Canvas(pdfbitmap).run {
                    drawColor(Color.WHITE)
                    drawBitmap(pdfbitmap, 0f, 0f, null)
                }
                page.render(
                    pdfbitmap,
                    null,
                    null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                )
                page.close()

                pfRenderer.close()
                fileDescriptor.close()

                withContext(Dispatchers.Main) {
                    // The bitmap stays usable after the renderer closes, because render wrote the
                    // pixels into it.
                    canvasHolder.canvasView.setBackgroundBitmap(pdfbitmap)
                    canvasHolder.canvasView.backgroundVisible.value = true
                    canvasHolder.canvasView.invalidate()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                // Password-protected files show a toast. Other I/O errors are only logged and
                // leave the background unchanged.
                ViewUtils.showToast(ViewUtils.getString(R.string.cannot_open_password_protected_file))
            }
        }

        /**
         * The toast is shown only when both the activity instance and the string exist.
         */
        fun showCreatingFileToast() {
            val message = ViewUtils.getString(R.string.creating_file)
            val app = SDKActivity.instance
            if (app != null && message != null) {
                val t = Toast.makeText(app.applicationContext, message, 1000)
                t.show()
            }
        }

        /**
         * exportAndUpload posts this to the main handler once it finishes.
         */
        fun enableSaveButton(canvasPdfExporter: CanvasPdfExporter) {
            canvasPdfExporter.canvasHolder.canvasBinding.moreOptionsLayout.saveEditCanvas.isEnabled = true
        }
    }


    /**
     * Writes the canvas as "Lecture <date>.pdf" in app-private storage and starts its upload. In
     * PDF mode only, delete_cache is passed to renderPdfDocument, which clears the snapshots
     * afterwards.
     */
    suspend fun exportAndUpload(delete_cache: Boolean) {
        videoRoom.mainHandler.post {
            showCreatingFileToast()
        }
        // Non-PDF modes export only cached snapshots, in page order, each numbered by its
        // index + 1. The current page is exported only if it was cached by an earlier page change.
        val document: PdfDocument = if (viewMode != CanvasViewMode.PDF) {
            val pdfDocument = PdfDocument()
            for (entry in bitmapCache.entries.sortedBy { it.key }) {
                // Each page takes its snapshot's pixel size, so snapshots taken at different view
                // sizes produce pages of different sizes.
                val pageInfo = PdfDocument.PageInfo.Builder(
                    entry.value.width, entry.value.height,
                    entry.key + 1
                )
                    .create()
                val page = pdfDocument.startPage(pageInfo)
                page.canvas.apply {
                    val contentImageResized = entry.value
                    val paint = Paint()
                    paint.color = Color.WHITE
                    drawPaint(paint)
                    val resizedBitmap = Bitmap.createScaledBitmap(
                        contentImageResized,
                        contentImageResized.width,
                        contentImageResized.height,
                        true
                    )
                    paint.color = Color.BLUE
                    drawBitmap(resizedBitmap, 0f, 0f, null)
                }
                pdfDocument.finishPage(page)
            }
            pdfDocument
        } else {
            renderPdfDocument(liveClassFile.uri!!, delete_cache)
        }

        val today = Date()
        // Dates use dd-MMM-yyyy with English month abbreviations, so exports made on the same day
        // share a file name, and MODE_PRIVATE replaces the earlier file.
        val dateFormat: SimpleDateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
        val date: String = dateFormat.format(today)
        var fOut: FileOutputStream? = null
        try {
            fOut = context.openFileOutput(
                "Lecture " + date + ".pdf",
                Context.MODE_PRIVATE
            )
            document.writeTo(fOut)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // openFileOutput writes into filesDir, so this path names the file just written.
        val filePath = File(context.filesDir, "Lecture " + date + ".pdf")
        liveClassFile.fileName = (filePath.name)
        val uri = filePath.toUri()

        // The work request carries the session id but is not enqueued here. It is handed to
        // ActivityHolder together with the activity and the uploader provider before startUpload.
        val build = OneTimeWorkRequest.Builder(UploaderWorkManager::class.java);
        build.setInputData(workDataOf("session_id" to videoRoom.roomSessionId))
        val uploadWorkRequest = build.build()
        val activity = SDKActivity.instance!!
        val filename = liveClassFile.fileName!!
        val uploaderServiceProvider = UploaderServiceProvider.getInstance()
        ActivityHolder.setActivity(activity)
        ActivityHolder.setUploadRequestWork(uploadWorkRequest)
        ActivityHolder.setUploaderServiceProvider(uploaderServiceProvider)
        uploaderServiceProvider.startUpload(uri, filename)

        fOut?.close()
        // Closing the document releases its pages, so it must come after writeTo.
        document.close()

        // Posted to the main handler because this suspend function may run off the main thread.
        videoRoom.mainHandler.post {
            enableSaveButton(this)
        }
    }
}
