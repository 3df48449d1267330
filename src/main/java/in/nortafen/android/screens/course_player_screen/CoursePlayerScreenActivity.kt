/*
 * Checks that the course at the intent's index has its player entries, then, on first creation
 * only, places CoursePlayerScreenFragment with every position and target from the intent. The
 * comment and reply ids default to -1 for none, and the section and item positions default to 0.
 */
package `in`.nortafen.android.screens.course_player_screen

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerScreenActivityBinding
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.utilities.ActiveCourseManager

/**
 * Hosts the course player fragment. Extras: "activeIndex" (the course in ActiveCourseManager),
 * "sectionPos" and "itemPos" (where to open), or "openCourseFinish" for the finish page.
 */
class CoursePlayerScreenActivity : AppCompatActivity() {

    private lateinit var binding: CoursePlayerScreenActivityBinding

    var activeCourseIndex: Int = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before any content is set, so screenshot blocking covers the player from its
        // first frame.
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        binding = CoursePlayerScreenActivityBinding.inflate(layoutInflater)
        // Gives the container the id that the fragment transaction below targets.
        binding.fragment.id = R.id.course_player_fragment_container
        setContentView(binding.root)

        activeCourseIndex = intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
        if (ActiveCourseManager.getCourse(activeCourseIndex)?.coursePlayerItems == null) {
            // The show screen fills the player entries; without them there is nothing to play.
            finish()
            return
        }
        // After recreation, the fragment manager restores the fragment, so a second one is not
        // added. commitNow places it before onCreate returns.
        if (savedInstanceState == null) {
            val fragment = CoursePlayerScreenFragment.newInstance(
                activeCourseIndex,
                intent.getIntExtra(EXTRA_SECTION_POSITION, 0),
                intent.getIntExtra(EXTRA_ITEM_POSITION, 0),
                intent.getBooleanExtra(EXTRA_OPEN_COURSE_FINISH, false),
                intent.getIntExtra(EXTRA_COMMENT_ID, -1),
                intent.getIntExtra(EXTRA_REPLY_ID, -1)
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.course_player_fragment_container, fragment)
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_SECTION_POSITION = "sectionPos"
        const val EXTRA_ITEM_POSITION = "itemPos"
        const val EXTRA_OPEN_COURSE_FINISH = "openCourseFinish"
        const val EXTRA_COMMENT_ID = "commentID"
        const val EXTRA_REPLY_ID = "replyID"
    }
}
