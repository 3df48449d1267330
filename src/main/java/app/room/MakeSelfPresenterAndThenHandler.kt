package app.room

import com.jalvetor.tmvaas.ui.CommonConfirmationDialog
import com.jalvetor.tmvaas.ui.VideoRoom

/**
 * Runs onConfirm only after the presenter change has been requested, so it can rely on the change
 * having been sent.
 */
class MakeSelfPresenterAndThenHandler(private val room: VideoRoom, private val onConfirm: () -> Unit): (CommonConfirmationDialog.Companion.ConfirmationAction) -> Unit {
    override operator fun invoke(action: CommonConfirmationDialog.Companion.ConfirmationAction) {
        if (action == CommonConfirmationDialog.Companion.ConfirmationAction.CONFIRM) {
            room.videoRoomContext.makePresenter(room.user)
            onConfirm()
        }
    }
}
