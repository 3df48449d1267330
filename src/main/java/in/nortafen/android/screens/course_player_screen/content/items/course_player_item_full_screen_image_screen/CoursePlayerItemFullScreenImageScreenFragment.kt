/*
 * Shows one course item's image full screen, with a header overlay that taps show and hide, plus
 * buttons to leave or to ask the caller to move to the next or previous item. When the view is
 * created, it reads lesson, section and item indices from the host activity's intent and looks the
 * item up through ActiveCourseManager. It then loads the animations, wires the listeners and binds
 * the title, thumbnail and image with Picasso. Taps go through toggleOverLay, which picks show or
 * hide from the header's current visibility. lockOnZoom is set for the length of each overlay fade
 * and blocks further toggles until that fade ends.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_item_full_screen_image_screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerItemFullScreenImageScreenFragmentBinding
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.utilities.ActiveCourseManager

class CoursePlayerItemFullScreenImageScreenFragment : Fragment() {

    /**
     * Assigned in onCreateView, so every method that touches a view must run after it.
     */
    private lateinit var coursePlayerItemFullScreenImageScreenFragmentBinding: CoursePlayerItemFullScreenImageScreenFragmentBinding

    var activeCourseIndex: Int = 0
    /**
     * True from the start to the end of either overlay fade; showDetails and hideDetails do
     * nothing while it is set.
     */
    var lockOnZoom = false

    /**
     * Filled by readIntent; onViewCreated binds it only when it is non-null and otherwise shows a
     * toast.
     */
    var item: Item? = null

    /**
     * Loaded once per view by loadAnimations; the slide animations carry no listeners, while each
     * fade's listener applies the final visibility.
     */
    private var animSlideInFromTop: Animation? = null
    private var animSlideInFromBottom: Animation? = null
    private var animSlideOutFromBottom: Animation? = null
    private var animSlideOutFromTop: Animation? = null

    private var animFadeInOverlay: Animation? = null
    private var animFadeOutOverlay: Animation? = null

    private var animFadeInWhiteBG: Animation? = null
    private var animfadeOutWhiteBG: Animation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the same fragment instance across configuration changes, though onViewCreated
        // still runs again and reloads the item and the animations.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        coursePlayerItemFullScreenImageScreenFragmentBinding =
            CoursePlayerItemFullScreenImageScreenFragmentBinding.inflate(layoutInflater)

        return coursePlayerItemFullScreenImageScreenFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first, so that item is set before the null check and bindItem below.
        readIntent()
        loadAnimations()

        setTapListener()
        setNavigationClicks()
        setExitFullScreenMode()

        if (item == null) {
            Toast.makeText(activity, "No item to bind", Toast.LENGTH_SHORT).show()
        } else {
            bindItem()
        }
    }

    private fun setNavigationClicks() {
        // Next finishes with result code 1 and EXTRA_SCROLL_TO_NEXT set to true; Back below uses
        // result code 3 with EXTRA_SCROLL_TO_BACK.
        coursePlayerItemFullScreenImageScreenFragmentBinding.linearNext.setOnClickListener {

            val intent = Intent()
            intent.putExtra(CoursePlayerScreenContentItemBaseFragment.EXTRA_SCROLL_TO_NEXT, true)
            activity!!.setResult(1, intent)
            activity!!.finish()
        }

        coursePlayerItemFullScreenImageScreenFragmentBinding.linearBack.setOnClickListener {
            val intent = Intent()
            intent.putExtra(CoursePlayerScreenContentItemBaseFragment.EXTRA_SCROLL_TO_BACK, true)
            activity!!.setResult(3, intent)
            activity!!.finish()
        }
    }

    /**
     * Absent extras default to 0, so a missing index picks the first lesson, section or item. A
     * null course, sections or items list throws through !!, and an out-of-range index throws
     * IndexOutOfBoundsException. Example: sectionIndex 2 and itemIndex 0 select the first item of
     * the third section.
     */
    private fun readIntent() {
        // read the lessonIndex and sectionIndex and ItemIndex from the intent
        val activeLesson = activity!!.intent.getIntExtra("activeLessonIndex", 0)
        val sectionIndex = activity!!.intent.getIntExtra("sectionIndex", 0)
        val itemIndex = activity!!.intent.getIntExtra("itemIndex", 0)
        val course = ActiveCourseManager.getCourse(activeLesson)!!

        item = course.sections!![sectionIndex].items!![itemIndex]
    }

    private fun setExitFullScreenMode() {

        coursePlayerItemFullScreenImageScreenFragmentBinding.imageViewExitFullScreen.setOnClickListener {
            // Leaves through the activity's back handling, so no scroll extra or result is set
            // here.
            activity!!.onBackPressed()
        }
    }

    /**
     * fade_in and fade_out are each loaded twice, which gives the header and the white background
     * separate Animation objects, each with its own listener.
     */
    private fun loadAnimations() {
        animSlideInFromTop = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top)
        animSlideInFromBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom)

        animSlideOutFromBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom)
        animSlideOutFromTop = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top)


        animFadeInOverlay = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        animFadeInOverlay!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                lockOnZoom = true
            }

            // The header becomes VISIBLE only when the fade ends, which is what toggleOverLay
            // reads next time; the exit button becomes clickable again.
            override fun onAnimationEnd(animation: Animation) {
                coursePlayerItemFullScreenImageScreenFragmentBinding.relativeHeader.visibility = View.VISIBLE

                lockOnZoom = false

                coursePlayerItemFullScreenImageScreenFragmentBinding.imageViewExitFullScreen.isClickable = true
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        animFadeOutOverlay = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        animFadeOutOverlay!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                lockOnZoom = true
            }

            // Hiding the header also makes the exit button unclickable, so the invisible button
            // cannot fire.
            override fun onAnimationEnd(animation: Animation) {
                coursePlayerItemFullScreenImageScreenFragmentBinding.relativeHeader.visibility = View.GONE

                lockOnZoom = false

                coursePlayerItemFullScreenImageScreenFragmentBinding.imageViewExitFullScreen.isClickable = false
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })


        animFadeInWhiteBG = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        animFadeInWhiteBG!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // The white background's visibility changes only when its fade ends; these listeners
            // do not touch lockOnZoom.
            override fun onAnimationEnd(animation: Animation) {
                coursePlayerItemFullScreenImageScreenFragmentBinding.viewWhiteBG.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {


            }
        })



        animfadeOutWhiteBG = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        animfadeOutWhiteBG!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                coursePlayerItemFullScreenImageScreenFragmentBinding.viewWhiteBG.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {


            }
        })
    }


    /**
     * Loads the thumbnail before the full image; if itemImage is null, the !! in either loader
     * throws.
     */
    private fun bindItem() {

        loadThumb()
        loadImage()

        coursePlayerItemFullScreenImageScreenFragmentBinding.textViewTitle.text = item!!.title

    }

    private fun loadThumb() {

        val requestCreator = Picasso.get().load(item!!.itemImage!!.imageThumbUrl)
        requestCreator.into(coursePlayerItemFullScreenImageScreenFragmentBinding.thumbPreview)
    }

    private fun loadImage() {
        val requestCreator = Picasso.get().load(item!!.itemImage!!.imageUrl)
        requestCreator.into(coursePlayerItemFullScreenImageScreenFragmentBinding.photoView)

        // The progress bar and thumbnail are hidden as soon as the request is queued, not when
        // Picasso finishes loading, because into() without a callback returns at once.
        coursePlayerItemFullScreenImageScreenFragmentBinding.progressbar.visibility = View.GONE
        coursePlayerItemFullScreenImageScreenFragmentBinding.thumbPreview.visibility = View.GONE
    }


    private fun setTapListener() {
        // Both the photo view's tap callback and a click on the holder lead to the same toggle.
        coursePlayerItemFullScreenImageScreenFragmentBinding.photoView.setOnViewTapListener { view, x, y -> toggleOverLay() }
        coursePlayerItemFullScreenImageScreenFragmentBinding.relativeFullimageHolder.setOnClickListener { v -> toggleOverLay() }
    }

    /**
     * Any visibility other than VISIBLE counts as hidden, so both GONE and INVISIBLE lead to
     * showDetails.
     */
    private fun toggleOverLay() {

        if (coursePlayerItemFullScreenImageScreenFragmentBinding.relativeHeader.visibility != View.VISIBLE) {
            showDetails()
        } else {
            hideDetails()
        }
    }

    private fun showDetails() {
        // Ignores a tap while a fade runs. Example: the first tap starts the fade-in and sets
        // lockOnZoom to true. A second tap before it ends still sees the header GONE and calls
        // showDetails, which does nothing because of the lock.
        if (!(coursePlayerItemFullScreenImageScreenFragmentBinding.relativeHeader.visibility == View.VISIBLE) && !lockOnZoom) {
            // A view runs one animation at a time, so the fade and the slide run as one set; the
            // fade's listener shows the header when it ends.
            coursePlayerItemFullScreenImageScreenFragmentBinding.relativeHeader.startAnimation(AnimationSet(false).apply { addAnimation(animFadeInOverlay); addAnimation(animSlideInFromTop) })



            // The white background fades in alongside the header; its own listener makes it
            // VISIBLE at the end.
            coursePlayerItemFullScreenImageScreenFragmentBinding.viewWhiteBG.startAnimation(animFadeInWhiteBG)


        }
    }

    private fun hideDetails() {
        // Anything not GONE counts as shown here, mirroring the toggle's test.
        if (!(coursePlayerItemFullScreenImageScreenFragmentBinding.relativeHeader.visibility == View.GONE) && !lockOnZoom) {
            // AnimationSet(false) lets each child keep its own interpolator; the fade-out's
            // listener hides the header when it ends.
            coursePlayerItemFullScreenImageScreenFragmentBinding.relativeHeader.startAnimation(AnimationSet(false).apply { addAnimation(animFadeOutOverlay); addAnimation(animSlideOutFromTop) })


            // Fades the white background out alongside the header; its listener sets it GONE.
            coursePlayerItemFullScreenImageScreenFragmentBinding.viewWhiteBG.startAnimation(animfadeOutWhiteBG)
        }
    }


}
