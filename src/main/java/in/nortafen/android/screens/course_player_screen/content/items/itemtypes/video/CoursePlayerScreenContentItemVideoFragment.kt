/*
 * Shows one course video item as a vertical list, optionally followed by a new-comment entry and
 * its comments. When the view is created, the navigation bar is switched to video mode and the
 * list is built from inherited state. The list holds the video entry and, only when the item
 * grants access and its comment mode is public, a new-comment entry with a CommentLoader started
 * on the list view. Because the list and adapter are inherited, a later view creation with a
 * non-empty list reattaches the existing adapter.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.video

import android.content.Context
import android.net.Uri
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

class CoursePlayerScreenContentItemVideoFragment : CoursePlayerScreenContentItemBaseFragment() {

    private lateinit var binding: CoursePlayerItemVideoScreenFragmentBinding

    /**
     * Set in onAttach and null before it; passed to the adapter and the LinearLayoutManager.
     */
    var mContext: Context? = null
    private var mListener: OnFragmentInteractionListener? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding must exist before onViewCreated, since setUpRecyclerView reads
        // binding.recyclerView.
        binding = CoursePlayerItemVideoScreenFragmentBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Setting active mode for navigation bar */

        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.PLAY_VIDEO, this, false)

        // Runs after the navigation bar update, once the binding from onCreateView is in place.
        setUpRecyclerView()

    }

    /** RecyclerView */

    private fun setUpRecyclerView() {
        /** Only for first time load data if it's empty. */

        if (this.recyclerItems == null || this.recyclerItems!!.size == 0) {
            // Example: with access and public comments the list becomes [ITEM_VIDEO,
            // NEW_COMMENT_ITEM]; otherwise it is just [ITEM_VIDEO]. The video always stays at
            // index 0.
            recyclerItems = ArrayList()
            recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.ITEM_VIDEO, item))


            /** If has access and comments are public */

            if ((item!!.isHasAccess) && item!!.coursePlayerCommentModeCode === CoursePlayerCommentModeCode.public_) {
                /** Add iNewCommentItem to last of recyclerItems which will load new comment data. */

                iwNewCommentItem = IWRecyclerItem(IWRecyclerItem.ItemType.NEW_COMMENT_ITEM, item)
                // The same instance is kept both in the list and in the inherited iwNewCommentItem
                // field.
                recyclerItems!!.add(iwNewCommentItem!!)

                /** Set up RecyclerView Adapter. */
                adapter = ItemRecyclerAdapter(
                    mContext,
                    this@CoursePlayerScreenContentItemVideoFragment,
                    recyclerItems
                )

                /** Start fetching comments. */

                commentLoader = CommentLoader(this@CoursePlayerScreenContentItemVideoFragment, binding.recyclerView)
                // The loader gets this fragment and the RecyclerView. It is started before the
                // adapter is set on the view below.
                commentLoader!!.startFetching()


            } else {
                // Without access or public comments, no comment loader is created here.
                adapter = ItemRecyclerAdapter(
                    mContext,
                    this@CoursePlayerScreenContentItemVideoFragment,
                    recyclerItems
                )
            }

        }

        // This runs on every view creation, including when the list was built before. A fresh view
        // needs its layout manager and the kept adapter attached again.
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cached so setup code can pass it on. onAttach precedes onCreateView in the fragment
        // lifecycle.
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }


    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        /**
         * Stores the three indexes in the arguments bundle under the keys shown. Fragment
         * arguments are restored when the framework recreates the fragment.
         */
        fun newInstance(
            activeCourseIndex: Int,
            sectionIndexPosition: Int,
            itemIndexPosition: Int
        ): CoursePlayerScreenContentItemVideoFragment {
            val fragment = CoursePlayerScreenContentItemVideoFragment()
            val args = Bundle()
            args.putInt("activeCourseIndex", activeCourseIndex)
            args.putInt("sectionIndexPosition", sectionIndexPosition)
            args.putInt("itemIndexPosition", itemIndexPosition)
            fragment.arguments = args
            return fragment
        }
    }

}
