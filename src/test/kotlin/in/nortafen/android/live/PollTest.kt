/*
 * Runs instant polls from end to end: each test brings the host's or a student's app into a
 * LiveClass room and plays everyone else through Peer sockets. On the host side, tests open the
 * poll sheet from more options, pick chips and launch the poll, then check the messages the peers
 * receive and the teacher's panel. On the student side, a host peer sends the poll messages and
 * the test checks the student's panel and what the app sends back. Time moves only when the main
 * looper is idled, so 30- and 60-second countdowns finish without real waiting.
 */
package `in`.nortafen.android.live

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.polls.leaderboard.LeaderBoardAdapter
import com.jalvetor.tmvaas.polls.leaderboard.StudentAnswered
import com.jalvetor.tmvaas.ui.VideoRoom
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Instant polls, launched by the host app or answered in the student app. */
@RunWith(RobolectricTestRunner::class)
class PollTest {
    /**
     * JUnit makes a new PollTest for each test, so each test gets its own backend, signalling
     * server and room.
     */
    private val live = LiveClass()
    /**
     * Added with the same role argument as LiveClass's student, so the room holds three students.
     * This happens before any screen or peer connects, so they are already members when their
     * sockets join.
     */
    private val third = with(live.server) { live.room.add("stud-3", "Zoya Khan", 2) }
    private val fourth = with(live.server) { live.room.add("stud-4", "Arjun Rao", 2) }

    /**
     * Closes the peers, the SDK screens and both servers, so nothing leaks into the next test.
     */
    @After fun tearDown() = live.stop()

