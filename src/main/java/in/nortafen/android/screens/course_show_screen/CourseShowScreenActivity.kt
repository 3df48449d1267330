/*
 * Drives the course page from launch to the player. The companion helpers register the course in
 * ActiveCourseManager and put its index and any target ids in the intent. onCreate reads them,
 * binds what the course already holds, builds the tabs and fetches the full details. When the
 * details succeed, a missing target is filled from the saved progress and the loaded tabs are
 * started. The content tab then reports each page of sections to onSectionItemsLoaded, which opens
 * the player once for the pending target. The target fields and openCoursePlayerPending carry
 * state between these steps, and the player and report answer through onActivityResult.
 */
package `in`.nortafen.android.screens.course_show_screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CourseShowScreenActivityBinding
import `in`.nortafen.android.models.ApiStatus
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.ProductType
import `in`.nortafen.android.screens.checkout_screen.CheckoutScreenActivity
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenActivity
import `in`.nortafen.android.screens.course_report_screen.CourseReportScreenActivity
import `in`.nortafen.android.screens.shared.product_variant_selection_sheet_screen.ProductVariantSheetDialogFragment
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.FacebookAppEventsTracker
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.ProductShowScreenUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Course page: an app bar with the course details and its action button, and three tabs (overview,
 * content index, dashboard). The course is passed as an index into ActiveCourseManager under
 * "activeIndex". The content tab loads the sections; once the target section is in, the player is
 * opened when the screen was started for it.
 */
class CourseShowScreenActivity : AppCompatActivity() {

    private lateinit var binding: CourseShowScreenActivityBinding

    /**
     * Created in setUpTabs. Every method that reads it relies on onCreate having got past the
     * missing-course check.
     */
    lateinit var courseShowScreenTabsPagerAdapter: CourseShowScreenTabsPagerAdapter

    /**
     * This is the key of the course in ActiveCourseManager. It is read from the intent and passed
     * on to the player and report screens.
     */
    var activeCourseIndex: Int = -1
        private set

    var activeCourse: Course? = null
        private set

    /**
     * Stays LOADING until the details request ends. The action button and the tab readiness check
     * act only on SUCCEEDED.
     */
    var detailsApiStatus: ApiStatus = ApiStatus.LOADING
        private set

    /** Ids of the section and item to open (-1 means none). */
    var targetSectionIndex: Int = -1
    /**
     * Both may also be filled from the course's currentSectionID and currentItemID, where 0 counts
     * as no saved progress.
     */
    var targetItemIndex: Int = -1

    /** 1-based position of the target section in the course, -1 while unknown. */
    var targetSectionPosition: Int = -1

    /** Position of the target item inside its section, -1 while unknown. */
    var targetItemPosition: Int = -1

    /**
     * The comment and reply to open in the player. They are sent with the next launch only and
     * then reset to -1.
     */
    private var targetCommentId: Int = -1
    private var targetReplyId: Int = -1

    /** True while the player still has to be opened once the target section's items arrive. */
    private var openCoursePlayerPending = false

    /** Index of the variant chosen in the sheet, kept for the checkout that follows. */
    private var selectedVariantIndex = -1

    /**
     * The content tab fetches the page holding this (1-based) section position first; -1 keeps
     * the first page.
     */
    val firstToFetchSectionPosition: Int
        get() = targetSectionPosition

