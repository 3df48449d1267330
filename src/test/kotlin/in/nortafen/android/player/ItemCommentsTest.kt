/*
 * Checks comments on course items end to end. A stub back-end is seeded with comments, the player
 * is opened at an item, and the test drives taps, the compose dialog and the replies, gallery and
 * standalone comment screens until the back-end's stored comments and the item page agree.
 * Comments go straight into the back-end's post store and are mapped either to an item or to an
 * item and one of its gallery images, so one store serves both the item and the image comment
 * lists. The app's started screens are only recorded, so each test starts the recorded activity
 * itself and, where a result matters, hands that result back to the caller with receiveResult.
 */
package `in`.nortafen.android.player

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import `in`.nortafen.android.R
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.catalogue.waitFor
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_comment_replies_screen.CoursePlayerCommentRepliesScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen.CoursePlayerImageGalleryPlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen.CoursePlayerImagePagerScreenFragment
import `in`.nortafen.android.screens.course_player_standalone_comment_screen.CoursePlayerStandaloneCommentScreenActivity
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.Posts

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h4000dp")
class ItemCommentsTest {
    private val backend = startBackend()
    /**
     * The account is granted course 1 as it is created, so every item page opens unlocked.
     */
    private val account = backend.logIn().also { backend.catalogue.grant(it.id, "course:1") }
    /**
     * A second account authors the seeded comments by default, which makes upvoting them allowed
     * for the logged-in account.
     */
    private val ravi = backend.accounts.createAccount("Ravi Kumar", "ravi@example.com", "", 1, "secret-2")

    @After
    fun stop() = backend.stop()

    /** A comment (a reply under [parent]) by [by] on item [itemId] or on one image of its gallery. */
    private fun comment(content: String, itemId: Int = 2, parent: Posts.Comment? = null, imageId: Int? = null,
                        by: Int = ravi.id) =
        Posts.Comment(backend.posts.comments.size + 1, 0, parent?.id, by, content, "2026-12-01T10:00:00Z").also {
            backend.posts.comments += it
            backend.itemComments.targets[it.id] = itemId to imageId
        }

    /**
     * Returns only the contents of the comments the back-end lists for the item, or for one image
     * of it, in the back-end's order.
     */
    private fun on(itemId: Int, imageId: Int? = null) = backend.itemComments.of(itemId, imageId).map { it.content }

    private fun until(done: () -> Boolean) = idleUntil(done = done)

    /** Writes [text] in the compose dialog shown by [host] and submits it. */
    private fun compose(host: FragmentActivity, text: String) {
        // Settling first lets the dialog fragment opened by the earlier tap be added before it is
        // looked up by its tag. The submit click then settles again.
        settle()
        val dialog = host.dialog("Compose comment")
        dialog.findViewById<EditText>(R.id.editText_comment).setText(text)
        click(dialog, R.id.button_submit)
    }

    /**
     * Reads comment rows from the item page's recycler item list rather than from views, so rows
     * that are off screen still count. Rows of other item types are dropped.
     */
    private fun shownComments(player: Activity) = shown(player).recyclerItems!!
        .filter { it.itemType == IWRecyclerItem.ItemType.COMMENT }.map { (it.item as Comment).content }

    @Test
    fun itemCommentsLoadPageByPageAndANewOneGoesOnTop() {
        (1..12).forEach { comment("Comment $it") }
        val player = openPlayerAt("Newton's laws")
        player.text("12 Comments")
        until { shownComments(player).size == 12 }
        // The twelve seeded comments come back newest first, 12 down to 1. The new comment is
        // stored trimmed, shown first, and raises the count to 13.
        assertEquals((12 downTo 1).map { "Comment $it" }, shownComments(player))
        player.tap("Add a comment")
        compose(player, "  Very clear  ")
        until { on(2).firstOrNull() == "Very clear" }
        player.text("13 Comments")
        assertEquals("Very clear", shownComments(player).first())
    }

    @Test
    fun upvotesReachTheServerButNotOnOnesOwnComment() {
        val nice = comment("Nice one")
        val mine = comment("My question", by = account.id)
        val player = openPlayerAt("Newton's laws")
        player.tap("Nice one", R.id.linear_upvote)
        // Upvoting another account's comment adds the viewer to its upvoters. On one's own comment
        // only a toast appears, and the upvoters stay empty.
        until { account.id in nice.upvoters }
        player.tap("My question", R.id.linear_upvote)
        assertEquals("You can not upvote your own comment.", ShadowToast.getTextOfLatestToast())
        assertEquals(emptySet<Int>(), mine.upvoters)
    }

