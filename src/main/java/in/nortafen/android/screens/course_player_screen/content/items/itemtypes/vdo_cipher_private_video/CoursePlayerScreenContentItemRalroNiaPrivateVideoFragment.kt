/*
 * Shows a protected video item and its comments in the course player as a recycler list.
 * onCreateView inflates the video binding. onViewCreated runs the base page setup first, then
 * switches the shared navigation bar to its video-play action and builds the list with the
 * ITEM_VDO_VIDEO type. newInstance passes the course, section and item indices through
 * withItemArguments.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.vdo_cipher_private_video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.nortafen.android.databinding.CoursePlayerItemVideoScreenFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemPageFragment
import `in`.nortafen.android.views.CPNavigationBar
import android.net.Uri

/**
 * Course player page for a protected video item: the video card (played through the protected player) and its comments.
 */
class CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment : CoursePlayerScreenContentItemPageFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle always calls
     * after it.
     */
    private lateinit var binding: CoursePlayerItemVideoScreenFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemVideoScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the text and quiz pages, this mode keeps an action on the navigation bar, tied to
        // playing this video.
        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.PLAY_VDO_VIDEO, this, false)
        // The ITEM_VDO_VIDEO type makes setUpRecyclerView build the card that plays through the
        // protected player.
        setUpRecyclerView(binding.recyclerView, IWRecyclerItem.ItemType.ITEM_VDO_VIDEO)
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment {
            return withItemArguments(CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment(), activeCourseIndex, sectionIndexPosition, itemIndexPosition)
        }
    }
}
