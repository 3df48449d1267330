package `in`.nortafen.android.screens.course_player_content_item_quiz_v2_screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.databinding.ActivityCoursePlayerQuizV2ScreenBinding
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

/**
 * Runs an assessment (v2) quiz in a WebView. Extras: "quizTitle", "iframeUrl" (the page to
 * load) and "directUrl" (used when no iframe page is given).
 */
class CoursePlayerQuizV2ScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCoursePlayerQuizV2ScreenBinding
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        binding = ActivityCoursePlayerQuizV2ScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = intent.getStringExtra(EXTRA_QUIZ_TITLE)
        val iframeUrl = intent.getStringExtra(EXTRA_IFRAME_URL)
        url = if (!iframeUrl.isNullOrEmpty()) iframeUrl else intent.getStringExtra(EXTRA_DIRECT_URL)
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
        binding.bnError.setOnClickListener { loadURL() }
        setUpWebView()
        loadURL()
    }

    private fun loadURL() {
        val url = this.url
        if (!url.isNullOrEmpty() && ForTrainerUtil.isDataAdapterOn(this, null)) {
            binding.llError.visibility = View.GONE
            binding.llWebView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            binding.tvJoiningViewer.visibility = View.VISIBLE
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
        binding.webView.addJavascriptInterface(JavaScriptInterface(), "JSInterface")
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
                binding.tvJoiningViewer.visibility = View.GONE
            }
        }
    }

    inner class JavaScriptInterface {
        @JavascriptInterface
        fun goBack() {
            runOnUiThread { finish() }
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_QUIZ_TITLE = "quizTitle"
        const val EXTRA_IFRAME_URL = "iframeUrl"
        const val EXTRA_DIRECT_URL = "directUrl"
    }
}
