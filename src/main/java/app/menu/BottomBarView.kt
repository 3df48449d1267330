package app.menu

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.MeetingEvent
import app.room.dpToPx
import app.room.isHostOrCoHost
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.menu.moreOption.BSMoreOptions
import com.jalvetor.tmvaas.sharing.ShareDialog
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext

/**
 * The room's bottom bar. It builds one labelled icon per [BottomBarItem] inside the bar layout of
 * the room: mic and video for everyone, hand raise for students, share (enabled for hosts, and for
 * students given presenter access) and more options. Each entry keeps a [StreamAction]: START
 * offers the action, STOP offers to undo it. Mic and video follow the class state's LiveData.
 */
class BottomBarView(private val videoRoom: VideoRoom, private val videoRoomContext: LiveClassContext) {

    private class Entry(val item: BottomBarItem, val view: TextView) {
        var state: StreamAction = StreamAction.START
        var enabled: Boolean = true
    }

    private val bar: LinearLayout = videoRoom.binding.vrBottomBar.rootView
    private val entries = linkedMapOf<BottomBarItem, Entry>()
    private var recordingView: TextView? = null

    /**
     * Builds the entries for the local user's role and starts following mic and video. Calling it
     * again rebuilds the bar.
     */
    fun inflateMenu() {
        bar.removeAllViews()
        entries.clear()
        bar.orientation = LinearLayout.HORIZONTAL
        bar.gravity = Gravity.CENTER

        val isHost = videoRoom.user.isHostOrCoHost()
        val items = mutableListOf(BottomBarItem.MIC, BottomBarItem.VIDEO)
        if (!isHost) items.add(BottomBarItem.HAND_RAISE)
        items.add(BottomBarItem.SHARE)
        items.add(BottomBarItem.MORE)
        items.forEach { item ->
            val entry = Entry(item, createItemView())
            entries[item] = entry
            entry.view.setOnClickListener { onItemClicked(entry) }
            bar.addView(entry.view)
        }
        // Students may share only once a host gives them presenter access.
        entries[BottomBarItem.SHARE]?.enabled = isHost

        recordingView = TextView(bar.context).apply {
            text = bar.context.getString(R.string.bar_recording)
            setTextColor(Color.RED)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            visibility = View.GONE
        }
        bar.addView(recordingView)

        val owner = videoRoom.viewLifecycleOwner
        videoRoomContext.classState.audio.observe(owner) { refresh(BottomBarItem.MIC) }
        videoRoomContext.classState.video.observe(owner) { refresh(BottomBarItem.VIDEO) }
        entries.keys.forEach { refresh(it) }
    }

    /**
     * Sets the action an entry offers and whether it can be used. A null [state] or [enabled]
     * keeps the current value. Names that are not in the bar are ignored.
     */
    fun setMenuState(name: String, state: StreamAction? = null, enabled: Boolean? = null) {
        val entry = entries[BottomBarItem.valueOf(name)] ?: return
        state?.let { entry.state = it }
        enabled?.let { entry.enabled = it }
        refresh(entry.item)
    }

    fun updateItem(name: String, isEnabled: Boolean) = setMenuState(name, enabled = isEnabled)

    fun setRecordingIndicator(isRecording: Boolean) {
        recordingView?.visibility = if (isRecording) View.VISIBLE else View.GONE
    }

    private fun onItemClicked(entry: Entry) {
        val classState = videoRoomContext.classState
        val reporter = videoRoom.liveClassEventManager
        when (entry.item) {
            BottomBarItem.MIC -> {
                val on = classState.audio.value != true
                classState.audio.value = on
                reporter.mediaTracker.setMediaState("Mic_on", on)
                reporter.eventLog.addEventData(if (on) MeetingEvent.MIC_ON else MeetingEvent.MIC_OFF)
                videoRoomContext.sendStatusNow()
            }

            BottomBarItem.VIDEO -> {
                val on = classState.video.value != true
                classState.video.value = on
                reporter.mediaTracker.setMediaState("Video_on", on)
                reporter.eventLog.addEventData(if (on) MeetingEvent.VIDEO_ON else MeetingEvent.VIDEO_OFF)
                videoRoomContext.sendStatusNow()
            }

            BottomBarItem.HAND_RAISE -> {
                // Hand raise is blocked while a live poll runs, as on the room's hand button.
                if (classState.poll) {
                    videoRoom.showInfoBar(videoRoom.getString(R.string.hand_raise_disabled_during_live_poll))
                    return
                }
                classState.handRaised = !classState.handRaised
                reporter.eventLog.addEventData(
                    if (classState.handRaised) MeetingEvent.RAISE_HAND else MeetingEvent.DROP_HAND
                )
                setMenuState(
                    BottomBarItem.HAND_RAISE.name,
                    if (classState.handRaised) StreamAction.STOP else StreamAction.START
                )
                videoRoomContext.sendStatusNow()
            }

            BottomBarItem.SHARE -> {
                if (entry.state == StreamAction.STOP) {
                    videoRoom.shareController.onEditExit(false, 0)
                } else {
                    ShareDialog(videoRoom.shareController)
                        .show(videoRoom.parentFragmentManager, "ShareDialog")
                }
            }

            BottomBarItem.MORE -> {
                reporter.eventLog.addEventData(MeetingEvent.MORE_MENU)
                BSMoreOptions.getInstance(videoRoom).show(videoRoom.parentFragmentManager, "More Options")
            }
        }
    }

    private fun refresh(item: BottomBarItem) {
        val entry = entries[item] ?: return
        val classState = videoRoomContext.classState
        val (icon, label) = when (item) {
            BottomBarItem.MIC ->
                if (classState.audio.value == true) R.drawable.sdk_ic_un_mute to R.string.mic_on
                else R.drawable.sdk_ic_mute to R.string.mic_off

            BottomBarItem.VIDEO ->
                if (classState.video.value == true) R.drawable.sdk_ic_video_on to R.string.video_on
                else R.drawable.sdk_ic_video_off to R.string.video_off

            BottomBarItem.HAND_RAISE ->
                R.drawable.sdk_ic_hand_raise to
                    if (entry.state == StreamAction.STOP) R.string.bar_lower_hand else R.string.bar_raise_hand

            BottomBarItem.SHARE ->
                if (entry.state == StreamAction.STOP) R.drawable.sdk_ic_stop_share to R.string.bar_stop_share
                else R.drawable.sdk_ic_presenter to R.string.bar_share

            BottomBarItem.MORE -> R.drawable.sdk_ic_more to R.string.bar_more
        }
        entry.view.text = entry.view.context.getString(label)
        entry.view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon, 0, 0)
        entry.view.isEnabled = entry.enabled
        entry.view.alpha = if (entry.enabled) 1f else 0.4f
    }

    private fun createItemView(): TextView {
        val context = bar.context
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            compoundDrawablePadding = context.dpToPx(2)
            val padding = context.dpToPx(6)
            setPadding(0, padding, 0, padding)
        }
    }
}
