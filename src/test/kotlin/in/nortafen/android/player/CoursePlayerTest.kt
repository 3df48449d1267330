/*
 * Drives the course player for course 1 under Robolectric against a stub back-end that each test
 * starts for itself. Each test opens the player at an item, taps views on the item page or in the
 * drawer, and then either waits for the back-end's recorded state or checks which page is in
 * front. The helpers openPlayerAt, shown, page and settle come from the same package. Every tap is
 * followed by a settle, so the next lookup sees the page that the tap led to.
 */
package `in`.nortafen.android.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import `in`.nortafen.android.R
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.course_player_screen.content.section_title.CoursePlayerScreenSectionTitleFragment
import `in`.nortafen.android.screens.youtube_video_player_screen.YoutubeVideoPlayerScreenActivity
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CoursePlayerTest {
    /**
     * Both fields are set for each test instance, so every test gets a fresh back-end and a
     * logged-in account, and stop ends that back-end after the test.
     */
    private val backend = startBackend()
    private val account = backend.logIn()

    @After
    fun stop() = backend.stop()

    /**
     * Access is granted before the player opens, so the item pages are built with it. itemPosition
     * picks a title from the list: 0 opens at "Welcome", 1 opens at "Newton's laws", and any other
     * value throws.
     */
    private fun openPlayer(access: Boolean = true, itemPosition: Int = 0): CoursePlayerScreenActivity {
        if (access) backend.catalogue.grant(account.id, "course:1")
        return openPlayerAt(listOf("Welcome", "Newton's laws")[itemPosition])
    }

    private fun click(fragment: CoursePlayerScreenContentItemBaseFragment, id: Int) {
        // Unlike the package-level click, this one also demands a non-zero width and height, so a
        // tap on a view that has not been laid out yet fails the test loudly.
        fragment.requireView().findViewById<View>(id).also { check(it.isShown && it.width > 0 && it.height > 0) { "view not shown" } }.performClick()
        settle()
    }

    @Test
    fun courseOpensInThePlayerAtTheFirstItemWhichCompletesOnTheServer() {
        val player = openPlayer()
        val text = shown(player)
        assertEquals("Welcome", text.item!!.title)
        // Completion reaches the server asynchronously, so the test waits until item 1 is in the
        // account's completed set rather than checking once.
        idleUntil { 1 in backend.catalogue.completed[account.id].orEmpty() }
    }

    @Test
    fun nextAndBackAtSectionEnds() {
        val player = openPlayer()
        // Back on a section's first item shows that section's title page, and next from the title
        // page returns to the first item.
        click(shown(player), R.id.linear_back)
        assertTrue(page(player) is CoursePlayerScreenSectionTitleFragment)
        page(player)!!.requireView().findViewById<View>(R.id.linear_next).performClick()
        settle()
        assertEquals("Welcome", shown(player).item!!.title)
        // Three more nexts reach "Free body diagram", and one more leaves it for a section title
        // page.
        repeat(3) { click(shown(player), R.id.linear_next) }
        assertEquals("Free body diagram", shown(player).item!!.title)
        click(shown(player), R.id.linear_next)
        assertTrue(page(player) is CoursePlayerScreenSectionTitleFragment)
    }

    @Test
    fun favouriteAndUnfavouriteReachTheServer() {
        val player = openPlayer()
        click(shown(player), R.id.linearLikeHolder)
        // Each tap toggles the favourite: the first leaves exactly item 1 in the account's
        // favourites, and the second empties them.
        idleUntil { backend.player.favourites[account.id].orEmpty() == setOf(1) }
        click(shown(player), R.id.linearLikeHolder)
        idleUntil { backend.player.favourites[account.id].isNullOrEmpty() }
    }

    @Test
    fun videoItemPlaysItsYoutubeVideoAndIsTracked() {
        val player = openPlayer()
        // The second item's action button starts the YouTube player with the item's video id, and
        // the back-end records a started_video activity for item 2.
        click(shown(player), R.id.linear_next)
        click(shown(player), R.id.linear_action)
        val intent = nextStarted(player)
        assertEquals(YoutubeVideoPlayerScreenActivity::class.java.name, intent.component!!.className)
        assertEquals("vid-newton", intent.getStringExtra(YoutubeVideoPlayerScreenActivity.EXTRA_YOUTUBE_VIDEO_ID))
        idleUntil { backend.player.activities.any { it.second == 2 && it.third == "started_video" } }
        // Robolectric only records the started intent, so the test launches the YouTube player
        // activity from that intent by hand to check that it comes up.
        startActivity<YoutubeVideoPlayerScreenActivity>(intent)
        settle()
        // The YouTube player was handed out: no failure toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun drawerRowsExpandASectionAndOpenItsItem() {
        val player = openPlayer()
        click(player.window.decorView, R.id.image_action_drawer)
        // The drawer slides in as the screen is drawn, frame by frame.
        val decor = player.window.decorView
        // The canvas is the size of the window, and each wait round draws the window into it and
        // runs the looper until the drawer counts as shown.
        val frame = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        idleUntil { decor.draw(frame); settle(); player.findViewById<View>(R.id.relative_rightDrawer).isShown }
        // Tapping the Practice row's action space expands that section, and the "Mechanics quiz"
        // row that then appears opens its item.
        player.tap("Practice", R.id.relative_actionSpace)
        settle()
        player.tap("Mechanics quiz")
        settle()
        assertEquals("Mechanics quiz", shown(player).item!!.title)
    }

    @Test
    fun itemsStayLockedWithoutAccess() {
        // A preview opens for everyone: its video can be played.
        val player = openPlayer(access = false, itemPosition = 1)
        // Without a grant, the preview item still shows its content card and video overlay. The
        // following item shows the paid card in place of its content, with the purchase message.
        val video = shown(player).requireView()
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.cardView_item).visibility)
        assertTrue(video.findViewById<View>(R.id.relative_video_thumb_overlay).isShown)
        click(shown(player), R.id.linear_next)
        val pdf = shown(player).requireView()
        assertEquals("Formula sheet", shown(player).item!!.title)
        assertEquals(View.VISIBLE, pdf.findViewById<View>(R.id.cardView_paid).visibility)
        assertEquals(View.GONE, pdf.findViewById<View>(R.id.cardView_item).visibility)
        assertEquals(player.getString(R.string.coursePlayerScreenYouNeedToPurchaseText),
            pdf.findViewById<TextView>(R.id.tv_alertMsg).text.toString())
    }
}
