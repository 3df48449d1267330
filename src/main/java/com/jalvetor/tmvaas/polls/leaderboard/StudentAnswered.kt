/*
 * Shows one tab of a poll's results, chosen by the tabName argument read in onCreate. For
 * "leaderboard" it lists only the responses that picked the correct answer, sorted by one
 * comparator, in a LeaderBoardAdapter. For "answered" it groups responses by option index, sorts
 * each group with another comparator and builds a clickable row of option tabs. Tapping a tab
 * calls selectOption, which restyles every tab and swaps that option's group into a shared
 * PollLeaderboardAdapter. Any other tab name leaves the inflated layout unfilled.
 */
package com.jalvetor.tmvaas.polls.leaderboard

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.polls.PollTimestampComparatorA
import app.polls.PollTimestampComparatorB
import app.room.ViewUtils
import app.sharing.ShareUtils
import app.ui.binding.LeaderboardBinding
import app.ui.binding.OptionNameBinding

import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.PollResponse
import com.jalvetor.tmvaas.data.Polls

class StudentAnswered : Fragment() {
    /**
     * Bundle keys read in onCreate; all three must be present when arguments are supplied.
     */
    val tabNameArg = "tabName"
    val userIdArg = "userId"
    val pollArg = "poll"

    var poll: Polls? = null

    private lateinit var binding: LeaderboardBinding

    private lateinit var studentListAdapter: PollLeaderboardAdapter

    /**
     * Maps each option index to its responses. It is filled only for the "answered" tab, and
     * selectOption assumes every index up to numOptions minus one has an entry.
     */
    private val responsesByOption = mutableMapOf<Int, MutableList<PollResponse>>()

    private var tabName: String = ""
    private var userId: String = ""

    private fun setupOptions() {
        binding.optionsFl.removeAllViewsInLayout()
        // numOptions must be non-null here or the !! throws. Each iteration inflates a tab
        // attached to optionsFl, so child index equals option index, which selectOption relies on.
        repeat(poll?.numOptions!!) { index ->
            val optionBinding: OptionNameBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.component_options_tab,
                    binding.optionsFl,
                    true,
                )
            // Option 0 is labelled A, option 1 is B, and so on; the count text reads "null" if no
            // list exists for that index.
            optionBinding.optionName.text = ('A' + index).toString()
            optionBinding.studentResponded.text = responsesByOption[index]?.size.toString()
            optionBinding.root.setOnClickListener {
                selectOption(index)
            }
        }
        // The adapter must exist before selectOption(0) runs, because selectOption writes to it;
        // the first option is selected by default.
        studentListAdapter = PollLeaderboardAdapter()
        binding.studentListRv.adapter = studentListAdapter
        selectOption(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_student_answered, container, false)
        // tabName is set in onCreate, which runs before onCreateView, so this branch reflects the
        // fragment's arguments.
        if (tabName == "leaderboard") {
            val responses = mutableListOf<PollResponse>()
            poll?.responses?.forEach {
                // Only responses whose option equals the poll's correct answer enter the
                // leaderboard.
                if (it.option == poll?.correctAnswer) {
                    responses.add(it)
                }
            }
            val sortedResponses = responses.sortedWith(PollTimestampComparatorA<PollResponse>()).toMutableList()
            val adapter = LeaderBoardAdapter(userId)
            adapter.responses = sortedResponses
            adapter.notifyDataSetChanged()
            binding.studentListRv.adapter = adapter
            // An empty result swaps the list for the empty-leaderboard view.
            if (sortedResponses.size == 0) {
                ViewUtils.show(binding.emptyLeaderboardLayout)
                ViewUtils.hide(binding.studentListRv)
            } else {
                ViewUtils.hide(binding.emptyLeaderboardLayout)
                ViewUtils.show(binding.studentListRv)
            }
        } else if (tabName == "answered") {
            // Pre-creating an empty list per option lets the next loop add with ?. and drop any
            // response whose option lies outside 0 until numOptions.
            repeat(poll?.numOptions!!) { index ->
                responsesByOption[index] = mutableListOf()
            }

            poll?.responses?.forEach {
                responsesByOption[it.option]?.add(it)
            }

            // Each group is replaced with a sorted copy; the !! holds because every index was
            // filled above.
            repeat(poll?.numOptions!!) { index ->
                responsesByOption[index] =
                    responsesByOption[index]!!.sortedWith(
                        PollTimestampComparatorB<PollResponse>(),
                    ).toMutableList()
            }

            setupOptions()
        }
        return binding.root
    }

    /**
     * Restyles all tabs first and the chosen one second, so the selection styling always wins over
     * the reset.
     */
    private fun selectOption(index: Int) {
        binding.optionsFl.apply {
            val count = childCount
            if (count > 0) {
                // Inside apply, it still refers to the repeat index, so each tab is compared with
                // correctAnswer by position. The correct option gets green text and the others get
                // the default pair of colours.
                repeat(count) {
                    getChildAt(it).apply {
                        setBackgroundResource(R.drawable.sdk_bg_rectangle_6dp)
                        backgroundTintList =
                            ColorStateList.valueOf(
                                Color.parseColor(ShareUtils.colorHexForResource(R.color.white)),
                            )
                        if (it == poll?.correctAnswer) {
                            findViewById<TextView>(R.id.option_name).setTextColor(
                                Color.parseColor("#35B37F"),
                            )
                            findViewById<TextView>(R.id.student_responded).setTextColor(
                                Color.parseColor("#35B37F"),
                            )
                        } else {
                            findViewById<TextView>(R.id.option_name).setTextColor(
                                Color.parseColor("#1F3965"),
                            )
                            findViewById<TextView>(R.id.student_responded).setTextColor(
                                Color.parseColor("#6B82AB"),
                            )
                        }
                    }
                }
            }
        }
        // The selected tab gets the primary-colour tint and white text on both labels.
        binding.optionsFl.getChildAt(index).apply {
            setBackgroundResource(R.drawable.sdk_bg_rectangle_6dp)
            backgroundTintList =
                ColorStateList.valueOf(
                    Color.parseColor(
                        ShareUtils.colorHexForResource(
                            R.color.tmvaas_sdk_primary_color,
                        ),
                    ),
                )
            findViewById<TextView>(R.id.option_name).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<TextView>(R.id.student_responded).setTextColor(Color.parseColor("#FFFFFF"))
        }

        // Throws if the index has no group, which cannot happen on the "answered" path because
        // every option index was filled.
        val responses = responsesByOption[index]!!
        studentListAdapter.responses = responses
        studentListAdapter.notifyDataSetChanged()
        // An empty group hides the list and shows a message formatted with the option letter; for
        // example, index 2 gives C.
        if (studentListAdapter.responses.size == 0) {
            ViewUtils.hide(binding.studentListRv)
            ViewUtils.show(binding.emptyOptionLayout)
            binding.emptyOptionText.text =
                String.format(
                    getString(R.string.no_one_picked_option),
                    ('A' + index).toString(),
                )
        } else {
            ViewUtils.show(binding.studentListRv)
            ViewUtils.hide(binding.emptyOptionLayout)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, tabName stays empty and no branch in onCreateView fills the
        // layout. If arguments is present, each key must be set or the !! throws, and the poll
        // must be a serialized Polls.
        arguments?.let {
            tabName = it.getString(tabNameArg)!!
            userId = it.getString(userIdArg)!!
            poll = it.getSerializable(pollArg)!! as Polls
        }
    }
}
