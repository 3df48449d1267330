/*
 * Tests a course's PDF item under Robolectric against a backend that serves the catalogue and the
 * PDF file. Each test opens the item's page and acts on its card. The flows covered are: download
 * and open through the FileProvider, a missing viewer, a cancel, a failure followed by a retry,
 * deleting the local copy, and viewing in the web viewer when downloads are off. Local copies live
 * in the app's pdfs folder, which localFiles lists, and the download dialog is read as the latest
 * dialog.
 */
package `in`.nortafen.android.pdf

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import `in`.nortafen.android.R
import `in`.nortafen.android.catalogue.next
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.quiz.click
import `in`.nortafen.android.quiz.itemPage
import `in`.nortafen.android.quiz.openItem
import `in`.nortafen.android.quiz.settle
import `in`.nortafen.android.screens.course_player_content_item_pdf_viewer_screen.CoursePlayerContentItemPdfViewerScreenActivity
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startBackend
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h4000dp")
class PdfTest {
    private val backend = startBackend()
    /**
     * Logs in and grants the course to the account before any test opens the item.
     */
    private val account = backend.logIn().also { backend.catalogue.grant(it.id, "course:1") }
    /**
     * The first item of type pdf in course 1; tests read its extra data and may change it.
     */
    private val document = backend.catalogue.items(backend.catalogue.course("1")!!).first { it.type == "pdf" }

    /** FileProvider keeps its roots in a static cache, while each test has its own files directory. */
    @Before
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @After
    fun stop() {
        backend.pdf.stop()
        backend.stop()
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    /**
     * A folder that does not exist yields an empty list instead of null.
     */
    private fun localFiles() = File(RuntimeEnvironment.getApplication().filesDir, "pdfs").listFiles().orEmpty().toList()
    /** The PDF's card on the item page (the footer below it has an action of its own). */
    private fun card(player: Activity): View = itemPage(player).findViewById(R.id.cardView_item)
    private fun action(page: View) = page.findViewById<TextView>(R.id.textView_action).text.toString()

    @Test
    fun theDownloadedPdfOpensInAPdfViewerThroughTheFileProvider() {
        val player = openItem("Formula sheet")
        // The download completes, and the file is then handed to a viewer through an intent.
        click(card(player), R.id.linear_action)
        val open = nextStarted(player)
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        // The content URI uses the provider's authority and its pdfs root, which maps to the local
        // copy.
        assertEquals("content://in.nortafen.android.provider/pdfs/3_formulas.pdf", open.dataString)
        // The local copy must equal the server's bytes.
        assertArrayEquals(backend.pdf.file(document), localFiles().single().readBytes())
        assertFalse(dialog().isShowing)
        assertEquals("Downloaded", action(card(player)))
    }

    @Test
    fun withoutAPdfViewerTheDownloadedPdfSaysSo() {
        val player = openItem("Formula sheet")
        // With this set, startActivity fails when nothing resolves the intent, as on a device with
        // no PDF viewer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(card(player), R.id.linear_action)
        idleUntil { ShadowToast.showedToast(player.getString(R.string.error_unknown)) }
        assertNull(shadowOf(player).nextStartedActivity)
    }

    @Test
    fun aCancelledDownloadFetchesAndKeepsNoFile() {
        val player = openItem("Formula sheet")
        // performClick is used here without the click helper, so the dialog is still waiting when
        // the cancel comes.
        card(player).findViewById<View>(R.id.linear_action).performClick()
        // The user cancels before the download's address has come.
        dialog().findViewById<View>(R.id.btnCancelButton).performClick()
        settle()
        assertFalse(dialog().isShowing)
        assertEquals("Download", action(card(player)))
        // There must be neither a local file nor a download recorded by the server.
        assertTrue(localFiles().isEmpty() && backend.pdf.downloads.isEmpty())
        assertNull(shadowOf(player).nextStartedActivity)
    }

    @Test
    fun aFailedDownloadSaysSoAndItsRetryCompletesIt() {
        // While this flag is set, the server fails the download, and the dialog switches to its
        // failed state.
        backend.pdf.failing = true
        val player = openItem("Formula sheet")
        click(card(player), R.id.linear_action)
        idleUntil { dialog().findViewById<View>(R.id.clDownloadFailedHolder).visibility == View.VISIBLE }
        assertEquals(player.getString(R.string.error_unknown), dialog().findViewById<TextView>(R.id.tvDownloadFailedMessage).text.toString())
        assertTrue(localFiles().isEmpty())
        backend.pdf.failing = false
        // Retry runs the whole download again and ends in the viewer intent.
        dialog().findViewById<View>(R.id.btnRetry).performClick()
        assertEquals(Intent.ACTION_VIEW, nextStarted(player).action)
    }

    @Test
    fun deletingTheDownloadedFileOffersTheDownloadAgain() {
        val player = openItem("Formula sheet")
        click(card(player), R.id.linear_action)
        nextStarted(player)
        // Deleting removes the local copy and hides the delete control, and the card offers the
        // download again.
        click(card(player), R.id.llDeletePDFContainer)
        assertTrue(localFiles().isEmpty())
        assertEquals("Download", action(card(player)))
        assertFalse(card(player).findViewById<View>(R.id.llDeletePDFContainer).isShown)
    }

    @Test
    fun withDownloadsDisabledThePdfOpensInTheWebViewerAndCompletes() {
        // Set before the page opens, so the card shows its open action and routes to the web
        // viewer.
        document.extra.addProperty("pdfDownloadModeCode", "disabled")
        val player = openItem("Formula sheet")
        assertEquals("Open PDF", action(card(player)))
        click(card(player), R.id.btnOpen)
        val viewer = next<CoursePlayerContentItemPdfViewerScreenActivity>(player)
        viewer.text("formulas.pdf")
        // The web view loads the item's url directly. Viewing alone marks the item completed for
        // the account, and nothing is saved locally.
        assertEquals(document.extra["url"].asString, shadowOf(viewer.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        idleUntil { document.id in backend.catalogue.completed[account.id].orEmpty() }
        assertTrue(localFiles().isEmpty())
    }
}
