package app.room

import com.jalvetor.tmvaas.ui.CommonConfirmationDialog
import com.jalvetor.tmvaas.ui.VideoRoom

class MakeSelfPresenterHandler(private val room: VideoRoom) : (CommonConfirmationDialog.Companion.ConfirmationAction) -> Unit {
    override operator fun invoke(action: CommonConfirmationDialog.Companion.ConfirmationAction) {
        // Only an explicit confirm takes the presenter role back; any other dialog result is ignored.
        if (action == CommonConfirmationDialog.Companion.ConfirmationAction.CONFIRM) {
            room.videoRoomContext.makePresenter(room.user)
        }
    }
}
