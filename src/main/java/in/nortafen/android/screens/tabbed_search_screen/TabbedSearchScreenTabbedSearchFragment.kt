/*
 * Shows one tab of a tabbed search: it pages course, collection or category results into a grid
 * and reports the result counts back to the hosting TabbedSearchScreenActivity. onAttach keeps the
 * activity, onCreate reads the tab ID and registers with the activity, and onViewCreated builds
 * the grid. onQueryUpdated then resets the list, adapter and paging flags, and requests the first
 * page only once the tab is visible. Each reply goes through onListPageLoaded, which appends rows
 * and moves the trailing loading row, with lockOnLoad allowing one request at a time. A new list
 * object is made for each query, and its identity is used to drop replies from older queries.
 */
package `in`.nortafen.android.screens.tabbed_search_screen

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.IWRecyclerItem.ItemType
import `in`.nortafen.android.screens.shared.view_all_list_adapter.ViewAllListAdapter
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.EnumMap

class TabbedSearchScreenTabbedSearchFragment  : Fragment(), ViewAllListAdapter.OnScrollEndReachedListener {
    
    /**
     * Page size sent with every request; a reply shorter than this marks the last page, e.g.
     * asking for 10 and getting 7 ends the paging.
     */
    private val PER_PAGE = 10
    var adapter: ViewAllListAdapter? = null
    var crs: CommonRecyclerScreen? = null
    /**
     * Backing list shared by the adapter and the span lookup; onQueryUpdated replaces it, and
     * callbacks compare against it by identity to spot stale replies.
     */
    var recyclerItems: MutableList<IWRecyclerItem>? = null

    private var searchTypeID = 0
    /**
     * Count of pages appended for the current query; the next request asks for loadedPages + 1, so
     * pages are numbered from 1.
     */
    private var loadedPages = 0
    /**
     * Set while a request is in flight; cleared in onListPageLoaded, or at once when fetchNextPage
     * decides not to send.
     */
    var lockOnLoad = false
    private var lastPageLoaded = false
    /**
     * True from onQueryUpdated until the first page arrives or a zero count is reported; while
     * true, scroll-end paging is ignored and becoming visible starts the fetch.
     */
    private var isSearchPending = false
    var activeQuery:String? = null

    /**
     * Overlay mode searches with an empty query, loads as soon as its view exists and reports
     * nothing to the activity.
     */
    var isOverlayFragment = false

    /**
     * Last per-tab count map from the activity; only stored when not in overlay mode.
     */
    private var tabResultHashMap: EnumMap<TabbedSearchScreenActivity.SearchTabType, Int>? = null



    private var tabbedSearchScreenActivity: TabbedSearchScreenActivity? = null

    private var jsonObject: JsonObject? = null

    /**
     * Counts taken from each successful response body and passed to the activity with the first
     * page; a failed parse keeps earlier values.
     */
    private var coursesCount = 0
    private var collectionCount = 0
    private var categoriesCount = 0;
    private var organizationsCount = 0
    private var usersCount = 0



    val searchTypeResultCountMap: EnumMap<TabbedSearchScreenActivity.SearchTabType, Int>?
        get() = tabResultHashMap

    val activeSearchType: TabbedSearchScreenActivity.SearchTabType
        get() = TabbedSearchScreenActivity.SearchTabType.getTypeForID(searchTypeID)

    /**
     * onAttach runs before onCreate, so the activity reference is set here; without arguments the
     * tab stays at ID 0 and is not registered.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (arguments != null) {
            searchTypeID = arguments!!.getInt(SEARCH_TYPE_ID)
            tabbedSearchScreenActivity!!.registerTabbedFragment(this, activeSearchType)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val view: View = layoutInflater.inflate(R.layout.tabbed_search_screen_tabbed_search_fragment_, viewGroup, false)
        crs = CommonRecyclerScreen(context, view)
        return view
    }

    /**
     * The layout manager is set before onQueryUpdated attaches an adapter, so the first page lands
     * in a grid.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        addClickListener()
        setupLayoutManager()
        if (isOverlayFragment) {
            onQueryUpdated()
        }else{
            tabbedSearchScreenActivity!!.onFragmentViewCreated(activeSearchType)
        }
    }

    private fun setupLayoutManager() {
        val spanBasedOnMode: Int = getSpanBasedOnMode()
        val gridLayoutManager = GridLayoutManager(requireContext(), spanBasedOnMode)
        setSpanSizeLookUpForLayoutManager(gridLayoutManager)
        crs!!.setLayoutManager(gridLayoutManager)
    }

    private val iwItemType: ItemType
        get() = when (activeSearchType) {
            TabbedSearchScreenActivity.SearchTabType.TAB_COURSES -> ItemType.COURSE_TILE
            TabbedSearchScreenActivity.SearchTabType.TAB_COLLECTIONS -> ItemType.COLLECTION_TILE
            TabbedSearchScreenActivity.SearchTabType.TAB_CATEGORIES -> ItemType.CATEGORY_LIST_ITEM
        }

    /**
     * Courses and collections use per-resource column counts; categories get one full-width
     * column. If maxtile_course_general were 3, three course tiles share a row.
     */
    private fun getSpanBasedOnMode(): Int {
        return when (iwItemType) {
            ItemType.COURSE_TILE -> resources.getInteger(R.integer.maxtile_course_general)
            ItemType.COLLECTION_TILE -> resources.getInteger(R.integer.maxtile_collection_general)
            else -> 1
        }
    }

