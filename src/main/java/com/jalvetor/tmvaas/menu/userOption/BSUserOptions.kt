/*
 * Shows a bottom sheet of actions for one participant, backed by UserOptionsAdapter. bindUser
 * builds the option list and hands it to the adapter; onCreateDialog attaches that adapter, so
 * bindUser must run first. The menuOpen flag is cleared on cancel, on the hide button and by
 * UserOptionClickHandler after an action. The companion keeps one shared instance.
 */
package com.jalvetor.tmvaas.menu.userOption

import app.useroptions.UserOptionsAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import app.ui.binding.ScrollListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.LiveUser
import com.jalvetor.tmvaas.data.StatusFlag
import com.jalvetor.tmvaas.ui.VideoRoom
import app.room.isHostRole
import app.room.setDebouncedClickListener
import app.menu.StreamAction

class BSUserOptions(private val videoRoom: VideoRoom) : BottomSheetDialogFragment() {
    private val localUser = videoRoom.user
    private val context = videoRoom.requireContext()
    /**
     * Internal so UserOptionClickHandler can clear it; every write shown here happens under a lock
     * on this sheet.
     */
    internal var menuOpen = false
    private lateinit var userOptionAdapter: UserOptionsAdapter
    private val dialog = BottomSheetDialog(context, R.style.TMVaaSBaseBSDialog)
    lateinit var viewBinding: ScrollListBinding

    fun bindUser(userDetails: LiveUser) {
        // PIN_UNPIN is a single shared enum constant, so each bind overwrites its labels and state
        // for every holder of it.
        val pinUnpin = UserOptionItem.PIN_UNPIN
        pinUnpin.setUserName(userDetails.name)
        // Package-qualified so the top-level helper is used instead of Fragment.getString.
        pinUnpin.secondaryIcon?.label = app.room.getString(R.string.pin_user_name)?.format(userDetails.name)
        // For example, a pinned user gives StreamAction.START, and an unpinned one gives STOP.
        pinUnpin.state = if (userDetails.pinned) StreamAction.START else StreamAction.STOP

        val options =
            mutableListOf(
                pinUnpin,
            )
        // Mute is added only when the local user has a host role, the target is someone else, and
        // the target's status has the AUDIO bit set. Example: if status masked by AUDIO is 0, only
        // pin/unpin is listed.
        if (isHostRole(localUser.userType.uType) && localUser.uid != userDetails.uid && (userDetails.status and StatusFlag.AUDIO.status) != 0L) {
            val shouldMute = UserOptionItem.MUTE_UNMUTE
            shouldMute.setUserName(userDetails.name)
            options.add(shouldMute)
        }
        // The adapter is rebuilt on the first bind or when the uid changes; for the same uid it is
        // reused and keeps the LiveUser it was created with.
        if (!::userOptionAdapter.isInitialized || userOptionAdapter.userDetails.uid != userDetails.uid) {
            userOptionAdapter = UserOptionsAdapter(videoRoom, userDetails, this)
        }
        // The whole list is replaced, then every row is redrawn.
        userOptionAdapter.options.clear()
        userOptionAdapter.options.addAll(options)
        userOptionAdapter.notifyDataSetChanged()
    }

    /**
     * Runs when the sheet is cancelled, such as by back press or an outside tap, so the flag is
     * cleared there too.
     */
    @Synchronized
    override fun onCancel(dialog: DialogInterface) {
        synchronized(this) {
            menuOpen = false
        }
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.component_user_options, null, false)
        viewBinding = ScrollListBinding.bind(view)

        dialog.apply {
            setContentView(viewBinding.root)
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )

            viewBinding.apply {
                // userOptionAdapter is lateinit; without a prior bindUser this line throws.
                list.adapter = userOptionAdapter
            }

            viewBinding.hideButton.setDebouncedClickListener {
                synchronized(this@BSUserOptions) {
                    menuOpen = false
                }
                dismiss()
            }
        }

        return dialog
    }

    companion object {
        /**
         * The first call creates the sheet with its videoRoom; later calls return that same sheet
         * and ignore their argument.
         */
        fun getInstance(videoRoom: VideoRoom) =
            (
                if (instance == null) {
                    synchronized(BSUserOptions::class.java) {
                        instance = BSUserOptions(videoRoom)
                    }
                    instance
                } else {
                    instance
                }
            ) as BSUserOptions

        /**
         * Stays set once assigned here, so getInstance keeps returning the first sheet.
         */
        var instance: BSUserOptions? = null
    }
}
