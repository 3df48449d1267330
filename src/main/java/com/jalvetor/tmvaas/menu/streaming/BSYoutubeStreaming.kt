/*
 * Collects a stream key in a bottom sheet and starts an RTMP live stream from the video room. The
 * start button stays disabled until StreamKeyWatcher sees non-empty text. Pressing it marks the
 * room as streaming and sends status at once. It then disables the stream entry in a more-options
 * sheet, refreshes the video track and asks the signaling client to start RTMP. Finally it clears
 * the field and dismisses.
 */
package com.jalvetor.tmvaas.menu.streaming

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FormDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.OptionState
import com.jalvetor.tmvaas.data.VROption
import com.jalvetor.tmvaas.menu.moreOption.BSMoreOptions
import com.jalvetor.tmvaas.ui.VideoRoom
import app.room.ViewUtils
import app.streaming.DismissClick
import app.streaming.OptionsMenuClick
import app.streaming.YoutubeSupportClick
import app.streaming.YoutubeTermsClick

class BSYoutubeStreaming(val videoRoom: VideoRoom) : BottomSheetDialogFragment() {

  lateinit var viewBinding: FormDialogBinding
  val vrContext = videoRoom.requireContext()
  /**
   * Built at construction and returned from onCreateDialog, so dismissing it closes this sheet.
   */
  val bottomSheet = BottomSheetDialog(vrContext, R.style.TMVaaSBaseBSDialog)

  companion object {
    const val DEFAULT_STATE = 0
  }

  val roomContext = videoRoom.videoRoomContext

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    viewBinding = FormDialogBinding.inflate(
      LayoutInflater.from(vrContext),
      null,
      false
    )

    bottomSheet.setContentView(viewBinding.rootScrollView)

    bottomSheet.behavior.isDraggable = false
    bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    bottomSheet.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )

    // Starts disabled because the field is empty when first shown; the watcher attached next is
    // what enables it.
    viewBinding.startYoutubeLiveStreamButton.setEnabled(false)
    viewBinding.inputLayout.editText?.addTextChangedListener(StreamKeyWatcher())

    ViewUtils.setOnClickWithDelay(viewBinding.startYoutubeLiveStreamButton, listener = {
      val rtmpUrl = "rtmp://a.rtmp.youtube.com/live2/" + viewBinding.inputLayout.editText?.text
      roomContext.roomState.youtubeStreaming = true
      roomContext.sendStatusNow()
      val menu = BSMoreOptions.create(videoRoom)
      menu.updateOptionState(VROption.YOUTUBE_STREAM, OptionState.DISABLED)
      roomContext.updateVideoTrack()
      roomContext.signalingClient?.emitStartRtmp(rtmpUrl)
      viewBinding.inputLayout.editText?.setText("")
      bottomSheet.dismiss()
    })
    ViewUtils.setOnClickWithDelay(viewBinding.youtubeStreamingHelp, listener = YoutubeSupportClick(this))
    ViewUtils.setOnClickWithDelay(viewBinding.youtubeTermsCondition, listener = YoutubeTermsClick(this))
    ViewUtils.setOnClickWithDelay(viewBinding.hideButton, listener = DismissClick(this))
    ViewUtils.setOnClickWithDelay(viewBinding.backButton, listener = OptionsMenuClick(this))

    return bottomSheet
  }

  inner class StreamKeyWatcher : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      // unused
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      // unused
    }

    override fun afterTextChanged(p0: Editable?) {
      // Elvis binds tighter than the comparison, so this reads (length ?: 0) > 0. A key "abc"
      // gives 3 and enables the button; an empty field or a missing editText gives 0 and disables
      // it.
      viewBinding.startYoutubeLiveStreamButton.setEnabled(viewBinding.inputLayout.editText?.text?.length ?: 0 > 0)
    }
  }
}
