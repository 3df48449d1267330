package app.polls

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.polls.leaderboard.LeaderBoardTabFactory
import com.jalvetor.tmvaas.polls.leaderboard.StudentAnswered
import com.jalvetor.tmvaas.polls.leaderboard.StudentNotAnswered

/**
 * Each page maps by index to one entry of listFragmentName, and the pages belong to the host
 * fragment's child fragment manager. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * page reaches the resumed state.
 */
class LeaderboardPagerAdapter(
    val fragment: Fragment,
    val factory: LeaderBoardTabFactory,
    val listFragmentName: List<String>
) : FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Builds a new fragment for the tab at position and passes the factory's userId and poll to it
     * in its arguments bundle.
     */
    override fun getItem(position: Int): Fragment {
        // A position outside the list throws IndexOutOfBoundsException.
        val tabName = listFragmentName[position]
        // Stays unset for an unknown tab name, so reading it below throws
        lateinit var fragment: Fragment
        // Tab names must match these exact, case-sensitive strings.
        when(tabName) {
            "Answered" -> {
                run {
                    val answered = StudentAnswered()
                    fragment = answered
                    answered.arguments = Bundle().apply {
                        putString(answered.tabNameArg, "answered")
                        putString(answered.userIdArg, factory.userId)
                        putSerializable(answered.pollArg, factory.poll)
                    }
                }

            }
            "Not Answered" -> {
                run {
                    val notAnswered = StudentNotAnswered()
                    fragment = notAnswered
                    notAnswered.arguments = Bundle().apply {
                        putString(notAnswered.tabNameArg, "answered")
                        putString(notAnswered.userIdArg, factory.userId)
                        putSerializable(notAnswered.pollArg, factory.poll)
                    }
                }

            }
            "Leaderboard" -> {
                run {
                    // The leaderboard tab reuses StudentAnswered, and only the "leaderboard"
                    // tab-name argument sets it apart from the Answered tab.
                    val leaderboard = StudentAnswered()
                    leaderboard.arguments = Bundle().apply {
                        putString(leaderboard.tabNameArg, "leaderboard")
                        putString(leaderboard.userIdArg, factory.userId)
                        putSerializable(leaderboard.pollArg, factory.poll)
                    }
                    fragment = leaderboard
                }

            }
        }
        return fragment
    }

    /**
     * The page count follows the list size, so an empty list gives an empty pager.
     */
    override fun getCount(): Int {
        return listFragmentName.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles come from string resources through the host fragment, which must be attached to a
        // context. An unrecognised name gets an empty title instead of throwing.
        return when(listFragmentName[position]) {
            "Answered" -> fragment.getString(R.string.answered)
            "Not Answered" -> fragment.getString(R.string.not_answered)
            "Leaderboard" -> fragment.getString(R.string.leaderboard)
            else -> ""
        }
    }
}
