/*
 * Drives the list inside one quiz question page: a header row for the question text, followed by
 * option rows. Row types come from each entry's item type. Option holders are collected as they
 * are created, so the quiz screen can later shake every option or flash the correct ones. Binding
 * depends on the quiz player fragment reference: with it, header rows get the question's index in
 * the quiz, and options are bound with the page fragment and the quiz fragment.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_question_pager_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.ItemQuestion
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.question.CoursePlayerScreenContentItemQuestionFragment
import `in`.nortafen.android.viewholders.QuestionHeaderViewHolder
import `in`.nortafen.android.viewholders.QuestionOptionViewHolder

class CoursePlayerQuestionPagerScreenAdapter(
    coursePlayerQuizPlayerScreenFragment: CoursePlayerQuizPlayerScreenFragment,
    holderFragment: CoursePlayerQuestionPagerScreenFragment?,
    var iwRecyclerItems: List<IWRecyclerItem>,
    var question: ItemQuestion
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val coursePlayerItemQuestionScreenContentItemQuestionFragment: CoursePlayerScreenContentItemQuestionFragment? = null
    var holderFragment: Fragment? = null
    /**
     * This is set from the constructor parameter holderFragment, which shadows the property of the
     * same name in initialisers, so the property declared above does not feed it.
     */
    private val coursePlayerQuestionPagerfragmentScreen: CoursePlayerQuestionPagerScreenFragment? =
        holderFragment
    var context: Context? = coursePlayerQuizPlayerScreenFragment.getmContext()
    var inflater: LayoutInflater = LayoutInflater.from(coursePlayerQuizPlayerScreenFragment.getmContext())
    var coursePlayerQuizPlayerScreenFragment: CoursePlayerQuizPlayerScreenFragment? =
        coursePlayerQuizPlayerScreenFragment

    /**
     * Holds every option holder this adapter has ever created, in creation order, including ones
     * later recycled for other positions. It is never cleared.
     */
    private val optionViewHolders = ArrayList<QuestionOptionViewHolder>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        var viewHolder: RecyclerView.ViewHolder? = null

        // Only header (1) and option (2) types produce a holder. Type 0 leaves viewHolder null,
        // and the assertion below throws.
        when (viewType) {
            TYPE_QUESTION_HEADER -> {
                val view: View = inflater.inflate(R.layout.layout_question_headertext, parent, false)
                viewHolder = QuestionHeaderViewHolder(view)
            }
            TYPE_QUESTION_OPTION -> {
                val view: View = inflater.inflate(R.layout.layout_question_option, parent, false)

                val holder = QuestionOptionViewHolder(view)
                optionViewHolders.add(holder)

                viewHolder = holder
            }
        }

        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val type: Int = getItemViewType(position)

        when (type) {
            TYPE_QUESTION_HEADER -> {
                val headerViewHolder: QuestionHeaderViewHolder = holder as QuestionHeaderViewHolder
                // Without the quiz fragment the header is left unbound.
                if (coursePlayerQuizPlayerScreenFragment != null) {
                    // indexOf gives the question's zero-based place in the quiz, for example 1 for
                    // the second of three questions, or -1 if the question is not in the list.
                    headerViewHolder.bindQuizQuestion(
                        context!!,
                        iwRecyclerItems[position].item as ItemQuestion,
                        coursePlayerQuizPlayerScreenFragment!!.allQuestions!!.indexOf(question),
                        coursePlayerQuizPlayerScreenFragment!!
                    )
                }
            }

            TYPE_QUESTION_OPTION -> {
                val optionViewHolder: QuestionOptionViewHolder = holder as QuestionOptionViewHolder

                if (coursePlayerQuizPlayerScreenFragment != null) {
                    // Quiz mode needs a non-null holderFragment at construction; otherwise the
                    // assertion on the page fragment throws.
                    optionViewHolder.bindQuizOption(
                        iwRecyclerItems[position],
                        question,
                        coursePlayerQuestionPagerfragmentScreen!!,
                        coursePlayerQuizPlayerScreenFragment!!
                    )
                } else {
                    optionViewHolder.bindStandaloneQuestionOption(
                        context!!,
                        iwRecyclerItems[position],
                        coursePlayerItemQuestionScreenContentItemQuestionFragment!!
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return iwRecyclerItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (iwRecyclerItems[position].itemType) {
            IWRecyclerItem.ItemType.QUESTION_HEADER -> {
                TYPE_QUESTION_HEADER
            }
            IWRecyclerItem.ItemType.QUESTION_OPTION -> {
                TYPE_QUESTION_OPTION
            }
            else -> {
                0
            }
        }
    }

    /**
     * The context is asserted inside the loop, so a null context throws only when at least one
     * option holder exists.
     */
    fun vibrateAllOptions(context: Context?) {
        for (i in optionViewHolders.indices) {
            optionViewHolders[i].vibrate(context!!)
        }
    }

    fun blinkSolution(context: Context?) {
        for (i in optionViewHolders.indices) {
            // Only holders that report a solution blink; if none do, the context is never touched.
            if (optionViewHolders[i].hasSolution()) {
                optionViewHolders[i].blink(context!!)
            }
        }
    }

    /**
     * 0 is used for any item type not listed here.
     */
    companion object {
        const val TYPE_QUESTION_HEADER = 1
        const val TYPE_QUESTION_OPTION = 2
    }
}
