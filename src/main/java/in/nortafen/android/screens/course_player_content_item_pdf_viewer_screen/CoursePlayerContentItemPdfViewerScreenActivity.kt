package `in`.nortafen.android.screens.course_player_content_item_pdf_viewer_screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.databinding.ActivityCoursePlayerPdfViewerScreenBinding
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

/**
 * Shows a PDF whose download is disabled through the server's web viewer page, with the user's
 * authorised headers.
 */
class CoursePlayerContentItemPdfViewerScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCoursePlayerPdfViewerScreenBinding
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        binding = ActivityCoursePlayerPdfViewerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        url = intent.getStringExtra(EXTRA_URL)
        binding.tvTitle.text = intent.getStringExtra(EXTRA_FILE_NAME)
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
        binding.bnError.setOnClickListener { loadURL() }
        setUpWebView()
        loadURL()
    }

    private fun loadURL() {
        val url = this.url
        if (url != null && ForTrainerUtil.isDataAdapterOn(this, null)) {
            binding.llError.visibility = View.GONE
            binding.llWebView.visibility = View.VISIBLE
            binding.tvLoadingPDFViewer.visibility = View.VISIBLE
            binding.webView.loadUrl(url, RetrofitHelper.headersForAuthorizedWebView(this))
        } else {
            binding.llWebView.visibility = View.GONE
            binding.llError.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.tvLoadingPDFViewer.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "pdfViewerUrl"
        const val EXTRA_FILE_NAME = "fileName"

        @JvmStatic
        fun launch(context: Context?, pdfViewerUrl: String?, fileName: String?) {
            if (context == null) return
            val intent = Intent(context, CoursePlayerContentItemPdfViewerScreenActivity::class.java)
            intent.putExtra(EXTRA_URL, pdfViewerUrl)
            intent.putExtra(EXTRA_FILE_NAME, fileName)
            context.startActivity(intent)
        }
    }
}
