/*
 * Fills the header row of a question page. It switches between a question card and a locked-notice
 * card, shows either the quiz number or the standalone title, puts the HTML question text in a web
 * view, and shows a stats strip with the number of options to choose and the points. Every view is
 * found once in init through bindViews, and both bind methods dereference the views with !!, so a
 * missing id throws at bind time. Holders are recycled, so each bind sets the visibility of every
 * view it uses and calls showQuestionCard before filling in content.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.models.items.ItemQuestion
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.utilities.TmUtility

/**
 * First row of a question page (layout_question_headertext): the question number, the question
 * text and its points. In a quiz it is bound with bindQuizQuestion; as a standalone question item
 * it is bound with bindItem, which also shows the purchase or start-date notice when the item is
 * locked.
 */
class QuestionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * These are all nullable and only bindViews fills them; the rest of the class assumes they are
     * set.
     */
    private var cardViewQuestion: CardView? = null
    private var cardViewPaid: CardView? = null
    private var tvAlertMsg: TextView? = null
    private var textViewQuestionHeaderQuiz: TextView? = null
    private var textViewQuestionHeaderStandalone: TextView? = null
    private var textViewQuestionContent: TextView? = null
    private var wvQuestionText: WebView? = null
    private var relativeQuestionImage: RelativeLayout? = null
    private var imageViewStar: ImageView? = null
    private var imageViewMenu: ImageView? = null
    private var linearItemActionHolder: LinearLayout? = null
    private var llQuestionsStats: ConstraintLayout? = null
    private var llCorrectOptions: LinearLayout? = null
    private var tvCorrectOptions: TextView? = null
    private var llTotalPoints: LinearLayout? = null
    private var tvTotalPoints: TextView? = null
    private var llNegativePoints: LinearLayout? = null
    private var tvNegativePoints: TextView? = null
    private var llObtainedPoints: LinearLayout? = null
    private var tvObtainedPoints: TextView? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(view: View) {
        cardViewQuestion = view.findViewById(R.id.cardView_question)
        cardViewPaid = view.findViewById(R.id.cardView_paid)
        tvAlertMsg = view.findViewById(R.id.tv_alertMsg)
        textViewQuestionHeaderQuiz = view.findViewById(R.id.textView_question_header_quiz)
        textViewQuestionHeaderStandalone = view.findViewById(R.id.textView_question_header_standalone)
        textViewQuestionContent = view.findViewById(R.id.textView_question_content)
        wvQuestionText = view.findViewById(R.id.wv_question_text)
        relativeQuestionImage = view.findViewById(R.id.relative_questionImage)
        imageViewStar = view.findViewById(R.id.imageView_star)
        imageViewMenu = view.findViewById(R.id.imageView_menu)
        linearItemActionHolder = view.findViewById(R.id.linear_item_action_holder)
        llQuestionsStats = view.findViewById(R.id.ll_questions_stats)
        llCorrectOptions = view.findViewById(R.id.ll_correct_options)
        tvCorrectOptions = view.findViewById(R.id.tv_correct_options)
        llTotalPoints = view.findViewById(R.id.ll_total_points)
        tvTotalPoints = view.findViewById(R.id.tv_total_points)
        llNegativePoints = view.findViewById(R.id.ll_neagative_points)
        tvNegativePoints = view.findViewById(R.id.tv_negative_points)
        llObtainedPoints = view.findViewById(R.id.ll_obtained_points)
        tvObtainedPoints = view.findViewById(R.id.tv_obtained_points)
    }

    /**
     * Binds the header of a quiz question. index is the question's 0-based position among the
     * quiz's questions, or -1 when it is not among them, in which case no number is shown. The
     * obtained points appear only once the question is assessed or the attempt is completed, so
     * an open assessment never hints at the result.
     */
    fun bindQuizQuestion(
        context: Context,
        question: ItemQuestion,
        index: Int,
        coursePlayerQuizPlayerScreenFragment: CoursePlayerQuizPlayerScreenFragment
    ) {
        showQuestionCard()
        // Quiz questions get neither the option menu nor the item action bar, and the standalone
        // title is hidden so only the numbered quiz header shows.
        imageViewMenu!!.visibility = View.GONE
        linearItemActionHolder!!.visibility = View.GONE
        textViewQuestionHeaderStandalone!!.visibility = View.GONE

        // A null allQuestions list gives a total of 0. For example, index 2 in a 10-question quiz
        // reads "Question 3 of 10", and index -1 reads just "Question".
        val total = coursePlayerQuizPlayerScreenFragment.allQuestions?.size ?: 0
        textViewQuestionHeaderQuiz!!.visibility = View.VISIBLE
        textViewQuestionHeaderQuiz!!.text = if (index >= 0) {
            "Question ${index + 1} of $total"
        } else {
            "Question"
        }

        setupQuestionText(context, question)

        // The star depends only on isMarked; bindItem always hides it.
        imageViewStar!!.visibility = if (question.isMarked) View.VISIBLE else View.GONE

        // In a quiz the choose-count, total-points and negative-points rows always show, and only
        // the obtained-points row depends on assessment.
        llQuestionsStats!!.visibility = View.VISIBLE
        setCorrectOptions(question)
        llTotalPoints!!.visibility = View.VISIBLE
        tvTotalPoints!!.text = "${question.points}"
        llNegativePoints!!.visibility = View.VISIBLE
        tvNegativePoints!!.text = "${question.negativePoints}"
        // Either condition is enough: a completed attempt shows obtained points even for a
        // question that is not assessed. A null currentAttempt counts as not completed.
        val currentAttempt = coursePlayerQuizPlayerScreenFragment.currentAttempt
        if (question.assessed || (currentAttempt != null && currentAttempt.isCompleted)) {
            llObtainedPoints!!.visibility = View.VISIBLE
            tvObtainedPoints!!.text = "${question.obtainedPoints}"
        } else {
            llObtainedPoints!!.visibility = View.GONE
        }
    }

    /**
     * Binds the header of a standalone question item. Without access, or while the course start
     * date blocks the item, the question card is replaced by the notice card, as the other item
     * holders do. The option menu shows only when the holder fragment is a course player item
     * fragment.
     */
    fun bindItem(context: Context?, item: Item, holderFragment: Fragment?) {
        // The quiz header and star are hidden first because a recycled holder may still show them
        // from a quiz bind. An empty itemTitleText hides the standalone header.
        textViewQuestionHeaderQuiz!!.visibility = View.GONE
        imageViewStar!!.visibility = View.GONE
        linearItemActionHolder!!.visibility = View.GONE

        val title = item.itemTitleText
        if (title.isNotEmpty()) {
            textViewQuestionHeaderStandalone!!.visibility = View.VISIBLE
            textViewQuestionHeaderStandalone!!.text = title
        } else {
            textViewQuestionHeaderStandalone!!.visibility = View.GONE
        }

        // The click lambda captures holderFragment after the smart cast, so taps reach the base
        // item fragment's onOptionButtonClicked.
        if (holderFragment is CoursePlayerScreenContentItemBaseFragment) {
            imageViewMenu!!.visibility = View.VISIBLE
            imageViewMenu!!.setOnClickListener { holderFragment.onOptionButtonClicked() }
        } else {
            imageViewMenu!!.visibility = View.GONE
        }

        // The start-date block wins when choosing the message, so an item that both lacks access
        // and is date-blocked shows blockedByCourseStartDateMessage. With a null context the
        // purchase text is null and the alert is empty.
        if (!item.isHasAccess || item.blockedByCourseStartDate) {
            cardViewQuestion!!.visibility = View.GONE
            cardViewPaid!!.visibility = View.VISIBLE
            tvAlertMsg!!.text = if (item.blockedByCourseStartDate) {
                item.blockedByCourseStartDateMessage
            } else {
                context?.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)
            }
            // Returning early skips the question text and stats, so a locked item never touches
            // itemQuestion.
            return
        }

        showQuestionCard()
        // An unlocked item is expected to carry an itemQuestion; a null one throws here.
        val question = item.itemQuestion!!
        if (context != null) {
            setupQuestionText(context, question)
        }
        // A standalone question has no quiz, so only the number of options to choose is shown.
        llQuestionsStats!!.visibility = View.VISIBLE
        setCorrectOptions(question)
        llTotalPoints!!.visibility = View.GONE
        llNegativePoints!!.visibility = View.GONE
        llObtainedPoints!!.visibility = View.GONE
    }

    /**
     * Both binds start with this step. It hides the notice card, shows the question card, and
     * always hides the question image view, which neither bind fills.
     */
    private fun showQuestionCard() {
        cardViewPaid!!.visibility = View.GONE
        cardViewQuestion!!.visibility = View.VISIBLE
        relativeQuestionImage!!.visibility = View.GONE
    }

    private fun setCorrectOptions(question: ItemQuestion) {
        llCorrectOptions!!.visibility = View.VISIBLE
        tvCorrectOptions!!.text = "Choose ${question.correctOptionsCountText}"
    }

    /**
     * The question text is HTML (Item.itemTitleText strips it for titles), so it goes to the web
     * view. A question without text shows neither view.
     */
    private fun setupQuestionText(context: Context, question: ItemQuestion) {
        // The plain text view is hidden in both branches, so question text only ever appears in
        // the web view.
        val questionHtml = question.text
        if (questionHtml != null) {
            textViewQuestionContent!!.visibility = View.GONE
            wvQuestionText!!.visibility = View.VISIBLE
            // The web view is set up through TmUtility before every load. With a null base URL the
            // HTML string is rendered as the page itself, and relative links have no site to
            // resolve against.
            TmUtility.setupSharedTextWebView(context, wvQuestionText!!)
            wvQuestionText!!.loadDataWithBaseURL(null, questionHtml, "text/html", "UTF-8", null)
        } else {
            wvQuestionText!!.visibility = View.GONE
            textViewQuestionContent!!.visibility = View.GONE
        }
    }
}
