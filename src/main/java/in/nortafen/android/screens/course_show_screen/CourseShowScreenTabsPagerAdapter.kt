/*
 * Supplies the three course-screen tabs to a ViewPager. It keeps one lazily created fragment per
 * tab in a field and hands each the same CourseShowScreenActivity every time it is requested. Tab
 * order, titles and count all come from the Tabs enum. Course-player details are stored first
 * through setOpenCoursePlayerDetails and are copied into the content fragment's arguments only
 * when that fragment is first created.
 */
package `in`.nortafen.android.screens.course_show_screen

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches RESUMED. A
 * null fm throws at construction.
 */
class CourseShowScreenTabsPagerAdapter(
    fm: FragmentManager?, private var courseShowScreenActivity: CourseShowScreenActivity
) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var openCoursePlayer : Boolean = false

    private var sectionPosition : Int = 0

    private var itemPosition : Int = 0

    /**
     * Must run before the content tab is first built. Calling it with true, 2, 5 and then
     * getItem(1) puts those three values in the new fragment's bundle, but a later call does
     * nothing for a fragment already made.
     */
    fun setOpenCoursePlayerDetails(openCoursePlayer : Boolean, sectionPosition : Int, itemPosition: Int){
        this.openCoursePlayer = openCoursePlayer
        this.sectionPosition = sectionPosition
        this.itemPosition = itemPosition
    }

    var overviewFragment: CourseShowScreenOverviewFragment? = null

    var courseScreenContentIndexFragment: CourseScreenContentIndexFragment? = null

    var courseShowScreenDashboardFragment: CourseShowScreenDashboardFragment? = null

    /**
     * Each index must equal the constant's position in values(), because getItem matches on index
     * while getPageTitle and getCount use the values() array.
     */
    enum class Tabs constructor(val index: Int, val tabName: String) {
        OVERVIEW(0, "Overview"),
        CONTENT(1, "Content"),
        DASHBOARD(2, "Dashboard"),
    }


    override fun getItem(position: Int): Fragment {

        when {
            position == Tabs.OVERVIEW.index -> {
                return obtainOverviewFragment()
            }
            position == Tabs.CONTENT.index -> {
                return obtainContentFragment()
            }
            position == Tabs.DASHBOARD.index -> {
                return obtainDashboardFragment()
            }
        }

        // getCount returns 3, so the pager asks only for positions 0 to 2. Any other position
        // reaches this line and throws if the dashboard fragment has not yet been created.
        return courseShowScreenDashboardFragment!!

    }

    private fun obtainDashboardFragment(): Fragment {

        if (courseShowScreenDashboardFragment == null) {
            courseShowScreenDashboardFragment = CourseShowScreenDashboardFragment()
        }
        val fragment = this.courseShowScreenDashboardFragment!!
        fragment.courseShowScreenActivity = courseShowScreenActivity
        return fragment
    }

    private fun obtainOverviewFragment(): Fragment {

        if (overviewFragment == null) {
            // The course index is read only at first creation, so later changes to
            // activeCourseIndex do not reach an existing fragment.
            overviewFragment = CourseShowScreenOverviewFragment.newInstance(courseShowScreenActivity.activeCourseIndex)
        }
        val fragment = this.overviewFragment!!
        fragment.courseShowScreenActivity = courseShowScreenActivity
        return fragment
    }

    private fun obtainContentFragment(): Fragment {
        if (courseScreenContentIndexFragment == null) {
            courseScreenContentIndexFragment = CourseScreenContentIndexFragment()
            val bundle = Bundle()
            bundle.putBoolean(CourseShowScreenActivity.EXTRA_OPEN_COURSE_PLAYER, openCoursePlayer)
            bundle.putInt(CourseShowScreenActivity.EXTRA_OPEN_COURSE_PLAYER_SECTION_POSITION, sectionPosition)
            bundle.putInt(CourseShowScreenActivity.EXTRA_OPEN_COURSE_PLAYER_ITEM_POSITION, itemPosition)
            courseScreenContentIndexFragment!!.arguments = bundle
        }
        val fragment = this.courseScreenContentIndexFragment!!
        // The activity is set again on every request, including for a cached fragment whose
        // arguments were fixed earlier.
        fragment.setCourseShowScreenActivityInstance(courseShowScreenActivity)
        return this.courseScreenContentIndexFragment!!
    }

    override fun getCount(): Int {
        return Tabs.values().size
    }

    override fun getPageTitle(position: Int): String {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return Tabs.values()[position].tabName
    }
}
