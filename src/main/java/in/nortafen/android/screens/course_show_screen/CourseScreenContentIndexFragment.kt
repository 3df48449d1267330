/*
 * Shows a course's content index as a list of section header rows that expand into item rows,
 * loading the data in two stages. startLoadingFromScratch builds a fresh row list and adapter,
 * then the no-argument fetchSections asks for the course's section list; loadingSectionsSucceeded
 * stores it and startFetchingItems builds a queue of section pages, target page first.
 * fetchNextSectionItemsFromServer and fetchSections(page) then request one page at a time, and
 * each response is merged through considerFetchedSection, addSectionToList and expandSection
 * before the next page is requested. When the queue is empty a course-finish row is appended. The
 * activity must be set through setCourseShowScreenActivityInstance before loading starts.
 */
package `in`.nortafen.android.screens.course_show_screen

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CourseShowScreenContentIndexFragmentBinding
import `in`.nortafen.android.models.ApiStatus
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.CoursePlayerItem
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Most state is shared with the activity and the course object, so loaded sections, player items
 * and target positions are written onto them, not kept here.
 */
class CourseScreenContentIndexFragment : Fragment() {
    /**
     * setScreenState maps each state to a CommonRecyclerScreen mode; Loaded and Retry also take
     * the loading row off the end of the list.
     */
    enum class ScreenState {
        Loading, Loaded, Retry
    }

