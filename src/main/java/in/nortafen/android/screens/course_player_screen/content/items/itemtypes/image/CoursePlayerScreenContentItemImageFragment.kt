/*
 * Shows an image item as a course player page. The navigation bar is switched to its full-screen
 * image action, and the shared set-up supplies the image row and any comments.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.nortafen.android.databinding.CoursePlayerItemImageScreenFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemPageFragment
import `in`.nortafen.android.views.CPNavigationBar

/**
 * Course player page for an image item: the image card (full screen on tap) and its comments.
 */
class CoursePlayerScreenContentItemImageFragment : CoursePlayerScreenContentItemPageFragment() {

    private lateinit var binding: CoursePlayerItemImageScreenFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemImageScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // cpNavigationBar must already be set when the view is created, since it is read with !!.
        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.IMAGE_FULL_SCREEN, this, false)
        // ITEM_IMAGE selects the image card as the first row; comment rows follow it when the item
        // allows them.
        setUpRecyclerView(binding.recyclerView, IWRecyclerItem.ItemType.ITEM_IMAGE)
    }

    companion object {
        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemImageFragment {
            return withItemArguments(CoursePlayerScreenContentItemImageFragment(), activeCourseIndex, sectionIndexPosition, itemIndexPosition)
        }
    }
}
