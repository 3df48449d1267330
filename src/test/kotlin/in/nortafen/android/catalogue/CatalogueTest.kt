/*
 * Drives the catalogue screens end to end under Robolectric, starting from the home tab of a
 * logged-in launch against a stub backend. Each test taps tiles by their visible text and checks
 * either the intent that was started or the texts that the opened screen shows. Screens are
 * chained with tap and next, so every step depends on the screen before it having finished
 * loading. Backend changes such as extra courses, granted access or the failing flag are set
 * before the screen that loads them is opened.
 */
package `in`.nortafen.android.catalogue

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.nortafen.android.R
import `in`.nortafen.android.screens.category_coming_soon_screen.CategoryComingSoonScreenActivity
import `in`.nortafen.android.screens.category_screen.CategoryScreenActivity
import `in`.nortafen.android.screens.category_view_all_screen.CategoryViewAllScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.screens.view_all_product_screen.ViewAllProductScreenActivity
import `in`.nortafen.android.screens.view_all_product_screen.ViewAllProductScreenActivity.ScreenType
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.Catalogue

/** Category screen, coming soon, view all, category grid, from the home tab of a logged-in launch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h4000dp")
class CatalogueTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own backend, and
     * stop() releases it after the test.
     */
    private val backend = startBackend()
    /**
     * Logging in when the class is built means every launch here starts logged in, and the account
     * id is reused later to grant access.
     */
    private val account = backend.logIn()

    @After
    fun stop() = backend.stop()

    /**
     * Opens the Science category screen from the home tab: tap waits for the tile's text, and next
     * builds the activity that the tap started.
     */
    private fun science(): CategoryScreenActivity {
        val home = launchApp<StartScreenActivity>()
        home.tap("Science")
        return next(home)
    }

    /**
     * Fills the search box and presses go. The caller checks the result, either as newly shown
     * texts or as a toast.
     */
    private fun search(screen: Activity, query: String) {
        screen.findViewById<EditText>(R.id.editText_search).setText(query)
        screen.findViewById<View>(R.id.image_option_go).performClick()
    }

    @Test
    fun categoryScreenShowsARowPerSubCategoryAndItsFullSearch() {
        val screen = science()
        // Each text call waits until its label is shown, so together these require both
        // sub-category rows and a course in each to have loaded.
        screen.text("Physics"); screen.text("Thermodynamics"); screen.text("Chemistry"); screen.text("Organic Chemistry")
        screen.findViewById<View>(R.id.fab).performClick()
        // The floating button opens the whole-category search, so the intent must carry the
        // category-master screen type and the category name under the plain key "name".
        val intent = nextStarted(screen)
        assertEquals(ScreenType.CATEGORY_MASTER_SEARCH.value, intent.getIntExtra(ViewAllProductScreenActivity.EXTRA_SCREEN_TYPE, -1))
        assertEquals("Science", intent.getStringExtra("name"))
    }

    @Test
    fun categoryTileOpensComingSoonViewAllOrTheCategoryScreen() {
        val home = launchApp<StartScreenActivity>()
        home.tap("Physics")
        // Which screen a tile opens depends on what the stub category holds. Only the class name
        // of the intent is checked here, while the coming-soon screen is built so that its text
        // can be read.
        assertEquals(ViewAllProductScreenActivity::class.java.name, nextStarted(home).component!!.className)
        home.tap("Chemistry")
        assertEquals(CategoryScreenActivity::class.java.name, nextStarted(home).component!!.className)
        home.tap("Biology")
        next<CategoryComingSoonScreenActivity>(home).text("Biology")
    }

    @Test
    fun viewAllSearchesEveryTab() {
        val home = launchApp<StartScreenActivity>()
        home.tap("Physics")
        val all = next<ViewAllProductScreenActivity>(home)
        // Counts are shown per kind and in the singular or plural form, here one collection and
        // two courses.
        all.text("1 collection"); all.text("2 courses"); all.text("Physics Complete")
        search(all, "thermo")
        // A matching query replaces the counts with a header that repeats the query.
        all.text("1 course matched `thermo`"); all.text("Thermodynamics")
        search(all, "zzz")
        // A query with no match adds no rows and shows a toast instead. The toast appears after
        // the search response, so the test polls for it.
        idleUntil { ShadowToast.getTextOfLatestToast() == "No result found." }
    }

    @Test
    fun viewAllLoadsTheNextPageAtTheEndOfTheList() {
        // Adds ten courses which, with the two already listed, make the twelve in the header.
        // Finding the last one added, Optics 9, covers any later page that the list fetches.
        repeat(10) { backend.catalogue.courses += Catalogue.Course(100 + it, "optics-$it", "Optics $it", 2, mutableListOf(Catalogue.Price(100 + it, "Lifetime access", 0))) }
        val home = launchApp<StartScreenActivity>()
        home.tap("Physics")
        val all = next<ViewAllProductScreenActivity>(home)
        all.text("12 courses"); all.text("Optics 9")
    }

    @Test
    fun viewAllOfTheUsersCoursesAndOfACollectionsCategory() {
        // Granting course 1 makes "My courses" list exactly one course.
        backend.catalogue.grant(account.id, "course:1")
        val home = launchApp<StartScreenActivity>()
        // Changing the selected bottom navigation item switches the shown tab, and tap then
        // searches the whole window for the text.
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = StartScreenActivity.TAB_PROFILE
        home.tap("My courses")
        next<ViewAllProductScreenActivity>(home).text("1 course")

        // Returns to the home tab of the same activity, so the collection tile can be found there.
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = StartScreenActivity.TAB_HOME
        home.tap("Physics Complete")
        val page = next<Activity>(home)
        // The collection page's breadcrumb opens view all for that category, which must list both
        // of its courses.
        page.tap("Science > Physics")
        val courses = next<ViewAllProductScreenActivity>(page)
        courses.text("Mechanics Basics"); courses.text("Thermodynamics")
    }

    @Test
    fun categoryGridListsTheCategorysCollections() {
        val screen = science()
        // tap walks up from the Collections label to its nearest ancestor that has a click
        // listener.
        screen.tap("Collections")
        val grid = next<CategoryViewAllScreenActivity>(screen)
        grid.text("All collections"); grid.text("Physics Complete"); grid.text("Chemistry Pack")
    }

    @Test
    fun failedCategoryLoadOffersARetry() {
        val home = launchApp<StartScreenActivity>()
        // Waiting for the tile first ensures the home tab loaded before failures are switched on,
        // so only the category screen's load fails.
        home.text("Science")
        backend.catalogue.failing = true
        home.tap("Science")
        val screen = next<CategoryScreenActivity>(home)
        val error = screen.findViewById<View>(R.id.ll_error)
        // The error panel appears asynchronously after the failed request, so the test polls for
        // it.
        idleUntil { error.visibility == View.VISIBLE }
        backend.catalogue.failing = false
        // Failures are cleared before the retry, so the reload succeeds and Chemistry appears.
        screen.findViewById<View>(R.id.bn_error).performClick()
        screen.text("Chemistry")
    }
}
