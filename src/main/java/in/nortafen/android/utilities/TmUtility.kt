/*
 * Reads the app's id and its installed version, for API paths and headers, from resources and
 * package info. It also applies one fixed set of settings to web views that show HTML inline.
 */
package `in`.nortafen.android.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.webkit.WebView
import `in`.nortafen.android.R

/**
 * App identity and versions as the API wants them, and the common set-up of the web views that
 * show question and solution HTML.
 */
object TmUtility {

    //The id of this app on the back-end, which every API path carries.
    @JvmStatic
    fun getAppId(context: Context): String {
        // The id comes from a string resource, not from the package info.
        return context.getString(R.string.app_code)
    }

    //The version name of the installed app, e.g. "2.12.0"; "" when it cannot be read.
    @JvmStatic
    fun getAppVersionForApiHeader(context: Context): String {
        return try {
            // A null versionName also gives "".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    //The version code of the installed app as text; "" when it cannot be read.
    @JvmStatic
    fun getAppVersionCodeForApiHeader(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 longVersionCode is used, which also carries the major version in its
            // upper bits; older systems only have the int versionCode. For example, 212 becomes
            // "212".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Prepares a web view to show a piece of the course's HTML inline: transparent, no scrolling of
     * its own, scripts on for formulas, pages of its own not reachable from it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun setupSharedTextWebView(context: Context?, webView: WebView) {
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        val settings = webView.settings
        // Scripts run while file access is off, so the loaded HTML cannot open file: URLs.
        settings.javaScriptEnabled = true
        settings.allowFileAccess = false
        settings.loadWithOverviewMode = true
        // With the wide viewport off, the page lays out to the web view's own width.
        settings.useWideViewPort = false
        settings.defaultTextEncodingName = "UTF-8"
        // The context is only checked here; with null the web view keeps its default font size.
        if (context != null) {
            settings.defaultFontSize = 16
        }
    }
}
