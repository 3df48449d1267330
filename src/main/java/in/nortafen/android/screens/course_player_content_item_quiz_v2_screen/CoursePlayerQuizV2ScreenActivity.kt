/*
 * Fills in the shared WebView player for a quiz. It supplies the layout, picks the page URL from
 * two extras, sets the title and wires the up button to back. The page itself may close the
 * screen.
 */
package `in`.nortafen.android.screens.course_player_content_item_quiz_v2_screen

import android.os.Bundle
import android.view.View

import `in`.nortafen.android.databinding.ActivityCoursePlayerQuizV2ScreenBinding
import `in`.nortafen.android.screens.shared.course_player_webview_screen.CoursePlayerWebViewScreenActivity

/**
 * Runs an assessment (v2) quiz in a WebView. Extras: "quizTitle", "iframeUrl" (the page to
 * load) and "directUrl" (used when no iframe page is given).
 */
class CoursePlayerQuizV2ScreenActivity :
    CoursePlayerWebViewScreenActivity(closableByPage = true, playsVideo = false) {

    private lateinit var binding: ActivityCoursePlayerQuizV2ScreenBinding

    override fun inflateContent(): View {
        binding = ActivityCoursePlayerQuizV2ScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    /** An empty URL shows the error view, as a missing one does. */
    override fun webViewUrl(): String? {
        val iframeUrl = intent.getStringExtra(EXTRA_IFRAME_URL)
        // The iframe URL wins whenever it is non-empty. For example, iframe "" with direct "x"
        // gives "x". Both missing gives null, and iframe null with direct "" also gives null.
        return (if (!iframeUrl.isNullOrEmpty()) iframeUrl else intent.getStringExtra(EXTRA_DIRECT_URL))?.ifEmpty { null }
    }

    override fun loadingViews(): List<View> = listOf(binding.progressBar, binding.tvJoiningViewer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = intent.getStringExtra(EXTRA_QUIZ_TITLE)
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
    }

    companion object {
        const val EXTRA_QUIZ_TITLE = "quizTitle"
        const val EXTRA_IFRAME_URL = "iframeUrl"
        const val EXTRA_DIRECT_URL = "directUrl"
    }
}
