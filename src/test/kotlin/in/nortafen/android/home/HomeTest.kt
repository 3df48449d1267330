/*
 * Tests the start screen's home and profile tabs, its drawer, social links and WhatsApp button,
 * and entry from a push notification or an app link. Top-level helpers find a tab's fragment, its
 * first RecyclerView and the item list of the home adapter, and row() creates and binds a single
 * row outside layout so that its views can be clicked. Scroller rows are found by item type and
 * titled by their first option. Each test logs in against a fresh stub backend, changes home or
 * catalogue data before launch, and waits with idleUntil for the asynchronous loads before
 * asserting.
 */
package `in`.nortafen.android.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.nortafen.android.R
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.models.Banner
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.IWRecyclerItem.ItemType
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenHomeAdapter
import `in`.nortafen.android.screens.start_screen.StartScreenHomeFragment
import `in`.nortafen.android.screens.start_screen.StartScreenUserProfileFragment
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.CommonCardTitleOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.Catalogue

/** The recycler of a tab fragment. */
fun Fragment.recycler(): RecyclerView {
    // Depth-first search from the fragment's root: a RecyclerView is returned as soon as it is
    // met, otherwise the children are searched in order. The !! fails if no RecyclerView exists.
    fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(requireView())!!
}

/**
 * Returns the first attached fragment of type F. first() throws if that tab has not been created
 * yet.
 */
inline fun <reified F : Fragment> StartScreenActivity.tab(): F = supportFragmentManager.fragments.filterIsInstance<F>().first()

/** The row at [position] of this list, created and bound by its adapter as scrolling to it would. */
fun RecyclerView.row(position: Int): View = adapter!!.let { a ->
    @Suppress("UNCHECKED_CAST") val adapter = a as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // The holder is created and bound for any position, even one off screen, but it is never
    // attached to this list, and only its item view is returned.
    adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
}

/**
 * Throws if the adapter is not a StartScreenHomeAdapter or its item list is still null.
 */
fun items(f: Fragment): List<IWRecyclerItem> = (f.recycler().adapter as StartScreenHomeAdapter).recyclerItems!!

/**
 * Only scroller rows count, and each is titled by its first option, which must be a
 * CommonCardTitleOption.
 */
