/*
 * A ViewPager that passes touches, swipes included, to the base class only while paging is
 * enabled; otherwise both touch callbacks return false and the page stays put. The switch is a
 * companion field that starts false, so setPagingEnabled on one instance affects every instance.
 */
package `in`.nortafen.android.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (enabled) {
            performClick()
            super.onTouchEvent(event)
        } else false
    }

    override fun performClick(): Boolean {
        Log.d("NonSwipeableViewPager", "Adding performClick to get rid of a warning")
        return super.performClick()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (enabled) super.onInterceptTouchEvent(event) else false
    }

    fun setPagingEnabled(enabledPaging: Boolean) {
        enabled = enabledPaging
    }

    companion object {
        var enabled = false
    }
}
