/*
 * Runs one quiz attempt on screen. onCreate reads the course id, quiz and attempt from the
 * activity's intent, and onViewCreated fetches the attempt's questions page after page. Once all
 * questions are in, they are numbered, filtered and shown one per page in a view pager. A handler
 * tick runs once a second: it counts elapsed seconds, shows them (or the time left on a timed
 * attempt) and submits the attempt when time runs out. The review screen works on this same
 * instance through activeQuizPlayer, and it is answered through onFilterApplied and
 * onAttemptSubmitted. Changes to the attempt reach the opening quiz page through the activity
 * result set in setResultDone, both on pause and after a submit.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerQuizPlayerScreenFragmentBinding
import `in`.nortafen.android.models.CoursePlayerItem
import `in`.nortafen.android.models.QuizAttempt
import `in`.nortafen.android.models.items.ItemQuestion
import `in`.nortafen.android.models.items.ItemQuiz
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_review_screen.CoursePlayerQuizReviewScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_review_screen.CoursePlayerQuizReviewScreenFragment
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Plays one attempt of a quiz: loads the attempt's questions page by page, pages through them
 * (optionally filtered), keeps the elapsed time and submits the attempt. The quiz and attempt
 * arrive as JSON in the activity's extras.
 */
class CoursePlayerQuizPlayerScreenFragment : Fragment() {

    /**
     * The question subsets a user can page through. applyFilter turns each mode into a predicate,
     * and getAppliedTextForFilterMode gives each mode its wording in the filter banner.
     */
    enum class FilterMode {
        ALL, CORRECT, INCORRECT, UNSOLVED, NOT_ATTEMPTED, ATTEMPTED, MARKED
    }

    /**
     * Cleared in onDestroyView. Every method reached from a network callback or the timer reads it
     * through a null check and does nothing once the view is gone.
     */
    private var _binding: CoursePlayerQuizPlayerScreenFragmentBinding? = null
    private var mContext: Context? = null

    var courseId: Int = 0
        private set
    var quiz: ItemQuiz? = null
        private set
    var currentAttempt: QuizAttempt? = null
        private set
    /**
     * All questions of the attempt in server order, grown page by page. It stays null until the
     * first page arrives, which onViewCreated uses to tell a first showing from a recreated view.
     */
    var allQuestions: MutableList<ItemQuestion>? = null
        private set
    var currentFilterMode: FilterMode = FilterMode.ALL
        private set
    /**
     * The questions the pager shows, in the order of allQuestions. Each holds its position in this
     * list in filteredIndex, and -1 marks the questions left out.
     */
    private var filteredQuestions: List<ItemQuestion> = ArrayList()
    /**
     * Set from the direct-review extra. In review mode the timer never starts, the resume position
     * is ignored, onPause saves nothing and the review list opens as soon as the questions are
     * loaded.
     */
    private var isReviewMode = false
    /**
     * Count of question pages received. The next request asks for page loadedQuestionPages + 1, so
     * a retry after a failure continues where loading stopped.
     */
    private var loadedQuestionPages = 0

    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Seconds spent on the attempt, starting from the value saved on the attempt so a resumed
     * attempt keeps counting on.
     */
    private var elapsedSeconds: Long = 0
    private val timerTick = object : Runnable {
        override fun run() {
            // Stops ticking when the attempt is completed and also when there is no attempt, since
            // null != false is true.
            if (currentAttempt?.isCompleted != false) return
            elapsedSeconds++
            showTimer()
            val total = currentAttempt?.totalSeconds
            // Example: on a timed attempt of 600 seconds, the tick that brings elapsedSeconds to
            // 600 submits instead of posting the next tick.
            if (currentAttempt!!.isTimed && total != null && elapsedSeconds >= total) {
                // Time is up: the attempt is submitted as it stands.
                submitAttempt(null)
                return
            }
            // Each tick posts the next one. The timer therefore runs until a return above, or
            // until removeCallbacks in submitAttempt or onDestroyView.
            timerHandler.postDelayed(this, 1000)
        }
    }

