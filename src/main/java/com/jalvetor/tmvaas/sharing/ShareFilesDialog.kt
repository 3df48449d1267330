package com.jalvetor.tmvaas.sharing

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvetor.tmvaas.R

/**
 * Second step of sharing a file: a photo or a PDF. The choice goes back to the share menu's
 * listener as the photo or PDF button id.
 */
class ShareFilesDialog(private val listener: ShareDialog.ShareDialogListener) : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialog = BottomSheetDialog(context, R.style.TMVaaSBaseBSDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.component_share_files_dialog, null, false)
        dialog.setContentView(view)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        listOf(R.id.btn_share_photo, R.id.btn_share_pdf).forEach { id ->
            view.findViewById<View>(id).setOnClickListener {
                dismiss()
                listener.onShareOptionClicked(id)
            }
        }
        view.findViewById<View>(R.id.hide_button).setOnClickListener { dismiss() }
        return dialog
    }
}
