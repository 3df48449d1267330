/*
 * Exercises the course and collection pages against a stub backend with a logged-in account. Tests
 * open a course from its home tile, act on the page's bottom action, its tabs and its buttons, and
 * then check the started intents, the toasts or the state the backend recorded. Access grants,
 * current items, ratings, extra courses and the failing flag are set before the page loads, or
 * just around the request they target. Player steps use settle, shown and click, and label lookups
 * use the catalogue helpers, which wait for the text to be shown.
 */
package `in`.nortafen.android.course

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import `in`.nortafen.android.R
import `in`.nortafen.android.catalogue.next
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.catalogue.waitFor
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.player.click
import `in`.nortafen.android.player.settle
import `in`.nortafen.android.player.shown
import `in`.nortafen.android.screens.app_link_starter_screen.AppLinkStarterActivity
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.course_all_reviews_screen.CoursePlayerAllReviewsScreenActivity
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenActivity
import `in`.nortafen.android.screens.course_report_screen.CourseReportScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.promo_video_screen.PromoVideoScreenVimeoActivity
import `in`.nortafen.android.screens.promo_video_screen.PromoVideoScreenYoutubeActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.Catalogue

/** Course and collection pages, reviews, self rating, report and promo videos, from a tile of a logged-in launch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h4000dp")
class CourseTest {
    /**
     * A new backend is created for each test instance, and stop() releases it after the test.
     */
    private val backend = startBackend()
    /**
     * This account's id is what the tests check in the backend's access, rating and current-item
     * records.
     */
    private val account = backend.logIn()

    @After
    fun stop() = backend.stop()

    /** The page of the course on the home tile named [name]. */
    private fun coursePage(name: String): CourseShowScreenActivity {
        val home = launchApp<StartScreenActivity>()
        home.tap(name)
        return next(home)
    }

    /**
     * One bottom action serves several purposes: as the first test shows, it enrols in a free
     * course and then, once access exists, opens the player.
     */
    private fun CourseShowScreenActivity.tapAction() =
        findViewById<View>(R.id.bottomActionHolder).findViewById<View>(R.id.innerHolder).performClick()

    @Test
    fun freeCourseEnrolsThenStartsThePlayer() {
        val page = coursePage("Mechanics Basics")
        // The label must read Free before the first tap, so that the tap enrols rather than
        // opening the player.
        page.text("Free")
        page.tapAction()
        // Enrolment is confirmed on the backend by polling until the account has access to the
        // first stored course.
        idleUntil { backend.catalogue.hasAccess(account.id, backend.catalogue.courses[0]) }
        // With access granted, the same action relabels to Start, and the second tap opens the
        // player.
        page.text("Start")
        page.tapAction()
        assertEquals(CoursePlayerScreenActivity::class.java.name, nextStarted(page).component!!.className)
    }

    @Test
    fun withoutAccessOnlyPreviewItemsOpen() {
        val page = coursePage("Thermodynamics")
        page.text("Tap here to purchase")
        // A locked item must show the purchase toast and start nothing, whereas the preview item
        // tapped next opens the player.
        page.tap("Heat engines")
        idleUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.coursePlayerScreenYouNeedToPurchaseText) }
        // A null next started activity means the tap queued no activity at all.
        assertNull(shadowOf(page).nextStartedActivity)
        page.tap("Temperature")
        assertEquals(CoursePlayerScreenActivity::class.java.name, nextStarted(page).component!!.className)
    }

    @Test
    fun aLinkToAPreviewItemOpensItWithoutAccess() {
        val link = Uri.parse("https://school.example.com/course-player/thermodynamics/sections/3/items/12")
        // The link travels through the starter activity, an intermediate activity and the start
        // screen, which starts the course page. Each next builds the activity that the previous
        // one started.
        val starter = Robolectric.buildActivity(AppLinkStarterActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val home = next<StartScreenActivity>(next<Activity>(starter))
        val player = nextStarted(next<CourseShowScreenActivity>(home))
        assertEquals(CoursePlayerScreenActivity::class.java.name, player.component!!.className)
        // The -1 default makes a missing extra fail this check, so the position must be present
        // and equal to 0.
        assertEquals(0, player.getIntExtra(CoursePlayerScreenActivity.EXTRA_ITEM_POSITION, -1))
    }

    @Test
    fun failedCourseLoadOffersARetry() {
        val home = launchApp<StartScreenActivity>()
        // Waiting for the tile first means the home load succeeded before failures were switched
        // on.
        home.text("Thermodynamics")
        backend.catalogue.failing = true
        home.tap("Thermodynamics")
        val page = next<CourseShowScreenActivity>(home)
        val failed = page.findViewById<View>(R.id.clFailedToLoadCourseDetails)
        idleUntil { failed.visibility == View.VISIBLE }
        backend.catalogue.failing = false
        // The retry control is found by its string resource, so the test follows the app's own
        // label.
        page.tap(page.getString(R.string.start_screen_retry))
        page.text("Heat engines")
        // After a successful reload, the failure panel must be gone.
        assertEquals(View.GONE, failed.visibility)
    }

    @Test
    fun reviewsOfOthersOpenAllReviews() {
        // A second account writes the review, since the test covers reviews written by others.
        val other = backend.accounts.createAccount("Ravi K", "ravi@example.com", "", backend.defaultCountryId, "secret-2")
        // The rating is added before the page opens, so the summary shows an average of 4.0 from
        // one rating.
        backend.catalogue.ratings += Catalogue.Rating("course", 2, other.id, 4, "Clear and short", "2026-12-01")
        val page = coursePage("Thermodynamics")
        page.text("4.0 (1)")
        page.tap("Reviews")
        val reviews = next<CoursePlayerAllReviewsScreenActivity>(page)
        reviews.text("Ravi K"); reviews.text("Clear and short")
    }

    @Test
    fun startedCourseCanBeRatedFromTheDashboard() {
        // Access plus a current item marks the course as started, which this test needs in order
        // to rate from the dashboard.
        backend.catalogue.grant(account.id, "course:2")
        // currentItem is keyed by the pair of account id and course id.
        backend.catalogue.currentItem[account.id to 2] = 12
        val page = coursePage("Thermodynamics")
        // Taps the fourth-star view in the nearest row that holds the logged-in user's name.
        page.tap("Asha Rao", R.id.relativeHolderStar4)
        // The dialog is added by a fragment transaction under the tag "Your rating", so the test
        // polls until it is attached.
        idleUntil { page.supportFragmentManager.findFragmentByTag("Your rating") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("Your rating") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.button_submit).performClick()
        // Submitting must store a four-star rating from this account for course 2.
        idleUntil { backend.catalogue.ratings.any { it.productId == 2 && it.accountId == account.id && it.stars == 4 } }
    }

    @Test
    fun thePageResumesThePlayerAtTheLastItemOpened() {
        backend.catalogue.grant(account.id, "course:1")
        val page = coursePage("Mechanics Basics")
        page.text("Start")
        page.tapAction()
        // settle lets the player finish its pending work before its fragment is used.
        val player = next<CoursePlayerScreenActivity>(page).also { settle() }
        // Next moves the player from the first item to Newton's laws.
        click(shown(player).requireView(), R.id.linear_next)
        assertEquals("Newton's laws", shown(player).item!!.title)
        // Both the backend record and the page's active course must reach item 2 before the player
        // is closed and the page's action is tapped again.
        idleUntil { backend.catalogue.currentItem[account.id to 1] == 2 && page.activeCourse!!.currentItemID == 2 }
        player.finish()
        settle()
        page.tapAction()
        val resumed = nextStarted(page)
        // The resumed item is sent as section 0, item position 1, which is the second item of the
        // first section.
        assertEquals(0, resumed.getIntExtra(CoursePlayerScreenActivity.EXTRA_SECTION_POSITION, -1))
        assertEquals(1, resumed.getIntExtra(CoursePlayerScreenActivity.EXTRA_ITEM_POSITION, -1))
    }

    @Test
    fun reportOpensThePlayerAtARow() {
        backend.catalogue.grant(account.id, "course:2")
        val page = coursePage("Thermodynamics")
        // The dashboard fragment is read through the pager adapter and must exist by this point.
        val dashboard = page.courseShowScreenTabsPagerAdapter.courseShowScreenDashboardFragment!!
        // The progress summary opens the report once every section has loaded.
        waitFor({ dashboard.requireView() }, "report footer") { it.id == R.id.linear_footer_holder && it.hasOnClickListeners() }
            .performClick()
        val report = next<CourseReportScreenActivity>(page)
        report.tap("Heat engines")
        val player = nextStarted(report)
        assertEquals(CoursePlayerScreenActivity::class.java.name, player.component!!.className)
        // The report passes the row's position under the plain key "itemPos", and Heat engines is
        // at position 1.
        assertEquals(1, player.getIntExtra("itemPos", -1))
    }

    @Test
    fun promoVideosOpenByType() {
        var page = coursePage("Mechanics Basics")
        page.findViewById<View>(R.id.ivPromoVideoPlayButton).performClick()
        val youtube = nextStarted(page)
        assertEquals(PromoVideoScreenYoutubeActivity::class.java.name, youtube.component!!.className)
        // The YouTube promo passes its video id as an extra, rather than as a URL.
        assertEquals("promo-mechanics", youtube.getStringExtra("STRING_YOUTUBE_VIDEO_ID"))
        // Builds the YouTube activity and runs the looper, so any startup failure toast would
        // already be showing when the assertion below runs.
        `in`.nortafen.android.testing.startActivity<PromoVideoScreenYoutubeActivity>(youtube)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The YouTube player was handed out: no failure toast.
        assertNull(ShadowToast.getTextOfLatestToast())

        page = coursePage("Thermodynamics")
        page.findViewById<View>(R.id.ivPromoVideoPlayButton).performClick()
        val vimeo = next<PromoVideoScreenVimeoActivity>(page)
        // The Vimeo promo loads a play URL built on the stub media server's base address.
        assertEquals("${backend.catalogue.media}/vimeo/promo-thermo/play", shadowOf(vimeo.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun contentIndexOfACourseWithoutSectionsFinishes() {
        // Adds a course with no sections. Its content index must still end with the course-finish
        // row.
        backend.catalogue.courses += Catalogue.Course(60, "optics", "Optics", 6, mutableListOf(Catalogue.Price(60, "Lifetime access", 0)))
        val page = coursePage("Optics")
        val index = page.courseShowScreenTabsPagerAdapter.courseScreenContentIndexFragment!!
        // The item list may be null or empty while loading, and both cases count as not done yet.
        idleUntil { index.recyclerItemList?.lastOrNull()?.itemType == IWRecyclerItem.ItemType.COURSE_FINISH_LINK }
    }

    @Test
    fun collectionPageListsItsCourses() {
        val home = launchApp<StartScreenActivity>()
        home.tap("Physics Complete")
        // The collection tile opens the collection page, which must list both of its courses.
        val page = next<CollectionShowScreenActivity>(home)
        page.text("Mechanics Basics"); page.text("Thermodynamics")
    }
}
