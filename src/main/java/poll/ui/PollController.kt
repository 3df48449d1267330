/*
 * Drives a video room's poll panel through a poll's life. A received poll shows a launch
 * countdown, and a started poll shows the running timer and a stop button. Received responses show
 * a tabbed leaderboard, and a close hides the panel and brings back chat and the participant
 * count. Listener callbacks post their view changes to the handler given at construction. The poll
 * field is set in onPollReceived, read in showOngoingPoll and cleared in resetPollView, so those
 * calls must come in that order.
 */
package poll.ui

import android.os.Handler
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.analytics.MeetingEvent
import app.listeners.PollListener
import app.polls.LeaderboardPagerAdapter
import app.room.ViewUtils
import app.ui.binding.PollLeaderboardBinding
import app.ui.binding.TabbedPagerBinding
import app.ui.binding.VideoRoomBinding
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.PollResponse
import com.jalvetor.tmvaas.data.Polls
import com.jalvetor.tmvaas.polls.DialogStopPoll
import com.jalvetor.tmvaas.polls.PollCountdown
import com.jalvetor.tmvaas.polls.leaderboard.LeaderBoardTabFactory
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext
import polls.PollHandler

class PollController(private val videoRoom: VideoRoom, private val context: LiveClassContext,  runnable: Runnable?, private val handler: Handler) : PollListener {
    /**
     * The three bindings are resolved once at construction, so every later view change goes to the
     * binding objects current at that moment.
     */
    private val videoRoomBinding: VideoRoomBinding = videoRoom.binding
    private val pollBinding: PollLeaderboardBinding = videoRoomBinding.polls
    private val viewBinding: TabbedPagerBinding = pollBinding.teachersLayout

    private var poll: Polls? = null

    /**
     * Only the size of the list is used, as the answered figure in the leaderboard footer.
     */
    override fun onResponsesReceived(responseList: List<PollResponse>, admin: Int) {
        handler.post { showLeaderboard(responseList) }
    }

    /**
     * Posting keeps the cancel in queue order with other view work, so in closePoll it runs before
     * the posted reset.
     */
    private fun stopTimer() {
        handler.post{
            PollCountdown.get().timer?.cancel()
        }
    }

    override fun onPollReceived(poll: Polls) {
        this.poll = poll
        handler.post {
            // Stored again so a reset queued before this load cannot leave it null.
            this.poll = poll
            showPollInitializing()
        }
    }

    /**
     * A stop request reaches PollHandler only on the poll owner's device; every caller still stops
     * its countdown and resets the panel locally.
     */
    override fun closePoll(stopPoll: Boolean, fromUser: Boolean) {
        if (stopPoll) {
            val pollHandler = PollHandler.getInstance(videoRoom, context)
            if (pollHandler.isPollOwner) {
                pollHandler.beginPollClose()
            }
        }
        stopTimer()
        handler.post { resetPollView(fromUser) }
    }

    /**
     * Only the class state and subscriptions change here; the panel itself is reset through
     * closePoll.
     */
    override fun onPollEnded() {
        context.classState.poll = false
        context.runSubscriptionUpdate()
    }

    override fun onPollStarted() {
        handler.post { showOngoingPoll() }
    }

    /**
     * Swaps the launch content for the bottom bar with the stop button and hides any leaderboard
     * card.
     */
    private fun showOngoingPoll() {
        ViewUtils.hide(viewBinding.contentLayout)
        ViewUtils.show(viewBinding.bottomLayout)
        ViewUtils.hide(viewBinding.cardView)

        val pollHandler = PollHandler.getInstance(videoRoom, context)
        // The offset is multiplied by 1000, so it is taken as seconds; an offset of 2 puts the
        // start time 2000 ms past the local clock.
        pollHandler.poll?.startTime = System.currentTimeMillis() + pollHandler.videoRoom.videoRoomContext.serverTimeOffset * 1000
        if (poll != null) {
            // This reads the start time of the poll stored by onPollReceived, which need not be the
            // object whose startTime was just set on the shared handler.
            val sendLaunchTime = poll!!.startTime

            val pollHandlerLaunch = PollHandler.getInstance(pollHandler.videoRoom, pollHandler.roomContext)
            // Only the owner broadcasts the launch message, carrying the launch time and the
            // handler's selectedOption.
            if (pollHandlerLaunch.isPollOwner) {
                val jsonObject = JsonObject()
                jsonObject.add("type", JsonPrimitive("launch_time"))
                jsonObject.add("launch_time", JsonPrimitive(sendLaunchTime))
                jsonObject.add("answer", JsonPrimitive(pollHandler.selectedOption))
                pollHandler.roomContext.signalingClient?.sendMessage(jsonObject, null)
            }
        }
        // Duration is in seconds; a 30 second poll gives a 30000 ms countdown. A null poll here
        // throws, so onPollReceived must have run before onPollStarted.
        val duration = (poll?.duration!! * 1000).toLong()
        // One countdown drives both timer views, ticking every 1000 ms, with this controller as
        // its listener.
        PollCountdown.get().startCountdown(duration, poll?.duration!!,
                listOf(videoRoomBinding.timerPoll,videoRoomBinding.canvasView.timerPoll), false, this, 1000L)
        ViewUtils.setOnSingleClickListener(viewBinding.secondaryButton) {
            DialogStopPoll(videoRoom).show(videoRoom.parentFragmentManager, "Stop Poll")
        }
        // A new poll starts its answered line at zero until updateAnsweredCount is called again.
        updateAnsweredCount(0)
    }

