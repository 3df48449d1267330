/*
 * Shows a live-video course item as a list of rows and lets the user join the stream in one of two
 * player activities. setUpRecyclerView builds the rows once: the video row, plus a new-comment row
 * and comment loading when the user has access and comments are public. Both join methods start
 * their player for result under REFRESH_VIEW, and a result carrying data runs setup again.
 * mContext is captured in onAttach and passed to the adapter and layout manager, so setup depends
 * on the fragment being attached first.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.live_video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.nortafen.android.databinding.CoursePlayerItemLiveVideoScreenFragmentBinding
import `in`.nortafen.android.models.CoursePlayerCommentModeCode
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_content_item_live_video_player_screen.CoursePlayerLiveVideoPlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.course_player_jalvetor_live_screen.CoursePlayerJalvetorLiveScreenActivity
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter
import `in`.nortafen.android.utilities.CommentLoader
import `in`.nortafen.android.views.CPNavigationBar

class CoursePlayerScreenContentItemLiveVideoFragment : CoursePlayerScreenContentItemBaseFragment() {

    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var binding: CoursePlayerItemLiveVideoScreenFragmentBinding
    /**
     * Set in onAttach and handed to the adapter and layout manager in setUpRecyclerView.
     */
    var mContext: Context? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemLiveVideoScreenFragmentBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The `!!` requires cpNavigationBar to be set by the time the view exists; the bar
        // switches to live-video mode before the list is built.
        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.PLAY_LIVE_VIDEO, this, false)


        setUpRecyclerView()
    }


    private fun setUpRecyclerView() {
        // Rows are built only when the list is null or empty; a later call, such as from
        // onActivityResult, keeps the existing rows and adapter and only reattaches them.
        if (recyclerItems == null || recyclerItems!!.size == 0) {
            recyclerItems = ArrayList()
            // The live video row always comes first.
            recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.ITEM_LIVE_VIDEO, item))


            // new comment item only when comments are public
            if (item!!.isHasAccess && item!!.coursePlayerCommentModeCode == CoursePlayerCommentModeCode.public_) {
                // Example: access granted with mode public_ gives two rows, video then
                // new-comment; any other combination gives the video row alone.
                val newCommentModel = IWRecyclerItem(IWRecyclerItem.ItemType.NEW_COMMENT_ITEM, item)

                // The same row object is kept in iwNewCommentItem as well as added to the list.
                iwNewCommentItem = newCommentModel!!

                recyclerItems!!.add(newCommentModel)

                adapter = ItemRecyclerAdapter(
                        mContext,
                        this, recyclerItems
                )

                // Comment loading starts only in this branch, after the adapter exists, and
                // targets this fragment's recycler view.
                commentLoader = CommentLoader(this, binding.recyclerView)
                commentLoader!!.startFetching()

            } else {
                adapter = ItemRecyclerAdapter(
                        mContext,
                        this, recyclerItems
                )
            }
        }


        // Set on every call because a view inflated anew in onCreateView starts with no adapter,
        // even when rows already exist.
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun joinLiveVideo(webViewUrl: String) {
        val intent = Intent(context, CoursePlayerLiveVideoPlayerScreenActivity::class.java)
        intent.putExtra("webViewURL", webViewUrl)

        // REFRESH_VIEW tags the request so onActivityResult can recognise the return.
        startActivityForResult(intent, REFRESH_VIEW)
    }

    /**
     * Same flow as joinLiveVideo, but opens the SDK player and passes the URL under the extra
     * "jalvetorLiveVideoSdkUrl".
     */
    override fun joinLiveVideoForJalvetorLiveSDK(jalvetorLiveVideoSdkUrl: String) {
        val intent = Intent(context, CoursePlayerJalvetorLiveScreenActivity::class.java)
        intent.putExtra("jalvetorLiveVideoSdkUrl", jalvetorLiveVideoSdkUrl)

        startActivityForResult(intent, REFRESH_VIEW)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data intent leaves the list untouched; only a matching code with
        // non-null data reruns setup.
        if (requestCode == REFRESH_VIEW && data != null) {
            setUpRecyclerView()
        }
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        /**
         * Arguments go into a Bundle rather than constructor parameters because Android keeps the
         * arguments when it re-creates the fragment.
         */
        fun newInstance(
                activeCourseIndex: Int,
                sectionIndexPosition: Int,
                itemIndexPosition: Int
        ): CoursePlayerScreenContentItemLiveVideoFragment {
            val fragment = CoursePlayerScreenContentItemLiveVideoFragment()
            val args = Bundle()
            args.putInt("activeCourseIndex", activeCourseIndex)
            args.putInt("sectionIndexPosition", sectionIndexPosition)
            args.putInt("itemIndexPosition", itemIndexPosition)

            fragment.arguments = args
            return fragment
        }

        const val REFRESH_VIEW = 1
    }
}
