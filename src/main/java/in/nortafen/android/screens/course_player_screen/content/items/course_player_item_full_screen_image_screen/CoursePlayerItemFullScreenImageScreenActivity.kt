/*
 * Hosts the full-screen image fragment in the same way as the gallery host: it applies the
 * screenshot setting, gives the root the shared container id, and adds the fragment only when
 * there is no saved state.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_item_full_screen_image_screen

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerItemFullScreenImageScreenActivityBinding
import `in`.nortafen.android.models.ScreenshotsManager

/**
 * Shows an image item full screen. Extras: "activeLessonIndex", "sectionIndex" and "itemIndex",
 * read by the hosted fragment, which answers next / back through the result.
 */
class CoursePlayerItemFullScreenImageScreenActivity : AppCompatActivity() {

    private lateinit var binding: CoursePlayerItemFullScreenImageScreenActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        binding = CoursePlayerItemFullScreenImageScreenActivityBinding.inflate(layoutInflater)
        binding.root.id = R.id.course_player_fragment_container
        setContentView(binding.root)
        // When there is saved state the framework restores the fragment, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.course_player_fragment_container, CoursePlayerItemFullScreenImageScreenFragment())
                .commit()
        }
    }
}
