/*
 * Shows one image of an image gallery item in the course player, as one page hosted by a gallery
 * fragment. newInstance stores four indices in the arguments, and onCreate resolves them through
 * ActiveCourseManager to a single ItemImage. onViewCreated then loads the fade and slide
 * animations, wires the tap, comment and Back/Next listeners, and binds the thumbnail, full image,
 * title, description and comment count. Back/Next go to imageGalleryFragment when it was assigned,
 * otherwise to the activity's current gallery fragment; overlay toggling always goes to the
 * activity's one. The comment screen is another activity opened with the same four indices, and
 * onResume refreshes the count.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerImagePagerScreenFragmentBinding
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.items.ItemImage
import `in`.nortafen.android.screens.course_player_standalone_comment_screen.CoursePlayerStandaloneCommentScreenActivity
import `in`.nortafen.android.utilities.ActiveCourseManager

class CoursePlayerImagePagerScreenFragment : Fragment() {


    /**
     * Together with activeCourseIndex these form the path course, section, gallery item, child
     * image; all stay 0 when the fragment has no arguments.
     */
    private var sectionPosition: Int = 0
    private var galleryItemPosition: Int = 0
    private var subItemPosition: Int = 0
    var activeCourseIndex: Int = 0

    private lateinit var coursePlayerImagePagerScreenFragmentBinding: CoursePlayerImagePagerScreenFragmentBinding
    /**
     * Stays null when arguments are absent, in which case onViewCreated shows a toast instead of
     * binding.
     */
    private var itemImage: ItemImage? = null

    private var animFadeOut: Animation? = null
    private var animFadeIn: Animation? = null
    private var animSlideInFromTop: Animation? = null
    private var animSlideOutFromTop: Animation? = null
    private var animSlideOutFromBottom: Animation? = null
    private var animSlideInFromBottom: Animation? = null

    /**
     * Public and lateinit; it is read only through galleryFragment(), which checks isInitialized
     * first, so leaving it unassigned is allowed.
     */
    lateinit var imageGalleryFragment: CoursePlayerImageGalleryPlayerScreenFragment
    /**
     * Raised when either fade animation starts and cleared when it ends.
     */
    var lockOnZoom: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true

        // Keys must match the ones newInstance writes; a missing key reads back as 0.
        if (arguments != null) {
            this.activeCourseIndex = arguments!!.getInt(ACTIVE_COURSE_INDEX)
            this.sectionPosition = arguments!!.getInt(SECTION_POSITION)
            this.galleryItemPosition = arguments!!.getInt(GALLERY_ITEM_POSITION)
            this.subItemPosition = arguments!!.getInt(IMAGE_ITEM_POSITION)

            // Each step uses !!, so a null course, sections, items, gallery or childImages throws,
            // and an out-of-range index throws too. Example: indices 0, 2, 1, 3 give course 0, its
            // section 2, that section's item 1's gallery, and that gallery's child image 3.
            val activeCourseID = (ActiveCourseManager.getCourse(activeCourseIndex))!!
            val activeSection = (activeCourseID.sections!!)[sectionPosition]
            val activeGalleryItem = (activeSection.items!!)[galleryItemPosition].itemImageGallery
            this.itemImage = (activeGalleryItem!!.childImages!!)[subItemPosition]

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater rather than the passed one and does not
        // attach to container.
        this.coursePlayerImagePagerScreenFragmentBinding = CoursePlayerImagePagerScreenFragmentBinding.inflate(layoutInflater)
        return coursePlayerImagePagerScreenFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every listener setter and bindItem use the binding from onCreateView, so they must run
        // here and not in onCreate.
        loadAnimations()

        setTapListener()
        setCommentListener()
        setNavigationListener()


        if (this.itemImage == null) {
            Toast.makeText(activity, "No itemImage to bind", Toast.LENGTH_SHORT).show();
        } else {
            bindItem()
        }


    }

    private fun setNavigationListener() {


        // On the first image, Back is hidden with INVISIBLE, which keeps its layout space, and it
        // never gets a click listener.
        if (this.subItemPosition == 0) {

            coursePlayerImagePagerScreenFragmentBinding.linearBack.visibility = View.INVISIBLE

        } else {

            coursePlayerImagePagerScreenFragmentBinding.linearBack.setOnClickListener {

                // The gallery fragment decides the target page from this image's index;
                // imageGalleryFragment is used when the owner assigned it, else the activity's
                // current gallery fragment.
                galleryFragment()?.scrollToBack(subItemPosition)

            }

        }


        // Next is wired for every index; no upper bound is checked here.
        coursePlayerImagePagerScreenFragmentBinding.linearNext.setOnClickListener {

            galleryFragment()?.scrollToNext(subItemPosition)

        }


    }

    /**
     * Only Back/Next use this fallback; toggleOverlay and onResume go straight to the activity's
     * fragment.
     */
    private fun galleryFragment(): CoursePlayerImageGalleryPlayerScreenFragment? =
            if (::imageGalleryFragment.isInitialized) imageGalleryFragment else currentImageGalleryFragment

    private fun setCommentListener() {

        coursePlayerImagePagerScreenFragmentBinding.relativeComment.setOnClickListener {

            openStandAloneClickListener()

        }
    }

    private fun openStandAloneClickListener() {

        // Sends the same four indices, so the comment screen can reach the same image through
        // ActiveCourseManager.
        val intent = Intent(activity, CoursePlayerStandaloneCommentScreenActivity::class.java)
        intent.putExtra(Course.ARG_ACTIVE_COURSE_INDEX, activeCourseIndex)
        intent.putExtra(Course.ARG_SECTION_POSITION, sectionPosition)
        intent.putExtra(Course.ARG_ITEM_POSITION, galleryItemPosition)
        intent.putExtra(Course.ARG_SUB_ITEM_POSITION, subItemPosition)

        activity!!.startActivity(intent)

        // overridePendingTransition must follow startActivity for the transition to apply to that
        // launch.
        activity!!.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.steady);

    }


    private fun loadAnimations() {

        this.animSlideInFromTop = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top)
        this.animSlideInFromBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom)

        this.animSlideOutFromBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom)
        this.animSlideOutFromTop = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top)


        this.animFadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        // Both fade listeners follow the same pattern: lockOnZoom is true from animation start to
        // end.
        animFadeIn!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                lockOnZoom = false

            }

            override fun onAnimationStart(animation: Animation?) {

                lockOnZoom = true
            }

        })


        this.animFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        animFadeOut!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                lockOnZoom = false

            }

            override fun onAnimationStart(animation: Animation?) {

                lockOnZoom = true
            }

        })
    }


    /**
     * Called only when itemImage is non-null, which is what the !! in the loaders and setImageData
     * rely on.
     */
    private fun bindItem() {

        loadThumb()
        loadImage()
        setImageData()
        refreshImageCommentCount()

    }


    private fun setImageData() {


        coursePlayerImagePagerScreenFragmentBinding.textViewImageTitle.text = itemImage!!.title
        coursePlayerImagePagerScreenFragmentBinding.textViewDesc.text = itemImage!!.description
    }

    private fun loadThumb() {
        Picasso.get()
                .load(this.itemImage!!.imageThumbUrl)
                .into(coursePlayerImagePagerScreenFragmentBinding.thumbPreview)
    }

    private fun refreshImageCommentCount() {

        // Guards the onResume path, which runs even when no item was bound.
        if (itemImage == null) return


        // Example: 0 shows "Add first Comment", 1 shows "1 Comment", 5 shows "5 Comments".
        when (itemImage!!.commentsCount) {

            0 -> {


                coursePlayerImagePagerScreenFragmentBinding.textViewCommentCount.text = "Add first Comment"
            }

            1 -> {

                coursePlayerImagePagerScreenFragmentBinding.textViewCommentCount.text = itemImage!!.commentsCount.toString() + " Comment"

            }

            else -> {
                coursePlayerImagePagerScreenFragmentBinding.textViewCommentCount.text = itemImage!!.commentsCount.toString() + " Comments"
            }

        }


    }


    private fun loadImage() {
        // The full image skips Picasso's memory cache for both reading and writing, while the
        // thumbnail uses the default policy.
        Picasso.get()
                .load(this.itemImage!!.imageUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(coursePlayerImagePagerScreenFragmentBinding.photoView as ImageView?)

        // Progress bar and thumbnail are hidden right after the request is queued, not when the
        // image finishes, since no callback is passed.
        coursePlayerImagePagerScreenFragmentBinding.progressbar.visibility = View.GONE
        coursePlayerImagePagerScreenFragmentBinding.thumbPreview.visibility = View.GONE
    }

    private fun setTapListener() {
        // Taps on the zoomable photo and clicks on its holder both toggle the overlay.
        coursePlayerImagePagerScreenFragmentBinding.photoView.setOnViewTapListener { view, x, y -> toggleOverlay() }
        coursePlayerImagePagerScreenFragmentBinding.relativeFullimageHolder.setOnClickListener { toggleOverlay() }


    }


    private fun toggleOverlay() {

        // Does nothing while the activity has no current gallery fragment.
        if (currentImageGalleryFragment != null) {
            currentImageGalleryFragment!!.toggleOverLay()
        }


    }


    override fun onResume() {

        super.onResume()

        // Rereads commentsCount from the shared ItemImage each time the fragment resumes, such as
        // after returning from the comment screen.
        refreshImageCommentCount()

        if (currentImageGalleryFragment != null) {
            currentImageGalleryFragment!!.updateSubtitle()
        }

    }




    companion object {
        /**
         * These keys are vars, so reassigning one changes both what newInstance writes and what
         * onCreate reads.
         */
        var ACTIVE_COURSE_INDEX = "courseIndex"
        var SECTION_POSITION = "sectionPosition"
        var GALLERY_ITEM_POSITION = "galleryPosition"
        var IMAGE_ITEM_POSITION = "imageItemPosition"

        /**
         * A getter, so each access reads the activity's current value, which may be null.
         */
        private val currentImageGalleryFragment: CoursePlayerImageGalleryPlayerScreenFragment?
            get() = CoursePlayerImageGalleryPlayerScreenActivity.currentGalleryFragment

        fun newInstance(
                activeCourseIndex: Int,
                sectionPosition: Int,
                galleryItemPosition: Int,
                subItemPosition: Int): CoursePlayerImagePagerScreenFragment {
            // The arguments bundle is the fragment's only input; onCreate reads it back with the
            // same keys.
            val args = Bundle()
            val fragment = CoursePlayerImagePagerScreenFragment()
            args.putInt(ACTIVE_COURSE_INDEX, activeCourseIndex)
            args.putInt(SECTION_POSITION, sectionPosition)
            args.putInt(GALLERY_ITEM_POSITION, galleryItemPosition)
            args.putInt(IMAGE_ITEM_POSITION, subItemPosition)
            fragment.arguments = args
            return fragment
        }
    }
}
