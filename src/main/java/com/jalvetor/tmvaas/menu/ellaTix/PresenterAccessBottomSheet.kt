/*
 * Lets the host grant presenter access by picking a participant from a searchable list of live
 * users, shown in a full-height bottom sheet. The activity-scoped LiveUsersViewModel owns the
 * list: the sheet filters it against the room's displayed users on creation, pushes every search
 * text change into it, and collects the resulting users while started. Choosing a user closes the
 * sheet. It then either shows an update prompt, when the user's status lacks the presenter-support
 * bit, or logs the event and calls makePresenter.
 */
package com.jalvetor.tmvaas.menu.ellaTix

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventLog
import app.analytics.MeetingEvent
import app.ellatix.EmitQueryAction
import app.ellatix.FilterUsersAction
import app.ellatix.LiveUsersViewModel
import app.ellatix.PresenterAdapter
import app.ellatix.UsersFlowCollector
import app.room.makePresenter
import app.room.setThrottledClick
import app.ui.binding.SearchListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.StatusFlag
import com.jalvetor.tmvaas.ui.CommonConfirmationDialog
import com.jalvetor.tmvaas.utils.LiveClassContext
import kotlinx.coroutines.launch

/**
 * The LiveClassContext passed in supplies the displayed users, the share controller and
 * makePresenter.
 */
class PresenterAccessBottomSheet(private val videoRoomContext: LiveClassContext) : BottomSheetDialogFragment() {

    internal val viewModel : LiveUsersViewModel by activityViewModels()

    /**
     * Null before onCreateView and after onDestroyView; every use goes through let, so nothing
     * runs while it is null.
     */
    internal var binding : SearchListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before onCreateDialog builds the dialog, so the dialog
        // picks it up.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TMVaaSBaseBSDialog)
        // The view model is activity-scoped, so the user list is filtered against the currently
        // displayed users each time the sheet is created.
        viewModel.runLocked(FilterUsersAction(viewModel, videoRoomContext.displayedUsers))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchListBinding.inflate(inflater, null, false)
        binding?.let { b ->
            val params = b.searchLayout.layoutParams as ConstraintLayout.LayoutParams
            // The search layout is sized to the full screen height, so the sheet can expand to
            // cover the screen.
            params.height = Resources.getSystem().displayMetrics.heightPixels
            b.searchLayout.layoutParams = params
            return b.root
        }
        return null
    }

    companion object {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            b.liveUsersRv.layoutManager = LinearLayoutManager(requireContext())
            b.liveUsersRv.adapter = PresenterAdapter { liveUser ->
                dismiss()
                with (videoRoomContext.videoRoom.shareController) {
                    // Users whose client lacks presenter support are asked to update instead
                    if ((liveUser.status and StatusFlag.PRESENTER_ACCESS_SUPPORTED.status) == 0L) {
                        val ctx = videoRoom.requireContext()
                        val fManager = videoRoom.parentFragmentManager
                        // Any prompt already shown under this tag is closed first, so repeated
                        // taps never stack dialogs.
                        CommonConfirmationDialog.find(fManager, "EllaTixDialog")?.dismiss()
                        ctx.run {
                            // Strings come from the room's context, and the user's name fills the
                            // placeholder of the update message.
                            CommonConfirmationDialog.newInstance(
                                title = getString(R.string.cannot_give_presentation_access),
                                icon = R.drawable.sdk_ic_error_round,
                                message = getString(R.string.ask_to_update, liveUser.name),
                                confirmButtonText = videoRoom.getString(R.string.got_it),
                                infoText = null,
                                cancellable = true
                            ).apply {
                                // Shown under the same tag that find looked up above, so the next
                                // tap can close this one.
                                show(fManager, "EllaTixDialog")
                            }
                        }
                    } else {
                        videoRoom.liveClassEventManager.eventLog.addEventData(MeetingEvent.MAKE_PRESENTER)
                        // Granting access goes through makePresenter on the participant manager; the
                        // analytics event is logged before it.
                        videoRoomContext.makePresenter(liveUser)
                    }
                }
            }
            b.searchView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(text : Editable?) {
                    // Each text change launches a query emit in the view model scope, which
                    // outlives this sheet's view.
                    viewModel.viewModelScope.launch { EmitQueryAction(viewModel, text.toString())() }
                }

            })

            // The hide button only closes the sheet; no user is chosen.
            b.hideButton.setThrottledClick { dismiss() }

            // Collection of the user list runs only while the fragment is at least started.
            lifecycleScope.launchWhenStarted { UsersFlowCollector(this@PresenterAccessBottomSheet).collectUsers() }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here, so it must not be used after the view is destroyed.
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet opens fully expanded rather than peeking; dialogs of other types are left
            // unchanged.
            if (this is BottomSheetDialog) behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
