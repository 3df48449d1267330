/*
 * Drives the in-call poll overlay through its stages: a loading animation, the question with
 * lettered options, a countdown, answer submission and the leaderboard. PollView is a single
 * shared instance whose callbacks move work onto the given Handler, and the companion's private
 * helpers do the view changes, reading and clearing the shared currentPoll field. The expected
 * order is onPollReceived, then onPollStarted, then onResponsesReceived, with closePoll possible
 * at any stage. Countdowns go to one shared PollCountdown and answers to one shared PollHandler,
 * and each is created lazily on first use.
 */
package poll.ui

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import app.listeners.PollListener
import app.room.ViewUtils
import app.sharing.ShareUtils
import app.analytics.MeetingEvent
import app.ui.binding.LayoutStudentLeaderboardBinding
import app.ui.binding.PollLeaderboardBinding
import app.ui.binding.PollOptionBinding
import app.ui.binding.VideoRoomBinding
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.PollResponse
import com.jalvetor.tmvaas.data.Polls
import com.jalvetor.tmvaas.polls.PollCountdown
import com.jalvetor.tmvaas.polls.leaderboard.LeaderBoardAdapter
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext
import polls.PollHandler

class PollView(
    val videoRoom: VideoRoom,
    val videoRoomContext: LiveClassContext,
    runnable: Runnable?,
    val handler : Handler
) : PollListener {

    /**
     * Poll being shown. It is set by onPollReceived, read by renderPoll, onPollStarted and
     * setupOptions, and reset to null by hideAllPollViews.
     */
    var currentPoll: Polls? = null
    /**
     * The bindings are read once at construction, so they always belong to the room the single
     * instance was built with.
     */
    val videoRoomBinding: VideoRoomBinding = videoRoom.binding
    val pollBinding: PollLeaderboardBinding = videoRoomBinding.polls
    val viewBinding: LayoutStudentLeaderboardBinding = pollBinding.layoutActiveLeaderboard

    /**
     * Maps a zero-based index to a letter by offsetting from 'A': 0 gives "A" and 2 gives "C".
     */
    fun getOptionLabel(index: Int): String {
        return (index + 'A'.code).toChar().toString()
    }

    companion object {

        @JvmField
        var instance: PollView? = null

        /** Only the first room, context and handler are kept; later arguments are ignored. */
        fun getInstance(
            videoRoom: VideoRoom, videoRoomContext: LiveClassContext, runnable: Runnable? = null, handler: Handler
        ): PollView {
            // Double-checked creation: the outer test skips locking once the instance exists, and
            // the inner test stops two threads that both passed the outer test from building two
            // instances.
            if (instance == null) {
                synchronized(PollView::class.java) {
                    if (instance == null) {
                        instance = PollView(videoRoom, videoRoomContext, runnable, handler)
                    }
                }
            }
            return instance!!
        }

        /**
         * Uses the no-argument getInstance overload, which returns the shared PollCountdown rather
         * than a PollView, and creates one if none exists yet.
         */
        private fun cancelTimer() {
            val pc = getInstance()
            pc.timer?.cancel()
        }

        private fun renderLeaderboard(
            pollView: PollView, responses: List<PollResponse>, correctAnswer: Int
        ) {
            ViewUtils.show(pollView.pollBinding.root)
            val userId = pollView.videoRoom.clientConfig.userId
            val adapter = LeaderBoardAdapter(userId)
            adapter.responses = responses
            adapter.notifyDataSetChanged()
            // Ends as the 1-based position of the user's last matching response, or -1 when the
            // user is not listed. For uids [a, b, me] it becomes 3. Only the -1 test uses it, to
            // pick the header colour and message.
            var userIndex = -1
            var i = 0
            for (response in responses) {
                if (response.uid.equals(userId)) {
                    userIndex = i + 1
                }
                i++
            }
            val viewBinding = pollView.viewBinding
            ViewUtils.show(viewBinding.leaderboardLayout)
            viewBinding.leaderboardRv.adapter = adapter
            // The text is null if the string resource lookup returns null.
            viewBinding.studentCorrectAnswerText.text = if (userIndex == -1) {
                viewBinding.header.setBackgroundColor(Color.parseColor("#FF5E5E"))
                ViewUtils.getString(R.string.correct_answer_polls)?.let {
                    String.format(
                        it,
                        pollView.getOptionLabel(correctAnswer)
                    )
                }
            } else {
                viewBinding.header.setBackgroundColor(Color.parseColor("#5DB082"))
                ViewUtils.getString(R.string.option_is_correct)?.let {
                    String.format(
                        it,
                        pollView.getOptionLabel(correctAnswer)
                    )
                }
            }
            // Dismissing forces the close, so the leaderboard hides even though it is visible.
            viewBinding.crossButton.setOnClickListener { view ->
                onDismissClick(
                    pollView,
                    view
                )
            }
            // Tests the adapter's list, the same one assigned above, to swap between the empty
            // placeholder and the list.
            if (adapter.responses.isEmpty()) {
                ViewUtils.show(viewBinding.emptyLeaderboard)
                ViewUtils.hide(viewBinding.leaderboardRv)
            } else {
                ViewUtils.hide(viewBinding.emptyLeaderboard)
                ViewUtils.show(viewBinding.leaderboardRv)
            }
        }

        private fun onDismissClick(pollView: PollView, view: View) {
            // The status argument is false and isForce is true.
            pollView.closePoll(false, true)
        }

        /**
         * Same double-checked pattern as the PollView getInstance, applied to PollCountdown's
         * static instance.
         */
        private fun getInstance(): PollCountdown {
            if (PollCountdown.instance == null) {
                synchronized(PollCountdown::class.java) {
                    if (PollCountdown.instance == null) {
                        PollCountdown.instance = PollCountdown()
                    }
                }
            }
            return PollCountdown.instance as PollCountdown
        }

        /**
         * Only the first room and context passed here are used to build the shared PollHandler;
         * later arguments are ignored once it exists.
         */
        private fun getPollHandler(
            videoRoom: VideoRoom, videoRoomContext: LiveClassContext
        ): PollHandler {
            if (PollHandler.instance == null) {
                synchronized(PollHandler::class.java) {
                    if (PollHandler.instance == null) {
                        PollHandler.instance = PollHandler(videoRoom, videoRoomContext)
                    }
                }
            }
            return PollHandler.instance as PollHandler
        }

        private fun playCreationAnimation(pollView: PollView) {
            ViewUtils.show(pollView.pollBinding.root)
            val viewBinding = pollView.viewBinding
            ViewUtils.hide(viewBinding.responseSubmitted)
            ViewUtils.hide(viewBinding.questionLayout)
            // pollCreation is hidden along with the other sections and then shown again below, so
            // it ends up as the only visible section.
            ViewUtils.hide(viewBinding.pollCreation)
            ViewUtils.hide(viewBinding.leaderboardLayout)
            ViewUtils.hide(viewBinding.options)
            ViewUtils.hide(viewBinding.pollInitialization)
            ViewUtils.show(viewBinding.pollCreation)
            // Throws if the loader's drawable is not Animatable.
            val drawable: Animatable = viewBinding.loader.drawable as Animatable
            drawable.start()
        }

        private fun hideAllPollViews(pollView: PollView, isForce: Boolean) {
            val viewBinding = pollView.viewBinding
            val videoRoomBinding = pollView.videoRoomBinding
            // An unforced close leaves a visible leaderboard on screen, and the participant list,
            // chat button and counts are only restored when the overlay is actually hidden.
            if (!ViewUtils.isVisible(viewBinding.leaderboardLayout) || isForce) {
                ViewUtils.hide(pollView.pollBinding.root)
                ViewUtils.hide(videoRoomBinding.timerPoll)
                ViewUtils.hide(viewBinding.timer)
                ViewUtils.hide(videoRoomBinding.canvasView.timerPoll)
                ViewUtils.show(videoRoomBinding.chatButton)
                ViewUtils.show(videoRoomBinding.roomParticipantsRv)
                videoRoomBinding.roomParticipantsRv.alpha = 1f
                ViewUtils.show(videoRoomBinding.onlineParticipantsCount)
                ViewUtils.hide(viewBinding.options)
                ViewUtils.hide(viewBinding.pollInitialization)
                ViewUtils.hide(viewBinding.responseSubmitted)
                ViewUtils.hide(viewBinding.questionLayout)
                ViewUtils.hide(viewBinding.pollCreation)
                ViewUtils.hide(viewBinding.leaderboardLayout)
            }
            // Cleared even when the views stay visible, so a later onPollStarted before a new
            // onPollReceived would throw.
            pollView.currentPoll = null
        }

        private fun renderPoll(pollView: PollView) {
            val viewBinding = pollView.viewBinding
            val videoRoomBinding = pollView.videoRoomBinding
            // Restores a full-opacity light background on the question area, which onPollStarted
            // later makes transparent.
            ViewUtils.show(pollView.pollBinding.root)
            ViewUtils.hide(videoRoomBinding.chatButton)
            ViewUtils.hide(videoRoomBinding.onlineParticipantsCount)
            ViewUtils.show(viewBinding.options)
            ViewUtils.show(viewBinding.pollInitialization)
            viewBinding.questionLayout.setBackgroundColor(
                Color.parseColor(
                    ShareUtils.colorHexForResource(R.color.tmvaas_sdk_popup_light_background)
                )
            )
            ViewUtils.hide(viewBinding.responseSubmitted)
            ViewUtils.hide(viewBinding.questionLayout)
            ViewUtils.hide(viewBinding.pollCreation)
            ViewUtils.hide(viewBinding.leaderboardLayout)
            val cp = pollView.currentPoll
            // A poll with null or empty options keeps the question area hidden and adds no option
            // rows.
            if (cp != null && cp.options?.isNotEmpty() == true) {
                ViewUtils.show(viewBinding.questionLayout)
                viewBinding.question.text = cp.question
                // Clears the previous poll's rows before new ones are added, because every inflate
                // below attaches a row directly to the container.
                viewBinding.optionsFlexContainer.removeAllViewsInLayout()
                var i = 0
                for (option in cp.options!!) {
                    val binding = DataBindingUtil.inflate<PollOptionBinding>(
                        pollView.videoRoom.layoutInflater,
                        R.layout.component_poll_option,
                        viewBinding.optionsFlexContainer,
                        true
                    )
                    binding.optionText.text = option
                    // The counter runs alongside the options, so three options are labelled A, B
                    // and C.
                    binding.optionNumber.text = pollView.getOptionLabel(i++)
                }
            } else {
                ViewUtils.hide(viewBinding.questionLayout)
            }
            // Runs after the rows are built and needs currentPoll to be set; setupOptions throws
            // if it is null and there are chips.
            pollView.setupOptions()
            val stringViews = listOf(viewBinding.pollStartCountdown)

            val pc = getInstance()
            pc.startCountdown(5000, 3, stringViews, true, pollView, 1670)
        }

        private fun stopPollCreationAnimation(pollView: PollView) {
            ViewUtils.hide(pollView.viewBinding.pollCreation)
            val drawable: Animatable = pollView.viewBinding.loader.drawable as Animatable
            drawable.stop()
        }
    }

    override fun onPollReceived(poll: Polls) {
        // Set right away so a call on this thread sees the poll before the posted render runs. It
        // is set again inside the post because a hide posted earlier would have reset it to null
        // in between.
        currentPoll = poll
        handler.post {
            currentPoll = poll
            renderPoll(this)
        }
    }

    override fun onPollStarted() {
        // Unlike the other callbacks, this changes views directly without posting, so it must be
        // called on the thread that owns the views.
        ViewUtils.hide(viewBinding.pollInitialization)
        viewBinding.questionLayout.setBackgroundColor(Color.parseColor("#00000000"))
        ViewUtils.hide(viewBinding.responseSubmitted)
        // Throws if no poll has been loaded or its duration is null, so this must only run after
        // onPollReceived; a duration of 30 gives a 30000 ms countdown.
        val duration = (currentPoll?.duration!! * 1000).toLong()
        val stringViews = listOf(
            viewBinding.timer,
            videoRoomBinding.timerPoll,
            videoRoomBinding.canvasView.timerPoll
        )

        val pc = getInstance()
        // The same duration is passed both in milliseconds and as the raw value, and the countdown
        // writes to all three timer views.
        pc.startCountdown(duration, currentPoll?.duration!!, stringViews, false, this, 1000)
    }

    override fun onPollEnded() {
    }

    override fun onResponsesReceived(responses: List<PollResponse>, correctAnswer: Int) {
        handler.post { renderLeaderboard(this, responses, correctAnswer) }
    }

    override fun closePoll(status: Boolean, isForce: Boolean) {
        // Both steps go through the same handler, so the timer cancel runs before the views are
        // hidden.
        cancelPendingTimer()
        handler.post { hideAllPollViews(this, isForce) }
    }

    fun stopAnimationDelayed() {
        // The 500 ms delay keeps the loader visible for at least that long before it is hidden and
        // stopped.
        handler.postDelayed({ stopPollCreationAnimation(this) }, 500)
    }

    fun setupOptions() {
        val chipGroup = viewBinding.options
        chipGroup.isSelectionRequired = true
        chipGroup.isSingleSelection = true
        // Shared by every listener set in this call and reset to -1 on each call, so each new poll
        // allows one new answer.
        var selectedChipId = -1
        val childCount = chipGroup.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                // Throws if there is no current poll or its option count is null, but only when
                // the group has children. With 3 options and 5 chips, chips A to C are shown and
                // chips 3 and 4 are hidden.
                if (i < currentPoll?.numOptions!!) {
                    val chip = chipGroup.getChildAt(i) as Chip
                    chip.text = getOptionLabel(i)
                    // The listener fires on both checking and unchecking, so the first change of
                    // any kind counts as the answer.
                    chip.setOnCheckedChangeListener { _, _ ->
                        // Only the first selected option is submitted as the answer.
                        if (selectedChipId == -1) {
                            selectedChipId = i
                            ViewUtils.hide(chipGroup)
                            // clearCheck fires this listener again, but selectedChipId is already
                            // set by then, so the second call does nothing.
                            chipGroup.clearCheck()
                            videoRoom.liveClassEventManager.eventLog.addEventData(MeetingEvent.ANSWER_SUBMIT)
                            viewBinding.responseSubmitted.text =
                                ViewUtils.getString(R.string.option_submitted_as_your_response)
                                    ?.let { String.format(it, getOptionLabel(i)) }
                            ViewUtils.show(viewBinding.responseSubmitted)
                            val pollHandler = getPollHandler(videoRoom, videoRoomContext)
                            // Sends a message of the form {"type":"poll_answer","answer":i}, where
                            // i is the zero-based option index, and then records the same index on
                            // the shared poll.
                            val message = JsonObject()
                            message.add("type", JsonPrimitive("poll_answer"))
                            message.add("answer", JsonPrimitive(i))
                            pollHandler.roomContext.signalingClient?.sendMessage(message, null)
                            pollHandler.poll?.userResponse = i
                        }
                    }
                    ViewUtils.show(chip)
                } else {
                    val chip = chipGroup.getChildAt(i) as Chip
                    ViewUtils.hide(chip)
                }
            }
        }
        // Shown even when the group has no children.
        ViewUtils.show(viewBinding.options)
    }

    fun startCreationAnimation() {
        handler.post { playCreationAnimation(this) }
    }

    fun cancelPendingTimer() {
        // Posted so the cancel runs in order with the view changes; it creates a PollCountdown if
        // none exists yet.
        handler.post { cancelTimer() }
    }
}
