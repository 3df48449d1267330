/*
 * Shows a quiz item as a course player page and drives its attempts. The quiz card's start, resume
 * and review actions all end in launchQuizPlayer. The player's result comes back in
 * onActivityResult, which updates the quiz's last attempt and rebuilds the rows. When the quiz is
 * eligible, a header row toggles a list of completed attempts fetched page by page. The header's
 * status, the entry rows and a trailing load-more row are kept in step with the paging and
 * expansion flags.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.quiz

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerItemQuizScreenFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.QuizAttempt
import `in`.nortafen.android.models.items.ItemQuiz
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemPageFragment
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.AttemptHeaderViewHolder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Course player page for a quiz: the quiz card (start, resume or review) and, when the quiz has
 * earlier attempts, an expandable list of them loaded page by page.
 */
class CoursePlayerScreenContentItemQuizFragment : CoursePlayerScreenContentItemPageFragment() {

    private lateinit var binding: CoursePlayerItemQuizScreenFragmentBinding

    /** Completed attempts fetched so far; null until the first page arrives. */
    var previousAttempts: MutableList<QuizAttempt>? = null
    /**
     * Pages of attempts received. The next request asks for page loadedAttemptPages + 1.
     */
    private var loadedAttemptPages = 0
    /**
     * Set once a page comes back empty or the quiz's completed-attempt count is reached. After
     * that, no more fetches start and no load-more row is shown.
     */
    private var allAttemptsLoaded = false
    /**
     * Blocks a second request while one is out, and is passed to the load-more row.
     */
    private var isAttemptsLoading = false
    private var isAttemptsExpanded = false
    /**
     * Kept so its position can be found in recyclerItems when its status changes or when entries
     * are inserted after it.
     */
    private var iwAttemptHeader: IWRecyclerItem? = null
    private var iwAttemptLoadMore: IWRecyclerItem? = null
    /**
     * The entry rows last built from previousAttempts, kept so they can be removed as a group.
     */
    private val iwAttemptEntries: MutableList<IWRecyclerItem> = ArrayList()

    private val quiz: ItemQuiz?
        get() = item?.itemQuiz

