/*
 * Shows one question page of the quiz player. The page gets its player and question either from
 * setQuizPlayerComponents or, when the framework rebuilds it, from the static activeQuizPlayer,
 * matching the question by position. onViewCreated lists the question header, then each option,
 * and attaches a marker to the last correct option's row for the adapter. refreshFooter derives
 * the footer from the quiz type, whether the attempt is completed, whether the question has been
 * assessed and how many options are selected, and it runs again after every tap and check. In an
 * assessment each change of selection is sent with updateSelectedOptionsAsync. In a practice quiz
 * the Check button grades locally, refreshes the quiz stats and sends markQuestionAssessedAsync.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_question_pager_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerPagerQuestionScreenFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.ItemQuestion
import `in`.nortafen.android.models.items.Option
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenFragment
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One question page of the quiz player: the question and its options, and a footer to move on.
 * In a practice quiz the user checks each answer; in an assessment the selection is saved and
 * graded when the attempt is submitted.
 */
class CoursePlayerQuestionPagerScreenFragment : Fragment(), Option.OnOptionClickedListener {

    private var _binding: CoursePlayerPagerQuestionScreenFragmentBinding? = null
    /**
     * Null in a page rebuilt by the framework until onCreate fills it in.
     */
    private var quizPlayerFragment: CoursePlayerQuizPlayerScreenFragment? = null
    private var question: ItemQuestion? = null
    /**
     * 1-based; 1 hides Previous.
     */
    private var position = 0
    /**
     * When position reaches this value, the footer reads "Finish".
     */
    private var total = 0
    private var adapter: CoursePlayerQuestionPagerScreenAdapter? = null
    private val recyclerItems: MutableList<IWRecyclerItem> = ArrayList()

