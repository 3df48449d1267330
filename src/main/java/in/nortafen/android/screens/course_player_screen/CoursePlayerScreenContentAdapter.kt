/*
 * Maps each player entry to a page: a title fragment, an items fragment, or else the finish
 * fragment, each given the course index and its position. The page ids encode each page's position
 * and whether its section items are loaded. Because of this, the pager drops a stale items page
 * and builds a new one after its items arrive.
 */
package `in`.nortafen.android.screens.course_player_screen

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import `in`.nortafen.android.models.CoursePlayerItem
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.screens.course_player_screen.content.CoursePlayerScreenContentItemsFragment
import `in`.nortafen.android.screens.course_player_screen.content.course_finish.CoursePlayerScreenCourseFinishFragment
import `in`.nortafen.android.screens.course_player_screen.content.section_title.CoursePlayerScreenSectionTitleFragment

/**
 * Pages of the player: one page per entry of the course's coursePlayerItems, that is a title page
 * and an items page for every section, then the course finish page.
 */
class CoursePlayerScreenContentAdapter(
    fragment: Fragment,
    private val activeCourseIndex: Int,
    private val coursePlayerItems: List<CoursePlayerItem>
) : FragmentStateAdapter(fragment) {

    /** The page host; the item fragments reach it through the course. */
    interface CPPagerHolder {
        fun scrollToNextItem()
        fun scrollToBackItem()
    }

    override fun getItemCount(): Int = coursePlayerItems.size

    override fun createFragment(position: Int): Fragment {
        // Any type other than the two section types, in practice the course end entry, gets the
        // finish fragment.
        return when (coursePlayerItems[position].itemType) {
            TYPE_SECTION_TITLE -> CoursePlayerScreenSectionTitleFragment.newInstance(activeCourseIndex, position)
            TYPE_SECTION_ITEMS -> CoursePlayerScreenContentItemsFragment.newInstance(activeCourseIndex, position)
            else -> CoursePlayerScreenCourseFinishFragment.newInstance(activeCourseIndex)
        }
    }

    /**
     * An items page is built again once its section's items arrive, so its id changes with the
     * loaded state.
     */
    override fun getItemId(position: Int): Long {
        val playerItem = coursePlayerItems[position]
        val loaded = playerItem.itemType == TYPE_SECTION_ITEMS && (playerItem.item as Section).isItemsLoaded
        // The ids are twice the position, plus one once the items are loaded. Page 3 has id 6
        // before its items arrive and id 7 after.
        return position.toLong() * 2 + if (loaded) 1 else 0
    }

    override fun containsItem(itemId: Long): Boolean {
        // Integer division recovers the position: 7 / 2 = 3. An old id counts as contained only
        // while it matches the current loaded state, so after loading, id 6 is no longer held and
        // its fragment is removed.
        val position = (itemId / 2).toInt()
        return position in coursePlayerItems.indices && getItemId(position) == itemId
    }

    companion object {
        const val TYPE_SECTION_TITLE = "sectionTitles"
        const val TYPE_SECTION_ITEMS = "sectionItems"
        const val TYPE_COURSE_END = "courseEnd"
    }
}
