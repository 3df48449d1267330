/*
 * Fills in the shared WebView player for a live class. It supplies its layout, the URL from the
 * intent, and the progress bar and joining text as loading views, and it shows the progress bar
 * again at each page start.
 */
package `in`.nortafen.android.screens.course_player_content_item_live_video_player_screen

import android.content.Intent
import android.view.View

import `in`.nortafen.android.databinding.ActivityCoursePlayerLiveVideoPlayerScreenBinding
import `in`.nortafen.android.screens.shared.course_player_webview_screen.CoursePlayerWebViewScreenActivity

/**
 * Joins a live class in a WebView ("webViewURL"), with the user's authorised headers. Leaving
 * the screen always returns a result so the live card refreshes its state.
 */
class CoursePlayerLiveVideoPlayerScreenActivity :
    CoursePlayerWebViewScreenActivity(closableByPage = true, playsVideo = true) {

    private lateinit var binding: ActivityCoursePlayerLiveVideoPlayerScreenBinding

    override fun inflateContent(): View {
        binding = ActivityCoursePlayerLiveVideoPlayerScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun webViewUrl(): String? = intent.getStringExtra(EXTRA_WEB_VIEW_URL)

    override fun loadingViews(): List<View> = listOf(binding.progressBar, binding.tvJoiningViewer)

    override fun onPageStarted() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun finish() {
        // Every close goes through finish, so the caller always receives RESULT_FIRST_USER with an
        // empty intent, whatever ended the screen.
        setResult(RESULT_FIRST_USER, Intent())
        super.finish()
    }

    companion object {
        const val EXTRA_WEB_VIEW_URL = "webViewURL"
    }
}
