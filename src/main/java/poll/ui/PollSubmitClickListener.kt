/*
 * Submit handler for the instant-poll form: it checks that a duration and a correct answer are
 * chosen, then launches the poll. Validation stops at the first missing choice, so only that error
 * shows. On success it closes the dialog and sets the shared PollHandler's answer index before
 * creating the poll. It then stores the current audio and chat block states, runs the chat and
 * audio block actions, and logs the launch with its duration.
 */
package poll.ui

import app.analytics.MeetingEvent
import android.view.View
import com.google.android.material.chip.Chip
import com.jalvetor.tmvaas.polls.BSInstantPoll
import control.handler.ControlsHandler
import polls.PollHandler
import roomsettings.RoomSettingsHolder

class PollSubmitClickListener(private val poll: BSInstantPoll) : (View) -> Unit {
    override fun invoke(view: View) {
        val selectedTime = poll.viewBinding.pollDurationChipgraoup.checkedChipId
        // -1 is the ChipGroup value when no chip is checked.
        if (selectedTime == -1) {
            poll.viewBinding.durationNotSelectedError.visibility = View.VISIBLE
            return
        }
        poll.viewBinding.durationNotSelectedError.visibility = View.GONE

        val selectedOption = poll.viewBinding.optionsChipgroup.checkedChipId
        if (selectedOption == -1) {
            poll.viewBinding.correctAnswerNotSelectedError.visibility = View.VISIBLE
            return
        }

        poll.viewBinding.correctAnswerNotSelectedError.visibility = View.GONE

        val noOfOptions = 4
        // The chip label must be a plain integer, or toInt throws.
        val duration: Int = poll.viewBinding.pollDurationChipgraoup.findViewById<Chip>(selectedTime)
            .text.toString().toInt()
        val selected: CharSequence =
            poll.viewBinding.optionsChipgroup.findViewById<Chip>(selectedOption).text
        // Maps the chip label to a zero-based index, e.g. "C" gives 2; any other label gives -1.
        val optionIndex =
            if (selected == "A") 0
            else if (selected == "B") 1
            else if (selected == "C") 2
            else if (selected == "D") 3 else -1

        poll.dialog?.dismiss()
        poll.setPollCreation(false)

        val pollHandler = PollHandler.getInstance(poll.videoRoom, poll.videoRoom.videoRoomContext).apply {
            this.selectedOption = optionIndex
        }

        pollHandler.createInstantPoll(duration, noOfOptions)

        // These states are read before the block actions below run.
        RoomSettingsHolder.getInstance(poll.videoRoom).run {
            pollHandler.audioBlocked = isAudioBlocked()
            pollHandler.chatBlocked = isChatBlocked()
        }
        ControlsHandler.getInstance(poll.videoRoom, poll.videoRoom.videoRoomContext).run {
            handleBlockAction("block_chat")
            handleBlockAction("block_audio")
        }


        poll.videoRoom.liveClassEventManager.eventLog.addEventData(MeetingEvent.LAUNCH_INSTANT_POLL)
        poll.videoRoom.liveClassEventManager.eventLog.addTimestamp(
            MeetingEvent.LAUNCH_INSTANT_POLL_DURATION,
            duration
        )

    }
}
