/*
 * Fills in the shared WebView player for a web video page. It gives only a layout and the URL from
 * the intent, and the page may close the screen. launch puts the URL into the extra the screen
 * reads.
 */
package `in`.nortafen.android.screens.course_player_content_item_vimeo_video_player_screen

import android.content.Context
import android.content.Intent
import android.view.View

import `in`.nortafen.android.databinding.ActivityCoursePlayerVimeoVideoPlayerScreenBinding
import `in`.nortafen.android.screens.shared.course_player_webview_screen.CoursePlayerWebViewScreenActivity

/**
 * Plays a Vimeo item in a WebView loaded with the user's authorised headers. The page closes the
 * screen through JSInterface.goBack().
 */
class CoursePlayerVimeoVideoPlayerScreenActivity :
    CoursePlayerWebViewScreenActivity(closableByPage = true, playsVideo = true) {

    override fun inflateContent(): View = ActivityCoursePlayerVimeoVideoPlayerScreenBinding.inflate(layoutInflater).root

    override fun webViewUrl(): String? = intent.getStringExtra(EXTRA_URL)

    /**
     * Returns the WebView itself as the holder view the base class asks for.
     */
    override fun webViewHolder(): View = webView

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
