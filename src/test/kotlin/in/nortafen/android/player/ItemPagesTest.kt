/*
 * Tests item pages of the course player once opened at a given item. The covered behaviour is the
 * item options dialog, full-screen image and gallery players whose last "next" moves the player
 * on, and web-based items that must load with the logged-in user's id header. Screens the player
 * asks for are started by the test from the player's next started intent. For the image and
 * gallery players, the finished screen's result is fed back with receiveResult, and the player's
 * handling of that result is what changes the item shown. Each test has its own backend and an
 * account granted course:1, stopped afterwards.
 */
package `in`.nortafen.android.player

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import `in`.nortafen.android.R
import `in`.nortafen.android.screens.course_player_content_item_live_video_player_screen.CoursePlayerLiveVideoPlayerScreenActivity
import `in`.nortafen.android.screens.course_player_content_item_quiz_v2_screen.CoursePlayerQuizV2ScreenActivity
import `in`.nortafen.android.screens.course_player_content_item_vimeo_video_player_screen.CoursePlayerVimeoVideoPlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen.CoursePlayerImageGalleryPlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen.CoursePlayerImagePagerScreenFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_item_full_screen_image_screen.CoursePlayerItemFullScreenImageScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.section_title.CoursePlayerScreenSectionTitleFragment
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import `in`.nortafen.android.utilities.TmHeadersHelper
import `in`.nortafen.android.viewholders.ItemLiveVideoViewHolder
import `in`.nortafen.android.viewholders.ItemQuizV2ViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h4000dp")
class ItemPagesTest {
    private val backend = startBackend()
    /**
     * Logs in and grants the account course:1 before any player opens, so the items below are open
     * to it.
     */
    private val account = backend.logIn().also { backend.catalogue.grant(it.id, "course:1") }

    @After
    fun stop() = backend.stop()

    /**
     * Taps the option menu icon on the shown item's view and returns the view of the dialog tagged
     * "Options". Each call opens a fresh dialog, so labels reflect the latest state.
     */
    private fun options(player: Activity): View {
        click(shown(player).requireView(), R.id.image_option_menu)
        return (player as FragmentActivity).dialog("Options")
    }

    @Test
    fun itemOptionsMarkAnItemIncompleteAndCompleteAgain() {
        val player = openPlayerAt("Welcome")
        // Opening Welcome marks item 1 complete on the backend. The option then offers to undo it,
        // and the next dialog reports that it was marked incomplete by hand. Choosing the option
        // again completes it once more.
        idleUntil { 1 in backend.catalogue.completed[account.id].orEmpty() }
        var dialog = options(player)
        assertEquals("Mark as incomplete", dialog.findViewById<TextView>(R.id.textView_completed).text.toString())
        click(dialog, R.id.linear_optionCompleted)
        idleUntil { 1 !in backend.catalogue.completed[account.id].orEmpty() }
        dialog = options(player)
        assertEquals("Marked incomplete manually", dialog.findViewById<TextView>(R.id.textView_statusSubtitle).text.toString())
        click(dialog, R.id.linear_optionCompleted)
        idleUntil { 1 in backend.catalogue.completed[account.id].orEmpty() }
    }

