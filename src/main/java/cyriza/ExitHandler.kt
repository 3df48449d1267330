/*
 * Decides what a back press does in a video room, trying one action at a time in a fixed order: an
 * open chat panel is closed first and the method returns; otherwise the screen flag, share mode
 * and host role choose between backgrounding, a stop-presenter dialog, leaving edit mode, an exit
 * dialog or ending the session.
 */
package cyriza

import app.room.hide
import app.room.hideSoftKeyboard
import app.room.isHostRole
import app.room.show
import app.room.showStopPresenterDialog
import app.sharing.ShareUtils
import app.ui.PanelState
import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.data.ShareMode
import com.jalvetor.tmvaas.ui.ExitClass
import com.jalvetor.tmvaas.ui.VideoRoom

class ExitHandler(val videoRoom: VideoRoom) {
    val userType = videoRoom.roomConfiguration.userType
    val videoRoomContext = videoRoom.videoRoomContext

    fun onBackPressed() {
        val binding = videoRoom.binding
        val shareMode = videoRoom.shareController.shareMode
        val state = videoRoom.chatPanelState
        if (state != PanelState.HIDDEN) {
            hide(binding.chatLayout.root)
            hideSoftKeyboard(videoRoom.requireContext(), binding.root)
            // When the share mode isn't shareable, the participant list comes back at full
            // opacity; otherwise the top and bottom bars return only while a sharing helper
            // exists.
            if (!ShareUtils.isShareable(shareMode)) {
                show(binding.roomParticipantsRv)
                binding.roomParticipantsRv.alpha = 1f
            } else {
                if (videoRoom.shareController.sharingHelper != null) videoRoom.showTopBottomBars()
            }
            // Marking the panel hidden lets the next back press reach the exit logic below.
            videoRoom.chatPanelState = PanelState.HIDDEN
            return
        }
        if (videoRoomContext.classState.screen) {
            if (shareMode == ShareMode.SCREEN) {
                videoRoom.requireActivity().moveTaskToBack(true)
            } else if (userType.isHostRole()) {
                showStopPresenterDialog(
                    videoRoomContext.videoRoom.requireContext(),
                    videoRoomContext.videoRoom.parentFragmentManager,
                    videoRoomContext.videoRoom,
                    true
                )
            } else {
                videoRoom.shareController.sharingHelper?.exitEditMode(false, 0L)
            }
        } else {
            if (userType.isHostRole()) {
                ExitClass(videoRoom).show(videoRoom.parentFragmentManager, "Exit Class")
            } else {
                // Non-hosts leave without a dialog: the session ends before the activity finishes.
                TMVaaSBuilder.boundServiceInstance.endSession()
                videoRoom.requireActivity().finish()
            }
        }
    }
}
