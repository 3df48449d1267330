/*
 * Height and fade animations for showing and hiding views. Each runs a short view alpha animation
 * and, at the same time, a linear ValueAnimator that writes the view's layout height on every
 * frame.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import app.room.dpToPx

object ViewAnimations {
    fun fadeOutAndHide(view: View) {
        // After 100 ms, once alpha reaches 0, the listener sets the view to GONE.
        view.animate().alpha(0f).setDuration(100L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.visibility = View.GONE
            }
        })
        // The height runs from the measured height to its negative over 200 ms; for example, a
        // measured height of 120 px goes from 120 to -120.
        val valueAnimator =
            ValueAnimator.ofInt(view.measuredHeight, -view.measuredHeight)
        valueAnimator.addUpdateListener { animation ->
            applyAnimatedHeightExpand(
                view,
                animation
            )
        }
        valueAnimator.duration = 200
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(valueAnimator)
        animatorSet.start()
    }

    fun fadeInAndExpand(view: View, context: Context, originalHeight: Int) {
        // The view starts transparent and visible, so the fade in and the growth can both be seen
        // from the first frame.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        // animate() reuses one animator per view, so clearing the listener keeps a GONE listener
        // left by fadeOutAndHide from hiding the view when this fade ends.
        view.animate().alpha(1f).setDuration(150L).setListener(null)
        // originalHeight is in dp and is converted to pixels; the height grows from 0 to that
        // value over 180 ms, while the fade takes 150 ms.
        val valueAnimator = ValueAnimator.ofInt(0, context.dpToPx(originalHeight))
        valueAnimator.addUpdateListener { animation ->
            applyAnimatedHeight(
                view,
                animation
            )
        }
        valueAnimator.duration = 180
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(valueAnimator)
        animatorSet.start()
    }

    private fun applyAnimatedHeight(view: View, animation: ValueAnimator) {
        val animatedHeight = animation.animatedValue as Int
        // The view must already have layout params; setting them again makes the new height take
        // effect in the next layout.
        val layoutParams = view.layoutParams
        layoutParams.height = animatedHeight
        view.layoutParams = layoutParams
    }

    private fun applyAnimatedHeightExpand(view: View, animator: ValueAnimator) {
        // Works like applyAnimatedHeight: it writes each value from fadeOutAndHide's animator into
        // the layout height.
        val intermediateHeight = animator.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.height = intermediateHeight
        view.layoutParams = layoutParams
    }
}
