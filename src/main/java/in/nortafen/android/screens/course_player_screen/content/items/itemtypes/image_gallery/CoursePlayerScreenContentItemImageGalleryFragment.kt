package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.image_gallery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.nortafen.android.databinding.CoursePlayerItemImageGalleryScreenFragmentBinding
import `in`.nortafen.android.models.CoursePlayerCommentModeCode
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter
import `in`.nortafen.android.utilities.CommentLoader
import `in`.nortafen.android.views.CPNavigationBar
import android.content.Intent
import android.widget.Toast
import `in`.nortafen.android.R
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen.CoursePlayerImageGalleryPlayerScreenActivity

/**
 * Course player page for an image gallery: the gallery card with its thumbnails, and its comments.
 */
class CoursePlayerScreenContentItemImageGalleryFragment : CoursePlayerScreenContentItemBaseFragment() {

    private lateinit var binding: CoursePlayerItemImageGalleryScreenFragmentBinding

    var mContext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemImageGalleryScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.PLAY_IMAGE_GALLERY, this, false)
        setUpRecyclerView()
    }

    /** The item row, then the comments when the user has access and comments are public. */
    private fun setUpRecyclerView() {
        if (recyclerItems == null || recyclerItems!!.size == 0) {
            recyclerItems = ArrayList()
            recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.ITEM_IMAGEGALLERY_CARD, item))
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

    /** Opens the full-screen gallery player at an image position. */
    fun launchGalleryAt(position: Int) {
        val intent = Intent(mContext, CoursePlayerImageGalleryPlayerScreenActivity::class.java)
        intent.putExtra(CoursePlayerImageGalleryPlayerScreenActivity.EXTRA_ACTIVE_COURSE_INDEX, activeCourseIndex)
        intent.putExtra(CoursePlayerImageGalleryPlayerScreenActivity.EXTRA_SECTION_INDEX, sectionIndexPosition)
        intent.putExtra(CoursePlayerImageGalleryPlayerScreenActivity.EXTRA_ITEM_INDEX, itemIndexPosition)
        intent.putExtra(CoursePlayerImageGalleryPlayerScreenActivity.EXTRA_TARGET_POSITION, position)
        startActivityForResult(intent, REQUEST_SCROLL)
    }

    /** A page of the gallery's images failed to load: the card offers loading it again. */
    fun setRetry() {
        val gallery = item?.itemImageGallery ?: return
        gallery.isFetchInProgess = false
        if (mContext != null) Toast.makeText(mContext, R.string.error_unknown, Toast.LENGTH_SHORT).show()
        adapter?.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemImageGalleryFragment {
            val fragment = CoursePlayerScreenContentItemImageGalleryFragment()
            val args = Bundle()
            args.putInt(ARG_COURSE_ACTIVE_INDEX, activeCourseIndex)
            args.putInt(ARG_SECTION_POSITION, sectionIndexPosition)
            args.putInt(ARG_ITEM_POSITION, itemIndexPosition)
            fragment.arguments = args
            return fragment
        }
    }
}
