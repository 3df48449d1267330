/*
 * Builds the home list from three separately held sections: the signed-in user's card, the banners
 * and the category rows. It joins them in that order whenever loading settles. reloadHomeData
 * starts the banner call and the first category page together and counts both in pendingCalls.
 * Each callback replaces only its own section and reports to callFinished, and only the last one
 * to finish hides the spinners and rebuilds the list. Scrolling to the last row fetches the next
 * category page through the same counter, so a page load and a reload never overlap. Callbacks
 * that arrive after the view is destroyed still count down but leave the layout alone.
 */
package `in`.nortafen.android.screens.start_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.StartScreenHomeFragmentBinding
import `in`.nortafen.android.models.Banner
import `in`.nortafen.android.models.HomeCategories
import `in`.nortafen.android.models.HomeScreenLiveClassBanner
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home tab: the user's card, the banners (GET banners/index_v2.json: banners[] and an optional
 * live_class_banner) and one scroller per home category (GET home/expanded-categories.json).
 * The list is built in code and laid under the layout's loading and error panels. The categories
 * come a page at a time: when the list's end shows after a full page, the next one is fetched.
 */
class StartScreenHomeFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that span, so late
     * callbacks test _binding instead.
     */
    private var _binding: StartScreenHomeFragmentBinding? = null
    private val binding get() = _binding!!
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: StartScreenHomeAdapter? = null
    /**
     * Handed to the adapter once in onViewCreated and refilled in place by rebuildList; it is
     * never swapped for another list.
     */
    private val items: MutableList<IWRecyclerItem> = ArrayList()

    private var userItem: IWRecyclerItem? = null
    /**
     * The sections rebuildList joins. Each call replaces only its own section, so a failed banner
     * call keeps the old banners beside new categories.
     */
    private var bannerItems: List<IWRecyclerItem> = ArrayList()
    private var categoryItems: List<IWRecyclerItem> = ArrayList()
    /**
     * Counts the calls still running: 2 after reloadHomeData and 1 while a further category page
     * loads. Reloads and page loads start only at 0.
     */
    private var pendingCalls = 0
    /**
     * Highest category page merged into categoryItems; the next fetch asks for one more.
     */
    private var loadedCategoryPages = 0
    /**
     * True only after a category page came back full. It is cleared when each category request
     * starts, so a failed page stops paging until the next reload.
     */
    private var moreCategoriesRemain = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StartScreenHomeFragmentBinding.inflate(inflater, container, false)
        recyclerView = RecyclerView(requireContext())
        recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
        swipeRefreshLayout = SwipeRefreshLayout(requireContext())
        swipeRefreshLayout!!.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.root.addView(swipeRefreshLayout, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = StartScreenHomeAdapter(requireContext(), items)
        recyclerView!!.adapter = adapter
        swipeRefreshLayout!!.setOnRefreshListener { reloadHomeData() }
        binding.bnError.setOnClickListener { reloadHomeData() }
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Also called after a layout that changes the rows shown, so a short list loads on.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With an empty list both sides are -1 (no visible position against size - 1), so
                // this also fires then; the guards in loadMoreCategories decide.
                val lastShown = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Posted so that the loading row added by loadMoreCategories doesn't change the
                // adapter inside the scroll callback.
                if (lastShown == items.size - 1) recyclerView.post { loadMoreCategories() }
            }
        })
        reloadHomeData()
    }

    override fun onResume() {
        super.onResume()
        // The profile may have been edited meanwhile, so the card is rebuilt from the stored user.
        if (pendingCalls == 0 && _binding != null) {
            buildUserItem()
            rebuildList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun buildUserItem() {
        val user = User.current(context)
        // With no stored user there is no card, and rebuildList starts with the banners.
        userItem = if (user != null) IWRecyclerItem(IWRecyclerItem.ItemType.USER_PROFILE, user) else null
    }

    /** Also called by the home shell when the country, and so the prices, change. */
    fun reloadHomeData() {
        // A reload while the calls are running waits for them instead of starting a second set.
        if (pendingCalls > 0) return
        // Hides an earlier error panel before trying again.
        binding.llError.visibility = View.GONE
        buildUserItem()
        // Without a connection no call is made and pendingCalls stays 0; the list keeps whatever
        // sections it already had.
        if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
            swipeRefreshLayout!!.isRefreshing = false
            binding.loadingPanel.visibility = View.GONE
            binding.llError.visibility = View.VISIBLE
            rebuildList()
            return
        }
        // The full-screen loading panel is used only for an empty list, so rows already shown stay
        // visible while they reload.
        if (items.isEmpty()) binding.loadingPanel.visibility = View.VISIBLE
        // Set to 2 before either call starts, since each callback calls callFinished once; the
        // second to finish sees 0.
        pendingCalls = 2
        loadBanners()
        loadHomeCategories(1)
    }

    private fun loadMoreCategories() {
        if (_binding == null || pendingCalls > 0 || !moreCategoriesRemain) return
        pendingCalls = 1
        // The loading row added here isn't kept: callFinished rebuilds items from the sections,
        // which drops it.
        ForTrainerUtil.addLoadingMoreAtEnd(items, adapter, false)
        loadHomeCategories(loadedCategoryPages + 1)
    }

    private fun rebuildList() {
        // Cleared and refilled rather than edited, so the order is always user card, banners,
        // categories.
        items.clear()
        userItem?.let { items.add(it) }
        items.addAll(bannerItems)
        items.addAll(categoryItems)
        adapter?.notifyDataSetChanged()
    }

    private fun callFinished(failed: Boolean) {
        // Counted even without a view, so a view made again later can load.
        pendingCalls--
        if (_binding == null) return
        // Only the call that brings the count to 0 goes on, so a reload rebuilds the list once and
        // not between its two calls.
        if (pendingCalls > 0) return
        swipeRefreshLayout!!.isRefreshing = false
        binding.loadingPanel.visibility = View.GONE
        rebuildList()
        // Only the failure flag of this last call is seen. The error panel appears only when
        // nothing at all can be listed, so a failed reload leaves older rows on screen.
        if (failed && bannerItems.isEmpty() && categoryItems.isEmpty()) {
            binding.tvError.text = getString(R.string.error_call_fail)
            binding.llError.visibility = View.VISIBLE
        }
    }

    private fun loadBanners() {
        RetrofitHelper.getRetrofitService(context).bannersList().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val newBannerItems: MutableList<IWRecyclerItem> = ArrayList()
                    // The live class banner goes first, and only when it is a JSON object with
                    // enabled set.
                    if (body.has("live_class_banner") && body["live_class_banner"].isJsonObject) {
                        val liveClassBanner = Gson().fromJson(body["live_class_banner"], HomeScreenLiveClassBanner::class.java)
                        if (liveClassBanner.enabled) {
                            newBannerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.HOME_LIVE_CLASS_BANNER, liveClassBanner))
                        }
                    }
                    if (body.has("banners")) {
                        val banners: List<Banner> = Gson().fromJson(body.getAsJsonArray("banners"), object : TypeToken<List<Banner>>() {}.type)
                        // All banners share one pager row; an empty array adds none.
                        if (banners.isNotEmpty()) newBannerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.BANNER_PAGER, banners))
                    }
                    // Replaced whole, so banners the server no longer sends disappear too.
                    bannerItems = newBannerItems
                }
                // A successful response without a body counts as not failed, though the banners
                // are left as they were.
                callFinished(!response.isSuccessful)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                callFinished(true)
            }
        })
    }

    private fun loadHomeCategories(page: Int) {
        // This page size sets both the request and whether another page may follow.
        val perPage = resources.getInteger(R.integer.scrollableCourseCollectionNo)
        // Only a full page that arrives lets the next one load.
        moreCategoriesRemain = false
        RetrofitHelper.getRetrofitService(context)
            .getExpandedCategoriesAsync("", page, perPage)
            .enqueue(object : Callback<MutableList<HomeCategories>> {
                override fun onResponse(call: Call<MutableList<HomeCategories>>, response: Response<MutableList<HomeCategories>>) {
                    val homeCategories = response.body()
                    // context is null once the fragment is detached; the result is then dropped,
                    // though callFinished still counts the call down.
                    if (response.isSuccessful && homeCategories != null && context != null) {
                        val newCategoryItems: MutableList<IWRecyclerItem> = ArrayList()
                        for (homeCategory in homeCategories) {
                            // Categories without items get no row.
                            if (homeCategory.commonHomeItems.isEmpty()) continue
                            newCategoryItems.add(HomeCategories.getHomeCategoriesIWItem(
                                context, homeCategory.id, homeCategory.name,
                                homeCategory.commonHomeItems, homeCategory.isShowViewAllScreen))
                        }
                        // Page 1 replaces the categories, since a reload starts there; later pages
                        // append.
                        categoryItems = if (page == 1) newCategoryItems else categoryItems + newCategoryItems
                        loadedCategoryPages = page
                        // Counts categories before empty ones are skipped. With perPage 10, a page
                        // of 10 with 3 empty adds 7 rows and still allows the next page, while a
                        // page of 9 ends paging.
                        moreCategoriesRemain = homeCategories.size == perPage
                    }
                    callFinished(!response.isSuccessful)
                }

                override fun onFailure(call: Call<MutableList<HomeCategories>>, t: Throwable) {
                    callFinished(true)
                }
            })
    }
}
