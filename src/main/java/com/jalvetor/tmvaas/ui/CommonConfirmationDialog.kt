/*
 * Shows a configurable yes/no confirmation as a DialogFragment and reports the user's choice
 * through a callback. newInstance packs the texts, the icon and the flags into the arguments
 * bundle. onCreate reads the cancellable flag, onCreateView inflates the binding, and
 * onViewCreated reads the same bundle to fill, show or hide views and to wire the clicks. Each
 * click handler calls resultListener with its ConfirmationAction and then dismisses, and find
 * looks up an instance already added under a tag.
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
import databinding.ComponentCommonConfirmationDialogBinding
import app.room.hide
import app.room.invisible
import app.room.onClick
import app.room.show

/**
 * Custom dialog used to display confirmation messages to user.
 */
class CommonConfirmationDialog : DialogFragment() {
    /**
     * Set by newInstance or by a caller but not stored in the arguments, so an instance the
     * FragmentManager rebuilds from saved state starts with null here and its clicks report
     * nothing until a caller sets it again, for example after find.
     */
    var resultListener: ((Companion.ConfirmationAction) -> Unit)? = null
    /**
     * Assigned in onCreateView and first read in onViewCreated; reading it before onCreateView
     * throws.
     */
    lateinit var binding: ComponentCommonConfirmationDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ComponentCommonConfirmationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no flag the dialog is not cancellable; the same flag decides below
        // whether the close icon shows.
        isCancelable = arguments?.getBoolean(KEY_CANCELLABLE) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AppCompatDialog(context, theme).apply {
            // The transparent window background lets the inflated layout draw its own background
            // in place of the default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btCancel.onClick { _ ->
                resultListener?.invoke(ConfirmationAction.CANCEL)
                dismiss()
            }
            btConfirm.onClick { _ ->
                resultListener?.invoke(ConfirmationAction.CONFIRM)
                dismiss()
            }
            arguments?.apply {
                // getInt returns 0 for a missing key, so both icon = null and icon = 0 show
                // sdk_ic_help.
                icMain.setImageResource(
                    if (getInt(KEY_ICON) != 0) getInt(KEY_ICON) else R.drawable.sdk_ic_help,
                )
                titleTv.text = getString(KEY_TITLE)
                // Only the cancellable case offers CLOSE; back press or an outside tap reports
                // nothing, because only the three click handlers call the listener.
                if (getBoolean(KEY_CANCELLABLE)) {
                    icClose.show()
                    icClose.onClick { _ ->
                        resultListener?.invoke(ConfirmationAction.CLOSE)
                        dismiss()
                    }
                } else {
                    icClose.hide()
                }
                if (getBoolean(KEY_SHOW_CONFIRM_BUTTON)) {
                    btConfirm.show()
                    btConfirm.text = getString(KEY_CONFIRM_BUTTON_TEXT) ?: getString(R.string.tmvaas_yes)
                } else {
                    btConfirm.hide()
                }
                btCancel.text = getString(KEY_CANCEL_BUTTON_TEXT) ?: getString(R.string.cancel)
                getString(KEY_MESSAGE)?.let {
                    descTv.text = it
                    descTv.show()
                } ?: descTv.invisible()
                getString(KEY_INFO_TEXT)?.let {
                    infoTv.text = it
                    infoTv.show()
                    infoIv.show()
                } ?: run {
                    infoTv.hide()
                    infoIv.hide()
                }
            }
        }
    }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_ICON = "KEY_ICON"
        private const val KEY_CONFIRM_BUTTON_TEXT = "KEY_CONFIRM_BUTTON_TEXT"
        private const val KEY_CANCEL_BUTTON_TEXT = "KEY_CANCEL_BUTTON_TEXT"
        private const val KEY_SHOW_CONFIRM_BUTTON = "KEY_SHOW_CONFIRM_BUTTON"
        private const val KEY_CANCELLABLE = "KEY_CANCELLABLE"
        private const val KEY_INFO_TEXT = "KEY_INFO_TEXT"

        /**
         * infoText has no default, so every caller must pass it, even if only as null. Null
         * optional values are never put into the bundle, so the reads in onViewCreated fall back
         * to their defaults.
         */
        fun newInstance(
            title: String,
            @DrawableRes icon: Int? = null,
            message: String? = null,
            confirmButtonText: String? = null,
            cancelButtonText: String? = null,
            infoText: String?,
            showConfirmButton: Boolean = true,
            cancellable: Boolean = false,
            resultListener: ((ConfirmationAction) -> Unit)? = null,
        ) = CommonConfirmationDialog().apply {
            this.resultListener = resultListener
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            icon?.let { args.putInt(KEY_ICON, it) }
            message?.let { args.putString(KEY_MESSAGE, it) }
            confirmButtonText?.let { args.putString(KEY_CONFIRM_BUTTON_TEXT, it) }
            cancelButtonText?.let { args.putString(KEY_CANCEL_BUTTON_TEXT, it) }
            infoText?.let { args.putString(KEY_INFO_TEXT, it) }
            args.putBoolean(KEY_SHOW_CONFIRM_BUTTON, showConfirmButton)
            args.putBoolean(KEY_CANCELLABLE, cancellable)
            arguments = args
        }

        /**
         * Returns null when no fragment has this tag or when the tagged fragment is of another
         * type.
         */
        fun find(
            fragmentManager: FragmentManager,
            tag: String,
        ): CommonConfirmationDialog? =
            fragmentManager.findFragmentByTag(tag)?.takeIf {
                it is CommonConfirmationDialog
            } as? CommonConfirmationDialog

        /**
         * CONFIRM comes from btConfirm, CLOSE from the close icon and CANCEL from btCancel.
         */
        enum class ConfirmationAction {
            CONFIRM,
            CLOSE,
            CANCEL,
        }
    }
}
