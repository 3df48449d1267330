/*
 * Shows four share choices in an expanded bottom sheet and forwards the tapped button's id to a
 * listener, which makes every decision.
 */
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
 * The share menu: screen, whiteboard, a file (photo or PDF) and presenter access. A tap closes
 * the menu and passes the button id to the [ShareDialogListener], which applies the role rules.
 */
class ShareDialog(private val listener: ShareDialogListener) : BottomSheetDialogFragment() {

    /**
     * Implementers compare the id with the four button ids to decide what to share.
     */
    interface ShareDialogListener {
        fun onShareOptionClicked(id: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialog = BottomSheetDialog(context, R.style.TMVaaSBaseBSDialog)
        // Inflated without a parent; the dialog becomes its container.
        val view = LayoutInflater.from(context).inflate(R.layout.component_share_dialog, null, false)
        dialog.setContentView(view)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // One loop wires all four buttons the same way: close the sheet, then pass the captured
        // id.
        listOf(R.id.btn_share_screen, R.id.btn_share_whiteboard, R.id.btn_share_file, R.id.btn_share_access).forEach { id ->
            view.findViewById<View>(id).setOnClickListener {
                dismiss()
                listener.onShareOptionClicked(id)
            }
        }
        // Hiding closes the sheet without calling the listener.
        view.findViewById<View>(R.id.hide_button).setOnClickListener { dismiss() }
        return dialog
    }
}
