/*
 * Tests the explore tab and the tabbed search screen that it opens. explore() switches the start
 * screen to that tab and returns its fragment, and search() types a query there and builds the
 * search activity that the click started. tabTitles reads that activity's tab labels, and results
 * reads the item list of a tab's non-overlay fragment. Because results arrive asynchronously,
 * tests wait with idleUntil before comparing item types, course names, tab counts and the recent
 * queries stored on the backend.
 */
package `in`.nortafen.android.explore

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import `in`.nortafen.android.R
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem.ItemType
import `in`.nortafen.android.models.RecentQuery
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenExploreFragment
import `in`.nortafen.android.screens.tabbed_search_screen.TabbedSearchScreenActivity
import `in`.nortafen.android.screens.tabbed_search_screen.TabbedSearchScreenTabbedSearchFragment
import `in`.nortafen.android.home.row
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Catalogue

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    /**
     * Each test gets its own backend, and the tests log in themselves before the app is launched.
     */
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    /**
     * After the tab switch, the explore fragment is looked up among the attached fragments.
     * first() throws if it is not there.
     */
    private fun explore(): Pair<StartScreenActivity, StartScreenExploreFragment> {
        val screen = launchApp<StartScreenActivity>()
        screen.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = StartScreenActivity.TAB_EXPLORE
        return screen to screen.supportFragmentManager.fragments.filterIsInstance<StartScreenExploreFragment>().first()
    }

    /** Types [query] in the explore tab's box, searches, and returns the search screen it opens. */
    private fun search(query: String): TabbedSearchScreenActivity {
        val (screen, explore) = explore()
        explore.requireView().findViewById<EditText>(R.id.editText_search_query).setText(query)
        explore.requireView().findViewById<View>(R.id.imageView_searchbar_search_icon).performClick()
        // The intent from the search click is turned into a real activity, so its tabs and
        // fragments exist.
        return startActivity(nextStarted(screen))
    }

    /**
     * Once results arrive, each label holds a name, a newline and a count in parentheses.
     */
    private fun TabbedSearchScreenActivity.tabTitles() =
        findViewById<TabLayout>(R.id.tabLayout).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    /**
     * Each tab has its own fragment: overlay fragments are skipped, and a tab is matched by the
     * value of its search type, where 0 is the courses tab in these tests.
     */
    private fun TabbedSearchScreenActivity.results(tab: Int) = supportFragmentManager.fragments
        .filterIsInstance<TabbedSearchScreenTabbedSearchFragment>().first { !it.isOverlayFragment && it.activeSearchType.value == tab }
        .recyclerItems!!

    @Test
    fun exploreShowsRecentQueriesAndSearchesOneWhenTapped() {
        val account = backend.logIn()
        // Recent queries are stored per account, and the list must show them in the stored order.
        backend.home.recentQueries[account.id] = mutableListOf("algebra", "physics")
        val (screen, explore) = explore()
        val list = explore.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the list holds more than three rows, which the test takes to mean that the
        // recent queries have loaded.
        idleUntil { list.adapter!!.itemCount > 3 }
        // Recent-query rows are picked out as the rows sharing the view type of position 2.
        val recent = (0 until list.adapter!!.itemCount).filter { list.adapter!!.getItemViewType(it) == list.adapter!!.getItemViewType(2) }
        assertEquals(listOf("algebra", "physics"), recent.map {
            list.row(it).findViewById<android.widget.TextView>(R.id.textView_query).text.toString() })
        // Tapping the second recent query must start the search with exactly that query.
        list.row(recent[1]).findViewById<View>(R.id.linear_recent_query).performClick()
        assertEquals("physics", nextStarted(screen).getStringExtra(TabbedSearchScreenActivity.EXTRA_REQUESTED_QUERY))
    }

    @Test
    fun queryFindsCoursesCollectionsAndCategoriesWithCounts() {
        val account = backend.logIn()
        val search = search("ic")
        // Waits until every title carries a count in parentheses and no "~" placeholder is left.
        idleUntil { search.tabTitles().none { "~" in it || !it.contains("(") } }
        // For "ic", the stub catalogue yields three courses, one collection and two categories.
        assertEquals(listOf("courses\n(3)", "collections\n(1)", "categories\n(2)"), search.tabTitles())
        idleUntil { search.results(0).any { it.itemType == ItemType.COURSE_TILE } }
        assertEquals(listOf("Mechanics Basics", "Thermodynamics", "Organic Chemistry"),
            search.results(0).filter { it.itemType == ItemType.COURSE_TILE }.map { (it.item as Course).name })
        // Searching records the query as the account's only recent query.
        assertEquals(listOf("ic"), backend.home.recentQueries[account.id])
    }

    @Test
    fun queryWithNoMatchShowsTheNoResultRow() {
        backend.logIn()
        val search = search("zzz")
        // Waits for the courses tab to report a count of zero.
        idleUntil { search.tabTitles()[0] == "courses\n(0)" }
        // Every tab searches at once; when another tab answers first, its zero count adds the row
        // before this tab's own empty page adds it again.
        idleUntil { search.results(0).map { it.itemType }.distinct() == listOf(ItemType.NO_SEARCH_RESULT_ACK) }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        backend.logIn()
        // All twelve added course names contain "Extra", so the search matches exactly these
        // courses.
        repeat(12) { backend.catalogue.courses += Catalogue.Course(100 + it, "extra-$it", "Extra $it", 2, mutableListOf(Catalogue.Price(100 + it, "Lifetime", 0))) }
        val search = search("Extra")
        // Waits until at least ten tiles are listed before reaching the end of the list.
        idleUntil { search.results(0).count { it.itemType == ItemType.COURSE_TILE } >= 10 }
        val tab = search.supportFragmentManager.fragments.filterIsInstance<TabbedSearchScreenTabbedSearchFragment>()
            .first { !it.isOverlayFragment && it.activeSearchType.value == 0 }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Creating and binding the last row, as scrolling to it would, is what reaches the end of
        // the list.
        list.row(list.adapter!!.itemCount - 1)
        idleUntil { search.results(0).count { it.itemType == ItemType.COURSE_TILE } == 12 }
        // Once all twelve courses are in, the list must end with a course tile.
        assertEquals(ItemType.COURSE_TILE, search.results(0).last().itemType)
    }

    @Test
    fun searchInShortcutOpensTheSearchOnItsTab() {
        backend.logIn()
        val (screen, _) = explore()
        // The shortcut is found by its string resource, and its nearest clickable ancestor is
        // tapped.
        screen.tap(screen.getString(R.string.search_in_collections))
        // The search must open with the collections tab requested by its name.
        assertEquals(TabbedSearchScreenActivity.SearchTabType.TAB_COLLECTIONS.tabName,
            nextStarted(screen).getStringExtra(TabbedSearchScreenActivity.EXTRA_REQUESTED_TAB_NAME))
    }
}
