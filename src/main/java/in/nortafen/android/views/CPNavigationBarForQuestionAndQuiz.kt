/*
 * Runs the bottom navigation bar of a course-player item screen for questions and quizzes. The
 * back and next buttons scroll the active course's player screen, and a central action button
 * takes its text, icon and colors from an ActionState. The constructor binds views from the given
 * root and wires both buttons, so the fragment and its item must be non-null by then.
 * setActiveMode stores the state, decides whether the action is visible from the item's access and
 * preview flags, and picks a style that loadData applies, with an optional fade-out and fade-in.
 * refresh re-applies the stored state without animation.
 */
package `in`.nortafen.android.views

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.models.items.ItemQuestion
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.utilities.ActiveCourseManager

/**
 * The fragment parameter is nullable, but the item initializer dereferences it with !!, so passing
 * null throws during construction.
 */
class CPNavigationBarForQuestionAndQuiz(var context: Context?
                                        , private val coursePlayerScreenContentItemBaseFragment: CoursePlayerScreenContentItemBaseFragment?
                                        , view: View) {

    /**
     * Stays null until the first setActiveMode call, and a null value marks that call as the
     * first. The action click listener reads this field when a click happens, so it always reports
     * the latest stored state.
     */
    private var activeActionState: ActionState? = null

    // Views
    private var relativeNavigationBar: RelativeLayout? = null

    /**
     * Back and next controls; their arrow icons change at the edges of the parent section.
     */
    private var linearBack: LinearLayout? = null
    private var arrowBack: ImageView? = null
    private var textViewBack: TextView? = null
    private var linearNext: LinearLayout? = null
    private var textViewNext: TextView? = null
    private var imageArrowNext: ImageView? = null

    /**
     * Holds the action button; its visibility, background color and fade animations are all
     * applied here.
     */
    var relativeHolder: RelativeLayout? = null
    private var linearAction: LinearLayout? = null
    private var imageViewAction: ImageView? = null
    private var textViewAction: TextView? = null

    /**
     * Read once at construction; later changes to the fragment's item are not seen unless this
     * property is reassigned.
     */
    var item: Item? = coursePlayerScreenContentItemBaseFragment!!.item

    init {
        bindViews(view)
        setNextButton()
        setBackButton()
    }

    /**
     * The as? casts give null when a view is missing or has another type, and later !! uses on
     * that view would then throw.
     */
    private fun bindViews(rootView: View) {
        relativeNavigationBar = rootView.findViewById<View>(R.id.relativeNavigationBar) as? RelativeLayout

        linearBack = rootView.findViewById(R.id.linear_back)
        arrowBack = rootView.findViewById<View>(R.id.arrowBack) as? ImageView
        textViewBack = rootView.findViewById(R.id.textView_back)
        linearNext = rootView.findViewById(R.id.linear_next)
        textViewNext = rootView.findViewById(R.id.textView_next)
        imageArrowNext = rootView.findViewById<View>(R.id.image_arrowNext) as? ImageView

        relativeHolder = rootView.findViewById<View>(R.id.relativeHolder) as? RelativeLayout
        linearAction = rootView.findViewById(R.id.linear_action)
        imageViewAction = rootView.findViewById<View>(R.id.imageView_action) as? ImageView
        textViewAction = rootView.findViewById(R.id.textView_action)
    }

    /**
     * On the last item of the parent section, the next arrow becomes a last-page icon. The course
     * is looked up at click time from the fragment's activeCourseIndex, so the current attached
     * player fragment is used.
     */
    private fun setNextButton() {
        if (item!!.isLastItemInParentSection()) {
            imageArrowNext!!.setImageResource(R.drawable.ic_last_page_black_24dp)
        }

        linearNext!!.setOnClickListener {
            val course =
                ActiveCourseManager.getCourse(coursePlayerScreenContentItemBaseFragment!!.activeCourseIndex)
            var asscociatedCoursePlayerScreenFrag = course!!.attachedCoursePlayerScreenFragment
            asscociatedCoursePlayerScreenFrag!!.scrollToNextItem()
        }
    }

    /**
     * Mirrors setNextButton, but after scrolling back it also asks the fragment to mark
     * auto-completion; next does not.
     */
    private fun setBackButton() {
        if (item!!.isFirstItemInParentSection()) {
            arrowBack!!.setImageResource(R.drawable.ic_first_page_black_24dp)
        }

        linearBack!!.setOnClickListener {

            val course =
                ActiveCourseManager.getCourse(coursePlayerScreenContentItemBaseFragment!!.activeCourseIndex)
            var asscociatedCoursePlayerScreenFrag = course!!.attachedCoursePlayerScreenFragment
            asscociatedCoursePlayerScreenFrag!!.scrollToBackItem()
            coursePlayerScreenContentItemBaseFragment?.markAutoCompleteOnSwipeView()
        }
    }

    fun setActiveMode(actionState: ActionState, coursePlayerScreenContentItemBaseFragment: CoursePlayerScreenContentItemBaseFragment,
                      showAnimation: Boolean) {

        // True only on the first call, which then skips the fade animation even when showAnimation
        // is set.
        val actionViewStateReset = activeActionState == null
        // The options prompt is already shown, nothing to update
        if (activeActionState != null) {
            // A repeated SELECT_QUE_OPTIONS is ignored. Any other repeated state runs again and
            // may fade again.
            if (activeActionState == ActionState.SELECT_QUE_OPTIONS && actionState == ActionState.SELECT_QUE_OPTIONS) {
                return
            }
        }

        // The state is stored before the visibility checks, so hidden states are remembered as
        // well and refresh re-applies them.
        activeActionState = actionState

        if (actionState == ActionState.HIDE_ACTION) {
            relativeHolder!!.visibility = View.INVISIBLE
            return
        }

        // An item without access that is not a preview hides the action. For example, isHasAccess
        // false with isPreview true goes on and shows the action.
        val item = this.item!!
        if (!item.isHasAccess) {
            if (!item.isPreview) {
                relativeHolder!!.visibility = View.INVISIBLE
                return
            }
        }

        // Reaching this point means the item has access or is a preview, so the holder is always
        // made visible here.
        if (!item.isHasAccess) {
            if (item.isPreview) {
                relativeHolder!!.visibility = View.VISIBLE
            }
        } else {
            relativeHolder!!.visibility = View.VISIBLE
        }

        var actionText = ""
        var actionIcon = R.drawable.ic_play_arrow_white_24dp
        var bgColor = R.color.google_blue_500
        var contentColor = R.color.white_text
        var question: ItemQuestion

        linearAction!!.isClickable = true
        // The listener is replaced on each call and uses the fragment passed to this call. It
        // sends the stored state, not this call's parameter, and context!! throws if the context
        // was cleared.
        linearAction!!.setOnClickListener { view ->
            coursePlayerScreenContentItemBaseFragment.onNavActionClicked(
                activeActionState,
                context!!
            )
        }

        when (actionState) {
            CPNavigationBarForQuestionAndQuiz.ActionState.START_QUIZ -> {
                actionText = "Start quiz"
                bgColor = R.color.google_blue_500
                contentColor = R.color.white_text
                actionIcon = R.drawable.ic_play_arrow_white_24dp
            }
            CPNavigationBarForQuestionAndQuiz.ActionState.RESUME_QUIZ -> {
                actionText = "Resume quiz"
                bgColor = R.color.google_blue_500
                contentColor = R.color.white_text
                actionIcon = R.drawable.ic_play_arrow_white_24dp
            }
            CPNavigationBarForQuestionAndQuiz.ActionState.REVIEW_QUIZ -> {
                actionText = "Review quiz"
                bgColor = R.color.orange_card_background
                contentColor = R.color.white_text
                actionIcon = R.drawable.ic_poll_white_36dp
            }
            // The question is read from the parameter fragment's item, while the count text comes
            // from this bar's own item.
            CPNavigationBarForQuestionAndQuiz.ActionState.SELECT_QUE_OPTIONS -> {
                question = coursePlayerScreenContentItemBaseFragment.item!!.itemQuestion!!
                // A count of exactly one picks radio-style icons. Any other count, such as 2,
                // picks checkbox icons. The same rule holds in the three branches below.
                if (question.correctOptionsCount == 1) {
                    actionIcon = R.drawable.ic_radiobox_blank_white_48dp
                } else {
                    actionIcon = R.drawable.ic_checkbox_blank_outline_white_48dp
                }
                actionText = "Choose " + item.itemQuestion!!.correctOptionsCountText
                contentColor = R.color.google_gray_700
                bgColor = R.color.transparent
            }
            CPNavigationBarForQuestionAndQuiz.ActionState.CHECK_QUESTION_ANS -> {
                question = coursePlayerScreenContentItemBaseFragment.item!!.itemQuestion!!
                if (question.correctOptionsCount == 1) {
                    actionIcon = R.drawable.ic_radiobox_marked_white_48dp
                } else {
                    actionIcon = R.drawable.ic_square_inc_white_48dp
                }
                actionText = "Check answer"
                bgColor = R.color.google_blue_500
                contentColor = R.color.white_text
            }
            CPNavigationBarForQuestionAndQuiz.ActionState.GOT_QUE_RIGHT -> {
                question = coursePlayerScreenContentItemBaseFragment.item!!.itemQuestion!!
                if (question.correctOptionsCount == 1) {
                    actionIcon = R.drawable.ic_checkbox_marked_circle_white_48dp
                } else {
                    actionIcon = R.drawable.ic_checkbox_marked_white_48dp
                }
                actionText = "Correct"
                bgColor = R.color.quiz_option_green
                contentColor = R.color.quiz_option_ack_green
            }
            CPNavigationBarForQuestionAndQuiz.ActionState.GOT_QUE_WRONG -> {
                question = coursePlayerScreenContentItemBaseFragment.item!!.itemQuestion!!
                if (question.correctOptionsCount == 1) {
                    actionIcon = R.drawable.ic_close_circle_white
                } else {
                    actionIcon = R.drawable.ic_close_box_white_48dp
                }
                actionText = "Incorrect"
                bgColor = R.color.quiz_option_red
                contentColor = R.color.quiz_option_ack_red
            }
            else -> {
                actionText = "Play"
                bgColor = R.color.google_blue_500
                contentColor = R.color.white_text
                actionIcon = R.drawable.ic_play_arrow_white_24dp
            }
        }

        // The final copies fix the chosen style for the listener. The new style is applied only
        // when fade-out ends, then fade-in starts. Without the listener, the style would change
        // before the fade-out is seen.
        if (showAnimation && !actionViewStateReset) {
            val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_navbar_action)
            val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_navbar_action)
            val finalBgColor = bgColor
            val finalContentColor = contentColor
            val finalActionIcon = actionIcon
            val finalActionText = actionText
            fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    loadData(context, finalBgColor, finalContentColor, finalActionIcon, finalActionText)
                    relativeHolder!!.startAnimation(fadeInAnimation)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            relativeHolder!!.startAnimation(fadeOutAnimation)
        } else {
            loadData(context, bgColor, contentColor, actionIcon, actionText)
        }
    }

    /**
     * Color arguments are resource ids resolved through the context. MULTIPLY tints the white
     * icons with the content color, so they match the text. The action is made visible because
     * HIDE_ACTION only hides the holder.
     */
    private fun loadData(context: Context?, finalBgColor: Int, finalContentColor: Int, finalActionIcon: Int, finalActionText: String?) {
        linearAction!!.visibility = View.VISIBLE
        relativeHolder!!.setBackgroundColor(context!!.resources.getColor(finalBgColor))
        textViewAction!!.text = finalActionText
        imageViewAction!!.setImageResource(finalActionIcon)
        textViewAction!!.setTextColor(context.resources.getColor(finalContentColor))
        imageViewAction!!.setColorFilter(context.resources.getColor(finalContentColor), PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Does nothing until setActiveMode has run once. A stored SELECT_QUE_OPTIONS hits the early
     * return in setActiveMode, so it is not redrawn.
     */
    fun refresh(coursePlayerItemScreenFragment: CoursePlayerScreenContentItemBaseFragment) {
        if (activeActionState != null) {
            setActiveMode(activeActionState!!, coursePlayerItemScreenFragment, false)
        }
    }

    // Bar actions
    enum class ActionState {
        /**
         * Only the quiz and question states have their own styling in setActiveMode; the others
         * fall through to the "Play" style.
         */
        PLAY_VIDEO,
        PLAY_VDO_VIDEO,
        PLAY_VIMEO_VIDEO,
        IMAGE_FULL_SCREEN,
        PLAY_IMAGE_GALLERY,
        START_QUIZ,
        RESUME_QUIZ,
        REVIEW_QUIZ,
        OPEN_PDF,
        SELECT_QUE_OPTIONS,
        CHECK_QUESTION_ANS,
        GOT_QUE_RIGHT,
        GOT_QUE_WRONG,
        /**
         * Hides the holder whatever the item's access or preview flags.
         */
        HIDE_ACTION
    }


}
