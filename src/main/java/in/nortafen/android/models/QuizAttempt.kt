/*
 * Models one quiz attempt as parsed by Gson, plus values derived from its settings and completion
 * text. The id doubles as a state flag: -1 marks the empty attempt built by emptyQuizAttempt, and
 * 0 means none exists yet. needToGenerateNewAttempt treats both as needing a new attempt.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.models.items.ItemQuiz

class QuizAttempt {
    @Expose
    @SerializedName("id")
    var id = 0

    // id == -1 => empty attempt
    // id == 0 => generate new attempt
    @Expose
    @SerializedName("completed")
    var isCompleted = false

    var sequencePosition = 0
    var totalQuestions = 0

    @Expose
    @SerializedName("correct_questions_count")
    var correctQuestionsCount = 0

    @Expose
    @SerializedName("current_question_index")
    var currentQuestionIndex = 0

    @Expose
    @SerializedName("final_score")
    var finalScore = "-"

    @Expose
    @SerializedName("completed_at")
    var completedAt //datetime string
            : String? = null

    // in seconds
    @Expose
    var totalSeconds: Long? = null

    // in seconds
    @Expose
    var elapsedSeconds: Long? = null

    @Expose
    var canStartNewAttempt = false

    @Expose
    var cantStartNewAttemptMessage: String? = null

    @Expose
    var remainingAttemptsMessage: String? = null

    @Expose
    var quizSettingsTimeDurationMode: String = ItemQuiz.QuizSettingsTimeDurationMode.UNLIMITED_TIME.mode

    @Expose
    var quizSettingsShowSolutionMode: String = ItemQuiz.QuizSettingsShowSolutionMode.AFTER_SUBMITTING_QUIZ.mode

    /**
     * This is true only when the mode string equals LIMITED_TIME's mode, so the UNLIMITED_TIME
     * default gives false.
     */
    val isTimed: Boolean
        get() = quizSettingsTimeDurationMode == ItemQuiz.QuizSettingsTimeDurationMode.LIMITED_TIME.mode

    fun needToGenerateNewAttempt(): Boolean {
        return id == -1 || id == 0
    }

    /**
     * Returns the text before the first comma in completedAt, so "X,Y" yields "X". completedTime
     * below returns the text after that comma, "Y".
     */
    val completedDate: String
        get() = completedAt!!.substring(
            0,
            completedAt!!.indexOf(",")
        ) //completed at can't be null in this method => completedAt != NULL

    val completedTime: String
        get() = completedAt!!.substring(completedAt!!.indexOf(",") + 1) //completed at can't be null in this method => completedAt != NULL


    companion object {
        @JvmStatic
        val emptyQuizAttempt: QuizAttempt
            get() {
                val quizAttempt = QuizAttempt()
                quizAttempt.id = -1
                return quizAttempt
            }
    }
}