    /**
     * Prefers the id of the active course, then the quiz's own course id, then 0.
     */
    private val courseId: Int
        get() = ActiveCourseManager.getCourse(activeCourseIndex)?.id ?: quiz?.courseID ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemQuizScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        // Rows are built only while none exist. onActivityResult sets recyclerItems to null to
        // force a rebuild.
        if (recyclerItems == null || recyclerItems!!.size == 0) {
            recyclerItems = ArrayList()
            recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.ITEM_QUIZ, item))
            // The attempts header appears only for a quiz eligible to show earlier attempts, and
            // it starts collapsed.
            if (quiz != null && quiz!!.isEligibleToShowPreviousAttempts()) {
                iwAttemptHeader = IWRecyclerItem(
                    IWRecyclerItem.ItemType.PREVIOUS_ATTEMPT_HEADER, quiz, AttemptHeaderViewHolder.COLLAPSED
                )
                recyclerItems!!.add(iwAttemptHeader!!)
            }
            adapter = ItemRecyclerAdapter(mContext, this, recyclerItems)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
    }

    /**
     * The status travels as the single entry of the header's options list. Only that row is
     * redrawn, and nothing happens if the header is not in the list.
     */
    private fun setHeaderStatus(status: Int) {
        val header = iwAttemptHeader ?: return
        val options: MutableList<Any> = ArrayList()
        options.add(status)
        header.options = options
        val position = recyclerItems!!.indexOf(header)
        if (position != -1) adapter?.notifyItemChanged(position)
    }

    /** Shows or hides the earlier attempts, fetching the first page on the first opening. */
    fun togglePreviousAttempts() {
        if (isAttemptsExpanded) {
            // Collapsing removes the entry rows and the load-more row but keeps previousAttempts,
            // so opening the list again shows them without a fetch.
            isAttemptsExpanded = false
            recyclerItems!!.removeAll(iwAttemptEntries)
            iwAttemptLoadMore?.let { recyclerItems!!.remove(it) }
            setHeaderStatus(AttemptHeaderViewHolder.COLLAPSED)
            adapter?.notifyDataSetChanged()
        } else {
            isAttemptsExpanded = true
            if (previousAttempts == null) {
                // On the first opening, the rows appear when the fetch completes, since
                // isAttemptsExpanded is already true by then.
                fetchNextAttemptPage()
            } else {
                showAttemptRows()
                setHeaderStatus(AttemptHeaderViewHolder.EXPANDED)
            }
        }
    }

    private fun showAttemptRows() {
        // Old entry rows and the load-more row are taken out first, so rebuilding never duplicates
        // them.
        recyclerItems!!.removeAll(iwAttemptEntries)
        iwAttemptLoadMore?.let { recyclerItems!!.remove(it) }
        iwAttemptEntries.clear()
        previousAttempts?.forEach {
            iwAttemptEntries.add(IWRecyclerItem(IWRecyclerItem.ItemType.PREVIOUS_ATTEMPT_ENTRY, it))
        }
        val headerPosition = recyclerItems!!.indexOf(iwAttemptHeader)
        // Example: with the header at position 1 and three attempts, the entries go to positions 2
        // to 4. While more remain, the load-more row goes to position 5.
        recyclerItems!!.addAll(headerPosition + 1, iwAttemptEntries)
        if (!allAttemptsLoaded) {
            iwAttemptLoadMore = IWRecyclerItem(IWRecyclerItem.ItemType.PREVIOUS_ATTEMPT_LOADMORE, quiz, isAttemptsLoading)
            recyclerItems!!.add(headerPosition + 1 + iwAttemptEntries.size, iwAttemptLoadMore!!)
        }
        adapter?.notifyDataSetChanged()
    }

    /** Loads the next page of completed attempts. */
    fun fetchNextAttemptPage() {
        val quiz = this.quiz ?: return
        // A fetch is skipped while one is running or after the last page.
        if (isAttemptsLoading || allAttemptsLoaded) return
        isAttemptsLoading = true
        setHeaderStatus(AttemptHeaderViewHolder.LOADING)
        RetrofitHelper.getRetrofitService(mContext)
            .fetchPreviousAttempts(courseId, quiz.id, loadedAttemptPages + 1, "completed")
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    isAttemptsLoading = false
                    val body = response.body()
                    if (!response.isSuccessful || body == null || !body.has("quiz_attempts")) {
                        onAttemptsFailed()
                        return
                    }
                    val listType = object : TypeToken<ArrayList<QuizAttempt>>() {}.type
                    val page: MutableList<QuizAttempt> = Gson().fromJson(body.get("quiz_attempts"), listType)
                    if (previousAttempts == null) previousAttempts = ArrayList()
                    previousAttempts!!.addAll(page)
                    // Example: with 12 completed attempts and 10 per page, the first page leaves
                    // 10 so more remain, and the second page brings 12 and ends loading.
                    loadedAttemptPages++
                    if (page.isEmpty() || previousAttempts!!.size >= quiz.completedQuizAttemptsCount) allAttemptsLoaded = true
                    // If the list was collapsed while the page was loading, the attempts are kept
                    // but not shown.
                    if (isAttemptsExpanded) {
                        showAttemptRows()
                        setHeaderStatus(AttemptHeaderViewHolder.EXPANDED)
                    } else {
                        setHeaderStatus(AttemptHeaderViewHolder.COLLAPSED)
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    isAttemptsLoading = false
                    onAttemptsFailed()
                }
            })
    }

    private fun onAttemptsFailed() {
        // The list stays open only if some attempts are already loaded to show. A failed first
        // fetch collapses it again.
        isAttemptsExpanded = previousAttempts != null && isAttemptsExpanded
        setHeaderStatus(if (isAttemptsExpanded) AttemptHeaderViewHolder.EXPANDED else AttemptHeaderViewHolder.COLLAPSED)
        if (mContext != null) Toast.makeText(mContext, R.string.error_unknown, Toast.LENGTH_SHORT).show()
    }

    /** Asks the server for a new attempt (when the quiz allows one) and opens it. */
    fun startNewQuiz() {
        val quiz = this.quiz ?: return
        // Users without access are stopped unless the item is a preview.
        if (!item!!.isHasAccess && !item!!.isPreview) {
            Toast.makeText(mContext, R.string.coursePlayerScreenYouNeedToPurchaseText, Toast.LENGTH_LONG).show()
            return
        }
        val lastAttempt = quiz.lastQuizAttempt
        if (lastAttempt != null && !lastAttempt.needToGenerateNewAttempt() && !lastAttempt.isCompleted) {
            // An open attempt is resumed rather than replaced.
            launchQuizPlayer(lastAttempt, false)
            return
        }
        // Reached with no last attempt, with one that needs a new attempt, or with one that is
        // completed. Only the last case is refused when the quiz allows no new attempt.
        if (!quiz.canStartNewAttempt && lastAttempt != null && !lastAttempt.needToGenerateNewAttempt()) {
            Toast.makeText(mContext, quiz.cantStartNewAttemptMessage ?: getString(R.string.error_unknown), Toast.LENGTH_LONG).show()
            return
        }
        RetrofitHelper.getRetrofitService(mContext).generateNewQuizAttempt(courseId, quiz.id)
            .enqueue(object : Callback<QuizAttempt> {
                override fun onResponse(call: Call<QuizAttempt>, response: Response<QuizAttempt>) {
                    val attempt = response.body()
                    if (response.isSuccessful && attempt != null) {
                        quiz.lastQuizAttempt = attempt
                        // The new attempt is recorded on the quiz even if the page has been
                        // detached, but the player opens only while the page is attached.
                        if (isAdded) launchQuizPlayer(attempt, false)
                    } else if (isAdded) {
                        // A refused or unreadable reply shows the quiz's own message when it has
                        // one.
                        Toast.makeText(mContext, quiz.cantStartNewAttemptMessage ?: getString(R.string.error_unknown), Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<QuizAttempt>, t: Throwable) {
                    if (mContext != null) Toast.makeText(mContext, R.string.error_call_fail, Toast.LENGTH_SHORT).show()
                }
            })
    }

    fun resumeQuiz(quizAttempt: QuizAttempt?) {
        // No attempt, or one that needs a new attempt, goes through startNewQuiz instead.
        if (quizAttempt == null || quizAttempt.needToGenerateNewAttempt()) startNewQuiz()
        else launchQuizPlayer(quizAttempt, false)
    }

    fun reviewQuiz(quizAttempt: QuizAttempt?) {
        // There is nothing to review without a usable attempt.
        if (quizAttempt == null || quizAttempt.needToGenerateNewAttempt()) return
        launchQuizPlayer(quizAttempt, true)
    }

    /** Opens the quiz player on an attempt; review opens it read-only. */
    fun launchQuizPlayer(quizAttempt: QuizAttempt, review: Boolean) {
        val quiz = this.quiz ?: return
        val intent = Intent(mContext, CoursePlayerQuizPlayerScreenActivity::class.java)
        intent.putExtra(CoursePlayerQuizPlayerScreenActivity.EXTRA_COURSE_ID, courseId)
        // The quiz and attempt travel as JSON, so the player works on its own copies. Changes come
        // back only through the activity result.
        intent.putExtra(CoursePlayerQuizPlayerScreenActivity.EXTRA_QUIZ_JSON, Gson().toJson(quiz))
        intent.putExtra(CoursePlayerQuizPlayerScreenActivity.EXTRA_ATTEMPT_JSON, Gson().toJson(quizAttempt))
        intent.putExtra(CoursePlayerQuizPlayerScreenActivity.EXTRA_DIRECT_REVIEW, review)
        startActivityForResult(intent, CoursePlayerQuizPlayerScreenActivity.EXTRA_REQUEST_DONE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CoursePlayerQuizPlayerScreenActivity.EXTRA_REQUEST_DONE &&
            resultCode == CoursePlayerQuizPlayerScreenActivity.RESULT_DONE
        ) {
            // The attempt changed: the card shows its new state and the attempt list is fetched again.
            val attemptJson = data?.getStringExtra(CoursePlayerQuizPlayerScreenActivity.EXTRA_ATTEMPT_JSON)
            val attempt = if (attemptJson != null) Gson().fromJson(attemptJson, QuizAttempt::class.java) else null
            if (attempt != null) {
                val quiz = this.quiz
                if (quiz != null) {
                    // Example: an open attempt that comes back completed adds one to the count. If
                    // the last attempt was already completed, the count is left as it is.
                    if (attempt.isCompleted && quiz.lastQuizAttempt?.isCompleted != true) quiz.completedQuizAttemptsCount++
                    quiz.lastQuizAttempt = attempt
                }
                if (attempt.isCompleted) markAutoComplete()
            }
            // Paging restarts at page one with the list collapsed. Nulling recyclerItems makes
            // setUpRecyclerView build new rows and a new adapter.
            previousAttempts = null
            loadedAttemptPages = 0
            allAttemptsLoaded = false
            isAttemptsExpanded = false
            recyclerItems = null
            setUpRecyclerView()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemQuizFragment {
            return withItemArguments(CoursePlayerScreenContentItemQuizFragment(), activeCourseIndex, sectionIndexPosition, itemIndexPosition)
        }
    }
}
