/*
 * Shows the host's options list in a fully expanded bottom sheet and lets other code flip an entry
 * between its primary and secondary look. The list holds every VROption in declaration order, and
 * taps are handled by OptionsAdapter, which is given both the room and this sheet. A companion
 * cache hands back the same sheet while the same VideoRoom object asks. When a different one asks,
 * it builds a fresh sheet, which resets every entry to enabled.
 */
package com.jalvetor.tmvaas.menu.moreOption

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.moreoptions.OptionsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.OptionState
import com.jalvetor.tmvaas.data.VROption
import com.jalvetor.tmvaas.ui.VideoRoom

/**
 * The host's more-options sheet: recording, YouTube streaming, instant poll, student control and
 * room settings. One sheet is kept per room; the entries keep their enabled state between
 * openings.
 */
class BSMoreOptions(private val videoRoom: VideoRoom) : BottomSheetDialogFragment() {

    /**
     * Property initializers and init blocks run in declaration order, so the list is filled before
     * the states are reset below.
     */
    private val adapter = OptionsAdapter(videoRoom, this).apply { options.addAll(VROption.values()) }

    init {
        // The entries are shared enum values: a new room starts with all of them enabled.
        VROption.values().forEach { it.state = OptionState.ENABLED }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = videoRoom.requireContext()
        val dialog = BottomSheetDialog(context, R.style.TMVaaSBaseBSDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.component_more_options, null, false)
        view.findViewById<RecyclerView>(R.id.more_options_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BSMoreOptions.adapter
        }
        view.findViewById<View>(R.id.hide_button).setOnClickListener { dismiss() }
        dialog.setContentView(view)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /** Shows [option] with its primary ([OptionState.ENABLED]) or secondary details. */
    fun updateOptionState(option: VROption, state: OptionState) {
        option.state = state
        val index = adapter.options.indexOf(option)
        // indexOf gives -1 for an entry not in the list, and then nothing is refreshed;
        // ROOM_SETTINGS, last of five, refreshes row 4. The notify is posted to the room's main
        // handler, so callers on any thread can use this.
        if (index >= 0) videoRoom.mainHandler.post { adapter.notifyItemChanged(index) }
    }

    /** Builds the sheet for a room; [create] and [getInstance] return the room's one sheet. */
    fun interface Factory {
        fun create(videoRoom: VideoRoom): BSMoreOptions
    }

    companion object {
        private var instance: BSMoreOptions? = null

        /**
         * Rooms are compared by identity, so only the very same VideoRoom object gets the cached
         * sheet back; any other replaces it.
         */
        @Synchronized
        fun getInstance(videoRoom: VideoRoom): BSMoreOptions =
            instance?.takeIf { it.videoRoom === videoRoom } ?: BSMoreOptions(videoRoom).also { instance = it }

        fun create(videoRoom: VideoRoom): BSMoreOptions = getInstance(videoRoom)

        val factory = Factory { getInstance(it) }
    }
}
