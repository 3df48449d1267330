package com.jalvetor.tmvaas.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import app.listeners.ValueCallback
import app.ui.binding.GoToPageDialogBinding
import com.jalvetor.tmvaas.R

/**
 * Asks for a page number between 1 and the page count and hands it, one-based, to the listener.
 */
class GoToPage : DialogFragment() {
    private var listener: ValueCallback? = null
    private lateinit var binding: GoToPageDialogBinding

    fun setPageNumberSelectedListener(listener: ValueCallback) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pageCount = requireArguments().getInt(ARG_PAGE_COUNT, 1)
        binding = GoToPageDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        binding.pageRangeInfo.text = getString(R.string.page_range_info, pageCount)
        binding.alertInvalidPage.visibility = View.GONE
        binding.cancelGoToPage.setOnClickListener { dismiss() }
        binding.doneGoToPage.setOnClickListener {
            val page = binding.enterPageText.editText?.text?.toString()?.trim()?.toIntOrNull()
            if (page == null || page < 1 || page > pageCount) {
                binding.alertInvalidPage.visibility = View.VISIBLE
            } else {
                listener?.onValue(page)
                dismiss()
            }
        }
        return AppCompatDialog(requireContext()).apply { setContentView(binding.root) }
    }

    companion object {
        private const val ARG_PAGE_COUNT = "page_count"

        fun newInstance(pageCount: Int) = GoToPage().apply {
            arguments = Bundle().apply { putInt(ARG_PAGE_COUNT, pageCount) }
        }
    }
}
