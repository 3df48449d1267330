/*
 * Dismiss handler that hides the soft keyboard for the video room's root view, then toggles
 * participants; the toggle is skipped when sharingHelper or sharingController is null.
 */
package app.sharing.viewer

import android.view.View
import app.room.ViewUtils

class VideoRoomDismissClick(private val shareController: ShareController) : (View) -> Unit {
    override fun invoke(it: View) {
        ViewUtils.hideKeyboard(shareController.videoRoom.requireContext(), shareController.videoRoom.binding.root)
        shareController.sharingHelper?.sharingController?.toggleParticipants()
    }
}
