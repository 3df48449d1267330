package `in`.nortafen.android.screens.course_player_content_item_vimeo_video_player_screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.databinding.ActivityCoursePlayerVimeoVideoPlayerScreenBinding
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

/**
 * Plays a Vimeo item in a WebView loaded with the user's authorised headers. The page closes the
 * screen through JSInterface.goBack().
 */
class CoursePlayerVimeoVideoPlayerScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCoursePlayerVimeoVideoPlayerScreenBinding
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        binding = ActivityCoursePlayerVimeoVideoPlayerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        url = intent.getStringExtra(EXTRA_URL)
        setUpWebView()
        binding.bnError.setOnClickListener { loadURL() }
        loadURL()
    }

    private fun loadURL() {
        val url = this.url
        if (url != null && ForTrainerUtil.isDataAdapterOn(this, null)) {
            binding.llError.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            binding.webView.loadUrl(url, RetrofitHelper.headersForAuthorizedWebView(this))
        } else {
            binding.webView.visibility = View.GONE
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
        binding.webView.webViewClient = WebViewClient()
    }

    inner class JavaScriptInterface {
        @JavascriptInterface
        fun goBack() {
            runOnUiThread { finish() }
        }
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
        const val EXTRA_URL = "webVideoUrl"

        @JvmStatic
        fun launch(context: Context, webVideoUrl: String?) {
            val intent = Intent(context, CoursePlayerVimeoVideoPlayerScreenActivity::class.java)
            intent.putExtra(EXTRA_URL, webVideoUrl)
            context.startActivity(intent)
        }
    }
}
