/*
 * Lists the live participants of a video room who are not hosts and have not responded to the
 * poll. The poll comes from arguments in onCreate. onCreateView then compares the responders' uids
 * with the parent VideoRoom's live users. It shows the remaining users through a
 * PollLeaderboardAdapter, or an everybody-responded view when none remain.
 */
package com.jalvetor.tmvaas.polls.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.room.ViewUtils
import app.room.isHostRole
import app.ui.binding.ResponseBinding

import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.PollResponse
import com.jalvetor.tmvaas.data.Polls
import com.jalvetor.tmvaas.ui.VideoRoom

class StudentNotAnswered : Fragment() {
    val tabNameArg = "tabName"
    val userIdArg = "userId"
    val pollArg = "poll"

    var poll: Polls? = null

    private lateinit var binding: ResponseBinding
    private lateinit var videoRoom: VideoRoom

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_student_not_answered,
                container,
                false,
            )

        // The fragment must be hosted as a child of a VideoRoom fragment, or this cast throws.
        videoRoom = parentFragment as VideoRoom

        // A set of responder uids keeps each membership check below cheap and collapses repeated
        // responses from one user.
        val allResponses = mutableSetOf<String>()
        poll?.responses?.forEach { allResponses.add(it.uid) }

        val responses = mutableListOf<PollResponse>()
        videoRoom.videoRoomContext.liveUsers.values.forEach {
            // Hosts and uids containing "screen" are skipped, so only other live users can be
            // listed as not answered.
            if (!isHostRole(it.userType.uType) && !it.uid.contains("screen")) {
                if (!allResponses.contains(it.uid)) {
                    // Each missing user becomes a placeholder response with timeStamp -1.0 so that
                    // it fits the same adapter as real responses.
                    responses.add(
                        PollResponse(
                            uid = it.uid,
                            name = it.name,
                            timeStamp = -1.0,
                        ),
                    )
                }
            }
        }
        if (responses.size == 0) {
            ViewUtils.show(binding.everybodyRespondedLayout)
            ViewUtils.hide(binding.studentListRv)
        } else {
            ViewUtils.show(binding.studentListRv)
            ViewUtils.hide(binding.everybodyRespondedLayout)

            // The text pairs the number not answered with totalUserCount from the room context,
            // which is read separately from the filtered list.
            binding.studentsNotAnsweredCount.text =
                String.format(
                    getString(R.string.not_answered_count),
                    responses.size.toString(),
                    videoRoom.videoRoomContext.totalUserCount.toString(),
                )
            val adapter = PollLeaderboardAdapter()
            adapter.responses = responses
            adapter.notifyDataSetChanged()
            binding.studentListRv.adapter = adapter
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(tabNameArg)!!
            it.getString(userIdArg)!!
            // The poll must be present and a serialized Polls. With no arguments at all, poll
            // stays null, no one counts as responded, and every eligible live user is listed.
            poll = it.getSerializable(pollArg)!! as Polls
        }
    }
}
