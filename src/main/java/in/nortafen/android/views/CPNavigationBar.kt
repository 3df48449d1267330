/*
 * Wires the footer of a course player item, looking up the back, next and action views in the
 * given root view. It swaps the arrow icons at section edges and sends taps to the course player
 * fragment of the course that ActiveCourseManager holds. The constructor does all the binding, so
 * the fragment must already hold its item and the view must contain these ids. The action mode is
 * passed on to the question and quiz bar, and the last state is kept so refresh can reapply it.
 */
package `in`.nortafen.android.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.utilities.ActiveCourseManager

class CPNavigationBar(
    var context: Context?,
    private var coursePlayerScreenContentItemBaseFragment: CoursePlayerScreenContentItemBaseFragment?,
    view: View
) {

    private var relativeNavigationBar: RelativeLayout? = null
    private var linearBack: LinearLayout? = null
    private var arrowBack: ImageView? = null
    private var textViewBack: TextView? = null
    private var linearNext: LinearLayout? = null
    private var textViewNext: TextView? = null
    private var imageArrowNext: ImageView? = null
    private var textViewAction: TextView? = null
    /**
     * Holds the state last given to setActiveMode; it stays null until the first call, and refresh
     * reads it.
     */
    private var activeActionState: ActionState? = null

    var relativeHolder: RelativeLayout? = null
    var item: Item?

    init {
        // The item is read once here, before the button setup that depends on it; a null fragment
        // or item throws at construction.
        item = coursePlayerScreenContentItemBaseFragment!!.item
        bindViews(view)
        setNextButton()
        setBackButton()
    }

    private fun bindViews(rootView: View) {
        relativeNavigationBar = rootView.findViewById<View>(R.id.relativeNavigationBar) as RelativeLayout
        linearBack = rootView.findViewById(R.id.linear_back)
        arrowBack = rootView.findViewById<View>(R.id.arrowBack) as ImageView
        textViewBack = rootView.findViewById(R.id.textView_back)
        linearNext = rootView.findViewById(R.id.linear_next)
        textViewNext = rootView.findViewById(R.id.textView_next)
        imageArrowNext = rootView.findViewById<View>(R.id.image_arrowNext) as ImageView
        textViewAction = rootView.findViewById(R.id.textView_action)
    }

    fun setActiveMode(
        actionState: ActionState,
        coursePlayerScreenContentItemBaseFragment: CoursePlayerScreenContentItemBaseFragment,
        showAnimation: Boolean
    ) {
        // The action area of the footer is driven by the question and quiz bar, which the item
        // fragment binds to the same footer, and whose state onNavActionClicked receives. A live
        // video has no footer action (its card holds the join button), so the action is hidden.
        activeActionState = actionState
        // Apart from PLAY_LIVE_VIDEO, each name must also exist in the bar's ActionState, because
        // valueOf matches by name: PLAY_VIDEO becomes that enum's PLAY_VIDEO.
        val footerState = if (actionState == ActionState.PLAY_LIVE_VIDEO) {
            CPNavigationBarForQuestionAndQuiz.ActionState.HIDE_ACTION
        } else {
            CPNavigationBarForQuestionAndQuiz.ActionState.valueOf(actionState.name)
        }
        // If the fragment has no bar, nothing is shown, but the state above is still stored for
        // refresh.
        coursePlayerScreenContentItemBaseFragment.cpNavigationBarForQuestionAndQuiz
            ?.setActiveMode(footerState, coursePlayerScreenContentItemBaseFragment, showAnimation)
    }

    private fun setNextButton() {

        // Only the icon changes on the last item; a tap still calls scrollToNextItem.
        if (item!!.isLastItemInParentSection())
            imageArrowNext!!.setImageResource(R.drawable.ic_last_page_black_24dp)

        linearNext!!.setOnClickListener() {
            // The course and its player fragment are looked up when the tap happens rather than at
            // construction, so whichever fragment is attached then is used; a missing one throws.
            val coursePlayerScreenActivity =
                ActiveCourseManager.getCourse(coursePlayerScreenContentItemBaseFragment!!.activeCourseIndex)!!
                    .attachedCoursePlayerScreenFragment!!

            coursePlayerScreenActivity.scrollToNextItem()

        }
    }

    private fun setBackButton() {

        if (item!!.isFirstItemInParentSection())
            arrowBack!!.setImageResource(R.drawable.ic_first_page_black_24dp)

        linearBack!!.setOnClickListener() {

            val coursePlayerScreenActivity =
                ActiveCourseManager.getCourse(coursePlayerScreenContentItemBaseFragment!!.activeCourseIndex)!!
                    .attachedCoursePlayerScreenFragment!!
            coursePlayerScreenActivity.scrollToBackItem()
            // Unlike next, going back also marks the current view for auto-complete after
            // scrolling.
            coursePlayerScreenContentItemBaseFragment?.markAutoCompleteOnSwipeView()
        }
    }

    /**
     * This does nothing before the first setActiveMode, and it uses the fragment passed here, with
     * no animation.
     */
    fun refresh(coursePlayerItemScreenFragment: CoursePlayerScreenContentItemBaseFragment) {
        if (activeActionState != null) {
            setActiveMode(activeActionState!!, coursePlayerItemScreenFragment, false)
        }
    }

    enum class ActionState {
        PLAY_VIDEO, PLAY_VDO_VIDEO, PLAY_VIMEO_VIDEO, PLAY_LIVE_VIDEO, IMAGE_FULL_SCREEN, PLAY_IMAGE_GALLERY, OPEN_PDF, HIDE_ACTION
    }
}
