/*
 * Plays a promo video for a course or a collection inside a WebView. The two launchers put the
 * product id, a serializable ProductType and the playback URL into the Intent. onCreate reads them
 * back, configures the WebView, then loads the URL with authorization headers from RetrofitHelper.
 * Page script can close the screen through the injected JSInterface object, and the lifecycle
 * callbacks pause, resume and finally destroy the WebView.
 */
package `in`.nortafen.android.screens.promo_video_screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.databinding.PromoVideoScreenVimeoActivityBinding
import `in`.nortafen.android.models.ProductType
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

class PromoVideoScreenVimeoActivity : AppCompatActivity() {
    private lateinit var binding: PromoVideoScreenVimeoActivityBinding
    private lateinit var productType: ProductType
    private var productId: Int = -1
    private lateinit var url: String

    companion object {
        @JvmStatic
        fun launchForCourse(context: Context, playbackUrl: String?, courseId: Int) {
            // A null URL launches nothing and returns quietly; launchForCollection makes the same
            // check.
            if (playbackUrl == null) return
            val i = Intent(context, PromoVideoScreenVimeoActivity::class.java)
            i.putExtra("INT_PRODUCT_ID", courseId)
            i.putExtra("STRING_PRODUCT_TYPE", ProductType.Course)
            i.putExtra("STRING_URL", playbackUrl)
            context.startActivity(i)
        }

        @JvmStatic
        fun launchForCollection(context: Context, playbackUrl: String?, collectionId: Int) {
            if (playbackUrl == null) return
            val i = Intent(context, PromoVideoScreenVimeoActivity::class.java)
            i.putExtra("INT_PRODUCT_ID", collectionId)
            i.putExtra("STRING_PRODUCT_TYPE", ProductType.Collection)
            i.putExtra("STRING_URL", playbackUrl)
            context.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PromoVideoScreenVimeoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // readIntent must run before loadURL, which reads the lateinit url. setUpWebView runs
        // before loadURL so that JavaScript and the bridge are in place when the page starts
        // loading.
        readIntent()
        setUpWebView()
        loadURL()
    }

    private fun readIntent() {
        productType = intent.getSerializableExtra("STRING_PRODUCT_TYPE") as ProductType
        productId = intent.getIntExtra("INT_PRODUCT_ID", -1)
        // STRING_URL must be present, as both launchers guarantee; a missing extra makes the !!
        // throw.
        url = intent.getStringExtra("STRING_URL")!!
    }

    private fun loadURL() {
        val context = this
        // When isDataAdapterOn returns false, the WebView is hidden and no URL is loaded at all.
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
            binding.webView.visibility = View.VISIBLE
            val headers = RetrofitHelper.headersForAuthorizedWebView(context)
            binding.webView.loadUrl(url, headers)
        }
        else {
            binding.webView.visibility = View.GONE
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setUpWebView() {
        val webSettings = binding.webView.settings
        webSettings.allowFileAccess = true
        binding.webView.isScrollContainer = false
        webSettings.domStorageEnabled = true
        val jsi: JavaScriptInterface = JavaScriptInterface(this)
        binding.webView.settings.javaScriptEnabled = true

        // Page script reaches the bridge as window.JSInterface. Only methods annotated with
        // @JavascriptInterface, here goBack, can be called from it.
        binding.webView.addJavascriptInterface(jsi, "JSInterface")
        // Lets the video start without a tap on the page.
        webSettings.mediaPlaybackRequiresUserGesture = false
        binding.webView.webChromeClient = object : WebChromeClient() {}
    }

    inner class JavaScriptInterface(private val promoVideoScreenVimeoActivity: PromoVideoScreenVimeoActivity) {

        @JavascriptInterface
        fun goBack() {
            promoVideoScreenVimeoActivity.finish()
        }
    }

    override fun onPause() {
        //stop JS from continuing to run even after we are out of our app
        binding.webView.onPause()
        // pauseTimers applies to the whole process, pausing JavaScript timers for every WebView,
        // which is why it must be paired with resumeTimers in onResume.
        binding.webView.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.resumeTimers()
        binding.webView.onResume()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
