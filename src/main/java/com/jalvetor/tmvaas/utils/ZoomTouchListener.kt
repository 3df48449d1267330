/*
 * Feeds every touch on the overlay to a scale detector and a gesture detector, which share one
 * scale value. Pinches multiply that scale, clamp it to 1..MAX_SCALE and apply it to the target.
 * Drags move the target only while it is zoomed. A confirmed single tap is forwarded and a double
 * tap resets. After each scale or move the translation is clamped so the scaled view still covers
 * its own bounds.
 */
package com.jalvetor.tmvaas.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import app.listeners.TapCallback

/**
 * Pinch-to-zoom and pan of the main video: touches on [zoomView] (a transparent view over the
 * renderer) scale and move [target] between 1x and [MAX_SCALE]; a double tap resets it and a
 * single tap goes to [tapCallback].
 */
@SuppressLint("ClickableViewAccessibility")
class ZoomTouchListener(
    context: Context,
    private val target: View,
    zoomView: View,
    private val tapCallback: TapCallback
) : View.OnTouchListener {

    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // For example, at scale 3 a pinch factor of 1.5 gives 4.5, which is clamped to 4.
            // Pinching in below 1 stays at 1, so the view never shrinks.
            scale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            target.scaleX = scale
            target.scaleY = scale
            clampTranslation()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            tapCallback.onTap()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            reset()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At 1x the scroll is not consumed, so dragging an unzoomed view moves nothing.
            if (scale <= 1f) return false
            // GestureDetector gives the distance as old position minus new, so subtracting it
            // moves the view with the finger.
            target.translationX -= distanceX
            target.translationY -= distanceY
            clampTranslation()
            return true
        }
    })

    init {
        zoomView.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Always returning true keeps the overlay receiving the rest of the gesture. Both
        // detectors see every event, the scale detector first.
        return true
    }

    /**
     * Scale and translation return to identity together, so the next pinch starts from 1x with no
     * leftover offset.
     */
    fun reset() {
        scale = 1f
        target.scaleX = 1f
        target.scaleY = 1f
        target.translationX = 0f
        target.translationY = 0f
    }

    /** Keeps the zoomed view covering its frame, so no empty edge is shown. */
    private fun clampTranslation() {
        // Scaling about the default centre pivot grows each side by size*(scale-1)/2. For example,
        // a 400 px wide view at 2x may move at most 200 px either way.
        val maxX = target.width * (scale - 1f) / 2f
        val maxY = target.height * (scale - 1f) / 2f
        target.translationX = target.translationX.coerceIn(-maxX, maxX)
        target.translationY = target.translationY.coerceIn(-maxY, maxY)
    }

    companion object {
        const val MAX_SCALE = 4f
    }
}
