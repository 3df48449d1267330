/*
 * Drives chat, raised hands, student control, per-user actions, recording, room settings and
 * streaming in a live class, with the app on one side and a test-owned socket on the other. Each
 * test builds that pair with hostWithStudent or studentWithHost. It then either acts in the app
 * and awaits the matching signalling message on the peer, or sends a message from the peer and
 * waits for the app's views to change. Bottom sheets are reached through sheet, which reads
 * whichever dialog was shown last, so it must be called only after the tap that opens one.
 */
package `in`.nortafen.android.live

import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import app.audio.CameraManager
import app.audio.VideoQuality
import com.google.android.material.textfield.TextInputLayout
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.StatusFlag
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.catalogue.waitFor
import `in`.nortafen.android.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Chat, raise hand, student control, user options, more options, room settings, YouTube streaming. */
@RunWith(RobolectricTestRunner::class)
class LiveFeaturesTest {
    /**
     * JUnit builds a new test instance for every test, so each test gets fresh servers and a fresh
     * class.
     */
    private val live = LiveClass()

    /**
     * Runs even when a test fails, closing peers, screens and servers so nothing carries into the
     * next test.
     */
    @After fun tearDown() = live.stop()

    /**
     * A lambda rather than a value, so each use fetches the latest dialog at that moment; it
     * throws if no dialog with a window has been shown.
     */
    private val sheet = { ShadowDialog.getLatestDialog().window!!.decorView }

    /** The host in the app with the student on the test's own socket. */
    private fun hostWithStudent(status: Long = 0): Pair<android.app.Activity, Peer> {
        // The host is already live before the student's peer connects, because peer() returns only
        // once the server lists that member.
        val sdk = live.hostInRoom()
        val student = live.peer(live.student)
        // A zero status sends nothing, so the student keeps whatever status the server starts it
        // with. hostWithStudent(HAND_RAISED or AUDIO) sends both bits in one frame, and the wait
        // below expects exactly that sum.
        if (status != 0L) student.send("""{"type":"status","status":$status}""")
        // The participants recycler is the search root for the student's name.
        sdk.text("Ravi Kumar") { live.videoRoom(sdk).binding.roomParticipantsRv }
        // The tile can show before the host has the student's status.
        val users = live.videoRoom(sdk).videoRoomContext
        // A missing entry gives null, which never equals a Long, so this also waits for the
        // student's entry to appear. The map is read while holding its monitor.
        idleUntil { synchronized(users) { users.liveUsers["stud-2"]?.status } == status }
        return sdk to student
    }

    /** The student in the app with the host on the test's own socket. */
    private fun studentWithHost(): Pair<android.app.Activity, Peer> {
        // Marking the class live on the server first means the student skips the waiting screen
        // that LiveClassStartTest checks.
        live.room.isLive = true
        val host = live.peer(live.host)
        val sdk = live.open(live.student)
        live.videoRoom(sdk)
        // Two clients means both the host's peer and the student's app socket are registered.
        idleUntil { live.server.clients.size == 2 }
        return sdk to host
    }

