/*
 * Pushes a rendered page bitmap into the exporter's canvas holder, optionally refreshing the page
 * navigation first, then re-enables both page arrows.
 */
package app.sharing.viewer

import android.graphics.Bitmap
import com.jalvetor.tmvaas.sharing.CanvasPdfExporter

class BitmapDisplayTask(
    private val showBitmap: Boolean,
    private val sharingController: CanvasPdfExporter,
    private val bitmap: Bitmap
) {
    /**
     * The navigation refresh runs only when showBitmap is true; the bitmap swap, the redraw and
     * the arrow enabling happen on every call.
     */
    suspend fun display(){

            if (showBitmap) {
                sharingController.canvasHolder.updatePageNavigation(
                    sharingController.pageIndex,
                    sharingController.pageCount,
                    sharingController.viewMode
                )
            }

            val canvasNavigationHelper = sharingController.canvasHolder

            // Sets the background, which marks it visible, then invalidates so the new bitmap is
            // drawn.
            with(canvasNavigationHelper.canvasView) {
                setBackgroundBitmap(bitmap)
                invalidate()
            }
            // Both arrows are enabled whatever showBitmap is and whatever the current page index
            // is.
            canvasNavigationHelper.canvasBinding.rightNavigatePage.isEnabled = true
            canvasNavigationHelper.canvasBinding.leftNavigatePage.isEnabled = true

    }
}
