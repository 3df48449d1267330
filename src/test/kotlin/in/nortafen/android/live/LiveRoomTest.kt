/*
 * Drives the live class screens under Robolectric against the LiveRoomServer stub, with a host and
 * a student as members. Each test opens the room through the LiveClass helper, either as the host
 * going through the preview or as a student joining a room already marked live. Tests may add a
 * peer that sends to the server and waits for its messages. Results that arrive asynchronously are
 * awaited with idleUntil or await rather than checked at once, and tearDown stops the helper after
 * every test.
 */
package `in`.nortafen.android.live

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.Camera
import android.view.View
import app.audio.CameraFacing
import com.google.gson.JsonParser
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.StatusFlag
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.quiz.settle
import `in`.nortafen.android.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.webrtc.PeerConnection
import stubserver.live.LiveRoomServer

/** Start the room, preview and go live, join, mic and camera, leave. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    /**
     * A new helper for each test, as JUnit makes a new instance per test method.
     */
    private val live = LiveClass()

    @After fun tearDown() = live.stop()

    @Test fun hostGoesLiveWithThePreviewSettingsAndAnswersTheMediaServer() {
        val sdk = live.hostInRoom(R.string.mic_off)
        assertTrue(live.room.isLive)
        // Passing mic_off to the preview ends with the microphone on in the server's settings.
        assertTrue(live.room.settings["is_mic_on"].asBoolean)
        sdk.text(sdk.getString(R.string.mic_on)) { live.videoRoom(sdk).binding.vrBottomBar.root }
        // rtcInbox is read under its lock, since the server also uses it; the test passes once
        // host-1 has sent an answer.
        idleUntil { synchronized(live.server.rtcInbox) { live.server.rtcInbox.any { it.first == "host-1" && it.second["type"].asString == "answer" } } }
    }

    @Test fun aHostWhoPicksLandscapeAndTurnsThePhoneGoesLiveInLandscapeWithThePreviewsChoices() {
        // The block given to hostInRoom turns the phone to landscape.
        val sdk = live.hostInRoom(R.string.mic_off, R.string.video_off, R.string.rec_off, R.string.landscape) { live.turnToLandscape(it) }
        val student = live.peer(live.student)
        val room = live.videoRoom(sdk)
        // Checks four settings in order; is_portrait_vc is false because landscape was chosen.
        assertEquals(listOf(true, true, true, false), listOf("is_mic_on", "is_video_on", "is_recording_on", "is_portrait_vc").map { live.room.settings[it].asBoolean })
        // room_meta holds JSON as a string, so it is parsed again; the wait ends when room_state
        // has the RECORDING bit.
        student.await("room_meta") { JsonParser.parseString(it["room_meta"].asString).asJsonObject["room_state"].asLong and StatusFlag.RECORDING.status != 0L }
        val bar = { room.binding.vrBottomBar.root }
        // Each label must show in the bottom bar.
        listOf(R.string.bar_recording, R.string.mic_on, R.string.video_on).forEach { sdk.text(sdk.getString(it), bar) }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sdk.requestedOrientation)
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, room.videoRoomContext.classState.orientation)
        // The room lays out for landscape: the participants' tiles stand beside the main video.
        assertSame(room.binding.outerLayout, room.binding.roomParticipantsRv.parent)
    }

    @Test fun aWrongClassLinkShowsTheServerMessage() {
        live.open(LiveRoomServer.Member("host-1", "Meera Iyer", "stale-key", 1))
        // The server's error text reaches the user as a toast, and the room never goes live.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Invalid class link" }
        assertFalse(live.room.isLive)
    }

    @Test fun studentJoinsAndSeesTheHostInTheParticipants() {
        // The room is made live directly, without a host going through the preview.
        live.room.isLive = true
        val host = live.peer(live.host)
        // The host peer reports its camera as on through the VIDEO status bit.
        host.send("""{"type":"status","status":${StatusFlag.VIDEO.status}}""")
        val sdk = live.open(live.student)
        val room = live.videoRoom(sdk)
        sdk.text("Meera Iyer") { room.binding.roomParticipantsRv }
        // The host peer's user list must come to include the student's uid.
        host.await("users") { it["users"].asJsonArray.any { u -> u.asJsonObject["uid"].asString == "stud-2" } }
        // The media server forwards the host's camera to the student.
        idleUntil { room.videoRoomContext.liveUsers["host-1"]?.track != null }
    }

    /** A host whose phone has only a back camera gets that camera in the room. */
    @Test fun aHostWhosePhoneHasOnlyABackCameraGetsThatCamera() {
        val sdk = live.hostInRoom {
            // The phone's one camera faces back (open() declares a front and a back one).
            ShadowCamera.clearCameraInfo()
            ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        }
        // A capturer exists, so a back camera alone is enough to start video.
        assertNotNull(live.videoRoom(sdk).videoRoomContext.videoTrackManager.capturer)
    }

    /** A student whose host has the camera on sees the host's video on the main view, not the placeholder. */
    @Test fun studentSeesTheHostsVideoOnTheMainViewWhenTheHostsCameraIsOn() {
        live.room.isLive = true
        val host = live.peer(live.host)
        host.send("""{"type":"status","status":${StatusFlag.VIDEO.status}}""")
        // Waits until the server has stored the host's VIDEO status, so it is there before the
        // student opens the room.
        idleUntil { synchronized(live.server.clients) { live.server.clients.single { it.member === live.host }.status } == StatusFlag.VIDEO.status }
        val room = live.videoRoom(live.open(live.student))
        idleUntil { room.videoRoomContext.liveUsers["host-1"]?.track != null }
        settle()
        assertTrue(room.videoRoomContext.liveUsers["host-1"]!!.isMain)
        assertEquals(listOf(View.VISIBLE, View.GONE), with(room.binding.surface) { listOf(pview.visibility, sview.visibility) })
    }

    @Test fun micCameraAndOrientationControls() {
        val sdk = live.hostInRoom()
        val student = live.peer(live.student)
        val room = live.videoRoom(sdk)
        val bar = { room.binding.vrBottomBar.root }
        sdk.tap(sdk.getString(R.string.mic_off), root = bar)
        // Kotlin applies and before !=, so this tests whether the AUDIO bit is set in the status.
        student.await("status") { it["from"].asString == "host-1" && it["status"].asLong and StatusFlag.AUDIO.status != 0L }
        sdk.tap(sdk.getString(R.string.video_off), root = bar)
        student.await("status") { it["from"].asString == "host-1" && it["status"].asLong and StatusFlag.VIDEO.status != 0L }
        // After the tap, the bar shows the mic as on.
        sdk.text(sdk.getString(R.string.mic_on), bar)
        room.binding.vrTopBar.cameraSwitch.performClick()
        // One camera switch moves capture to the back camera.
        assertEquals(CameraFacing.BACK, room.videoRoomContext.videoTrackManager.facing)
        room.binding.vrTopBar.orientation.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sdk.requestedOrientation)
    }

    @Test fun hostEndsTheClassForEveryone() {
        val sdk = live.hostInRoom()
        val student = live.peer(live.student)
        // Both the host and the student must be connected before the host leaves.
        idleUntil { live.server.clients.size == 2 }
        sdk.onBackPressed()
        // Back asks for confirmation first; the positive button ends the class.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The student's socket is closed with code 4001 once the host ends the class.
        idleUntil { student.closeCode == 4001 }
        assertFalse(live.room.isLive)
        assertTrue(sdk.isFinishing)
    }

    @Test fun studentLeavingTellsTheRoom() {
        live.room.isLive = true
        val host = live.peer(live.host)
        val sdk = live.open(live.student)
        val room = live.videoRoom(sdk)
        idleUntil { live.server.clients.size == 2 && room.videoRoomContext.peerConnection != null }
        // Kept before leaving, so its state can be checked after the screen is gone.
        val connection = room.videoRoomContext.peerConnection!!
        sdk.onBackPressed()
        // The host peer hears of the departure in a rusers message naming the student.
        host.await("rusers") { it["users"].asJsonArray[0].asJsonObject["uid"].asString == "stud-2" }
        assertTrue(sdk.isFinishing)
        // The closed screen ends the connection to the media server.
        live.end(sdk)
        assertEquals(PeerConnection.SignalingState.CLOSED, connection.signalingState())
    }
}
