/*
 * Maps animation progress x to abs(sin(2πx)), giving 0 at x = 0, 0.5 and 1 and peaks of 1 at 0.25
 * and 0.75.
 */
package `in`.nortafen.android.utilities.gcm

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * Makes an animation blink: the value goes up and down twice over its duration instead of once.
 */
class BlinkInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return abs(sin(input * 2 * PI)).toFloat()
    }
}
