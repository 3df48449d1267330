/*
 * Hosts the standalone comment screen: it hands the resources and window to ScreenshotsManager,
 * then inflates the screen's layout.
 */
package `in`.nortafen.android.screens.course_player_standalone_comment_screen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.models.ScreenshotsManager

class CoursePlayerStandaloneCommentScreenActivity : AppCompatActivity() {

    companion object {
        var EXTRA_ACTIVE_COURSE_INDEX = "activeCourseIndex"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView, so any window setting it applies is in place before content
        // appears.
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)

        setContentView(R.layout.course_player_standalone_comment_screen_activity)
    }
}
