package `in`.nortafen.android.viewholders

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.ItemQuestion
import `in`.nortafen.android.models.items.Option
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_question_pager_screen.CoursePlayerQuestionPagerScreenFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen.CoursePlayerQuizPlayerScreenFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.question.CoursePlayerScreenContentItemQuestionFragment
import `in`.nortafen.android.screens.web_view_screen.WebViewScreenActivity
import `in`.nortafen.android.utilities.TmUtility
import `in`.nortafen.android.utilities.gcm.BlinkInterpolator

class QuestionOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal var relativeOptionHolder: ConstraintLayout? = null
    var cardView: CardView? = null
    var option: Option? = null
    /**
     * Kept so hasSolution can read the options of the last bound item.
     */
    private var boundedIWItem: IWRecyclerItem? = null

    private var textViewOption: TextView? = null
    private lateinit var wvOptiontext: WebView
    private var textViewAck: TextView? = null
    private var imageViewIndicator: ImageView? = null
    private var relativeSolutionImage: RelativeLayout? = null
    private var linearSolution: LinearLayout? = null
    private var textViewSolutionText: TextView? = null
    private var imageViewSolution: ImageView? = null
    private var textViewSolutionTitle: TextView? = null
    private lateinit var wvSolutionText: WebView
    /**
     * Shared by blink and vibrate so neither animation starts while the other is running.
     */
    var animationInProgress = false


    init {
        bindViews(itemView)
    }

    private fun bindViews(view: View) {
        cardView = view.findViewById(R.id.cardView_option)
        textViewOption = view.findViewById(R.id.textView_option)
        relativeOptionHolder = view.findViewById(R.id.relative_optionHolder)
        textViewAck = view.findViewById(R.id.textView_ack)
        imageViewIndicator = view.findViewById(R.id.imageView_indicator)
        relativeSolutionImage = view.findViewById(R.id.relative_solutionImage)
        linearSolution = view.findViewById(R.id.linear_solution)
        textViewSolutionText = view.findViewById(R.id.textView_solutionText)
        textViewSolutionTitle = view.findViewById(R.id.textView_solutionTitle)
        imageViewSolution = view.findViewById(R.id.imageView_solution)
        wvSolutionText = view.findViewById(R.id.wv_solution_text)
        wvOptiontext = view.findViewById(R.id.wv_option_text)
    }

    /**
     * Binds one option of a quiz question. A practice quiz can reveal answers as soon as the
     * attempt completes. An assessment marks the question assessed when the attempt is completed,
     * before the views are styled, so every later step sees the final state.
     */
    fun bindQuizOption(iwRecyclerItem: IWRecyclerItem, question: ItemQuestion, coursePlayerQuestionPagerFragmentScreen: CoursePlayerQuestionPagerScreenFragment, coursePlayerQuizPlayerScreenFragment: CoursePlayerQuizPlayerScreenFragment) {
        val context = coursePlayerQuizPlayerScreenFragment.getmContext()
        boundedIWItem = iwRecyclerItem
        option = iwRecyclerItem.item as Option?

        setupOptionText(context!!, option!!)
        val quiz = coursePlayerQuizPlayerScreenFragment.quiz
        if (quiz!!.isPracticeQuiz) {
            setSolution(context, iwRecyclerItem, question, coursePlayerQuizPlayerScreenFragment)
            // The pager fragment is cast to Option.OnOptionClickedListener, so it must implement
            // that interface or binding throws.
            setPracticeClickListener(context, option, question, coursePlayerQuestionPagerFragmentScreen as Option.OnOptionClickedListener, coursePlayerQuizPlayerScreenFragment)
            setPracticeIndicator(context, option, question, coursePlayerQuizPlayerScreenFragment)
            setPracticeQuizColorsAndAck(context, option, question, coursePlayerQuizPlayerScreenFragment)
        } else if (coursePlayerQuizPlayerScreenFragment.quiz!!.isAssessmentQuiz) {

            // Setting assessed here is what makes setSolution, the colours, the click listener and
            // the indicator all switch to the graded look in this same pass.
            if (coursePlayerQuizPlayerScreenFragment.currentAttempt!!.isCompleted) {
                question.assessed = true
            }
            setSolution(context, iwRecyclerItem, question, coursePlayerQuizPlayerScreenFragment)
            setAssessmentColorsAndAck(context, option, question)
            setAssessmentClickListener(context, option, question, coursePlayerQuestionPagerFragmentScreen)
            setAssessmentIndicator(context, option, question)

        }

    }

    /**
     * Binds an option outside a quiz. Answer reveal depends only on question.assessed.
     */
    fun bindStandaloneQuestionOption(context: Context, iwRecyclerItem: IWRecyclerItem, coursePlayerItemQuestionScreenContentItemQuestionFragment: CoursePlayerScreenContentItemQuestionFragment) {
        val option = iwRecyclerItem.item as Option
        boundedIWItem = iwRecyclerItem
        setupOptionText(context, option)
        val cachedContentItem = coursePlayerItemQuestionScreenContentItemQuestionFragment.item
        val question = cachedContentItem!!.itemQuestion

        setStandaloneSolution(context, iwRecyclerItem, question)
        setStandaloneQuizColorsAndAck(context, option, question)
        // The question fragment must implement Option.OnOptionClickedListener, otherwise this cast
        // throws.
        setStandAloneClickListener(context, option, question, coursePlayerItemQuestionScreenContentItemQuestionFragment as Option.OnOptionClickedListener)
        setStandaloneIndicator(context, option, question)

    }

    /**
     * The solution panel shows only once the question is assessed or the attempt is completed, and
     * only when the item's first option is the Boolean true. A missing, empty or non-Boolean
     * options list hides it.
     */
    private fun setSolution(context: Context, item: IWRecyclerItem, question: ItemQuestion, fragment: CoursePlayerQuizPlayerScreenFragment) {
        if (question.assessed || fragment.currentAttempt!!.isCompleted) {
            if (item.options == null || item.options!!.size == 0) {
                linearSolution!!.visibility = View.GONE
                return
            } else if (item.options!![0] is Boolean) {
                val hasSolution = item.options!![0] as Boolean
                if (hasSolution) {
                    setupSolutionText(context, question)
                } else {
                    linearSolution!!.visibility = View.GONE
                }
                return
            } else {
                linearSolution!!.visibility = View.GONE
                return
            }
        } else {
            linearSolution!!.visibility = View.GONE
        }
    }

    /**
     * Same rule as setSolution but gated only on question.assessed, since a standalone question
     * has no attempt.
     */
    private fun setStandaloneSolution(context: Context, item: IWRecyclerItem, question: ItemQuestion?) {
        if (question!!.assessed) {
            if (item.options == null || item.options!!.size == 0) {
                linearSolution!!.visibility = View.GONE
                return

            } else if (item.options!![0] is Boolean) {
                val hasSolution = item.options!![0] as Boolean
                if (hasSolution) {
                    setupSolutionText(context, question)
                } else {
                    linearSolution!!.visibility = View.GONE
                }
            } else {
                linearSolution!!.visibility = View.GONE
            }
        } else {
            linearSolution!!.visibility = View.GONE
        }
    }


    /**
     * Multi-select questions use square icons and single-select ones use circles. Once assessed, a
     * selected option shows a tick or a cross according to isCorrect.
     */
    private fun setAssessmentIndicator(context: Context, option: Option?, question: ItemQuestion) {
        var d: Drawable
        if (question.assessed) {

            if (question.isMultiOptional) {
                d = if (option!!.isSelected) {

                    if (option.isCorrect) {
                        ResourcesCompat.getDrawable(context.resources, R.drawable.ic_checkbox_marked_white_48dp, null)!!
                    } else {
                        ResourcesCompat.getDrawable(context.resources, R.drawable.ic_close_box_white_48dp, null)!!
                    }
                } else {
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_checkbox_blank_outline_white_48dp, null)!!

                }
            } else {
                d = if (option!!.isSelected) {
                    if (option.isCorrect) {
                        ResourcesCompat.getDrawable(context.resources, R.drawable.ic_checkbox_marked_circle_white_48dp, null)!!
                    } else {
                        ResourcesCompat.getDrawable(context.resources, R.drawable.ic_close_circle_white, null)!!
                    }
                } else {
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_radiobox_blank_white_48dp, null)!!

                }
            }

        } else {
            if (question.isMultiOptional) {
                d = if (option!!.isSelected) {
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_square_inc_white_48dp, null)!!
                } else {
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_checkbox_blank_outline_white_48dp, null)!!
                }
            } else {
                d = if (option!!.isSelected) {
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_radiobox_marked_white_48dp, null)!!
                } else {
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_radiobox_blank_white_48dp, null)!!
                }
            }

        }

        imageViewIndicator!!.setImageDrawable(d)

    }


    /**
     * Before assessment the background reflects selection and clicks go to the pager fragment.
     * After assessment the row is not clickable.
     */
    private fun setAssessmentClickListener(context: Context, option: Option?, question: ItemQuestion, listener: CoursePlayerQuestionPagerScreenFragment) {
        if (!question.assessed) {
            if (!option!!.isSelected) {
                // These selector backgrounds are overwritten by the solid colour set in
                // setAssessmentColorsAndAck, which runs earlier, so the order of these two calls
                // decides which background wins.
                relativeOptionHolder!!.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.selectable_card_color_background, null)!!)
            } else {
                relativeOptionHolder!!.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.selectable_blue_background, null)!!)
            }
            relativeOptionHolder!!.isClickable = true
            relativeOptionHolder!!.setOnClickListener { listener.onOptionClicked(option) }
        } else {
            relativeOptionHolder!!.isClickable = false
        }
    }

    private fun setAssessmentColorsAndAck(context: Context, option: Option?, question: ItemQuestion) {
        var backColor = ContextCompat.getColor(context, R.color.red_card_background)
        var textColor = ContextCompat.getColor(context, R.color.google_gray_700)
        var ackColor = ContextCompat.getColor(context, R.color.google_gray_700)
        var ackText = ""
        // Once assessed, a selected option is green or red with "YOUR ANSWER", an unselected
        // correct option is green with "CORRECT ANSWER", and the rest are greyed out. Before
        // assessment, only the selection is highlighted in blue.
        if (question.assessed) {

            if (option!!.isSelected) {
                if (!option.isCorrect) {
                    ackText = "YOUR ANSWER"
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_red)
                    textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
                    ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_red)
                } else {
                    ackText = "YOUR ANSWER"
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_green)
                    textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
                    ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_green)

                }
            } else {
                if (!option.isCorrect) {
                    ackText = ""
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_disabled)
                    textColor = ContextCompat.getColor(context, R.color.google_gray_500)
                    ackColor = ContextCompat.getColor(context, R.color.google_gray_500)
                } else {
                    ackText = "CORRECT ANSWER"
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_green)
                    textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
                    ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_green)

                }

            }
        } else {
            if (option!!.isSelected) {
                ackText = ""
                backColor = ContextCompat.getColor(context, R.color.quiz_option_ack_blue)
                textColor = ContextCompat.getColor(context, R.color.white_text)
                // The ack colour follows the text colour so the indicator, which is tinted by
                // MULTIPLY, turns white on the blue background.
                ackColor = textColor
            } else {
                ackText = ""
            }
        }

        cardView!!.setCardBackgroundColor(backColor)
        relativeOptionHolder!!.setBackgroundColor(backColor)
        // MULTIPLY tints the white indicator drawables to ackColor, so the icons need no colour
        // variants of their own.
        imageViewIndicator!!.setColorFilter(ackColor, PorterDuff.Mode.MULTIPLY)
        textViewOption!!.setTextColor(textColor)

        // An empty ackText hides the label, so unlabelled states do not keep the text from a
        // recycled row.
        if (ackText.length > 0) {
            textViewAck!!.visibility = View.VISIBLE
            textViewAck!!.text = ackText
            textViewAck!!.setBackgroundColor(ackColor)
        } else {
            textViewAck!!.visibility = View.GONE
        }

    }


    private fun setStandaloneQuizColorsAndAck(context: Context, option: Option, question: ItemQuestion?) {
        var backColor = ContextCompat.getColor(context, R.color.card_background)
        var textColor = ContextCompat.getColor(context, R.color.google_gray_700)
        var ackColor = ContextCompat.getColor(context, R.color.google_gray_700)
        var ackText = ""

        if (question!!.assessed) {

            if (option.isSelected) {
                if (!option.isCorrect) {
                    ackText = "YOUR ANSWER"
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_red)
                    textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
                    ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_red)
                } else {
                    ackText = "YOUR ANSWER"
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_green)
                    textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
                    ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_green)

                }
            } else {
                if (!option.isCorrect) {
                    ackText = ""
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_disabled)
                    textColor = ContextCompat.getColor(context, R.color.google_gray_500)
                    ackColor = ContextCompat.getColor(context, R.color.google_gray_500)
                } else {
                    ackText = "CORRECT ANSWER"
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_green)
                    textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
                    ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_green)

                }

            }
        } else {
            if (option.isSelected) {
                ackText = ""
                backColor = ContextCompat.getColor(context, R.color.quiz_option_ack_blue)
                textColor = ContextCompat.getColor(context, R.color.white_text)
                ackColor = textColor
            } else {
                ackText = ""
            }
        }

        cardView!!.setCardBackgroundColor(backColor)
        relativeOptionHolder!!.setBackgroundColor(backColor)
        imageViewIndicator!!.setColorFilter(ackColor, PorterDuff.Mode.MULTIPLY)
        textViewOption!!.setTextColor(textColor)

        if (ackText.length > 0) {
            textViewAck!!.visibility = View.VISIBLE
            textViewAck!!.text = ackText
            textViewAck!!.setBackgroundColor(ackColor)
        } else {
            textViewAck!!.visibility = View.GONE
        }
    }

    private fun setPracticeQuizColorsAndAck(context: Context, option: Option?, question: ItemQuestion, fragment: CoursePlayerQuizPlayerScreenFragment) {
        var backColor = ContextCompat.getColor(context, R.color.card_background)
        var textColor = ContextCompat.getColor(context, R.color.google_gray_700)
        var ackColor = ContextCompat.getColor(context, R.color.google_gray_700)
        var ackText = ""
        if (question.assessed) {
            if (option!!.isSelected) {
                if (option.isCorrect) {
                    ackText = "YOUR ANSWER"
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_green)
                    textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
                    ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_green)
                } else {
                    ackText = "YOUR ANSWER"
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_red)
                    textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
                    ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_red)
                }
            } else {
                if (!option.isCorrect) {
                    ackText = ""
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_disabled)
                    textColor = ContextCompat.getColor(context, R.color.google_gray_500)
                    ackColor = ContextCompat.getColor(context, R.color.google_gray_500)
                } else {
                    ackText = "CORRECT ANSWER"
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_green)
                    textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
                    ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_green)

                }
            }
        } else {

            // This branch runs only when assessed is false, so the check reduces to whether the
            // attempt is still open. Once the attempt is completed, unassessed questions still
            // reveal the correct option.
            if (question.assessed || !fragment.currentAttempt!!.isCompleted) {
                if (option!!.isSelected) {
                    ackText = ""
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_ack_blue)
                    textColor = ContextCompat.getColor(context, R.color.white_text)
                    ackColor = textColor
                } else {
                    ackText = ""
                }

            } else {
                if (option!!.isCorrect) {
                    ackText = "CORRECT ANSWER"
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_green)
                    textColor = ContextCompat.getColor(context, R.color.quiz_option_content)
                    ackColor = ContextCompat.getColor(context, R.color.quiz_option_ack_green)
                } else {
                    ackText = ""
                    backColor = ContextCompat.getColor(context, R.color.quiz_option_disabled)
                    textColor = ContextCompat.getColor(context, R.color.google_gray_500)
                    ackColor = ContextCompat.getColor(context, R.color.google_gray_500)

                }

            }

        }

        cardView!!.setCardBackgroundColor(backColor)
        relativeOptionHolder!!.setBackgroundColor(backColor)
        imageViewIndicator!!.setColorFilter(ackColor, PorterDuff.Mode.MULTIPLY)
        textViewOption!!.setTextColor(textColor)

        if (ackText.length > 0) {
            textViewAck!!.visibility = View.VISIBLE
            textViewAck!!.text = ackText
            textViewAck!!.setBackgroundColor(ackColor)
        } else {
            textViewAck!!.visibility = View.GONE
        }


    }

    private fun setPracticeIndicator(context: Context, option: Option?, question: ItemQuestion, fragment: CoursePlayerQuizPlayerScreenFragment) {
        var drawableId: Int
        if (question.assessed) {
            if (option!!.isSelected) {
                if (option.isCorrect) {
                    drawableId = if (question.isMultiOptional) {
                        R.drawable.ic_checkbox_marked_white_48dp
                    } else {
                        R.drawable.ic_checkbox_marked_circle_white_48dp
                    }
                } else {
                    drawableId = if (question.isMultiOptional) {
                        R.drawable.ic_close_box_white_48dp
                    } else {
                        R.drawable.ic_close_circle_white
                    }
                }
            } else {
                drawableId = if (question.isMultiOptional) {
                    R.drawable.ic_checkbox_blank_outline_white_48dp
                } else {
                    R.drawable.ic_radiobox_blank_white_48dp
                }
            }
        } else {
            // Same split as the colours: an open attempt shows the selection state, while a
            // completed attempt shows blank boxes. Colour comes from the filter set in
            // setPracticeQuizColorsAndAck.
            if (question.assessed || !fragment.currentAttempt!!.isCompleted) {
                if (option!!.isSelected) {
                    drawableId = if (question.isMultiOptional) {
                        R.drawable.ic_square_inc_white_48dp
                    } else {
                        R.drawable.ic_radiobox_marked_white_48dp
                    }
                } else if (option.isSelected) {
                    drawableId = R.drawable.ic_question
                } else {
                    drawableId = if (question.isMultiOptional) {
                        R.drawable.ic_checkbox_blank_outline_white_48dp
                    } else {
                        R.drawable.ic_radiobox_blank_white_48dp
                    }

                }

            } else {
                // These branches set the drawable and return early; the shared call at the end is
                // not reached.
                if (question.isMultiOptional) {
                    drawableId = R.drawable.ic_checkbox_blank_outline_white_48dp
                    imageViewIndicator!!.setImageDrawable(ResourcesCompat.getDrawable(context.resources, drawableId, null))
                    return
                } else {
                    drawableId = R.drawable.ic_radiobox_blank_white_48dp
                    imageViewIndicator!!.setImageDrawable(ResourcesCompat.getDrawable(context.resources, drawableId, null))
                    return
                }
            }


        }
        imageViewIndicator!!.setImageDrawable(ResourcesCompat.getDrawable(context.resources, drawableId, null))

    }

    private fun setStandaloneIndicator(context: Context, option: Option, question: ItemQuestion?) {
        var drawableId: Int
        if (question!!.assessed) {
            if (option.isSelected) {
                if (option.isCorrect) {
                    drawableId = if (question.isMultiOptional) {
                        R.drawable.ic_checkbox_marked_white_48dp
                    } else {
                        R.drawable.ic_checkbox_marked_circle_white_48dp
                    }
                } else {
                    drawableId = if (question.isMultiOptional) {
                        R.drawable.ic_close_box_white_48dp
                    } else {
                        R.drawable.ic_close_circle_white
                    }
                }
            } else {
                drawableId = if (question.isMultiOptional) {
                    R.drawable.ic_checkbox_blank_outline_white_48dp
                } else {
                    R.drawable.ic_radiobox_blank_white_48dp
                }
            }
        } else {
            if (option.isSelected) {
                drawableId = if (question.isMultiOptional) {
                    R.drawable.ic_square_inc_white_48dp
                } else {
                    R.drawable.ic_radiobox_marked_white_48dp
                }
            } else if (option.isSelected) {
                drawableId = R.drawable.ic_question
            } else {
                drawableId = if (question.isMultiOptional) {
                    R.drawable.ic_checkbox_blank_outline_white_48dp
                } else {
                    R.drawable.ic_radiobox_blank_white_48dp
                }

            }

        }
        imageViewIndicator!!.setImageDrawable(ResourcesCompat.getDrawable(context.resources, drawableId, null))

    }

    private fun setPracticeClickListener(context: Context, option: Option?, question: ItemQuestion, listener: Option.OnOptionClickedListener, fragmentActivity: CoursePlayerQuizPlayerScreenFragment) {
        // Options lock when the question is assessed or the attempt is completed. When they lock,
        // no background or listener is set here, so the one already bound stays in place.
        if (question.assessed || fragmentActivity.currentAttempt!!.isCompleted) {
            relativeOptionHolder!!.isClickable = false

        } else {
            relativeOptionHolder!!.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.selectable_card_color_background, null))
            relativeOptionHolder!!.isClickable = true
            relativeOptionHolder!!.setOnClickListener { listener.onOptionClicked(option) }
        }
    }

    private fun setStandAloneClickListener(context: Context, option: Option, question: ItemQuestion?, listener: Option.OnOptionClickedListener) {
        if (!question!!.assessed) {
            if (!option.isSelected) {
                relativeOptionHolder!!.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.selectable_card_color_background, null))
            }
            relativeOptionHolder!!.isClickable = true
            relativeOptionHolder!!.setOnClickListener { listener.onOptionClicked(option) }
        } else {
            relativeOptionHolder!!.isClickable = false
        }
    }

    /**
     * Shakes the card unless a blink is running. The end listener clears the animation and resets
     * the flag.
     */
    fun vibrate(context: Context) {
        if (!animationInProgress) {
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
            shake.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    cardView!!.clearAnimation()
                    animationInProgress = false


                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            cardView!!.startAnimation(shake)

        }

    }

    /**
     * Mirrors the flag read in setSolution: true only when options[0] is the Boolean true. Any
     * other payload is caught and reported as false.
     */
    fun hasSolution(): Boolean {
        var hasSolution = false
        if (boundedIWItem != null && boundedIWItem!!.options != null && boundedIWItem!!.options!!.size != 0)
            try {
                hasSolution = boundedIWItem!!.options!![0] as Boolean
            } catch (e: Exception) {
            }
        return hasSolution
    }

    /**
     * animationInProgress is set on start and cleared on end, so a repeat call during a blink is
     * ignored rather than restarting it.
     */
    fun blink(context: Context) {
        if (!animationInProgress) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.solution_blink)
            // BlinkInterpolator replaces the interpolator from the animation resource.
            animation.interpolator = BlinkInterpolator()
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    animationInProgress = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    animationInProgress = false

                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            cardView!!.startAnimation(animation)
        }
    }

    fun setupOptionText(context: Context, option: Option) {
        val optionHtml = option.textHtml
        // textHtml wins over plain text. Only one of the two views is made visible, so a recycled
        // holder never shows both.
        if (optionHtml != null) {
            textViewOption!!.visibility = View.GONE
            wvOptiontext.visibility = View.VISIBLE
            TmUtility.setupSharedTextWebView(context, wvOptiontext)
            // A null base URL loads the HTML with no origin. The MIME type and UTF-8 encoding are
            // given explicitly so non-ASCII option text renders correctly.
            wvOptiontext.loadDataWithBaseURL(null, optionHtml, "text/html", "UTF-8", null)
            wvOptiontext.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    // Only ACTION_UP is inspected, so a tap is judged once on release. The
                    // listener returns false except on a plain link, so the WebView still gets
                    // down, move and scroll events.
                    when (motionEvent.action) {
                        MotionEvent.ACTION_UP -> {
                            val hr = (view as WebView).hitTestResult
                            // The hit test is read on release, which is when it reflects the
                            // element under the finger. A link opens in WebViewScreenActivity and
                            // the event is consumed, so the option itself is not toggled.
                            if (hr.type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                                WebViewScreenActivity.launch(context, "", "", hr.extra)
                                return true
                            } else if (hr.type == WebView.HitTestResult.UNKNOWN_TYPE) {
                                // A tap on plain text inside the WebView is forwarded to the
                                // option row, so HTML options can be selected the same way as
                                // TextView options.
                                relativeOptionHolder!!.performClick()
                            } else if (hr.type == WebView.HitTestResult.SRC_ANCHOR_TYPE ||
                                    hr.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ||
                                    hr.type == WebView.HitTestResult.IMAGE_TYPE) {
                                // Taps on images and links are left to the WebView
                            } else {
                                // Any other hit type is also forwarded to the option row; image
                                // and image-link taps stay with the WebView.
                                relativeOptionHolder!!.performClick()
                            }
                        }
                    }
                    return false
                }
            })
        } else if (option.text != null) {
            textViewOption!!.visibility = View.VISIBLE
            wvOptiontext.visibility = View.GONE
            textViewOption!!.text = option.text
        } else {
            textViewOption!!.visibility = View.GONE
            wvOptiontext.visibility = View.GONE
        }
    }


    fun setupSolutionText(context: Context, question: ItemQuestion) {
        val solutionHtml = question.solutionTextHtml
        // HTML solutions hide the solution image; the image and plain-text path below is used only
        // when there is no HTML.
        if (solutionHtml != null) {
            linearSolution!!.visibility = View.VISIBLE
            wvSolutionText.visibility = View.VISIBLE
            relativeSolutionImage!!.visibility = View.GONE
            textViewSolutionText!!.visibility = View.GONE
            textViewSolutionTitle!!.visibility = View.VISIBLE
            TmUtility.setupSharedTextWebView(context, wvSolutionText)
            wvSolutionText.loadDataWithBaseURL(null, solutionHtml, "text/html", "UTF-8", null)

        } else if (question.solutionImageThumbUrl != null || question.solText != null) {
            wvSolutionText.visibility = View.GONE
            linearSolution!!.visibility = View.VISIBLE
            textViewSolutionTitle!!.visibility = View.VISIBLE

            // A non-null but empty thumbnail URL is treated like no image, so Picasso is never
            // asked to load an empty path.
            if (question.solutionImageThumbUrl != null && question.solutionImageThumbUrl!!.length > 0) {
                relativeSolutionImage!!.visibility = View.VISIBLE
                Picasso.get().load(question.solutionImageThumbUrl).into(imageViewSolution)
            } else {
                relativeSolutionImage!!.visibility = View.GONE
            }


            if (question.solText != null && question.solText!!.length > 0) {
                textViewSolutionText!!.visibility = View.VISIBLE
                // Html.fromHtml drops the markup, and the result is trimmed below, so a solution
                // stored as HTML with padding shows as plain text without blank lines around it.
                val solutionText = Html.fromHtml(question.solText).toString()

                // Trim leading and trailing whitespace and control characters
                var str: CharSequence = solutionText;
                var len = str.length - 1;
                var st = 0;
                var foundText = false
                while (st <= len) {
                    // Until text is found the scan moves forward from st; after that it reads from
                    // len and walks backward, so one loop trims both ends.
                    val c = str[if (!foundText) st else len]
                    // Any character at or below ' ' counts as trimmable, which covers tabs,
                    // newlines and other control characters as well as the space itself.
                    val whiteSpace = c <= ' '
                    if (!foundText) {
                        if (!whiteSpace)
                            foundText = true
                        else
                            st++
                    } else if (whiteSpace) {
                        len--
                    } else {
                        break;
                    }
                }
                // The loop leaves st at the first character above ' ' and len at the last one, so
                // subSequence(st, len + 1) keeps both ends. For "\n  Use x = 2 \t" this gives "Use
                // x = 2". If every character is whitespace, st passes len and the result is empty.
                val result = str.subSequence(st, len + 1).toString()
                textViewSolutionText!!.text = result

            } else {
                textViewSolutionText!!.visibility = View.GONE
            }

        } else {
            wvSolutionText.visibility = View.GONE
            linearSolution!!.visibility = View.GONE
            relativeSolutionImage!!.visibility = View.GONE
            textViewSolutionTitle!!.visibility = View.GONE
            textViewSolutionText!!.visibility = View.GONE
        }
    }

}
