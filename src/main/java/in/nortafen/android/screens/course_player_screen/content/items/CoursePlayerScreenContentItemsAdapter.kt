/*
 * Supplies ViewPager2 with one page fragment for each item of a course section, and picks the
 * fragment class from each item's itemType string. The page count is fixed once, at construction,
 * from the section that ActiveCourseManager returns for activeLessonIndex and
 * sectionIndexPosition. createFragment reads the type from coursePlayerItems at the same position.
 * Each page fragment is built through its newInstance with only the lesson, section and item
 * indices, so the fragment locates its own content from those numbers.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import `in`.nortafen.android.models.CoursePlayerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.image.CoursePlayerScreenContentItemImageFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.image_gallery.CoursePlayerScreenContentItemImageGalleryFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.live_video.CoursePlayerScreenContentItemLiveVideoFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.pdf.CoursePlayerScreenContentItemPdfFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.question.CoursePlayerScreenContentItemQuestionFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.quiz.CoursePlayerScreenContentItemQuizFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.quiz_v2.CoursePlayerScreenContentItemQuizV2Fragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.text.CoursePlayerScreenContentItemTextFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.unsupported.CoursePlayerScreenContentItemUnsupportedFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.vdo_cipher_private_video.CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.video.CoursePlayerScreenContentItemVideoFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.vimeo_video.CoursePlayerScreenContentItemVimeoVideoFragment
import `in`.nortafen.android.utilities.ActiveCourseManager

/**
 * fm is the host Fragment handed to FragmentStateAdapter, which ties the page fragments to that
 * fragment's child fragment manager and lifecycle.
 */
class CoursePlayerScreenContentItemsAdapter(fm: Fragment,
                                            private var coursePlayerItems: List<CoursePlayerItem>,
                                            private var activeLessonIndex: Int,
                                            sectionIndex: Int) : FragmentStateAdapter(fm) {

    /**
     * This field is public and mutable. createFragment passes its current value to each new page,
     * but itemsCount keeps the size computed from the value at construction.
     */
    var sectionIndexPosition: Int = sectionIndex

    /**
     * Cached page count, set only in init and 0 until init runs.
     */
    private var itemsCount: Int= 0

    /**
     * Runs once. Each !! throws NullPointerException if the course, its sections or the section's
     * items are null. An out-of-range sectionIndexPosition throws IndexOutOfBoundsException, so
     * the adapter cannot be built for a missing section.
     */
    init{
        val course = ActiveCourseManager.getCourse(activeLessonIndex)!!
        val section = course.sections!![sectionIndexPosition]
        itemsCount = section.items!!.size
    }


    /**
     * ViewPager2 asks for positions 0 to itemsCount - 1. Each of those positions indexes
     * coursePlayerItems in createFragment, so that list needs at least itemsCount entries.
     */
    override fun getItemCount(): Int {
        return itemsCount
    }

    override fun createFragment(position: Int): Fragment {
        val item = coursePlayerItems[position]
        // Matches exact, case-sensitive strings. For example, an item of type "pdf" at position 2,
        // with section index 1 and lesson index 0, yields the PDF fragment built with (0, 1, 2).
        // "word_power" reuses the quiz fragment.
        when (item.itemType) {
            "question" -> return CoursePlayerScreenContentItemQuestionFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "video" -> return CoursePlayerScreenContentItemVideoFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "quiz" -> return CoursePlayerScreenContentItemQuizFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "vimeo_video" -> return CoursePlayerScreenContentItemVimeoVideoFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "quiz_v2" -> return CoursePlayerScreenContentItemQuizV2Fragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "live_video" -> return CoursePlayerScreenContentItemLiveVideoFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "vdo_cipher_private_video" -> return CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "image_gallery" -> return CoursePlayerScreenContentItemImageGalleryFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "pdf" -> return CoursePlayerScreenContentItemPdfFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "image" -> return CoursePlayerScreenContentItemImageFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "text" -> return CoursePlayerScreenContentItemTextFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
            "word_power" -> return CoursePlayerScreenContentItemQuizFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
        }
        // Reached for any itemType not listed above, so an unrecognised type shows this fallback
        // page instead of throwing.
        return CoursePlayerScreenContentItemUnsupportedFragment.newInstance(activeLessonIndex, sectionIndexPosition, position)
    }


}