    /** position is 1-based; the values also go into the arguments so a rebuilt page finds its question. */
    fun setQuizPlayerComponents(
        quizPlayerFragment: CoursePlayerQuizPlayerScreenFragment,
        question: ItemQuestion,
        position: Int,
        total: Int
    ) {
        this.quizPlayerFragment = quizPlayerFragment
        this.question = question
        this.position = position
        this.total = total
        val args = Bundle()
        args.putInt(ARG_POSITION, position)
        args.putInt(ARG_TOTAL, total)
        arguments = args
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null here only when setQuizPlayerComponents was not called, that is, when the framework
        // rebuilt the page.
        if (quizPlayerFragment == null) {
            // Rebuilt by the framework: the page takes its question from the quiz on screen.
            quizPlayerFragment = CoursePlayerQuizPlayerScreenFragment.activeQuizPlayer
            position = arguments?.getInt(ARG_POSITION, 0) ?: 0
            total = arguments?.getInt(ARG_TOTAL, 0) ?: 0
            // filteredIndex is 0-based, so position 3 looks for filteredIndex 2; with no match the
            // question stays null and the page stays empty.
            question = quizPlayerFragment?.allQuestions?.firstOrNull { it.filteredIndex == position - 1 }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CoursePlayerPagerQuestionScreenFragmentBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        // Without a player or a question, the page shows no rows and has no listeners.
        val player = quizPlayerFragment ?: return
        val question = this.question ?: return
        // Cleared so a recreated view does not add the rows twice.
        recyclerItems.clear()
        recyclerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.QUESTION_HEADER, question))
        val options = question.getOptions()
        options?.forEach { recyclerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.QUESTION_OPTION, it)) }
        // The last correct option carries the solution panel.
        options?.lastOrNull { it.isCorrect }?.let { correct ->
            val extras: MutableList<Any> = ArrayList()
            extras.add(true)
            // The row holding that option gets the extras list [true]. With options A (correct), B
            // and C (correct), only C's row gets it.
            recyclerItems.first { it.item === correct }.options = extras
        }
        adapter = CoursePlayerQuestionPagerScreenAdapter(player, this, recyclerItems, question)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // INVISIBLE rather than GONE keeps the button's space so the footer does not shift.
        binding.relativePrevious.visibility = if (position <= 1) View.INVISIBLE else View.VISIBLE
        binding.relativePrevious.setOnClickListener { player.moveToPreviousQuestion() }
        binding.relativeNext.setOnClickListener { player.moveToNextQuestion() }
        binding.linearDoneNext.setOnClickListener { player.moveToNextQuestion() }
        binding.linearCheckAnswer.setOnClickListener { onCheckAnswerClicked() }
        binding.linearOptionCount.setOnClickListener { adapter?.vibrateAllOptions(context) }
        binding.relativeStatus.setOnClickListener { adapter?.blinkSolution(context) }
        refreshFooter()
    }

    private val isAttemptCompleted: Boolean
        get() = quizPlayerFragment?.currentAttempt?.isCompleted ?: true

    private fun refreshFooter() {
        val binding = _binding ?: return
        val question = this.question ?: return
        val quiz = quizPlayerFragment?.quiz ?: return
        binding.textViewDoneNext.text = if (position >= total) "Finish" else "Next"
        // Everything is hidden first, then exactly one state is shown below.
        binding.linearOptionCount.visibility = View.GONE
        binding.linearCheckAnswer.visibility = View.GONE
        binding.relativeStatus.visibility = View.GONE
        binding.relativeDone.visibility = View.GONE
        // In a practice quiz still in progress: an assessed question shows its status and Done,
        // enough selected options show Check, and otherwise a hint shows how many to pick. Every
        // other case shows Done only.
        if (quiz.isPracticeQuiz && !isAttemptCompleted) {
            if (question.assessed) {
                binding.relativeStatus.visibility = View.VISIBLE
                val right = question.gotRight(quiz)
                binding.textViewDoneStatus.text = if (right) "Correct" else "Incorrect"
                binding.imageViewDoneStatusIcon.setImageResource(
                    if (right) R.drawable.ic_checkbox_marked_circle_white_48dp else R.drawable.ic_close_circle_white
                )
                binding.relativeDone.visibility = View.VISIBLE
            } else if (question.areRequiredOptionsSelected()) {
                binding.linearCheckAnswer.visibility = View.VISIBLE
            } else {
                binding.linearOptionCount.visibility = View.VISIBLE
                binding.textViewOptionCount.text = "Select ${question.correctOptionsCount} option(s)"
            }
        } else {
            binding.relativeDone.visibility = View.VISIBLE
        }
    }

    override fun onOptionClicked(option: Option?) {
        val question = this.question ?: return
        val player = quizPlayerFragment ?: return
        if (option == null) return
        // Answers are locked once the question is graded or the attempt is closed.
        if (question.assessed || isAttemptCompleted) {
            Toast.makeText(context, "Already assessed", Toast.LENGTH_SHORT).show()
            return
        }
        // Taken before any toggle so the single-choice branch can clear the earlier selection.
        val selected = question.getSelectedOptions() ?: emptyList()
        // A tap on a selected option deselects it; a new selection is refused once
        // correctOptionsCount is reached. With a count of 2 and two options selected, a third tap
        // only shows the toast.
        if (question.isMultiOptional) {
            if (option.isSelected) option.isSelected = false
            else if (selected.size >= question.correctOptionsCount) {
                Toast.makeText(context, "Can not select more than ${question.correctOptionsCount}" +
                        " options. Tap again on selected option to deselect.", Toast.LENGTH_SHORT).show()
                return
            } else option.isSelected = true
        } else {
            // Clears every selection and then inverts the tapped option, so tapping the selected
            // option leaves nothing selected.
            val wasSelected = option.isSelected
            for (other in selected) other.isSelected = false
            option.isSelected = !wasSelected
        }
        adapter?.notifyDataSetChanged()
        refreshFooter()
        // An assessment saves the selection at once; a practice quiz sends it when it is checked.
        if (player.quiz?.isAssessmentQuiz == true) saveSelectedOptions()
    }

    /**
     * Empty when there is no question or nothing is selected.
     */
    private fun selectedOptionIds(): List<Int> = question?.getSelectedOptions()?.map { it.id } ?: emptyList()

    private fun saveSelectedOptions() {
        val player = quizPlayerFragment ?: return
        val quiz = player.quiz ?: return
        val attempt = player.currentAttempt ?: return
        val question = this.question ?: return
        // Sends the course, quiz, attempt and question ids with the current selection; a failure
        // only shows a toast, and the local selection is kept.
        RetrofitHelper.getRetrofitService(context)
            .updateSelectedOptionsAsync(player.courseId, quiz.id, attempt.id, question.id, selectedOptionIds(), "")
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (!response.isSuccessful && context != null)
                        Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show()
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (context != null) Toast.makeText(context, R.string.error_call_fail, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** Practice quiz: grades the answer here and records it on the server. */
    private fun onCheckAnswerClicked() {
        val player = quizPlayerFragment ?: return
        val quiz = player.quiz ?: return
        val attempt = player.currentAttempt ?: return
        val question = this.question ?: return
        // With too few options selected, the options vibrate and nothing is graded or sent.
        if (!question.areRequiredOptionsSelected()) {
            adapter?.vibrateAllOptions(context)
            return
        }
        // Grading happens locally before the server call, so the footer shows the result at once
        // and the stats include this question.
        question.assessed = true
        quiz.refreshQuizStats(attempt)
        adapter?.notifyDataSetChanged()
        refreshFooter()
        RetrofitHelper.getRetrofitService(context)
            .markQuestionAssessedAsync(player.courseId, quiz.id, attempt.id, question.id, selectedOptionIds())
            .enqueue(object : Callback<JsonObject> {
                // A reply is ignored; a failure only shows a toast, and the question stays
                // assessed locally.
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {}
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (context != null) Toast.makeText(context, R.string.error_call_fail, Toast.LENGTH_SHORT).show()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later calls to refreshFooter return early once this is null.
        _binding = null
    }

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_TOTAL = "total"
    }
}
