/*
 * Holds one quiz as Gson reads it from JSON, plus counters the client derives from the quiz's
 * questions. Callers set questions and then call refreshQuizStats with an attempt. It picks
 * practice or assessment counting by quizType, resets that mode's counters, walks every question
 * and writes each graded question's obtainedPoints. correctQuestionCount, incorrectQuestionCount
 * and getCorrectQuestionPercent then read the counters of the current quizType, so they reflect
 * only the latest refresh. A busy flag makes a refresh that starts while another is running return
 * without counting.
 */
package `in`.nortafen.android.models.items

import android.util.Log
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.models.QuizAttempt

class ItemQuiz {
    @SerializedName("id")
    @Expose
    var id: Int = 0
    @SerializedName("name")
    @Expose
    var name: String? = null
        set(name) {
            field = name
        }
    @SerializedName("quiz_type")
    @Expose
    var quizType: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("questions_count")
    @Expose
    var questionsCount: Int = 0
    /**
     * Must be set before refreshQuizStats or markedQuestionCount runs, because both dereference it
     * with !! and throw if it is null.
     */
    var questions: List<ItemQuestion>? = null
    var courseID: Int = 0

    @SerializedName("last_quiz_attempt")
    @Expose
    var lastQuizAttempt: QuizAttempt? = null
    @Expose
    var canStartNewAttempt: Boolean = false
    @Expose
    var cantStartNewAttemptMessage: String? = null

    /**
     * Reads fall back to "Quiz" when name is null or empty. Writes go to name, so setting an empty
     * title reads back as "Quiz".
     */
    var title: String?
        get() = if (name == null || name!!.isEmpty()) "Quiz" else name!!
        set(name) {
            this.name = name
        }

    @Expose
    var quizSettingsTimeDurationMode = QuizSettingsTimeDurationMode.UNLIMITED_TIME.mode

    @Expose
    var quizSettingsTimeDurationText: String? = null

    @Expose
    var remainingAttemptsMessage: String? = null

    @SerializedName("completed_quiz_attempts_count")
    @Expose
    var completedQuizAttemptsCount: Int = 0


    fun hasLastQuizAttempt(): Boolean {
        return lastQuizAttempt != null
    }

    val isPracticeQuiz: Boolean
        get() = quizType == TYPE_PRACTICE

    val isAssessmentQuiz: Boolean
        get() = quizType == TYPE_ASSESSMENT

    /**
     * Checks the attempt passed in, not lastQuizAttempt, and is true only when quizType equals
     * TYPE_ASSESSMENT exactly.
     */
    fun isCompletedAssessmentQuiz(quizAttempt: QuizAttempt): Boolean {
        return quizType == TYPE_ASSESSMENT && quizAttempt.isCompleted
    }

    /**
     * Practice and assessment keep separate counters. The getters below pick a set by quizType, so
     * any type other than TYPE_PRACTICE, null included, reads the assessment set.
     */
    private var assessCorrectQuestionCount = 0
    private var assessIncorrectQuestionCount = 0
    var assessNotAttemptedQuestionCount = 0
    var assessAttemptedQuestionCount = 0
    var practiceSolvedQuestionCount = 0
    var practiceUnsolvedQuestionCount = 0
    private var practiceCorrectQuestionCount = 0
    var practiceIncorrectQuestionCount = 0
    private var practiceAttemptedQuestionCount = 0
    private var practiceNotAttemptedQuestionCount = 0
    // Prevents a stats refresh from starting while another one is running
    private var quizStatsRefreshInProgress: Boolean = false

    val correctQuestionCount: Int
        get() = if ((quizType == TYPE_PRACTICE)) {
            practiceCorrectQuestionCount
        } else {
            assessCorrectQuestionCount
        }

    val incorrectQuestionCount: Int
        get() = if ((quizType == TYPE_PRACTICE)) {
            practiceIncorrectQuestionCount
        } else {
            assessIncorrectQuestionCount
        }

    /**
     * Truncates the current mode's correct share of questionsCount, so 7 of 9 gives 77.77 and
     * returns "77". With questionsCount 0 the division yields NaN, which becomes "0", or infinity,
     * which becomes Int.MAX_VALUE.
     */
    fun getCorrectQuestionPercent(): String {
        return "" + ((if ((quizType == TYPE_PRACTICE)) practiceCorrectQuestionCount else assessCorrectQuestionCount).toFloat() / questionsCount.toFloat() * 100f).toInt()
    }

    /**
     * A practice quiz ignores the attempt. Every other quizType takes the assessment path.
     */
    fun refreshQuizStats(attempt: QuizAttempt) {
        if (isPracticeQuiz) {
            refreshPracticeQuizStats()
        } else {
            refreshAssessmentQuizStats(attempt)
        }
    }

