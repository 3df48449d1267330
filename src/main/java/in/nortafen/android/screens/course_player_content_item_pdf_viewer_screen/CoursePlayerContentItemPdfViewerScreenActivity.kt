/*
 * Fills in the shared WebView player for a PDF page. It gives the base class the layout, the
 * viewer URL from the intent and the loading text, then sets the title from the file name and
 * wires the up button to back. The page cannot close the screen, and zooming is turned on in
 * setUpWebView. Callers use launch, which puts both extras.
 */
package `in`.nortafen.android.screens.course_player_content_item_pdf_viewer_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import `in`.nortafen.android.databinding.ActivityCoursePlayerPdfViewerScreenBinding
import `in`.nortafen.android.screens.shared.course_player_webview_screen.CoursePlayerWebViewScreenActivity

/**
 * Shows a PDF whose download is disabled through the server's web viewer page, with the user's
 * authorised headers.
 */
class CoursePlayerContentItemPdfViewerScreenActivity :
    CoursePlayerWebViewScreenActivity(closableByPage = false, playsVideo = false) {

    private lateinit var binding: ActivityCoursePlayerPdfViewerScreenBinding

    override fun inflateContent(): View {
        binding = ActivityCoursePlayerPdfViewerScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun webViewUrl(): String? = intent.getStringExtra(EXTRA_URL)

    override fun loadingViews(): List<View> = listOf(binding.tvLoadingPDFViewer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing file name leaves the title empty.
        binding.tvTitle.text = intent.getStringExtra(EXTRA_FILE_NAME)
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
    }

    override fun setUpWebView() {
        // super runs first so the base settings stay, then pinch zoom is enabled while the
        // on-screen zoom buttons stay hidden.
        super.setUpWebView()
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
    }

    companion object {
        const val EXTRA_URL = "pdfViewerUrl"
        const val EXTRA_FILE_NAME = "fileName"

        @JvmStatic
        fun launch(context: Context?, pdfViewerUrl: String?, fileName: String?) {
            // A null context starts nothing.
            if (context == null) return
            val intent = Intent(context, CoursePlayerContentItemPdfViewerScreenActivity::class.java)
            intent.putExtra(EXTRA_URL, pdfViewerUrl)
            intent.putExtra(EXTRA_FILE_NAME, fileName)
            context.startActivity(intent)
        }
    }
}