    /** Opens an entry of the more-options sheet. */
    private fun android.app.Activity.moreOption(name: Int) {
        // Only the bottom bar is searched for the more button. The named entry is then tapped in
        // the sheet that opens. Idling the main looper lets the chosen option act before the
        // caller reads sheet() again.
        tap(getString(R.string.bar_more), root = { live.videoRoom(this).binding.vrBottomBar.root })
        tap(getString(name), root = sheet)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun hostAndStudentChat() {
        val (sdk, student) = hostWithStudent()
        val chat = live.videoRoom(sdk).binding.chatLayout
        live.videoRoom(sdk).binding.chatButton.performClick()
        chat.messageInput.setText("Open page 12")
        chat.sendMessage.performClick()
        // The student's peer unwraps the room message and matches a chat whose text is exactly
        // what the host typed.
        student.await("chat") { it["message"].asString == "Open page 12" }
        // The reply is wrapped as a room message, which is the form message() gives the app's own
        // socket.
        student.message("""{"type":"chat","message":"Done"}""")
        // The text is trimmed before comparing, so padding around the rendered line does not break
        // the match.
        waitFor({ chat.chatRoom }, "the student's line") { it is TextView && it.text.trim() == "Done" }
    }

    @Test fun aBlockedStudentCannotChat() {
        val (sdk, host) = studentWithHost()
        // With no target uid, the block goes to the whole room.
        host.message("""{"type":"block_chat"}""")
        val chat = live.videoRoom(sdk).binding.chatLayout
        // The test waits for the input to be disabled before checking the hint and the send
        // button.
        idleUntil { !chat.messageInput.isEnabled }
        assertEquals(sdk.getString(R.string.teacher_has_disabled_chat), chat.messageInput.hint)
        assertFalse(chat.sendMessage.isEnabled)
    }

    @Test fun aStudentRaisesAHandAndTheHostLowersIt() {
        val (sdk, host) = studentWithHost()
        val bar = { live.videoRoom(sdk).binding.vrBottomBar.root }
        sdk.tap(sdk.getString(R.string.bar_raise_hand), root = bar)
        // Status is a bit set, and the infix `and` binds tighter than `!=`. A status of
        // HAND_RAISED or AUDIO therefore still counts as a raised hand.
        host.await("status") { it["from"].asString == "stud-2" && it["status"].asLong and StatusFlag.HAND_RAISED.status != 0L }
        // The bar's label switches to lower-hand once the app has its own hand raised.
        sdk.text(sdk.getString(R.string.bar_lower_hand), bar)
        // Sent to the student's uid alone; the label then returns to raise-hand.
        host.message("""{"type":"hand_down"}""", to = "stud-2")
        sdk.text(sdk.getString(R.string.bar_raise_hand), bar)
    }

    @Test fun theHostMutesAndLowersRaisedHands() {
        // The student starts with a raised hand and audio on, so the counter reads 1 and there is
        // a mic to mute.
        val (sdk, student) = hostWithStudent(StatusFlag.HAND_RAISED.status or StatusFlag.AUDIO.status)
        val room = live.videoRoom(sdk)
        idleUntil { room.binding.handCounter.text == "1" }
        room.binding.handButton.performClick()
        // Taps the mute button in the hands sheet's row that carries the student's name.
        sdk.tap("Ravi Kumar", id = R.id.mute_button, root = sheet)
        student.await("mute_hand")
        sdk.tap(sdk.getString(R.string.lower_all_hands), root = sheet)
        student.await("hand_down")
        // Lowering all hands brings the counter back to 0.
        idleUntil { room.binding.handCounter.text == "0" }
    }

    @Test fun theHostBlocksStudentsChat() {
        val (sdk, student) = hostWithStudent()
        sdk.moreOption(R.string.student_control)
        // In the student-control sheet, the chat toggle has the id mic_switch and is found by that
        // id rather than by label.
        val chatSwitch = sheet().findViewById<CompoundButton>(R.id.mic_switch)!!
        // The switch is marked pressed before the click, as a touch would leave it.
        chatSwitch.isPressed = true
        chatSwitch.performClick()
        student.await("block_chat")
        // The server's stored room settings record the block, which is separate from the message
        // the peer received.
        idleUntil { live.room.settings["is_chat_blocked"]?.asBoolean == true }
    }

    @Test fun theHostMutesThenPinsAStudentFromTheTile() {
        // The student starts with audio on, so the mute entry has a mic to act on.
        val (sdk, student) = hostWithStudent(StatusFlag.AUDIO.status)
        val room = live.videoRoom(sdk)
        val tiles = { room.binding.roomParticipantsRv }
        // Each round finds the tile's more-option icon in the row bearing the student's name, and
        // sheet re-reads the newest dialog.
        sdk.tap("Ravi Kumar", id = R.id.more_option, root = tiles)
        sdk.tap(sdk.getString(R.string.mute_user_name, "Ravi Kumar"), root = sheet)
        student.await("mute_all")
        sdk.tap("Ravi Kumar", id = R.id.more_option, root = tiles)
        sdk.tap(sdk.getString(R.string.pin_user_name, "Ravi Kumar"), root = sheet)
        // The pin is checked by uid in the room context.
        idleUntil { room.videoRoomContext.pinnedUser?.uid == "stud-2" }
        // Once pinned, the main view's name label shows the student.
        sdk.text("Ravi Kumar") { room.binding.userName }
        room.binding.pinUnpinButton.performClick()
        // The pin button on the main view clears the pin.
        idleUntil { room.videoRoomContext.pinnedUser == null }
    }

    @Test fun theHostRecordsTheClassFromMoreOptions() {
        val (sdk, student) = hostWithStudent()
        sdk.moreOption(R.string.start_recording)
        // room_meta holds JSON as a string, so it is parsed a second time to test the RECORDING
        // bit of room_state.
        student.await("room_meta") { it["from"].asString == "host-1" && it["room_meta"].asString.let { m ->
            com.google.gson.JsonParser.parseString(m).asJsonObject["room_state"].asLong and StatusFlag.RECORDING.status != 0L } }
        // Stopping goes through the same sheet; by now the entry reads stop-recording.
        sdk.moreOption(R.string.stop_recording)
    }

    @Test fun roomSettingsSwitchTheVideoQuality() {
        val (sdk, _) = hostWithStudent()
        // The sheet is opened before reading the quality.
        sdk.moreOption(R.string.room_settings)
        // A host's room starts at the medium quality that its class state sets, with the low-data switch off.
        assertEquals(VideoQuality.MEDIUM, CameraManager.quality)
        // Each click flips the low-data switch and the shared CameraManager quality with it:
        // MEDIUM, then SUPER_LOW, then MEDIUM again.
        val toggle = sheet().findViewById<CompoundButton>(R.id.toggle)!!
        toggle.performClick()
        assertEquals(VideoQuality.SUPER_LOW, CameraManager.quality)
        toggle.performClick()
        assertEquals(VideoQuality.MEDIUM, CameraManager.quality)
    }

    @Test fun youtubeStreamingResetsWhenTheIngestFailsAndStartsWithAKey() {
        val (sdk, _) = hostWithStudent()
        // Each attempt reopens streaming from more options, types the key into the sheet's field
        // and taps go-live.
        val start = { key: String ->
            sdk.moreOption(R.string.youtube_streaming)
            sheet().findViewById<TextInputLayout>(R.id.input_layout)!!.editText!!.setText(key)
            sdk.tap(sdk.getString(R.string.youtube_go_live), root = sheet)
        }
        // The ingest refuses a blank key: the host is told and the option comes back.
        start("  ")
        // The failure notice is looked for in the info bar.
        sdk.text(sdk.getString(R.string.youtube_streaming_failed)) { live.videoRoom(sdk).binding.infoBarLayout }
        start("abcd-1234")
        // With a real key, the server's room records an ingest address ending in that key; the
        // test waits on the server, not the app.
        idleUntil { live.room.rtmpUrl == "rtmp://a.rtmp.youtube.com/live2/abcd-1234" }
        sdk.tap(sdk.getString(R.string.bar_more), root = { live.videoRoom(sdk).binding.vrBottomBar.root })
        // The more-options sheet now shows streaming as on.
        sdk.text(sdk.getString(R.string.youtube_streaming_on), sheet)
    }
}