    /**
     * An assessment is graded only once its attempt is completed. Before that, only attempted and
     * not-attempted counts change, and the correct and incorrect counts stay 0.
     */
    private fun refreshAssessmentQuizStats(attempt: QuizAttempt) {
        if (quizStatsRefreshInProgress) {
            return
        }
        quizStatsRefreshInProgress = true

        Log.d("ItemQuiz", "refreshAssessmentQuizStats: called")
        assessCorrectQuestionCount = 0
        assessAttemptedQuestionCount = 0
        assessIncorrectQuestionCount = 0
        assessNotAttemptedQuestionCount = 0

        if (!attempt.isCompleted) {
            for (question in questions!!) {
                if (question.isAttempted) {
                    assessAttemptedQuestionCount++
                } else {
                    assessNotAttemptedQuestionCount++
                }
            }
        } else {
            for (question in questions!!) {
                if (!question.isAttempted) {
                    assessNotAttemptedQuestionCount++
                } else {
                    assessAttemptedQuestionCount++

                    if (question.gotRight(this)) {
                        assessCorrectQuestionCount++
                        question.obtainedPoints = question.points
                    } else if (question.gotWrong(this)) {
                        assessIncorrectQuestionCount++
                        question.obtainedPoints = question.negativePoints
                    }
                }
            }
        }
        quizStatsRefreshInProgress = false
    }

    /**
     * Each question is sorted three separate ways: right or wrong, assessed or not, and attempted
     * or not. Unlike an assessment, grading here does not depend on isAttempted.
     */
    private fun refreshPracticeQuizStats() {
        if (quizStatsRefreshInProgress) {
            return
        }
        quizStatsRefreshInProgress = true

        practiceCorrectQuestionCount = 0
        practiceIncorrectQuestionCount = 0

        practiceUnsolvedQuestionCount = 0
        practiceSolvedQuestionCount = 0

        practiceAttemptedQuestionCount = 0
        practiceNotAttemptedQuestionCount = 0

        for (question in questions!!) {
            if (question.gotRight(this)) {
                practiceCorrectQuestionCount++
                question.obtainedPoints = question.points
            } else if (question.gotWrong(this)) {
                practiceIncorrectQuestionCount++
                question.obtainedPoints = question.negativePoints
            }

            if (question.assessed) {
                practiceSolvedQuestionCount++
            } else if (!question.assessed) {
                practiceUnsolvedQuestionCount++
            }

            if (question.isAttempted) {
                practiceAttemptedQuestionCount++
            } else {
                practiceNotAttemptedQuestionCount++
            }
        }
        quizStatsRefreshInProgress = false
    }

    /**
     * Recounts on every read rather than caching, so it always matches the current isMarked flags.
     */
    val markedQuestionCount: Int
        get() {
            var markedQuestionCount = 0
            for (question in questions!!) {
                if (question.isMarked) {
                    markedQuestionCount++
                }
            }
            return markedQuestionCount
        }

    /**
     * Two or more completed attempts give true. With exactly one completed attempt, the result is
     * true only if lastQuizAttempt exists and is still unfinished, for example a second attempt in
     * progress. Every other case gives false.
     */
    fun isEligibleToShowPreviousAttempts(): Boolean {
        if (completedQuizAttemptsCount >= 2) {
            return true
        } else if (lastQuizAttempt != null) {
            //If last quiz is unsubmitted thn show this option
            if (lastQuizAttempt!!.isCompleted && completedQuizAttemptsCount == 1) {
                return false
            } else if (!lastQuizAttempt!!.isCompleted && completedQuizAttemptsCount == 1) {
                return true
            }
        }
        return false
    }

    /**
     * The fields hold these mode strings rather than the enum, so a value is matched by its
     * string.
     */
    enum class QuizSettingsTimeDurationMode(val mode: String) {
        LIMITED_TIME("limited_time"),
        UNLIMITED_TIME("unlimited_time");

    }

    @Expose
    var quizSettingsShowSolutionMode = QuizSettingsShowSolutionMode.AFTER_SUBMITTING_QUIZ.mode

    enum class QuizSettingsShowSolutionMode(val mode: String) {
        AFTER_EVERY_QUESTION("after_every_question"),
        AFTER_SUBMITTING_QUIZ("after_submitting_quiz")
    }

    companion object {
        @JvmField
        var TYPE_PRACTICE: String = "Practice"
        var TYPE_ASSESSMENT: String = "Assessment"

        @JvmField
        var AssessmentQuizName: String = "Assessment quiz"
        @JvmField
        var PracticeQuizName: String = "Practice quiz"
    }
}
