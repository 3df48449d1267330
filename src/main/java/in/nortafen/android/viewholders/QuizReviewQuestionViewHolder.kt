/*
 * Binds one question row of a quiz review list: it sets the numbered title and the question text,
 * then restyles the card, text colors and status icon based on the quiz type and whether the
 * current attempt is completed. The view references are looked up once by bindViews from init, and
 * bindQuestion force-unwraps them, so the row layout must contain every id. Each style method
 * first resets the icon's visibility and padding, then picks colors and an icon, and finally
 * applies them all together. Tapping the row scrolls the quiz player to that question and then
 * calls goBack on the review fragment.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.ItemQuestion
import `in`.nortafen.android.models.items.ItemQuiz
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_review_screen.CoursePlayerQuizReviewScreenFragment
import `in`.nortafen.android.utilities.ForTrainerUtil

/**
 * RecyclerView reuses holders for different questions, so each bind has to overwrite every
 * property it changes; otherwise state from the previous question would remain on the row.
 */
class QuizReviewQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var textViewQuestionContent: TextView? = null
    private var relativeLayoutHolder: RelativeLayout? = null
    var cardView: CardView? = null
    var textViewTitle: TextView? = null
    private var imageViewIndicator: ImageView? = null
    private var imageViewStar: ImageView? = null
    private var textViewInstruction: TextView? = null

    /**
     * Each result is cast to a nullable type, so a missing id leaves its field null, and the first
     * !! access in bindQuestion then throws.
     */
    private fun bindViews(view: View) {
        cardView = view.findViewById<View>(R.id.cardView) as CardView?
        relativeLayoutHolder = view.findViewById<View>(R.id.relative_holder) as RelativeLayout?
        textViewTitle = view.findViewById<View>(R.id.textView_title) as TextView?
        imageViewIndicator = view.findViewById<View>(R.id.imageView_indicator) as ImageView?
        textViewQuestionContent = view.findViewById<View>(R.id.textView_question_content) as TextView?
        imageViewStar = view.findViewById<View>(R.id.imageView_star) as ImageView?
        textViewInstruction = view.findViewById<View>(R.id.textView_instruction) as TextView?
    }

    /**
     * The review fragment must return a non-null quiz and player fragment. For assessment quizzes
     * the player's currentAttempt must also be non-null, because it is force-unwrapped before a
     * style is chosen.
     */
    fun bindQuestion(
        context: Context,
        question: ItemQuestion,
        coursePlayerQuizReviewScreenFragment: CoursePlayerQuizReviewScreenFragment
    ) {
        val quiz = coursePlayerQuizReviewScreenFragment.getQuiz()
        val coursePlayerQuizPlayerScreenFragment =
            coursePlayerQuizReviewScreenFragment.getCoursePlayerQuizPlayerScreenFragment()
        val currentAttempt = coursePlayerQuizPlayerScreenFragment!!.currentAttempt
        // fixedPositionInList is zero-based, so the question at position 0 is titled "Question 1".
        textViewTitle!!.text = "Question " + (question.fixedPositionInList + 1)
        // The HTML preview takes priority over the plain text. When both are null the view becomes
        // INVISIBLE rather than GONE, so it still keeps its space in the row.
        val preview = question.questionTextPreview
        if (preview != null) {
            textViewQuestionContent!!.visibility = View.VISIBLE
            textViewQuestionContent!!.text = Html.fromHtml(preview)
        } else {
            val title = question.text
            if (title != null) {
                textViewQuestionContent!!.visibility = View.VISIBLE
                textViewQuestionContent!!.text = title
            } else {
                textViewQuestionContent!!.visibility = View.INVISIBLE
            }
        }
        // The practice check comes first, so a quiz flagged as both practice and assessment is
        // styled as practice. If neither flag is set, no style method runs and the row keeps the
        // colors and icon from its previous bind.
        if (quiz!!.isPracticeQuiz) {
            styleAsPracticeQuestion(context, question, quiz)
        } else if (quiz.isAssessmentQuiz && !currentAttempt!!.isCompleted) {
            styleAsUnsubmittedAssessQuestion(context, question)
        } else if (quiz.isAssessmentQuiz && currentAttempt!!.isCompleted) {
            styleAsSubmittedAssessQuestion(context, question, quiz)
        }
        // The click scrolls to filteredIndex, not fixedPositionInList, so the page index comes
        // from the filtered list while the title shows the fixed position.
        relativeLayoutHolder!!.setOnClickListener {
            coursePlayerQuizPlayerScreenFragment.scrollToPage(question.filteredIndex)
            coursePlayerQuizReviewScreenFragment.goBack()
        }
        // Both branches set the star's visibility explicitly, so a reused row never shows a star
        // left over from another question.
        if (question.isMarked) imageViewStar!!.visibility = View.VISIBLE else imageViewStar!!.visibility = View.GONE
    }

    /**
     * For an assessed question, a right answer gets a green card and a wrong answer gets a red
     * one. Multi-option questions use box icons and single-option questions use circle icons. An
     * assessed question that is neither right nor wrong keeps the default card color, the blank
     * checkbox and the gray tint, whatever its option type, but its text color still changes.
     */
    private fun styleAsPracticeQuestion(context: Context, question: ItemQuestion, quiz: ItemQuiz) {
        var cardBgColor = ContextCompat.getColor(context, R.color.card_background)
        // Declared without a value; each of the two top-level branches assigns it exactly once, so
        // it can stay a val.
        val textColor: Int
        var indicatorDrawable = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.ic_checkbox_blank_outline_white_48dp,
            null
        )
        var ackColor = ContextCompat.getColor(context, R.color.google_gray_800)
        // These resets are needed because the partially-solved branch below adds padding, and a
        // recycled row would otherwise keep that inset.
        imageViewIndicator!!.visibility = View.VISIBLE
        imageViewIndicator!!.setPadding(0, 0, 0, 0)
        // An unassessed question always gets the default card color and black text. Its icon
        // reflects only whether the question is partially solved.
        if (question.assessed) {
            textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
            if (question.gotRight(quiz)) {
                cardBgColor = ContextCompat.getColor(context, R.color.quiz_option_green)
                indicatorDrawable = if (question.isMultiOptional) ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_checkbox_marked_white_48dp,
                    null
                ) else ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_checkbox_marked_circle_white_48dp,
                    null
                )
                ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_green)
            } else if (question.gotWrong(quiz)) {
                cardBgColor = ContextCompat.getColor(context, R.color.quiz_option_red)
                indicatorDrawable = if (question.isMultiOptional) ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_close_box_white_48dp,
                    null
                ) else ResourcesCompat.getDrawable(context.resources, R.drawable.ic_close_circle_white, null)
                ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_red)
            }
        } else {
            cardBgColor = ContextCompat.getColor(context, R.color.card_background)
            textColor = ContextCompat.getColor(context, R.color.black_text)
            if (question.isPartiallySolved) {
                indicatorDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_half_filled_circle, null)
                // Adds a 2 dp inset, converted to pixels by ForTrainerUtil, on all four sides so
                // the half-filled circle draws smaller than the other icons.
                val extraPadding: Int = ForTrainerUtil.convertDpToPixel(2f, context).toInt()
                imageViewIndicator!!.setPadding(extraPadding, extraPadding, extraPadding, extraPadding)
            } else {
                indicatorDrawable = if (question.isMultiOptional) ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_checkbox_blank_outline_white_48dp,
                    null
                ) else ResourcesCompat.getDrawable(context.resources, R.drawable.ic_radiobox_blank_white_48dp, null)
            }
        }
        cardView!!.setCardBackgroundColor(cardBgColor)
        textViewQuestionContent!!.setTextColor(textColor)
        textViewTitle!!.setTextColor(textColor)
        imageViewIndicator!!.setImageDrawable(indicatorDrawable)
        // MULTIPLY multiplies the drawable's color channels by ackColor, so white pixels take on
        // ackColor and transparent pixels stay transparent.
        imageViewIndicator!!.setColorFilter(ackColor, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * An assessment that is not yet submitted shows no correctness. A fully attempted question
     * gets a blue card with a marked icon, a partially attempted one gets a half-filled circle,
     * and any other question gets a blank icon. Each drawable is force-unwrapped because
     * indicatorDrawable is a non-null Drawable.
     */
    private fun styleAsUnsubmittedAssessQuestion(context: Context, question: ItemQuestion) {
        var cardBgColor: Int
        var textColor: Int
        var indicatorDrawable: Drawable
        var ackColor = ContextCompat.getColor(context, R.color.google_gray_800)
        imageViewIndicator!!.visibility = View.VISIBLE
        imageViewIndicator!!.setPadding(0, 0, 0, 0)
        // This uses isCompletelyAttempted and isPartiallyAttempted, unlike the practice style,
        // which checks assessed and isPartiallySolved.
        if (question.isCompletelyAttempted) {
            textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
            cardBgColor = ContextCompat.getColor(context, R.color.quiz_option_blue)
            indicatorDrawable = if (question.isMultiOptional) ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_square_inc_white_48dp,
                null
            )!! else ResourcesCompat.getDrawable(context.resources, R.drawable.ic_radiobox_marked_white_48dp, null)!!
            ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_blue)
        } else {
            cardBgColor = ContextCompat.getColor(context, R.color.card_background)
            textColor = ContextCompat.getColor(context, R.color.black_text)
            if (question.isPartiallyAttempted) {
                indicatorDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_half_filled_circle, null)!!
                val extraPadding: Int = ForTrainerUtil.convertDpToPixel(2f, context).toInt()
                imageViewIndicator!!.setPadding(extraPadding, extraPadding, extraPadding, extraPadding)
            } else {
                indicatorDrawable = if (question.isMultiOptional) ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_checkbox_blank_outline_white_48dp,
                    null
                )!! else ResourcesCompat.getDrawable(context.resources, R.drawable.ic_radiobox_blank_white_48dp, null)!!
            }
        }
        cardView!!.setCardBackgroundColor(cardBgColor)
        textViewQuestionContent!!.setTextColor(textColor)
        textViewTitle!!.setTextColor(textColor)
        imageViewIndicator!!.setImageDrawable(indicatorDrawable)
        imageViewIndicator!!.setColorFilter(ackColor, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * This works like the practice style, with two differences. An assessed question that is
     * neither right nor wrong picks a blank box or a blank radio icon by isMultiOptional, and the
     * unassessed branch checks isPartiallyAttempted rather than isPartiallySolved.
     */
    private fun styleAsSubmittedAssessQuestion(context: Context, question: ItemQuestion, quiz: ItemQuiz) {
        var cardBgColor = ContextCompat.getColor(context, R.color.card_background)
        var textColor = ContextCompat.getColor(context, R.color.black_text)
        var indicatorDrawable = ResourcesCompat.getDrawable(
            context.resources, R.drawable.ic_checkbox_blank_outline_white_48dp, null
        )!!
        var ackColor = ContextCompat.getColor(context, R.color.google_gray_800)
        imageViewIndicator!!.visibility = View.VISIBLE
        imageViewIndicator!!.setPadding(0, 0, 0, 0)
        if (question.assessed) {
            textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
            if (question.gotRight(quiz)) {
                cardBgColor = ContextCompat.getColor(context, R.color.quiz_option_green)
                indicatorDrawable = if (question.isMultiOptional) ResourcesCompat.getDrawable(
                    context.resources, R.drawable.ic_checkbox_marked_white_48dp, null
                )!! else ResourcesCompat.getDrawable(
                    context.resources, R.drawable.ic_checkbox_marked_circle_white_48dp, null
                )!!
                ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_green)
            } else if (question.gotWrong(quiz)) {
                cardBgColor = ContextCompat.getColor(context, R.color.quiz_option_red)
                indicatorDrawable = if (question.isMultiOptional) ResourcesCompat.getDrawable(
                    context.resources, R.drawable.ic_close_box_white_48dp, null
                )!! else ResourcesCompat.getDrawable(context.resources, R.drawable.ic_close_circle_white, null)!!
                ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_red)
            } else {
                indicatorDrawable = if (question.isMultiOptional) ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_checkbox_blank_outline_white_48dp,
                    null
                )!! else ResourcesCompat.getDrawable(context.resources, R.drawable.ic_radiobox_blank_white_48dp, null)!!
            }
        } else {
            // These assignments repeat the defaults set at declaration, so the unassessed branch
            // would look the same without them.
            cardBgColor = ContextCompat.getColor(context, R.color.card_background)
            textColor = ContextCompat.getColor(context, R.color.black_text)
            if (question.isPartiallyAttempted) {
                indicatorDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_half_filled_circle, null)!!
                val extraPadding: Int = ForTrainerUtil.convertDpToPixel(2f, context).toInt()
                imageViewIndicator!!.setPadding(extraPadding, extraPadding, extraPadding, extraPadding)
            } else {
                indicatorDrawable = if (question.isMultiOptional) ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_checkbox_blank_outline_white_48dp,
                    null
                )!! else ResourcesCompat.getDrawable(context.resources, R.drawable.ic_radiobox_blank_white_48dp, null)!!
            }
        }
        // The same five calls end every style method, so all three leave the card, both text
        // colors and the icon in a fully defined state.
        cardView!!.setCardBackgroundColor(cardBgColor)
        textViewQuestionContent!!.setTextColor(textColor)
        textViewTitle!!.setTextColor(textColor)
        imageViewIndicator!!.setImageDrawable(indicatorDrawable)
        imageViewIndicator!!.setColorFilter(ackColor, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block comes
     * after the fields, so their null initializers run first and bindViews then fills them; moved
     * above the fields, the null initializers would erase the bound views.
     */
    init {
        bindViews(itemView)
    }
}
