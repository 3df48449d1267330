/*
 * Shows a bottom sheet whose three switches turn students' chat, audio and video permissions on or
 * off. onCreateDialog inflates the layout and sets each switch from RoomSettingsHolder through
 * refreshSwitches, and only then attaches the listeners in bindListeners. Each user toggle sends a
 * block or unblock action through the shared VRControlsHandler and logs a matching MeetingEvent.
 * The back button closes this sheet and opens the more-options sheet.
 */
package com.jalvetor.tmvaas.menu.studentControl

import app.analytics.MeetingEvent
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import app.ui.binding.SettingsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.menu.moreOption.BSMoreOptions
import com.jalvetor.tmvaas.ui.VideoRoom
import app.room.setDebouncedClickListener
import handler.VRControlsHandler
import roomsettings.RoomSettingsHolder

/**
 * The dialog and context are taken from videoRoom when the object is built, so videoRoom must
 * already be attached; requireContext throws otherwise.
 */
class BSStudentControl(private val videoRoom: VideoRoom) : BottomSheetDialogFragment() {
    private val context: Context = videoRoom.requireContext()
    /**
     * Built once per instance and returned by onCreateDialog, so every dismiss() below closes this
     * same sheet.
     */
    private val dialog = BottomSheetDialog(context, R.style.TMVaaSBaseBSDialog)
    lateinit var viewBinding: SettingsBinding
    private val videoRoomContext = videoRoom.videoRoomContext
    /**
     * Read by refreshSwitches: a switch is checked exactly when the matching permission is not
     * blocked.
     */
    private val permissions = RoomSettingsHolder.getInstance(videoRoom)

    private fun bindListeners() {
        // Creates the shared handler on first use; the second null check inside the lock skips
        // creation if another caller set it while this one waited.
        if (VRControlsHandler.instance == null) {
            synchronized(VRControlsHandler::class.java) {
                if (VRControlsHandler.instance == null) {
                    VRControlsHandler.instance = VRControlsHandler(videoRoom, videoRoomContext)
                }
            }
        }
        // All three switches route their actions through this one handler.
        val vrControlsHandler = VRControlsHandler.instance as VRControlsHandler

        viewBinding.apply {
            hideButton.setDebouncedClickListener {
                dialog.dismiss()
            }
            // Only user taps count; changes made by refreshSwitches() are ignored.
            micSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                // This switch drives the chat permission: checked sends "unblock_chat" and logs
                // ALLOW_STUDENT_TO_CHAT_ENABLE, unchecked sends "block_chat".
                if (buttonView.isPressed && isChecked) {
                    vrControlsHandler.handleBlockAction("unblock_chat")
                    videoRoom.liveClassEventManager.eventLogger.addEventData(MeetingEvent.ALLOW_STUDENT_TO_CHAT_ENABLE)
                } else {
                    vrControlsHandler.handleBlockAction("block_chat")
                    videoRoom.liveClassEventManager.eventLogger.addEventData(MeetingEvent.ALLOW_STUDENT_TO_CHAT_DISABLE)
                }
            }
            // The sound switch maps to audio: for example, turning it off sends "block_audio" and
            // logs ALLOW_STUDENT_TO_SPEAK_DISABLE.
            soundSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                if (isChecked) {
                    vrControlsHandler.handleBlockAction("unblock_audio")
                    videoRoom.liveClassEventManager.eventLogger.addEventData(MeetingEvent.ALLOW_STUDENT_TO_SPEAK_ENABLE)
                } else {
                    vrControlsHandler.handleBlockAction("block_audio")
                    videoRoom.liveClassEventManager.eventLogger.addEventData(MeetingEvent.ALLOW_STUDENT_TO_SPEAK_DISABLE)
                }
            }
            // Dismisses first so the two sheets are not open together, then shows the more-options
            // sheet under the "More Options" tag.
            backButton.setDebouncedClickListener {
                dialog.dismiss()
                BSMoreOptions.create(videoRoom).show(videoRoom.parentFragmentManager, "More Options")
            }
            // The video switch maps to "unblock_video" / "block_video" in the same way.
            videoSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                if (isChecked) {
                    vrControlsHandler.handleBlockAction("unblock_video")
                    videoRoom.liveClassEventManager.eventLogger.addEventData(MeetingEvent.ALLOW_STUDENT_VIDEO_ENABLE)
                } else {
                    vrControlsHandler.handleBlockAction("block_video")
                    videoRoom.liveClassEventManager.eventLogger.addEventData(MeetingEvent.ALLOW_STUDENT_VIDEO_DISABLE)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, so the root's layout params are not applied; the window size is
        // set explicitly below.
        val view = LayoutInflater.from(context).inflate(R.layout.component_student_control, null, false)
        viewBinding = SettingsBinding.bind(view)

        dialog.apply {
            setContentView(viewBinding.root)
            // Opens fully expanded and cannot be dragged, so the sheet is closed only through
            // dismiss or cancel.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The window can be null here; when present, the sheet spans the full width and wraps
            // its height.
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            // Switches are set before the listeners exist, so this first update sends no block
            // actions and logs no events.
            refreshSwitches()
            bindListeners()
        }

        return dialog
    }

    /**
     * Needs viewBinding, which is assigned in onCreateDialog; calling earlier throws
     * UninitializedPropertyAccessException. Example: isAudioBlocked() true leaves soundSwitch
     * unchecked.
     */
    fun refreshSwitches() {
        viewBinding.apply {
            soundSwitch.isChecked = !permissions.isAudioBlocked()
            micSwitch.isChecked = !permissions.isChatBlocked()
            videoSwitch.isChecked = !permissions.isVideoBlocked()
        }
    }

    companion object {}
}
