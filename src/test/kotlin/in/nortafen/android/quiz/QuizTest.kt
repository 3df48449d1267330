/*
 * Drives a graded quiz item from the course player through the quiz player and its review screen,
 * and checks the stub backend's attempts after each step. attempt seeds server state directly
 * through the app's Retrofit service. quizPlayer builds the player activity from the intent the
 * item started and waits for its questions. player and question find the player fragment and its
 * front question page. answers reads the selected options of the newest attempt from the backend.
 */
package `in`.nortafen.android.quiz

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import `in`.nortafen.android.R
import `in`.nortafen.android.catalogue.next
import `in`.nortafen.android.catalogue.shownViews
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenFragment
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startBackend
import `in`.nortafen.android.utilities.RetrofitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h4000dp")
class QuizTest {
    private val backend = startBackend()
    private val account = backend.logIn().also { backend.catalogue.grant(it.id, "course:1") }

    @After
    fun stop() = backend.stop()

    /** An attempt of the quiz made through the app's own service, with (question, option) answers. */
    private fun attempt(vararg answers: Pair<Int, Int>, submit: Boolean) {
        // Each call runs synchronously through execute, so the seeded attempt exists before the
        // app opens the item. body()!! fails if starting an attempt returns no body.
        val service = RetrofitHelper.getRetrofitService(RuntimeEnvironment.getApplication())
        val attempt = service.generateNewQuizAttempt(1, 7).execute().body()!!
        // Each pair saves one option for one question. For example, 72 to 722 stores [722] for
        // question 72.
        answers.forEach { (q, o) -> service.updateSelectedOptionsAsync(1, 7, attempt.id, q, listOf(o), "").execute() }
        if (submit) service.submitQuizAttemptAsync(1, 7, attempt.id, 42).execute()
    }

    /** The quiz player that [from] opens, once its questions are in. */
    private fun quizPlayer(from: Activity): Activity =
        Robolectric.buildActivity(CoursePlayerQuizPlayerScreenActivity::class.java, nextStarted(from)).setup().get()
            .also { quiz -> idleUntil { player(quiz).allQuestions != null }; settle() }

