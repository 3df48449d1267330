/*
 * Shows one image gallery item of a course as a full-screen pager with a horizontal thumbnail
 * strip, a title header and an overlay that fades in and out. When the view is created, the
 * fragment reads the course, section and item indexes from the host activity's intent and looks
 * the item up through ActiveCourseManager. It registers itself on that gallery and on the
 * activity, builds the pager and the strip, and jumps to the requested page. Page changes keep the
 * thumbnail highlight and the "Image #n" subtitle in step, while a one-second timer hides the
 * overlay after each restart. Moving past the last image finishes the activity with a result
 * asking the caller to advance.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerImageGalleryPlayerScreenFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.utilities.ActiveCourseManager

import java.util.ArrayList

class CoursePlayerImageGalleryPlayerScreenFragment : Fragment() {
    /**
     * Built in setupPlayer; onNewItemsLoaded only notifies it if it already exists.
     */
    var pagerAdapter: CoursePlayerImageGalleryPlayerScreenFragmentGalleryPagerAdapter? = null
    private lateinit var coursePlayerImageGalleryPlayerScreenFragmentBinding: CoursePlayerImageGalleryPlayerScreenFragmentBinding
    /**
     * Grows only by appending: each refresh adds the gallery images beyond its current size and
     * never removes any.
     */
    private var iwMiniMapRecyclerItems: MutableList<IWRecyclerItem>? = null
    var miniMapAdapter: CoursePlayerImageGalleryPlayerScreenFragmentMinMapAdapter? = null

    private var itemPosition = 0
    private var sectionPosition = 0
    var activeCourseIndex = 0
    var item: Item? = null
    /**
     * Remembers which thumbnail is highlighted, so a page change can redraw both the old and the
     * new one.
     */
    var currentImageIndex = 0
    /**
     * Makes the intent's target page apply once per instance, even if the view is created again
     * for the retained fragment.
     */
    private var didRequestedPageLoaded = false
    /**
     * True while an overlay fade runs; showDetails and hideDetails do nothing until it ends.
     */
    var lockOnZoom = false

    private lateinit var animSlideInFromTop: Animation
    private lateinit var animSlideInFromBottom: Animation
    private lateinit var animSlideOutFromBottom: Animation
    private lateinit var animSlideOutFromTop: Animation
    private lateinit var animFadeInOverlay: Animation
    private lateinit var animFadeOutOverlay: Animation
    private lateinit var animFadeInWhiteBG: Animation
    private lateinit var animFadeOutWhiteBG: Animation

    // Hides the overlay one second after the timer was (re)started
    private var timer: CountDownTimer = object : CountDownTimer(1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            // No-op if the overlay is already gone or a fade is still running.
            hideDetails()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its fields across activity recreation, so only the view is
        // rebuilt.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and does not attach to the container;
        // the root is returned for the framework to attach.
        coursePlayerImageGalleryPlayerScreenFragmentBinding = CoursePlayerImageGalleryPlayerScreenFragmentBinding.inflate(layoutInflater)
        return coursePlayerImageGalleryPlayerScreenFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoursePlayerImageGalleryPlayerScreenActivity.currentGalleryFragment = this
        // Must run before the next line, which needs item set; the lookup throws if the course,
        // section or item is missing.
        readIntent()
        item!!.itemImageGallery!!.attachedGalleryPlayerFragment = this
        setUpNavigation()
        coursePlayerImageGalleryPlayerScreenFragmentBinding.textViewTitle.text = item!!.itemTitleText
        loadAnimations()
        setupPlayer()
        prepareMinimap()
        // Runs after the pager listener and minimap exist, so any page-selected callback from the
        // jump finds both ready.
        scrollToTargetFragment()
        // Starts the countdown that hides the overlay after one second.
        startTimer()
    }

    private fun setupPlayer() {
        pagerAdapter = CoursePlayerImageGalleryPlayerScreenFragmentGalleryPagerAdapter(
                fragmentManager, activeCourseIndex, sectionPosition, itemPosition, this)
        coursePlayerImageGalleryPlayerScreenFragmentBinding.viewPager.adapter = pagerAdapter
        // Keeps up to five pages on each side of the current one alive.
        coursePlayerImageGalleryPlayerScreenFragmentBinding.viewPager.offscreenPageLimit = 5
        coursePlayerImageGalleryPlayerScreenFragmentBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The layout manager is set in prepareMinimap, which runs before any page change
                // from the target jump.
                coursePlayerImageGalleryPlayerScreenFragmentBinding.recyclerMinimap.layoutManager!!
                        .smoothScrollToPosition(coursePlayerImageGalleryPlayerScreenFragmentBinding.recyclerMinimap, null, position)
                if (miniMapAdapter != null) {
                    // Old index redrawn first, then the new one; moving from page 2 to 3 redraws
                    // thumbnails 2 and 3.
                    miniMapAdapter!!.notifyItemChanged(currentImageIndex)
                    currentImageIndex = position
                    miniMapAdapter!!.notifyItemChanged(currentImageIndex)
                }
                updateSubtitle()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun prepareMinimap() {
        coursePlayerImageGalleryPlayerScreenFragmentBinding.recyclerMinimap.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        updateMinimapRecyclerItems()
        // A fresh adapter is made on every call, over the same growing list.
        miniMapAdapter = CoursePlayerImageGalleryPlayerScreenFragmentMinMapAdapter(this, iwMiniMapRecyclerItems)
        coursePlayerImageGalleryPlayerScreenFragmentBinding.recyclerMinimap.adapter = miniMapAdapter
        // Touching the strip cancels auto-hide; returning false lets the RecyclerView still handle
        // the scroll.
        coursePlayerImageGalleryPlayerScreenFragmentBinding.recyclerMinimap.setOnTouchListener { _, _ ->
            stopTimer()
            false
        }
    }

    private fun updateMinimapRecyclerItems() {
        if (iwMiniMapRecyclerItems == null) {
            iwMiniMapRecyclerItems = ArrayList()
        }
        val childImages = item!!.itemImageGallery!!.childImages
        // Starts from the current size: with 4 thumbnails and a gallery of 7 images, entries for
        // indexes 4, 5 and 6 are added.
        var i = iwMiniMapRecyclerItems!!.size
        while (i < childImages!!.size) {
            iwMiniMapRecyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.IMAGE_GALLERY_THUMB, childImages[i]))
            i++
        }
    }

    private fun readIntent() {
        // Missing extras default to 0, which selects the first course, section or item.
        activeCourseIndex = activity!!.intent.getIntExtra("activeCourseIndex", 0)
        sectionPosition = activity!!.intent.getIntExtra("sectionIndex", 0)
        itemPosition = activity!!.intent.getIntExtra("itemIndex", 0)
        item = ActiveCourseManager.getCourse(activeCourseIndex)!!.sections!![sectionPosition].items!![itemPosition]
    }

    private fun scrollToTargetFragment() {
        if (!didRequestedPageLoaded) {
            // Defaults to 0, the first image.
            val targetPosition = activity!!.intent.getIntExtra("targetPosition", 0)
            coursePlayerImageGalleryPlayerScreenFragmentBinding.viewPager.currentItem = targetPosition
            didRequestedPageLoaded = true
            // Jumps the strip without animation, unlike the smooth scroll used on later page
            // changes.
            coursePlayerImageGalleryPlayerScreenFragmentBinding.recyclerMinimap.scrollToPosition(targetPosition)
            // Sets the subtitle directly, since no page change fires when the target is already
            // the current page.
            updateSubtitle()
        }
    }

    fun toggleOverLay() {
        // Any state other than VISIBLE counts as hidden, so INVISIBLE also leads to showDetails.
        if (coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeOverlay.visibility != View.VISIBLE) {
            showDetails()
        } else {
            hideDetails()
        }
    }

    private fun loadAnimations() {
        // Each Animation gets its own instance because one Animation holds one listener; fade_in
        // and fade_out are loaded twice so the overlay and the white background each get their
        // own.
        animSlideInFromTop = AnimationUtils.loadAnimation(activity as Context?, R.anim.slide_in_top)
        animSlideInFromBottom = AnimationUtils.loadAnimation(activity as Context?, R.anim.slide_in_bottom)
        animSlideOutFromBottom = AnimationUtils.loadAnimation(activity as Context?, R.anim.slide_out_bottom)
        animSlideOutFromTop = AnimationUtils.loadAnimation(activity as Context?, R.anim.slide_out_top)
        animFadeInOverlay = AnimationUtils.loadAnimation(activity as Context?, R.anim.fade_in)
        // The overlay is only marked VISIBLE when the fade ends, so lockOnZoom is what stops a
        // second showDetails from restarting it mid-fade.
        animFadeInOverlay.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                lockOnZoom = true
            }

            override fun onAnimationEnd(animation: Animation) {
                coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeOverlay.visibility = View.VISIBLE
                lockOnZoom = false
                // The up button is clickable only while the overlay is shown.
                coursePlayerImageGalleryPlayerScreenFragmentBinding.imageViewButtonUp.isClickable = true
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animFadeOutOverlay = AnimationUtils.loadAnimation(activity as Context?, R.anim.fade_out)
        animFadeOutOverlay.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                lockOnZoom = true
            }

            override fun onAnimationEnd(animation: Animation) {
                coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeOverlay.visibility = View.GONE
                lockOnZoom = false
                coursePlayerImageGalleryPlayerScreenFragmentBinding.imageViewButtonUp.isClickable = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animSlideInFromBottom.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The strip becomes visible as soon as it starts sliding in.
                coursePlayerImageGalleryPlayerScreenFragmentBinding.recyclerMinimap.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        animSlideOutFromBottom.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Hides the holder, not the strip, once the slide-out ends.
                coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeMinimap.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animFadeInWhiteBG = AnimationUtils.loadAnimation(activity as Context?, R.anim.fade_in)
        animFadeInWhiteBG.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                coursePlayerImageGalleryPlayerScreenFragmentBinding.whiteBackground.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animFadeOutWhiteBG = AnimationUtils.loadAnimation(activity as Context?, R.anim.fade_out)
        animFadeOutWhiteBG.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                coursePlayerImageGalleryPlayerScreenFragmentBinding.whiteBackground.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun showDetails() {
        // Skips if the overlay is already visible or a fade is running.
        if (coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeOverlay.visibility != View.VISIBLE
                && !lockOnZoom) {
            coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeOverlay.startAnimation(animFadeInOverlay)
            coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeHeader.startAnimation(animSlideInFromTop)
            // The holder is hidden after a slide-out; a child of a hidden holder is never drawn,
            // so its slide-in would never start.
            coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeMinimap.visibility = View.VISIBLE
            coursePlayerImageGalleryPlayerScreenFragmentBinding.recyclerMinimap.startAnimation(animSlideInFromBottom)
            coursePlayerImageGalleryPlayerScreenFragmentBinding.whiteBackground.startAnimation(animFadeInWhiteBG)
        }
    }

    private fun hideDetails() {
        // Skips if the overlay is already gone or a fade is running.
        if (coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeOverlay.visibility != View.GONE && !lockOnZoom) {
            coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeOverlay.startAnimation(animFadeOutOverlay)
            coursePlayerImageGalleryPlayerScreenFragmentBinding.relativeHeader.startAnimation(animSlideOutFromTop)
            coursePlayerImageGalleryPlayerScreenFragmentBinding.recyclerMinimap.startAnimation(animSlideOutFromBottom)
            coursePlayerImageGalleryPlayerScreenFragmentBinding.whiteBackground.startAnimation(animFadeOutWhiteBG)
        }
    }

    private fun setUpNavigation() {
        // The up button behaves like the system back action.
        coursePlayerImageGalleryPlayerScreenFragmentBinding.imageViewButtonUp.setOnClickListener { activity!!.onBackPressed() }
    }

    private fun setSubTitleText(text: String) {
        coursePlayerImageGalleryPlayerScreenFragmentBinding.textViewSubTitle.text = text
    }

    /**
     * Restarts the countdown, so the overlay stays one more second after a programmatic jump.
     */
    fun scrollToPosition(position: Int) {
        coursePlayerImageGalleryPlayerScreenFragmentBinding.viewPager.currentItem = position
        startTimer()
    }

    fun updateSubtitle() {
        // Reads the page from the pager itself, not from currentImageIndex.
        onSubItemScrolledToPosition(coursePlayerImageGalleryPlayerScreenFragmentBinding.viewPager.currentItem)
    }

    private fun onSubItemScrolledToPosition(subItemPosition: Int) {
        // Positions are zero-based, so position 0 shows "Image #1".
        setSubTitleText("Image #" + (subItemPosition + 1))
    }

    private fun startTimer() {
        // Cancelling first makes each restart count a full second from now.
        stopTimer()
        timer.start()
    }

    private fun stopTimer() {
        timer.cancel()
    }

    fun onNewItemsLoaded() {
        // Rebuilds the strip only if it was built before; the rebuild appends thumbnails for the
        // new images.
        if (miniMapAdapter != null) prepareMinimap()
        if (pagerAdapter != null) pagerAdapter!!.notifyDataSetChanged()
    }

    fun scrollToBack(currentItemPosition: Int) {
        // On the first page nothing happens; there is no wrap to the end.
        if (currentItemPosition != 0) {
            coursePlayerImageGalleryPlayerScreenFragmentBinding.viewPager.currentItem = currentItemPosition - 1
        }
    }

    fun scrollToNext(subItemPosition: Int) {
        val childImages = item!!.itemImageGallery!!.childImages
        // With 5 images, position 4 finishes the activity with RESULT_FIRST_USER and
        // EXTRA_SCROLL_TO_NEXT set to true; any other position goes to the next page.
        if (subItemPosition == childImages!!.size - 1) {
            val returnIntent = Intent()
            returnIntent.putExtra(CoursePlayerScreenContentItemBaseFragment.EXTRA_SCROLL_TO_NEXT, true)
            activity!!.setResult(Activity.RESULT_FIRST_USER, returnIntent)
            activity!!.finish()
        } else {
            coursePlayerImageGalleryPlayerScreenFragmentBinding.viewPager.currentItem = subItemPosition + 1
        }
    }
}
