/*
 * Shows one quiz (v2) item of the course player as a recycler list. onCreateView inflates the
 * binding. onViewCreated lets the base page fragment finish its own setup, then sets the shared
 * navigation bar to hide its action and passes the list to setUpRecyclerView with the quiz item
 * type. newInstance hands a new fragment and the course, section and item indices to
 * withItemArguments.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.quiz_v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.nortafen.android.databinding.CoursePlayerItemQuizV2ScreenFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemPageFragment
import `in`.nortafen.android.views.CPNavigationBar

/**
 * Course player page for an assessment (v2) quiz: its preview card starts the quiz in a web screen.
 */
class CoursePlayerScreenContentItemQuizV2Fragment : CoursePlayerScreenContentItemPageFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: CoursePlayerItemQuizV2ScreenFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemQuizV2ScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so cpNavigationBar must be non-null by then, or the
        // !! throws.
        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.HIDE_ACTION, this, false)
        // The item type chosen here tells setUpRecyclerView which kind of card to build for this
        // page.
        setUpRecyclerView(binding.recyclerView, IWRecyclerItem.ItemType.ITEM_QUIZ_V2)
    }

    companion object {
        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemQuizV2Fragment {
            return withItemArguments(CoursePlayerScreenContentItemQuizV2Fragment(), activeCourseIndex, sectionIndexPosition, itemIndexPosition)
        }
    }
}
