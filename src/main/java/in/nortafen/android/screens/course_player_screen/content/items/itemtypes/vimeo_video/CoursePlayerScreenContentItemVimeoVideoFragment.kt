/*
 * Shows one Vimeo course video item as a vertical list, optionally followed by a new-comment entry
 * and its comments. On view creation, the navigation bar switches to Vimeo playback mode, then the
 * list is built once in inherited fields. The list starts with the Vimeo video entry; only when
 * the item grants access and comments are public is a new-comment entry added and a CommentLoader
 * started on the list view. On later view creations with a non-empty list, the existing adapter is
 * reattached rather than rebuilt.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.vimeo_video

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.nortafen.android.databinding.FragmentItemVimeoVideoBinding
import `in`.nortafen.android.models.CoursePlayerCommentModeCode
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.vdo_cipher_private_video.CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter
import `in`.nortafen.android.utilities.CommentLoader
import `in`.nortafen.android.views.CPNavigationBar

class CoursePlayerScreenContentItemVimeoVideoFragment : CoursePlayerScreenContentItemBaseFragment() {

    private var mListener: CoursePlayerScreenContentItemRalroNiaPrivateVideoFragment.OnFragmentInteractionListener? = null
    private lateinit var binding: FragmentItemVimeoVideoBinding

    /**
     * Assigned in onAttach, so it is null until the fragment is attached; it feeds the adapter and
     * layout manager.
     */
    var mContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // setUpRecyclerView relies on this binding, so onCreateView must run first.
        binding = FragmentItemVimeoVideoBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Setting active mode for navigation bar */

        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.PLAY_VIMEO_VIDEO, this, false)

        // Called only after the navigation bar mode is set, with the inflated binding available.
        setUpRecyclerView()
    }

    /** RecyclerView */

    private fun setUpRecyclerView() {
        /** Only for first time load data if it's empty. */

        if (this.recyclerItems == null || this.recyclerItems!!.size == 0) {
            // Example: with access and public comments the list ends as [ITEM_VIMEO_VIDEO,
            // NEW_COMMENT_ITEM]; otherwise only [ITEM_VIMEO_VIDEO]. The video entry is always
            // first.
            recyclerItems = ArrayList()
            recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.ITEM_VIMEO_VIDEO, item))


            /** If has access and comments are public */

            if ((item!!.isHasAccess) && item!!.coursePlayerCommentModeCode === CoursePlayerCommentModeCode.public_) {
                /** Add iNewCommentItem to last of recyclerItems which will load new comment data. */

                iwNewCommentItem = IWRecyclerItem(IWRecyclerItem.ItemType.NEW_COMMENT_ITEM, item)
                // The entry is held both in the list and in the inherited iwNewCommentItem field.
                recyclerItems!!.add(iwNewCommentItem!!)

                /** Set up RecyclerView Adapter. */
                adapter = ItemRecyclerAdapter(
                    mContext,
                    this@CoursePlayerScreenContentItemVimeoVideoFragment,
                    recyclerItems
                )

                /** Start fetching comments. */

                commentLoader = CommentLoader(this@CoursePlayerScreenContentItemVimeoVideoFragment, binding.recyclerView)
                // The loader is bound to this fragment and the RecyclerView, and it is started
                // before the adapter is set on the view.
                commentLoader!!.startFetching()


            } else {
                // When there is no access or comments are not public, only the adapter is made and
                // no loader is created.
                adapter =
                    ItemRecyclerAdapter(mContext, this@CoursePlayerScreenContentItemVimeoVideoFragment, recyclerItems)
            }

        }

        // This runs even when the list already existed, since each new view needs a layout manager
        // and the kept adapter set again.
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cached for later use by setup code; attachment happens before onCreateView.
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
         * Puts the three indexes into the arguments bundle under the keys shown, so they are
         * restored if the framework recreates the fragment.
         */
        fun newInstance(
            activeCourseIndex: Int,
            sectionIndexPosition: Int,
            itemIndexPosition: Int
        ): CoursePlayerScreenContentItemVimeoVideoFragment {
            val fragment = CoursePlayerScreenContentItemVimeoVideoFragment()
            val args = Bundle()
            args.putInt("activeCourseIndex", activeCourseIndex)
            args.putInt("sectionIndexPosition", sectionIndexPosition)
            args.putInt("itemIndexPosition", itemIndexPosition)
            fragment.arguments = args
            return fragment
        }
    }

}