fun scrollerTitles(items: List<IWRecyclerItem>) =
    items.filter { it.itemType == ItemType.COURSES_COLLECTIONS_SCROLLER }.map { (it.options!![0] as CommonCardTitleOption).title }

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A new backend is created for each test instance, and stop() releases it afterwards.
     */
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun homeTabShowsUserBannersAndCategoryScrollers() {
        backend.logIn()
        val screen = launchApp<StartScreenActivity>()
        val home = screen.tab<StartScreenHomeFragment>()
        // Waits until at least one category scroller has loaded.
        idleUntil { scrollerTitles(items(home)).isNotEmpty() }
        val items = items(home)
        // The first row is the logged-in user's card.
        assertEquals("Asha Rao", (items[0].item as User).fullName)
        // Banner titles must keep the backend's order.
        assertEquals(listOf("Start with Mechanics", "Physics Complete", "Our blog"),
            (items.single { it.itemType == ItemType.BANNER_PAGER }.item as List<*>).map { (it as Banner).title })
        // Arts has nothing in it, so it gets no row.
        assertEquals(listOf("Science", "Mathematics"), scrollerTitles(items))
        // The title action is called directly, with the recycler passed as the clicked view.
        val science = items.first { it.itemType == ItemType.COURSES_COLLECTIONS_SCROLLER }
        (science.options!![0] as CommonCardTitleOption).actionClickListener!!.onClick(home.recycler())
        assertEquals("Science", nextStarted(screen).getStringExtra("name"))
        // The first banner (a course) opens its course page.
        val pager = home.recycler().row(items.indexOfFirst { it.itemType == ItemType.BANNER_PAGER })
            .findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        (pager.adapter!!.instantiateItem(pager, 0) as View).findViewById<View>(R.id.img_banner).performClick()
        // Only the part of the class name after the last dot is compared.
        assertEquals("CourseShowScreenActivity", nextStarted(screen).component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun homeTabLoadsTheNextPageOfCategoriesAtTheListsEnd() {
        backend.logIn()
        // Nine top-level categories with a course each; the home tab asks for five a page.
        (1..7).forEach { n ->
            backend.catalogue.categories.add(Catalogue.Category(100 + n, "Topic $n"))
            // Each course's fourth argument equals the new category's id, 100 + n, so every topic
            // has one course and so gets a row.
            backend.catalogue.courses.add(Catalogue.Course(100 + n, "topic-$n", "Topic $n course", 100 + n,
                mutableListOf(Catalogue.Price(100 + n, "Lifetime access", 0))))
        }
        val screen = launchApp<StartScreenActivity>()
        val home = screen.tab<StartScreenHomeFragment>()
        idleUntil { scrollerTitles(items(home)).isNotEmpty() }
        // The first page holds five scrollers: the two seeded categories, then Topic 1 to Topic 3.
        assertEquals(listOf("Science", "Mathematics", "Topic 1", "Topic 2", "Topic 3"), scrollerTitles(items(home)).take(5))
        // Scrolling the outer list to its last item is what brings in the next page.
        home.recycler().scrollToPosition(items(home).size - 1)
        // Nine scrollers means the second page has loaded: two seeded categories plus seven
        // topics.
        idleUntil { scrollerTitles(items(home)).size == 9 }
        assertEquals((1..7).map { "Topic $it" }, scrollerTitles(items(home)).drop(2))
        // After loading, the list must end with a scroller row.
        assertEquals(ItemType.COURSES_COLLECTIONS_SCROLLER, items(home).last().itemType)
    }

    @Test
    fun liveClassBannerOpensTheCoursePlayerAtItsItem() {
        backend.logIn()
        // With this triple, the player must receive section id 1 and item id 2.
        backend.home.liveClass = Triple(1, 1, 2)
        val screen = launchApp<StartScreenActivity>()
        val home = screen.tab<StartScreenHomeFragment>()
        idleUntil { items(home).any { it.itemType == ItemType.HOME_LIVE_CLASS_BANNER } }
        val card = home.recycler().row(items(home).indexOfFirst { it.itemType == ItemType.HOME_LIVE_CLASS_BANNER })
            .findViewById<View>(R.id.llMainLayout)
        // The test waits for the card to become visible before clicking it.
        idleUntil { card.visibility == View.VISIBLE }
        card.performClick()
        val player = nextStarted(screen)
        assertEquals(1 to 2, player.getIntExtra("targetSectionId", 0) to player.getIntExtra("targetItemId", 0))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aSwipedRowOfSubCategoriesAndCoursesOpensTheCourseItsTileShows() {
        backend.logIn()
        val screen = launchApp<StartScreenActivity>()
        val home = screen.tab<StartScreenHomeFragment>()
        idleUntil { scrollerTitles(items(home)).isNotEmpty() }
        // Science holds three sub-categories, then collections and courses: a swipe recycles category tiles.
        val science = items(home).indexOfFirst { it.itemType == ItemType.COURSES_COLLECTIONS_SCROLLER }
        // Scrolling the outer list lays out the Science scroller, so its view holder exists.
        home.recycler().scrollToPosition(science)
        idleUntil { home.recycler().findViewHolderForAdapterPosition(science) != null }
        val row = home.recycler().findViewHolderForAdapterPosition(science)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        // Twenty swipes of 60 pixels each, 1200 in all, on the narrow 360dp screen, with an
        // idleUntil pass after each swipe.
        repeat(20) { row.scrollBy(60, 0); idleUntil { true } }
        // Tapping by text finds the tile that is now shown, and the started intent must name the
        // course that the tile displays.
        screen.tap("Organic Chemistry")
        // The intent carries an index into ActiveCourseManager, which the test resolves back to
        // the course.
        val course = nextStarted(screen).getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
        assertEquals("Organic Chemistry", ActiveCourseManager.getCourse(course)!!.name)
    }

    @Test
    fun failedLoadShowsErrorAndRetryReloads() {
        backend.logIn()
        // Failures are on before launch, so the very first home load fails.
        backend.catalogue.failing = true
        val screen = launchApp<StartScreenActivity>()
        val home = screen.tab<StartScreenHomeFragment>()
        val error = home.requireView().findViewById<View>(R.id.ll_error)
        idleUntil { error.visibility == View.VISIBLE }
        backend.catalogue.failing = false
        home.requireView().findViewById<View>(R.id.bn_error).performClick()
        // After the retry, both seeded categories appear.
        idleUntil { scrollerTitles(items(home)).size == 2 }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun emptyCatalogueShowsOnlyTheUserCard() {
        backend.logIn()
        backend.home.banners.clear()
        // With no banners, categories, courses or collections, the list must hold only the user
        // card and show no error.
        backend.catalogue.categories.clear(); backend.catalogue.courses.clear(); backend.catalogue.collections.clear()
        val screen = launchApp<StartScreenActivity>()
        val home = screen.tab<StartScreenHomeFragment>()
        // The test treats the loading panel being hidden as the end of the load.
        idleUntil { home.requireView().findViewById<View>(R.id.loadingPanel).visibility == View.GONE }
        assertEquals(listOf(ItemType.USER_PROFILE), items(home).map { it.itemType })
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.ll_error).visibility)
    }

    @Test
    fun socialLinksShowFourUntilExpanded() {
        backend.logIn()
        // With the four added links, the list first shows five rows, and the fifth row expands it
        // to seven.
        repeat(4) { backend.home.socialLinks += "website" to "https://site$it.example.com" }
        val screen = launchApp<StartScreenActivity>()
        val links = screen.findViewById<RecyclerView>(R.id.rvSocialLinks)
        idleUntil { links.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_main_social_links_holder).visibility)
        assertEquals(5, links.adapter!!.itemCount)
        links.row(4).findViewById<View>(R.id.social_link).performClick()
        assertEquals(7, links.adapter!!.itemCount)
        links.row(0).findViewById<View>(R.id.social_link).performClick()
        // Row 0 opens its link as the intent's data.
        assertEquals("https://facebook.example.com/school", nextStarted(screen).dataString)
    }

    @Test
    fun profileTabShowsTheUserAndTheirCourses() {
        val account = backend.logIn()
        backend.catalogue.grant(account.id, "course:1")
        val screen = launchApp<StartScreenActivity>()
        screen.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = StartScreenActivity.TAB_PROFILE
        // Selecting the bottom item must also move the pager to the same index.
        assertEquals(StartScreenActivity.TAB_PROFILE, screen.viewPagerParent!!.currentItem)
        val profile = screen.tab<StartScreenUserProfileFragment>()
        idleUntil { scrollerTitles(items(profile)).isNotEmpty() }
        assertEquals("Asha Rao", (items(profile)[0].item as User).fullName)
        // Only the list of the granted course appears on the profile tab.
        assertEquals(listOf("My courses"), scrollerTitles(items(profile)))
    }

    @Test
    fun whatsAppButtonOpensTheContactOrTheChooser() {
        backend.logIn()
        // With a single contact, the button opens a chat link to its number directly.
        backend.home.whatsAppContacts += stubserver.Home.Contact(1, "Admissions", "Ask us", "911111")
        var screen = launchApp<StartScreenActivity>()
        val fab = screen.findViewById<View>(R.id.whatsappChatFloatingActionButton)
        idleUntil { fab.visibility == View.VISIBLE }
        fab.performClick()
        assertEquals("https://wa.me/911111", nextStarted(screen).data.toString())

        backend.home.whatsAppContacts += stubserver.Home.Contact(2, "Support", "Help", "922222")
        // A second contact makes the button open a chooser instead, and the app is relaunched with
        // the longer list.
        screen = launchApp()
        screen.findViewById<View>(R.id.whatsappChatFloatingActionButton).also { b -> idleUntil { b.visibility == View.VISIBLE } }.performClick()
        val chooser = startActivity<android.app.Activity>(nextStarted(screen))
        val contacts = chooser.findViewById<RecyclerView>(R.id.recycler_whatsapp_contacts)
        // The chooser's list is measured and laid out by hand, so its view holders exist and can
        // be clicked.
        contacts.measure(0, 0); contacts.layout(0, 0, 1000, 2000)
        assertEquals(2, contacts.childCount)
        contacts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("https://wa.me/922222", nextStarted(chooser).data.toString())
    }

    @Test
    fun drawerSharesTheAppAndOpensItsScreens() {
        backend.logIn()
        val screen = launchApp<StartScreenActivity>()
        screen.findViewById<View>(R.id.nav_share).performClick()
        // The share is a chooser intent that wraps the ACTION_SEND intent in EXTRA_INTENT.
        val share = nextStarted(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the app's package id.
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=in.nortafen.android"))
        // Each drawer item must start its screen, and only the part of the class name after the
        // last dot is compared.
        for ((id, screenName) in listOf(R.id.nav_settings to "SettingsScreenActivity", R.id.nav_about to "AboutScreenActivity",
                R.id.nav_my_order to "MyOrdersScreenActivity")) {
            screen.findViewById<View>(id).performClick()
            assertEquals(screenName, nextStarted(screen).component!!.shortClassName.substringAfterLast('.'))
        }
    }

    @Test
    fun pushAndAppLinkOpenTheTabTheyName() {
        backend.logIn()
        // These extras sent to the splash screen must open the start screen on the posts tab.
        val pushed = org.robolectric.Robolectric.buildActivity(`in`.nortafen.android.screens.splash_screen.SplashScreenActivity::class.java,
            Intent().putExtra("notificationType", "user_notification_general").putExtra("targetScreenCode", "all_posts")).setup().get()
        assertEquals(StartScreenActivity.TAB_POSTS, startActivity<StartScreenActivity>(nextStarted(pushed)).viewPagerParent!!.currentItem)

        val starter = org.robolectric.Robolectric.buildActivity(
            `in`.nortafen.android.screens.app_link_starter_screen.AppLinkStarterActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://school.example.com/profile"))).setup().get()
        // The app link passes through the starter and the splash screen before the start screen,
        // which must open on the profile tab.
        val splash = startActivity<android.app.Activity>(nextStarted(starter))
        val screen = startActivity<StartScreenActivity>(nextStarted(splash))
        assertEquals(StartScreenActivity.TAB_PROFILE, screen.viewPagerParent!!.currentItem)

        StartScreenActivity.launchAtTopAndRemoveBackStack(screen)
        // Masking ignores all other flags, so the relaunch only has to set both new-task and
        // clear-task.
        val flags = nextStarted(screen).flags
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
