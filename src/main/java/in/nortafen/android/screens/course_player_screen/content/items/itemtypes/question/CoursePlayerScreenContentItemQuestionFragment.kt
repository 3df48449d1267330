/*
 * Shows one standalone question in the course player as a RecyclerView with a header row and one
 * row per option, lets the learner pick options, submits the answer, and sets the navigation bar's
 * mode. onCreate takes the question from the inherited item, and onViewCreated builds or reuses
 * the row list and adapter before the first footer refresh. Each option tap or answer check
 * changes option selection, redraws the affected rows and then calls refreshFooter. Rows are found
 * by searching recyclerItems for the option object, so the rows and the question's options must
 * keep referring to the same objects.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.question

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import `in`.nortafen.android.databinding.CoursePlayerItemQuestionScreenFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.ItemQuestion
import `in`.nortafen.android.models.items.Option
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.views.CPNavigationBarForQuestionAndQuiz.ActionState

class CoursePlayerScreenContentItemQuestionFragment : CoursePlayerScreenContentItemBaseFragment(), Option.OnOptionClickedListener {
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Row index of the solution option in recyclerItems; it stays 0, the header row, when no
     * option is correct or when options were never added.
     */
    private var solutionIndex = 0
    var question: ItemQuestion? = null
    var mContext: Context? = null
    private lateinit var _binding: CoursePlayerItemQuestionScreenFragmentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // item is read from the base class and must already be set here, or this throws.
        question = item!!.itemQuestion
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and does not attach the view to the
        // container.
        _binding = CoursePlayerItemQuestionScreenFragmentBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        question!!.refreshCorrectOptionCount()
        // The footer is set only for accessible items; otherwise the navigation bar keeps whatever
        // mode it had.
        if (item!!.isHasAccess) {
            refreshFooter()
        }
    }

    fun onOptionsCountClicked() {
        adapter?.vibrateAllOptions(context)
    }

    fun onQuestionStatusClicked() {
        if (question!!.assessed) {
            try {
                // Scrolls to the stored solution row, then makes it blink; any exception from
                // either call is printed and ignored.
                _binding.recyclerView.layoutManager!!.smoothScrollToPosition(_binding.recyclerView, null, solutionIndex)

                adapter!!.blinkSolution(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onCheckAnswerClicked() {
        if (question!!.areRequiredOptionsSelected()) {
            // Submits using the course at activeCourseIndex, marks the item complete and redraws
            // every option row so the assessed look shows; too few selections only shows a toast
            // with the required count.
            question!!.setAssessedAndSubmitStandaloneQuestion(context, ActiveCourseManager.getCourse(activeCourseIndex!!))
            markAutoComplete()
            for (option in question!!.getOptions()!!) {
                adapter!!.notifyItemChanged(getOptionIndexInRecyclerView(option))
            }
        } else Toast.makeText(context, "${question!!.correctOptionsCount} option(s) must be selected.",
                Toast.LENGTH_SHORT).show()
        refreshFooter()
    }

    private fun setUpRecyclerView() {
        // An existing non-empty list and its adapter are reused, for example when the view is
        // recreated for the same fragment; only a null or empty list is rebuilt.
        if (recyclerItems == null || recyclerItems!!.size == 0) {
            recyclerItems = ArrayList()
            addItemsToRecyclerItems()
            adapter = ItemRecyclerAdapter(mContext, this, recyclerItems)
        }
        _binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        _binding.recyclerView.adapter = adapter
    }

    private fun addItemsToRecyclerItems() {
        recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.QUESTION_HEADER, item))
        // Without access, or when blocked by the start date, only the header row is shown and no
        // solution is marked.
        if (!item!!.isHasAccess || item!!.blockedByCourseStartDate) return
        for (i in question!!.getOptions()!!.indices) {
            val iwRecyclerItemOption = IWRecyclerItem(IWRecyclerItem.ItemType.QUESTION_OPTION, question!!.getOptions()!![i])
            recyclerItems!!.add(iwRecyclerItemOption)
        }

        //marks the last correct option as the solution and remembers its position
        for (i in question!!.getOptions()!!.indices.reversed()) {
            // Example: options A correct, B, C correct give rows 1 to 3; the reversed loop reaches
            // C first, sets its row options to [true] and stores solutionIndex 3.
            val option = question!!.getOptions()!![i]
            if (option.isCorrect) {
                val paramArrayList: MutableList<Any> = ArrayList<Any>()
                paramArrayList.add(true)
                (recyclerItems!![getOptionIndexInRecyclerView(option)])!!.options = paramArrayList
                solutionIndex = getOptionIndexInRecyclerView(option)
                return
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the adapter, the layout manager and the toasts.
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    override fun onOptionClicked(option: Option?) {
        val position = getOptionIndexInRecyclerView(option!!)
        if (question!!.assessed == false) {
            // Multi-option questions toggle the tapped option, but selecting is refused with a
            // toast once isCompletelyAttempted is true.
            if (question!!.isMultiOptional) {
                if (option.isSelected()) option.setSelected(false) else {
                    if (question!!.isCompletelyAttempted()) Toast.makeText(mContext, "Can not select more than ${question!!.correctOptionsCount}" +
                            " options. Tap again on selected option to deselect.", Toast.LENGTH_SHORT).show() else option.setSelected(true)
                }
                adapter!!.notifyItemChanged(position)
            } else {
                if (option.isSelected() == false) {
                    //first deselect all as only one option can be selected
                    for (i in question!!.getSelectedOptions()!!) {
                        i.setSelected(false)
                        adapter!!.notifyItemChanged(getOptionIndexInRecyclerView(i))
                    }
                    option.setSelected(true)
                } else option.setSelected(false)
                adapter!!.notifyItemChanged(position)
            }
        } else {
            // After assessment taps change nothing, though the footer is still refreshed.
            Toast.makeText(mContext, "Already assessed", Toast.LENGTH_SHORT).show()
        }
        refreshFooter()
    }

    private fun refreshFooter() {
        if (question!!.assessed == false) {
            // An unassessed question shows SELECT_QUE_OPTIONS until enough options are chosen,
            // then CHECK_QUESTION_ANS; an assessed one shows GOT_QUE_RIGHT or GOT_QUE_WRONG
            // according to gotStandaloneRight.
            if (question!!.areRequiredOptionsSelected() == false) cpNavigationBarForQuestionAndQuiz!!.setActiveMode(ActionState.SELECT_QUE_OPTIONS, this, true) else cpNavigationBarForQuestionAndQuiz!!.setActiveMode(ActionState.CHECK_QUESTION_ANS, this, true)
        } else if (question!!.assessed) {
            if (question!!.gotStandaloneRight()) cpNavigationBarForQuestionAndQuiz!!.setActiveMode(ActionState.GOT_QUE_RIGHT, this, true) else cpNavigationBarForQuestionAndQuiz!!.setActiveMode(ActionState.GOT_QUE_WRONG, this, true)
        }
    }

    private fun getOptionIndexInRecyclerView(option: Option): Int {
        for (i in recyclerItems!!.indices) {
            // Compares only option rows with ==, so the header row never matches; returns -1 when
            // the option has no row.
            if (recyclerItems!![i]!!.itemType == IWRecyclerItem.ItemType.QUESTION_OPTION && recyclerItems!![i]!!.item == option) return i
        }
        return -1
    }

    companion object {

        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemQuestionFragment {
            val fragment = CoursePlayerScreenContentItemQuestionFragment()
            val args = Bundle()
            // Stores the three indices under fixed key strings, so whatever reads them must use
            // the same keys.
            args.putInt("activeCourseIndex", activeCourseIndex)
            args.putInt("sectionIndexPosition", sectionIndexPosition)
            args.putInt("itemIndexPosition", itemIndexPosition)
            fragment.arguments = args
            return fragment
        }
    }
}