    /**
     * The card replaces both the launch content and the bottom bar, and chat stays hidden while it
     * shows.
     */
    private fun showLeaderboard(responseList: List<PollResponse>) {
        ViewUtils.show(pollBinding.root)
        ViewUtils.hide(videoRoomBinding.chatButton)
        ViewUtils.hide(videoRoomBinding.onlineParticipantsCount)
        ViewUtils.hide(viewBinding.contentLayout)
        ViewUtils.hide(viewBinding.bottomLayout)

        ViewUtils.show(viewBinding.cardView)
        // Tab order must match onPageSelected, which maps positions 0, 1 and 2 to these three
        // tabs.
        val items: MutableList<String> = ArrayList()
        items.add("Leaderboard")
        items.add("Answered")
        items.add("Not Answered")
        // The tabs are built from PollHandler's poll rather than the poll field, and a null poll
        // there throws.
        val myTabsFactory = LeaderBoardTabFactory(videoRoom.clientConfig.userId, PollHandler.getInstance(videoRoom, context).poll!!)
        val myPagerAdapter = LeaderboardPagerAdapter(videoRoom, myTabsFactory, items)
        viewBinding.viewPager.adapter = myPagerAdapter
        myPagerAdapter.notifyDataSetChanged()
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Any position past 2 logs NONE.
                val myEvents = when (position) {
                    0 -> MeetingEvent.POLLS_LEADERBOARD
                    1 -> MeetingEvent.POLLS_ANSWERED
                    2 -> MeetingEvent.POLLS_NOT_ANSWERED
                    else -> MeetingEvent.NONE
                }
                videoRoom.liveClassEventManager.eventLog.addEventData(myEvents)
            }
        })
        // With 12 responses and 30 students, the template gets 12 and "30"; if the string is
        // missing, the footer is left empty.
        viewBinding.footerText.text = ViewUtils.getString(R.string.answered_count)?.let {
            String.format(it, responseList.size, context.studentCount.toString())
        } ?: ""
        viewBinding.iconImage.setOnClickListener { view: View -> onLayoutClick(view) }
    }

    private fun showPollInitializing() {
        ViewUtils.show(pollBinding.root)
        ViewUtils.show(viewBinding.contentLayout)
        ViewUtils.hide(viewBinding.bottomLayout)

        ViewUtils.hide(viewBinding.cardView)
        ViewUtils.hide(videoRoomBinding.chatButton)
        ViewUtils.hide(videoRoomBinding.onlineParticipantsCount)
        // Launch countdown: 5 seconds shown as 3 steps
        PollCountdown.get().startCountdown(5000L,
                3, listOf(viewBinding.primaryButton), true, this, 1670L)
    }

    /**
     * A system close leaves a visible leaderboard on screen; a user close, or one that comes
     * before results, hides the whole panel.
     */
    private fun resetPollView(fromUser: Boolean) {
        if (!ViewUtils.isVisible(viewBinding.cardView) || fromUser) {
            ViewUtils.hide(pollBinding.root)
            ViewUtils.hide(viewBinding.contentLayout)
            ViewUtils.hide(viewBinding.bottomLayout)
            ViewUtils.hide(viewBinding.cardView)
            ViewUtils.hide(videoRoomBinding.canvasView.timerPoll)
            ViewUtils.hide(videoRoomBinding.timerPoll)
            ViewUtils.show(videoRoomBinding.chatButton)
            ViewUtils.show(videoRoomBinding.onlineParticipantsCount)
        }
        // The loaded poll is cleared even when the leaderboard stays visible, so a later
        // showOngoing needs a fresh onPollReceived.
        poll = null
    }

    companion object {
        @JvmField
        var instance: PollController? = null

        /** Only the first room, context and handler are kept; later arguments are ignored. */
        fun getInstance(
            videoRoom: VideoRoom, context: LiveClassContext, runnable: Runnable? = null, handler: Handler
        ): PollController {
            // The check is repeated inside the lock so that two threads racing past the first
            // check still create only one controller.
            if (instance == null) {
                synchronized(PollController::class.java) {
                    if (instance == null) {
                        instance = PollController(videoRoom, context, runnable, handler)
                    }
                }
            }
            return instance!!
        }
    }
    /**
     * Posted, so it can be called from any thread; with 4 answers and 30 students the title
     * template gets "4" and "30".
     */
    fun updateAnsweredCount(count: Int) {
        handler.post {
            viewBinding.titleText.text = ViewUtils.getString(R.string.student_answered_count)?.let {
                String.format(it, count.toString(),
                    context.studentCount.toString()
                )
            }
        }
    }

    private fun onLayoutClick(view: View) {
        // An icon tap only hides the panel locally, without asking PollHandler to stop the poll.
        closePoll(false, fromUser = true)
    }
}
