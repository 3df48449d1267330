/*
 * Declares a Fragment that only holds a user id and a poll.
 */
package com.jalvetor.tmvaas.polls.leaderboard

import androidx.fragment.app.Fragment

import com.jalvetor.tmvaas.data.Polls

class LeaderBoardTabFactory(
    val userId: String,
    val poll: Polls,
) : Fragment()
