/*
 * Drives the canvas and participant controls of a VideoRoom screen. It manages the participants
 * list and the rotating arrow on the participant count, the page counter and the left and right
 * page buttons, and the lock icon. The views come from the room's binding at construction. The
 * lock icon follows the room's barsVisible LiveData, and the other methods change views only when
 * callers invoke them.
 */
package com.jalvetor.tmvaas.sharing

import android.content.res.Configuration
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.room.RotatingLayerDrawable
import app.room.ViewUtils
import app.sharing.ShareUtils
import app.ui.binding.TextEditCanvasBinding
import app.ui.binding.VideoRoomBinding
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.CanvasViewMode
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.ui.customView.canvasview.CanvasView
import ui.animation.ViewAnimations
import android.content.res.ColorStateList
import android.graphics.Color

class CanvasNavigationHelper(val videoRoom: VideoRoom) {
    /**
     * These are read from videoRoom.binding once at construction, so the binding must already
     * exist when the helper is created.
     */
    val canvasView: CanvasView = videoRoom.binding.canvasView.canvas
    val canvasBinding: TextEditCanvasBinding = videoRoom.binding.canvasView
    val videoRoomBinding: VideoRoomBinding = videoRoom.binding

    init {
        // The observation is tied to viewLifecycleOwner. Each barsVisible change swaps the lock
        // icon.
        videoRoom.barsVisible.observe(videoRoom.viewLifecycleOwner) { onLockStateChanged(it) }
    }

    /**
     * True when the canvas holds at least one drawable.
     */
    fun hasCanvasPages(): Boolean = canvasView.drawableList.size > 0

    fun toggleParticipants() {

        // If the list is visible, this calls showParticipants, which hides it. Otherwise the list
        // is revealed: at once with full alpha in landscape, or with a fade-and-expand of 120 in
        // portrait.
        if (videoRoomBinding.roomParticipantsRv.visibility == View.VISIBLE) {
            showParticipants()
        } else {
            if (videoRoom.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //show and animate  on landscape
                ViewUtils.show(videoRoomBinding.roomParticipantsRv)   // VISIBLE
                videoRoomBinding.roomParticipantsRv.alpha = 1.0f
                rotateParticipantsArrow(270f)
            } else {
                //show and animate in portrait

                rotateParticipantsArrow(0.0f)
                videoRoomBinding.roomParticipantsRv.let {
                    ViewAnimations.fadeInAndExpand(
                        it,
                        videoRoom.requireContext(),
                        120
                    )
                }
            }

        }

    }

    /**
     * The drawable is loaded again on every call and set as the start drawable of the participant
     * count, rotated by angle. Showing uses 270 or 0, and hiding uses 90 or 180. The !! throws if
     * the resource cannot be loaded.
     */
    fun rotateParticipantsArrow(angle: Float) {
        val arrowDrawable = ResourcesCompat.getDrawable(
            videoRoom.resources,
            R.drawable.sdk_ic_down_arrow,
            null
        )
        videoRoomBinding.onlineParticipantsCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
            RotatingLayerDrawable(
                arrowDrawable,
                angle,
                arrayOf(arrowDrawable!!)
            ),
            null,
            null,
            null
        )
    }

    /**
     * currentPage is zero-based. For example, page 0 of 3 in PDF mode shows "1/3", hides the left
     * button, and shows the right button with arrow styling.
     */
    fun updatePageNavigation(currentPage: Int, totalPages: Int, canvasViewMode: CanvasViewMode) {
        canvasBinding.currentPageNumber.text = "${currentPage + 1}/${totalPages}"
        // A negative currentPage matches neither branch and leaves the left button as it was.
        if (currentPage == 0) ViewUtils.hide(canvasBinding.leftNavigatePage)
        else if (currentPage > 0) ViewUtils.show(canvasBinding.leftNavigatePage)

        if (canvasViewMode != CanvasViewMode.WHITEBOARD) {
            if (currentPage == totalPages - 1) ViewUtils.hide(canvasBinding.rightNavigatePage)
            else if (currentPage < totalPages - 1) ViewUtils.show(canvasBinding.rightNavigatePage)
        } else {
            // the whiteboard's last page index is fixed
            if (currentPage == 24) ViewUtils.hide(canvasBinding.rightNavigatePage)
            else if (currentPage < 24) ViewUtils.show(canvasBinding.rightNavigatePage)
        }

        // On the last whiteboard page the right button becomes an "add page" button; any other
        // page restores the arrow style.
        if (currentPage == totalPages - 1 && canvasViewMode == CanvasViewMode.WHITEBOARD) {
            // For example, on a whiteboard with totalPages 3 and currentPage 2, the right button
            // stays shown (2 < 24) and gets the add styling. If currentPage is above totalPages -
            // 1, neither styling branch runs and the previous styling stays.
            canvasBinding.rightNavigatePage.setImageResource(R.drawable.sdk_ic_add)
            canvasBinding.rightNavigatePage.setBackgroundResource(R.drawable.sdk_bg_circle_30dp)
            canvasBinding.rightNavigatePage.backgroundTintList = ColorStateList
                .valueOf(Color.parseColor(ShareUtils.colorHexForResource(R.color.white)))
            canvasBinding.rightNavigatePage.elevation = 20f
        } else if (currentPage < totalPages - 1) {
            canvasBinding.rightNavigatePage.setImageResource(R.drawable.sdk_ic_left_double_arrow)
            canvasBinding.rightNavigatePage.setBackgroundResource(R.drawable.sdk_sc_page_number)
            canvasBinding.rightNavigatePage.elevation = 0f
        }
    }

    private fun onLockStateChanged(isVisible: Boolean) {
        // A true value shows the unlocked icon and a false value shows the locked icon.
        canvasBinding.lockUnlockCanvas.setImageResource(if (isVisible) R.drawable.sdk_ic_unlock else R.drawable.sdk_ic_locked)
    }

    /**
     * Despite its name, this hides the list: at once with zero alpha in landscape, or by fade-out
     * in portrait. The arrow turns to 90 or 180.
     */
    fun showParticipants() {
        if (videoRoom.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //hide on landscape
            ViewUtils.hide(videoRoomBinding.roomParticipantsRv)
            videoRoomBinding.roomParticipantsRv.alpha = 0.0f
            rotateParticipantsArrow(90f)
        } else {
            //animate out in portrait

            rotateParticipantsArrow(180.0f)
            ViewAnimations.fadeOutAndHide(videoRoomBinding.roomParticipantsRv)
        }
    }

    /**
     * Only the count and chat views are shown; the participants list itself is untouched.
     */
    fun hideParticipantsPanel() {
        ViewUtils.show(videoRoomBinding.onlineParticipantsCount)
        ViewUtils.show(videoRoomBinding.vcChat)
    }

}
