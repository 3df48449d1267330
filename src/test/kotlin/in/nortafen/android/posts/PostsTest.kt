/*
 * Covers the posts tab and the screens reached from a post: likes, shares, the full-screen image,
 * the likers list, profiles, comments, replies, and retry after failed loads, all against a stub
 * back-end. Each test seeds posts, comments or accounts, launches the start screen on the posts
 * tab, waits for the list to load, and acts on rows built through the adapter. Robolectric only
 * records the activities the app starts, so the tests launch them from the recorded intent. They
 * then check either the back-end's stored likes, comments and notifications, or the result a
 * screen sets when it closes.
 */
package `in`.nortafen.android.posts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonArray
import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem.ItemType
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.other_user_profile_screen.OtherUserProfileScreenActivity
import `in`.nortafen.android.screens.post_comment_reply_screen.AllPostCommentReplyScreenActivity
import `in`.nortafen.android.screens.post_comment_screen.PostCommentScreenActivity
import `in`.nortafen.android.screens.post_image_full_screen.PostImageFullScreenActivity
import `in`.nortafen.android.screens.post_likes_screen.PostLikesScreenActivity
import `in`.nortafen.android.screens.profile_edit_screen.EditProfileActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenPostFragment
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The row at [i] as the list's adapter creates and binds it. */
fun RecyclerView.row(i: Int): View {
    // The cast lets the adapter's typed createViewHolder and bindViewHolder be called with a plain
    // view holder.
    @Suppress("UNCHECKED_CAST")
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // Every call creates and binds a fresh holder, so the row reflects the adapter's current data
    // even when it is not laid out. A view from an earlier call is not updated, which is why the
    // tests read rows again after waiting.
    return adapter.createViewHolder(this, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Taps without checking visibility and without running the looper, so callers wait with idleUntil
 * or idleMainLooper afterwards.
 */
fun Activity.click(id: Int) = findViewById<View>(id).performClick()

@RunWith(RobolectricTestRunner::class)
class PostsTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    // Created lazily, so the second account exists only in the tests that use it.
    private val ravi by lazy { backend.accounts.createAccount("Ravi Iyer", "ravi@example.com", "", 1, "secret-2") }

    // Set by postsTab and read later for the retry views, which sit outside the list.
    private lateinit var tab: View

    /** A logged-in launch with the posts tab chosen in the bottom navigation; [tab] is its view. */
    private fun postsTab(): Pair<StartScreenActivity, RecyclerView> {
        val screen = launchApp<StartScreenActivity>()
        // Tapping the bottom navigation item with the TAB_POSTS id must switch the pager to the
        // page of that same index.
        screen.findViewById<BottomNavigationView>(R.id.navigation).findViewById<View>(StartScreenActivity.TAB_POSTS).performClick()
        assertEquals(StartScreenActivity.TAB_POSTS, screen.viewPagerParent!!.currentItem)
        // Exactly one posts fragment is expected among the added fragments.
        tab = screen.supportFragmentManager.fragments.filterIsInstance<StartScreenPostFragment>().single().requireView()
        return screen to tab.findViewById(R.id.recyclerView)
    }

    // Waits until the adapter holds exactly count rows and none of them has view type 1, so a list
    // that still holds a row of that type is not taken as loaded.
    private fun RecyclerView.await(count: Int) = idleUntil {
        adapter!!.itemCount == count && (0 until count).all { adapter!!.getItemViewType(it) != 1 }
    }

    @Test
    fun postsTabListsPostsNewestFirstLikesAndShares() {
        val me = backend.logIn()
        val older = backend.posts.addPost("Older", "First post")
        backend.posts.addPost("Newer", "A video", type = "VIDEO", youtubeUrl = "https://youtu.be/abc")
        val (screen, list) = postsTab()
        list.await(2)
        // Posts come back newest first, so the post added later is row 0.
        assertEquals(listOf("Newer", "Older"), (0..1).map { list.row(it).text(R.id.textView_itemTitle) })

        // Liking the older post sets its shown count to 1 and stores the viewer's id. A second tap
        // removes the like.
        list.row(1).findViewById<View>(R.id.ll_like).performClick()
        idleUntil { list.row(1).text(R.id.tv_post_like) == "1" }
        assertEquals(setOf(me.id), older.likes)
        list.row(1).findViewById<View>(R.id.ll_like).performClick()
        idleUntil { older.likes.isEmpty() }

        // Sharing a video post goes through a chooser, and the wrapped intent carries the video's
        // URL as its text.
        list.row(0).findViewById<View>(R.id.ll_share).performClick()
        val shared = nextStarted(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://youtu.be/abc", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun fullScreenPostLikesUnlikesAndSharesItsLink() {
        val me = backend.logIn()
        val post = backend.posts.addPost("Sunset", "A photo")
        val (screen, list) = postsTab()
        list.await(1)
        // Tapping the post's top area opens the full-screen image. Its own like and share act on
        // the same post, and its share text ends with the post's path.
        list.row(0).findViewById<View>(R.id.ll_top_holder).performClick()
        val full = startActivity<PostImageFullScreenActivity>(nextStarted(screen))
        assertEquals("Sunset", full.findViewById<TextView>(R.id.textView_title).text.toString())

        full.click(R.id.ll_like)
        idleUntil { full.findViewById<TextView>(R.id.tv_post_like).text.toString() == "1" }
        assertEquals(setOf(me.id), post.likes)
        full.click(R.id.ll_like)
        idleUntil { post.likes.isEmpty() }

        full.click(R.id.ll_share)
        val text = nextStarted(full).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("/posts/${post.id}"))
    }

    @Test
    fun likesListOpensLikersProfilesAndOwnCardOpensEditProfile() {
        val me = backend.logIn()
        val post = backend.posts.addPost("Sunset", "A photo")
        // The post is liked by the other account and then by the viewer. The other account is
        // granted course 1, so its profile has a course to show.
        post.likes += listOf(ravi.id, me.id)
        backend.catalogue.grant(ravi.id, "course:1")
        val (screen, list) = postsTab()
        list.await(1)
        list.row(0).findViewById<View>(R.id.ll_footer_like).performClick()
        val likes = startActivity<PostLikesScreenActivity>(nextStarted(screen))
        val likers = likes.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { likers.adapter!!.itemCount == 2 }
        // The liker rows follow the order in which the likes were added, so the other account's
        // row is first.
        assertEquals("Ravi Iyer", likers.row(0).text(R.id.textView_name))

        likers.row(0).findViewById<View>(R.id.relative_profile).performClick()
        val profile = startActivity<OtherUserProfileScreenActivity>(nextStarted(likes))
        // The other account's profile holds a profile card followed by a course scroller with its
        // one granted course.
        idleUntil { profile.isInitLoadCompleted }
        val cards = profile.iwRecyclerItemList!!
        assertEquals(listOf(ItemType.USER_PROFILE, ItemType.COURSES_COLLECTIONS_SCROLLER), cards.map { it.itemType })
        assertEquals("Ravi Iyer", (cards[0].item as User).fullName)
        assertEquals(listOf("Mechanics Basics"), profile.loadedHomeCourses!!.map { it.name })

        // The viewer's own row opens the same profile screen. Tapping its card starts the profile
        // editor with the user serialized as JSON under CUSTOM_USER.
        likers.row(1).findViewById<View>(R.id.relative_profile).performClick()
        val own = startActivity<OtherUserProfileScreenActivity>(nextStarted(likes))
        idleUntil { own.isUserProfileDetailsLoaded }
        val card = own.findViewById<RecyclerView>(R.id.recyclerView).row(0)
        assertEquals("asha@example.com", card.text(R.id.tv_email))
        card.findViewById<View>(R.id.rl_main_holder).performClick()
        val edit = nextStarted(own)
        assertEquals(EditProfileActivity::class.java.name, edit.component!!.className)
        assertEquals(me.id, Gson().fromJson(edit.getStringExtra("CUSTOM_USER"), User::class.java).id)
    }

    @Test
    fun aProfileTheServerDoesNotKnowEndsItsLoadSoTheScreenCanReload() {
        backend.logIn()
        backend.posts.addPost("Sunset", "A photo").likes += ravi.id
        val (screen, list) = postsTab()
        list.await(1)
        list.row(0).findViewById<View>(R.id.ll_footer_like).performClick()
        val likes = startActivity<PostLikesScreenActivity>(nextStarted(screen))
        val likers = likes.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { likers.adapter!!.itemCount == 1 }
        // The liker's account is gone by the time the profile is opened.
        backend.accounts.accounts.remove(ravi)
        likers.row(0).findViewById<View>(R.id.relative_profile).performClick()
        val profile = startActivity<OtherUserProfileScreenActivity>(nextStarted(likes))
        // Once loading stops, the profile details are still not loaded.
        idleUntil { !profile.isLoadingInProgress }
        assertFalse(profile.isUserProfileDetailsLoaded)
    }

    @Test
    fun commentsRepliesAndUpvotesReachTheServerAndGoBackToTheCaller() {
        val me = backend.logIn()
        val post = backend.posts.addPost("Sunset", "A photo")
        val ravisComment = backend.posts.addComment(post, ravi.id, "Lovely")
        val (screen, list) = postsTab()
        list.await(1)
        list.row(0).findViewById<View>(R.id.ll_comment).performClick()
        val comments = startActivity<PostCommentScreenActivity>(nextStarted(screen))
        val rows = comments.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows.adapter!!.itemCount == 1 }
        assertEquals("Lovely", rows.row(0).text(R.id.textView_comment))

        // Upvoting the seeded comment adds the viewer to its upvoters.
        rows.row(0).findViewById<View>(R.id.linear_upvote).performClick()
        idleUntil { me.id in ravisComment.upvoters }

        // The padded text is stored trimmed, and the new comment adds a second row.
        comments.findViewById<EditText>(R.id.editText_comment).setText("  Great shot ")
        comments.click(R.id.imageView_send)
        idleUntil { rows.adapter!!.itemCount == 2 }
        assertEquals("Great shot", backend.posts.comments.single { it.accountId == me.id }.content)

        // Row 0 is still the seeded comment, as the reply's parent id shows, so its reply button
        // opens that comment's replies screen.
        rows.row(0).findViewById<View>(R.id.linear_reply).performClick()
        val replies = startActivity<AllPostCommentReplyScreenActivity>(nextStarted(comments))
        replies.findViewById<EditText>(R.id.editText_comment).setText("Thanks")
        replies.click(R.id.imageView_send)
        idleUntil { backend.posts.comments.any { it.parentId == ravisComment.id && it.content == "Thanks" } }
        // The server notifies after it has stored the reply.
        idleUntil { backend.posts.notifications.notifications.count { it.accountId == ravi.id } == 2 }
        // The other account gets exactly two notifications, with the upvote's before the reply's.
        assertEquals(listOf("user_notification_user_upvoted_your_post_comment", "user_notification_user_replied_on_your_post_comment"),
            backend.posts.notifications.notifications.filter { it.accountId == ravi.id }.map { it.type })

        // Back from the replies screen reports that an update is needed. Back from the comments
        // screen returns the submitted comments as a JSON array that holds only the new one.
        replies.onBackPressed()
        assertEquals(AllPostCommentReplyScreenActivity.RESULT_UPDATE_REQUIRE_UPDATE, shadowOf(replies).resultCode)
        comments.onBackPressed()
        val result = shadowOf(comments).resultIntent
        val submitted = Gson().fromJson(result.getStringExtra(PostCommentScreenActivity.SUBMITTED_COMMENTS), JsonArray::class.java)
        assertEquals("Great shot", submitted.single().asJsonObject["content"].asString)
    }

    @Test
    fun blankCommentIsNotSent() {
        backend.logIn()
        backend.posts.addPost("Sunset", "A photo")
        val (screen, list) = postsTab()
        list.await(1)
        list.row(0).findViewById<View>(R.id.ll_comment).performClick()
        val comments = startActivity<PostCommentScreenActivity>(nextStarted(screen))
        comments.findViewById<EditText>(R.id.editText_comment).setText("   ")
        comments.click(R.id.imageView_send)
        // idleMainLooper runs whatever the send posted, so any attempt to send would have reached
        // the back-end before the check. The input stays enabled.
        ShadowLooper.idleMainLooper()
        assertTrue(backend.posts.comments.isEmpty())
        assertTrue(comments.findViewById<EditText>(R.id.editText_comment).isEnabled)
    }

    @Test
    fun failedLoadsOfferRetry() {
        backend.logIn()
        backend.posts.addComment(backend.posts.addPost("Sunset", "A photo"), ravi.id, "Lovely")
        // While failing is set the back-end fails the requests, so the tab shows its retry holder.
        // Clearing the flag and tapping retry then loads the one post.
        backend.posts.failing = true
        val (screen, list) = postsTab()
        val retry = tab.findViewById<View>(R.id.rl_retry_holder)
        idleUntil { retry.visibility == View.VISIBLE }
        backend.posts.failing = false
        tab.findViewById<View>(R.id.retryButton).performClick()
        list.await(1)

        list.row(0).findViewById<View>(R.id.ll_comment).performClick()
        // The flag is set again after the tap but before the comments screen starts, so that
        // screen's first load fails and its retry image shows. A retry with the flag cleared
        // brings up the list.
        backend.posts.failing = true
        val comments = startActivity<PostCommentScreenActivity>(nextStarted(screen))
        idleUntil { comments.findViewById<View>(R.id.imageview_retry).visibility == View.VISIBLE }
        backend.posts.failing = false
        comments.click(R.id.imageview_retry)
        idleUntil { comments.findViewById<View>(R.id.recyclerView).visibility == View.VISIBLE }
    }
}