    /**
     * spanCount is captured once, but recyclerItems is read on every call, so the lookup follows
     * each replaced list; tiles take one column while loading and acknowledgement rows span the
     * row.
     */
    private fun setSpanSizeLookUpForLayoutManager(gridLayoutManager: GridLayoutManager) {
        val spanCount = gridLayoutManager.spanCount
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Tiles take a single span; every other item fills the whole row.
            override fun getSpanSize(position: Int): Int {
                val iwRecyclerItem: IWRecyclerItem = recyclerItems!![position]
                return when (iwRecyclerItem.itemType) {
                    ItemType.COURSE_TILE, ItemType.COLLECTION_TILE -> 1
                    else -> spanCount
                }
            }
        }
    }

    private fun addClickListener() {
        crs!!.setRetryClickListener { onQueryUpdated() }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        tabbedSearchScreenActivity = (activity as TabbedSearchScreenActivity)
    }

    /**
     * Resets paging for a new query and shows a loading row until the first page arrives; offline,
     * it shows the retry screen instead, and retry calls this method again.
     */
    fun onQueryUpdated() {
        activeQuery = if (isOverlayFragment) "" else tabbedSearchScreenActivity!!.activeSearchText
        isSearchPending = true
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
            recyclerItems = ArrayList<IWRecyclerItem>()
            adapter?.notifyDataSetChanged()
            adapter = ViewAllListAdapter(requireContext(), recyclerItems, this)
            loadedPages = 0
            adapter!!.notifyDataSetChanged()
            crs!!.attachAdapter(adapter)
            // Placeholder row so the grid shows progress before any results exist.
            ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, adapter, false)
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
            lockOnLoad = false
            lastPageLoaded = false
            // When the tab is hidden, the fetch is deferred until setUserVisibleHint(true).
            searchNewQueryIfVisibleAndPending()
            return
        }
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
        Toast.makeText(requireContext(), resources.getString(R.string.error_connection_unavailable), Toast.LENGTH_SHORT).show()
    }

    private fun searchNewQueryIfVisibleAndPending() {
        if (isSearchPending && userVisibleHint) {
            fetchNextPage()
        }
    }

    /**
     * Starts a search that was queued while this tab was off screen.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            searchNewQueryIfVisibleAndPending()
        }
    }

    /**
     * Blocks paging until the first page clears isSearchPending, so a scroll event cannot race the
     * first-page request.
     */
    override fun onScrollEndReached() {
        if (!isSearchPending) {
            fetchNextPage()
        }
    }

    /**
     * Sends at most one request at a time. If offline or past the last page, it releases the lock
     * and shows retry only when nothing has loaded yet. For example, offline before page 1 gives
     * the retry screen, while offline after page 2 keeps the list.
     */
    private fun fetchNextPage() {
        if (!lockOnLoad) {
            lockOnLoad = true
            if (ForTrainerUtil.isDataAdapterOn(context, null) && !lastPageLoaded) {
                activeQuery = if (isOverlayFragment) "" else tabbedSearchScreenActivity!!.activeSearchText
                // onQueryUpdated swaps in a new list; a reply to a request sent before that is
                // stale and must not touch the new query's list, lock or counts.
                val pageItems = recyclerItems
                when (activeSearchType) {
                    TabbedSearchScreenActivity.SearchTabType.TAB_COURSES -> {
                        // After two loaded pages this asks for page 3 with 10 items.
                        RetrofitHelper.getRetrofitService(context).getTabbedSearchCourses(activeQuery ?: "", tabbedSearchScreenActivity!!.isNeedToTrackHistory, loadedPages + 1, PER_PAGE).enqueue(object : Callback<JsonObject?> {
                            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                                if (pageItems !== recyclerItems) return
                                if (response.isSuccessful) {
                                    this@TabbedSearchScreenTabbedSearchFragment.jsonObject = response.body()
                                    // Counts are read from the same body before onListPageLoaded,
                                    // so the first-page report carries this response's counts.
                                    val list = Gson().fromJson<List<*>>(this@TabbedSearchScreenTabbedSearchFragment.jsonObject!!.getAsJsonArray("courses"), object : TypeToken<ArrayList<Course?>?>() {}.type)
                                    readSearchCounts(this@TabbedSearchScreenTabbedSearchFragment.jsonObject)
                                    this@TabbedSearchScreenTabbedSearchFragment.onListPageLoaded(list)
                                } else {
                                    // A non-2xx reply is handled like a network failure.
                                    this@TabbedSearchScreenTabbedSearchFragment.onListPageLoaded(null)
                                }
                            }

                            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                                // Failures from an older query are dropped, as in onResponse.
                                if (pageItems === recyclerItems) this@TabbedSearchScreenTabbedSearchFragment.onListPageLoaded(null)
                            }
                        })
                    }
                    TabbedSearchScreenActivity.SearchTabType.TAB_COLLECTIONS -> {
                        // Same flow as the course tab, reading the collections array.
                        RetrofitHelper.getRetrofitService(context).getTabbedSearchCollections(activeQuery ?: "", tabbedSearchScreenActivity!!.isNeedToTrackHistory, loadedPages + 1, PER_PAGE).enqueue(object : Callback<JsonObject?> {
                            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                                if (pageItems !== recyclerItems) return
                                if (response.isSuccessful) {
                                    this@TabbedSearchScreenTabbedSearchFragment.jsonObject = response.body()
                                    val list = Gson().fromJson<List<*>>(this@TabbedSearchScreenTabbedSearchFragment.jsonObject!!.getAsJsonArray("collections"), object : TypeToken<ArrayList<Collection?>?>() {}.type)
                                    readSearchCounts(this@TabbedSearchScreenTabbedSearchFragment.jsonObject)
                                    this@TabbedSearchScreenTabbedSearchFragment.onListPageLoaded(list)
                                } else {
                                    this@TabbedSearchScreenTabbedSearchFragment.onListPageLoaded(null)
                                }
                            }

                            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                                if (pageItems === recyclerItems) this@TabbedSearchScreenTabbedSearchFragment.onListPageLoaded(null)
                            }
                        })
                    }
                    TabbedSearchScreenActivity.SearchTabType.TAB_CATEGORIES -> {
                        // Same flow again, reading the categories array.
                        RetrofitHelper.getRetrofitService(context).getTabbedSearchCategories(activeQuery ?: "", tabbedSearchScreenActivity!!.isNeedToTrackHistory, loadedPages + 1, PER_PAGE).enqueue(object : Callback<JsonObject?> {
                            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                                if (pageItems !== recyclerItems) return
                                if (response.isSuccessful) {
                                    this@TabbedSearchScreenTabbedSearchFragment.jsonObject = response.body()
                                    val list = Gson().fromJson<List<*>>(this@TabbedSearchScreenTabbedSearchFragment.jsonObject!!.getAsJsonArray("categories"), object : TypeToken<ArrayList<Category?>?>() {}.type)
                                    readSearchCounts(this@TabbedSearchScreenTabbedSearchFragment.jsonObject)
                                    this@TabbedSearchScreenTabbedSearchFragment.onListPageLoaded(list)
                                } else {
                                    this@TabbedSearchScreenTabbedSearchFragment.onListPageLoaded(null)
                                }
                            }

                            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                                if (pageItems === recyclerItems) this@TabbedSearchScreenTabbedSearchFragment.onListPageLoaded(null)
                            }
                        })
                    }
                }
                // The lock stays held until a callback calls onListPageLoaded.
                return
            }
            lockOnLoad = false
            if (!lastPageLoaded && loadedPages == 0) {
                crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
            }
        }
    }

    /**
     * A null list means failure. The lock is released first so retry or scrolling can fetch again;
     * loadedPages is not advanced, so a retry asks for the same page.
     */
    private fun onListPageLoaded(list: List<*>?) {
        lockOnLoad = false
        if (list == null) {
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
            // The activity hears of the failure only for the tab type it is tracking.
            if (tabbedSearchScreenActivity!!.trackableType == activeSearchType) {
                tabbedSearchScreenActivity!!.onCallFailed()
            }
            return
        }
        // Pages of 10, 10 and 4 items end with loadedPages 3 and lastPageLoaded true, so no
        // loading row is added afterwards.
        loadedPages++
        if (list.size < PER_PAGE) {
            lastPageLoaded = true
        }
        // The loading row is removed before results are appended so that it stays last when
        // re-added below.
        ForTrainerUtil.removeLoadingFromEnd(recyclerItems, adapter)
        // First page: show the list, end the pending state, add an empty-result row if needed and,
        // outside overlay mode, report the query and all counts.
        if (loadedPages == 1) {
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
            isSearchPending = false
            if (list.isEmpty()) {
                recyclerItems!!.add(IWRecyclerItem(ItemType.NO_SEARCH_RESULT_ACK, this))
                adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
            }
            if (!isOverlayFragment) {
                tabbedSearchScreenActivity!!.onFirstPageReceived(activeQuery!!, activeSearchType, coursesCount, collectionCount, categoriesCount, usersCount, organizationsCount)
            }
        }
        if (list.isNotEmpty()) {
            addItemsToRecyclerList(list)
        }
        // Re-adds the loading row while more pages may exist; reaching it presumably fires
        // onScrollEndReached.
        if (!lastPageLoaded) {
            ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, adapter, false)
        }
    }

    /**
     * Wraps each element with this tab's item type and inserts them as one range, e.g. 5 items
     * after 11 rows gives notifyItemRangeInserted(11, 5).
     */
    private fun addItemsToRecyclerList(list: List<*>) {
        val items: MutableList<IWRecyclerItem> = ArrayList<IWRecyclerItem>()
        val iwItemType = iwItemType
        val it: Iterator<*> = list.iterator()
        while (it.hasNext()) {
            items.add(IWRecyclerItem(iwItemType, it.next()))
        }
        val size = recyclerItems!!.size
        recyclerItems!!.addAll(items)
        adapter!!.notifyItemRangeInserted(size, items.size)
    }

    /**
     * The map must hold an entry for this tab. A zero count before the first page ends the search
     * early: the tab is marked finished and the loading row is replaced by the no-result row, so
     * no later fetch runs.
     */
    fun onResultCountReceived(enumMap: EnumMap<TabbedSearchScreenActivity.SearchTabType, Int>) {
        if (!isOverlayFragment) {
            tabResultHashMap = enumMap
            val i = enumMap[activeSearchType]!!
            if (i == 0 && isSearchPending) {
                isSearchPending = false
                lastPageLoaded = true
                ForTrainerUtil.removeLoadingFromEnd(recyclerItems, adapter)
                recyclerItems!!.add(IWRecyclerItem(ItemType.NO_SEARCH_RESULT_ACK, this))
                adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
            }
        }
    }

    /**
     * Fields are read in order; a missing key makes the get return null, and asInt on it throws
     * into the catch, so counts before it are updated and later ones keep old values.
     */
    private fun readSearchCounts(jsonObject: JsonObject?) {
        try {
            coursesCount = jsonObject!!["courses_count"].asInt
            collectionCount = jsonObject["collections_count"].asInt
            categoriesCount = jsonObject["categories_count"].asInt
            usersCount = jsonObject["users_count"].asInt
            organizationsCount = jsonObject["organizations_count"].asInt
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the activity to switch tabs; this does nothing if it is not attached.
     */
    fun onOptionalTypeClicked(tabType: TabbedSearchScreenActivity.SearchTabType) {
        val tabbedScreenActivity = tabbedSearchScreenActivity
        tabbedScreenActivity?.scrollToTabType(tabType)
    }

    fun onEditQueryRequested() {
        tabbedSearchScreenActivity?.onEditQueryRequested()
    }



    /**
     * newInstance stores the tab ID under the key that onCreate reads back.
     */
    companion object {
        private const val SEARCH_TYPE_ID = "param1"
        fun newInstance(searchTabTypeID: Int): TabbedSearchScreenTabbedSearchFragment {
            val fragment = TabbedSearchScreenTabbedSearchFragment()
            val bundle = Bundle()
            bundle.putInt(SEARCH_TYPE_ID, searchTabTypeID)
            fragment.arguments = bundle
            return fragment
        }
    }
}
