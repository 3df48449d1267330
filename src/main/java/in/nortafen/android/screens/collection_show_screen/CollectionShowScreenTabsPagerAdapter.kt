/*
 * Supplies the three tab fragments for a collection screen pager. getItem builds a new fragment
 * for the requested position from the activity's activeCollectionIndex and stores it in the
 * matching public field; the dashboard fragment also receives the activity. Positions are compared
 * with the indices of CourseShowScreenTabsPagerAdapter.Tabs, while the page count and the titles
 * come from this class's own Tabs enum.
 */
package `in`.nortafen.android.screens.collection_show_screen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenTabsPagerAdapter

/**
 * The FragmentManager is asserted non-null. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * page on screen is resumed and the other pages stop at started.
 */
class CollectionShowScreenTabsPagerAdapter(
    fm: FragmentManager?,
    private var collectionShowScreenActivity: CollectionShowScreenActivity?
) : FragmentPagerAdapter(
    fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * These fields hold the last fragment getItem created for each tab, and they stay null until
     * that tab is first requested.
     */
    var collectionsListFragment: CollectionShowScreenCoursesListFragment? = null
    var collectionShowScreenOverviewFragment: CollectionShowScreenOverviewFragment? = null
    var collectionShowScreenDashboardFragment: CollectionShowScreenDashboardFragment? = null


    override fun getItem(position: Int): Fragment {
        if (position == CourseShowScreenTabsPagerAdapter.Tabs.OVERVIEW.index) {
            return getOverviewFragment()
        } else if (position == CourseShowScreenTabsPagerAdapter.Tabs.CONTENT.index) {
            return getCoursesFragment()
        } else if (position == CourseShowScreenTabsPagerAdapter.Tabs.DASHBOARD.index) {
            return getDashboardFragment()
        }
        // A position that matches none of the three indices returns the stored dashboard fragment,
        // which must already have been created or this throws.
        return collectionShowScreenDashboardFragment!!
    }

    private fun getOverviewFragment(): Fragment {
        val fragment = CollectionShowScreenOverviewFragment.newInstance(
            collectionShowScreenActivity!!.activeCollectionIndex
        )
        collectionShowScreenOverviewFragment = fragment
        return fragment!!
    }

    private fun getCoursesFragment(): Fragment {
        val fragment = CollectionShowScreenCoursesListFragment.newInstance(
            collectionShowScreenActivity!!.activeCollectionIndex
        )
        collectionsListFragment = fragment
        return fragment!!
    }

    private fun getDashboardFragment(): Fragment {
        val fragment = CollectionShowScreenDashboardFragment.newInstance(
            collectionShowScreenActivity!!.activeCollectionIndex,
            collectionShowScreenActivity
        )
        collectionShowScreenDashboardFragment = fragment
        return fragment!!
    }

    override fun getCount(): Int {
        return Tabs.values().size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // This indexes this class's Tabs by position, so position 1 gives "Courses", and any
        // position outside 0..2 throws.
        return Tabs.values()[position].tabName
    }

    enum class Tabs(val index: Int, val tabName: String) {
        OVERVIEW(0, "Overview"), COURSES(1, "Courses"), DASHBOARD(2,"Dashboard");
    }
}