    /**
     * Idles the main looper for ms of Robolectric's clock, running every posted task that falls
     * due within it. The room's countdowns advance only through this.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /** Lets the room's clock run until [done] holds. */
    private fun passTimeUntil(done: () -> Boolean) = idleUntil { advance(100); done() }
    /**
     * Looks up the DialogFragment with this tag in the room's parent fragment manager and returns
     * its window's decor view, so views inside the sheet can be found. It throws if the tag is
     * missing or the dialog is not yet made.
     */
    private fun VideoRoom.sheet(tag: String): View =
        (parentFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    /**
     * Only a StudentAnswered fragment with a view and the "leaderboard" tabName qualifies. Other
     * StudentAnswered tabs among the room's child fragments are skipped.
     */
    private fun androidx.fragment.app.Fragment.isLeaderboard() = this is StudentAnswered && view != null && arguments?.getString("tabName") == "leaderboard"

    /** The host opens the instant poll sheet from more options; returns its view. */
    private fun openPollSheet(sdk: Activity, room: VideoRoom): View {
        // Lets a second of clock pass before the first tap, the same spacing the validation test
        // leaves between two taps on the launch button.
        advance(1000)
        // The lambda gives the view tree to search, so the "more" label is looked for only inside
        // the room's bottom bar.
        sdk.tap(sdk.getString(R.string.bar_more)) { room.binding.vrBottomBar.root }
        sdk.tap(sdk.getString(R.string.instant_poll)) { room.sheet("More Options") }
        // Waits until the dialog is actually showing, not just added, because sheet needs the
        // dialog's window to exist.
        idleUntil { room.parentFragmentManager.findFragmentByTag("BSInstantPoll")?.let { (it as DialogFragment).dialog?.isShowing } == true }
        return room.sheet("BSInstantPoll")
    }

    /**
     * duration must be 30 or 60; any other value finds no chip and throws at the !!. answer is a
     * 0-based index into the A–D chips, so 1 picks option B.
     */
    private fun launch(sdk: Activity, room: VideoRoom, duration: Int, answer: Int) {
        val sheet = openPollSheet(sdk, room)
        sheet.findViewById<Chip>(mapOf(30 to R.id.duration_30, 60 to R.id.duration_60)[duration]!!).performClick()
        sheet.findViewById<Chip>(listOf(R.id.option_a, R.id.option_b, R.id.option_c, R.id.option_d)[answer]).performClick()
        sheet.findViewById<View>(R.id.launch_poll_button).performClick()
    }

    @Test fun hostLaunchesAPollThatEndsByItsCountdownWithTheLeaderboard() {
        val sdk = live.hostInRoom()
        val room = live.videoRoom(sdk)
        val (ravi, zoya, arjun) = listOf(live.student, third, fourth).map { live.peer(it) }
        // The teacher's "n of 3" texts below depend on the room counting all three peers first.
        idleUntil { room.videoRoomContext.studentCount == 3 }
        launch(sdk, room, 30, 1)
        val poll = ravi.await("poll_new")
        // The poll arrives with its fields as strings: instant type, 30 seconds, 4 options.
        assertEquals(listOf("instant", "30", "4"), listOf(poll["poll_type"].asString, poll["duration"].asString, poll["options"].asString))
        // The poll also blocks chat and audio for students. await only returns once each message
        // has arrived.
        ravi.await("block_chat"); ravi.await("block_audio")
        val teacher = room.binding.polls.teachersLayout
        idleUntil { teacher.contentLayout.isShown }
        // Moves 5.1 seconds past the launch. By then the peers have launch_time carrying index 1,
        // the correct answer picked in launch, and the teacher's bottom layout is shown.
        advance(5100)
        assertEquals(1, ravi.await("launch_time")["answer"].asInt)
        assertTrue(teacher.bottomLayout.isShown)
        // Ravi answers 2, which is wrong, so he is counted as answered but cannot be a winner.
        ravi.message("""{"type":"poll_answer","answer":2}""")
        idleUntil { teacher.titleText.text == "1 of 3 students answered" }
        // Real time is left to pass between answers so that the answers carry distinct timestamps.
        // The winner order checked below (Arjun, then Zoya) follows the order they answered.
        Thread.sleep(300)
        arjun.message("""{"type":"poll_answer","answer":1}""")
        idleUntil { teacher.titleText.text == "2 of 3 students answered" }
        Thread.sleep(300)
        zoya.message("""{"type":"poll_answer","answer":1}""")
        idleUntil { teacher.titleText.text == "3 of 3 students answered" }
        // Runs past the 30-second duration.
        advance(30_000)
        // Scans received directly while passTimeUntil keeps moving the clock. Plain await only
        // idles, so a winners message sent from a delayed task would never come.
        passTimeUntil { ravi.received.any { it["type"].asString == "message" && it["text"].asString.contains("poll_winners") } }
        val winners = ravi.await("poll_winners")
        assertEquals(1, winners["answer"].asInt)
        // Only the two who answered 1 win, listed in the order they answered: stud-4 (Arjun), then
        // stud-3 (Zoya).
        assertEquals(listOf("stud-4", "stud-3"), winners["winners"].asJsonArray.map { it.asJsonObject["uid"].asString })
        ravi.await("unblock_audio"); ravi.await("unblock_chat")
        passTimeUntil { teacher.cardView.isShown && room.childFragmentManager.fragments.any { it.isLeaderboard() } }
        val leaderboard = room.childFragmentManager.fragments.first { it.isLeaderboard() }
        // The leaderboard's adapter holds the ranked responses, earliest correct answer first.
        val ranked = (leaderboard.requireView().findViewById<RecyclerView>(R.id.student_list_rv).adapter as LeaderBoardAdapter).responses
        assertEquals(listOf("Arjun Rao", "Zoya Khan"), ranked.map { it.name })
        assertTrue(ranked[0].timeStamp < ranked[1].timeStamp)
        assertEquals("3 of 3 answered", teacher.footerText.text.toString())
    }

    /**
     * Launching with nothing picked shows the duration error. After picking 60 seconds, the
     * duration error goes and the missing correct answer is flagged instead, and no poll starts.
     */
    @Test fun theSheetAsksForADurationAndTheRightOption() {
        val sdk = live.hostInRoom()
        val room = live.videoRoom(sdk)
        val sheet = openPollSheet(sdk, room)
        sheet.findViewById<View>(R.id.launch_poll_button).performClick()
        assertTrue(sheet.findViewById<View>(R.id.duration_not_selected_error).isShown)
        sheet.findViewById<Chip>(R.id.duration_60).performClick()
        advance(1000)
        sheet.findViewById<View>(R.id.launch_poll_button).performClick()
        assertFalse(sheet.findViewById<View>(R.id.duration_not_selected_error).isShown)
        assertTrue(sheet.findViewById<View>(R.id.correct_answer_not_selected_error).isShown)
        assertFalse(room.videoRoomContext.classState.poll)
    }

    /**
     * The sheet is open when the screen is made again. The new screen's room must come up without
     * any BSInstantPoll fragment left in its manager.
     */
    @Test fun thePollSheetOpenWhenTheScreenIsMadeAgainClosesAndTheRoomOpensAgain() {
        val sdk = live.hostInRoom()
        openPollSheet(sdk, live.videoRoom(sdk))
        val room = live.videoRoom(live.remake(sdk))
        idleUntil { room.parentFragmentManager.fragments.none { it.tag == "BSInstantPoll" } }
    }

    /**
     * The host launches a 60-second poll, waits past the launch delay, and stops it through the
     * Stop Poll confirmation. The student gets stop_poll, and the poll panel and poll state both
     * clear.
     */
    @Test fun hostStopsThePoll() {
        val sdk = live.hostInRoom()
        val room = live.videoRoom(sdk)
        val student = live.peer(live.student)
        launch(sdk, room, 60, 0)
        student.await("poll_new")
        val teacher = room.binding.polls.teachersLayout
        idleUntil { teacher.contentLayout.isShown }
        advance(5100)
        teacher.secondaryButton.performClick()
        idleUntil { room.parentFragmentManager.findFragmentByTag("Stop Poll")?.let { (it as DialogFragment).dialog?.isShowing } == true }
        room.sheet("Stop Poll").findViewById<View>(R.id.stop_poll_button).performClick()
        student.await("stop_poll")
        idleUntil { !room.binding.polls.root.isShown }
        assertFalse(room.videoRoomContext.classState.poll)
    }

    /**
     * The room is marked live on the server before the student opens it, since no host app goes
     * live here. The host peer joins first.
     */
    @Test fun studentAnswersOnceAndSeesTheResult() {
        live.room.isLive = true
        val host = live.peer(live.host)
        val sdk = live.open(live.student)
        val room = live.videoRoom(sdk)
        // Two clients: the host peer and the student app's own socket.
        idleUntil { live.server.clients.size == 2 }
        host.message("""{"type":"poll_new","poll_type":"instant","duration":30,"options":4}""")
        val student = room.binding.polls.layoutActiveLeaderboard
        idleUntil { student.options.isShown }
        assertEquals(listOf("A", "B", "C", "D"), (0 until 4).map { (student.options.getChildAt(it) as Chip).text.toString() })
        // launch_time carries the current wall-clock time and correct index 2, so tapping chip
        // index 2 (C) is the right answer. The host peer receives it as poll_answer 2.
        host.message("""{"type":"launch_time","launch_time":${System.currentTimeMillis()},"answer":2}""")
        (student.options.getChildAt(2) as Chip).performClick()
        assertEquals(2, host.await("poll_answer")["answer"].asInt)
        assertEquals("Option C submitted as your response", student.responseSubmitted.text.toString())
        // Winners name only Ravi. Time must pass before the student's panel switches to the
        // leaderboard.
        host.message("""{"type":"poll_winners","winners":[{"name":"Ravi Kumar","uid":"stud-2","time":1.5}],"answer":2}""")
        passTimeUntil { student.leaderboardLayout.isShown }
        assertEquals("Option C is correct", student.studentCorrectAnswerText.text.toString())
        assertEquals(listOf("stud-2"), (student.leaderboardRv.adapter as LeaderBoardAdapter).responses.map { it.uid })
    }
}
