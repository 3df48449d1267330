/*
 * Hides the keyboard on the video room's root view, then toggles participants unless sharingHelper
 * or its sharingController is null.
 */
package app.sharing.viewer

import android.view.View
import app.room.ViewUtils

class VideoRoomCloseClick(private val shareController: ShareController) : (View) -> Unit {
    override fun invoke(it: View) {
        ViewUtils.hideKeyboard(shareController.videoRoom.requireContext(), shareController.videoRoom.binding.root)
        shareController.sharingHelper?.sharingController?.toggleParticipants()
    }
}
