/*
 * Runs the offline download manager against the backend's video servers inside Robolectric and
 * checks its events, its stored rows and its files. Each test instance builds a fresh backend, a
 * logged-in account and a manager created on this test's application after the singletons are
 * reset. The manager reaches its download service through the bind wiring in init, and every
 * listener callback is appended to events in arrival order. Tests enqueue requests built from live
 * options, drive the main looper with waitFor until an expected event appears, and read rows back
 * through query. Every real enqueue here ends in a licence refusal, so "failed" is the event the
 * tests wait on.
 */
package `in`.nortafen.android.aegis

import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.os.Looper
import com.google.gson.JsonObject
import com.ralronia.aegis.media.Track
import com.ralronia.aegis.offline.DownloadRequest
import com.ralronia.aegis.offline.DownloadSelections
import com.ralronia.aegis.offline.DownloadStatus
import com.ralronia.aegis.offline.VdoDlService
import com.ralronia.aegis.offline.VdoDownloadManager
import com.ralronia.aegis.offline.download.DownloadDatabase
import com.ralronia.aegis.offline.internal.DownloadOptionsImpl
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.startBackend
import `in`.nortafen.android.utilities.RetrofitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import stubserver.aegis.VideoServers
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWidevineCdm::class])
class DownloadsTest {
    private val backend = startBackend()
    private val account = backend.logIn()
    private val servers = backend.aegis.servers
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Property initialisers run once per test instance, in declaration order, so the reset always
     * comes before getInstance; without it getInstance could return a manager still tied to an
     * earlier test's application.
     */
    private val manager = freshSingletons().let { VdoDownloadManager.getInstance(app) }
    /**
     * Each callback adds its name with the reported status, and "deleted" adds a null status;
     * tests read the names and their order, and waitFor polls this list.
     */
    private val events = mutableListOf<Pair<String, DownloadStatus?>>()
    /**
     * Created up front so request() always names an existing directory; a path under it that does
     * not exist is what requestsTheCodeRejects expects to be refused.
     */
    private val folder = File(app.filesDir, "offline").apply { mkdirs() }

    /**
     * Ignores mediaId, since every test works on the single media "vdo-friction".
     */
    private val listener = object : VdoDownloadManager.EventListener {
        override fun onQueued(mediaId: String, downloadStatus: DownloadStatus) { events += "queued" to downloadStatus }
        override fun onChanged(mediaId: String, downloadStatus: DownloadStatus) { events += "changed" to downloadStatus }
        override fun onFailed(mediaId: String, downloadStatus: DownloadStatus) { events += "failed" to downloadStatus }
        override fun onCompleted(mediaId: String, downloadStatus: DownloadStatus) { events += "completed" to downloadStatus }
        override fun onDeleted(mediaId: String) { events += "deleted" to null }
    }

    /** The download service, hosted as the system would host it for the manager's bindService. */
    private val service = Robolectric.buildService(VdoDlService::class.java).create()