    @Test
    fun itemOptionsShareTheLinkAndReportAnIssueByMail() {
        val player = openPlayerAt("Welcome")
        // Share sends plain ACTION_SEND text naming the item and course with the item's player
        // link.
        click(options(player), R.id.linear_optionShare)
        val share = nextStarted(player)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Hey! Check this for Welcome (Mechanics Basics). \nhttp://127.0.0.1/course-player/mechanics-basics/sections/1/items/1",
            share.getStringExtra(Intent.EXTRA_TEXT))
        click(options(player), R.id.linear_optionIssueReport)
        // The issue report is started wrapped in EXTRA_INTENT. The inner intent is a mailto: to
        // the app's feedback address, and its body names the item's id and title.
        val mail = nextStarted(player).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.dataString)
        assertEquals(player.getString(R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Item id: 1\nItem title: Welcome"))
    }

    @Test
    fun imageOpensFullScreenWhoseNextMovesThePlayerOn() {
        val player = openPlayerAt("Free body diagram")
        // Tapping the image thumbnail asks for the full-screen image screen. The test starts it
        // from that request so its result can be returned later.
        click(shown(player).requireView(), R.id.relative_thumb_overlay)
        val request = nextStarted(player)
        val image = startActivity<CoursePlayerItemFullScreenImageScreenActivity>(request)
        // A tap on the picture hides the header and its exit button; a second tap brings them back.
        val header = image.findViewById<View>(R.id.relative_header)
        // Both taps go through the decor view's holder. Header visibility and the exit button's
        // clickability toggle together.
        click(image.window.decorView, R.id.relative_fullimage_holder)
        assertEquals(View.GONE to false, header.visibility to image.findViewById<View>(R.id.imageView_exitFullScreen).isClickable)
        click(image.window.decorView, R.id.relative_fullimage_holder)
        assertEquals(View.VISIBLE to true, header.visibility to image.findViewById<View>(R.id.imageView_exitFullScreen).isClickable)
        // Next finishes the image screen. Handing its result back makes the player move to the
        // following page, a section title.
        click(image.window.decorView, R.id.linear_next)
        assertTrue(image.isFinishing)
        shadowOf(player).receiveResult(request, shadowOf(image).resultCode, shadowOf(image).resultIntent)
        settle()
        assertTrue(page(player) is CoursePlayerScreenSectionTitleFragment)
    }

    @Test
    fun galleryPlaysItsImagesAndTheLastNextMovesThePlayerOn() {
        val player = openPlayerAt("Experiments")
        // Waits until the gallery item has its three child images, so the thumbnail opens a full
        // gallery.
        idleUntil { shown(player).item!!.itemImageGallery?.childImages.orEmpty().size == 3 }
        settle()
        click(shown(player).requireView(), R.id.relative_thumbHolder)
        val request = nextStarted(player)
        assertEquals(CoursePlayerImageGalleryPlayerScreenActivity::class.java.name, request.component!!.className)
        val gallery = startActivity<CoursePlayerImageGalleryPlayerScreenActivity>(request)
        settle()
        val pager = gallery.findViewById<ViewPager>(R.id.view_pager)
        // Read through the activity's static currentGalleryFragment, which the gallery screen must
        // have set by now.
        val galleryFragment = CoursePlayerImageGalleryPlayerScreenActivity.currentGalleryFragment!!
        repeat(3) {
            // instantiateItem returns the page fragment already made for the current position. Its
            // title reads "Experiments" with the 1-based page number.
            val page = galleryFragment.pagerAdapter!!.instantiateItem(pager, pager.currentItem) as CoursePlayerImagePagerScreenFragment
            assertEquals("Experiments ${pager.currentItem + 1}", page.requireView().findViewById<TextView>(R.id.textView_imageTitle).text.toString())
            // Next on each of the three pages moves the pager on. On the last page, it finishes
            // the gallery instead.
            click(page.requireView(), R.id.linear_next)
        }
        assertTrue(gallery.isFinishing)
        shadowOf(player).receiveResult(request, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        settle()
        // With the gallery's result handed back, the player shows the item with id 6.
        assertEquals(6, shown(player).item!!.id)
    }

    /**
     * The web view of the item page the player is showing.
     */
    private fun webView(player: Activity): WebView = shown(player).requireView().findViewById(R.id.webView)

    private fun assertLoadedWithLogin(web: WebView, url: String) {
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The URL alone is not enough: the load must also carry the account id in the user-id
        // header.
        assertEquals(account.id.toString(), shadowOf(web).lastAdditionalHttpHeaders[TmHeadersHelper.HEADER_USER_ID])
    }

    @Test
    fun vimeoVideoPlaysInAnAuthorisedWebPlayer() {
        // The item page loads the Vimeo preview. Tapping the overlay starts the Vimeo player,
        // which loads the play URL, both with the login header.
        val player = openPlayerAt("Momentum")
        assertLoadedWithLogin(webView(player), "${backend.catalogue.media}/vimeo/momentum/preview")
        click(shown(player).requireView(), R.id.relative_video_thumb_overlay)
        val vimeo = startActivity<CoursePlayerVimeoVideoPlayerScreenActivity>(nextStarted(player))
        assertLoadedWithLogin(vimeo.findViewById(R.id.webView), "${backend.catalogue.media}/vimeo/momentum/play")
    }

    @Test
    fun quizV2StartsFromItsPageInAnAuthorisedWebPlayer() {
        val player = openPlayerAt("Timed test")
        val web = webView(player)
        assertLoadedWithLogin(web, "${backend.catalogue.media}/papers/8/preview")
        (shadowOf(web).getJavascriptInterface("app") as ItemQuizV2ViewHolder.WebViewJavaScriptInterface)
            .startButtonClicked("Timed test", "${backend.catalogue.media}/papers/8/attempt", "")
        val quiz = startActivity<CoursePlayerQuizV2ScreenActivity>(nextStarted(player))
        assertEquals("Timed test", quiz.findViewById<TextView>(R.id.tv_title).text.toString())
        assertLoadedWithLogin(quiz.findViewById(R.id.webView), "${backend.catalogue.media}/papers/8/attempt")
    }

    @Test
    fun liveClassJoinsFromItsOwnPageOnly() {
        val player = openPlayerAt("Doubt class")
        val web = webView(player)
        val preview = "${backend.catalogue.media}/live/doubts"
        assertLoadedWithLogin(web, preview)
        val app = shadowOf(web).getJavascriptInterface("app") as ItemLiveVideoViewHolder.WebViewJavaScriptInterface
        // While the last page started is elsewhere, the join call starts nothing.
        shadowOf(web).webViewClient.onPageStarted(web, "https://elsewhere.example/live", null)
        app.joinButtonClicked("$preview/room")
        settle()
        assertEquals(null, shadowOf(player).nextStartedActivity)
        // Once the preview URL is the page started, the same join call opens the live video player
        // at the room URL with the login header.
        shadowOf(web).webViewClient.onPageStarted(web, preview, null)
        app.joinButtonClicked("$preview/room")
        val live = startActivity<CoursePlayerLiveVideoPlayerScreenActivity>(nextStarted(player))
        assertLoadedWithLogin(live.findViewById(R.id.webView), "$preview/room")
    }
}
