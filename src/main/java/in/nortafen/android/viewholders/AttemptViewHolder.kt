/*
 * Renders one completed quiz attempt as a row: its sequence position, completion date and time,
 * correct-answer count and total questions. Tapping the row passes that attempt, with true, to the
 * quiz fragment's launchQuizPlayer. Views are found once in the constructor. bindAttempt then
 * overwrites every text, the click listener and the divider, so a recycled holder keeps nothing
 * from its previous attempt.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.QuizAttempt
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.quiz.CoursePlayerScreenContentItemQuizFragment

class AttemptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var relativeAttemptHolder: RelativeLayout? = null
    private var relativeCoreHolder: ConstraintLayout? = null
    private var textViewPosition: TextView? = null
    private var textViewDate: TextView? = null
    private var textViewTime: TextView? = null
    private var textViewScore: TextView? = null
    private var textViewTotQuestions: TextView? = null
    /**
     * Left public, so code outside the holder can also change the divider's visibility.
     */
    var divider: View? = null

    init {
        bindViews(itemView)
    }


    private fun bindViews(itemView: View) {
        //noinspection ConstantConditions,deprecation
        relativeAttemptHolder = itemView.findViewById(R.id.relative_attemptEntryHolder)
        //noinspection ConstantConditions,deprecation
        relativeCoreHolder = itemView.findViewById(R.id.relative_core_holder)
        //noinspection ConstantConditions,deprecation
        textViewPosition = itemView.findViewById(R.id.textView_position)
        //noinspection ConstantConditions,deprecation
        textViewDate = itemView.findViewById(R.id.textView_completedOn_date)
        //noinspection ConstantConditions,deprecation
        textViewTime = itemView.findViewById(R.id.textView_completedOn_time)
        //noinspection ConstantConditions,deprecation
        textViewScore = itemView.findViewById(R.id.textView_score)
        //noinspection ConstantConditions,deprecation
        textViewTotQuestions = itemView.findViewById(R.id.textView_totalQuestions)
        //noinspection ConstantConditions,deprecation
        divider = itemView.findViewById(R.id.view_divider_below)
    }

    fun bindAttempt(quizAttempt: QuizAttempt, coursePlayerItemQuizScreenContentItemQuizFragment: CoursePlayerScreenContentItemQuizFragment) {
        // Numeric fields become text through toString, so position 4 shows "4" and a score of 7
        // out of 10 fills the two score views with "7" and "10".
        textViewPosition!!.text = (quizAttempt.sequencePosition).toString() + ""
        textViewDate!!.text = quizAttempt.completedDate
        textViewTime!!.text = quizAttempt.completedTime
        textViewScore!!.text = quizAttempt.correctQuestionsCount.toString() + ""
        textViewTotQuestions!!.text = quizAttempt.totalQuestions.toString() + ""
        // The lambda captures this quizAttempt, so each rebind replaces the listener with one that
        // opens the newly bound attempt.
        relativeCoreHolder!!.setOnClickListener(View.OnClickListener { _: View? -> coursePlayerItemQuizScreenContentItemQuizFragment.launchQuizPlayer(quizAttempt, true) })
        // Only the attempt at sequence position 1 hides its divider. Both branches set visibility
        // explicitly, because a recycled holder may carry the other state.
        if (quizAttempt.sequencePosition == 1) divider!!.visibility = View.GONE else divider!!.visibility = View.VISIBLE
    }
}
