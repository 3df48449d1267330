/*
 * Sums the seconds that a named state has been active; callers set running and startTime, and stop
 * adds the span.
 */
package app.analytics

class DurationTracker(
    val name: String,
) {
    var totalSeconds: Long = 0
    var running: Boolean = false
    var startTime: Long = 0

    fun stop() {
        if (!running) return
        running = false
        val curTime = System.currentTimeMillis()/1000
        totalSeconds += (curTime - startTime)
        startTime = 0
    }
}
