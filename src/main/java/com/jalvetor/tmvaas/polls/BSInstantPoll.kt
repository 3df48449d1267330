/*
 * Shows a bottom sheet for creating an instant poll in a video room and mirrors whether that sheet
 * is open into the room's shared class state. onCreateDialog inflates and binds the layout, fixes
 * the sheet in the expanded state, raises the poll-creation flag and wires the hide, back and
 * launch buttons to listener objects that each receive this fragment. Cancelling the sheet lowers
 * the flag again, and every change of the flag goes through setPollCreation, which also pushes a
 * subscription update.
 */
package com.jalvetor.tmvaas.polls

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ChipSettingsBinding
import poll.ui.PollDismissClickListener
import poll.ui.PollMoreOptionsClickListener
import poll.ui.PollSubmitClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext
import app.room.setFastClickListener

@Suppress("unused")
class BSInstantPoll(val videoRoom: VideoRoom) : BottomSheetDialogFragment() {

    /**
     * The context, dialog and room context are resolved once from videoRoom when the fragment is
     * constructed.
     */
    private val context : Context = videoRoom.requireContext()
    /**
     * One dialog instance is built here and returned by every onCreateDialog call.
     */
    private val dialog : BottomSheetDialog = BottomSheetDialog(context, R.style.TMVaaSBaseBSDialog)
    private val videoRoomContext : LiveClassContext = videoRoom.videoRoomContext
    /**
     * Assigned only in onCreateDialog, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding : ChipSettingsBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null root, so the sizing comes from the window layout set below.
        val view = LayoutInflater.from(context).inflate(R.layout.component_create_instant_poll, null, false)
        // Each lookup throws if its ID is absent, so a layout lacking any of these views fails
        // here instead of at first use.
        viewBinding = ChipSettingsBinding(
            view as ConstraintLayout,
            view.findRequiredView(R.id.backButton),
            view.findRequiredView(R.id.constraintLayout20),
            view.findRequiredView(R.id.correct_answer_not_selected_error),
            view.findRequiredView(R.id.duration_30),
            view.findRequiredView(R.id.duration_60),
            view.findRequiredView(R.id.duration_90),
            view.findRequiredView(R.id.duration_not_selected_error),
            view.findRequiredView(R.id.hide_button),
            view.findRequiredView(R.id.launch_poll_button),
            view.findRequiredView(R.id.linearLayout28),
            view.findRequiredView(R.id.live_polls_text),
            view.findRequiredView(R.id.option_a),
            view.findRequiredView(R.id.option_b),
            view.findRequiredView(R.id.option_c),
            view.findRequiredView(R.id.option_d),
            view.findRequiredView(R.id.options_chipgroup),
            view.findRequiredView(R.id.poll_duration_chipgraoup),
            view.findRequiredView(R.id.textView103),
            view.findRequiredView(R.id.textView106),
            view.findRequiredView(R.id.textView148),
            view.findRequiredView(R.id.textView151),
            view.findRequiredView(R.id.textView84)
        )
        dialog.setContentView(viewBinding.root)
        // With dragging off and the state forced to expanded, the sheet cannot be swiped down or
        // collapsed.
        dialog.behavior.isDraggable = false
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The window may still be null at this point; in that case the safe call skips the sizing.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The flag is raised as soon as the dialog is built, before it is shown.
        setPollCreation(true)

        // All three listeners receive this fragment, so they can reach the dialog and the room
        // through it.
        viewBinding.hideButton.setFastClickListener(listener = PollDismissClickListener(this))
        viewBinding.backButton.setFastClickListener(listener = PollMoreOptionsClickListener(this))
        viewBinding.launchPollButton.setFastClickListener(listener = PollSubmitClickListener(this))

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // The flag is cleared before the base cancel handling runs; a plain dismiss does not pass
        // through this method, so it leaves the flag as it is.
        setPollCreation(false)
        super.onCancel(dialog)
    }

    fun setPollCreation(pollCreation : Boolean) {
        // The flag is written first so that the subscription update that follows carries the new
        // value.
        videoRoomContext.classState.pollCreation = pollCreation
        videoRoomContext.runSubscriptionUpdate()
    }

    // Throws when the inflated layout lacks a required child view.
    private fun <T : View> View.findRequiredView(id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
