/*
 * Drives a WebView screen in a fixed order: the window's screenshot policy is applied first, then
 * the subclass's layout is set and the WebView is found. Next the URL is read once and cached, the
 * WebView is configured, and only then is the first load started, so the client is in place before
 * any page event. loadURL is the single load path for both the first attempt and the error button.
 * It toggles the holder and error views and shows the loading views, which the WebViewClient hides
 * again when a page finishes. Lifecycle calls reach the WebView only for video screens, except
 * destroy, which always runs.
 */
package `in`.nortafen.android.screens.shared.course_player_webview_screen

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

/**
 * Shows a course player item's page in a WebView loaded with the user's authorised headers, with
 * screenshots disabled as the course player requires. A subclass gives its layout (webView,
 * ll_webView, ll_error, bn_error) and the page's URL from its extras; without a URL or a
 * connection the error view shows and bn_error tries again. With [closableByPage] the page may
 * close the screen through JSInterface.goBack(); with [playsVideo] media starts without a user
 * gesture and the page pauses and resumes with the screen.
 */
abstract class CoursePlayerWebViewScreenActivity(
    private val closableByPage: Boolean,
    private val playsVideo: Boolean
) : AppCompatActivity() {

    /**
     * Assigned in onCreate after the layout is set, so subclasses can use it only after
     * super.onCreate.
     */
    protected lateinit var webView: WebView
    /**
     * Cached so that a retry from bn_error reloads the same page without reading the extras again.
     */
    private var url: String? = null

    /**
     * Called before any findViewById; the returned tree must contain webView, ll_error and
     * bn_error, because loadURL and onCreate look them up unconditionally.
     */
    protected abstract fun inflateContent(): View

    /** The page to load, read from the extras; null shows the error view. */
    protected abstract fun webViewUrl(): String?

    /** The view shown while the page loads and hidden while the error view shows. */
    protected open fun webViewHolder(): View = findViewById(R.id.ll_webView)

    /** Views shown from each load until the page has finished. */
    protected open fun loadingViews(): List<View> = emptyList()

    /** Called as each page starts loading. */
    protected open fun onPageStarted() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        setContentView(inflateContent())
        webView = findViewById(R.id.webView)
        // The URL is read after the layout is set, so a subclass can use its views in webViewUrl.
        url = webViewUrl()
        setUpWebView()
        findViewById<View>(R.id.bn_error).setOnClickListener { loadURL() }
        loadURL()
    }

    private fun loadURL() {
        // Copied to a local val so Kotlin can smart-cast it to non-null; the property is a mutable
        // var.
        val url = this.url
        // Either a null URL or no connection leads to the error view.
        if (url != null && ForTrainerUtil.isDataAdapterOn(this, null)) {
            findViewById<View>(R.id.ll_error).visibility = View.GONE
            webViewHolder().visibility = View.VISIBLE
            // Shown before the request starts and hidden in onPageFinished.
            loadingViews().forEach { it.visibility = View.VISIBLE }
            // The authorised headers are attached to this request each time it is loaded or
            // retried.
            webView.loadUrl(url, RetrofitHelper.headersForAuthorizedWebView(this))
        } else {
            // Loading views are left as they are in the error branch.
            webViewHolder().visibility = View.GONE
            findViewById<View>(R.id.ll_error).visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected open fun setUpWebView() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Autoplay is allowed only on video screens; other pages keep the WebView's default.
        if (playsVideo) settings.mediaPlaybackRequiresUserGesture = false
        if (closableByPage) {
            // Pages reach the bridge by the name "JSInterface", e.g. JSInterface.goBack(), and
            // only on closable screens.
            webView.addJavascriptInterface(JavaScriptInterface(), "JSInterface")
            webView.webChromeClient = WebChromeClient()
        }
        // If this client is later replaced, the loading views are no longer hidden when a page
        // finishes.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                this@CoursePlayerWebViewScreenActivity.onPageStarted()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // This can run more than once per load, for example after redirects; hiding the
                // views again does no harm.
                loadingViews().forEach { it.visibility = View.GONE }
            }
        }
    }

    inner class JavaScriptInterface {
        /**
         * Without this annotation, the method is not visible to page scripts on API 17 and above.
         */
        @JavascriptInterface
        fun goBack() {
            // Bridge calls arrive on a WebView background thread, so finish is posted to the UI
            // thread.
            runOnUiThread { finish() }
        }
    }

    override fun onPause() {
        // Media is paused before super.onPause, while the activity is still in the foreground.
        if (playsVideo) webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (playsVideo) webView.onResume()
    }

    override fun onDestroy() {
        // Releases the WebView before the activity is torn down; this runs for every screen, video
        // or not.
        webView.destroy()
        super.onDestroy()
    }
}
