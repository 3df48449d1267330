/*
 * Checks that a student who opens a class the server has not marked live sees the
 * waiting-for-teacher message, and that the signalling server never lists any client for it.
 */
package `in`.nortafen.android.live

import com.jalvetor.tmvaas.R
import `in`.nortafen.android.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveClassStartTest {
    private val live = LiveClass()

    @After fun tearDown() = live.stop()

    @Test fun studentOfAClassNotLiveWaitsForTheTeacher() {
        val room = live.videoRoom(live.open(live.student))
        idleUntil { room.binding.message.text == room.getString(R.string.waiting_for_teacher) }
        assertTrue(live.server.clients.isEmpty())
    }
}