    /**
     * Order matters here. The targets and the pending flag are read before setUpTabs passes them
     * to the adapter. loadCourseDetails runs last so the tabs exist when the details arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CourseShowScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        activeCourseIndex = intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
        activeCourse = ActiveCourseManager.getCourse(activeCourseIndex)
        // Without a course there is nothing to show. The screen closes, and the return stops the
        // rest of setup from running on a null course.
        if (activeCourse == null) {
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        openCoursePlayerPending = intent.getBooleanExtra(EXTRA_OPEN_COURSE_PLAYER, false)
        targetSectionIndex = intent.getIntExtra(EXTRA_TARGET_SECTION_ID, -1)
        targetItemIndex = intent.getIntExtra(EXTRA_TARGET_ITEM_ID, -1)
        targetCommentId = intent.getIntExtra(EXTRA_TARGET_COMMENT_ID, -1)
        targetReplyId = intent.getIntExtra(EXTRA_TARGET_REPLY_ID, -1)

        // Gives other screens a link back to this activity through the course. onDestroy clears
        // it.
        activeCourse!!.attachedCourseShowScreenActivity = this

        setSupportActionBar(binding.appbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.appbar.ivBackButton.setOnClickListener { onBackPressed() }
        // The error panel doubles as the retry button.
        binding.clFailedToLoadCourseDetails.setOnClickListener { loadCourseDetails() }
        // The header button and the bottom button share one handler, so both follow the same
        // access and variant logic.
        binding.appbar.appBarDetails.actionButtonHolder.root.setOnClickListener { actionButtonClicked() }
        binding.bottomActionHolder.innerHolder.root.setOnClickListener { actionButtonClicked() }
        binding.appbar.appBarCover.ivPromoVideoPlayButton.setOnClickListener { playPromoVideo() }
        binding.appbar.appBarDetails.llCategoryNameHolder.setOnClickListener { onShowContentClicked() }

        bindCourseDetails()
        setUpTabs()
        loadCourseDetails()
    }

    private fun setUpTabs() {
        courseShowScreenTabsPagerAdapter = CourseShowScreenTabsPagerAdapter(supportFragmentManager, this)
        // In this class targetSectionPosition is set only in resumeCourse and targetItemPosition
        // never, so both are -1 here unless changed from outside.
        courseShowScreenTabsPagerAdapter.setOpenCoursePlayerDetails(
            openCoursePlayerPending, targetSectionPosition, targetItemPosition
        )
        // All three tabs stay alive: the content tab must load the sections the player uses.
        ProductShowScreenUtil.setUpTabs(
            this, binding.vpTabContent, binding.appbar.tabs.tabLayout, courseShowScreenTabsPagerAdapter,
            { detailsApiStatus == ApiStatus.SUCCEEDED }, ::startTab
        )
    }

    /**
     * Starts one tab's load according to its type. The content tab also shows the tabs' loading
     * bar, which onSectionItemsLoaded hides once every section is in. Fragments of any other type
     * are ignored.
     */
    private fun startTab(fragment: Fragment) {
        when (fragment) {
            is CourseShowScreenOverviewFragment -> fragment.startLoadingFromScratch()
            is CourseScreenContentIndexFragment -> {
                binding.appbar.tabs.prTabsLoadingIndicator.visibility = View.VISIBLE
                fragment.startLoadingFromScratch()
            }
            is CourseShowScreenDashboardFragment -> fragment.reloadData()
        }
    }

    /**
     * Tabs without a view are skipped. startTab was also given to ProductShowScreenUtil.setUpTabs
     * in setUpTabs.
     */
    private fun startLoadedTabs() {
        courseShowScreenTabsPagerAdapter.overviewFragment?.let { if (it.view != null) startTab(it) }
        courseShowScreenTabsPagerAdapter.courseScreenContentIndexFragment?.let { if (it.view != null) startTab(it) }
        courseShowScreenTabsPagerAdapter.courseShowScreenDashboardFragment?.let { if (it.view != null) startTab(it) }
    }

