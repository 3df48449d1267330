/*
 * Copies a PDF renderer's page count into the exporter when the flag allows; with the flag false,
 * the stored count is left unchanged.
 */
package app.sharing.viewer

import android.graphics.pdf.PdfRenderer
import com.jalvetor.tmvaas.sharing.CanvasPdfExporter

class PdfPageCountLoader(
    private val updatePageCount: Boolean, private val sharingController: CanvasPdfExporter, private val renderer: PdfRenderer
) {
    suspend fun load(){
        if (updatePageCount) {
            sharingController.pageCount = renderer.pageCount
        }
    }
}
