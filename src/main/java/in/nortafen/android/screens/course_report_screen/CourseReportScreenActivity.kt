/*
 * Builds a scrolling report of one course. It looks up the course by the index passed in the
 * intent and flattens it into one list: a summary row, then, for each item type that has items, a
 * header row followed by one row per item. That list goes to CourseReportScreenAdapter. Each
 * header row is kept per type so scrollToType can find its position, either at launch from the
 * target-section extra or when called from outside. An up button slides in once the first row
 * scrolls away and slides out when it returns. Clicking an item opens the course player, and a
 * new-course result from the player is passed back before this screen closes.
 */
package `in`.nortafen.android.screens.course_report_screen

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerReportScreenBinding
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.utilities.ActiveCourseManager

class CourseReportScreenActivity : AppCompatActivity() {

    companion object {
        var EXTRA_COURSE_ACTIVE_INDEX = "courseIndex"
        const val EXTRA_SELECTED_TYPE = "targetSection"
    }

    private lateinit var binding: CoursePlayerReportScreenBinding
    private var reportAdapter: CourseReportScreenAdapter? = null

    /**
     * Stays -1 when the intent carries no course index; onItemClicked ignores clicks in that case.
     */
    var activeCourseIndex = -1
    var course: Course? = null

    /**
     * Rows in display order, built once by prepareRecyclerList; the adapter is given this same
     * list.
     */
    var recyclerItems :MutableList<IWRecyclerItem>? = null

    /**
     * These header fields are filled by addListToRecyclerItems and stay null for a type with no
     * items. scrollToType then finds no position and shows a toast.
     */
    private var iwVideoHeader: IWRecyclerItem? = null
    private var iwPictureHeader: IWRecyclerItem? = null
    private var iwPDFHeader: IWRecyclerItem? = null
    private var iwReadsHeader: IWRecyclerItem? = null
    private var iwQuizHeader: IWRecyclerItem? = null
    private var iwQuestionHeader: IWRecyclerItem? = null
    private var iwGalleryHeader: IWRecyclerItem? = null


    // Chip Scroll-Jump
    var showAnimInProgress :Boolean = false
    /**
     * Each flag is true from the start to the end of its animation. onScrolled fires many times
     * during one fling, and these flags stop the show or hide animation from restarting partway
     * through.
     */
    var hideAnimInProgress :Boolean = false
    /**
     * autoScroll jumps to the requested section only while this is true.
     */
    private var isAutoScrollPending = true
    private var bubbleShowAnimation: Animation? = null
    private var bubbleHideAnimation: Animation? = null

    /**
     * Which of the three views is visible; setScreenStat hides all three and then shows the one
     * named.
     */
    enum class ScreenStat {
        LOADING, DONE, RETRY
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoursePlayerReportScreenBinding.inflate(layoutInflater)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources,window)
        setContentView(binding.root)

        // -1 is the default for a missing extra. Without an index no list or adapter is built, but
        // the back control is still wired below.
        if (intent.getIntExtra(EXTRA_COURSE_ACTIVE_INDEX,-1)!=-1){
            activeCourseIndex = intent.getIntExtra(EXTRA_COURSE_ACTIVE_INDEX, -1)
            course = ActiveCourseManager.getCourse(activeCourseIndex)
            onCourseLoaded()
        }

