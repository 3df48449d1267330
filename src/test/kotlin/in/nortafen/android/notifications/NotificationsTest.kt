/*
 * Tests notifications against the stub backend: the in-app notifications tab, pushes handed to the
 * messaging service, and app links. replyToMyComment builds the shared setup: a logged-in user, a
 * post, and another account's reply to that user's comment, which gives the user two
 * notifications. Pushes are fed to TmFirebaseMessagingService as data messages, and the tray is
 * read through the NotificationManager shadow. Activities started from intents do not run on their
 * own, so each test takes the next started intent and starts it itself to follow the path.
 */
package `in`.nortafen.android.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.fcm.TmFirebaseMessagingService
import `in`.nortafen.android.posts.row
import `in`.nortafen.android.posts.text
import `in`.nortafen.android.screens.app_link_starter_screen.AppLinkStarterActivity
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.notification_show_post_screen.NotificationShowForPostScreenActivity
import `in`.nortafen.android.screens.post_comment_screen.PostCommentScreenActivity
import `in`.nortafen.android.screens.splash_screen.SplashScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenNotificationFragment
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import `in`.nortafen.android.views.DialogNotificationOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Each test instance starts its own backend, and stop shuts it after every test.
     */
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    private val notifications get() = backend.posts.notifications
    /**
     * The shadow of the app's NotificationManager, whose allNotifications lists what has been
     * posted to the tray.
     */
    private val tray get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Id of the logged-in account, read by mine. It stays 0 until a test logs in through
     * replyToMyComment or sets it directly.
     */
    private var me = 0

    /**
     * Logs in (registering this device's push token when given), publishes a post, and has another
     * user reply to the logged-in user's comment on it; returns the post's id.
     */
    private fun replyToMyComment(device: String? = null): Int {
        // Logging in comes first, because the device token is registered against this login.
        me = backend.logIn().id
        // The token is registered before the post and comments are made, so the notifications they
        // raise can be pushed to it.
        if (device != null) registerDevice(device)
        val ravi = backend.accounts.createAccount("Ravi Iyer", "ravi@example.com", "", 1, "secret-2")
        val post = backend.posts.addPost("Sunset", "A photo")
        // The inner addComment makes the logged-in user's comment, and Ravi's comment is added as
        // a reply to it. Together with the new post, the user gets two notifications.
        backend.posts.addComment(post, ravi.id, "Thanks!", backend.posts.addComment(post, me, "Nice"))
        return post.id
    }

    /**
     * Re-reads the backend store on each access, so waits on it see changes the app makes.
     */
    private val mine get() = notifications.notifications.filter { it.accountId == me }

    /**
     * Launches the home shell, taps the notifications item of the bottom navigation, and takes the
     * single notifications fragment's list. It fails if there is none or more than one.
     */
    private fun notificationsTab(): Pair<StartScreenActivity, RecyclerView> {
        val screen = launchApp<StartScreenActivity>()
        screen.findViewById<BottomNavigationView>(R.id.navigation).findViewById<View>(StartScreenActivity.TAB_NOTIFICATIONS).performClick()
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<StartScreenNotificationFragment>().single()
        return screen to tab.requireView().findViewById(R.id.recyclerView)
    }

    /** Hands each push that the server sent to this device to the messaging service, as Firebase would. */
    private fun deliverPushes(token: String, pushes: List<Map<String, String>> = notifications.pushes[token]!!) {
        // A fresh service instance is made for each delivery, as the system may create one per
        // push.
        val service = Robolectric.buildService(TmFirebaseMessagingService::class.java).create().get()
        // Each map becomes the data of one message, in order. With no list given, pushes[token]!!
        // throws if the server sent this token nothing.
        pushes.forEach { service.onMessageReceived(RemoteMessage.Builder("$token@fcm").setData(it).build()) }
    }

    /**
     * The one tray entry whose text starts with "Ravi". Every posted notification must carry text,
     * or the !! throws.
     */
    private fun reply() = tray.allNotifications.single { it.extras.getString(Notification.EXTRA_TEXT)!!.startsWith("Ravi") }

    private fun registerDevice(token: String) {
        // onNewToken is what the app receives when Firebase issues a token. The wait holds until
        // the backend has a login with that token.
        Robolectric.buildService(TmFirebaseMessagingService::class.java).create().get().onNewToken(token)
        idleUntil { backend.accounts.logins.any { it.deviceToken == token } }
    }

    /**
     * The list shows the reply above the new-post notice. Opening the tab marks every notification
     * read. Tapping the reply opens the comments screen for the post and clears the reply's
     * pending action.
     */
    @Test
    fun notificationsTabListsMarksReadAndOpensTheNotifiedPost() {
        val postId = replyToMyComment()
        val (screen, list) = notificationsTab()
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Ravi Iyer replied: Thanks!", "New post: Sunset"), (0..1).map { list.row(it).text(R.id.textView_content) })
        idleUntil { mine.all { it.read } }

        list.row(0).findViewById<View>(R.id.relative_notification).performClick()
        val opened = nextStarted(screen)
        assertEquals(PostCommentScreenActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("POST")!!.contains("\"id\":$postId"))
        idleUntil { !mine.first { it.type == "user_notification_user_replied_on_your_post_comment" }.actionPending }
    }

    /** Picks the option [id] in the options of the notification at [row]. */
    private fun option(screen: StartScreenActivity, list: RecyclerView, row: Int, id: Int) {
        // A long click opens the options dialog tagged TITLE. The looper is idled once so the
        // dialog exists, and again after the click so the chosen request goes out.
        list.row(row).findViewById<View>(R.id.relative_notification).performLongClick()
        ShadowLooper.idleMainLooper()
        (screen.supportFragmentManager.findFragmentByTag("TITLE") as DialogNotificationOption).requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * 25 posts give 25 new-post notifications; the first page shows 10, newest first. Deleting the
     * top row (P25) leaves P24 first.
     */
    @Test
    fun theNextPageAfterADeletedRowStartsAtTheFirstRowNotShown() {
        me = backend.logIn().id
        (1..25).forEach { backend.posts.addPost("P$it", "") }
        val (screen, list) = notificationsTab()
        idleUntil { list.adapter!!.itemCount == 10 }
        option(screen, list, 0, R.id.linear_optionDelete)
        idleUntil { list.row(0).text(R.id.textView_content) == "New post: P24" }
        // Binding the fifth row from the end asks for the next page.
        list.row(4)
        // Waits until the tenth row is bound with text, meaning the next page has arrived.
        idleUntil { list.adapter!!.itemCount > 9 && list.row(9).findViewById<TextView?>(R.id.textView_content) != null }
        // P15 sits right after P16, the last row of the first page once P25 is gone. The next page
        // neither repeats a row nor skips one.
        assertEquals((24 downTo 15).map { "New post: P$it" }, (0..9).map { list.row(it).text(R.id.textView_content) })
    }

    @Test
    fun optionsMarkDoneAndDeleteAndDeleteAllEmptiesTheTab() {
        replyToMyComment()
        val (screen, list) = notificationsTab()
        idleUntil { list.adapter!!.itemCount == 2 }
        fun option(row: Int, id: Int) = option(screen, list, row, id)
        // Taken before the list changes. Row 1 holds this new-post notice, below the reply.
        val newPost = mine.first { it.type == "user_notification_post_update" }
        option(1, R.id.linear_optionRead)
        idleUntil { !newPost.actionPending }
        option(1, R.id.linear_optionDelete)
        idleUntil { list.adapter!!.itemCount == 1 }
        // After deleting row 1, only the reply notification remains on the server.
        assertEquals(listOf("user_notification_user_replied_on_your_post_comment"), mine.map { it.type })

        // Delete all empties the server's list for this user, and the tab shows its empty-state
        // view.
        screen.supportFragmentManager.fragments.filterIsInstance<StartScreenNotificationFragment>().single().requireView().apply {
            findViewById<View>(R.id.relative_deleteAll).performClick()
            idleUntil { findViewById<View>(R.id.ll_no_request_ack).visibility == View.VISIBLE }
        }
        assertTrue(mine.isEmpty())
    }

    @Test
    fun pushReachesTheTrayOnTheRegisteredDevice() {
        // Two pushes (the reply and the new post) are delivered to the registered device. Each
        // becomes a tray entry on the "general" channel whose tap opens the home shell.
        replyToMyComment("device-1")
        deliverPushes("device-1")
        assertEquals(2, tray.allNotifications.size)
        val posted = reply()
        assertEquals("Ravi Iyer replied: Thanks!", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals("general", posted.channelId)
        val tapped = shadowOf(posted.contentIntent).savedIntent
        assertEquals(StartScreenActivity::class.java.name, tapped.component!!.className)
    }

    @Test
    fun tappingAReplyPushOpensThePostAndItsComments() {
        val postId = replyToMyComment("device-1")
        deliverPushes("device-1")
        // Starts the home shell from the intent the tapped notification holds. It switches to the
        // posts tab and starts the post screen with the post id as a string.
        val start = startActivity<StartScreenActivity>(shadowOf(reply().contentIntent).savedIntent)
        val open = nextStarted(start)
        assertEquals(postId.toString(), open.getStringExtra("POST_ID"))
        assertEquals(StartScreenActivity.TAB_POSTS, start.viewPagerParent!!.currentItem)
        // The post screen loads the post by that id and then opens its comments.
        val post = startActivity<NotificationShowForPostScreenActivity>(open)
        idleUntil { post.findViewById<TextView>(R.id.textView_title).text.toString() == "Sunset" }
        assertEquals(PostCommentScreenActivity::class.java.name, nextStarted(post).component!!.className)
    }

    @Test
    fun pushOfUnknownTypeIsShownButOpensNothingAndUntypedPushIsDropped() {
        // No device is registered; the pushes are handed over directly. A push with an unknown
        // type is still posted with its text, while one with no type posts nothing.
        backend.logIn()
        deliverPushes("device-1", listOf(mapOf("notificationType" to "user_notification_from_the_future", "nbContentText" to "Hello"),
            mapOf("nbContentText" to "No type")))
        val posted = tray.allNotifications.single()
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TEXT))
        // Opening the unknown push's intent starts no further screen and leaves the home tab
        // selected.
        val start = startActivity<StartScreenActivity>(shadowOf(posted.contentIntent).savedIntent)
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(start).nextStartedActivity)
        assertEquals(StartScreenActivity.TAB_HOME, start.viewPagerParent!!.currentItem)
    }

    /** Follows a VIEW intent of [link] through the link starter and the splash screen to the home shell. */
    private fun openLink(link: String): StartScreenActivity {
        // Each hop (link starter, splash, home shell) is started from the intent the previous one
        // asked for. The returned home shell then decides which screen the link maps to.
        val starter = Robolectric.buildActivity(AppLinkStarterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val splash = startActivity<SplashScreenActivity>(nextStarted(starter))
        return startActivity(nextStarted(splash))
    }

    @Test
    fun courseCollectionCategoryAndPostLinksOpenTheirScreens() {
        backend.logIn()
        // Course and collection links open their own screens. A category link passes the
        // category's display name.
        val course = nextStarted(openLink("https://learn.example/courses/mechanics-basics"))
        assertEquals(CourseShowScreenActivity::class.java.name, course.component!!.className)
        val collection = nextStarted(openLink("https://learn.example/collections/physics-complete"))
        assertEquals(CollectionShowScreenActivity::class.java.name, collection.component!!.className)
        val category = nextStarted(openLink("https://learn.example/categories/physics"))
        assertEquals("Physics", category.getStringExtra(Category.EXTRA_NAME))

        val post = backend.posts.addPost("Sunset", "A photo")
        // A post link opens the post screen, and a like there reaches the backend's post.
        val show = startActivity<NotificationShowForPostScreenActivity>(nextStarted(openLink("https://learn.example/posts/${post.id}")))
        idleUntil { show.findViewById<TextView>(R.id.textView_title).text.toString() == "Sunset" }
        show.findViewById<View>(R.id.ll_like).performClick()
        idleUntil { post.likes.isNotEmpty() }

        // For a post id this test never created, loading fails and the screen shows the
        // call-failed toast.
        val missing = startActivity<NotificationShowForPostScreenActivity>(nextStarted(openLink("https://learn.example/posts/99")))
        idleUntil { ShadowToast.getTextOfLatestToast() == missing.getString(R.string.error_call_fail) }
    }

    @Test
    fun linkThatMatchesNoScreenStaysHome() {
        backend.logIn()
        // A path that matches no link pattern starts nothing past the home shell, which stays on
        // the home tab.
        val start = openLink("https://learn.example/no/such/page")
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(start).nextStartedActivity)
        assertEquals(StartScreenActivity.TAB_HOME, start.viewPagerParent!!.currentItem)
    }
}
