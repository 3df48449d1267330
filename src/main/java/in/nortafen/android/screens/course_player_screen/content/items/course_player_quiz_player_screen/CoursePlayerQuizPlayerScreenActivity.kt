/*
 * Hosts the quiz player screen: on creation it passes its resources and window to
 * ScreenshotsManager, then inflates the quiz player layout. The companion holds the intent extra
 * keys and the request and result codes that other screens use with this activity.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.models.ScreenshotsManager

class CoursePlayerQuizPlayerScreenActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_COURSE_ID = "courseID"
        var EXTRA_QUIZ_JSON = "quizJson"
        var EXTRA_ATTEMPT_JSON = "attemptJson"

        const val EXTRA_REQUEST_DONE = 21
        const val RESULT_DONE = 1

        var EXTRA_DIRECT_REVIEW = "review"


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so the window is configured before the layout is inflated.
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        setContentView(R.layout.course_player_quiz_player_screen_activity)

    }

}
