package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.text

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.nortafen.android.databinding.CoursePlayerItemRichTextScreenFragmentBinding
import `in`.nortafen.android.models.CoursePlayerCommentModeCode
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter
import `in`.nortafen.android.utilities.CommentLoader
import `in`.nortafen.android.views.CPNavigationBar

/**
 * Course player page for a rich text item and its comments.
 */
class CoursePlayerScreenContentItemTextFragment : CoursePlayerScreenContentItemBaseFragment() {

    private lateinit var binding: CoursePlayerItemRichTextScreenFragmentBinding

    var mContext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemRichTextScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.HIDE_ACTION, this, false)
        setUpRecyclerView()
    }

    /** The item row, then the comments when the user has access and comments are public. */
    private fun setUpRecyclerView() {
        if (recyclerItems == null || recyclerItems!!.size == 0) {
            recyclerItems = ArrayList()
            recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.RICH_TEXT, item))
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemTextFragment {
            val fragment = CoursePlayerScreenContentItemTextFragment()
            val args = Bundle()
            args.putInt(ARG_COURSE_ACTIVE_INDEX, activeCourseIndex)
            args.putInt(ARG_SECTION_POSITION, sectionIndexPosition)
            args.putInt(ARG_ITEM_POSITION, itemIndexPosition)
            fragment.arguments = args
            return fragment
        }
    }
}
