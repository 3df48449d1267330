package `in`.nortafen.android.live

import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.ui.VideoRoom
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

    private fun room(sdk: android.app.Activity): VideoRoom {
        idleUntil { (sdk.screen as? VideoRoom)?.let { it.isAdded && it.view != null && it.roomControls != null } == true }
        return sdk.screen as VideoRoom
    }

    @Test fun studentOfAClassNotLiveWaitsForTheTeacher() {
        val sdk = live.open(live.student)
        val room = room(sdk)
        idleUntil { room.binding.message.text == room.getString(R.string.waiting_for_teacher) }
        assertTrue(live.server.clients.isEmpty())
    }
}
