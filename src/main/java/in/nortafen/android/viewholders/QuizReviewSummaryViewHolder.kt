/*
 * Fills a recycler row that sums up a learner's quiz results as counts plus coloured bars sized in
 * proportion to those counts. The constructor looks up each child view once. After that,
 * bindQuizAndAttempt picks one of three layouts from the quiz type and the attempt's completion
 * flag. Practice quizzes and submitted assessments share the three-part correct/unsolved/incorrect
 * section, while unsubmitted assessments use the two-part attempted/not-attempted section. Each
 * branch shows its own section and hides the other, and bar lengths come from layout weights
 * rebuilt on every bind.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.QuizAttempt
import `in`.nortafen.android.models.items.ItemQuiz
import `in`.nortafen.android.utilities.ForTrainerUtil

class QuizReviewSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var textViewCardTitle: TextView
    private lateinit var textViewTotalQuestions: TextView
    private lateinit var textViewTotalTimeTaken: TextView
    /**
     * Container for the three-part section used by practice quizzes and submitted assessments;
     * each bind branch makes only one of this and linearAssessmentQuiz visible.
     */
    private lateinit var linearPracticeQuiz: LinearLayout
    private lateinit var textViewCorrectCount: TextView
    private lateinit var textViewCorrectTag: TextView
    private lateinit var textViewUnsolvedCount: TextView
    private lateinit var textViewUnsolvedTag: TextView
    private lateinit var textViewIncorrectCount: TextView
    private lateinit var textViewIncorrectTag: TextView
    private lateinit var linearPracticeProgressBar: LinearLayout
    private lateinit var linearPracticeCorrectBar: LinearLayout
    private lateinit var linearPracticeUnsolvedBar: LinearLayout
    private lateinit var linearPracticeIncorrectBar: LinearLayout
    /**
     * Container for the two-part section, shown only while an assessment is still unsubmitted.
     */
    private lateinit var linearAssessmentQuiz: LinearLayout
    private lateinit var textViewAttemptCount: TextView
    private lateinit var textViewAttemptTag: TextView
    private lateinit var textViewNotAttemptedCount: TextView
    private lateinit var textViewNotAttemptedTag: TextView
    private lateinit var linearAssessmentProgressBar: LinearLayout
    private lateinit var linearAssessmentAttemptedBar: LinearLayout
    private lateinit var linearAssessmentNotAttemptedBar: LinearLayout

    /**
     * Views are looked up once here, so the bind methods, which can run many times on the same
     * holder, only set text, visibility and layout params.
     */
    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        textViewCardTitle = rootView.findViewById(R.id.textView_card_title)
        textViewTotalQuestions = rootView.findViewById(R.id.textView_totalQuestionCount)
        textViewTotalTimeTaken = rootView.findViewById(R.id.textView_totalTimeTaken)

        linearPracticeQuiz = rootView.findViewById(R.id.linear_practiceQuiz)
        textViewCorrectCount = rootView.findViewById(R.id.textView_part_correctCount)
        textViewCorrectTag = rootView.findViewById(R.id.textView_part_correctTag)
        textViewUnsolvedCount = rootView.findViewById(R.id.textView_part_unsolvedCount)
        textViewUnsolvedTag = rootView.findViewById(R.id.textView_part_unsolvedTag)
        textViewIncorrectCount = rootView.findViewById(R.id.textView_part_incorrectCount)
        textViewIncorrectTag = rootView.findViewById(R.id.textView_part_incorrectTag)
        linearPracticeProgressBar = rootView.findViewById(R.id.linear_practice_bar)
        linearPracticeCorrectBar = rootView.findViewById(R.id.linear_part_correct)
        linearPracticeUnsolvedBar = rootView.findViewById(R.id.linear_part_unsolved)
        linearPracticeIncorrectBar = rootView.findViewById(R.id.linear_part_incorrect)

        linearAssessmentQuiz = rootView.findViewById(R.id.linear_assessmentQuiz)
        textViewAttemptCount = rootView.findViewById(R.id.textView_part_attemptedCount)
        textViewAttemptTag = rootView.findViewById(R.id.textView_part_attemptedTag)
        textViewNotAttemptedCount = rootView.findViewById(R.id.textView_part_not_attemptedCount)
        textViewNotAttemptedTag = rootView.findViewById(R.id.textView_part_not_attemptedTag)
        linearAssessmentProgressBar = rootView.findViewById(R.id.linear_assessment_bar)
        linearAssessmentAttemptedBar = rootView.findViewById(R.id.linear_part_attempted)
        linearAssessmentNotAttemptedBar = rootView.findViewById(R.id.linear_part_not_attempted)
    }

    /**
     * Entry point for each row. The total line is set first in every case. The when checks
     * practice before assessment, so a quiz flagged as both is shown as practice. If the quiz is
     * neither, only the total line changes and the other views keep what they showed before.
     */
    fun bindQuizAndAttempt(quiz: ItemQuiz, quizAttempt: QuizAttempt) {
        textViewTotalQuestions.text = "Total ${quiz.questionsCount} questions"
        when {
            quiz.isPracticeQuiz -> { //Practice Mode
                setViewForPracticeQuiz(quiz)
            }
            // For assessments, the completion flag of the passed attempt decides between the
            // scored view and the progress view.
            quiz.isAssessmentQuiz && quizAttempt.isCompleted -> { //Submitted Assessment
                setViewForSubmittedAssessmentQuiz(quiz, quizAttempt)
            }
            quiz.isAssessmentQuiz && !quizAttempt.isCompleted -> { //Not Completed Assessment
                setViewForUnSubmittedAssessmentQuiz(quiz)
            }
        }

    }

    /**
     * It is for that student who has attempted the quiz, but not completed or submitted.
     * It is only for assessment quiz
     */
    private fun setViewForUnSubmittedAssessmentQuiz(itemQuiz: ItemQuiz) {
        textViewCardTitle.text = "Progress"
        // The time is hidden directly here, without setUIForTimeTaken, so no attempt data is read
        // in this case.
        textViewTotalTimeTaken.visibility = View.GONE

        linearAssessmentQuiz.visibility = View.VISIBLE
        linearPracticeQuiz.visibility = View.GONE

        textViewAttemptCount.text = "${itemQuiz.assessAttemptedQuestionCount}"
        textViewNotAttemptedCount.text = "${itemQuiz.assessNotAttemptedQuestionCount}"

        // A width of 0 with a weight sizes the bars in the ratio of the counts: 3 attempted and 7
        // not attempted gives a 3:7 split of the bar row.
        val lpAttemptBar = LinearLayout.LayoutParams(0, MATCH_PARENT, itemQuiz.assessAttemptedQuestionCount.toFloat())
        val lpNotAttemptbar = LinearLayout.LayoutParams(0, MATCH_PARENT, itemQuiz.assessNotAttemptedQuestionCount.toFloat())

        linearAssessmentAttemptedBar.layoutParams = lpAttemptBar
        linearAssessmentNotAttemptedBar.layoutParams = lpNotAttemptbar
    }


    /**
     * This function will do all the setting for time taken, It will automatically check whether
     * quiz is timed or not and will provide the time, if submitted
     * */
    private fun setUIForTimeTaken(itemQuiz: ItemQuiz) {
        // Reads the quiz's own lastQuizAttempt, not the attempt passed to bindQuizAndAttempt, and
        // requires it to be non-null. When the attempt is timed and completed, elapsedSeconds must
        // also be non-null or the !! throws.
        if (itemQuiz.lastQuizAttempt!!.isTimed && itemQuiz.lastQuizAttempt!!.isCompleted) {
            textViewTotalTimeTaken.visibility = View.VISIBLE
            textViewTotalTimeTaken.text = ForTrainerUtil.convertSecondsToHHMMSS(itemQuiz.lastQuizAttempt!!.elapsedSeconds!!)
        } else {
            textViewTotalTimeTaken.visibility = View.GONE
            // Clearing the text as well as hiding it keeps a time from an earlier binding out of
            // the view if the view is shown again.
            textViewTotalTimeTaken.text = ""
        }
    }

    /**
     * Scored view for a submitted assessment. It reuses the practice section, relabels the middle
     * column and fills it with the not-attempted count instead of the practice unsolved count. The
     * card title is not set here.
     */
    private fun setViewForSubmittedAssessmentQuiz(itemQuiz: ItemQuiz, quizAttempt: QuizAttempt) {
        linearAssessmentQuiz.visibility = View.GONE
        linearPracticeQuiz.visibility = View.VISIBLE
        textViewUnsolvedTag.text = "Not-Attempted"

        textViewCorrectCount.text = "${itemQuiz.correctQuestionCount}"
        textViewUnsolvedCount.text = "${itemQuiz.assessNotAttemptedQuestionCount}"
        textViewIncorrectCount.text = "${itemQuiz.incorrectQuestionCount}"
        // The time is shown only for a timed, completed attempt; see setUIForTimeTaken.
        setUIForTimeTaken(itemQuiz)

        // Same weight scheme as in practice mode: 5 correct, 1 not attempted and 4 incorrect give
        // bar widths in the ratio 5:1:4.
        val lpCorrectBar = LinearLayout.LayoutParams(0, MATCH_PARENT, itemQuiz.correctQuestionCount.toFloat())
        val lpUnsolvedBar = LinearLayout.LayoutParams(0, MATCH_PARENT, itemQuiz.assessNotAttemptedQuestionCount.toFloat())
        val lpIncorrectBar = LinearLayout.LayoutParams(0, MATCH_PARENT, itemQuiz.incorrectQuestionCount.toFloat())
        linearPracticeCorrectBar.layoutParams = lpCorrectBar
        linearPracticeUnsolvedBar.layoutParams = lpUnsolvedBar
        linearPracticeIncorrectBar.layoutParams = lpIncorrectBar
    }


    private fun setViewForPracticeQuiz(itemQuiz: ItemQuiz) {
        textViewCardTitle.text = "Attempt summary"

        linearAssessmentQuiz.visibility = View.GONE
        linearPracticeQuiz.visibility = View.VISIBLE

        // The middle and right columns use practice-specific counts, while the correct count is
        // the same field the submitted assessment view reads.
        textViewCorrectCount.text = "${itemQuiz.correctQuestionCount}"
        textViewUnsolvedCount.text = "${itemQuiz.practiceUnsolvedQuestionCount}"
        textViewIncorrectCount.text = "${itemQuiz.practiceIncorrectQuestionCount}"
        setUIForTimeTaken(itemQuiz)

        // The weights make the bar widths proportional to the counts; if all three are 0, none of
        // the bars gets any weighted width.
        val lpCorrectBar = LinearLayout.LayoutParams(0, MATCH_PARENT, itemQuiz.correctQuestionCount.toFloat())
        val lpUnsolvedBar = LinearLayout.LayoutParams(0, MATCH_PARENT, itemQuiz.practiceUnsolvedQuestionCount.toFloat())
        val lpIncorrectBar = LinearLayout.LayoutParams(0, MATCH_PARENT, itemQuiz.practiceIncorrectQuestionCount.toFloat())
        linearPracticeCorrectBar.layoutParams = lpCorrectBar
        linearPracticeUnsolvedBar.layoutParams = lpUnsolvedBar
        linearPracticeIncorrectBar.layoutParams = lpIncorrectBar
    }


}
