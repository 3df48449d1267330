/*
 * Shows the final score of the quiz's last attempt in one text view, found once from init.
 * bindQuiz force-unwraps lastQuizAttempt, so it must only be called for a quiz that has at least
 * one attempt.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.ItemQuiz

class QuizReviewScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView
) {
    private var textViewScoreNumber: TextView? = null
    private fun bindViews(parent: View) {
        textViewScoreNumber = parent.findViewById<View>(R.id.textView_scoreNumber) as TextView?
    }

    fun bindQuiz(quiz: ItemQuiz) {
        val attempt = quiz.lastQuizAttempt
        textViewScoreNumber!!.text = attempt!!.finalScore
    }

    init {
        bindViews(itemView)
    }
}
