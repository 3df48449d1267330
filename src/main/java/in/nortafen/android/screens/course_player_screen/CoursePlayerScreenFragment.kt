/*
 * Runs the player for one course taken from ActiveCourseManager by index. The fragment registers
 * itself on the course, builds the side drawer and the pager, and on first creation opens the page
 * its arguments ask for. Pages follow the layout section title at 2i, section items at 2i+1, then
 * the finish page, and titlePageOf and itemsPageOf depend on this. Opening a given item is a
 * handoff: requestedItemIndex and isRequestPending are set, the pager switches, and the items page
 * reads them. The drawer list is rebuilt from the sections whenever a section expands or
 * collapses.
 */
package `in`.nortafen.android.screens.course_player_screen

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import `in`.nortafen.android.databinding.CoursePlayerScreenFragmentBinding
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.screens.course_player_screen.content.CoursePlayerScreenContentItemsFragment
import `in`.nortafen.android.utilities.ActiveCourseManager

/**
 * The course player: a pager over the course's player entries (section title, section items, ...,
 * course finish) and a side drawer listing the sections and their items.
 */
class CoursePlayerScreenFragment : Fragment(), CoursePlayerScreenContentAdapter.CPPagerHolder {

    private var _binding: CoursePlayerScreenFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws outside that window.
     */
    private val binding get() = _binding!!

    var activeCourseIndex: Int = -1
        private set
    private var course: Course? = null

    /** The page in front; set by the pages themselves when they resume. */
    var currentFragment: Fragment? = null

    /** An item position the items page of the current section has to scroll to. */
    var isRequestPending: Boolean = false
    var requestedItemIndex: Int = 0

    /** A comment (with an optional reply) to open once the item with targetItemId shows. */
    var targetItemId: Int = -1
    var targetCommentId: Int = -1
    var targetReplyId: Int = -1

    var drawerAdapter: CoursePlayerScreenSideDrawerAdapter? = null
    private val drawerItems: MutableList<IWRecyclerItem> = ArrayList()
    private var contentAdapter: CoursePlayerScreenContentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds -1 when there are no arguments, which leaves course null.
        activeCourseIndex = arguments?.getInt(ARG_ACTIVE_COURSE_INDEX, -1) ?: -1
        course = ActiveCourseManager.getCourse(activeCourseIndex)
        // Registers this fragment in both course fields. onDestroy clears each field only while it
        // still points here.
        course?.attachedCoursePlayerScreenFragment = this
        course?.attachedCoursePlayer = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CoursePlayerScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val course = this.course
        val playerItems = course?.coursePlayerItems
        // Without a course or player entries there is nothing to show, so the host activity
        // finishes.
        if (course == null || playerItems == null) {
            activity?.finish()
            return
        }
        binding.whatsappChatFloatingActionButton.visibility = View.GONE

        // The adapter shares the drawerItems list, which rebuildDrawer fills in place before
        // notifying.
        drawerAdapter = CoursePlayerScreenSideDrawerAdapter(requireContext(), this, drawerItems)
        binding.drawerRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.drawerRecyclerView.adapter = drawerAdapter
        rebuildDrawer()

