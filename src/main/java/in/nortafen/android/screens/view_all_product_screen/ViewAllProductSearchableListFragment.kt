/*
 * Shows one tab of a paged, searchable "view all" list inside ViewAllProductScreenActivity. Tab
 * type, search-only flag, category id and collection id come in as arguments, and the host
 * activity supplies the query, category and user ids. searchForNewQuery resets the list and
 * adapter when the activity's query changes or retry is pressed. fetchNextPage then sends one
 * request to the endpoint for the active tab, and every callback path ends in onListPageLoaded,
 * which updates the paging state and adds a header or empty card, the items and a trailing loading
 * row. lockOnLoad allows only one request at a time, and the adapter's scroll-end callback asks
 * for later pages.
 */
package `in`.nortafen.android.screens.view_all_product_screen

import android.app.Activity
import android.os.Bundle
import android.util.Log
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
import `in`.nortafen.android.models.CommonHomeItem
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.HomeCategories
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.IWRecyclerItem.ItemType
import `in`.nortafen.android.screens.shared.view_all_list_adapter.ViewAllListAdapter
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the adapter's scroll-end listener so the ViewAllListAdapter built in
 * searchForNewQuery can request the next page through onScrollEndReached.
 */
class ViewAllProductSearchableListFragment : Fragment(), ViewAllListAdapter.OnScrollEndReachedListener {
    var crs: CommonRecyclerScreen? = null
    /**
     * Backing list shared with the adapter and read by position in the span lookup;
     * searchForNewQuery replaces it with a fresh list on every reload.
     */
    var recyclerItems: MutableList<IWRecyclerItem>? = null
    var adapter: ViewAllListAdapter? = null
    private var viewAllActivity: ViewAllProductScreenActivity? = null
    private var activeTabMode: ViewAllProductScreenActivity.TabType? = null
    private var tabTypeId = 0
    /**
     * Page size sent to every endpoint; a page with fewer items than this marks the end, so 7
     * items returned means no further request.
     */
    private var perPage = 10
    /**
     * Total taken from "total_entries" by the JSON-object endpoints; the featured, recent,
     * expanded-category and courses-of-collection loaders never set it, so it keeps its earlier
     * value (0 at first).
     */
    var resultsCount = 0
    /**
     * True while a page request is in flight; fetchNextPage sets it and onListPageLoaded clears
     * it, so repeated scroll-end calls don't start duplicate requests.
     */
    var lockOnLoad = false
    private var lastPageLoaded = false
    /**
     * Number of pages loaded successfully; the next request asks for page loadedPages + 1, so
     * pages are numbered from 1.
     */
    private var loadedPages = 0
    /**
     * When set, the tab loads nothing while the query is null or empty.
     */
    private var isSearchOnly = false
    /**
     * Copy of the activity's query from the last reload; null means nothing has loaded yet, which
     * forces the first search.
     */
    private var activeQuery: String? = null
    /**
     * Set by the retry button so searchForNewQuery reloads even when the query has not changed; it
     * is cleared once the reload starts.
     */
    private var retryClicked = false
    private var categoryId = 0
    private var collectionId = 0
    /**
     * Working lists for expandedHomeCategory only, cleared at the start of each call so earlier
     * pages don't leak into the next one.
     */
    var commonHomeItems: MutableList<CommonHomeItem> = ArrayList()
    var receivedRecentItems: MutableList<HomeCategories> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, with its paging fields and activeQuery, across
        // configuration changes.
        retainInstance = true
        if (arguments != null) {
            // Arguments are written by newInstance; a missing key reads as 0 or false.
            tabTypeId = requireArguments().getInt(ARG_TAB_TYPE)
            isSearchOnly = requireArguments().getBoolean(ARG_IS_SEARCH_ONLY, false)
            activeTabMode = ViewAllProductScreenActivity.TabType.getTabTypeForID(tabTypeId)
            categoryId = requireArguments().getInt(ARG_CATEGORY)
            collectionId = requireArguments().getInt(ARG_COLLECTION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_all_list_screen_searchable_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // crs wraps the inflated view and is rebuilt every time the view is created.
        crs = CommonRecyclerScreen(this.context, view)
        // viewAllActivity is set in onAttach; without it no listeners are set and nothing loads.
        if (viewAllActivity != null) {
            setClickListener()
            setupLayoutManager()
            // On a first view activeQuery is still null, so this call starts the initial load.
            searchForNewQuery()
        }
    }

    private fun setClickListener() {
        // Retry forces a reload with the current query through retryClicked.
        crs!!.setRetryClickListener {
            retryClicked = true
            searchForNewQuery()
        }
        // Swipe-to-refresh rebuilds the grid, which also stops the spinner, then reloads only if
        // the activity's query differs from activeQuery.
        crs!!.setSwipeListener(
            {
                setupLayoutManager()
                searchForNewQuery()
            }
        )
    }

    /**
     * Entry point for a new query: it decides whether a reload is needed, resets all paging state
     * and the adapter, then fetches page 1.
     */
    fun searchForNewQuery() {
        if ((viewAllActivity != null) && (crs != null)) {
            // Reloads on the first call (activeQuery null), on a changed query or after retry;
            // otherwise it does nothing, so calling it again with the same query keeps the loaded
            // pages.
            if ((activeQuery == null) || (activeQuery != viewAllActivity!!.activeQuery) || retryClicked) {
                activeQuery = viewAllActivity!!.activeQuery
                retryClicked = false
                if (ForTrainerUtil.isDataAdapterOn(context, null)) {
                    // A search-only tab with a null or empty query stays as it is: no list reset
                    // and no request.
                    if (!(isSearchOnly && ((activeQuery == null) || activeQuery!!.isEmpty()))) {
                        recyclerItems = ArrayList()
                        adapter?.notifyDataSetChanged()
                        // The new adapter gets the new list and this fragment as its scroll-end
                        // listener.
                        adapter = ViewAllListAdapter(context!!, recyclerItems, this)
                        // Paging restarts at page 1; lockOnLoad is cleared so a request still
                        // pending from the old query does not block the new fetch.
                        loadedPages = 0
                        adapter!!.notifyDataSetChanged()
                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
                        lockOnLoad = false
                        lastPageLoaded = false
                        crs!!.attachAdapter(adapter)
                        fetchNextPage()
                    }
                } else {
                    // No data connection: show the retry screen and a toast, and leave the current
                    // list untouched.
                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    Toast.makeText(
                        context,
                        resources.getString(R.string.error_connection_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            // Reached when onAttach has not run or the view does not exist yet.
            Toast.makeText(context, "No activity found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Column count for the grid: course, collection and home-category tiles read a resource
     * integer, and every other tab falls back to a single column.
     */
    private fun getSpanBasedOnMode(): Int {
        var span = 1

        when (iwItemType) {
            ItemType.COURSE_TILE -> span = resources.getInteger(R.integer.maxtile_course_general)
            ItemType.COLLECTION_TILE -> span = resources.getInteger(R.integer.maxtile_collection_general)
            ItemType.HOME_CATEGORIES_TILE -> span = resources.getInteger(R.integer.maxtile_collection_general)
            else -> {}
        }
        return span
    }

    private fun setupLayoutManager() {
        val span = getSpanBasedOnMode()
        // The lookup is installed before the manager goes to crs, so the first layout already uses
        // the per-row span sizes.
        val layoutManager = GridLayoutManager(context, span)
        setSpanSizeLookUpForLayoutManager(layoutManager)

        crs!!.setLayoutManager(layoutManager)
        // Stops any swipe spinner and shows the list; searchForNewQuery switches to LOADING when
        // it reloads.
        crs!!.isSwipeRefreshing = false
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
    }

    private fun setSpanSizeLookUpForLayoutManager(layoutManager: GridLayoutManager) {
        // Taken from the manager so full-width rows match the column count chosen in
        // getSpanBasedOnMode.
        val maxSpan = layoutManager.spanCount
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Tiles take one cell, and every other row type (headers, spacers, the loading
                // row, category rows and the empty-result card) takes the full width. With 3
                // columns, a header spans 3 and each tile spans 1.
                return when (recyclerItems!![position].itemType) {
                    ItemType.COURSE_TILE -> 1
                    ItemType.COLLECTION_TILE -> 1
                    ItemType.HOME_CATEGORIES_TILE -> 1
                    ItemType.FULL_SPAN_HEADER -> maxSpan
                    ItemType.SPACE -> maxSpan
                    ItemType.MORE_LOADING -> maxSpan
                    else -> maxSpan
                }
            }
        }
    }

    /**
     * Called by the adapter when the user scrolls to the end; lockOnLoad and lastPageLoaded in
     * fetchNextPage filter out extra calls.
     */
    override fun onScrollEndReached() {
        fetchNextPage()
    }

    private fun fetchNextPage() {
        // The lock is taken before the request starts and released in onListPageLoaded or in the
        // skip branch below.
        if (!lockOnLoad) {
            lockOnLoad = true
            if (ForTrainerUtil.isDataAdapterOn(context, null) && !lastPageLoaded) {
                // Each branch sends one asynchronous request whose callbacks report to
                // onListPageLoaded.
                when (activeTabMode) {
                    ViewAllProductScreenActivity.TabType.USER_FAVOURITE_CATEGORIES -> userFavouriteCategories()
                    ViewAllProductScreenActivity.TabType.CATEGORY_DESCENDANT_CATEGORIES -> categoryDescendantCategories()
                    ViewAllProductScreenActivity.TabType.CATEGORY_CHILD_CATEGORIES -> categoryChildCategories()
                    ViewAllProductScreenActivity.TabType.CATEGORY_COURSES -> categoryCourses()
                    ViewAllProductScreenActivity.TabType.CATEGORY_COLLECTIONS -> categoryCollections()
                    ViewAllProductScreenActivity.TabType.HOME_COLLECTIONS -> homeCollections()
                    ViewAllProductScreenActivity.TabType.HOME_COURSES -> homeCourses()
                    ViewAllProductScreenActivity.TabType.RECENT_COURSES -> recentCourses()
                    ViewAllProductScreenActivity.TabType.FEATURED_COURSES -> featuredCourses()
                    ViewAllProductScreenActivity.TabType.COURSES_OF_COLLECTIONS -> coursesOfCollections()
                    ViewAllProductScreenActivity.TabType.EXPANDED_HOME_CATEGORY -> expandedHomeCategory()
                    else -> {}
                }
            } else {
                // Nothing was requested, so the lock is released at once.
                lockOnLoad = false
                // The retry screen is shown only when no page has loaded yet; after the last page
                // has loaded, this path leaves the list as it is.
                if (!lastPageLoaded && loadedPages == 0) {
                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                }
            }
        }
    }

    /**
     * Requests the expanded home categories for the current page and keeps only the items of the
     * category whose id equals the categoryId argument.
     */
    private fun expandedHomeCategory() {
        receivedRecentItems.clear()
        commonHomeItems.clear()
        RetrofitHelper.getRetrofitService(context)
            .getExpandedCategoriesAsync(activeQuery ?: "", loadedPages + 1, perPage)
            .enqueue(object : Callback<MutableList<HomeCategories>> {
                override fun onResponse(call: Call<MutableList<HomeCategories>>, response: Response<MutableList<HomeCategories>>) {
                    // A failed load shows the retry screen. Only the category whose id matches
                    // categoryId adds its items; the others are dropped.
                    receivedRecentItems = response.body() ?: return onListPageLoaded(null)
                    for (categories in receivedRecentItems) {
                        // If several entries share the id, all their items are joined into one
                        // page.
                        if (categories.id == categoryId) {
                            commonHomeItems.addAll(categories.commonHomeItems)
                        }
                    }
                    // The page-end check sees only the kept items, so 4 matching items out of a
                    // full response mark the last page.
                    onListPageLoaded(commonHomeItems)
                }

                override fun onFailure(call: Call<MutableList<HomeCategories>>, t: Throwable) {
                    if (t.message != null) {
                        Log.d("ViewAllProduct", t.message!!)
                    }
                    onListPageLoaded(null)
                }
            })
    }

    /**
     * Uses the collectionId and categoryId arguments, not the activity's ids; resultsCount is not
     * updated from this response.
     */
    private fun coursesOfCollections() {
        RetrofitHelper.getRetrofitService(context)
            .getCoursesOfCollectionAsync(collectionId, categoryId, activeQuery ?: "", loadedPages + 1, perPage)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val outerObject = response.body() ?: return onListPageLoaded(null)
                    // TypeToken keeps the generic element type so Gson builds a list of
                    // CommonHomeItem from "common_home_items".
                    val type = object : TypeToken<ArrayList<CommonHomeItem?>?>() {}.type
                    val list: List<CommonHomeItem> =
                        Gson().fromJson(outerObject?.getAsJsonArray("common_home_items"), type)
                    onListPageLoaded(list)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (t.message != null) {
                        Log.d("ViewAllProduct", t.message!!)
                    }
                    onListPageLoaded(null)
                }
            })
    }

    /**
     * The body is the item list itself, with no total, so resultsCount is left unchanged; a
     * missing body reaches onListPageLoaded as null and shows retry.
     */
    private fun featuredCourses() {
        RetrofitHelper.getRetrofitService(context).getFeaturedAsync(activeQuery ?: "", loadedPages + 1, perPage)
            .enqueue(object : Callback<MutableList<CommonHomeItem>> {
                override fun onResponse(call: Call<MutableList<CommonHomeItem>>, response: Response<MutableList<CommonHomeItem>>) {
                    // onListPageLoaded takes List<*>; addItemsToRecyclerList treats this tab's
                    // elements as CommonHomeItem.
                    val list = response.body() as List<Course>?
                    onListPageLoaded(list)
                }

                override fun onFailure(call: Call<MutableList<CommonHomeItem>>, t: Throwable) {
                    if (t.message != null) {
                        Log.d("ViewAllProduct", t.message!!)
                    }
                    onListPageLoaded(null)
                }
            })
    }

    /**
     * Same response shape and handling as featuredCourses, against the recent endpoint.
     */
    private fun recentCourses() {
        RetrofitHelper.getRetrofitService(context).getRecentAsync(activeQuery ?: "", loadedPages + 1, perPage)
            .enqueue(object : Callback<MutableList<CommonHomeItem>> {
                override fun onResponse(call: Call<MutableList<CommonHomeItem>>, response: Response<MutableList<CommonHomeItem>>) {
                    val list = response.body() as List<Course>?
                    onListPageLoaded(list)
                }

                override fun onFailure(call: Call<MutableList<CommonHomeItem>>, t: Throwable) {
                    if (t.message != null) {
                        Log.d("ViewAllProduct", t.message!!)
                    }
                    onListPageLoaded(null)
                }
            })
    }

    /**
     * The total is stored before the page is passed on, so the first-page header and
     * onTabFirstPageFetched see this response's count.
     */
    private fun homeCourses() {
        RetrofitHelper.getRetrofitService(context).getHomeCoursesAsync(activeQuery ?: "", loadedPages + 1, perPage)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // A non-success HTTP status is handled like a network failure: retry screen
                    // and no page counted.
                    if (response.isSuccessful) {
                        val outerObject = response.body()!!
                        resultsCount = outerObject["total_entries"].asInt
                        val type = object : TypeToken<ArrayList<Course?>?>() {}.type
                        val list: List<Course> =
                            Gson().fromJson(outerObject.getAsJsonArray("courses"), type)
                        onListPageLoaded(list)
                    } else onListPageLoaded(null)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (t.message != null) {
                        Log.d("ViewAllProduct", t.message!!)
                    }
                    onListPageLoaded(null)
                }
            })
    }

    /**
     * Same flow as homeCourses, reading collections from "collections".
     */
    private fun homeCollections() {
        RetrofitHelper.getRetrofitService(context).getHomeCollectionsAsync(activeQuery ?: "", loadedPages + 1, perPage)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val outerObject = response.body()!!
                        resultsCount = outerObject["total_entries"].asInt
                        val type = object : TypeToken<ArrayList<Collection?>?>() {}.type
                        val list: List<Collection> =
                            Gson().fromJson(outerObject.getAsJsonArray("collections"), type)
                        onListPageLoaded(list)
                    } else onListPageLoaded(null)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (t.message != null) {
                        Log.d("ViewAllProduct", t.message!!)
                    }
                    onListPageLoaded(null)
                }
            })
    }

    /**
     * Uses the activity's categoryID, not the categoryId argument.
     */
    private fun categoryCollections() {
        RetrofitHelper.getRetrofitService(context)
            .getCategoryCollectionsAsync(viewAllActivity!!.categoryID, activeQuery ?: "", loadedPages + 1, perPage)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val outerObject = response.body()!!
                        resultsCount = outerObject["total_entries"].asInt
                        val type = object : TypeToken<ArrayList<Collection?>?>() {}.type
                        val list: List<Collection> =
                            Gson().fromJson(outerObject.getAsJsonArray("collections"), type)
                        onListPageLoaded(list)
                    } else onListPageLoaded(null)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (t.message != null) {
                        Log.d("ViewAllProduct", t.message!!)
                    }
                    onListPageLoaded(null)
                }
            })
    }

    /**
     * Same as categoryCollections, reading "courses" into Course items.
     */
    private fun categoryCourses() {
        RetrofitHelper.getRetrofitService(context)
            .getCategoryCoursesAsync(viewAllActivity!!.categoryID, activeQuery ?: "", loadedPages + 1, perPage)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val outerObject = response.body()!!
                        resultsCount = outerObject["total_entries"].asInt
                        val type = object : TypeToken<ArrayList<Course?>?>() {}.type
                        val list: List<Course> =
                            Gson().fromJson(outerObject.getAsJsonArray("courses"), type)
                        onListPageLoaded(list)
                    } else onListPageLoaded(null)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (t.message != null) {
                        Log.d("ViewAllProduct", t.message!!)
                    }
                    onListPageLoaded(null)
                }
            })
    }

    /**
     * Reads child categories from "sub_categories" for the activity's category.
     */
    private fun categoryChildCategories() {
        RetrofitHelper.getRetrofitService(context)
            .getCategoryChildrenCategoriesAsync(viewAllActivity!!.categoryID, activeQuery ?: "", loadedPages + 1, perPage)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val outerObject = response.body()!!
                        resultsCount = outerObject["total_entries"].asInt
                        val type = object : TypeToken<ArrayList<Category?>?>() {}.type
                        val list: List<Category> =
                            Gson().fromJson(outerObject.getAsJsonArray("sub_categories"), type)
                        onListPageLoaded(list)
                    } else onListPageLoaded(null)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (t.message != null) {
                        Log.d("ViewAllProduct", t.message!!)
                    }
                    onListPageLoaded(null)
                }
            })
    }

    /**
     * Reads categories from "descendant_categories" for the activity's category; they are later
     * shown as basic category rows.
     */
    private fun categoryDescendantCategories() {
        val categoryDescendantCategoriesAsync = RetrofitHelper.getRetrofitService(context)
            .getCategoryDescendantCategoriesAsync(viewAllActivity!!.categoryID, activeQuery ?: "", loadedPages + 1, perPage)
        categoryDescendantCategoriesAsync!!.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    val outerObject = response.body()!!
                    resultsCount = outerObject["total_entries"].asInt
                    val type = object : TypeToken<ArrayList<Category?>?>() {}.type
                    val list: List<Category> =
                        Gson().fromJson(outerObject.getAsJsonArray("descendant_categories"), type)
                    onListPageLoaded(list)
                } else onListPageLoaded(null)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                if (t.message != null) {
                    Log.d("ViewAllProduct", t.message!!)
                }
                onListPageLoaded(null)
            }
        })
    }

    /**
     * Fetches the activity user's favourite categories, one page at a time.
     */
    private fun userFavouriteCategories() {
        RetrofitHelper.getRetrofitService(context)
            .getFavCategoryAsync(viewAllActivity!!.userID, activeQuery ?: "", loadedPages + 1, perPage)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val outerObject = response.body()!!
                        resultsCount = outerObject["total_entries"].asInt
                        // A JsonArray is not a List, so it is parsed into categories first
                        val type = object : TypeToken<ArrayList<Category?>?>() {}.type
                        val list: List<Category> =
                            Gson().fromJson(outerObject.getAsJsonArray("categories"), type)
                        onListPageLoaded(list)
                    } else onListPageLoaded(null)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (t.message != null) {
                        Log.d("ViewAllProduct", t.message!!)
                    }
                    onListPageLoaded(null)
                }
            })
    }

    /**
     * Shared completion for every loader: null means failure, and a list, even an empty one, is
     * one loaded page.
     */
    private fun onListPageLoaded(list: List<*>?) {
        // The lock is released first so both failure and success allow the next fetch.
        lockOnLoad = false
        if (list == null) {
            // loadedPages is not advanced, so retrying asks for the same page number again.
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
            return
        }
        loadedPages++
        if (list.size < perPage) {
            lastPageLoaded = true
        }
        // The first page switches from LOADING to the list and reports the total to the activity.
        if (loadedPages == 1) {
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
            viewAllActivity!!.onTabFirstPageFetched(activeTabMode!!, resultsCount)
            // An empty first page shows one acknowledgement card in place of results.
            if (list.isEmpty()) {
                val iwRecyclerItem = IWRecyclerItem(
                    ItemType.CARD_ACK,
                    "No result to show"
                )
                recyclerItems!!.add(iwRecyclerItem)
                adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
            } else if (activeTabMode != ViewAllProductScreenActivity.TabType.FEATURED_COURSES && activeTabMode != ViewAllProductScreenActivity.TabType.RECENT_COURSES && activeTabMode != ViewAllProductScreenActivity.TabType.EXPANDED_HOME_CATEGORY) {
                val titleOption = CommonCardTitleOption(0, searchResultTitle, null)
                val iwRecyclerItem = IWRecyclerItem(
                    ItemType.STANDALONE_CARD_HEADER,
                    titleOption
                )
                recyclerItems!!.add(iwRecyclerItem)
                adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
            }
        } else {
            // Later pages first remove the loading row added after the previous page.
            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, adapter)
        }
        if (!list.isEmpty()) {
            addItemsToRecyclerList(list)
        }
        // A loading row stays at the end while more pages may exist; scrolling to it triggers
        // onScrollEndReached.
        if (!lastPageLoaded) {
            ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, adapter, false)
        }
    }

    /**
     * Turns raw page elements into recycler rows: child categories and the home-tile tabs use
     * their model helpers, and every other tab wraps each element with iwItemType.
     */
    private fun addItemsToRecyclerList(list: List<*>) {
        // Size is taken before adding so the range notice starts at the first new row: 11 rows
        // plus 10 new gives notifyItemRangeInserted(11, 10).
        val insertPos = recyclerItems!!.size
        var items: List<IWRecyclerItem>
        when (activeTabMode) {
            ViewAllProductScreenActivity.TabType.CATEGORY_CHILD_CATEGORIES ->
                items = Category.getIWItemsForCategories(list as List<Category>, false)
            ViewAllProductScreenActivity.TabType.EXPANDED_HOME_CATEGORY, ViewAllProductScreenActivity.TabType.RECENT_COURSES, ViewAllProductScreenActivity.TabType.FEATURED_COURSES ->
                items = HomeCategories.getIWItemsForCategories(list as List<CommonHomeItem>, false)

            else -> items = getBasicRecyclerItems(list)
        }
        recyclerItems!!.addAll(items)
        adapter!!.notifyItemRangeInserted(insertPos, items.size)
    }

    private fun getBasicRecyclerItems(list: List<*>): List<IWRecyclerItem> {
        val items: MutableList<IWRecyclerItem> = ArrayList()
        // The item type is computed once for the whole page, not once per element.
        val iwItemType = this.iwItemType
        for (i in list.indices) {
            items.add(IWRecyclerItem(iwItemType, list[i]))
        }
        return items
    }

    /**
     * The host must be a ViewAllProductScreenActivity; with any other activity this cast throws.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        viewAllActivity = activity as ViewAllProductScreenActivity?
        // force-read intent if needed
        if (viewAllActivity!!.activeTabTypes == null) viewAllActivity!!.readIntent()
        viewAllActivity!!.addSearchableFragment(this)
    }

    /**
     * Row type for the active tab; both the grid column count and getBasicRecyclerItems rely on
     * it, and unknown or null tabs fall back to SPACE.
     */
    private val iwItemType: ItemType
        get() {
            return when (activeTabMode) {
                ViewAllProductScreenActivity.TabType.USER_FAVOURITE_CATEGORIES, ViewAllProductScreenActivity.TabType.CATEGORY_DESCENDANT_CATEGORIES, ViewAllProductScreenActivity.TabType.CATEGORY_CHILD_CATEGORIES -> ItemType.CATEGORY_LIST_ITEM
                ViewAllProductScreenActivity.TabType.CATEGORY_COURSES, ViewAllProductScreenActivity.TabType.HOME_COURSES -> ItemType.COURSE_TILE
                ViewAllProductScreenActivity.TabType.CATEGORY_COLLECTIONS, ViewAllProductScreenActivity.TabType.HOME_COLLECTIONS -> ItemType.COLLECTION_TILE
                ViewAllProductScreenActivity.TabType.RECENT_COURSES, ViewAllProductScreenActivity.TabType.FEATURED_COURSES, ViewAllProductScreenActivity.TabType.COURSES_OF_COLLECTIONS, ViewAllProductScreenActivity.TabType.EXPANDED_HOME_CATEGORY -> ItemType.HOME_CATEGORIES_TILE
                else -> ItemType.SPACE
            }
        }

    /**
     * Header text: total count, a noun chosen by tab and singular for exactly 1, then the query if
     * present. For CATEGORY_COURSES with 1 result and query "java" it gives "1 course matched
     * `java`"; for 12 collections and no query it gives "12 collections".
     */
    private val searchResultTitle: String
        private get() {
            var text: String = "" + resultsCount
            when (activeTabMode) {
                ViewAllProductScreenActivity.TabType.USER_FAVOURITE_CATEGORIES, ViewAllProductScreenActivity.TabType.CATEGORY_DESCENDANT_CATEGORIES, ViewAllProductScreenActivity.TabType.CATEGORY_CHILD_CATEGORIES ->
                    text = if (resultsCount == 1) "$text category" else "$text categories"
                ViewAllProductScreenActivity.TabType.CATEGORY_COURSES, ViewAllProductScreenActivity.TabType.HOME_COURSES, ViewAllProductScreenActivity.TabType.COURSES_OF_COLLECTIONS, ViewAllProductScreenActivity.TabType.EXPANDED_HOME_CATEGORY ->
                    text = if (resultsCount == 1) "$text course" else "$text courses"
                ViewAllProductScreenActivity.TabType.CATEGORY_COLLECTIONS, ViewAllProductScreenActivity.TabType.HOME_COLLECTIONS ->
                    text = if (resultsCount == 1) "$text collection" else "$text collections"
                ViewAllProductScreenActivity.TabType.RECENT_COURSES ->
                    text = "$text Recent"

                ViewAllProductScreenActivity.TabType.FEATURED_COURSES ->
                    text = "$text Featured"

                else -> {}
            }
            if (activeQuery != null && activeQuery!!.isNotEmpty()) {
                text = "$text matched `$activeQuery`"
            }
            return text
        }

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    companion object {
        private const val ARG_TAB_TYPE = "tabType"
        private const val ARG_IS_SEARCH_ONLY = "searchOnly"
        private const val ARG_CATEGORY = "category_id"

        private const val ARG_COLLECTION_ID = "collection_id"
        /**
         * Creates the fragment with its arguments; tabTypeId is mapped to a TabType in onCreate.
         */
        fun newInstance(
            tabTypeId: Int,
            searchOnly: Boolean,
            categoryID: Int,
            collectionID: Int
        ): ViewAllProductSearchableListFragment {
            val fragment = ViewAllProductSearchableListFragment()
            val args = Bundle()
            args.putInt(ARG_TAB_TYPE, tabTypeId)
            args.putBoolean(ARG_IS_SEARCH_ONLY, searchOnly)
            args.putInt(ARG_CATEGORY, categoryID)
            args.putInt(ARG_COLLECTION_ID, collectionID)
            fragment.arguments = args
            return fragment
        }
    }
}
