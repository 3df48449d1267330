/*
 * Shows the review list for the quiz player currently on screen. onCreate takes that player from
 * activeQuizPlayer and reads whether submitting is offered. buildRows lays out a summary row, a
 * score row once the attempt is completed, a filter row and one row per question of the player's
 * current filter. Submitting and filtering both run on the player, which calls back
 * onAttemptSubmitted or onFilterApplied so the rows are rebuilt from its state.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_review_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerQuizReviewScreenFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.ItemQuiz
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenFragment

/**
 * Review list of the quiz on screen: summary, score (once submitted), filters and one row per
 * question of the current filter. Started with "doSubmit?" it also offers to submit the attempt.
 */
class CoursePlayerQuizReviewScreenFragment : Fragment() {

    private var _binding: CoursePlayerQuizReviewScreenFragmentBinding? = null
    /**
     * The same instance as the player on screen, not a copy, so its quiz, attempt and question
     * flags are read live.
     */
    private var quizPlayerFragment: CoursePlayerQuizPlayerScreenFragment? = null
    private var doSubmit = false
    private val recyclerItems: MutableList<IWRecyclerItem?> = ArrayList()
    private var adapter: CoursePlayerQuizReviewScreenFragmentAdapter? = null

    fun getQuiz(): ItemQuiz? = quizPlayerFragment?.quiz

    fun getCoursePlayerQuizPlayerScreenFragment(): CoursePlayerQuizPlayerScreenFragment? = quizPlayerFragment

    /** Back to the player. */
    fun goBack() {
        activity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        quizPlayerFragment = CoursePlayerQuizPlayerScreenFragment.activeQuizPlayer
        doSubmit = activity?.intent?.getBooleanExtra(CoursePlayerQuizReviewScreenActivity.EXTRA_DO_SUBMIT, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CoursePlayerQuizReviewScreenFragmentBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        val player = quizPlayerFragment
        val quiz = player?.quiz
        // With no active player or attempt there is nothing to review, so the screen closes.
        if (player == null || quiz == null || player.currentAttempt == null) {
            activity?.finish()
            return
        }
        binding.textViewTitle.text = quiz.title
        binding.textViewQuizType.text = if (quiz.isPracticeQuiz) "Practice quiz" else "Assessment quiz"
        binding.tvTimer.visibility = View.GONE
        binding.progressbarLoading.visibility = View.GONE
        binding.imageviewRetry.visibility = View.GONE
        binding.linearQuestionsPlayerButton.setOnClickListener { goBack() }
        binding.linearSaveNexit.setOnClickListener {
            // Leaves the review and the player; the attempt stays open and can be resumed.
            player.activity?.finish()
            activity?.finish()
        }
        binding.linearFooterSubmitButton.setOnClickListener { submit() }
        adapter = CoursePlayerQuizReviewScreenFragmentAdapter(context, this, player, recyclerItems)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        buildRows()
    }

    private fun buildRows() {
        val binding = _binding ?: return
        val player = quizPlayerFragment ?: return
        val quiz = player.quiz ?: return
        val attempt = player.currentAttempt ?: return
        // Rows are rebuilt from scratch each time, so the list always matches the player's current
        // attempt and filter.
        recyclerItems.clear()
        recyclerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.QUIZ_REVIEW_SUMMARY, quiz, attempt))
        if (attempt.isCompleted) recyclerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.QUIZ_REVIEW_SCORE, quiz))
        recyclerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.QUIZ_REVIEW_FILTER_OPTION, player))
        // Only questions in the current filter have a non-negative filteredIndex. Sorting by it
        // keeps the rows in the pager's order.
        player.allQuestions
            ?.filter { it.filteredIndex >= 0 }
            ?.sortedBy { it.filteredIndex }
            ?.forEach { recyclerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.QUIZ_REVIEW_QUSTION, it)) }
        adapter?.notifyDataSetChanged()

        // Submitting is offered only when it was asked for and the attempt is still open. After a
        // successful submit, the rebuild turns the screen into a review with the completed footer.
        val canSubmit = doSubmit && !attempt.isCompleted
        binding.textViewScreenMode.text = if (canSubmit) "Submit" else "Review"
        binding.linearFooterSubmitButton.visibility = if (canSubmit) View.VISIBLE else View.GONE
        binding.linearSaveNexit.visibility = if (attempt.isCompleted) View.GONE else View.VISIBLE
        binding.linearFooterCompleted.visibility = if (attempt.isCompleted) View.VISIBLE else View.GONE
        binding.textFooterCompleted.text = "Submitted"
        binding.submitProgressbar.visibility = View.GONE
    }

    private fun submit() {
        val binding = _binding ?: return
        binding.submitProgressbar.visibility = View.VISIBLE
        // The button stays unclickable until onAttemptSubmitted, so a second tap does not send a
        // second request.
        binding.linearFooterSubmitButton.isClickable = false
        quizPlayerFragment?.submitAttempt(this)
    }

    fun onAttemptSubmitted(succeeded: Boolean) {
        val binding = _binding ?: return
        binding.submitProgressbar.visibility = View.GONE
        binding.linearFooterSubmitButton.isClickable = true
        if (!succeeded && context != null) Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show()
        // Rebuilt in both cases. After a success the attempt is completed, which adds the score
        // row and swaps the footer.
        buildRows()
    }

    /** The player applied a new filter: the question rows follow it. */
    fun onFilterApplied() {
        buildRows()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
