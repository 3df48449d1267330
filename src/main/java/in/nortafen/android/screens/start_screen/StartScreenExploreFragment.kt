/*
 * Drives the Explore tab's single recycler list and starts searches from it. onViewCreated ties a
 * CommonRecyclerScreen and its adapter to one shared item list. resetScreen then clears both
 * cached sections and starts two independent calls, one for recent queries and one for root
 * categories. Each callback stores its own section and calls rebuildList, which regenerates the
 * whole list from the shortcut row plus whichever sections are non-empty, so the calls may finish
 * in either order. Typed text, shortcut clicks and recent-query clicks all end in openSearch,
 * which adds only the extras that are present.
 */
package `in`.nortafen.android.screens.start_screen

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.StartScreenExploreFragmentBinding
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.RecentQuery
import `in`.nortafen.android.screens.tabbed_search_screen.TabbedSearchScreenActivity
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Explore tab: a search box, "search in" shortcuts for each search tab, the user's recent search
 * queries and the root categories. Searches open TabbedSearchScreenActivity.
 */
class StartScreenExploreFragment : Fragment() {

    companion object {
        /**
         * Sent as the page size with page 1 of the recent-queries call, so it caps how many recent
         * rows are asked for.
         */
        private const val RECENT_QUERIES_COUNT = 5
    }

    private var _binding: StartScreenExploreFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; every callback checks _binding first
     * because a response can arrive after the view is gone.
     */
    private val binding get() = _binding!!
    private var crs: CommonRecyclerScreen? = null
    private var adapter: StartScreenExploreFragmentSearchAdapter? = null
    /**
     * Sections are cached apart from the shown list, so either call can rebuild the list without
     * losing the other call's rows.
     */
    private var recentQueryItems: List<IWRecyclerItem> = ArrayList()
    private var categoryItems: List<IWRecyclerItem> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StartScreenExploreFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crs = CommonRecyclerScreen(requireContext(), binding.root)
        // The adapter is given the screen's own item list, so rebuildList edits that list in place
        // and then notifies.
        adapter = StartScreenExploreFragmentSearchAdapter(requireContext(), crs!!.iwRecyclerItems!!)
        crs!!.attachAdapter(adapter)
        crs!!.setRetryClickListener { resetScreen() }
        crs!!.setSwipeListener { resetScreen() }