    private lateinit var binding: CourseShowScreenContentIndexFragmentBinding
    /**
     * Backing list of the index adapter; every insert, remove and notify call below relies on its
     * positions matching the adapter's.
     */
    var recyclerItemList: MutableList<IWRecyclerItem>? = null
    private var sectionsList: List<Section>? = null
    var courseScreenContentIndexFragmentAdapter: CourseScreenContentIndexFragmentAdapter? = null
    private var activeCourse: Course? = null
    var courseShowScreenActivity: CourseShowScreenActivity? = null
    var mContext: Context? = null
    private var currentState: ScreenState? = null
    var crs: CommonRecyclerScreen? = null
    /**
     * Set once the first loaded section has had header rows added for all sections before it, so
     * later sections are only appended or expanded.
     */
    private var isPlacementPositionTested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across configuration changes, so the row list, adapter and loading
        // progress survive with it.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CourseShowScreenContentIndexFragmentBinding.inflate(layoutInflater)
        crs = CommonRecyclerScreen(context, binding.root)
        crs!!.alignMode = CommonRecyclerScreen.AlignMode.TOP
        // Both the failed layout and the retry button restart the whole load, not only the page
        // that failed.
        if (crs!!.llFailed != null) crs!!.llFailed!!.setOnClickListener { startLoadingFromScratch() }
        if (crs!!.imageViewRetryButton != null) crs!!.imageViewRetryButton!!.setOnClickListener {
            startLoadingFromScratch()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenState(ScreenState.Loading)
        if (courseShowScreenActivity != null) {
            // The index background colour is applied only once the activity reports its details
            // request as succeeded.
            if (courseShowScreenActivity!!.detailsApiStatus === ApiStatus.SUCCEEDED) {
                if (crs!!.recyclerView != null) crs!!.recyclerView
                    ?.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.index_item_bg
                        )
                    )
            }
        }
        crs!!.setRetryClickListener { startLoadingFromScratch() }
    }

    /**
     * Needs courseShowScreenActivity (from setCourseShowScreenActivityInstance) and mContext (from
     * onAttach) to be set, or the !! calls throw.
     */
    fun startLoadingFromScratch() {
        activeCourse = courseShowScreenActivity!!.activeCourse
        recyclerItemList = ArrayList()
        courseScreenContentIndexFragmentAdapter = CourseScreenContentIndexFragmentAdapter(
            mContext!!, this,
            recyclerItemList!!
        )
        setScreenState(ScreenState.Loading)
        crs!!.attachAdapter(courseScreenContentIndexFragmentAdapter)
        // The mode goes to DONE right after Loading, so the list itself stays visible while
        // currentState is still Loading.
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
        // The course keeps this adapter so that considerFetchedSection can tell an index is
        // attached and refresh its header rows.
        activeCourse!!.attachedIndexAdapter = courseScreenContentIndexFragmentAdapter
        courseScreenContentIndexFragmentAdapter?.notifyDataSetChanged()

        //spacer
        recyclerItemList!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.SPACE, null))
        fetchSections()
    }

    /**
     * If isDataAdapterOn returns false, no request is made and the screen state is left as it is.
     */
    private fun fetchSections() {
        ForTrainerUtil.addLoadingMoreAtEnd(recyclerItemList, courseScreenContentIndexFragmentAdapter, false)
        sectionsList = ArrayList()
        if (ForTrainerUtil.isDataAdapterOn(activity, null)) {
            val service = RetrofitHelper.getRetrofitService(activity)
            val call = service.getSectionsForCourse(activeCourse!!.id.toString() + "")
            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    // An unsuccessful HTTP response switches the screen to Retry.
                    if (response.isSuccessful) loadingSectionsSucceeded(response.body())
                    else setScreenState(ScreenState.Retry)
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    setScreenState(ScreenState.Retry)
                    ForTrainerUtil.removeLoadingFromEnd(recyclerItemList, courseScreenContentIndexFragmentAdapter)
                }
            })
        }
    }

    /**
     * Parses the "sections" array into the course; a null body or a missing key throws inside the
     * try and switches the screen to Retry.
     */
    fun loadingSectionsSucceeded(jsonResponse: JsonObject?) {
        try {
            val listType = object : TypeToken<ArrayList<Section?>?>() {}.type
            val gson = Gson()
            val list: MutableList<Section> =
                gson.fromJson(jsonResponse?.get("sections")!!.asJsonArray, listType)
            activeCourse!!.sections = list
            // A target index of -1 means no target section, so the position is looked up only when
            // one was given.
            if (courseShowScreenActivity!!.targetSectionIndex != -1) {
                courseShowScreenActivity!!.targetSectionPosition =
                    activeCourse!!.getSectionPosition(courseShowScreenActivity!!.targetSectionIndex)
            }
            // Item loading starts only after the section list is stored, because the page queue is
            // sized from it.
            startFetchingItems(courseShowScreenActivity!!.firstToFetchSectionPosition)
            courseScreenContentIndexFragmentAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            setScreenState(ScreenState.Retry)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on resume so changes made to the shared course data while paused are
        // shown.
        if (crs!!.recyclerView?.adapter != null) crs!!.recyclerView?.adapter!!
            .notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    fun setScreenState(newState: ScreenState?) {
        currentState = newState
        when (newState) {
            ScreenState.Loading -> crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
            ScreenState.Loaded -> {
                crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
                ForTrainerUtil.removeLoadingFromEnd(recyclerItemList, courseScreenContentIndexFragmentAdapter)
            }

            ScreenState.Retry -> {
                // Retry also refreshes the whole list so the removed loading row and any partial
                // rows are redrawn.
                crs!!.setScreenModeToRetry("Failed to load dashboard. Click to try again.")
                ForTrainerUtil.removeLoadingFromEnd(recyclerItemList, courseScreenContentIndexFragmentAdapter)
                courseScreenContentIndexFragmentAdapter?.notifyDataSetChanged()
            }

            else -> {}
        }
    }

    /**
     * Must be called before startLoadingFromScratch, which dereferences the activity stored here.
     */
    fun setCourseShowScreenActivityInstance(courseShowScreenActivity: CourseShowScreenActivity) {
        activeCourse = courseShowScreenActivity.activeCourse
        this.courseShowScreenActivity = courseShowScreenActivity
    }

    fun expandSection(section: Section) {
        // Called for every loaded section, which also takes the loading row off the end of the
        // list.
        setScreenState(ScreenState.Loaded)

        // prepare the section's item list
        if (!section.isExpandedInIndex && section.items != null && !section.items!!.isEmpty()) {
            val sectionItemList = prepareSectionItemList(section)

            // add items to rv and notify change
            val sectionPosition = recyclerItemList!!.indexOf(section.representedIndexItem)
            section.isExpandedInIndex = true
            courseScreenContentIndexFragmentAdapter!!.notifyItemChanged(sectionPosition)
            // Items go directly under the header: with the header at 3 and four items, rows 4 to 7
            // are inserted and the range (4, 4) is notified.
            recyclerItemList!!.addAll(sectionPosition + 1, sectionItemList)
            courseScreenContentIndexFragmentAdapter!!.notifyItemRangeInserted(
                sectionPosition + 1,
                sectionItemList.size
            )
        }
    }

    /**
     * Removes as many rows under the header as the section has items, so the items must not change
     * while the section is expanded.
     */
    fun collapseSection(section: Section) {
        if (section.isExpandedInIndex) {
            val sectionPosition = recyclerItemList!!.indexOf(section.representedIndexItem)
            section.isExpandedInIndex = false
            courseScreenContentIndexFragmentAdapter!!.notifyItemChanged(sectionPosition)
            // The index stays at sectionPosition + 1 because each removal shifts the next item row
            // up into that slot.
            for (i in 0 until section.items!!.size) recyclerItemList!!.removeAt(sectionPosition + 1)
            courseScreenContentIndexFragmentAdapter!!.notifyItemRangeRemoved(
                sectionPosition + 1,
                section.items!!.size
            )
        }
    }

    /**
     * Needs a non-empty item list, since the last row is indexed directly; expandSection checks
     * this before calling.
     */
    private fun prepareSectionItemList(section: Section): MutableList<IWRecyclerItem> {
        val recyclerItems: MutableList<IWRecyclerItem> = ArrayList()
        for (sectionItem in section.items!!) recyclerItems.add(
            IWRecyclerItem(
                IWRecyclerItem.ItemType.INDEX_NORMAL_ITEM,
                sectionItem
            )
        )
        val extras = ArrayList<Any>()
        extras.add(true)
        // Only the last row of the section gets an options list holding true, which lets the
        // adapter tell it apart from the section's other rows.
        recyclerItems[recyclerItems.size - 1].options = extras
        return recyclerItems
    }

    fun launchCoursePlayerForPosition(
        sectionIndex: Int,
        itemIndex: Int,
        isPreview: Boolean
    ) {
        courseShowScreenActivity!!.launchCoursePlayerForItemPosition(
            sectionIndex,
            itemIndex,
            isPreview
        )
    }

    /**
     * Sections whose items have not loaded yet are ignored; a header and its items are added
     * together once the page arrives.
     */
    private fun addSectionToList(section: Section) {
        if (section.isItemsLoaded) {
            // Pages can arrive out of order because the target page is fetched first, so the first
            // loaded section first gets header rows for every section before it, in course order.
            if (!isPlacementPositionTested) {
                val indexToInsert = section.indexInParent
                // With indexInParent 3, headers for sections 0, 1 and 2 are appended collapsed and
                // without items, then section 3's header follows; those earlier sections are
                // expanded in place when their own page arrives.
                if (indexToInsert == 0) isPlacementPositionTested = true else {
                    for (j in 0 until indexToInsert) {
                        val section1 =
                            courseShowScreenActivity!!.activeCourse!!.sections!![j]
                        if (section1.representedIndexItem == null) {
                            val representingItem =
                                IWRecyclerItem(IWRecyclerItem.ItemType.INDEX_SECTION, section1)
                            section1.representedIndexItem = representingItem
                            section1.isExpandedInIndex = false
                            recyclerItemList!!.add(representingItem)
                            courseScreenContentIndexFragmentAdapter!!.notifyItemInserted(
                                recyclerItemList!!.size - 1
                            )
                        }
                    }
                    isPlacementPositionTested = true
                }
            }
            // A null header reference marks a section not yet in the list, which keeps every
            // header from being added twice.
            if (section.representedIndexItem == null) {
                val representingItem =
                    IWRecyclerItem(IWRecyclerItem.ItemType.INDEX_SECTION, section)
                section.representedIndexItem = representingItem
                section.isExpandedInIndex = false
                recyclerItemList!!.add(representingItem)
                courseScreenContentIndexFragmentAdapter!!.notifyItemInserted(
                    recyclerItemList!!.size - 1
                )
            }
            expandSection(section)
        }
    }

    fun onCourseFinishLinkClicked() {
        courseShowScreenActivity!!.onCourseFinishLinkClicked()
    }

    private fun onAllCourseItemsLoaded() {
        // Returns early when the finish row is already last, so it is added only once; the spacer
        // row keeps the list non-empty after a load has started.
        if (recyclerItemList == null || recyclerItemList!![recyclerItemList!!.size - 1].itemType
            == IWRecyclerItem.ItemType.COURSE_FINISH_LINK
        ) return
        recyclerItemList!!.add(
            IWRecyclerItem(
                IWRecyclerItem.ItemType.COURSE_FINISH_LINK,
                activeCourse
            )
        )
        courseScreenContentIndexFragmentAdapter!!.notifyDataSetChanged()
    }

    /**
     * Builds the player item list and the page queue, resets per-load state, then starts the first
     * page request.
     */
    private fun startFetchingItems(firstToFetchSectionPosition: Int) {
        activeCourse!!.coursePlayerItems = ArrayList()
        val sections = activeCourse!!.sections
        val it = sections!!.iterator()
        while (it.hasNext()) {
            val section = it.next()
            // Each section gets a title entry and an items entry, and one end entry follows, so
            // three sections give seven player items.
            var representativeItem =
                CoursePlayerItem("sectionTitles", section)
            activeCourse!!.coursePlayerItems!!.add(representativeItem)
            representativeItem =
                CoursePlayerItem("sectionItems", section)
            activeCourse!!.coursePlayerItems!!.add(representativeItem)
            // Every section starts the load as not loaded and expanded in the drawer.
            section.isItemsLoaded = false
            section.isExpandedInDrawer = true
        }

        // item marking the end of the course
        val representativeItem =
            CoursePlayerItem("courseEnd", this)
        activeCourse!!.coursePlayerItems!!.add(representativeItem)
        // The page count is rounded up: 23 sections with a page size of 10 give ceil(2.3) = 3
        // pages.
        val j = Math.ceil(
            sections.size.toDouble()
                    / Course.PER_PAGE_RESULT
        )
        activeCourse!!.sectionPagesCount = j.toInt()
        // With no position to fetch first (-1), the target page already on the course is kept;
        // position 15 with a page size of 10 gives page 2.
        if (firstToFetchSectionPosition != -1) activeCourse!!.targetSectionPage = Math.ceil(
            firstToFetchSectionPosition
                .toDouble() / Course.PER_PAGE_RESULT
        ).toInt()
        activeCourse!!.sectionPageIndexToFetch = ArrayList()
        // The target page goes first and the others follow in ascending order, so with three pages
        // and target 2 the queue is [2, 1, 3].
        activeCourse!!.sectionPageIndexToFetch!!.add(activeCourse!!.targetSectionPage)
        var sectionPage = 1
        while (sectionPage <= activeCourse!!.sectionPagesCount) {
            if (sectionPage != activeCourse!!.targetSectionPage) activeCourse!!.sectionPageIndexToFetch!!.add(
                sectionPage
            )
            sectionPage++
        }
        // Type lists, loaded flags and counters are cleared before the first request so a reload
        // starts empty.
        resetTypeLists()
        resetSectionCompletedFlags()
        activeCourse!!.loadedPageNumber = 0
        activeCourse!!.loadedSections = 0
        fetchNextSectionItemsFromServer()
    }

    private fun resetSectionCompletedFlags() {
        for (section in activeCourse!!.sections!!) section.isItemsLoaded = false
    }

    //use this method to fetch items(1st or next pages)
    private fun fetchNextSectionItemsFromServer() {
        // Only reads the head of the queue; the response handler removes it, so a failed page
        // stays first and is tried again by a reload.
        if (activeCourse!!.sectionPageIndexToFetch!!.size > 0) fetchSections(
            activeCourse!!
                .sectionPageIndexToFetch!![0]
        ) else {
            // With the queue empty, the finish row is added through the fragment held by the
            // activity's pager adapter.
            activeCourse!!.attachedCourseShowScreenActivity!!.courseShowScreenTabsPagerAdapter
                .courseScreenContentIndexFragment!!.onAllCourseItemsLoaded()
        }
    }

    private fun fetchSections(pageToFetch: Int) {
        // connection is no longer valid
        if (activeCourse!!.attachedCourseShowScreenActivity != null) if (!ForTrainerUtil.isDataAdapterOn(
                activeCourse!!.attachedCourseShowScreenActivity,
                null
            )
        ) {
            Toast.makeText(
                activeCourse!!.attachedCourseShowScreenActivity,
                activeCourse!!.attachedCourseShowScreenActivity!!.getString(
                    R.string.error_connection_unavailable
                ), Toast.LENGTH_LONG
            ).show()
            return
        }
        try {
            ForTrainerUtil.addLoadingMoreAtEnd(recyclerItemList, courseScreenContentIndexFragmentAdapter, false)
            val service = RetrofitHelper.getRetrofitService(
                activeCourse!!.attachedCourseShowScreenActivity
            )
            // Requests one page of sections with their items; the page size is the same value used
            // to build the queue.
            val call = service.getSectionsWithItems(
                activeCourse!!.id,
                pageToFetch,
                Course.PER_PAGE_RESULT
            )
            call.enqueue(object : Callback<List<Section>?> {
                override fun onResponse(
                    call: Call<List<Section>?>,
                    response: Response<List<Section>?>
                ) {
                    val sectionsToHide = ArrayList<Int>()
                    // A response that arrives after the activity, fragment or course is no longer
                    // reachable is dropped before it changes the list or the queue.
                    if (activeCourse!!.attachedCourseShowScreenActivity
                            ?.courseShowScreenTabsPagerAdapter?.courseScreenContentIndexFragment?.courseShowScreenActivity
                            ?.activeCourse == null
                    ) return
                    ForTrainerUtil.removeLoadingFromEnd(
                        recyclerItemList,
                        courseScreenContentIndexFragmentAdapter
                    )
                    // A failed HTTP response leaves the page at the head of the queue and switches
                    // to Retry.
                    if (!response.isSuccessful) {
                        setScreenState(ScreenState.Retry)
                        return
                    }
                    val fetchedSections = response.body()
                    // Each fetched section is merged into the course, the player drawer is
                    // refreshed and the loaded-section count rises by one.
                    if (fetchedSections != null && !fetchedSections.isEmpty()) {
                        //go inside a loop for pages to fetch and update them
                        var fetchedSectionCount = 0
                        while (fetchedSectionCount < fetchedSections.size) {
                            considerFetchedSection(fetchedSections[fetchedSectionCount])
                            notifyAdapter()
                            activeCourse!!.loadedSections = activeCourse!!.loadedSections + 1
                            ++fetchedSectionCount
                        }
                        // Requests are sent one after another, so the head of the queue is the
                        // page this response belongs to.
                        if (activeCourse!!.attachedCourseShowScreenActivity != null && activeCourse!!.sectionPageIndexToFetch!!.size != 0) {
                            val reverseStartPage = activeCourse!!.sectionPageIndexToFetch!![0] - 1
                            // The pre-increment makes the loop cover 1-based positions (page - 1)
                            // * size + 1 to page * size, capped at the section count: page 2 of
                            // size 10 with 15 sections covers 11 to 15.
                            var startSectionPosition = reverseStartPage * Course.PER_PAGE_RESULT
                            while (++startSectionPosition <= activeCourse!!.sectionPageIndexToFetch!![0] * Course.PER_PAGE_RESULT) {
                                if (startSectionPosition > activeCourse!!.sections!!.size) break
                                sectionsToHide.add(startSectionPosition)
                                // The target section is matched by section id; its position is
                                // recorded only when no target item was given.
                                if (activeCourse!!.sections!![startSectionPosition - 1].id
                                    == activeCourse!!.attachedCourseShowScreenActivity!!.targetSectionIndex
                                ) {
                                    val tempCurrentSection =
                                        activeCourse!!.sections!![startSectionPosition - 1]
                                    if (activeCourse!!.attachedCourseShowScreenActivity!!.targetItemIndex
                                        == -1
                                    ) {
                                        if (tempCurrentSection.id == activeCourse!!.attachedCourseShowScreenActivity!!.targetSectionIndex) activeCourse!!.attachedCourseShowScreenActivity!!.targetSectionPosition =
                                            startSectionPosition
                                    }
                                    // When a target item was given, its index within the section
                                    // is recorded once an item with that id is found.
                                    for (i in 0 until activeCourse!!.sections!![startSectionPosition - 1]
                                        .items!!.size) {
                                        if (activeCourse!!.sections!![startSectionPosition - 1]
                                                .items!![i].id == activeCourse!!.attachedCourseShowScreenActivity!!.targetItemIndex
                                        ) {
                                            activeCourse!!.attachedCourseShowScreenActivity!!.targetItemPosition =
                                                i
                                        }
                                    }
                                }
                            }
                            // The page leaves the queue only after its positions are collected, so
                            // the next call asks for the following page.
                            activeCourse!!.sectionPageIndexToFetch!!.removeAt(0)
                            activeCourse!!.loadedPageNumber = activeCourse!!.loadedPageNumber + 1
                        }
                    } else if (activeCourse!!.sectionPageIndexToFetch!!.size != 0) {
                        // An empty page also leaves the queue, so the next call moves on.
                        activeCourse!!.sectionPageIndexToFetch!!.removeAt(0)
                    }
                    // The activity is told about every successful response, even an empty one.
                    // Then the next page is requested.
                    activeCourse!!.attachedCourseShowScreenActivity!!.onSectionItemsLoaded(
                        sectionsToHide
                    )
                    fetchNextSectionItemsFromServer()
                }

                override fun onFailure(call: Call<List<Section>?>, t: Throwable) {
                    ForTrainerUtil.removeLoadingFromEnd(recyclerItemList, courseScreenContentIndexFragmentAdapter)
                    t.stackTrace
                    setScreenState(ScreenState.Retry)
                }
            })
        } catch (t: Throwable) {
            // Covers failures while building or sending the request; any response arrives later
            // through the callback.
            Log.e(Course.TAG, "Could not parse sections")
            t.stackTrace
            setScreenState(ScreenState.Retry)
        }
    }

    private fun notifyAdapter() {
        // Refreshes the course player's drawer when a player with a drawer adapter is attached.
        if (activeCourse!!.attachedCoursePlayer != null && activeCourse!!.attachedCoursePlayer!!.drawerAdapter != null) activeCourse!!.attachedCoursePlayer!!
            .drawerAdapter!!.notifyDataSetChanged()
    }

    /**
     * Merges a fetched section into the course section with the same id; an id not found in the
     * course leaves currentSection null and the !! throws.
     */
    private fun considerFetchedSection(fetchedSection: Section) {
        var currentSection: Section? = null
        for (i in activeCourse!!.sections!!.indices) {
            if (activeCourse!!.sections!![i].id != fetchedSection.id) continue
            else {
                currentSection = activeCourse!!.sections!![i]
                break
            }
        }

        // update items
        currentSection!!.items = fetchedSection.items
        currentSection.parentCourse = activeCourse!!
        currentSection.childPlayerItems = getPlayerItemsFromSectionItems(currentSection)

        val sectionTitlePosition = activeCourse!!.coursePlayerItems!!.indexOf(
            currentSection.representedTitlePlayerItem
        )

        // The loaded flag must be set before addSectionToList, which ignores sections that are not
        // loaded.
        currentSection.isItemsLoaded = true
        if (activeCourse!!.attachedCoursePlayerScreenFragment != null && activeCourse!!.attachedCoursePlayerScreenFragment!!.drawerAdapter != null) activeCourse!!.attachedCoursePlayerScreenFragment!!
            .expandSection(currentSection)
        // The index is updated through the fragment held by the activity's pager adapter, then the
        // section's header row is refreshed in the attached adapter.
        if (activeCourse!!.attachedIndexAdapter != null) {
            if (activeCourse!!.attachedCourseShowScreenActivity!!
                    .courseShowScreenTabsPagerAdapter.courseScreenContentIndexFragment != null
            ) {
                activeCourse!!.attachedCourseShowScreenActivity!!.courseShowScreenTabsPagerAdapter.courseScreenContentIndexFragment!!
                    .addSectionToList(currentSection)
            }
            activeCourse!!.attachedIndexAdapter!!
                .notifyItemChanged(activeCourse!!.attachedIndexAdapter!!.recyclerItems!!.indexOf(currentSection.representedIndexItem))
        }
    }

    /**
     * Wraps each item in a player item, linking item, player item and section both ways, and
     * records the item in its type list.
     */
    private fun getPlayerItemsFromSectionItems(currentSection: Section): List<CoursePlayerItem> {
        val sectionItems = currentSection.items
        val currentPlayerItems: MutableList<CoursePlayerItem> = ArrayList()
        for (i in sectionItems!!.indices) {
            val representedItem = sectionItems[i]

            //set previously completed flag for question
            if (representedItem.itemType == "question") {
                representedItem.itemQuestion!!.calculateAndSetPreviouslyCompleted(representedItem)
            }
            val representativeItem =
                CoursePlayerItem(representedItem.itemType, representedItem)
            representedItem.representedPlayerItem = representativeItem
            representedItem.parentSection = currentSection
            addItemToTypeList(representedItem)
            currentPlayerItems.add(representativeItem)
        }
        return currentPlayerItems
    }

    /**
     * Item type strings pick a course list: the three video types share one list, and "word_power"
     * and "quiz" share another. Unknown types and null lists are skipped.
     */
    private fun addItemToTypeList(currentItem: Item) {
        var list: MutableList<Item>? = null
        when (currentItem.itemType) {
            "word_power" -> list = activeCourse!!.itemQuizList
            "vdo_cipher_private_video" -> list = activeCourse!!.itemVideoList
            "video" -> list = activeCourse!!.itemVideoList
            "vimeo_video" -> list = activeCourse!!.itemVideoList
            "text" -> list = activeCourse!!.itemReadsList
            "image" -> list = activeCourse!!.itemImageList
            "image_gallery" -> list = activeCourse!!.itemGalleryList
            "pdf" -> list = activeCourse!!.itemPDFList
            "quiz" -> list = activeCourse!!.itemQuizList
            "question" -> list = activeCourse!!.itemQuestionList
        }
        list?.add(currentItem)
    }

    /**
     * Fresh lists for every full load, so reloading the course does not add items to the lists
     * twice.
     */
    private fun resetTypeLists() {
        activeCourse!!.itemQuizList = ArrayList()
        activeCourse!!.itemVideoList = ArrayList()
        activeCourse!!.itemImageList = ArrayList()
        activeCourse!!.itemQuestionList = ArrayList()
        activeCourse!!.itemReadsList = ArrayList()
        activeCourse!!.itemGalleryList = ArrayList()
        activeCourse!!.itemPDFList = ArrayList()
    }
}
