package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.vdo_cipher_private_video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.nortafen.android.databinding.CoursePlayerItemVideoScreenFragmentBinding
import `in`.nortafen.android.models.CoursePlayerCommentModeCode
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter
import `in`.nortafen.android.utilities.CommentLoader
import `in`.nortafen.android.views.CPNavigationBar
import android.net.Uri

/**
 * Course player page for a protected video item: the video card (played through the protected player) and its comments.
 */
class CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment : CoursePlayerScreenContentItemBaseFragment() {

    private lateinit var binding: CoursePlayerItemVideoScreenFragmentBinding

    var mContext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemVideoScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.PLAY_VDO_VIDEO, this, false)
        setUpRecyclerView()
    }

    /** The item row, then the comments when the user has access and comments are public. */
    private fun setUpRecyclerView() {
        if (recyclerItems == null || recyclerItems!!.size == 0) {
            recyclerItems = ArrayList()
            recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.ITEM_VDO_VIDEO, item))
            adapter = ItemRecyclerAdapter(mContext, this, recyclerItems)
            if (item!!.isHasAccess && item!!.coursePlayerCommentModeCode === CoursePlayerCommentModeCode.public_) {
                iwNewCommentItem = IWRecyclerItem(IWRecyclerItem.ItemType.NEW_COMMENT_ITEM, item)
                recyclerItems!!.add(iwNewCommentItem!!)
                adapter = ItemRecyclerAdapter(mContext, this, recyclerItems)
                commentLoader = CommentLoader(this, binding.recyclerView)
                commentLoader!!.startFetching()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment {
            val fragment = CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment()
            val args = Bundle()
            args.putInt(ARG_COURSE_ACTIVE_INDEX, activeCourseIndex)
            args.putInt(ARG_SECTION_POSITION, sectionIndexPosition)
            args.putInt(ARG_ITEM_POSITION, itemIndexPosition)
            fragment.arguments = args
            return fragment
        }
    }
}