    /**
     * single() throws unless exactly one player fragment is attached.
     */
    private fun player(quiz: Activity) = (quiz as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<CoursePlayerQuizPlayerScreenFragment>().single()

    /** The question page in front. */
    private fun question(quiz: Activity): View = player(quiz).childFragmentManager.fragments.first { it.isResumed }.requireView()

    private fun choose(quiz: Activity, option: String) {
        quiz.tap(option, R.id.relative_optionHolder) { question(quiz) }
        settle()
    }

    /**
     * last() throws when the backend has no attempt. The result maps each question id to its list
     * of selected option ids.
     */
    private fun answers() = backend.quiz.attempts.last().answers.mapValues { it.value.selected }

    @Test
    fun aNewAttemptSavesItsAnswersAndTimeAndIsScoredWithUnansweredQuestionsOnSubmit() {
        val item = openItem("Mechanics quiz")
        click(itemPage(item), R.id.button_startQuiz)
        val quiz = quizPlayer(item)
        quiz.text("Question 1 of 3") { question(quiz) }
        choose(quiz, "Newton's second law")
        click(question(quiz), R.id.relative_next)
        quiz.text("Question 2 of 3") { question(quiz) }
        choose(quiz, "Mass")
        // Each pick is saved on its own before submit: 71 holds 712 and 72 holds 721. Question 73
        // stays unanswered.
        idleUntil { answers() == mapOf(71 to listOf(712), 72 to listOf(721)) }
        // Moving the virtual clock forward five seconds lets the attempt's elapsed time reach the
        // lower bound checked after submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        click(quiz.window.decorView, R.id.relative_submit)
        val review = next<Activity>(quiz)
        // Before the attempt is submitted, the review screen keeps its completed footer hidden.
        assertFalse(review.findViewById<View>(R.id.textFooterCompleted).isShown)
        click(review.window.decorView, R.id.linear_footerSubmitButton)
        idleUntil { backend.quiz.attempts.single().completed }
        val attempt = backend.quiz.attempts.single()
        // One answer is right and one is wrong. The unanswered third question counts as neither,
        // and the review then shows 1.0/6.0 and Submitted.
        assertEquals(1 to 1, attempt.correct to attempt.incorrect)
        assertTrue(attempt.elapsedSeconds >= 5)
        review.text("1.0/6.0")
        review.text("Submitted")
    }

    @Test
    fun aMultiAnswerQuestionSendsEveryPickedOptionAndScoresThemTogether() {
        val item = openItem("Mechanics quiz")
        click(itemPage(item), R.id.button_startQuiz)
        val quiz = quizPlayer(item)
        // The two next taps skip to question 3 without answering questions 1 or 2.
        repeat(2) { click(question(quiz), R.id.relative_next) }
        quiz.text("Question 3 of 3") { question(quiz) }
        choose(quiz, "Joule")
        choose(quiz, "Calorie")
        // Both picks on the multi-answer question are saved together as one list for question 73.
        idleUntil { answers() == mapOf(73 to listOf(731, 733)) }
        click(quiz.window.decorView, R.id.relative_submit)
        val review = next<Activity>(quiz)
        click(review.window.decorView, R.id.linear_footerSubmitButton)
        idleUntil { backend.quiz.attempts.single().completed }
        review.text("2.0/6.0")
    }

    @Test
    fun aFailedQuestionLoadShowsItsRetryWhichLoadsThemAgain() {
        backend.quiz.failingQuestions = true
        val item = openItem("Mechanics quiz")
        // This test starts the quiz through the footer holder's action, whose label must read
        // "Start quiz".
        val footer = itemPage(item).findViewById<View>(R.id.relativeFooterHolder)
        assertEquals("Start quiz", footer.findViewById<TextView>(R.id.textView_action).text.toString())
        click(footer, R.id.linear_action)
        // next is used here instead of quizPlayer, because quizPlayer waits for allQuestions,
        // which a failed load does not fill.
        val quiz = next<Activity>(item)
        idleUntil { quiz.findViewById<View>(R.id.imageOverlayRetry).isShown }
        quiz.text("Could not load the questions.")
        backend.quiz.failingQuestions = false
        click(quiz.window.decorView, R.id.imageOverlayRetry)
        // Once the failure flag is cleared, retry loads all three questions and the overlay hides.
        idleUntil { player(quiz).allQuestions?.size == 3 }
        quiz.text("Question 1 of 3") { question(quiz) }
        assertFalse(quiz.findViewById<View>(R.id.relativeOverlay).isShown)
    }

    @Test
    fun anOpenAttemptResumesWithItsSavedAnswers() {
        // Seeds an open, unsubmitted attempt with question 72 answered 722.
        attempt(72 to 722, submit = false)
        val item = openItem("Mechanics quiz")
        click(itemPage(item), R.id.button_resumeQuiz)
        val quiz = quizPlayer(item)
        // Question 72 is second in the list, at index 1, and comes back with 722 selected.
        assertEquals(listOf(722), player(quiz).allQuestions!![1].selectedOptionIds)
        // Resuming reuses the seeded attempt, so the backend still holds exactly one attempt.
        assertEquals(1, backend.quiz.attempts.size)
    }

    @Test
    fun completedAttemptsAreListedNewestFirstAndOpenInReviewWithNoNewSessionOnceNoneAreLeft() {
        // With the limit at 2 and two submitted attempts seeded next, no attempts are left for the
        // item page to offer.
        backend.quiz.quizzes[7]!!.maxAttempts = 2
        attempt(71 to 712, 72 to 722, submit = true)
        attempt(71 to 711, submit = true)
        val item = openItem("Mechanics quiz")
        val page = itemPage(item)
        assertEquals("No attempts left", page.findViewById<TextView>(R.id.tv_cantStartNewAttemptMessage).text.toString())
        assertFalse(page.findViewById<View>(R.id.ll_start_new_session).isShown)
        assertEquals("2", page.findViewById<TextView>(R.id.textView_attemptCount).text.toString())
        click(page, R.id.relative_title)
        // Rows are listed newest first. The second attempt, which only picked 711, scores 0 and
        // comes before the first attempt, which scores 2.
        idleUntil { shownViews(itemPage(item)).filter { it.id == R.id.textView_score }.map { (it as TextView).text.toString() }.toList() == listOf("0", "2") }
        click(itemPage(item), R.id.relative_core_holder)
        // Opening a completed attempt passes through the quiz player and on to a screen showing
        // "Review".
        next<Activity>(quizPlayer(item)).text("Review")
    }

    @Test
    fun theReviewCountsEachFilterShowsItsQuestionsAndJumpsToOne() {
        attempt(71 to 712, 72 to 721, submit = true)
        val item = openItem("Mechanics quiz")
        click(itemPage(item), R.id.button_reviewQuiz)
        val quiz = quizPlayer(item)
        val review = next<Activity>(quiz).also { settle() }
        val root = review.window.decorView
        val counts = listOf(R.id.textView_s_all_count, R.id.textView_s_correct_count, R.id.textView_s_incorrect_count,
            R.id.textView_s_notAttempted_count, R.id.textView_s_marked_count)
        // 712 is right for 71, 721 is wrong for 72, and 73 is blank. That gives all 3, correct 1,
        // incorrect 1, not attempted 1 and marked 0.
        assertEquals(listOf("3", "1", "1", "1", "0"), counts.map { review.findViewById<TextView>(it).text.toString() })
        // Only shown TextViews that start with "Question " are read, so the rows reflect the
        // active filter.
        fun rows() = shownViews(root).mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.startsWith("Question ") }.toList()
        assertEquals(listOf("Question 1", "Question 2", "Question 3"), rows())
        click(root, R.id.linear_s_correct)
        assertEquals(listOf("Question 1"), rows())
        click(root, R.id.linear_s_incorrect)
        assertEquals(listOf("Question 2"), rows())
        click(root, R.id.linear_s_marked)
        // No question is marked, so choosing that filter shows a toast instead of rows.
        assertEquals("No question to show", ShadowToast.getTextOfLatestToast())
        click(root, R.id.linear_s_notAttempted)
        assertEquals(listOf("Question 3"), rows())
        review.tap("Question 3", R.id.relative_holder)
        // Tapping a row closes the review and returns to the player on that question.
        assertTrue(review.isFinishing)
        quiz.text("Question 3 of 3") { question(quiz) }
    }

    @Test
    fun aPracticeQuizChecksEachAnswerOnItsPageAndRecordsItAssessed() {
        backend.quiz.quizzes[7]!!.type = "Practice"
        val item = openItem("Mechanics quiz")
        click(itemPage(item), R.id.button_startQuiz)
        val quiz = quizPlayer(item)
        // Practice questions show their option count on the page.
        assertTrue(question(quiz).findViewById<View>(R.id.linearOptionCount).isShown)
        choose(quiz, "Newton's first law")
        click(question(quiz), R.id.linearCheckAnswer)
        quiz.text("Incorrect") { question(quiz) }
        // Checking a practice answer records it as assessed with its selection, with no submit.
        idleUntil { backend.quiz.attempts.single().answers[71]?.run { assessed && selected == listOf(711) } == true }
    }
}
