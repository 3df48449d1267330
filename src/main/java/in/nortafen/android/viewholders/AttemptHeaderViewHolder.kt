/*
 * Binds the header row above a quiz's list of completed attempts. It shows the completed-attempt
 * count with a singular or plural title and makes a tap on the title toggle the attempt list in
 * the quiz fragment. A status code read from the first element of options then sets the arrow
 * indicator, the spinner and the column-name row. Views are looked up once at construction, so
 * bindQuiz can run again on a recycled holder and overwrites every view it controls for the chosen
 * state.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.ItemQuiz
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.quiz.CoursePlayerScreenContentItemQuizFragment

class AttemptHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Status codes that bindQuiz expects as an Int in options[0]. Any other value leaves the
     * indicator, spinner and column row as the previous bind left them.
     */
    companion object {
        const val EXPANDED: Int = 1
        const val COLLAPSED: Int = 2
        const val LOADING: Int = 3
    }

    private var relativeLayoutHolder: RelativeLayout? = null
    private var relativeTitle: RelativeLayout? = null
    private var relativeCounter: RelativeLayout? = null
    private var textViewAttemptCount: TextView? = null
    private var relativeIndicator: RelativeLayout? = null
    private var relativeColumnName: RelativeLayout? = null
    private var imageViewIndicator: ImageView? = null
    var progressBar: ProgressBar? = null
    var textViewTitle: TextView? = null

    init {
        bindViews(itemView)
    }


    /**
     * Resolves each child view by id once. findViewById returns null for an id absent from the
     * layout, which would make the non-null assertions in bindQuiz throw.
     */
    fun bindViews(rootView: View) {
        //noinspection ConstantConditions,deprecation
        relativeLayoutHolder = rootView.findViewById(R.id.relative_holder)
        //noinspection ConstantConditions,deprecation
        relativeTitle = rootView.findViewById(R.id.relative_title)
        //noinspection ConstantConditions,deprecation
        relativeCounter = rootView.findViewById(R.id.relative_counter)
        //noinspection ConstantConditions,deprecation
        textViewAttemptCount = rootView.findViewById(R.id.textView_attemptCount)
        //noinspection ConstantConditions,deprecation
        relativeIndicator = rootView.findViewById(R.id.relative_indicator)
        //noinspection ConstantConditions,deprecation
        imageViewIndicator = rootView.findViewById(R.id.imageView_indicator)
        //noinspection ConstantConditions,deprecation
        progressBar = rootView.findViewById(R.id.progressBar)
        //noinspection ConstantConditions,deprecation
        relativeColumnName = rootView.findViewById(R.id.relative_columnName)
        //noinspection ConstantConditions,deprecation
        textViewTitle = rootView.findViewById(R.id.textView_title)
    }

    fun bindQuiz(context: Context, quiz: ItemQuiz, options: List<Any>, coursePlayerItemQuizScreenContentItemQuizFragment: CoursePlayerScreenContentItemQuizFragment) {
        // Builds decimal text from the count, so 3 completed attempts shows "3".
        val stringBuilder = StringBuilder()
        stringBuilder.append(quiz.completedQuizAttemptsCount)
        textViewAttemptCount!!.text = stringBuilder.toString()
        // Only a count of exactly 1 gets the singular title; 0 and every larger count get the
        // plural.
        if (quiz.completedQuizAttemptsCount == 1) {
            textViewTitle!!.text = "Completed Session"
        } else {
            textViewTitle!!.text = "Completed Sessions"
        }
        relativeTitle!!.setOnClickListener { view -> coursePlayerItemQuizScreenContentItemQuizFragment.togglePreviousAttempts() }
        // options must be non-empty and hold an Int first, or the index or the cast throws.
        val status = options[0] as Int
        when (status) {
            LOADING -> {
                imageViewIndicator!!.visibility = View.GONE
                progressBar!!.visibility = View.VISIBLE
                // While loading, the title takes no clicks, so the toggle cannot fire mid-fetch
                // even though the listener set above stays attached.
                relativeTitle!!.isClickable = false
                val previousAttempts = coursePlayerItemQuizScreenContentItemQuizFragment.previousAttempts
                // The column header appears during loading only if the fragment already holds at
                // least one previous attempt; a null or empty list hides it.
                if (previousAttempts != null && previousAttempts.size != 0) {
                    relativeColumnName!!.visibility = View.VISIBLE
                } else {
                    relativeColumnName!!.visibility = View.GONE
                }
            }
            EXPANDED -> {
                imageViewIndicator!!.visibility = View.VISIBLE
                progressBar!!.visibility = View.GONE
                // The expand-less arrow marks the list as open, and the column names show above
                // its rows.
                imageViewIndicator!!.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_expand_less_black, null))
                relativeColumnName!!.visibility = View.VISIBLE
                relativeTitle!!.isClickable = true
            }
            COLLAPSED -> {
                imageViewIndicator!!.visibility = View.VISIBLE
                // The expand-more arrow marks the list as closed, so the column names are hidden.
                imageViewIndicator!!.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_expand_more_black_24dp, null))
                progressBar!!.visibility = View.GONE
                relativeColumnName!!.visibility = View.GONE
                relativeTitle!!.isClickable = true
            }
        }
    }
}
