/*
 * Shows the raised hands of a room in a fixed, expanded bottom sheet and lets the host lower all
 * of them at once. onCreateDialog inflates the layout and binds its views by hand into a
 * ListBinding. It then calls setupHandRaise, which attaches the adapter kept by HandRaiseHandler
 * and observes that adapter's count. Each count change is posted to the room's main handler and
 * switches between the empty message and the list with its count and button.
 */
package com.jalvetor.tmvaas.nordaVel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.ui.VideoRoom
import quarorix.HandRaiseHandler
import app.room.ViewUtils

class BSHandRaise(val videoRoom: VideoRoom) : BottomSheetDialogFragment() {
    private val vrContext = videoRoom.requireContext()

    /**
     * Assigned in onCreateDialog before setupHandRaise runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ListBinding
    /**
     * Built at construction from the VideoRoom context, so the fragment needs the room attached
     * before it is created.
     */
    private val bottomSheet = BottomSheetDialog(
        vrContext, R.style.TMVaaSBaseBSDialog
    )

    private val videoRoomContext = (videoRoom.videoRoomContext)


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with the room's context and no parent; the sheet becomes its container.
        val rootView: View =
            LayoutInflater.from(vrContext).inflate(R.layout.bs_hand_raise, null, false)
        // Every child view is required; a missing one fails with its resource name
        fun <V : View> requireChild(id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )
        // The bound views are passed to ListBinding in its constructor order; changing the layout
        // ids means changing this list.
        val constraintLayout20 = requireChild<ConstraintLayout>(R.id.constraintLayout20)
        val handCount = requireChild<TextView>(R.id.hand_count)
        val hideButton = requireChild<Button>(R.id.hide_button)
        val lowerAllHandsButton = requireChild<Button>(R.id.lower_all_hands_button)
        val noHandRaised = requireChild<TextView>(R.id.no_hand_raised)
        val raisedHandRv = requireChild<RecyclerView>(R.id.raised_hand_rv)
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        viewBinding =
            ListBinding(
                rootView as ConstraintLayout,
                constraintLayout20, handCount, hideButton, lowerAllHandsButton, noHandRaised, raisedHandRv
            )

        bottomSheet.setContentView(viewBinding.root)
        // Dragging is off and the sheet opens expanded, so it only closes through the hide button
        // or a dialog dismiss.
        bottomSheet.behavior.isDraggable = false
        bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheet.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Runs only after viewBinding is set, since it reads the bound views.
        setupHandRaise()
        return bottomSheet
    }

    private fun setupHandRaise(){
        // The list shown is the one held by the handler that HandRaiseHandler.getInstance returns
        // for these arguments.
        val handRaiseHandler = HandRaiseHandler.getInstance(videoRoom,videoRoomContext)
        val handRaiseAdapter = handRaiseHandler.handRaiseAdapter
        viewBinding.raisedHandRv.adapter = handRaiseAdapter
        ViewUtils.setOnClick(viewBinding.hideButton){
            bottomSheet.dismiss()
        }
        ViewUtils.setOnClick(viewBinding.lowerAllHandsButton){
            // Local lists are cleared right after sending, without waiting for any reply, so the
            // UI shows zero hands at once.
            videoRoomContext.sendMessage(videoRoomContext.buildMessage("hand_down",null), null)
            // The handler's list and the adapter's list are both cleared, so neither keeps entries
            // the other dropped.
            handRaiseHandler.handRaisedUsers.clear()
            handRaiseAdapter.handRaises.clear()
            handRaiseAdapter.notifyDataSetChanged()
            // postValue rather than setValue, so the count update is queued and delivered on the
            // main thread.
            handRaiseAdapter.handRaiseCount.postValue(handRaiseAdapter.handRaises.size)
        }
        // Tied to this fragment's lifecycle, so the observer is removed when the sheet is destroyed.
        handRaiseAdapter.handRaiseCount.observe(this,::onHandCountChanged)
    }
    /**
     * The parameter is the hand count, as delivered by handRaiseCount.
     */
    private fun onHandCountChanged(set: Int?) {
        // Posted to the room's main handler so view updates run on the UI thread whatever thread
        // delivered the value.
        videoRoom.mainHandler.post{
            updateHandCountViews(set)
        }

    }
    private fun updateHandCountViews(set: Int?){
        // A null count shows as the text "null" and falls into the else branch, keeping the list
        // visible.
        viewBinding.handCount.text = set.toString()
        // For example, a count of 3 shows the list, the button and the text 3; a count of 0 shows
        // only the empty message.
        if (set == 0) {
            ViewUtils.show(viewBinding.noHandRaised)
            ViewUtils.hide(viewBinding.raisedHandRv)
            ViewUtils.hide(viewBinding.lowerAllHandsButton)
            ViewUtils.hide(viewBinding.handCount)
        } else {
            ViewUtils.hide(viewBinding.noHandRaised)
            ViewUtils.show(viewBinding.raisedHandRv)
            ViewUtils.show(viewBinding.lowerAllHandsButton)
            ViewUtils.show(viewBinding.handCount)
        }
    }
}
