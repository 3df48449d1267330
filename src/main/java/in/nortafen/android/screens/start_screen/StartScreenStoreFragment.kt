/*
 * Loads one store page into a WebView with JavaScript and DOM storage on. The request carries the
 * authorised web-view headers. The page's start, finish and main-frame errors drive the progress
 * bar, the swipe-refresh spinner and an error panel. The swipe gesture, the error panel's button
 * and view creation all go through loadStore. loadStore shows the error panel without loading
 * anything when there is no network.
 */
package `in`.nortafen.android.screens.start_screen

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.StartScreenStoreFragmentBinding
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

/**
 * Store tab: shows R.string.start_screen_store_url in a WebView, with the headers of an
 * authorised web view, and keeps links to the store inside the tab.
 */
class StartScreenStoreFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that span.
     */
    private var _binding: StartScreenStoreFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StartScreenStoreFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // The WebView callbacks use _binding with safe calls, because they can arrive after the
        // view is destroyed.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                _binding?.progressBar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                _binding?.progressBar?.visibility = View.GONE
                // The swipe-refresh spinner is stopped here on success and in showError on
                // failure.
                _binding?.swipeRefreshLayout?.isRefreshing = false
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Failures of images, scripts and other sub-resources are ignored; only a failing
                // page swaps the WebView for the error panel.
                if (request?.isForMainFrame == true) showError()
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener { loadStore() }
        binding.bnError.setOnClickListener { loadStore() }
        loadStore()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showError() {
        // Returns quietly when the view is already gone.
        val binding = _binding ?: return
        binding.progressBar.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
        binding.webView.visibility = View.GONE
        binding.llError.visibility = View.VISIBLE
    }

    private fun loadStore() {
        // Offline, the error panel is shown and no request is made.
        if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
            showError()
            return
        }
        // Undoes showError, so a retry shows the WebView again.
        binding.llError.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        // loadUrl takes non-null header values, so null header values are sent as empty strings.
        binding.webView.loadUrl(getString(R.string.start_screen_store_url), RetrofitHelper.headersForAuthorizedWebView(context).mapValues { it.value ?: "" })
    }
}
