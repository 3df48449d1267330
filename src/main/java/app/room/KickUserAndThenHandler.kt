package app.room

import com.jalvetor.tmvaas.ui.CommonConfirmationDialog
import com.jalvetor.tmvaas.ui.VideoRoom

/**
 * Runs onConfirm only after the kick has been requested, so it can rely on the kick having been
 * sent.
 */
class KickUserAndThenHandler(private val room: VideoRoom, private val onConfirm: () -> Unit): (CommonConfirmationDialog.Companion.ConfirmationAction) -> Unit {
    override operator fun invoke(action: CommonConfirmationDialog.Companion.ConfirmationAction) {
        if (action == CommonConfirmationDialog.Companion.ConfirmationAction.CONFIRM) {
            room.videoRoomContext.kickUser(room.user)
            onConfirm()
        }
    }
}
