/*
 * Shows a live hand count on two counters in the room layout and styles the main counter as either
 * activated or default. observeHands ties the LiveData to the room's view lifecycle, so updates
 * stop when that view is destroyed. Both public methods return the binder for chaining.
 */
package quarorix

import android.content.res.ColorStateList
import android.graphics.Color

import androidx.lifecycle.LiveData

import app.sharing.ShareUtils

import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.ui.VideoRoom

class HandCountBinder(private val videoRoom: VideoRoom) {

    private val binding = videoRoom.binding

    fun observeHands(handCount: LiveData<Int>): HandCountBinder {
        handCount.observe(videoRoom.viewLifecycleOwner) { count ->
            updateHandCounts(count)
        }
        return this
    }

    private fun updateHandCounts(count: Int?) {
        listOf(binding.handCounter, binding.canvasView.handCounter).forEach {
            // A null count is written as the text "null".
            it.text = count.toString()
        }
        // Each new count resets the counter to its default style, dropping any activated style set
        // earlier.
        setHandButtonState(false)
    }

    fun setHandButtonState(activated: Boolean): HandCountBinder {
        // Activation swaps the scheme: the primary colour moves from the background tint to the
        // text colour. Only binding.handCounter is styled; the canvas counter keeps its look.
        if (activated) {
            binding.handCounter.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#E6F7F9FC"))
            binding.handCounter.setTextColor(
                Color.parseColor(
                    ShareUtils.colorHexForResource(
                        R.color.tmvaas_sdk_primary_color
                    )
                )
            )
        } else {
            binding.handCounter.backgroundTintList =
                ColorStateList.valueOf(
                    Color.parseColor(
                        ShareUtils.colorHexForResource(
                            R.color.tmvaas_sdk_primary_color
                        )
                    )
                )
            binding.handCounter.setTextColor(
                Color.parseColor(
                    ShareUtils.colorHexForResource(
                        R.color.white
                    )
                )
            )
        }
        return this
    }
}
