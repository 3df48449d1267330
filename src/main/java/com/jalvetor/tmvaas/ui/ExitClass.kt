package com.jalvetor.tmvaas.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.builder.TMVaaSBuilder

/**
 * Asked of a host leaving the room: end the class for everyone (the server closes every
 * participant's socket), only leave, or stay.
 */
class ExitClass(private val videoRoom: VideoRoom) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(videoRoom.requireContext())
            .setTitle(R.string.exit_class_title)
            .setMessage(R.string.exit_class_message)
            .setPositiveButton(R.string.end_class_for_all) { _, _ ->
                videoRoom.socketConnection?.sendCloseAll()
                leave()
            }
            .setNegativeButton(R.string.leave_class) { _, _ -> leave() }
            .setNeutralButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()

    private fun leave() {
        if (TMVaaSBuilder.isServiceBound) {
            TMVaaSBuilder.boundServiceInstance.endSession()
        }
        videoRoom.requireActivity().finish()
    }
}