    init {
        // Robolectric does not start services for bindService, so the binder from onBind is
        // registered for the service intent; the manager's bind then connects to this hosted
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, VdoDlService::class.java),
            ComponentName(app, VdoDlService::class.java), service.get().onBind(null))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Added before any test enqueues, so the first "queued" event is captured.
        manager.addEventListener(listener)
    }

    @After
    fun stop() {
        // The listener goes first so that nothing teardown triggers is added to events; the
        // singletons are cleared last, leaving no manager tied to this application.
        manager.removeEventListener(listener)
        service.destroy()
        backend.aegis.stop()
        backend.stop()
        freshSingletons()
    }

    /** The manager and its database are process singletons: each test starts them on its own application. */
    private fun freshSingletons() {
        ReflectionHelpers.setStaticField(VdoDownloadManager::class.java, "instance", null)
        ReflectionHelpers.setStaticField(DownloadDatabase::class.java, "instance", null)
    }

    @Test
    fun downloadIsQueuedThenFailsWithTheLicenceRefusal() {
        manager.enqueue(request())
        // The refusal is terminal, so waiting on "failed" waits for the whole run to finish.
        waitFor { events.any { it.first == "failed" } }
        // Exactly two events, in this order: no "changed" event comes between queueing and the
        // refusal.
        assertEquals(listOf("queued", "failed"), events.map { it.first })
        assertEquals(VdoDownloadManager.STATUS_PENDING, events[0].second!!.status)
        val failed = query(VdoDownloadManager.STATUS_FAILED).single()
        // The licence server saw exactly one request.
        assertEquals("/licence", servers.licenceRequests.single().path)
        // The refusal (ERROR_LICENSE) or, when ExoPlayer 2.14.2's OfflineLicenseHelper wakes before
        // its failed session has set its error, an unknown error: the download fails either way.
        assertTrue(failed.toString(), failed.reason == VdoDownloadManager.ERROR_LICENSE &&
                failed.reasonDescription!!.contains("issues no licences") || failed.reason == VdoDownloadManager.ERROR_UNKNOWN)
        // A failed download is no longer listed as pending.
        assertTrue(query(VdoDownloadManager.STATUS_PENDING).isEmpty())
    }

    @Test
    fun secondEnqueueOfTheSameMediaAddsNothing() {
        manager.enqueue(request())
        // Each request() fetches a new OTP, so the two requests differ in their auth but share the
        // media id; the manager keys on the id, which leaves one "queued" event and one row.
        manager.enqueue(request())
        waitFor { events.any { it.first == "failed" } }
        assertEquals(1, events.count { it.first == "queued" })
        assertEquals(1, query().size)
    }

    @Test
    fun removedDownloadIsGoneFromTheDatabaseAndDisk() {
        manager.enqueue(request())
        waitFor { events.any { it.first == "failed" } }
        // Stands in a partly downloaded media directory, named after the media id and holding one
        // file, so that remove has something on disk to delete.
        val dir = File(folder, "vdo-friction").apply { mkdirs(); File(this, "video0.mp4").writeText("partial") }
        manager.remove("vdo-friction")
        // Both conditions are polled because the "deleted" event alone does not show that the
        // directory is gone.
        waitFor { events.any { it.first == "deleted" } && !dir.exists() }
        assertTrue(query().isEmpty())
    }

    @Test
    fun requestsTheCodeRejects() {
        val options = options()
        assertThrows(IllegalArgumentException::class.java) {
            // Selecting index 0 twice, the same track, is refused before anything is queued.
            manager.enqueue(DownloadRequest(DownloadSelections(options, intArrayOf(0, 0)), folder.path, null))
        }
        assertThrows(IllegalArgumentException::class.java) {
            // The selections are valid here; only the target directory, which does not exist,
            // differs.
            manager.enqueue(DownloadRequest(DownloadSelections(options, intArrayOf(0, 1)), File(folder, "none").path, null))
        }
        // The rejected request must not leave its directory behind.
        assertFalse(File(folder, "none").exists())
    }

    /** What the video service offers for download: its meta, DASH files and licence, authorised by a fresh OTP. */
    private fun options(): DownloadOptionsImpl {
        // Access is granted before the video info is asked for, since that info carries the OTP
        // used for meta and auth below.
        backend.catalogue.grant(account.id, "course:1")
        val info = RetrofitHelper.getRetrofitService(app).getVideoInfo("vdo-friction").execute().body()!!
        val otp = info.get("otp").asString
        // Meta is fetched with a plain HTTP connection carrying an "Otp <otp>" Authorization
        // header, and its body is passed on as text.
        val meta = (URL("${servers.baseUrl}/api/meta/vdo-friction").openConnection()).run {
            setRequestProperty("Authorization", "Otp $otp"); getInputStream().reader().readText()
        }
        val dash = "${servers.baseUrl}/dash/vdo-friction"
        // The auth JSON pairs the OTP with the playbackInfo object taken from the same video info
        // response.
        val auth = JsonObject().apply { addProperty("otp", otp); add("playbackInfo", info.get("playbackInfo")) }
        // Track index 0 is the video and index 1 the audio, in the same order as the file URLs;
        // bitrates are the server's kbps times 1000, so 128 kbps would become 128000.
        return DownloadOptionsImpl("vdo-friction",
            arrayOf(Track(1, Track.TYPE_VIDEO, 720, 1280, VideoServers.VIDEO_KBPS * 1000, null),
                Track(2, Track.TYPE_AUDIO, 0, 0, VideoServers.AUDIO_KBPS * 1000, "en")),
            arrayOf("$dash/video.mp4", "$dash/audio.mp4"), "$dash/manifest.mpd", meta,
            """{"licenseUrl":"${servers.baseUrl}/licence/wv"}""", auth.toString(), "{}")
    }

    /**
     * Selects both tracks, indices 0 and 1, into the shared folder; every call runs options()
     * again and so asks for a new OTP.
     */
    private fun request() = DownloadRequest(DownloadSelections(options(), intArrayOf(0, 1)), folder.path, null)

    private fun query(vararg statuses: Int): List<DownloadStatus> {
        // Filled in by the query callback; null means the answer has not arrived yet.
        var result: List<DownloadStatus>? = null
        val query = VdoDownloadManager.Query().setFilterByMediaId("vdo-friction")
        // With no statuses given, every row for the media id comes back, whatever its status.
        if (statuses.isNotEmpty()) query.setFilterByStatus(*statuses)
        manager.query(query) { result = it }
        idleUntil { result != null }
        return result!!
    }

    /**
     * Polls for up to 20 s of wall time; each round advances the main looper by 250 ms of its
     * clock and sleeps 20 ms so that the service's background work can move on.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }
        // The condition is checked once more, so a timeout fails with the recorded events in the
        // message.
        assertTrue("timed out: $events", done())
    }
}
