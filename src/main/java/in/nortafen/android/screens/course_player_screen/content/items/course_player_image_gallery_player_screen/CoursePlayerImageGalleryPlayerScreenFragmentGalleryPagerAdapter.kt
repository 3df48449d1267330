/*
 * Feeds a view pager one page fragment per child image of an image gallery item. The gallery item
 * is looked up once, at construction, from the active course by section and item position.
 * getCount reads that item's image list. getItem builds a new page fragment from the same indices
 * plus the page index, and hands it the owning gallery fragment.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import `in`.nortafen.android.models.items.ItemImageGallery
import `in`.nortafen.android.utilities.ActiveCourseManager

class CoursePlayerImageGalleryPlayerScreenFragmentGalleryPagerAdapter(
    fm: FragmentManager?,
    var activeCourseIndex: Int,
    var sectionPosition: Int,
    private val galleryItemPosition: Int,
    private val coursePlayerImageGalleryPlayerScreenFragment: CoursePlayerImageGalleryPlayerScreenFragment
) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var itemImageGallery: ItemImageGallery? = null

    /**
     * The gallery is cached only here. Later changes to activeCourseIndex or sectionPosition reach
     * pages created afterwards but not the page count.
     */
    init {
        val thisCourse = ActiveCourseManager.getCourse(activeCourseIndex)
        val thisActiveCoursePlayerSection = thisCourse!!.sections!![sectionPosition]
        val thisActiveCoursePlayerItem = thisActiveCoursePlayerSection.items!![galleryItemPosition]
        itemImageGallery = thisActiveCoursePlayerItem.itemImageGallery
    }

    override fun getItem(position: Int): Fragment {
        val coursePlayerImagePagerScreenFragment =
            CoursePlayerImagePagerScreenFragment.newInstance(
                activeCourseIndex,
                sectionPosition,
                galleryItemPosition,
                position
            )
        coursePlayerImagePagerScreenFragment.imageGalleryFragment = coursePlayerImageGalleryPlayerScreenFragment
        return coursePlayerImagePagerScreenFragment
    }

    override fun getCount(): Int {
        val imageList = itemImageGallery!!.childImages!!
        return imageList.size
    }
}
