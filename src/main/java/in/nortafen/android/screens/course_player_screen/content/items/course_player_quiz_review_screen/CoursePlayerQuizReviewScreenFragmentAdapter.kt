/*
 * Renders a quiz review list in a RecyclerView from a list of IWRecyclerItem entries, where each
 * entry's itemType picks one of six layouts and view holders. getItemViewType maps the itemType to
 * a TYPE_ constant. onCreateViewHolder inflates the layout for that constant, and onBindViewHolder
 * hands the entry's payload to the holder, together with the context and the review fragment. The
 * list and its entries are read with !!, so they must be non-null whenever a row is counted, typed
 * or bound; the context must also be non-null for filter and question rows.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_review_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.QuizAttempt
import `in`.nortafen.android.models.items.ItemQuestion
import `in`.nortafen.android.models.items.ItemQuiz
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenFragment
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.QuizReviewFilterViewHolder
import `in`.nortafen.android.viewholders.QuizReviewQuestionViewHolder
import `in`.nortafen.android.viewholders.QuizReviewScoreViewHolder
import `in`.nortafen.android.viewholders.QuizReviewSummaryViewHolder

class CoursePlayerQuizReviewScreenFragmentAdapter(
    var context: Context?,
    private var coursePlayerQuizReviewScreenFragment: CoursePlayerQuizReviewScreenFragment,
    var coursePlayerQuizPlayerScreenFragment: CoursePlayerQuizPlayerScreenFragment?,
    private var iwRecyclerItemList: List<IWRecyclerItem?>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes 0 to 5; each must stay distinct, because RecyclerView reuses holders by this
     * number and the bind step casts holders by it.
     */
    companion object {
        const val TYPE_QUESTION = 5
        const val TYPE_FILTER_OPTION = 4
        const val TYPE_SPACE = 0
        const val TYPE_LOADING = 3
        const val TYPE_SUMMARY = 1
        const val TYPE_SCORE = 2

    }

    /**
     * Built once at construction from the constructor context and reused for every row inflated.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Each branch inflates with attachToRoot false, because RecyclerView attaches the returned row
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            TYPE_SPACE -> {
                val view = inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                CommonSpaceViewHolder(view)
            }
            TYPE_LOADING -> {
                val view = inflater.inflate(
                    R.layout.item_common_loading_symbol,
                    parent, false
                )
                CommonLoadingViewHolder(view)
            }
            TYPE_SUMMARY -> {
                val view = inflater.inflate(
                    R.layout.layout_quiz_review_summary,
                    parent, false
                )
                QuizReviewSummaryViewHolder(view)
            }
            TYPE_SCORE -> {
                val view = inflater.inflate(
                    R.layout.layout_quiz_review_score,
                    parent, false
                )
                QuizReviewScoreViewHolder(view)
            }
            TYPE_FILTER_OPTION -> {
                val view = inflater.inflate(
                    R.layout.layout_quiz_review_filter_option,
                    parent, false
                )
                QuizReviewFilterViewHolder(view)
            }
            TYPE_QUESTION -> {
                val view = inflater.inflate(
                    R.layout.layout_review_question,
                    parent, false
                )
                QuizReviewQuestionViewHolder(view)
            }
            else -> {
                // Any unknown view type code falls back to the loading symbol row.
                val view = inflater.inflate(
                    R.layout.item_common_loading_symbol,
                    parent, false
                )
                CommonLoadingViewHolder(view)
            }

        }
        return holder

    }


    /**
     * Only summary, score, filter and question rows are bound; space and loading rows keep their
     * inflated layout. Each branch casts the holder to the class that onCreateViewHolder created
     * for the same code.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            // A summary entry must carry its ItemQuiz in item and a QuizAttempt as the first
            // element of options; otherwise a !! or a cast throws.
            TYPE_SUMMARY -> {
                (holder as QuizReviewSummaryViewHolder).bindQuizAndAttempt(
                    iwRecyclerItemList!![position]!!.item as ItemQuiz,
                    iwRecyclerItemList!![position]!!.options!![0] as QuizAttempt
                )
            }
            TYPE_SCORE -> {
                (holder as QuizReviewScoreViewHolder)
                    .bindQuiz(iwRecyclerItemList!![position]!!.item as ItemQuiz)

            }
            // For a filter row, the entry's item is itself a CoursePlayerQuizPlayerScreenFragment,
            // and that fragment is what gets bound.
            TYPE_FILTER_OPTION -> {
                (holder as QuizReviewFilterViewHolder)
                    .bindQuizPlayerFragment(
                        context!!,
                        iwRecyclerItemList!![position]!!.item as CoursePlayerQuizPlayerScreenFragment,
                        coursePlayerQuizReviewScreenFragment
                    )

            }
            TYPE_QUESTION -> {
                (holder as QuizReviewQuestionViewHolder).bindQuestion(
                    context!!,
                    iwRecyclerItemList!![position]!!.item as ItemQuestion,
                    coursePlayerQuizReviewScreenFragment
                )
            }
        }

    }


    /**
     * Any itemType not listed here maps to TYPE_SPACE (0). For example, MORE_LOADING gives 3, so
     * onCreateViewHolder inflates the loading symbol for that row.
     */
    override fun getItemViewType(position: Int) = when (iwRecyclerItemList!![position]!!.itemType) {
        IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_LOADING
        IWRecyclerItem.ItemType.QUIZ_REVIEW_SUMMARY -> TYPE_SUMMARY
        IWRecyclerItem.ItemType.QUIZ_REVIEW_SCORE -> TYPE_SCORE
        IWRecyclerItem.ItemType.QUIZ_REVIEW_QUSTION -> TYPE_QUESTION
        IWRecyclerItem.ItemType.QUIZ_REVIEW_FILTER_OPTION -> TYPE_FILTER_OPTION
        else -> TYPE_SPACE
    }

    /**
     * Counts every entry in the list, so each index from 0 to size - 1 is typed and bound.
     */
    override fun getItemCount(): Int {
        return iwRecyclerItemList!!.size
    }
}
