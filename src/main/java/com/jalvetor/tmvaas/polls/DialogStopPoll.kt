/*
 * Asks for confirmation before stopping the running poll in a video room. onCreateDialog inflates
 * and binds a layout inside a Material alert dialog and routes its two buttons to companion
 * functions. Stopping logs a STOP_POLL meeting event, sends a stop message over the room's
 * signaling client, notifies the poll handler and then dismisses, while cancelling only dismisses.
 */
package com.jalvetor.tmvaas.polls

import app.analytics.MeetingEvent
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.ButtonsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.ui.VideoRoom
import polls.PollHandler

class DialogStopPoll(val videoRoom: VideoRoom) : DialogFragment() {

    private val context = videoRoom.requireContext()
    private val videoRoomContext = videoRoom.videoRoomContext

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(context)
        // Inflated with the fragment's own layoutInflater, while the builder uses the context
        // taken from videoRoom.
        val view = layoutInflater.inflate(R.layout.dialog_stop_poll, null, false)
        val viewBinding = ButtonsBinding(
            view as ConstraintLayout,
            view.findRequiredView(R.id.cancel_popup_button),
            view.findRequiredView(R.id.imageView74),
            view.findRequiredView(R.id.stop_poll_button),
            view.findRequiredView(R.id.textView154),
            view.findRequiredView(R.id.textView45)
        )
        builder.setView(viewBinding.root)
        // Created before the listeners are set, so both handlers can dismiss this same instance.
        val dialog = builder.create()

        viewBinding.cancelPopupButton.setOnClickListener{
            onCancelClicked(dialog = dialog, it =  it)
        }
        viewBinding.stopPollButton.setOnClickListener {
            onStopPollClicked(
                fragment = this,
                dialog = dialog,
                it = it,
            )
        }

        return dialog
    }

    // Throws when the inflated layout lacks a required child view.
    private fun <T : View> View.findRequiredView(id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private companion object {

        fun onStopPollClicked(fragment: DialogStopPoll, dialog: AlertDialog, it: View) {
            // Logged before any message is sent, so the event is recorded even when no signaling
            // client exists.
            fragment.videoRoom.liveClassEventManager.eventLog.addEventData(MeetingEvent.STOP_POLL)

            fragment.apply {
                val pollHandler = PollHandler.getInstance(videoRoom, videoRoomContext)
                // The message body is {"type":"stop_poll"}.
                val message = JsonObject()
                message.add("type", JsonPrimitive("stop_poll"))
                // With a null signaling client the send is skipped silently, yet onPollStopped
                // still runs locally.
                videoRoomContext.signalingClient?.sendMessage(message, null)
                pollHandler.onPollStopped()
            }
            // Dismissed only after the log, the send and the handler call have all completed.
            dialog.dismiss()
        }

        fun onCancelClicked(dialog: AlertDialog, it: View) {
            dialog.dismiss()
        }
    }
}
