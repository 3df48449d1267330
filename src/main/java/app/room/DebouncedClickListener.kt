/*
 * Wraps a click action so that clicks arriving within intervalMs of the last accepted click are
 * dropped.
 */
package app.room

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val intervalMs: Long, private val clickAction: (View) -> Unit) :
    View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if ((currentTime - lastClickTime) < intervalMs) {
            return  // Click is ignored due to debounce
        }
        clickAction(v)
        // The time is read again after the action returns, so the interval counts from the end of
        // the action.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