        setOnClickListener()
    }

    private fun setOnClickListener() {
        binding.rlIconHolder.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The order matters. scrollToType needs the header rows already in recyclerItems, and it needs
     * the layout manager set by setRecyclerViewAndAdapter; its cast would throw on a null layout
     * manager. The course!! below throws if ActiveCourseManager returned null.
     */
    private fun onCourseLoaded() {
        setScreenStat(ScreenStat.DONE)
        binding.tvSubTitle.text = course!!.name

        prepareRecyclerList()

        setRecyclerViewAndAdapter()

        setUpJumpButton()

        autoScroll()
    }

    private fun setUpJumpButton() {
        setupAnimations()

        binding.recyclerView.addOnScrollListener(recyclerScrollListener)

        binding.imageViewUp.setOnClickListener {
            scrollToTop()
        }
    }

    /**
     * smoothScrollToPosition animates back to the summary row; reaching index 0 makes onScrolled
     * hide the button.
     */
    private fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * For example, an extra of "video" on a course with videos jumps straight to the Videos
     * header; with no extra, the list opens at the top.
     */
    private fun autoScroll() {
        val targetSectionType: String? = intent.getStringExtra(EXTRA_SELECTED_TYPE)
        if (isAutoScrollPending && targetSectionType != null)
            scrollToType(targetSectionType)
    }

    private fun setRecyclerViewAndAdapter() {
        // Setting recycler view
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.isSmoothScrollbarEnabled = true

        binding.recyclerView.layoutManager = linearLayoutManager
        reportAdapter = CourseReportScreenAdapter(this, this, recyclerItems!!)
        binding.recyclerView.adapter = reportAdapter
    }

    /**
     * Example: a course with two quizzes and one video gives six rows. These are the summary, the
     * Quizzes header, quiz 1, quiz 2 flagged last, the Videos header, and video 1 flagged last.
     */
    private fun prepareRecyclerList() {
        recyclerItems = ArrayList()
        (recyclerItems as ArrayList<IWRecyclerItem>).add(
            IWRecyclerItem(
                IWRecyclerItem.ItemType.COURSE_REPORT_SUMMARY, course
            )
        )

        addAllTypeList()
    }

    /**
     * The call order fixes the on-screen section order, from quizzes first to PDFs last.
     */
    private fun addAllTypeList() {
        addListToRecyclerItems("Quizzes", "quiz", course!!.itemQuizList)
        addListToRecyclerItems("Questions", "question", course!!.itemQuestionList)
        addListToRecyclerItems("Reads", "text", course!!.itemReadsList)
        addListToRecyclerItems("Image galleries", "image_gallery", course!!.itemGalleryList)
        addListToRecyclerItems("Pictures", "image", course!!.itemImageList)
        addListToRecyclerItems("Videos", "video", course!!.itemVideoList)
        addListToRecyclerItems("PDFs", "pdf", course!!.itemPDFList)
    }

    /**
     * A null or empty list adds nothing, so that section has no header and its header field stays
     * null. The header row carries the section's whole item list as its single option.
     */
    private fun addListToRecyclerItems(cardTitle: String, type: String, itemList: List<Item>?) {
        if (itemList != null && !itemList.isEmpty()) {
            val iwHeader =
                IWRecyclerItem(
                    IWRecyclerItem.ItemType.COURSE_REPORT_HEADER,
                    cardTitle
                )

            val headerOptions : MutableList<Any> = ArrayList()
            headerOptions.add(itemList)
            iwHeader.options = headerOptions


            recyclerItems!!.add(iwHeader)
            // The type strings here are the same ones scrollToType matches on, so a header
            // recorded here is the one it scrolls to.
            when (type) {
                "quiz" -> iwQuizHeader = iwHeader
                "question" -> iwQuestionHeader = iwHeader
                "image_gallery" -> iwGalleryHeader = iwHeader
                "image" -> iwPictureHeader = iwHeader
                "video" -> iwVideoHeader = iwHeader
                "pdf" -> iwPDFHeader = iwHeader
                "text" -> iwReadsHeader = iwHeader
                "word_power" -> iwQuizHeader = iwHeader
            }

            for (i in itemList.indices) {
                val currentItem = itemList[i]
                val iwType = IWRecyclerItem(
                    IWRecyclerItem.ItemType.COURSE_REPORT_NORMAL_ITEM,
                    currentItem
                )
                // The last item of a section is flagged with a single "true" option
                if (i == itemList.size - 1) {
                    val itemOptions : MutableList<Any> = ArrayList()
                    itemOptions.add(true)
                    iwType.options = itemOptions
                }

                recyclerItems!!.add(iwType)
            }
        }
    }

    /**
     * Both animations are loaded once. The show animation makes the button visible at its start so
     * the slide-in can be seen. The hide animation sets it GONE only at its end so the slide-out
     * plays before it disappears.
     */
    private fun setupAnimations() {
        bubbleShowAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top)
        bubbleShowAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.imageViewUp.visibility = View.VISIBLE
                showAnimInProgress = true
            }

            override fun onAnimationEnd(animation: Animation) {
                showAnimInProgress = false
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        bubbleHideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
        bubbleHideAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                hideAnimInProgress = true
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.imageViewUp.visibility = View.GONE
                hideAnimInProgress = false
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    private var recyclerScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Only the first visible position counts. Position 0 means the summary row is back in
            // view, so the button hides. Any other position, such as 3 after scrolling down, shows
            // it.
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // to manage scroll up-down button show hide
                val layoutManager = rv.layoutManager as LinearLayoutManager
                val index = layoutManager.findFirstVisibleItemPosition()

                // for scrolling up-down a button we need position of the first visible view
                if (index == 0) {
                    // if it was visible
                    if (binding.imageViewButtonUp.visibility == View.VISIBLE) {
                        hideBubbleAnimate()
                    }
                } else {
                    // if not visible
                    showBubbleAnimate()
                }
            }
        }

    private fun hideBubbleAnimate() {
        // Hides only a visible button, and never while a hide is already running.
        if (binding.imageViewUp.visibility == View.VISIBLE && !hideAnimInProgress) {
            binding.imageViewUp.startAnimation(bubbleHideAnimation)
        }
    }

    private fun showBubbleAnimate() {
        // Shows only a button that is not already visible, and never while a show is already
        // running.
        if (binding.imageViewUp.visibility != View.VISIBLE
            && !showAnimInProgress ) {
            binding.imageViewUp.startAnimation(bubbleShowAnimation)
        }
    }

    /**
     * A null state leaves all three views hidden.
     */
    private fun setScreenStat(mScreenStat: ScreenStat?) {
        hideAll()
        when (mScreenStat) {
            ScreenStat.LOADING -> binding.progressbarLoading.visibility = View.VISIBLE
            ScreenStat.DONE -> binding.recyclerView.visibility = View.VISIBLE
            ScreenStat.RETRY -> binding.imageviewRetry.visibility = View.VISIBLE
            null -> {}
        }
    }

    private fun hideAll() {
        binding.recyclerView.visibility = View.GONE
        binding.imageviewRetry.visibility = View.GONE
        binding.progressbarLoading.visibility = View.GONE
    }

    /**
     * An unknown or null type maps to no header, and so does a type whose section was empty. In
     * each case indexOf returns -1 and a toast is shown. scrollToPositionWithOffset with offset 0
     * puts the header at the top edge, without animating.
     */
    fun scrollToType(targetType: String?) {
        var targetIWHeader: IWRecyclerItem? = null
        if (targetType != null) {
            targetIWHeader = when (targetType) {
                "quiz" -> iwQuizHeader
                "question" -> iwQuestionHeader
                "image_gallery" -> iwGalleryHeader
                "image" -> iwPictureHeader
                "video" -> iwVideoHeader
                "pdf" -> iwPDFHeader
                "text" -> iwReadsHeader
                "word_power" -> iwQuizHeader
                else -> null
            }
        }
        // recyclerItems!! throws if no course was loaded, since the list is only built in
        // onCourseLoaded.
        val targetPosition = recyclerItems!!.indexOf(targetIWHeader)
        if (targetPosition != -1) {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(targetPosition, 0)
        }else{
            Toast.makeText(this,"Item not listed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clicks are dropped when the screen was opened without a course index, because the player
     * needs that index.
     */
    fun onItemClicked(item: Item) {
        if (activeCourseIndex != -1)
            launchCoursePlayerForSelf(item)
    }

    /**
     * The player is told where to start through three values: the course index, the section's
     * index via parentSection, and the item's index within it. The parentSection!! throws for an
     * item with no parent section.
     */
    private fun launchCoursePlayerForSelf(selectedItem: Item) {
        val intent = Intent(this, CoursePlayerScreenActivity::class.java)
        intent.putExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, activeCourseIndex)
        intent.putExtra("sectionPos", selectedItem.parentSection!!.indexInParent)
        intent.putExtra("itemPos", selectedItem.indexInParent)

        startActivityForResult(intent, CourseShowScreenActivity.EXTRA_REQUEST_OPEN_NEW_COURSE)
    }

    /**
     * Only RESULT_OPEN_NEW_COURSE is forwarded, so the screen that opened this one receives the
     * player's data. Any other result leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == CourseShowScreenActivity.RESULT_OPEN_NEW_COURSE) {
            // Pass on the result
            setResult(resultCode, data)
            // Finish self
            finish()
        }
    }

    /**
     * Rows are rebound each time the screen returns to the foreground. The null check covers
     * launches without a course index, where no adapter was set.
     */
    override fun onResume() {
        super.onResume()
        if (binding.recyclerView.adapter!=null)
            binding.recyclerView.adapter!!.notifyDataSetChanged()
    }
}
