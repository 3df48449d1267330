/*
 * Turns WebRTC stats reports into the room's speaking flag. The first RTCAudioSource entry's
 * audioLevel above 0.1 sets speaking while audio is on and refreshes lastUpdateTime. A level below
 * 0.01 clears speaking only after more than 600 ms without a loud sample. Each flip calls
 * runSubscriptionUpdate, and levels from 0.01 to 0.1 change nothing.
 */
package app.room

import com.jalvetor.tmvaas.utils.LiveClassContext
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport

/**
 * This class used to see whether a user is speaking or not
 *
 */

class AudioLevelObserver(private val room: LiveClassContext) : RTCStatsCollectorCallback {
    override fun onStatsDelivered(report: RTCStatsReport?) {
        val key = report?.statsMap?.keys?.filter {
            it.startsWith("RTCAudioSource")
        }
        if (key == null || key.isEmpty()) return
        val audioSource = report?.statsMap?.get(key[0])
        val audioLevel = audioSource?.members?.get("audioLevel")
        if (audioLevel is Double) {
            if (!room.classState.speaking && audioLevel > 0.1 && room.classState.audio.value == true) {
                room.classState.speaking = true
                room.runSubscriptionUpdate()
            } else if (room.classState.speaking && audioLevel < 0.01) {
                val currentTime = System.currentTimeMillis()
                val lastUpdateDelta = currentTime - room.lastUpdateTime
                // Last loud sample at 1000 ms and a quiet one at 1500 ms gives 500, so speaking
                // stays; at 1700 ms the delta of 700 clears it.
                if (lastUpdateDelta > 600) {
                    room.classState.speaking = false
                    room.runSubscriptionUpdate()
                }
            }
            if (audioLevel > 0.1) {
                room.lastUpdateTime = System.currentTimeMillis()
            }
        }
    }
}
