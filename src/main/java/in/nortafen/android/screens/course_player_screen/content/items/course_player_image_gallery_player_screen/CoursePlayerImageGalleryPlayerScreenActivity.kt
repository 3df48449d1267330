/*
 * Hosts the gallery fragment full screen. It applies the screenshot setting before inflating,
 * gives the root the shared container id, and adds the fragment only on first creation. A static
 * slot holds the gallery fragment so the image pages can reach it, and it is cleared only when the
 * activity is finishing.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerImageGalleryPlayerScreenActivityBinding
import `in`.nortafen.android.models.ScreenshotsManager

/**
 * Full-screen player of an image gallery item. Extras: "activeCourseIndex", "sectionIndex",
 * "itemIndex" and "targetPosition" (the image to open), read by the hosted fragment.
 */
class CoursePlayerImageGalleryPlayerScreenActivity : AppCompatActivity() {

    private lateinit var binding: CoursePlayerImageGalleryPlayerScreenActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        binding = CoursePlayerImageGalleryPlayerScreenActivityBinding.inflate(layoutInflater)
        // Set in code so the replace below targets this root.
        binding.root.id = R.id.course_player_fragment_container
        setContentView(binding.root)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.course_player_fragment_container, CoursePlayerImageGalleryPlayerScreenFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false on a configuration change, so the slot survives while the fragment
        // is rebuilt.
        if (isFinishing) currentGalleryFragment = null
    }

    companion object {
        const val EXTRA_ACTIVE_COURSE_INDEX = "activeCourseIndex"
        const val EXTRA_SECTION_INDEX = "sectionIndex"
        const val EXTRA_ITEM_INDEX = "itemIndex"
        const val EXTRA_TARGET_POSITION = "targetPosition"

        /** The gallery fragment on screen; the image pages reach it here. */
        @JvmStatic
        var currentGalleryFragment: CoursePlayerImageGalleryPlayerScreenFragment? = null
    }
}