        // The adapter reads the course's own entry list, so its page count follows that list.
        contentAdapter = CoursePlayerScreenContentAdapter(this, activeCourseIndex, playerItems)
        binding.viewPager.adapter = contentAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // When a page is selected, the drawer scrolls to that page's section row. The
                // finish page has no Section, so nothing scrolls. If the row is not found,
                // indexOfFirst gives -1, which coerceAtLeast turns into the top row.
                val section = sectionAtPage(position)
                if (section != null) {
                    val sectionIndex = sectionIndexOf(section)
                    if (sectionIndex >= 0) binding.drawerRecyclerView.scrollToPosition(
                        drawerItems.indexOfFirst { it.item === section }.coerceAtLeast(0)
                    )
                }
            }
        })

        // After recreation the pager keeps its page, so the opening position from the arguments is
        // used only once.
        if (savedInstanceState == null) {
            val args = requireArguments()
            targetCommentId = args.getInt(ARG_COMMENT_ID, -1)
            targetReplyId = args.getInt(ARG_REPLY_ID, -1)
            if (args.getBoolean(ARG_OPEN_COURSE_FINISH, false)) {
                scrollToCourseFinishScreen()
            } else {
                val sectionPosition = args.getInt(ARG_SECTION_POSITION, 0)
                val itemPosition = args.getInt(ARG_ITEM_POSITION, 0)
                if (targetCommentId != -1) {
                    // The item id is looked up only when a comment is asked for. Out-of-range
                    // positions give -1.
                    targetItemId = course.sections?.getOrNull(sectionPosition)?.items?.getOrNull(itemPosition)?.id ?: -1
                }
                setPageItem(sectionPosition, itemPosition, targetCommentId, targetReplyId)
            }
        }
    }

    private fun sectionAtPage(position: Int): Section? =
        course?.coursePlayerItems?.getOrNull(position)?.item as? Section

    private fun sectionIndexOf(section: Section): Int = course?.sections?.indexOf(section) ?: -1

    /**
     * Section 2 has its title at page 4 and its items at page 5.
     */
    private fun titlePageOf(sectionIndex: Int): Int = sectionIndex * 2

    private fun itemsPageOf(sectionIndex: Int): Int = sectionIndex * 2 + 1

    /**
     * Opens a section (itemPosition -1: its title page) or one of its items. commentId and
     * replyId name a comment of that item to open, -1 for none.
     */
    fun setPageItem(sectionPosition: Int, itemPosition: Int, commentId: Int, replyId: Int) {
        val course = this.course ?: return
        val sections = course.sections ?: return
        // A section position outside the list opens nothing.
        if (sectionPosition < 0 || sectionPosition >= sections.size) return
        closeDrawer()
        // With commentId -1, earlier targets stay as they are.
        if (commentId != -1) {
            targetCommentId = commentId
            targetReplyId = replyId
            targetItemId = sections[sectionPosition].items?.getOrNull(itemPosition)?.id ?: -1
        }
        if (itemPosition == -1) {
            binding.viewPager.setCurrentItem(titlePageOf(sectionPosition), false)
            return
        }
        // The request is stored before switching pages, so the items page can read it when it
        // comes to the front.
        requestedItemIndex = itemPosition
        isRequestPending = true
        val itemsPage = itemsPageOf(sectionPosition)
        // currentFragment is captured before the switch. If the same section's items page is
        // already in front, no new page resumes, so that page is told directly to scroll.
        val current = currentFragment
        binding.viewPager.setCurrentItem(itemsPage, false)
        if (current is CoursePlayerScreenContentItemsFragment && current.section === sections[sectionPosition]) {
            current.scrollToRequestedPage()
        }
    }

    /** Next item in the section, or else the next page (next section's title, or the finish page). */
    override fun scrollToNextItem() {
        val current = currentFragment
        // moveToNext returns true when it moved inside the section; only otherwise does the pager
        // advance.
        if (current is CoursePlayerScreenContentItemsFragment && current.moveToNext()) return
        val next = binding.viewPager.currentItem + 1
        // On the last page, which is the finish page, nothing happens.
        if (next < (contentAdapter?.itemCount ?: 0)) binding.viewPager.setCurrentItem(next, true)
    }

    /** Previous item in the section, or else the previous page; a previous section opens at its last item. */
    override fun scrollToBackItem() {
        val current = currentFragment
        if (current is CoursePlayerScreenContentItemsFragment && current.moveToBack()) return
        val previous = binding.viewPager.currentItem - 1
        // The first page has nothing before it.
        if (previous < 0) return
        val playerItem = course?.coursePlayerItems?.getOrNull(previous) ?: return
        // Moving back into an items page asks for its last item. With 5 items, requestedItemIndex
        // becomes 4. An empty or unloaded list leaves no request.
        if (playerItem.itemType == CoursePlayerScreenContentAdapter.TYPE_SECTION_ITEMS) {
            val itemCount = (playerItem.item as Section).items?.size ?: 0
            if (itemCount > 0) {
                requestedItemIndex = itemCount - 1
                isRequestPending = true
            }
        }
        binding.viewPager.setCurrentItem(previous, true)
    }

    fun scrollToCourseFinishScreen() {
        closeDrawer()
        val count = contentAdapter?.itemCount ?: 0
        // The last page is always the finish page. With no pages, nothing moves.
        if (count > 0) binding.viewPager.setCurrentItem(count - 1, false)
    }

    fun openDrawer() {
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    private fun closeDrawer() {
        // Does nothing once the view is gone.
        if (_binding != null) binding.drawerLayout.closeDrawers()
    }

    /**
     * Shows the section's items in the drawer. Also called by the content index when a section's
     * items arrive, so its items page is built again.
     */
    fun expandSection(section: Section) {
        section.isExpandedInDrawer = true
        rebuildDrawer()
        val sectionIndex = sectionIndexOf(section)
        // notifyItemChanged makes the pager check the page id again. With isItemsLoaded now true,
        // section 1's page 3 gets id 7 and is rebuilt with its items.
        if (sectionIndex >= 0) contentAdapter?.notifyItemChanged(itemsPageOf(sectionIndex))
    }

    fun collapseSection(section: Section) {
        section.isExpandedInDrawer = false
        rebuildDrawer()
    }

    private fun rebuildDrawer() {
        val course = this.course ?: return
        drawerItems.clear()
        course.sections?.forEach { section ->
            drawerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.DRAWER_SECTION, section))
            val items = section.items
            // A section's items are listed only when they are loaded, expanded and non-null.
            if (section.isItemsLoaded && section.isExpandedInDrawer && items != null) {
                items.forEachIndexed { i, item ->
                    val options: MutableList<Any> = ArrayList()
                    // The only option is whether this is the section's last item. For three items
                    // it is true only at i = 2.
                    options.add(i == items.size - 1)
                    drawerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.DRAWER_ITEM, item, options))
                }
            }
        }
        // The finish link is added only after every section has loaded.
        if (course.areAllSectionsLoaded())
            drawerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.COURSE_FINISH_LINK, course))
        drawerAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the drawer rows on return without rebuilding the list.
        drawerAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept; closeDrawer checks for this null.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        val course = this.course
        if (course != null) {
            if (course.attachedCoursePlayerScreenFragment === this) course.attachedCoursePlayerScreenFragment = null
            if (course.attachedCoursePlayer === this) course.attachedCoursePlayer = null
        }
    }

    companion object {
        const val ARG_ACTIVE_COURSE_INDEX = "activeCourseIndex"
        const val ARG_SECTION_POSITION = "sectionPos"
        const val ARG_ITEM_POSITION = "itemPos"
        const val ARG_OPEN_COURSE_FINISH = "openCourseFinish"
        const val ARG_COMMENT_ID = "commentID"
        const val ARG_REPLY_ID = "replyID"

        @JvmStatic
        fun newInstance(
            activeCourseIndex: Int, sectionPosition: Int, itemPosition: Int,
            openCourseFinish: Boolean, commentId: Int, replyId: Int
        ): CoursePlayerScreenFragment {
            val fragment = CoursePlayerScreenFragment()
            val args = Bundle()
            args.putInt(ARG_ACTIVE_COURSE_INDEX, activeCourseIndex)
            args.putInt(ARG_SECTION_POSITION, sectionPosition)
            args.putInt(ARG_ITEM_POSITION, itemPosition)
            args.putBoolean(ARG_OPEN_COURSE_FINISH, openCourseFinish)
            args.putInt(ARG_COMMENT_ID, commentId)
            args.putInt(ARG_REPLY_ID, replyId)
            fragment.arguments = args
            return fragment
        }
    }
}
