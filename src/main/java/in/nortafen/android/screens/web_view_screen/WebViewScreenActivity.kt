/*
 * Shows one web page in an in-app WebView, titled from the launching intent, with a load progress
 * bar, an error panel with retry, and a JavaScript bridge exposed to pages as "app". The launch
 * helpers put the title, subtitle and URL into intent extras, and onCreate reads them before it
 * configures and loads the WebView. Every bridge call goes through onAppWebsite, which hops to the
 * main thread and checks the current page against the app's website. Back steps through the
 * WebView history before it leaves the screen.
 */
package `in`.nortafen.android.screens.web_view_screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.WebViewScreenActivityBinding
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.about_screen.AboutScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil

class WebViewScreenActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PAGE_TITLE = "page_title"
        const val EXTRA_PAGE_URL = "url"
        const val EXTRA_PAGE_SUBTITLE = "page_subtitle"

        @JvmStatic
        fun launch(
            context: Context,
            title: String?,
            subtitle: String?,
            webURL: String?,
        ) {
            val intent = Intent(context, WebViewScreenActivity::class.java)
            intent.putExtra(EXTRA_PAGE_TITLE, title)
            intent.putExtra(EXTRA_PAGE_URL, webURL)
            intent.putExtra(EXTRA_PAGE_SUBTITLE, subtitle)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchFromAboutUsScreen(
            activity: Activity,
            title: String?,
            subtitle: String?,
            webURL: String?,
            comingFromLoginSignupScreen: Boolean,
        ) {
            val intent = Intent(activity, WebViewScreenActivity::class.java)
            intent.putExtra(EXTRA_PAGE_TITLE, title)
            intent.putExtra(EXTRA_PAGE_URL, webURL)
            intent.putExtra(EXTRA_PAGE_SUBTITLE, subtitle)
            activity.startActivity(intent)
            // Finishing the caller takes it off the back stack, so leaving the web page does not
            // return to the login or signup screen.
            if (comingFromLoginSignupScreen) {
                activity.finish()
            }
        }
    }

    /**
     * Lateinit: it is set first in onCreate, and every later step reads it.
     */
    private lateinit var binding: WebViewScreenActivityBinding
    var url: String? = null
    private var title: String? = null
    private var subTitle: String? = null

    /**
     * Inner, so each bridge method can reach the activity's startActivity and onAppWebsite;
     * WebView calls these methods off the main thread.
     */
    inner class WebViewJavaScriptInterface(var context: Context) {
        /*
      Function to open the native dialer with a number in the dialer
   */
        @JavascriptInterface
        fun openDialerWithNumber(number: String) = onAppWebsite {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only pre-fills the dialer; the user still places the call.
            intent.data = Uri.parse("tel:$number")
            startActivity(intent)
        }

        /*
      Function to open the location in maps
   */
        @JavascriptInterface
        fun openMap(address: String?) = onAppWebsite {
            // The address is parsed unchanged, so the page must pass a full URI that a maps app
            // can handle.
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
            startActivity(mapIntent)
        }

        @JavascriptInterface
        fun mailTo(emailAddress: String, subject: String) = onAppWebsite {
            val user = User.current(context)
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // The mailto data limits the chooser to email apps, and the address is also passed
                // in EXTRA_EMAIL.
                data = Uri.fromParts("mailto", emailAddress, null)
                putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    subject
                )
                // The greeting body is added only when a current user exists; otherwise the mail
                // has just an address and a subject.
                user?.let {
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "Hello, I'm ${it.fullName}(${it.id}), Consider following feedback regarding app."
                    )
                }
            }
            startActivity(Intent.createChooser(intent, "Send email"))
        }


        @JavascriptInterface
        fun openExternalBrowser(website: String?) = onAppWebsite {
            ForTrainerUtil.openLinkInExternalBrowser(context, website)
        }
    }

    /**
     * Runs a bridge call on the main thread, and only while the page shown is on the app's own
     * website (the user's site, or the app's before login, as the About screen opens them); pages
     * of other sites get no bridge.
     */
    private fun onAppWebsite(action: () -> Unit) = runOnUiThread {
        val site = Uri.parse(AboutScreenActivity.websiteUrl(this).orEmpty())
        val page = Uri.parse(binding.webView.url.orEmpty())
        // Authority includes host and port, so a page on the same host over a different scheme or
        // port gets no bridge; a page that returns null from url never matches a site with a
        // scheme.
        if (page.scheme == site.scheme && page.authority == site.authority) action()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: readIntent fills the fields that the title and loadURL read, and
        // setUpWebView attaches the bridge and clients before the first load.
        readIntent()
        setAppBarTitle()
        setUpWebView()
        loadURL()
        setClickListener()

    }

    private fun setUpWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = false
        binding.webView.addJavascriptInterface(WebViewJavaScriptInterface(this), "app")
        binding.webView.isScrollContainer = false
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Progress runs from 0 to 100; the bar reappears on each update and hides only at 100.
            override fun onProgressChanged(view: WebView, progress: Int) {
                binding.progressBar.progress = progress
                binding.progressBar.visibility = View.VISIBLE
                if (progress == 100) {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
        // With a WebViewClient set, followed links open inside this WebView rather than in an
        // outside app.
        binding.webView.webViewClient = WebViewClient()

    }

    private fun loadURL() {
        // When the ForTrainerUtil check fails, the error panel replaces the WebView; bnError calls
        // this method again to retry.
        if (ForTrainerUtil.isDataAdapterOn(this, null)) {
            binding.webView.visibility = View.VISIBLE
            binding.llError.visibility = View.GONE
            // A null URL leaves the WebView visible but empty.
            url?.let { binding.webView.loadUrl(it) }
        } else {
            binding.webView.visibility = View.GONE
            binding.llError.visibility = View.VISIBLE
        }

    }

    private fun setClickListener() {
        binding.bnError.setOnClickListener {
            loadURL()
        }
        binding.relativeHeader.setOnClickListener {
            backButtonClicked()
        }
    }

    fun backButtonClicked() {
        // Calling super directly skips the WebView history, so the header always closes the
        // screen.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // System back first walks back through the pages visited in the WebView.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun setAppBarTitle() {
        binding.tvTitle.text = title

    }

    fun readIntent() {
        // Missing extras leave these fields null.
        title = intent.getStringExtra(EXTRA_PAGE_TITLE)
        subTitle = intent.getStringExtra(EXTRA_PAGE_SUBTITLE)
        url = intent.getStringExtra(EXTRA_PAGE_URL)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.home) {
            onBackPressed()
            return false
        }
        return super.onOptionsItemSelected(item)
    }
}