    @Test
    fun repliesListGrowAndTheirChangesComeBackToTheItemPage() {
        val question = comment("Why does it move?")
        (1..3).forEach { comment("Reply $it", parent = question) }
        val player = openPlayerAt("Newton's laws")
        player.tap("View all replies")
        // The replies screen is started for a result, so its request intent is kept in order to
        // hand the result back later.
        val request = nextStarted(player)
        val replies = startActivity<CoursePlayerCommentRepliesScreenActivity>(request)
        replies.text("Reply 3")
        replies.tap("Reply 1", R.id.linear_upvote)
        until { account.id in backend.posts.comments.first { it.content == "Reply 1" }.upvoters }
        replies.findViewById<EditText>(R.id.editText_comment).setText("Because of the force")
        click(replies.window.decorView, R.id.imageView_send)
        until { backend.posts.comments.any { it.parentId == question.id && it.content == "Because of the force" } }
        // EditText is itself a TextView, so it is excluded; the match must be the posted reply's
        // row and not the input field.
        waitFor({ replies.window.decorView }, "the posted reply") { it is TextView && it !is EditText && it.text.toString() == "Because of the force" }
        click(replies.window.decorView, R.id.imageview_up)
        // Robolectric does not pass results between the two activities, so the replies screen's
        // result code and data are delivered to the player by hand. The player then holds all four
        // replies in order, with the first one upvoted.
        shadowOf(player).receiveResult(request, shadowOf(replies).resultCode, shadowOf(replies).resultIntent)
        settle()
        val shownQuestion = shown(player).recyclerItems!!.map { it.item }.filterIsInstance<Comment>().first { it.id == question.id }
        assertEquals(listOf("Reply 1", "Reply 2", "Reply 3", "Because of the force"), shownQuestion.replies!!.map { it.content })
        assertEquals(true, shownQuestion.replies!!.first().isUpvoted)
    }

    @Test
    fun aNotifiedCommentOpensWithItsRepliesFetchedById() {
        val question = comment("Why does it move?")
        comment("Reply 1", parent = question)
        // A comment id in the intent makes the player start the replies screen for that comment at
        // once, and that screen loads the question and its reply.
        val player = openPlayerAt("Newton's laws", commentId = question.id)
        val replies = startActivity<CoursePlayerCommentRepliesScreenActivity>(nextStarted(player))
        replies.text("Why does it move?"); replies.text("Reply 1")
    }

    @Test
    fun aNotifiedCommentThatFailsToLoadClosesOnUp() {
        // No comments are seeded, so no comment has id 99 and the load fails. Up must still close
        // the screen.
        val player = openPlayerAt("Newton's laws", commentId = 99)
        val replies = startActivity<CoursePlayerCommentRepliesScreenActivity>(nextStarted(player))
        settle()
        click(replies.window.decorView, R.id.imageview_up)
        assertTrue(replies.isFinishing)
    }

    @Test
    fun aGalleryImageHasItsOwnComments() {
        comment("On the gallery item", itemId = 5)
        val player = openPlayerAt("Experiments")
        // The gallery's child images load after the page, so the wait runs until all three are
        // present before the thumbnail is tapped.
        until { shown(player).item!!.itemImageGallery!!.childImages.orEmpty().size == 3 }
        settle()
        click(shown(player).requireView(), R.id.relative_thumbHolder)
        val gallery = startActivity<CoursePlayerImageGalleryPlayerScreenActivity>(nextStarted(player))
        settle()
        val pager = gallery.findViewById<ViewPager>(R.id.view_pager)
        // The pager's first page is built through the adapter, so its fragment and view can be
        // reached directly.
        val page = CoursePlayerImageGalleryPlayerScreenActivity.currentGalleryFragment!!.pagerAdapter!!
            .instantiateItem(pager, 0) as CoursePlayerImagePagerScreenFragment
        click(page.requireView(), R.id.relative_comment)
        val screen = startActivity<CoursePlayerStandaloneCommentScreenActivity>(nextStarted(gallery))
        settle()
        compose(screen, "Lovely setup")
        // The comment posted from the image screen is stored against item 5 and that image. The
        // item's own list keeps only the earlier comment, so the two lists stay separate.
        until { on(5, 501) == listOf("Lovely setup") }
        screen.text("Lovely setup"); screen.text("1 Comment")
        assertEquals(listOf("On the gallery item"), on(5))
    }

    @Test
    fun blankCommentCannotBeSentAndARefusedOneIsNotAdded() {
        val player = openPlayerAt("Newton's laws")
        player.text("Comments")
        player.tap("Add a comment")
        settle()
        val dialog = player.dialog("Compose comment")
        dialog.findViewById<EditText>(R.id.editText_comment).setText("   ")
        // Text that is only whitespace keeps submit disabled.
        assertFalse(dialog.findViewById<View>(R.id.button_submit).isEnabled)
        // Setting item 2's mode to disabled makes the back-end refuse the next comment, so the
        // submit call fails.
        backend.itemComments.modes[2] = "disabled"
        compose(player, "Hello")
        until { ShadowToast.getTextOfLatestToast()?.startsWith(player.getString(R.string.error_call_fail)) == true }
        // After the failure the dialog stays open with the typed text, and nothing is stored on
        // the server or added to the page.
        assertFalse(player.supportFragmentManager.findFragmentByTag("Compose comment") == null)
        assertEquals("Hello", dialog.findViewById<EditText>(R.id.editText_comment).text.toString())
        assertEquals(emptyList<String>(), on(2))
        assertEquals(emptyList<String>(), shownComments(player))
        assertNull(backend.posts.comments.firstOrNull())
    }
}
