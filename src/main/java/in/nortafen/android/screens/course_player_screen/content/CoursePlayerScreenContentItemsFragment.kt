/*
 * Shows the items of one course section as pages of a ViewPager2, with a strip above them whose
 * filled part tracks the scroll position. The course comes from ActiveCourseManager by
 * activeCourseIndex, and the section is the player item at coursePlayerItemIndex. onViewCreated
 * resolves the section, then fills the appbar, the progress strip and the pager adapter. onResume
 * registers this fragment as the attached player fragment's currentFragment and applies any page
 * the player fragment has requested. It also auto-completes the visible item. moveToNext and
 * moveToBack step one page with animation and report whether a step was possible.
 */
package `in`.nortafen.android.screens.course_player_screen.content

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import `in`.nortafen.android.R
import `in`.nortafen.android.models.CoursePlayerItem
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.CoursePlayerScreenContentItemsAdapter
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.views.PlayerSectionAppbar

/**
 * A simple [Fragment] subclass.
 * Use the [CoursePlayerScreenContentItemsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CoursePlayerScreenContentItemsFragment : Fragment() {
    /**
     * Set in onAttach only when the host is an AppCompatActivity; otherwise it stays null.
     */
    var context: AppCompatActivity? = null
    var activeCourseIndex = 0
    /**
     * Read from arguments in onCreate; it indexes the course's coursePlayerItems.
     */
    private var coursePlayerItemIndex = 0

    // Set when the parent player fragment could not be reached in onResume; retried in onViewCreated.
    private var isParentAttachmentPending = false
    var section: Section? = null
    private var playerSectionAppbar: PlayerSectionAppbar? = null
    var viewPager: ViewPager2? = null
    private lateinit var coursePlayerScreenContentItemsAdapter: CoursePlayerScreenContentItemsAdapter
    private var linearProgressHolder: LinearLayout? = null
    var linearProgressBack: LinearLayout? = null
    private var linearProgressCurrent: LinearLayout? = null
    var currentCoursePlayerItemScreenFragment: CoursePlayerScreenContentItemBaseFragment? = null
    /**
     * Must run before onViewCreated, because every later step dereferences these views with !!.
     */
    private fun bindViews(rootView: View) {
        viewPager = rootView.findViewById(R.id.viewPager_items)
        linearProgressHolder = rootView.findViewById(R.id.linear_progressHolder)
        linearProgressBack = rootView.findViewById(R.id.linear_progressBack)
        linearProgressCurrent = rootView.findViewById(R.id.linear_progressCurrent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key yields -1, while a missing arguments bundle leaves both indices at 0.
            activeCourseIndex = requireArguments().getInt(ACTIVE_COURSE_INDEX, -1)
            coursePlayerItemIndex = requireArguments().getInt(COURSE_PLAYER_ITEM_INDEX, -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.course_player_cpsection_items_screen_fragment, container, false)

        bindViews(rootView)

        playerSectionAppbar = PlayerSectionAppbar(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the registration attempt in onResume failed earlier, it is retried here. The flag is
        // cleared only when registration succeeds.
        if (isParentAttachmentPending) {
            try {
                val activeCourse = ActiveCourseManager.getCourse(activeCourseIndex)!!
                val coursePlayerFragment = activeCourse.attachedCoursePlayerScreenFragment
                coursePlayerFragment!!.currentFragment = this
                isParentAttachmentPending = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // readSectionFromParam must come first, because the appbar, progress strip and adapter all
        // dereference section.
        readSectionFromParam()
        setupAppbar()
        setUpProgressBar()
        setupAdapter()
    }

    private fun readSectionFromParam() {
        val activeCourse = ActiveCourseManager.getCourse(activeCourseIndex)!!
        val playerItems: List<CoursePlayerItem> = activeCourse.coursePlayerItems!!
        // A null entry gives a null section, while an entry that is not a Section makes the cast
        // throw.
        section = playerItems[coursePlayerItemIndex].item as Section?
    }

    private fun setUpProgressBar() {
        // weightSum equals the item count and the back bar's weight is position + offset, so its
        // share of the width is (position + offset) / count. Example: 4 items, halfway from page 1
        // to page 2, gives weight 1.5, so the bar fills 1.5 / 4 = 37.5%.
        linearProgressHolder!!.weightSum = section!!.items!!.size.toFloat()
        viewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The width is 0 so that the weight alone decides the bar's width.
                val param = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT, (position + positionOffset)
                )
                linearProgressBack!!.layoutParams = param
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    private fun setupAdapter() {
        // When items are not loaded, no adapter is set and the pager stays empty.
        if (section!!.isItemsLoaded) {
            // The section's position among its parent course's sections is passed to the adapter
            // together with the course index.
            val index = section!!.parentCourse!!.sections!!.indexOf(section!!)
            coursePlayerScreenContentItemsAdapter = CoursePlayerScreenContentItemsAdapter(
                this,
                section!!.childPlayerItems!!, activeCourseIndex, index
            )
            viewPager!!.adapter = coursePlayerScreenContentItemsAdapter
            // Posted so that the jump happens after the adapter is attached. It opens on the last
            // visited item without animation.
            viewPager!!.post {
                viewPager!!.setCurrentItem(
                    section!!.visitItemIndex,
                    false
                )
            }
            // The request is posted after the visitItemIndex jump, and posts to the same view run
            // in order, so a pending requested page overrides the visited page.
            scrollToRequestedPage()
        }
    }

    private fun setupAppbar() {
        try {
            playerSectionAppbar!!.bindSection(
                ActiveCourseManager.getCourse(activeCourseIndex)!!.attachedCoursePlayerScreenFragment!!.activity as AppCompatActivity,
                ActiveCourseManager.getCourse(activeCourseIndex)!!.attachedCoursePlayerScreenFragment!!,
                section!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the host activity only when it is an AppCompatActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            this.context = context
        }
    }

    override fun onResume() {
        super.onResume()
        // This is a no-op until the view exists, so a request made while the view was gone is
        // applied when the fragment resumes.
        scrollToRequestedPage()
        try {
            val activeCourse = ActiveCourseManager.getCourse(activeCourseIndex)!!
            val coursePlayerFragment = activeCourse.attachedCoursePlayerScreenFragment
            coursePlayerFragment!!.currentFragment = this
        } catch (e: Exception) {
            // If the course or its player fragment is missing, registration is deferred to the
            // next onViewCreated.
            isParentAttachmentPending = true
            e.printStackTrace()
        }
        try {
            if (section!= null) {
                // Posted so that currentItem is read after any pending page jumps have run, and
                // the item marked is the one actually shown.
                viewPager!!.post {
                    try {
                        section!!.items!![viewPager!!.currentItem].markAutoCompleteOnFirstVisit(getContext())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scrollToRequestedPage() {
        // Called before the view exists, this leaves the request pending for a later call. With no
        // attached player fragment there is no request to apply.
        if (viewPager == null) return
        // The course must exist at activeCourseIndex, or the !! throws.
        val activeCourse = ActiveCourseManager.getCourse(activeCourseIndex)!!
        val coursePlayerFragment = activeCourse.attachedCoursePlayerScreenFragment
        if (coursePlayerFragment == null || !coursePlayerFragment.isRequestPending) return

        viewPager!!.post { viewPager!!.setCurrentItem(coursePlayerFragment.requestedItemIndex, false) }
        // The flag is cleared right away, before the posted jump runs, so each request is applied
        // at most once.
        coursePlayerFragment.isRequestPending = false
    }

    fun moveToNext(): Boolean {
        // The last index is size - 1. Example: with 3 items, currentItem 2 returns false so the
        // caller can handle the end of the section.
        if (viewPager!!.currentItem < section!!.childPlayerItems!!.size - 1) {
            viewPager!!.setCurrentItem(viewPager!!.currentItem + 1, true)
            return true
        }
        return false
    }

    fun moveToBack(): Boolean {
        // Returns false on the first page and leaves the pager unchanged.
        if (viewPager!!.currentItem != 0) {
            viewPager!!.setCurrentItem(viewPager!!.currentItem - 1, true)
            return true
        }
        return false
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate.
         */
        var ACTIVE_COURSE_INDEX = "activeCourseIndex"
        var COURSE_PLAYER_ITEM_INDEX = "coursePlayerItemIndex"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CoursePlayerScreenContentItemsFragment.
         */
        @JvmStatic
        fun newInstance(
            activeCourseIndex: Int,
            playerItemIndex: Int
        ): CoursePlayerScreenContentItemsFragment {
            // Packs both indices into the arguments so that onCreate can read them back after
            // recreation.
            val fragment = CoursePlayerScreenContentItemsFragment()
            val args = Bundle()
            args.putInt(ACTIVE_COURSE_INDEX, activeCourseIndex)
            args.putInt(COURSE_PLAYER_ITEM_INDEX, playerItemIndex)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns the Item on the pager's current page. It gives null when section is null or when any
     * lookup throws, such as null items, a null pager or an index out of range.
     */
    val currentItem: Item?
        get() {
            try {
                if (section != null) {
                    return section!!.items!![viewPager!!.currentItem]
                }
            } catch (ignored: Exception) {
            }
            return null
        }
}
