/*
 * Fills a section's title page from the course held in ActiveCourseManager. The course and the
 * entry are found by the two indices stored in the arguments. bind runs when the view is created
 * and again on every resume, because the section's items may still be loading. The subtitle
 * switches from a spinner to an item count only once they are in. On resume the page also
 * registers itself as the current fragment of the course's attached player fragment, and the
 * navigation buttons forward to that player.
 */
package `in`.nortafen.android.screens.course_player_screen.content.section_title

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso

import `in`.nortafen.android.databinding.CoursePlayerCpSectionTitleScreenFragmentBinding
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.utilities.ActiveCourseManager

/**
 * Title page shown in the player before a section's items: course and section names, the item
 * count, and back / next / drawer controls.
 */
class CoursePlayerScreenSectionTitleFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. bind checks it, so a call with no view
     * does nothing.
     */
    private var _binding: CoursePlayerCpSectionTitleScreenFragmentBinding? = null
    private var activeCourseIndex = -1
    /**
     * This is an index into course.coursePlayerItems, not a section id. Its default of -1 matches
     * no entry, so bind would return early.
     */
    private var coursePlayerItemIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to -1 as well, through the elvis operator.
        activeCourseIndex = arguments?.getInt(ARG_ACTIVE_COURSE_INDEX, -1) ?: -1
        coursePlayerItemIndex = arguments?.getInt(ARG_COURSE_PLAYER_ITEM_INDEX, -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CoursePlayerCpSectionTitleScreenFragmentBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, so the page that comes back to the front becomes the
        // player's current fragment again.
        ActiveCourseManager.getCourse(activeCourseIndex)?.attachedCoursePlayerScreenFragment?.currentFragment = this
        // Binding again here picks up items that finished loading while the page was off screen.
        bind()
    }

    private fun bind() {
        val binding = _binding ?: return
        val course = ActiveCourseManager.getCourse(activeCourseIndex) ?: return
        // An out-of-range index (getOrNull gives null) or an entry that is not a Section ends
        // binding before any view is touched.
        val section = course.coursePlayerItems?.getOrNull(coursePlayerItemIndex)?.item as? Section ?: return
        val player = course.attachedCoursePlayerScreenFragment

        binding.textViewCourseName.text = course.name
        binding.textViewSectionName.text = section.title
        val items = section.items
        // Example: 3 loaded items give "3 Items" and one gives "1 Item". Until the items are
        // loaded, the progress holder shows and the subtitle stays blank.
        if (section.isItemsLoaded && items != null) {
            binding.relativeProgressbarHolder.visibility = View.GONE
            binding.textViewSectionSubTitle.text =
                if (items.size == 1) "1 Item" else items.size.toString() + " Items"
        } else {
            binding.relativeProgressbarHolder.visibility = View.VISIBLE
            binding.textViewSectionSubTitle.text = ""
        }
        // A cover URL wins over a bitmap already on the course. With neither, the image view keeps
        // whatever it showed.
        if (!course.coverImageUrl.isNullOrEmpty()) Picasso.get().load(course.coverImageUrl).into(binding.ivCoverImage)
        else if (course.coverImageBitmap != null) binding.ivCoverImage.setImageBitmap(course.coverImageBitmap)

        // The first section has nothing before it.
        binding.linearBack.visibility = if (coursePlayerItemIndex == 0) View.INVISIBLE else View.VISIBLE
        // player is captured when bind runs. If no player fragment is attached, these buttons do
        // nothing.
        binding.linearNext.setOnClickListener { player?.scrollToNextItem() }
        binding.linearBack.setOnClickListener { player?.scrollToBackItem() }
        binding.imageViewDrawerButton.setOnClickListener { player?.openDrawer() }
        binding.imageViewButtonUp.setOnClickListener { activity?.onBackPressed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so a later bind call, such as from onResume with no view, returns instead of
        // touching dead views.
        _binding = null
    }

    companion object {
        const val ARG_ACTIVE_COURSE_INDEX = "activeCourseIndex"
        const val ARG_COURSE_PLAYER_ITEM_INDEX = "coursePlayerItemIndex"

        @JvmStatic
        fun newInstance(activeCourseIndex: Int, coursePlayerItemIndex: Int): CoursePlayerScreenSectionTitleFragment {
            val fragment = CoursePlayerScreenSectionTitleFragment()
            val args = Bundle()
            args.putInt(ARG_ACTIVE_COURSE_INDEX, activeCourseIndex)
            args.putInt(ARG_COURSE_PLAYER_ITEM_INDEX, coursePlayerItemIndex)
            fragment.arguments = args
            return fragment
        }
    }
}
