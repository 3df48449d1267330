/*
 * Hosts the quiz review screen: it passes its resources and window to ScreenshotsManager before
 * inflating the review layout. EXTRA_DO_SUBMIT names an intent extra key. Back navigation uses the
 * default handling and then plays a left-to-right slide.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_review_screen

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.models.ScreenshotsManager

class CoursePlayerQuizReviewScreenActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_DO_SUBMIT = "doSubmit?"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        setContentView(R.layout.course_player_quiz_review_screen_activity)

    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed, so these animations replace the default ones for the
        // finish that call triggers.
        overridePendingTransition(R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right)

    }

}
