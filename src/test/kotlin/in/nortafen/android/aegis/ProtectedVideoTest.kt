/*
 * Plays the protected video through the app's own player screen against the backend's video
 * servers and checks which server requests and which on-screen error each setup leads to. The
 * servers property points the player library at those servers through a system property while the
 * test instance is built, before any test starts playback. openVideo grants access, opens the
 * course player at the video item, taps its action and starts the player activity that the tap
 * launched. runUntil then drives the main looper until errorText, which reads only a visible,
 * laid-out error line, matches what the test expects. Tests compare that line with ErrorMessages
 * texts for fixed codes and inspect the requests the servers recorded.
 */
package `in`.nortafen.android.aegis

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.ralronia.aegis.media.internal.ErrorMessages
import `in`.nortafen.android.R
import `in`.nortafen.android.screens.online_player_screen.OnlinePlayerScreenActivity
import `in`.nortafen.android.player.openPlayerAt
import `in`.nortafen.android.player.shown
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProtectedVideoTest {
    private val backend = startBackend()
    private val account = backend.logIn()
    /**
     * Set while the test instance is built, so the URL is in place before openVideo starts the
     * player.
     */
    private val servers = backend.aegis.servers.also { System.setProperty("ralronia.aegis.servers.url", it.baseUrl) }

    @After
    fun stop() {
        backend.aegis.stop()
        backend.stop()
    }

    @Test
    fun privateVideoItemPlaysInTheProtectedPlayerUntilTheLicenceServerRefusesTheKey() {
        val screen = openVideo()
        // Any visible error text ends the wait; the assertions below then check which one it is.
        runUntil { errorText(screen) != "" }
        assertEquals(ErrorMessages.getMessage(5112), errorText(screen))
        // The exact requests the meta server saw, in order: the meta call and then "/a/", both
        // answered 200, and nothing else.
        assertEquals(listOf("/api/meta/vdo-friction" to 200, "/a/" to 200), servers.metaRequests.toList())
        assertTrue(servers.licenceRequests.any { it.path == "/licence/hls/vdo-friction" })
    }

    @Test
    fun expiredOtpIsRefusedByTheMetaServer() {
        // An OTP lifetime of 0 makes every issued OTP already expired, so the meta server answers
        // 403 and nothing is fetched after it.
        backend.aegis.otpLifetimeMs = 0
        val screen = openVideo()
        runUntil { errorText(screen) != "" }
        assertEquals(ErrorMessages.getMessage(5122), errorText(screen))
        assertEquals(listOf("/api/meta/vdo-friction" to 403), servers.metaRequests.toList())
    }

    @Test
    fun playbackStopsWhileUsbDebuggingIsOn() {
        val app = RuntimeEnvironment.getApplication()
        // Turns ADB on in the global settings before the player opens.
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 1)
        val screen = openVideo()
        runUntil { errorText(screen) == ErrorMessages.getMessage(1202) }
        // A condition that never holds makes this a plain 3-second run of the looper, so the check
        // below shows that later polls leave the error on screen.
        runUntil(3_000) { false }
        assertEquals(ErrorMessages.getMessage(1202), errorText(screen))
    }

    /** The private-video item of course 1, opened in the course player, its play action tapped. */
    private fun openVideo(): Activity {
        backend.catalogue.grant(account.id, "course:1")
        val player = openPlayerAt("Friction in depth")
        val item = shown(player)
        // Checks that the shown item is the intended one before its action is tapped.
        assertEquals("Friction in depth", item.item!!.title)
        item.requireView().findViewById<View>(R.id.linear_action).performClick()
        // The player screen is started from the intent that the tap fired.
        return startActivity<OnlinePlayerScreenActivity>(nextStarted(player))
    }

    /** The player's error line as it shows on screen; empty while it is hidden or has no room. */
    private fun errorText(screen: Activity) = screen.findViewById<TextView>(R.id.vdo_error_text)
        .takeIf { it.isShown && it.width > 0 && it.height > 0 }?.text?.toString() ?: ""

    /** Runs the main looper, letting the clock move on (the player's retries and the USB poller wait on it). */
    private fun runUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        // Unlike waitFor in DownloadsTest this does not assert on timeout; callers check the
        // outcome themselves afterwards.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }
    }
}
