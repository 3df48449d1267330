/*
 * Shows an image gallery item as a course player page, with its card and comments, and sets the
 * navigation bar to play the gallery. launchGalleryAt opens the full-screen gallery player at a
 * chosen image. setRetry returns the card to a state where it can fetch again after a failed page.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.image_gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.nortafen.android.databinding.CoursePlayerItemImageGalleryScreenFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemPageFragment
import `in`.nortafen.android.views.CPNavigationBar
import android.content.Intent
import android.widget.Toast
import `in`.nortafen.android.R
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen.CoursePlayerImageGalleryPlayerScreenActivity

/**
 * Course player page for an image gallery: the gallery card with its thumbnails, and its comments.
 */
class CoursePlayerScreenContentItemImageGalleryFragment : CoursePlayerScreenContentItemPageFragment() {

    private lateinit var binding: CoursePlayerItemImageGalleryScreenFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemImageGalleryScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PLAY_IMAGE_GALLERY puts the gallery's play action on the navigation bar; cpNavigationBar
        // must already be set, since it is read with !!.
        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.PLAY_IMAGE_GALLERY, this, false)
        setUpRecyclerView(binding.recyclerView, IWRecyclerItem.ItemType.ITEM_IMAGEGALLERY_CARD)
    }

    /** Opens the full-screen gallery player at an image position. */
    fun launchGalleryAt(position: Int) {
        // The player activity gets the same three indices that locate the item here, plus the
        // image to open at. It is started for a result under REQUEST_SCROLL.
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
        // Clearing the in-progress flag lets the card start another fetch, and
        // notifyDataSetChanged redraws it in that state.
        gallery.isFetchInProgess = false
        if (mContext != null) Toast.makeText(mContext, R.string.error_unknown, Toast.LENGTH_SHORT).show()
        adapter?.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemImageGalleryFragment {
            return withItemArguments(CoursePlayerScreenContentItemImageGalleryFragment(), activeCourseIndex, sectionIndexPosition, itemIndexPosition)
        }
    }
}
