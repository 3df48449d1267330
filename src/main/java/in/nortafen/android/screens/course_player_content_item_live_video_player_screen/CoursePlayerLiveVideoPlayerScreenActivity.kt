package `in`.nortafen.android.screens.course_player_content_item_live_video_player_screen

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.databinding.ActivityCoursePlayerLiveVideoPlayerScreenBinding
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

/**
 * Joins a live class in a WebView ("webViewURL"), with the user's authorised headers. Leaving
 * the screen always returns a result so the live card refreshes its state.
 */
class CoursePlayerLiveVideoPlayerScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCoursePlayerLiveVideoPlayerScreenBinding
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        binding = ActivityCoursePlayerLiveVideoPlayerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        url = intent.getStringExtra(EXTRA_WEB_VIEW_URL)
        setUpWebView()
        binding.bnError.setOnClickListener { loadURL() }
        loadURL()
    }

    private fun loadURL() {
        val url = this.url
        if (url != null && ForTrainerUtil.isDataAdapterOn(this, null)) {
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
        settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.addJavascriptInterface(JavaScriptInterface(), "JSInterface")
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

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

    override fun finish() {
        setResult(RESULT_FIRST_USER, Intent())
        super.finish()
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_WEB_VIEW_URL = "webViewURL"
    }
}
