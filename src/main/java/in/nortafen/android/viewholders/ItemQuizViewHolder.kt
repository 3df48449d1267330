/*
 * Binds one quiz item into a RecyclerView row. The constructor looks up every child view once.
 * bindItem then either shows a locked card with a message, or fills the quiz card and calls
 * refreshView. refreshView picks one of three states (start, resume, or review a finished attempt)
 * from the item's last attempt, shows the matching panel, wires its buttons to the fragment and
 * puts the fragment's navigation bar in the same mode. bindItem stores the fragment and item in
 * fields so refreshView and the click listeners can reach them later, so bindItem must run before
 * refreshView.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.models.items.ItemQuiz
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.quiz.CoursePlayerScreenContentItemQuizFragment
import `in`.nortafen.android.views.CPNavigationBarForQuestionAndQuiz
import `in`.nortafen.android.views.ItemActionView
import `in`.nortafen.android.views.ItemHeader

class ItemQuizViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * All view fields stay null until bindViews fills them. Later code dereferences them with !!,
     * so a layout that lacks any of these ids makes findViewById return null, and the row crashes
     * on first use.
     */
    private var cardViewQuiz          : CardView?           = null
    private var linearDetails         : LinearLayout?       = null
    private var textViewItemTitle     : TextView?           = null
    private var textViewTotalQuestionCount    : TextView?           = null
    private var textViewQuizTimeDuration    : TextView?           = null
    private var buttonStartQuiz       : RelativeLayout?     = null
    private var linearResume          : LinearLayout?       = null
    private var buttonResumeQuiz      : RelativeLayout?     = null
    private var linearReview          : LinearLayout?       = null
    private var buttonReviewQuiz      : LinearLayout?      = null
    private var textViewScoreTitle : TextView? = null
    private var textViewScoreCorrectAnswers : TextView? = null
    private var textViewScoreTotalQuestions : TextView? = null
    private var buttonScoreStartNewSession : Button? = null
    private var cardViewPaid: CardView? = null
    private var wvDescriptionText     : WebView?          = null
    private var tvAlertMsg                                = null as TextView?
    var item: Item? = null

    private var tvRemainingAttemptsMessage        :  TextView? = null
    private var tvCantStartNewAttemptMessage      :  TextView? = null
    private var llStartNewSession                 :  LinearLayout? = null

    var itemActionView : ItemActionView
    private var itemHeader: ItemHeader

    private var coursePlayerItemQuizScreenContentItemQuizFragment: CoursePlayerScreenContentItemQuizFragment? = null

    /**
     * bindViews runs first. ItemActionView and ItemHeader are built from the same root view and
     * handle their own parts of the row.
     */
    init {
        bindViews(itemView)
        itemActionView = ItemActionView(itemView)
        itemHeader = ItemHeader(itemView)
    }

    private fun bindViews(rootView: View) {
        this.cardViewQuiz         = rootView.findViewById(R.id.cardView_quiz)
        this.linearDetails        = rootView.findViewById(R.id.linear_details)
        this.textViewItemTitle    = rootView.findViewById(R.id.textView_itemTitle)
        this.textViewTotalQuestionCount   = rootView.findViewById(R.id.textView_totalQuestionCount)
        this.textViewQuizTimeDuration   = rootView.findViewById(R.id.textViewQuizTimeDuration)
        this.buttonStartQuiz      = rootView.findViewById(R.id.button_startQuiz)
        this.linearResume         = rootView.findViewById(R.id.linear_resume)
        this.buttonResumeQuiz     = rootView.findViewById(R.id.button_resumeQuiz)
        this.linearReview         = rootView.findViewById(R.id.linear_review)
        this.textViewScoreTitle = rootView.findViewById(R.id.textViewScoreTitle)
        this.textViewScoreCorrectAnswers = rootView.findViewById(R.id.textViewScoreCorrectAnswers)
        this.textViewScoreTotalQuestions = rootView.findViewById(R.id.textView_scoreTotalQuestions)
        this.buttonReviewQuiz     = rootView.findViewById(R.id.button_reviewQuiz)
        this.buttonScoreStartNewSession = rootView.findViewById(R.id.button_scoreStartNewSession)
        this.cardViewPaid = rootView.findViewById(R.id.cardView_paid)
        this.wvDescriptionText    = rootView.findViewById(R.id.wvDescriptionText)
        this.tvAlertMsg              = rootView.findViewById(R.id.tv_alertMsg)
        this.tvRemainingAttemptsMessage     = rootView.findViewById(R.id.tv_remainingAttemptsMessage)
        this.tvCantStartNewAttemptMessage     = rootView.findViewById(R.id.tv_cantStartNewAttemptMessage)
        this.llStartNewSession     = rootView.findViewById(R.id.ll_start_new_session)
    }
    /**
     * The context may be null. Only the purchase message reads it, and with a null context that
     * text is set to null. The fragment is kept in a field because the listeners set in
     * refreshView call it on later clicks.
     */
    fun bindItem(context: Context?, coursePlayerScreenContentItemQuizFragment: CoursePlayerScreenContentItemQuizFragment?, item: Item) {

        this.coursePlayerItemQuizScreenContentItemQuizFragment = coursePlayerScreenContentItemQuizFragment
        this.item = item
        val itemQuiz = item.itemQuiz

        // With access, the quiz card replaces the locked card. Both visibilities are set on each
        // call because a recycled row may still show the other card from an earlier item.
        if (item.isHasAccess) {
            cardViewQuiz!!.visibility = View.VISIBLE
            cardViewPaid!!.visibility = View.GONE
            itemActionView.bindItem(context, item)
            itemHeader.bindItem(context, item,  coursePlayerScreenContentItemQuizFragment)
            val descriptionTextHtml = item.descriptionTextHtml
            // A null description hides the WebView. Otherwise the HTML string is loaded with no
            // base URL.
            if (descriptionTextHtml != null) {
                wvDescriptionText!!.visibility = View.VISIBLE
                wvDescriptionText!!.loadDataWithBaseURL(null, descriptionTextHtml, "text/html", "UTF-8", null)
            } else {
                wvDescriptionText!!.visibility = View.GONE
            }

            // An item with access must carry an itemQuiz, or this throws.
            val totalQuestionsCount = itemQuiz!!.questionsCount

            // For example, a questionsCount of 12 is shown as "12 questions".
            textViewTotalQuestionCount!!.text = "$totalQuestionsCount questions"
            // refreshView reads this.item, so it depends on the assignment made at the start of
            // bindItem.
            refreshView()
        }
        else {
            // A course start date block takes precedence: its message is shown in place of the
            // purchase text. Both branches hide the quiz card in the same way.
            if (item.blockedByCourseStartDateMessage != null){
                cardViewQuiz!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text = item.blockedByCourseStartDateMessage
            }
            else
            {
                cardViewQuiz!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text = context?.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)
            }
        }
    }

    /**
     * Each of the three optional texts follows one rule. When it is non-null, its view is shown
     * with that text. When it is null, the view is hidden and cleared, so a recycled row never
     * keeps text from a previous item.
     */
    private fun setUIForQuizSettings(itemQuiz: ItemQuiz){
        itemQuiz.quizSettingsTimeDurationText?.let {
            textViewQuizTimeDuration!!.visibility = View.VISIBLE
            textViewQuizTimeDuration!!.text = it
        } ?: kotlin.run {
            textViewQuizTimeDuration!!.visibility = View.GONE
            textViewQuizTimeDuration!!.text = ""
        }

        itemQuiz.cantStartNewAttemptMessage?.let {
            tvCantStartNewAttemptMessage!!.visibility = View.VISIBLE
            tvCantStartNewAttemptMessage!!.text = it
        } ?: kotlin.run {
            tvCantStartNewAttemptMessage!!.visibility = View.GONE
            tvCantStartNewAttemptMessage!!.text = ""
        }

        itemQuiz.remainingAttemptsMessage?.let {
            tvRemainingAttemptsMessage!!.visibility = View.VISIBLE
            tvRemainingAttemptsMessage!!.text = it
        } ?: kotlin.run {
            tvRemainingAttemptsMessage!!.visibility = View.GONE
            tvRemainingAttemptsMessage!!.text = ""
        }
    }

    private fun refreshView() {
        // item is set only by bindItem, so calling this earlier throws.
        val itemQuiz  = item!!.itemQuiz

        itemQuiz?.let {
            setUIForQuizSettings(it)
        }

        // All three action panels are hidden first, so that after the branches below exactly one
        // panel (review, resume or start) is visible.
        linearResume!!.visibility    = View.GONE
        linearReview!!.visibility    = View.GONE
        buttonStartQuiz!!.visibility = View.GONE

        // A last attempt that is completed leads to review. One that is not completed leads to
        // resume. No attempt at all leads to start.
        if (itemQuiz!!.hasLastQuizAttempt()) {
            if (itemQuiz.lastQuizAttempt!!.isCompleted) {

                // The start new session area appears only when the finished attempt allows another
                // attempt.
                if (!itemQuiz.lastQuizAttempt!!.canStartNewAttempt){
                    llStartNewSession!!.visibility = View.GONE
                }else{
                    llStartNewSession!!.visibility = View.VISIBLE
                }

                linearReview!!.visibility = View.VISIBLE
                buttonReviewQuiz!!.setOnClickListener {
                    coursePlayerItemQuizScreenContentItemQuizFragment!!.reviewQuiz(itemQuiz.lastQuizAttempt)
                }

                // The navigation bar is switched to the same state as the card, so both offer the
                // same action.
                coursePlayerItemQuizScreenContentItemQuizFragment!!.cpNavigationBarForQuestionAndQuiz!!.setActiveMode(
                        CPNavigationBarForQuestionAndQuiz.ActionState.REVIEW_QUIZ,
                        coursePlayerItemQuizScreenContentItemQuizFragment!!, true)


                if (itemQuiz.isPracticeQuiz){
                    textViewScoreTitle!!.text = "Practice session completed"
                }else{
                    textViewScoreTitle!!.text = "Quiz Completed Successfully"
                }

                // The counts go into separate views, for example "7" correct answers and "10"
                // total questions. Concatenating with an empty string turns the numbers into text.
                textViewScoreCorrectAnswers!!.text = "" + itemQuiz.lastQuizAttempt!!.correctQuestionsCount
                textViewScoreTotalQuestions!!.text = "" + itemQuiz.questionsCount

                // Starting a new session calls the same startNewQuiz that the start button uses.
                buttonScoreStartNewSession!!.setOnClickListener {
                    coursePlayerItemQuizScreenContentItemQuizFragment!!.startNewQuiz()
                }

            } else {

                // This hides the remaining attempts message that setUIForQuizSettings may just
                // have shown, so it never appears beside the resume panel.
                tvRemainingAttemptsMessage!!.visibility = View.GONE
                linearResume!!.visibility = View.VISIBLE
                buttonResumeQuiz!!.setOnClickListener {
                    coursePlayerItemQuizScreenContentItemQuizFragment!!.resumeQuiz(itemQuiz.lastQuizAttempt)
                }

                coursePlayerItemQuizScreenContentItemQuizFragment!!.cpNavigationBarForQuestionAndQuiz!!.setActiveMode(
                        CPNavigationBarForQuestionAndQuiz.ActionState.RESUME_QUIZ,
                        coursePlayerItemQuizScreenContentItemQuizFragment!!, true)
            }

        } else {

            // With no previous attempt, only the start button is shown.
            buttonStartQuiz!!.visibility = View.VISIBLE
            coursePlayerItemQuizScreenContentItemQuizFragment!!.cpNavigationBarForQuestionAndQuiz!!.setActiveMode(CPNavigationBarForQuestionAndQuiz.ActionState.START_QUIZ, coursePlayerItemQuizScreenContentItemQuizFragment!!, true)
        }

        // This listener is attached in every state, even when the button is hidden, so showing the
        // button again needs no extra wiring.
        buttonStartQuiz!!.setOnClickListener {
            coursePlayerItemQuizScreenContentItemQuizFragment!!.startNewQuiz()
        }
    }
}
