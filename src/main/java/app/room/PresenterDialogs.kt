/*
 * Builds the confirmation and options dialogs used around presenting and sharing in a video room.
 * Before showing a dialog, each dialog method dismisses any dialog of the same kind already found
 * under the shared tag "EllaTixDialog". It then fills the text from string resources and attaches
 * a result listener that acts on the room's share controller or presenter state. getShareItemName
 * supplies the PDF, image or whiteboard label that these texts use.
 */
package app.room

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.ShareMode
import com.jalvetor.tmvaas.ui.CommonConfirmationDialog
import com.jalvetor.tmvaas.ui.CommonOptionsDialog
import com.jalvetor.tmvaas.ui.VideoRoom

object PresenterDialogs {

    /**
     * Shows nothing when the share controller has no sharingHelper. CONFIRM saves the whiteboard
     * and then exits edit mode, and any other action except CLOSE only exits. CLOSE leaves edit
     * mode untouched. onComplete receives every action, and allowDismiss becomes the dialog's
     * cancellable flag.
     */
    fun showStopPresenterDialog(context: Context, fragmentManager: FragmentManager, videoRoom: VideoRoom, allowDismiss: Boolean, onComplete: (CommonConfirmationDialog.Companion.ConfirmationAction) -> Unit = {}) {
        val editCanvas = videoRoom.shareController.sharingHelper
        editCanvas?.let { sharing ->
            val dialogTag = "EllaTixDialog"
            val existingDialog = CommonConfirmationDialog.find(fragmentManager, dialogTag)
            if (existingDialog != null) {
                existingDialog.dismiss()
            }

            val shareName = getShareItemName(videoRoom.shareController.shareMode, context)

            val heading = context.getString(R.string.exit_whiteboard)
            val iconResource = R.drawable.sdk_ic_stop_presenter
            val message = context.getString(R.string.save_content_before_close_question, shareName)
            val btn2 = context.getString(R.string.close_anyway)
            val btn1 = context.getString(R.string.save_and_exit)

            val listener = { action: CommonConfirmationDialog.Companion.ConfirmationAction ->
                if (action == CommonConfirmationDialog.Companion.ConfirmationAction.CONFIRM) {
                    sharing.saveWhiteboard(false)
                }
                if (action != CommonConfirmationDialog.Companion.ConfirmationAction.CLOSE) {
                    sharing.exitEditMode(false, 0)
                }

                onComplete(action)
            }
            CommonConfirmationDialog.newInstance(heading, iconResource, message, btn1, btn2, infoText = null, cancellable = allowDismiss, resultListener = listener).show(fragmentManager, dialogTag)
        }
    }

    fun showOpenShareDialog(context: Context, fragmentManager: FragmentManager, videoRoom: VideoRoom, selectedShareMode: ShareMode, shareType: Int, onStartNew: () -> Unit) {
        val p = videoRoom.shareController

        // Starts fresh without asking when the mode differs from the previous one, or when a
        // non-whiteboard mode has no stored URI. For example, choosing WHITEBOARD again after
        // WHITEBOARD always reaches the dialog, even with no URI.
        if (selectedShareMode != p.previousShareMode || (selectedShareMode != ShareMode.WHITEBOARD && p.sharedUri == null)) {
            onStartNew()
            return
        }

        val dialogTag = "EllaTixDialog"
        val existingDialog = CommonOptionsDialog.find(fragmentManager, dialogTag)

        if (existingDialog != null) {
            existingDialog.dismiss()
        }

        val shareName = getShareItemName(selectedShareMode, context)
        val heading = context.getString(R.string.open_x, shareName)
        val iconResource = R.drawable.sdk_ic_presenter
        val message = context.getString(R.string.select_the_x_you_want_to_open, shareName)
        val cancelLabel = context.getString(R.string.cancel)
        val confirmLabel = context.getString(R.string.continue_text)

        // The two option labels describe a new item and the previous one. The listener below maps
        // START_NEW to onStartNew and RESTORE to sharing the stored URI again, and ignores every
        // other action.
        val btn1 = context.getString(R.string.open_a_new_x, shareName)
        val btn2 = context.getString(R.string.resume_previous_x, shareName)

        val listener: (CommonOptionsDialog.Companion.OptionsAction) -> Unit = { action ->
            when (action) {
                CommonOptionsDialog.Companion.OptionsAction.START_NEW -> {
                    onStartNew()
                }

                CommonOptionsDialog.Companion.OptionsAction.RESTORE -> {
                    val p = videoRoom.shareController
                    // Resumes by starting a share of the stored sharedUri with the shareType the
                    // caller passed in.
                    p.startShare(p.sharedUri, shareType, false)
                }

                else -> {}
            }
        }
        CommonOptionsDialog.newInstance(heading, btn1, btn2, iconResource, message, cancelLabel, confirmLabel, listener).show(fragmentManager, dialogTag)

    }

    /**
     * Asks a host whether to take the presenter role from the current presenter. On confirm the
     * host becomes presenter and onConfirm runs; cancelling changes nothing.
     */
    fun takePresenterAccess(context: Context, fragmentManager: FragmentManager, videoRoom: VideoRoom, onConfirm: () -> Unit) {
        val dialogTag = "EllaTixDialog"
        CommonConfirmationDialog.find(fragmentManager, dialogTag)?.dismiss()
        // When no presenter is set, the message is built with an empty name.
        val presenterName = videoRoom.videoRoomContext.currentPresenter?.name.orEmpty()
        CommonConfirmationDialog.newInstance(
            context.getString(R.string.take_presenter_access),
            R.drawable.sdk_ic_presenter,
            context.getString(R.string.take_presenter_access_message, presenterName),
            context.getString(R.string.take_over),
            context.getString(R.string.cancel),
            infoText = null,
            cancellable = true,
            resultListener = MakeSelfPresenterAndThenHandler(videoRoom, onConfirm)
        ).show(fragmentManager, dialogTag)
    }

    /**
     * Asks a host whether to end the presenter access of the current presenter; on confirm the
     * host takes the presenter role back.
     */
    fun stopPresenterAccess(context: Context, fragmentManager: FragmentManager, videoRoom: VideoRoom) {
        val dialogTag = "EllaTixDialog"
        CommonConfirmationDialog.find(fragmentManager, dialogTag)?.dismiss()
        val presenterName = videoRoom.videoRoomContext.currentPresenter?.name.orEmpty()
        CommonConfirmationDialog.newInstance(
            context.getString(R.string.stop_presenter_access),
            R.drawable.sdk_ic_stop_presenter,
            context.getString(R.string.stop_presenter_access_message, presenterName),
            context.getString(R.string.stop_access),
            context.getString(R.string.cancel),
            infoText = null,
            cancellable = true,
            resultListener = MakeSelfPresenterHandler(videoRoom)
        ).show(fragmentManager, dialogTag)
    }

    /**
     * PDF and IMAGE get their own labels, and every other mode, including WHITEBOARD, falls back
     * to the whiteboard label.
     */
    fun getShareItemName(selectedShareMode: ShareMode, context: Context): String {
        val nameOfSharedItemRes = when (selectedShareMode) {
            ShareMode.PDF -> {
                R.string.pdf
            }

            ShareMode.IMAGE -> {
                R.string.image
            }

            else -> R.string.whiteboard
        }

        return context.getString(nameOfSharedItemRes)
    }
}
