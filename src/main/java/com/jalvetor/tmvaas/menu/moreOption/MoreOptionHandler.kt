/*
 * Turns a tap on a more-options entry into its action, taking the room, the entry and the sheet
 * the tap came from.
 */
package com.jalvetor.tmvaas.menu.moreOption

import com.jalvetor.tmvaas.data.OptionState
import com.jalvetor.tmvaas.data.VROption
import com.jalvetor.tmvaas.menu.settings.BSRoomSettings
import com.jalvetor.tmvaas.menu.streaming.BSYoutubeStreaming
import com.jalvetor.tmvaas.menu.studentControl.BSStudentControl
import com.jalvetor.tmvaas.polls.BSInstantPoll
import com.jalvetor.tmvaas.ui.VideoRoom

/**
 * What a tap on a more-options entry does. The sheet closes first; the entry then opens its own
 * sheet or, for recording, starts or stops the class recording.
 */
object MoreOptionHandler {
    fun handleClick(videoRoom: VideoRoom, item: VROption, bsMenuOptions: BSMoreOptions) {
        bsMenuOptions.dismiss()
        val manager = videoRoom.parentFragmentManager
        when (item) {
            VROption.CLASS_RECORDING ->
                videoRoom.videoRoomContext.setRecording(item.state == OptionState.ENABLED)
            VROption.YOUTUBE_STREAM ->
                // While a stream runs the entry only shows its state.
                if (item.state == OptionState.ENABLED) {
                    BSYoutubeStreaming(videoRoom).show(manager, "BSYoutubeStreaming")
                }
            // These three open a new sheet on every tap, whatever their state, each under its own
            // tag in the room's parent fragment manager.
            VROption.INSTANT_POLL -> BSInstantPoll(videoRoom).show(manager, "BSInstantPoll")
            VROption.STUDENT_CONTROL -> BSStudentControl(videoRoom).show(manager, "BSStudentControl")
            VROption.ROOM_SETTINGS -> BSRoomSettings(videoRoom).show(manager, "BSRoomSettings")
        }
    }
}
