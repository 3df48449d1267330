/*
 * Shows a bottom sheet with one switch that moves the video room between SUPER_LOW and MEDIUM
 * quality, plus hide and back buttons. onCreateDialog fills the dialog that was built at
 * construction. It then sets the switch from the room's current quality and only after that
 * attaches the listeners. Each switch change writes the new quality through RoomSettingsUpdater
 * and logs a matching meeting event.
 */
package com.jalvetor.tmvaas.menu.settings

import app.analytics.EventLog
import app.analytics.MeetingEvent
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SwitchPanelBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.menu.moreOption.BSMoreOptions
import com.jalvetor.tmvaas.ui.VideoRoom
import app.audio.VideoQuality
import room.settings.RoomSettingsUpdater
import app.room.ViewUtils

class BSRoomSettings(val videoRoom: VideoRoom) : BottomSheetDialogFragment() {

  lateinit var viewBinding: SwitchPanelBinding
  /**
   * Evaluated once, when this object is constructed, so videoRoom must already be able to return a
   * context at that point.
   */
  val vrContext = videoRoom.requireContext()
  val bottomSheet = BottomSheetDialog(vrContext, R.style.TMVaaSBaseBSDialog)

  val logTag = "SDK_BSRoomSettings"
  val roomContext = videoRoom.videoRoomContext

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    viewBinding = SwitchPanelBinding.inflate(
      LayoutInflater.from(vrContext),
      null,
      false
    )

    bottomSheet.setContentView(viewBinding.root)

    bottomSheet.behavior.isDraggable = false
    bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    bottomSheet.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )

    // Runs before the listeners are attached, so setting the initial state triggers no quality
    // update or event log.
    syncQualitySwitch()
    setupClickListeners()
    return bottomSheet
  }

  fun syncQualitySwitch() {
    Log.d(logTag, "setLayout: ${roomContext.classState.quality}")
    // Any quality other than SUPER_LOW shows the switch off.
    viewBinding.toggle.isChecked = roomContext.classState.quality == VideoQuality.SUPER_LOW
  }

  fun setupClickListeners() {
    ViewUtils.setOnClickWithDelay(viewBinding.hideButton, listener = {
      bottomSheet.dismiss()
    })
    viewBinding.toggle.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        RoomSettingsUpdater.updateVideoRoomQuality(roomContext, VideoQuality.SUPER_LOW)
        videoRoom.liveClassEventManager.eventLog.addEventData(MeetingEvent.QUALITY_LOW, videoRoom.liveClassEventManager.eventData)
      } else {
        // Switching off always sets MEDIUM, not whatever quality the room had before, and logs it
        // as QUALITY_HIGH.
        RoomSettingsUpdater.updateVideoRoomQuality(roomContext, VideoQuality.MEDIUM)
        videoRoom.liveClassEventManager.eventLog.addEventData(MeetingEvent.QUALITY_HIGH, videoRoom.liveClassEventManager.eventData)
      }
    }

    // Closes this sheet and opens a newly created more-options sheet on the room's parent fragment
    // manager.
    ViewUtils.setOnClickWithDelay(viewBinding.backButton, listener = {
      bottomSheet.dismiss()
      BSMoreOptions.create(videoRoom).show(
        videoRoom.parentFragmentManager,
        "More Options"
      )
    })
  }
}
