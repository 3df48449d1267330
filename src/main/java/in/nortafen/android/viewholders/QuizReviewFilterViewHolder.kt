/*
 * Drives the filter card shown in a quiz review list. Every option view is looked up once when the
 * holder is created. On each bind, the card picks one of three option panels and fills it from the
 * quiz. bindQuizPlayerFragment reads the quiz, the attempt and the current FilterMode from the
 * player fragment, then shows the practice, submitted-assessment or unsubmitted-assessment panel
 * and hands off to the matching set*FilterOptions method. Each of those writes the counts, resets
 * every option to the normal style, highlights the option that matches the current mode and
 * installs click listeners. A tap sends the chosen FilterMode back through
 * applyFilterAndGetCallback, along with the stored review fragment.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.QuizAttempt
import `in`.nortafen.android.models.items.ItemQuiz
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenFragment.FilterMode
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_review_screen.CoursePlayerQuizReviewScreenFragment

/**
 * Holds nullable references to every option view, and nearly every use dereferences them with !!.
 * The bound layout must contain each id looked up in bindViews, or the first bind or tap that
 * reaches a missing view throws.
 */
class QuizReviewFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Apart from the All options touched in setALLButtonVisibility, fields carrying P are used
     * only by setPracticeQuizFilterOptions, S only by setSubmittedAssessmentQuizFilterOptions and
     * U only by setUnsubmittedAssessmentQuizFilterOptions. Each Tag and Count pair is always
     * restyled together with its LinearLayout.
     */
    private var textViewAppliedFilter: TextView? = null
    private var textViewCardTitle: TextView? = null
    private var textViewPAllCount: TextView? = null
    private var textViewPAllTag: TextView? = null
    private var textViewPCorrectTag: TextView? = null
    private var textViewPCorrectCount: TextView? = null
    private var textViewPIncorrectTag: TextView? = null
    private var textViewPIncorrectCount: TextView? = null
    private var textViewPUnsolvedTag: TextView? = null
    private var textViewPUnsolvedCount: TextView? = null
    private var textViewPMarkedTag: TextView? = null
    private var textViewPMarkedCount: TextView? = null
    private var textViewSAllTag: TextView? = null
    private var textViewSAllCount: TextView? = null
    private var textViewSIncorrectTag: TextView? = null
    private var textViewSIncorrectCount: TextView? = null
    private var textViewSCorrectTag: TextView? = null
    private var textViewSCorrectCount: TextView? = null
    private var textViewSNotAttemptedTag: TextView? = null
    private var textViewSNotAttemptedCount: TextView? = null
    private var textViewSMarkedTag: TextView? = null
    private var textViewSMarkedCount: TextView? = null
    private var textViewUAllTag: TextView? = null
    private var textViewUAllCount: TextView? = null
    private var textViewUAttemptedTag: TextView? = null
    private var textViewUAttemptedCount: TextView? = null
    private var textViewUNotAttemptedTag: TextView? = null
    private var textViewUNotAttemptedCount: TextView? = null
    private var textViewUMarkedTag: TextView? = null
    private var textViewUMarkedCount: TextView? = null
    /**
     * Star icons of the Marked options. They take a colour filter in both styles, which is why the
     * Marked options go through the five-argument style overloads instead of the four-argument
     * ones.
     */
    private var imageViewPMarked: ImageView? = null
    private var imageViewSMarked: ImageView? = null
    private var imageViewUMarked: ImageView? = null
    private var linearPAll: LinearLayout? = null
    private var linearPCorrect: LinearLayout? = null
    private var linearPIncorrect: LinearLayout? = null
    private var linearPUnsolved: LinearLayout? = null
    private var linearPMarked: LinearLayout? = null
    private var linearSAll: LinearLayout? = null
    private var linearSIncorrect: LinearLayout? = null
    private var linearSCorrect: LinearLayout? = null
    private var linearSNotAttempted: LinearLayout? = null
    private var linearSMarked: LinearLayout? = null
    private var linearUAll: LinearLayout? = null
    private var linearUAttempted: LinearLayout? = null
    private var linearUNotAttempted: LinearLayout? = null
    private var linearUMarked: LinearLayout? = null
    /**
     * Containers of the three panels. A bind makes exactly one of them visible, or none when the
     * quiz is neither a practice nor an assessment quiz.
     */
    private var linearPractice: LinearLayout? = null
    private var linearSubmittedAssessment: LinearLayout? = null
    private var linearUnsubmittedAssessment: LinearLayout? = null
    /**
     * Banner holding the applied-filter text and the clear button. It is hidden whenever the
     * current mode is ALL.
     */
    private var relativeRemoveFilterHolder: ConstraintLayout? = null
    private var linearClearFilter: LinearLayout? = null
    /**
     * Kept as a field because every option listener reads it when the option is tapped, not when
     * the listener is installed. A null stored here fails only at the first tap, through the !! in
     * the listener.
     */
    private var coursePlayerQuizReviewScreenFragment: CoursePlayerQuizReviewScreenFragment? = null

    /**
     * Runs once per holder, so later binds reuse the same view references instead of searching the
     * tree again.
     */
    init {
        bindViews(itemView)
    }

    /**
     * Plain findViewById assignments store null if an id is missing, and the failure only shows up
     * later at the first !!. The explicit as ImageView and as ConstraintLayout casts, by contrast,
     * throw right here during construction for a missing view or a view of another type.
     */
    private fun bindViews(rootView: View){

        //TextView

        textViewAppliedFilter = rootView.findViewById(R.id.textView_filter)
        textViewCardTitle = rootView.findViewById(R.id.textView_card_title)
        textViewPAllCount = rootView.findViewById(R.id.textView_p_all_count)
        textViewPAllTag = rootView.findViewById(R.id.textView_p_all_tag)
        textViewPCorrectTag = rootView.findViewById(R.id.textView_p_correct_tag)
        textViewPCorrectCount = rootView.findViewById(R.id.textView_p_correct_count)
        textViewPIncorrectTag = rootView.findViewById(R.id.textView_p_incorrect_tag)
        textViewPIncorrectCount = rootView.findViewById(R.id.textView_p_incorrect_count)
        textViewPUnsolvedTag = rootView.findViewById(R.id.textView_p_unsolved_tag)
        textViewPUnsolvedCount = rootView.findViewById(R.id.textView_p_unsolved_count)
        textViewPMarkedTag = rootView.findViewById(R.id.textView_p_marked_tag)
        textViewPMarkedCount = rootView.findViewById(R.id.textView_p_marked_count)
        textViewSAllTag = rootView.findViewById(R.id.textView_s_all_tag)
        textViewSAllCount = rootView.findViewById(R.id.textView_s_all_count)
        textViewSIncorrectTag = rootView.findViewById(R.id.textView_s_incorrect_tag)
        textViewSIncorrectCount = rootView.findViewById(R.id.textView_s_incorrect_count)
        textViewSCorrectTag = rootView.findViewById(R.id.textView_s_correct_tag)
        textViewSCorrectCount = rootView.findViewById(R.id.textView_s_correct_count)
        textViewSNotAttemptedTag = rootView.findViewById(R.id.textView_s_notAttempted_tag)
        textViewSNotAttemptedCount = rootView.findViewById(R.id.textView_s_notAttempted_count)
        textViewSMarkedTag = rootView.findViewById(R.id.textView_s_marked_tag)
        textViewSMarkedCount = rootView.findViewById(R.id.textView_s_marked_count)
        textViewUAllTag = rootView.findViewById(R.id.textView_u_all_tag)
        textViewUAllCount = rootView.findViewById(R.id.textView_u_all_count)
        textViewUAttemptedTag = rootView.findViewById(R.id.textView_u_attempted_tag)
        textViewUAttemptedCount = rootView.findViewById(R.id.textView_u_attempted_count)
        textViewUNotAttemptedTag = rootView.findViewById(R.id.textView_u_notAttempted_tag)
        textViewUNotAttemptedCount = rootView.findViewById(R.id.textView_u_notAttempted_count)
        textViewUMarkedTag = rootView.findViewById(R.id.textView_u_marked_tag)
        textViewUMarkedCount = rootView.findViewById(R.id.textView_u_marked_count)


        //ImageView

        imageViewPMarked = rootView.findViewById<View>(R.id.image_p_marked) as ImageView
        imageViewSMarked = rootView.findViewById<View>(R.id.image_s_marked) as ImageView
        imageViewUMarked = rootView.findViewById<View>(R.id.image_u_marked) as ImageView

        //Linear Layout

        linearPAll = rootView.findViewById(R.id.linear_p_all)
        linearPCorrect = rootView.findViewById(R.id.linear_p_correct)
        linearPIncorrect = rootView.findViewById(R.id.linear_p_incorrect)
        linearPUnsolved = rootView.findViewById(R.id.linear_p_unsolved)
        linearPMarked = rootView.findViewById(R.id.linear_p_marked)

        linearSAll = rootView.findViewById(R.id.linear_s_all)
        linearSIncorrect = rootView.findViewById(R.id.linear_s_incorrect)
        linearSCorrect = rootView.findViewById(R.id.linear_s_correct)
        linearSNotAttempted = rootView.findViewById(R.id.linear_s_notAttempted)
        linearSMarked = rootView.findViewById(R.id.linear_s_marked)

        linearUAll = rootView.findViewById(R.id.linear_u_all)
        linearUAttempted = rootView.findViewById(R.id.linear_u_attempted)
        linearUNotAttempted = rootView.findViewById(R.id.linear_u_notAttempted)
        linearUMarked = rootView.findViewById(R.id.linear_u_marked)

        linearPractice = rootView.findViewById(R.id.linear_practice)
        linearSubmittedAssessment = rootView.findViewById(R.id.linear_submittedAssessment)
        linearUnsubmittedAssessment = rootView.findViewById(R.id.linear_unsubmittedAssessment)

        //Constraint Layout

        relativeRemoveFilterHolder = rootView.findViewById<View>(R.id.relative_removeFilterHolder) as ConstraintLayout

        //Linear Layout

        linearClearFilter = rootView.findViewById(R.id.linear_clearFilter)

    }

    /**
     * Expects the player fragment whose quiz, currentAttempt and currentFilterMode describe the
     * state to show, and must run on every bind because nothing else refreshes the card. The
     * review fragment argument may be null at bind time, but any later tap on an option or on
     * clear then throws.
     */
    fun bindQuizPlayerFragment(context: Context, coursePlayerQuizPlayerScreenFragment: CoursePlayerQuizPlayerScreenFragment, coursePlayerQuizReviewScreenFragment: CoursePlayerQuizReviewScreenFragment?){
        // Forces all three All options visible on every bind, before the panel choice.
        setALLButtonVisibility()
        val quiz: ItemQuiz? = coursePlayerQuizPlayerScreenFragment.quiz
        val currentAttempt: QuizAttempt? = coursePlayerQuizPlayerScreenFragment.currentAttempt
        this.coursePlayerQuizReviewScreenFragment = coursePlayerQuizReviewScreenFragment

        // When the mode is ALL, the banner is hidden and any clear listener from an earlier bind
        // stays attached, but it cannot be reached while the banner is GONE. Any other mode shows
        // the banner and fills it with the text that getAppliedTextForFilterMode returns for that
        // mode.
        if (coursePlayerQuizPlayerScreenFragment.currentFilterMode.equals(FilterMode.ALL)){
            relativeRemoveFilterHolder!!.visibility = View.GONE
        } else {
            relativeRemoveFilterHolder!!.visibility = View.VISIBLE
            val text: String = "Filtered for ${CoursePlayerQuizPlayerScreenFragment.getAppliedTextForFilterMode(coursePlayerQuizPlayerScreenFragment.currentFilterMode)} questions."
            textViewAppliedFilter!!.text = text
            // Captures the parameter rather than the field. Clearing resets the mode to ALL
            // through the same callback the options use.
            linearClearFilter!!.setOnClickListener {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.ALL, coursePlayerQuizReviewScreenFragment!!)
            }
        }

        // quiz!! throws if the player fragment has no quiz yet, so bind only after the quiz is
        // set. The practice branch never reads currentAttempt, so the attempt may be null for
        // practice quizzes.
        if (quiz!!.isPracticeQuiz){
            linearPractice!!.visibility = View.VISIBLE
            linearSubmittedAssessment!!.visibility = View.GONE
            linearUnsubmittedAssessment!!.visibility = View.GONE
            setPracticeQuizFilterOptions(context, quiz, coursePlayerQuizPlayerScreenFragment)
        } else if (quiz.isAssessmentQuiz && quiz.isCompletedAssessmentQuiz(currentAttempt!!)) {
            linearPractice!!.visibility = View.GONE
            linearSubmittedAssessment!!.visibility = View.VISIBLE
            linearUnsubmittedAssessment!!.visibility = View.GONE
            setSubmittedAssessmentQuizFilterOptions(context, quiz, coursePlayerQuizPlayerScreenFragment)
        } else if (quiz.isAssessmentQuiz && !quiz.isCompletedAssessmentQuiz(currentAttempt!!)) {
            linearPractice!!.visibility = View.GONE
            linearSubmittedAssessment!!.visibility = View.GONE
            linearUnsubmittedAssessment!!.visibility = View.VISIBLE
            setUnsubmittedAssessmentQuizFilterOptions(context, quiz, coursePlayerQuizPlayerScreenFragment)
        } else {
            // A quiz that is neither practice nor assessment gets no panel and no banner, even
            // when a filter mode other than ALL is set.
            linearPractice!!.visibility = View.GONE
            linearSubmittedAssessment!!.visibility = View.GONE
            linearUnsubmittedAssessment!!.visibility = View.GONE
            relativeRemoveFilterHolder!!.visibility = View.GONE
        }
    }

    /**
     * Nothing in this class hides these views, so this only matters if other code changes their
     * visibility.
     */
    private fun setALLButtonVisibility(){
        linearPAll!!.visibility = View.VISIBLE
        linearSAll!!.visibility = View.VISIBLE
        linearUAll!!.visibility = View.VISIBLE
    }

    /**
     * Counts are read once here for display. The listeners below read the same quiz properties
     * again at tap time, so a count that changes after the bind affects the zero check but not the
     * text shown.
     */
    private fun setSubmittedAssessmentQuizFilterOptions(context: Context, quiz: ItemQuiz, coursePlayerQuizPlayerScreenFragment: CoursePlayerQuizPlayerScreenFragment){
        // Concatenating with an empty string turns the Int count into text. Passing a bare Int to
        // setText would be taken as a string resource id instead.
        textViewSAllCount!!.text = "" + quiz.questionsCount
        textViewSCorrectCount!!.text = "" + quiz.correctQuestionCount
        textViewSIncorrectCount!!.text = "" + quiz.incorrectQuestionCount
        textViewSNotAttemptedCount!!.text = "" + quiz.assessNotAttemptedQuestionCount
        textViewSMarkedCount!!.text = "" + quiz.markedQuestionCount

        // Every option is reset to the normal style first because holders are recycled. Without
        // this step, an option highlighted in an earlier bind would stay highlighted next to the
        // new one.
        applyNormalStyle(context, linearSAll, textViewSAllTag, textViewSAllCount)
        applyNormalStyle(context, linearSCorrect, textViewSCorrectTag, textViewSCorrectCount)
        applyNormalStyle(context, linearSIncorrect, textViewSIncorrectTag, textViewSIncorrectCount)
        applyNormalStyle(context, linearSNotAttempted, textViewSNotAttemptedTag, textViewSNotAttemptedCount)
        applyNormalStyle(context, linearSMarked, textViewSMarkedTag, textViewSMarkedCount, imageViewSMarked)

        // A mode this panel has no option for, such as UNSOLVED or ATTEMPTED, falls to else and
        // leaves every option in the normal style.
        when (coursePlayerQuizPlayerScreenFragment.currentFilterMode) {
            FilterMode.ALL -> applyFilteredStyle(context, linearSAll, textViewSAllTag, textViewSAllCount)
            FilterMode.CORRECT -> applyFilteredStyle(context, linearSCorrect, textViewSCorrectTag, textViewSCorrectCount)
            FilterMode.INCORRECT -> applyFilteredStyle(context, linearSIncorrect, textViewSIncorrectTag, textViewSIncorrectCount)
            FilterMode.NOT_ATTEMPTED -> applyFilteredStyle(context, linearSNotAttempted, textViewSNotAttemptedTag, textViewSNotAttemptedCount)
            FilterMode.MARKED -> applyFilteredStyle(context, linearSMarked, textViewSMarkedTag, textViewSMarkedCount, imageViewSMarked)
            else -> {}
        }

        // Each option applies its filter only when its count is above zero. With questionsCount 0,
        // for example, a tap shows a toast and applyFilterAndGetCallback is not called.
        linearSAll!!.setOnClickListener {
            if (quiz.questionsCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.ALL, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }

        linearSCorrect!!.setOnClickListener {
            if (quiz.correctQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.CORRECT, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }
        linearSIncorrect!!.setOnClickListener {
            if (quiz.incorrectQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.INCORRECT, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }
        linearSNotAttempted!!.setOnClickListener {
            // Uses assessNotAttemptedQuestionCount, the same property the unsubmitted panel shows
            // for its Not attempted option.
            if (quiz.assessNotAttemptedQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.NOT_ATTEMPTED, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }
        linearSMarked!!.setOnClickListener {
            if (quiz.markedQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.MARKED, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Applies the normal style and then tints the star gray with MULTIPLY, which multiplies the
     * gray into the icon's colours rather than replacing them. imageViewMarked!! throws if the
     * star view is null.
     */
    private fun applyNormalStyle(context: Context, linearOption: LinearLayout?, textViewTag: TextView?, textViewCount: TextView?, imageViewMarked: ImageView?){
        applyNormalStyle(context, linearOption, textViewTag, textViewCount)
        imageViewMarked!!.setColorFilter(ContextCompat.getColor(context, R.color.google_gray_600), PorterDuff.Mode.MULTIPLY)
    }



    /**
     * Follows the same steps as the submitted panel. The difference is an Unsolved option, fed by
     * practiceUnsolvedQuestionCount and highlighted for UNSOLVED, in place of Not attempted.
     */
    private fun setPracticeQuizFilterOptions(context: Context, quiz: ItemQuiz, coursePlayerQuizPlayerScreenFragment: CoursePlayerQuizPlayerScreenFragment){

        textViewPAllCount!!.text = "" + quiz.questionsCount
        textViewPCorrectCount!!.text = "" + quiz.correctQuestionCount
        textViewPIncorrectCount!!.text = "" + quiz.incorrectQuestionCount
        textViewPUnsolvedCount!!.text = "" + quiz.practiceUnsolvedQuestionCount
        textViewPMarkedCount!!.text = "" + quiz.markedQuestionCount

        applyNormalStyle(context, linearPAll, textViewPAllTag, textViewPAllCount)
        applyNormalStyle(context, linearPCorrect, textViewPCorrectTag, textViewPCorrectCount)
        applyNormalStyle(context, linearPIncorrect, textViewPIncorrectTag, textViewPIncorrectCount)
        applyNormalStyle(context, linearPUnsolved, textViewPUnsolvedTag, textViewPUnsolvedCount)
        applyNormalStyle(context, linearPMarked, textViewPMarkedTag, textViewPMarkedCount, imageViewPMarked)

        // NOT_ATTEMPTED and ATTEMPTED have no practice option, so they leave all five options in
        // the normal style.
        when (coursePlayerQuizPlayerScreenFragment.currentFilterMode) {
            FilterMode.ALL -> applyFilteredStyle(context, linearPAll, textViewPAllTag, textViewPAllCount)
            FilterMode.CORRECT -> applyFilteredStyle(context, linearPCorrect, textViewPCorrectTag, textViewPCorrectCount)
            FilterMode.INCORRECT -> applyFilteredStyle(context, linearPIncorrect, textViewPIncorrectTag, textViewPIncorrectCount)
            FilterMode.MARKED -> applyFilteredStyle(context, linearPMarked, textViewPMarkedTag, textViewPMarkedCount, imageViewPMarked)
            FilterMode.UNSOLVED -> applyFilteredStyle(context, linearPUnsolved, textViewPUnsolvedTag, textViewPUnsolvedCount)
            else -> {}
        }

        linearPAll!!.setOnClickListener {
            if (quiz.questionsCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.ALL, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }

        linearPCorrect!!.setOnClickListener {
            if (quiz.correctQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.CORRECT, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }
        linearPIncorrect!!.setOnClickListener {
            if (quiz.incorrectQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.INCORRECT, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }
        // Worked case: a quiz with 8 questions, 3 of them unsolved, passes UNSOLVED on when this
        // option is tapped. With 0 unsolved, the toast appears instead.
        linearPUnsolved!!.setOnClickListener {
            if (quiz.practiceUnsolvedQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.UNSOLVED, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }
        linearPMarked!!.setOnClickListener {
            if (quiz.markedQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.MARKED, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Shows four options and no correct or incorrect counts. Attempted and Not attempted come from
     * the assess* counts, and this panel has no option to highlight for CORRECT, INCORRECT or
     * UNSOLVED.
     */
    private fun setUnsubmittedAssessmentQuizFilterOptions(context: Context, quiz: ItemQuiz, coursePlayerQuizPlayerScreenFragment: CoursePlayerQuizPlayerScreenFragment){
        textViewUAllCount!!.text = "" + quiz.questionsCount
        textViewUAttemptedCount!!.text = "" + quiz.assessAttemptedQuestionCount
        textViewUNotAttemptedCount!!.text = "" + quiz.assessNotAttemptedQuestionCount
        textViewUMarkedCount!!.text = "" + quiz.markedQuestionCount

        applyNormalStyle(context, linearUAll, textViewUAllTag, textViewUAllCount)
        applyNormalStyle(context, linearUAttempted, textViewUAttemptedTag, textViewUAttemptedCount)
        applyNormalStyle(context, linearUNotAttempted, textViewUNotAttemptedTag, textViewUNotAttemptedCount)
        applyNormalStyle(context, linearUMarked, textViewUMarkedTag, textViewUMarkedCount, imageViewUMarked)

        when (coursePlayerQuizPlayerScreenFragment.currentFilterMode) {
            FilterMode.ALL -> applyFilteredStyle(context, linearUAll, textViewUAllTag, textViewUAllCount)
            FilterMode.NOT_ATTEMPTED -> applyFilteredStyle(context, linearUNotAttempted, textViewUNotAttemptedTag, textViewUNotAttemptedCount)
            FilterMode.MARKED -> applyFilteredStyle(context, linearUMarked, textViewUMarkedTag, textViewUMarkedCount, imageViewUMarked)
            FilterMode.ATTEMPTED -> applyFilteredStyle(context, linearUAttempted, textViewUAttemptedTag, textViewUAttemptedCount)
            else -> {}
        }

        linearUAll!!.setOnClickListener {
            if (quiz.questionsCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.ALL, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }

        // ATTEMPTED is reachable only from this panel, and only while assessAttemptedQuestionCount
        // is above zero.
        linearUAttempted!!.setOnClickListener {
            if (quiz.assessAttemptedQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.ATTEMPTED, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }
        linearUNotAttempted!!.setOnClickListener {
            if (quiz.assessNotAttemptedQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.NOT_ATTEMPTED, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }
        linearUMarked!!.setOnClickListener {
            if (quiz.markedQuestionCount > 0) {
                coursePlayerQuizPlayerScreenFragment.applyFilterAndGetCallback(FilterMode.MARKED, coursePlayerQuizReviewScreenFragment!!)
            } else {
                Toast.makeText(context, "No question to show", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Gives an option the selected look: the selected background and white text for both tag and
     * count. Passing null as the theme resolves the drawable without a theme.
     */
    private fun applyFilteredStyle(context: Context, linearHolder: LinearLayout?, textViewTag: TextView?, textViewCount: TextView?) {
        linearHolder!!.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.filter_selected_background, null))
        textViewCount!!.setTextColor(ContextCompat.getColor(context, R.color.white_text))
        textViewTag!!.setTextColor(ContextCompat.getColor(context, R.color.white_text))
    }

    /**
     * Also tints the star white. The one-argument setColorFilter uses SRC_ATOP, so the icon turns
     * solid white, unlike the MULTIPLY gray of the normal style.
     */
    private fun applyFilteredStyle(context: Context, linearHolder: LinearLayout?, textViewTag: TextView?, textViewCount: TextView?, imageViewStar: ImageView?) {
        applyFilteredStyle(context, linearHolder, textViewTag, textViewCount)
        imageViewStar!!.setColorFilter(ContextCompat.getColor(context, R.color.white_text))
    }

    /**
     * Restores exactly what the four-argument applyFilteredStyle changes: background, count colour
     * and tag colour. Any property the selected style starts setting must also be reset here, or
     * it carries over to the next bind of a recycled holder.
     */
    private fun applyNormalStyle(context: Context, linearHolder: LinearLayout?, textViewTag: TextView?, textViewCount: TextView?){
        linearHolder!!.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.filter_normal_background, null))
        textViewCount!!.setTextColor(ContextCompat.getColor(context, R.color.google_gray_800))
        textViewTag!!.setTextColor(ContextCompat.getColor(context, R.color.google_gray_800))
    }

}
