/*
 * Shows a rich text item of the course player, with its comments, as a recycler list. The binding
 * is inflated in onCreateView. onViewCreated waits for the base page fragment's setup, then hides
 * the navigation bar's action and hands the list to setUpRecyclerView with the RICH_TEXT type. The
 * page's course, section and item indices reach the fragment through newInstance and
 * withItemArguments.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.nortafen.android.databinding.CoursePlayerItemRichTextScreenFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemPageFragment
import `in`.nortafen.android.views.CPNavigationBar

/**
 * Course player page for a rich text item and its comments.
 */
class CoursePlayerScreenContentItemTextFragment : CoursePlayerScreenContentItemPageFragment() {

    /**
     * Valid from onCreateView onward. Nothing reads it before the view is inflated.
     */
    private lateinit var binding: CoursePlayerItemRichTextScreenFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemRichTextScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // cpNavigationBar is dereferenced with !!, so the base class must have set it by the end
        // of super.onViewCreated.
        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.HIDE_ACTION, this, false)
        setUpRecyclerView(binding.recyclerView, IWRecyclerItem.ItemType.RICH_TEXT)
    }

    companion object {
        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemTextFragment {
            return withItemArguments(CoursePlayerScreenContentItemTextFragment(), activeCourseIndex, sectionIndexPosition, itemIndexPosition)
        }
    }
}
