/*
 * Handles a confirmation result. CONFIRM first saves the whiteboard, and then, for every action,
 * the share menu item is set to START when room controls exist.
 */
package app.room

import app.menu.BottomBarItem
import app.menu.StreamAction
import app.sharing.viewer.EditCanvasController
import com.jalvetor.tmvaas.ui.CommonConfirmationDialog
import com.jalvetor.tmvaas.ui.VideoRoom

class ShareStartListener(private val sharingState: EditCanvasController, private val videoRoom: VideoRoom) : (CommonConfirmationDialog.Companion.ConfirmationAction) -> Unit {
    override fun invoke(action: CommonConfirmationDialog.Companion.ConfirmationAction) {
        if (CommonConfirmationDialog.Companion.ConfirmationAction.CONFIRM == action) {
            sharingState.saveWhiteboard(false)
        }
        videoRoom.roomControls?.setMenuState(BottomBarItem.SHARE.name, StreamAction.START)
    }
}
