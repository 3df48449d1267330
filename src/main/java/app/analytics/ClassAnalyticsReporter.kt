/*
 * Collects a live class's click log and media durations and sends them as two tracked events,
 * every five minutes and on demand through flush. The constructor schedules periodicTask on the
 * main looper, and each run reports and then reschedules itself. Each report joins shared fields
 * (class id, start time in seconds, session id, user type) with the eventLog entries and with the
 * mediaTracker durations, then empties the log. Durations are never reset, so each duration report
 * carries running totals.
 */
package app.analytics

import android.os.Handler
import android.os.Looper
import app.room.isHostOrCoHost
import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.data.EventData
import com.jalvetor.tmvaas.utils.LiveClassContext
import kotlin.random.Random

/**
 * 1000 * 60 * 5 = 300000 milliseconds (five minutes), used as the Handler delay.
 */
const val mediaEventReportingInterval = 1000 * 60 * 5

class ClassAnalyticsReporter(classID: String, private val videoRoomContext: LiveClassContext) {

    private val classId: String = classID
    private val sessionId: String = generateSessionId()
    private val classStartTime: Long = System.currentTimeMillis()/1000

    val mediaTracker = MediaStateTracker(videoRoomContext)
    /**
     * The lambda reads eventData again on each call, so one-argument log calls record the user as
     * they are at logging time.
     */
    val eventLog = EventLog { eventData }
    val eventLogger get() = eventLog

    /** The local user, as one-argument log calls record it. */
    val eventData: EventData
        get() = videoRoomContext.videoRoom.user.let {
            EventData(it.uid, if (it.isHostOrCoHost()) "teacher" else "student")
        }

    val handler = Handler(Looper.getMainLooper())
    val periodicTask = object : Runnable {
        override fun run() {
            reportAggregatedData()
            handler.postDelayed(this, mediaEventReportingInterval.toLong())
        }
    }

    init {
        handler.postDelayed(periodicTask, mediaEventReportingInterval.toLong())
    }

    // Builds a 16-character id from random picks of the alphabet
    private fun generateSessionId(): String {
        // Makes 16 index picks, each in 0 until the alphabet size, because nextInt excludes its
        // upper bound.
        val sesAlpha = (1..16).map { Random.nextInt(0, EventNames.sessionIdAlphabet().size) }
        return sesAlpha.map(EventNames.sessionIdAlphabet()::get).joinToString("")
    }

    /** Sends what the current window holds now, as when the room closes. */
    fun flush() = reportAggregatedData()

    fun reportAggregatedData() {
        val payload = mapOf(
            "class_id" to classId,
            "class_start_time" to classStartTime.toString(),
            "session_id" to sessionId,
            "utype" to videoRoomContext.videoRoom.user.userType.uType.toString(),
        )

        val clicksPayload = payload.toMutableMap()
        clicksPayload.putAll(eventLog.entries)

        TMVaaSBuilder.clientEventManager?.trackEvent("LIVE_CLASS_AGGREGATED_DATA_CLICKS",
            clicksPayload)

        val durationPayload: MutableMap<String, String> = payload.toMutableMap()
        mediaTracker.durations.forEach {
            if (it.running) {
                val curTime = System.currentTimeMillis()/1000;
                // A running tracker gets its live span added without being stopped: totalSeconds
                // 120, started at 1000, now 1090 gives 210.
                durationPayload[it.name] = (it.totalSeconds + (curTime - it.startTime)).toString()
            } else {
                durationPayload[it.name] = (it.totalSeconds).toString()
            }
        }

        TMVaaSBuilder.clientEventManager?.trackEvent("LIVE_CLASS_AGGREGATED_DATA_DURATION",
            durationPayload)

        // Cleared only after both events are sent, so the next clicks report starts empty while
        // the durations keep accumulating.
        eventLog.entries.clear()
    }
}