    fun getmContext(): Context? = mContext

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Published before any view exists, so the review screen, started later from this screen,
        // finds this instance in its own onCreate.
        activeQuizPlayer = this
        val intent = requireActivity().intent
        courseId = intent.getIntExtra(CoursePlayerQuizPlayerScreenActivity.EXTRA_COURSE_ID, 0)
        quiz = Gson().fromJson(intent.getStringExtra(CoursePlayerQuizPlayerScreenActivity.EXTRA_QUIZ_JSON), ItemQuiz::class.java)
        currentAttempt = Gson().fromJson(intent.getStringExtra(CoursePlayerQuizPlayerScreenActivity.EXTRA_ATTEMPT_JSON), QuizAttempt::class.java)
        isReviewMode = intent.getBooleanExtra(CoursePlayerQuizPlayerScreenActivity.EXTRA_DIRECT_REVIEW, false)
        elapsedSeconds = currentAttempt?.elapsedSeconds ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CoursePlayerQuizPlayerScreenFragmentBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        // Without a readable quiz and attempt nothing can be shown, so the activity closes.
        if (quiz == null || currentAttempt == null) {
            activity?.finish()
            return
        }
        binding.textViewQuizTitle.text = quiz!!.title
        binding.textViewOverlayQuizName.text = quiz!!.title
        val quizType = if (quiz!!.isPracticeQuiz) "Practice quiz" else "Assessment quiz"
        binding.textViewQuizType.text = quizType
        binding.textViewOverlayQuizType.text = quizType
        binding.imageViewButtonUp.setOnClickListener { activity?.onBackPressed() }
        binding.linearReview.setOnClickListener { openReview(false) }
        binding.relativeSubmit.setOnClickListener { openReview(true) }
        // A completed attempt is not submitted again, so the submit button is hidden for it.
        binding.relativeSubmit.visibility = if (currentAttempt!!.isCompleted) View.GONE else View.VISIBLE
        binding.linearClearFilter.setOnClickListener { applyFilter(FilterMode.ALL) }
        // Both retry buttons resume the paged fetch, and questions already received are kept.
        binding.imageOverlayRetry.setOnClickListener { fetchNextQuestionPage() }
        binding.imageviewRetry.setOnClickListener { fetchNextQuestionPage() }
        showTimer()
        showFilter()
        // Questions outlive a recreated view on this instance, so only the pager is rebuilt then.
        // The first showing starts the fetch.
        if (allQuestions == null) fetchNextQuestionPage() else setUpPager()
    }

    /**
     * The overlay covers the content while loading or after a failure. Loading shows the spinner
     * part, failed shows the retry part, and false for both hides the overlay.
     */
    private fun setOverlay(loading: Boolean, failed: Boolean) {
        val binding = _binding ?: return
        binding.relativeOverlay.visibility = if (loading || failed) View.VISIBLE else View.GONE
        binding.linearOverlayLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.linearOverlayRetry.visibility = if (failed) View.VISIBLE else View.GONE
    }

    /** Questions come in pages; pages are fetched until the attempt's question count is reached. */
    private fun fetchNextQuestionPage() {
        val quiz = this.quiz ?: return
        val attempt = currentAttempt ?: return
        setOverlay(true, false)
        RetrofitHelper.getRetrofitService(mContext)
            .fetchQuizQuestions(courseId, quiz.id, attempt.id, loadedQuestionPages + 1)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val body = response.body()
                    // A missing body or a missing questions field counts as a failure, and the
                    // overlay offers a retry.
                    if (!response.isSuccessful || body == null || !body.has("questions")) {
                        setOverlay(false, true)
                        return
                    }
                    val listType = object : TypeToken<ArrayList<ItemQuestion>>() {}.type
                    val page: MutableList<ItemQuestion> = Gson().fromJson(body.get("questions"), listType)
                    if (allQuestions == null) allQuestions = ArrayList()
                    allQuestions!!.addAll(page)
                    loadedQuestionPages++
                    val expected = if (attempt.totalQuestions > 0) attempt.totalQuestions else quiz.questionsCount
                    // Example: with 25 expected and 10 per page, pages 1 and 2 leave 10 and 20
                    // loaded and fetch again, and page 3 reaches 25 and finishes. An empty page
                    // also ends loading, so a shorter list from the server does not loop.
                    if (page.isNotEmpty() && allQuestions!!.size < expected) {
                        fetchNextQuestionPage()
                        return
                    }
                    onAllQuestionsLoaded()
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    setOverlay(false, true)
                }
            })
    }

    /**
     * Runs once all pages are in. It numbers each question by its place in the full list,
     * refreshes its correct-option count and hands the list to the quiz so the stats match the
     * attempt. Only then are the first filter and the pager set up.
     */
    private fun onAllQuestionsLoaded() {
        val questions = allQuestions ?: return
        questions.forEachIndexed { i, question ->
            question.fixedPositionInList = i
            question.refreshCorrectOptionCount()
        }
        quiz!!.questions = questions
        quiz!!.refreshQuizStats(currentAttempt!!)
        setOverlay(false, false)
        applyFilter(FilterMode.ALL)
        val resumeAt = currentAttempt!!.currentQuestionIndex
        // Resumes an open attempt on the question it was left at, if that index is within the
        // list.
        if (!isReviewMode && resumeAt in filteredQuestions.indices) scrollToPage(resumeAt)
        // The timer starts only now, one second later. It starts only while the view exists, the
        // attempt is open and this is not a review.
        if (_binding != null && !currentAttempt!!.isCompleted && !isReviewMode) timerHandler.postDelayed(timerTick, 1000)
        if (isReviewMode) openReview(false)
    }

    /**
     * Builds a new adapter over the current filtered list each time, so the pager shows exactly
     * filteredQuestions. Positions passed to setCurrentItem refer to that list.
     */
    private fun setUpPager() {
        val binding = _binding ?: return
        val items = filteredQuestions.map { CoursePlayerItem("question", it) }
        binding.viewPager.adapter = CoursePlayerQuizPlayerScreenFragmentAdapter(childFragmentManager, this, items)
    }

    private fun applyFilter(filterMode: FilterMode) {
        val questions = allQuestions ?: return
        val quiz = this.quiz ?: return
        currentFilterMode = filterMode
        filteredQuestions = questions.filter {
            when (filterMode) {
                FilterMode.ALL -> true
                FilterMode.CORRECT -> it.gotRight(quiz)
                FilterMode.INCORRECT -> it.gotWrong(quiz)
                FilterMode.UNSOLVED -> !it.assessed
                FilterMode.NOT_ATTEMPTED -> !it.isAttempted
                FilterMode.ATTEMPTED -> it.isAttempted
                FilterMode.MARKED -> it.isMarked
            }
        }
        // Every question is reset first, so one left over from an earlier filter keeps no stale
        // index. Example: under CORRECT with only questions 0 and 3 right, they get filteredIndex
        // 0 and 1 and the rest get -1. The review list sorts its rows by this value.
        questions.forEach { it.filteredIndex = -1 }
        filteredQuestions.forEachIndexed { i, question -> question.filteredIndex = i }
        setUpPager()
        showFilter()
    }

    /** Applies a filter chosen on the review screen and refreshes that screen's rows. */
    fun applyFilterAndGetCallback(filterMode: FilterMode, reviewScreenFragment: CoursePlayerQuizReviewScreenFragment) {
        // The filter is applied before the callback, so the review screen rebuilds from the new
        // filteredIndex values.
        applyFilter(filterMode)
        reviewScreenFragment.onFilterApplied()
    }

    fun scrollToPage(position: Int) {
        val binding = _binding ?: return
        // Negative positions are ignored. Passing false to setCurrentItem jumps straight to the
        // page without animation.
        if (position < 0) return
        binding.viewPager.setCurrentItem(position, false)
    }

    /** Moves to the next question of the filtered list, if any. */
    fun moveToNextQuestion() {
        val binding = _binding ?: return
        val next = binding.viewPager.currentItem + 1
        // Past the last filtered question, the review list opens instead and offers a submit only
        // while the attempt is open.
        if (next < filteredQuestions.size) binding.viewPager.setCurrentItem(next, true)
        else openReview(!currentAttempt!!.isCompleted)
    }

    fun moveToPreviousQuestion() {
        val binding = _binding ?: return
        // Does nothing on the first page.
        if (binding.viewPager.currentItem > 0) binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
    }

    private fun showFilter() {
        val binding = _binding ?: return
        if (currentFilterMode == FilterMode.ALL) {
            binding.linearClearFilter.visibility = View.GONE
            binding.textViewFilter.text = ""
        } else {
            binding.linearClearFilter.visibility = View.VISIBLE
            binding.textViewFilter.text = "Filtered for ${getAppliedTextForFilterMode(currentFilterMode)} questions."
        }
    }

    private fun showTimer() {
        val binding = _binding ?: return
        val attempt = currentAttempt ?: return
        val total = attempt.totalSeconds
        // A timed attempt counts down from totalSeconds and never shows less than zero; otherwise
        // the elapsed time counts up. Example: a total of 600 with 125 elapsed shows 475 seconds
        // as 00:07:55.
        val shown = if (attempt.isTimed && total != null) (total - elapsedSeconds).coerceAtLeast(0) else elapsedSeconds
        binding.tvTimer.text = String.format("%02d:%02d:%02d", shown / 3600, (shown % 3600) / 60, shown % 60)
    }

    /** Opens the review list; with doSubmit it offers to submit the attempt. */
    private fun openReview(doSubmit: Boolean) {
        // The review activity receives only the submit flag. It reaches the quiz data through
        // activeQuizPlayer.
        val intent = Intent(mContext, CoursePlayerQuizReviewScreenActivity::class.java)
        intent.putExtra(CoursePlayerQuizReviewScreenActivity.EXTRA_DO_SUBMIT, doSubmit)
        startActivity(intent)
    }

    /** Sends the attempt for grading; the review screen shows the result. */
    fun submitAttempt(reviewScreenFragment: CoursePlayerQuizReviewScreenFragment?) {
        val quiz = this.quiz ?: return
        val attempt = currentAttempt ?: return
        if (attempt.isCompleted) return
        // The pending tick is removed, so the timer stops while the request is out.
        timerHandler.removeCallbacks(timerTick)
        RetrofitHelper.getRetrofitService(mContext)
            .submitQuizAttemptAsync(courseId, quiz.id, attempt.id, elapsedSeconds)
            .enqueue(object : Callback<QuizAttempt> {
                override fun onResponse(call: Call<QuizAttempt>, response: Response<QuizAttempt>) {
                    val submitted = response.body()
                    if (response.isSuccessful && submitted != null) {
                        // The server's attempt replaces the local one. Once it is completed, the
                        // timer, the submit button and the saving in onPause all stay off.
                        currentAttempt = submitted
                        quiz.lastQuizAttempt = submitted
                        quiz.refreshQuizStats(submitted)
                        _binding?.relativeSubmit?.visibility = View.GONE
                        setResultDone()
                        setUpPager()
                        // The review screen is told the outcome if it asked for the submit. A
                        // time-up submit passes null and tells no one.
                        reviewScreenFragment?.onAttemptSubmitted(true)
                    } else {
                        reviewScreenFragment?.onAttemptSubmitted(false)
                    }
                }

                override fun onFailure(call: Call<QuizAttempt>, t: Throwable) {
                    reviewScreenFragment?.onAttemptSubmitted(false)
                    if (mContext != null) Toast.makeText(mContext, R.string.error_call_fail, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** The quiz page learns of the attempt's new state through the result. */
    private fun setResultDone() {
        val data = Intent()
        data.putExtra(CoursePlayerQuizPlayerScreenActivity.EXTRA_ATTEMPT_JSON, Gson().toJson(currentAttempt))
        activity?.setResult(CoursePlayerQuizPlayerScreenActivity.RESULT_DONE, data)
    }

    override fun onPause() {
        super.onPause()
        val quiz = this.quiz ?: return
        val attempt = currentAttempt ?: return
        // Nothing is saved for a completed attempt, for a review, or before the questions are
        // loaded.
        if (attempt.isCompleted || isReviewMode || allQuestions == null) return
        attempt.elapsedSeconds = elapsedSeconds
        // The pager position is kept as the resume point. Without a view, the saved position stays
        // as it was.
        attempt.currentQuestionIndex = _binding?.viewPager?.currentItem ?: attempt.currentQuestionIndex
        // The result carries the attempt with the saved time and position, so the quiz page sees
        // them when this screen closes.
        setResultDone()
        // The elapsed time is also sent to the server, and the reply is ignored either way.
        RetrofitHelper.getRetrofitService(mContext)
            .updateElapsedSeconds(courseId, quiz.id, attempt.id, elapsedSeconds)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {}
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
            })
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the review screen the pages redraw the latest answers.
        _binding?.viewPager?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tick is removed together with the view it draws into.
        timerHandler.removeCallbacks(timerTick)
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only if no newer player has replaced this one in the meantime.
        if (activeQuizPlayer === this) activeQuizPlayer = null
    }

    companion object {
        /** The quiz player on screen; the review screen works on it. */
        @JvmStatic
        var activeQuizPlayer: CoursePlayerQuizPlayerScreenFragment? = null
            private set

        @JvmStatic
        fun getAppliedTextForFilterMode(filterMode: FilterMode): String {
            return when (filterMode) {
                FilterMode.ALL -> "all"
                FilterMode.CORRECT -> "correct"
                FilterMode.INCORRECT -> "incorrect"
                FilterMode.UNSOLVED -> "unsolved"
                FilterMode.NOT_ATTEMPTED -> "not attempted"
                FilterMode.ATTEMPTED -> "attempted"
                FilterMode.MARKED -> "marked"
            }
        }
    }
}
