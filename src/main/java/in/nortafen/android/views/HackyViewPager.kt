/*
 * A ViewPager that swallows IllegalArgumentException thrown while intercepting touches, and that
 * ignores all touch handling while isLocked is true.
 */
package `in`.nortafen.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class HackyViewPager : ViewPager {
    private var isLocked = false

    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!isLocked) {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                false
            }
        } else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Short-circuits: when locked, super.onTouchEvent is never called and the event is
        // reported as unhandled.
        return !isLocked && super.onTouchEvent(event)
    }
}