        binding.imageviewUp.setOnClickListener { (activity as? StartScreenActivity)?.openDrawer() }
        binding.imageViewSearchbarSearchIcon.setOnClickListener { searchEnteredQuery() }
        // Searches on the keyboard's search action or on a hardware Enter key-down; the key-up
        // returns false, so one press searches once.
        binding.editTextSearchQuery.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                searchEnteredQuery()
                true
            } else {
                false
            }
        }
        resetScreen()
    }

    /**
     * loadedPagesCount is above zero only after categories have loaded, so the first resume right
     * after creation does not send a second recent-queries call alongside resetScreen's.
     */
    override fun onResume() {
        super.onResume()
        // A search made from this tab adds a recent query, so they are read again on return.
        if (crs != null && crs!!.loadedPagesCount > 0) loadRecentQueries()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Clears both sections and the page count and rebuilds first, so the list shows just the
     * shortcut row at once; with no data connection it shows the retry screen and starts no calls.
     */
    private fun resetScreen() {
        recentQueryItems = ArrayList()
        categoryItems = ArrayList()
        crs!!.loadedPagesCount = 0
        rebuildList()
        if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
            crs!!.isSwipeRefreshing = false
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
            return
        }
        // Appended after the rebuild, so it sits under the shortcut row; the next rebuildList from
        // either callback clears it along with everything else.
        crs!!.addLoadingMoreAtEnd()
        loadRecentQueries()
        loadRootCategories()
    }

    /**
     * Rows: search-in shortcuts, recent queries under their header, categories under theirs.
     */
    private fun rebuildList() {
        val items = crs!!.iwRecyclerItems!!
        items.clear()
        items.add(IWRecyclerItem(IWRecyclerItem.ItemType.SEARCH_IN_PART, this))
        if (recentQueryItems.isNotEmpty()) {
            items.add(IWRecyclerItem(IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER,
                CommonCardTitleOption(R.drawable.ic_schedule_white_24dp, getString(R.string.start_screen_recent_searches), null)))
            items.addAll(recentQueryItems)
        }
        if (categoryItems.isNotEmpty()) {
            items.add(IWRecyclerItem(IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER,
                CommonCardTitleOption(R.drawable.ic_baseline_format_list_bulleted_24, getString(R.string.start_screen_categories), null)))
            items.addAll(categoryItems)
        }
        // DONE is set after every rebuild, so rows from whichever call answers first show straight
        // away.
        adapter?.notifyDataSetChanged()
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
    }

    private fun loadRecentQueries() {
        // Only page 1 is asked for, and the recent section is replaced rather than appended.
        RetrofitHelper.getRetrofitService(context).getRecentSearchQueries(1, RECENT_QUERIES_COUNT)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (_binding == null) return
                    val body = response.body()
                    // A failed status, a null body or a missing key leaves the previous recent
                    // rows as they were.
                    if (response.isSuccessful && body != null && body.has("recent_search_queries")) {
                        val recentQueries: List<RecentQuery> = Gson().fromJson(
                            body.getAsJsonArray("recent_search_queries"),
                            object : TypeToken<List<RecentQuery>>() {}.type
                        )
                        recentQueryItems = recentQueries.map {
                            IWRecyclerItem(IWRecyclerItem.ItemType.RECENT_QUERY, it, this@StartScreenExploreFragment)
                        }
                        rebuildList()
                    }
                }

                // A failure here only stops the swipe spinner; the categories call alone decides
                // whether the retry screen shows.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (_binding == null) return
                    crs!!.isSwipeRefreshing = false
                }
            })
    }

    private fun loadRootCategories() {
        RetrofitHelper.getRetrofitService(context).getRootCategoryAsync()
            .enqueue(object : Callback<MutableList<Category>> {
                override fun onResponse(call: Call<MutableList<Category>>, response: Response<MutableList<Category>>) {
                    if (_binding == null) return
                    // The categories call ends the swipe refresh on every outcome.
                    crs!!.isSwipeRefreshing = false
                    val categories = response.body()
                    if (response.isSuccessful && categories != null) {
                        categoryItems = Category.getIWItemsForCategories(categories, false)
                        // Counting this page is what lets onResume refresh the recent queries
                        // later.
                        crs!!.increaseLoadedPageValue()
                        rebuildList()
                    } else {
                        // The retry screen replaces the list even when recent queries have already
                        // loaded.
                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    }
                }

                override fun onFailure(call: Call<MutableList<Category>>, t: Throwable) {
                    if (_binding == null) return
                    crs!!.isSwipeRefreshing = false
                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                }
            })
    }

    private fun searchEnteredQuery() {
        // Whitespace-only input trims to empty and is ignored; the trimmed text is what gets sent.
        val query = binding.editTextSearchQuery.text.toString().trim()
        if (query.isEmpty()) return
        openSearch(null, query)
    }

    /**
     * A null argument leaves its extra out, so the search screen receives no tab name or no query.
     */
    private fun openSearch(tabType: TabbedSearchScreenActivity.SearchTabType?, query: String?) {
        val intent = Intent(requireContext(), TabbedSearchScreenActivity::class.java)
        if (tabType != null) intent.putExtra(TabbedSearchScreenActivity.EXTRA_REQUESTED_TAB_NAME, tabType.tabName)
        if (query != null) intent.putExtra(TabbedSearchScreenActivity.EXTRA_REQUESTED_QUERY, query)
        startActivity(intent)
    }

    fun onSearchInPartClicked(searchTabType: TabbedSearchScreenActivity.SearchTabType) {
        val query = binding.editTextSearchQuery.text.toString().trim()
        // Non-blank text goes along, so a shortcut picks the tab and searches at once; blank text
        // opens the tab with no query.
        openSearch(searchTabType, if (query.isEmpty()) null else query)
    }

    fun onRecentQueryClicked(recentQuery: RecentQuery) {
        openSearch(null, recentQuery.getQueryText())
    }
}
