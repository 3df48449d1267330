/*
 * Binds the footer row of the attempt list, which shows either a loading message with a spinner or
 * a load-more prompt. Tapping the prompt asks the quiz fragment for the next page of attempts.
 * Views are resolved once in the constructor, and each bindState call switches fully between the
 * two states.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.quiz.CoursePlayerScreenContentItemQuizFragment

class AttemptLoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var relativeCoreHolder: ConstraintLayout? = null
    private var textViewStatus: TextView? = null
    var progressBar: ProgressBar? = null

    init {
        bindViews(itemView)
    }


    fun bindViews(rootView: View) {
        //noinspection ConstantConditions,deprecation
        textViewStatus = rootView.findViewById(R.id.textView_status)
        //noinspection ConstantConditions,deprecation
        progressBar = rootView.findViewById(R.id.progressBar)
        //noinspection ConstantConditions,deprecation
        relativeCoreHolder = rootView.findViewById(R.id.relative_core_holder)
    }

    /**
     * While loading, the row is made unclickable so a second page request cannot start. A listener
     * attached by an earlier idle bind stays in place but receives no clicks.
     */
    fun bindState(isLoading: Boolean, coursePlayerItemQuizScreenContentItemQuizFragment: CoursePlayerScreenContentItemQuizFragment) {
        if (isLoading) {
            textViewStatus!!.text = itemView.context.getResources().getString(R.string.static_Loading____)
            progressBar!!.visibility = View.VISIBLE
            relativeCoreHolder!!.isClickable = false
        } else {
            textViewStatus!!.text = itemView.context.getResources().getString(R.string.static_Load_more)
            progressBar!!.visibility = View.GONE
            relativeCoreHolder!!.isClickable = true
            // The listener is attached only in the idle state. Each bind replaces it with one
            // bound to the fragment passed in.
            relativeCoreHolder!!.setOnClickListener(View.OnClickListener { view -> coursePlayerItemQuizScreenContentItemQuizFragment.fetchNextAttemptPage() })
        }
    }
}
