/*
 * Shows a DialogFragment that lets the user pick one of two radio options and reports the pick, or
 * a cancel, through a callback. newInstance stores the texts and the icon in the arguments bundle,
 * onCreateView inflates the binding, and onViewCreated reads the bundle into the views and wires
 * both buttons. The confirm handler turns the checked radio button into an OptionsAction, calls
 * resultListener and then dismisses. There is no close icon, no info text and no onCreate, so
 * isCancelable keeps the DialogFragment default.
 */
package com.jalvetor.tmvaas.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jalvetor.tmvaas.R
import databinding.ComponentCommonOptionsDialogBinding
import app.room.hide
import app.room.invisible
import app.room.onClick
import app.room.show

class CommonOptionsDialog : DialogFragment() {
    /**
     * Held only in this field and not in the arguments, so a dialog rebuilt from saved state has a
     * null listener until a caller sets it again, for example after find.
     */
    var resultListener: ((Companion.OptionsAction) -> Unit)? = null
    /**
     * Assigned in onCreateView and first read in onViewCreated.
     */
    lateinit var binding: ComponentCommonOptionsDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ComponentCommonOptionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AppCompatDialog(context, theme).apply {
            // The transparent window background lets the layout draw its own background.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btCancel.onClick { _ ->
                resultListener?.invoke(OptionsAction.CANCEL)
                dismiss()
            }
            btConfirm.onClick { _ ->
                resultListener?.invoke(
                    if (binding.restoreOptions.checkedRadioButtonId == R.id.optionRestoreOld) {
                        OptionsAction.RESTORE
                    } else {
                        OptionsAction.START_NEW
                    },
                )
                dismiss()
            }
            // Optional keys that were left out read as 0 or null here, and that selects the
            // fallbacks below.
            arguments?.apply {
                icMain.setImageResource(
                    if (getInt(KEY_ICON) != 0) getInt(KEY_ICON) else R.drawable.sdk_ic_help,
                )
                titleTv.text = getString(KEY_TITLE)
                // newInstance sets these keys; a missing key leaves the radio label empty.
                optionStartNew.text = getString(KEY_FIRST_OPTION_TEXT)
                optionRestoreOld.text = getString(KEY_SECOND_OPTION_TEXT)
                if (getBoolean(KEY_SHOW_CONFIRM_BUTTON)) {
                    btConfirm.show()
                    btConfirm.text = getString(KEY_CONFIRM_BUTTON_TEXT) ?: getString(R.string.tmvaas_yes)
                } else {
                    btConfirm.hide()
                }
                // The default cancel text is tmvaas_no here, not the cancel string that the
                // confirmation dialog uses.
                btCancel.text = getString(KEY_CANCEL_BUTTON_TEXT) ?: getString(R.string.tmvaas_no)
                getString(KEY_MESSAGE)?.let {
                    descTv.text = it
                    descTv.show()
                } ?: descTv.invisible()
            }
        }
    }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_FIRST_OPTION_TEXT = "KEY_FIRST_OPTION_TEXT"
        private const val KEY_SECOND_OPTION_TEXT = "KEY_SECOND_OPTION_TEXT"
        private const val KEY_ICON = "KEY_ICON"
        private const val KEY_CONFIRM_BUTTON_TEXT = "KEY_CONFIRM_BUTTON_TEXT"
        private const val KEY_CANCEL_BUTTON_TEXT = "KEY_CANCEL_BUTTON_TEXT"
        private const val KEY_SHOW_CONFIRM_BUTTON = "KEY_SHOW_CONFIRM_BUTTON"
        private const val KEY_MESSAGE = "KEY_MESSAGE"

        /**
         * The confirm button is always shown; the radio choice picks START_NEW (first option) or
         * RESTORE (second option).
         */
        fun newInstance(
            title: String,
            firstOptionText: String,
            secondOptionText: String,
            @DrawableRes icon: Int? = null,
            message: String? = null,
            cancelButtonText: String? = null,
            confirmButtonText: String? = null,
            resultListener: ((OptionsAction) -> Unit)? = null,
        ) = CommonOptionsDialog().apply {
            this.resultListener = resultListener
            // Null optional arguments are left out of the bundle, so the reads in onViewCreated
            // fall back to their defaults.
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_FIRST_OPTION_TEXT, firstOptionText)
                putString(KEY_SECOND_OPTION_TEXT, secondOptionText)
                icon?.let { putInt(KEY_ICON, it) }
                message?.let { putString(KEY_MESSAGE, it) }
                cancelButtonText?.let { putString(KEY_CANCEL_BUTTON_TEXT, it) }
                confirmButtonText?.let { putString(KEY_CONFIRM_BUTTON_TEXT, it) }
                putBoolean(KEY_SHOW_CONFIRM_BUTTON, true)
            }
        }

        /**
         * Returns null when no fragment has this tag or when the tagged fragment is not a
         * CommonOptionsDialog.
         */
        fun find(
            fragmentManager: FragmentManager,
            tag: String,
        ): CommonOptionsDialog? =
            fragmentManager.findFragmentByTag(tag)?.takeIf {
                it is CommonOptionsDialog
            } as? CommonOptionsDialog

        /**
         * RESTORE and START_NEW both come from the confirm button and CANCEL from the cancel
         * button; back press or an outside tap reports nothing.
         */
        enum class OptionsAction {
            RESTORE,
            START_NEW,
            CANCEL,
        }
    }
}