    /**
     * Each call resets the status to LOADING and covers the screen with the overlay. Every outcome
     * ends in onCourseDetailsLoaded or onCourseDetailsFailed, and both remove the overlay.
     */
    private fun loadCourseDetails() {
        val course = activeCourse ?: return
        detailsApiStatus = ApiStatus.LOADING
        binding.clFailedToLoadCourseDetails.visibility = View.GONE
        binding.fullscreenLoadingOverlay.flFullScreenLoadingRoot.visibility = View.VISIBLE
        binding.fullscreenLoadingOverlay.tvCourseNameOnOverlay.text = course.name
        // With no network the request is never sent, and the connection error is shown at once.
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            onCourseDetailsFailed(getString(R.string.error_connection_unavailable))
            return
        }
        RetrofitHelper.getRetrofitService(this).getCourseShowData(course.id.toString())
            .enqueue(object : Callback<Course> {
                override fun onResponse(call: Call<Course>, response: Response<Course>) {
                    val received = response.body()
                    // An HTTP error and an empty body both fail with the generic message. Only a
                    // transport failure in onFailure gets error_call_fail.
                    if (!response.isSuccessful || received == null) {
                        onCourseDetailsFailed(getString(R.string.error_unknown))
                        return
                    }
                    onCourseDetailsLoaded(received)
                }

                override fun onFailure(call: Call<Course>, t: Throwable) {
                    onCourseDetailsFailed(getString(R.string.error_call_fail))
                }
            })
    }

    /**
     * The Course kept in ActiveCourseManager is updated in place rather than replaced, so anything
     * holding that object sees the new values.
     */
    private fun onCourseDetailsLoaded(received: Course) {
        val course = activeCourse ?: return
        course.updateSelfBasicData(received)
        // For these three fields, a null in the response keeps the value already held.
        course.fullDescription = received.fullDescription ?: course.fullDescription
        course.language = received.language ?: course.language
        course.shareText = received.shareText ?: course.shareText
        // Set before the tabs are started, so the readiness check passed in setUpTabs now sees
        // SUCCEEDED.
        detailsApiStatus = ApiStatus.SUCCEEDED
        binding.fullscreenLoadingOverlay.flFullScreenLoadingRoot.visibility = View.GONE
        bindCourseDetails()
        FacebookAppEventsTracker.trackViewedContentForCourse(this, course)
        // Resuming the course starts from where the user left off.
        if (openCoursePlayerPending && targetSectionIndex == -1 && course.currentSectionID != 0) {
            // This runs only when the intent named no section, and the saved section and item then
            // become the target. An item id from the intent is kept, and a saved id of 0 is
            // ignored.
            targetSectionIndex = course.currentSectionID
            if (targetItemIndex == -1 && course.currentItemID != 0) targetItemIndex = course.currentItemID
        }
        // The content tab is the one that loads sections, so it is brought forward whenever the
        // player is waiting on them.
        if (openCoursePlayerPending)
            binding.vpTabContent.currentItem = CourseShowScreenTabsPagerAdapter.Tabs.CONTENT.index
        startLoadedTabs()
    }

    /**
     * FAILED keeps actionButtonClicked inert until a retry through the error panel succeeds.
     */
    private fun onCourseDetailsFailed(message: String) {
        detailsApiStatus = ApiStatus.FAILED
        binding.fullscreenLoadingOverlay.flFullScreenLoadingRoot.visibility = View.GONE
        binding.clFailedToLoadCourseDetails.visibility = View.VISIBLE
        binding.tvFailedToLoadCourseDetailsErrorMessage.text = message
    }

    /**
     * Called in onCreate before the details arrive, again after they load, and after the course
     * changes elsewhere. It therefore has to work with partly filled course data.
     */
    private fun bindCourseDetails() {
        val course = activeCourse ?: return
        ProductShowScreenUtil.bindDetails(
            binding.appbar.appBarDetails, course.name, course.shortDescription, course.categoryObj?.name,
            course.ratingsReviewsModeCode, course.rating, course.ratingUserCount,
            course.alertBannerMessage, course.alertBannerBackgroundColor, course.alertBannerTextColor
        )
        // The price text views are filled by the course itself. The last flag is true when the
        // user has access or the course shows prices on its button.
        ProductShowScreenUtil.bindActionButtons(
            binding.appbar.appBarDetails.actionButtonHolder, binding.bottomActionHolder, course.showActionButton,
            course.actionButtonPrefix, course.actionButtonFooterMessage,
            course.isHasAccess || course.showPricesInActionButton
        ) { tvFinalPrice, tvCancelledPrice -> course.setPriceInTextViews(this, tvFinalPrice, tvCancelledPrice) }

        val cover = binding.appbar.appBarCover
        // A bitmap already on the course shows at once. bindCover then gets the URL and whether
        // the promo play button applies, which needs all three promo conditions.
        if (course.coverImageBitmap != null) cover.ivCoverImage.setImageBitmap(course.coverImageBitmap)
        ProductShowScreenUtil.bindCover(
            cover, course.coverImageUrl,
            course.isShowPromoVideo && course.isPromoVideoSupported() && course.promoVideo != null
        )
    }

    private fun playPromoVideo() {
        val course = activeCourse ?: return
        ProductShowScreenUtil.playPromoVideo(
            this, binding.appbar.appBarCover, ProductType.Course, course.id, course.promoVideoType, course.promoVideo
        )
    }

    /**
     * With access the course starts or resumes in the player. Without it the user picks a price
     * variant: a free one enrols through the server, a paid one goes to checkout.
     */
    fun actionButtonClicked() {
        val course = activeCourse ?: return
        // Ignored while the details load or after they failed, so the access and prices used are
        // the fresh ones.
        if (detailsApiStatus != ApiStatus.SUCCEEDED) return
        if (course.isHasAccess) {
            resumeCourse()
            return
        }
        // The first callback records the add-to-cart event. The chosen row index goes to
        // onProductVariantSelected.
        ProductShowScreenUtil.chooseProductVariant(
            this, course.productVariantPrices,
            { FacebookAppEventsTracker.trackAddedToCartForCourse(this, course) }, ::onProductVariantSelected
        )
    }

    /**
     * Turns the saved progress into 0-based positions. Example: currentSectionID sits at position
     * 4, and that section's loaded items hold currentItemID in row 2, so the player opens at (3,
     * 2). With no saved section, the first section is used.
     */
    private fun resumeCourse() {
        val course = activeCourse ?: return
        targetSectionIndex = if (course.currentSectionID != 0) course.currentSectionID else -1
        targetItemIndex = if (course.currentItemID != 0) course.currentItemID else -1
        val sections = course.sections
        if (sections != null && sections.isNotEmpty()) {
            // targetSectionPosition stays 1-based for the content tab, while sectionPosition is
            // converted to a 0-based index into sections.
            targetSectionPosition = if (targetSectionIndex == -1) -1 else course.getSectionPosition(targetSectionIndex)
            var sectionPosition = if (targetSectionIndex == -1) 0 else course.getSectionPosition(targetSectionIndex) - 1
            // A converted position below 0 falls back to the first section.
            if (sectionPosition < 0) sectionPosition = 0
            val section = sections[sectionPosition]
            if (section.isItemsLoaded) {
                var itemPosition = 0
                // The last row whose id matches wins. With no match, row 0 is used.
                section.items?.forEachIndexed { i, item -> if (item.id == targetItemIndex) itemPosition = i }
                // isPreview is false, so the access and start-date checks in the launcher still
                // apply.
                launchCoursePlayerForItemPosition(sectionPosition, itemPosition, false)
                return
            }
        }
        // The sections are still loading: the player opens once the target section arrives.
        openCoursePlayerPending = true
        // Switching to the content tab makes sure it is the tab loading the sections that
        // onSectionItemsLoaded waits on.
        binding.vpTabContent.currentItem = CourseShowScreenTabsPagerAdapter.Tabs.CONTENT.index
    }

    /** index is the row of the variant in the course's productVariantPrices. */
    private fun onProductVariantSelected(index: Int) {
        val course = activeCourse ?: return
        // An index outside the list does nothing, and selectedVariantIndex keeps its previous
        // value.
        val price = course.productVariantPrices.getOrNull(index) ?: return
        selectedVariantIndex = index
        // buyProductVariant receives reloadCourse for the case where access may have changed, and
        // the trailing block for going to checkout. Which one runs is decided there.
        ProductShowScreenUtil.buyProductVariant(
            this, ProductType.Course, course.id, price,
            binding.fullscreenLoadingOverlay.flFullScreenLoadingRoot, ::reloadCourse
        ) {
            FacebookAppEventsTracker.trackInitiatedCheckoutForCourse(this, course)
            CheckoutScreenActivity.launchForCourse(this, course, price)
        }
    }

    /** Access may have changed: details and every tab are loaded again. */
    private fun reloadCourse() {
        loadCourseDetails()
    }

    /**
     * Opens the player at a section position and an item position. An item that is not a preview
     * opens only with access and once the course has started.
     */
    fun launchCoursePlayerForItemPosition(sectionPosition: Int, itemPosition: Int, isPreview: Boolean) {
        // Preview items skip both checks below. A full item needs access first, then a course past
        // its start date.
        val course = activeCourse ?: return
        if (!isPreview) {
            if (!course.isHasAccess) {
                Toast.makeText(this, getString(R.string.coursePlayerScreenYouNeedToPurchaseText), Toast.LENGTH_LONG).show()
                return
            }
            if (course.blockedByCourseStartDate) {
                AlertDialog.Builder(this)
                    .setTitle(course.blockedByCourseStartDateTitle)
                    .setMessage(course.blockedByCourseStartDateMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                return
            }
        }
        // Both positions are 0-based: sectionPosition indexes course.sections and itemPosition the
        // section's items.
        val intent = Intent(this, CoursePlayerScreenActivity::class.java)
        intent.putExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, activeCourseIndex)
        intent.putExtra(CoursePlayerScreenActivity.EXTRA_SECTION_POSITION, sectionPosition)
        intent.putExtra(CoursePlayerScreenActivity.EXTRA_ITEM_POSITION, itemPosition)
        intent.putExtra(CoursePlayerScreenActivity.EXTRA_COMMENT_ID, targetCommentId)
        intent.putExtra(CoursePlayerScreenActivity.EXTRA_REPLY_ID, targetReplyId)
        // The comment target is used once.
        targetCommentId = -1
        targetReplyId = -1
        courseShowScreenTabsPagerAdapter.overviewFragment?.onCoursePlayerStarted()
        // The request code sends the player's answer to the EXTRA_REQUEST_OPEN_NEW_COURSE branch
        // of onActivityResult.
        startActivityForResult(intent, EXTRA_REQUEST_OPEN_NEW_COURSE)
    }

    /**
     * Called by the content tab after each page of sections. positions holds the 1-based positions
     * of the sections the page covered.
     */
    fun onSectionItemsLoaded(positions: ArrayList<Int>) {
        val course = activeCourse ?: return
        // Checked after every page, so the loading bar hides and the dashboard summary updates
        // with whichever page completes the course.
        if (course.areAllSectionsLoaded()) {
            binding.appbar.tabs.prTabsLoadingIndicator.visibility = View.GONE
            // The dashboard's progress summary waits for every section.
            courseShowScreenTabsPagerAdapter.courseShowScreenDashboardFragment?.onCourseLoaded()
        }
        if (!openCoursePlayerPending) return
        // Example: a target position of 3 waits for the page whose positions include 3. With no
        // known position, the page holding section 1 triggers the open.
        val sectionPosition = if (targetSectionPosition > 0) targetSectionPosition else 1
        if (!positions.contains(sectionPosition)) return
        // Cleared before the checks below, so the open is tried only once. A missing or empty
        // section ends it without launching.
        openCoursePlayerPending = false
        val sectionIndex = sectionPosition - 1
        val items = course.sections?.getOrNull(sectionIndex)?.items
        if (items.isNullOrEmpty()) return
        var itemPosition = 0
        // The last matching id wins, or row 0 if none matches. That item's own preview flag
        // decides whether the access checks apply.
        items.forEachIndexed { i, item -> if (item.id == targetItemIndex) itemPosition = i }
        launchCoursePlayerForItemPosition(sectionIndex, itemPosition, items[itemPosition].isPreview)
    }

    fun onShowContentClicked() {
        binding.vpTabContent.currentItem = CourseShowScreenTabsPagerAdapter.Tabs.CONTENT.index
    }

    fun onCourseFinishLinkClicked() {
        val course = activeCourse ?: return
        // Needs access, but unlike item launches there is no start-date check. The player opens on
        // its finish view, and its result returns through onActivityResult.
        if (!course.isHasAccess) {
            Toast.makeText(this, getString(R.string.coursePlayerScreenYouNeedToPurchaseText), Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent(this, CoursePlayerScreenActivity::class.java)
        intent.putExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, activeCourseIndex)
        intent.putExtra(CoursePlayerScreenActivity.EXTRA_OPEN_COURSE_FINISH, true)
        startActivityForResult(intent, EXTRA_REQUEST_OPEN_NEW_COURSE)
    }

    /** type is an item type (video, quiz...) to scroll to, or null for the whole report. */
    fun openCourseReport(type: String?) {
        // Uses the same request code as the player, so a report that answers
        // RESULT_OPEN_NEW_COURSE is handled the same way.
        val intent = Intent(this, CourseReportScreenActivity::class.java)
        intent.putExtra(CourseReportScreenActivity.EXTRA_COURSE_ACTIVE_INDEX, activeCourseIndex)
        intent.putExtra(CourseReportScreenActivity.EXTRA_SELECTED_TYPE, type)
        startActivityForResult(intent, EXTRA_REQUEST_OPEN_NEW_COURSE)
    }

    /** The rating or progress of the course changed somewhere else. */
    fun onCourseChanged() {
        bindCourseDetails()
        courseShowScreenTabsPagerAdapter.overviewFragment?.refreshRatingCards()
        courseShowScreenTabsPagerAdapter.courseShowScreenDashboardFragment?.refreshSelfRatingItem()
        courseShowScreenTabsPagerAdapter.courseShowScreenDashboardFragment?.onCourseLoaded()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The variant sheet's result is decoded by ProductShowScreenUtil and ends in the same
            // onProductVariantSelected as a direct pick.
            ProductVariantSheetDialogFragment.RC_PRODUCT_VARIANT ->
                ProductShowScreenUtil.onProductVariantResult(resultCode, data, ::onProductVariantSelected)
            CheckoutScreenActivity.REQUEST_CODE_CHECKOUT -> {
                // Only a succeeded order reloads. Any other checkout result leaves the page as it
                // is.
                if (resultCode == CheckoutScreenActivity.RESULT_ORDER_SUCCEEDED) reloadCourse()
            }
            EXTRA_REQUEST_OPEN_NEW_COURSE -> {
                // The player or report asked for another course. If its index resolves, that
                // course opens in the player through a new activity and this one finishes,
                // skipping the refresh below.
                if (resultCode == RESULT_OPEN_NEW_COURSE && data != null) {
                    val newCourse = ActiveCourseManager.getCourse(
                        data.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1)
                    )
                    if (newCourse != null) {
                        launchCoursePlayerForCourse(this, newCourse)
                        finish()
                        return
                    }
                }
                // Progress made in the player shows on the dashboard and the index.
                bindCourseDetails()
                // The dashboard reloads only if its view exists. The index only redraws from the
                // course data already in memory.
                courseShowScreenTabsPagerAdapter.courseShowScreenDashboardFragment?.let { if (it.view != null) it.reloadData() }
                courseShowScreenTabsPagerAdapter.courseScreenContentIndexFragment?.courseScreenContentIndexFragmentAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val course = activeCourse
        // Cleared only if the course still points here, so a newer activity registered on the same
        // Course keeps its link.
        if (course != null && course.attachedCourseShowScreenActivity === this) {
            course.attachedCourseShowScreenActivity = null
        }
    }

    companion object {
        const val EXTRA_OPEN_COURSE_PLAYER = "openCoursePlayer"
        const val EXTRA_OPEN_COURSE_PLAYER_SECTION_POSITION = "openCoursePlayerSectionPosition"
        const val EXTRA_OPEN_COURSE_PLAYER_ITEM_POSITION = "openCoursePlayerItemPosition"
        const val EXTRA_TARGET_SECTION_ID = "targetSectionId"
        const val EXTRA_TARGET_ITEM_ID = "targetItemId"
        const val EXTRA_TARGET_COMMENT_ID = "targetCommentId"
        const val EXTRA_TARGET_REPLY_ID = "targetReplyId"

        /** Request code for the player and the report; the player answers RESULT_OPEN_NEW_COURSE. */
        const val EXTRA_REQUEST_OPEN_NEW_COURSE = 501
        /**
         * Result code from a started screen that carries another course's index under
         * EXTRA_ACTIVE_COURSE_INDEX.
         */
        const val RESULT_OPEN_NEW_COURSE = 502

        private fun buildIntent(context: Context, course: Course?): Intent {
            val intent = Intent(context, CourseShowScreenActivity::class.java)
            // Every launch calls addNewActiveCourse and passes on the index it returns.
            val courseIndex = ActiveCourseManager.addNewActiveCourse(course)
            intent.putExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, courseIndex)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        @JvmStatic
        fun openCourse(context: Context, course: Course?) {
            if (course == null) return
            context.startActivity(buildIntent(context, course))
        }

        /** Opens the course and then the player where the user left off. */
        @JvmStatic
        fun launchCoursePlayerForCourse(context: Context?, course: Course?) {
            if (context == null || course == null) return
            val intent = buildIntent(context, course)
            // No target ids are set here, so onCourseDetailsLoaded fills them from the saved
            // progress.
            intent.putExtra(EXTRA_OPEN_COURSE_PLAYER, true)
            context.startActivity(intent)
        }

        /** Opens the player at the first item of a section (by id). */
        @JvmStatic
        fun launchCoursePlayerOnSection(context: Context?, course: Course?, sectionId: Int) {
            if (context == null || course == null) return
            val intent = buildIntent(context, course)
            // A section is given, so onCourseDetailsLoaded keeps it and does not fill in the saved
            // item.
            intent.putExtra(EXTRA_OPEN_COURSE_PLAYER, true)
            intent.putExtra(EXTRA_TARGET_SECTION_ID, sectionId)
            context.startActivity(intent)
        }

        /** Opens the player at an item (by ids); commentId and replyId are -1 for none. */
        @JvmStatic
        fun launchCoursePlayerOnItem(
            context: Context?, course: Course?, sectionId: Int, itemId: Int, commentId: Int, replyId: Int
        ) {
            if (context == null || course == null) return
            val intent = buildIntent(context, course)
            intent.putExtra(EXTRA_OPEN_COURSE_PLAYER, true)
            intent.putExtra(EXTRA_TARGET_SECTION_ID, sectionId)
            intent.putExtra(EXTRA_TARGET_ITEM_ID, itemId)
            intent.putExtra(EXTRA_TARGET_COMMENT_ID, commentId)
            intent.putExtra(EXTRA_TARGET_REPLY_ID, replyId)
            context.startActivity(intent)
        }

        /** After a purchase the course opens straight in the player. */
        @JvmStatic
        fun launchFromOrderProcessedScreen(activity: Activity, course: Course) {
            launchCoursePlayerForCourse(activity, course)
        }
    }
}
