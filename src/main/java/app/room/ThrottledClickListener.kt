/*
 * Drops clicks that arrive within intervalMs of the last accepted one. The time is recorded only
 * after clickAction returns, so the window starts when the action ends.
 */
package app.room

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(private val intervalMs: Long, private val clickAction: (View) -> Unit) :
    View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if ((currentTime - lastClickTime) < intervalMs) {
            return  // Click is ignored due to throttling
        }
        clickAction(v)
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
