/*
 * Builds the profile tab as a list with up to two rows: the current user's card and a scroller of
 * the user's first courses. The list object belongs to CommonRecyclerScreen and is shared with the
 * adapter. rebuildList refills that list from User.current and the cached coursesItem.
 * reloadProfile first redraws from that cache, then fetches the courses and redraws again when
 * they arrive. Network failures show the error panel over whatever was last drawn.
 */
package `in`.nortafen.android.screens.start_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.StartScreenUserProfileFragmentBinding
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.view_all_product_screen.ViewAllProductScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.CoursesCollectionsScrollerViewHolder
import `in`.nortafen.android.views.CommonRecyclerScreen

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Profile tab: the logged-in user's card (which opens the edit screen) and a scroller of the
 * user's courses (GET home/courses.json: total_entries, courses[]).
 */
class StartScreenUserProfileFragment : Fragment() {

    companion object {
        /**
         * Page size of the one courses request; only page 1 is fetched.
         */
        private const val COURSES_PER_CARD = 8
    }

    private var _binding: StartScreenUserProfileFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated; the methods below use crs!! and so must not run before it.
     */
    private var crs: CommonRecyclerScreen? = null
    private var adapter: StartScreenHomeAdapter? = null
    /**
     * The last scroller row built from a response; null means no scroller. It is kept across
     * rebuilds and reloads.
     */
    private var coursesItem: IWRecyclerItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StartScreenUserProfileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crs = CommonRecyclerScreen(requireContext(), binding.root)
        // The adapter gets crs's own item list, so rebuildList's changes to that list are what the
        // adapter draws.
        adapter = StartScreenHomeAdapter(requireContext(), crs!!.iwRecyclerItems)
        crs!!.attachAdapter(adapter)
        crs!!.setRetryClickListener { reloadProfile() }
        crs!!.setSwipeListener { reloadProfile() }
        binding.bnError.setOnClickListener { reloadProfile() }
        reloadProfile()
    }

    override fun onResume() {
        super.onResume()
        // Shows edits made on the edit-profile screen.
        if (_binding != null) rebuildList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun rebuildList() {
        val items = crs!!.iwRecyclerItems!!
        // Rows always come in this order: the user card, when there is a current user, then the
        // courses scroller, when cached.
        items.clear()
        val user = User.current(context)
        if (user != null) items.add(IWRecyclerItem(IWRecyclerItem.ItemType.USER_PROFILE, user))
        coursesItem?.let { items.add(it) }
        adapter?.notifyDataSetChanged()
        // The screen is marked DONE even when both rows are missing and the list is empty.
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
    }

    /** Also called by the home shell when the country, and so the prices, change. */
    fun reloadProfile() {
        binding.llError.visibility = View.GONE
        binding.loadingPanel.visibility = View.GONE
        // Redraws from the cache first, so the previous courses stay visible while the request
        // runs.
        rebuildList()
        if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
            crs!!.isSwipeRefreshing = false
            binding.llError.visibility = View.VISIBLE
            return
        }
        RetrofitHelper.getRetrofitService(context).getHomeCoursesAsync("", 1, COURSES_PER_CARD)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // The response can arrive after the view is destroyed; then it is dropped.
                    if (_binding == null) return
                    crs!!.isSwipeRefreshing = false
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.has("courses")) {
                        val courses: List<Course> = Gson().fromJson(body.getAsJsonArray("courses"), object : TypeToken<List<Course>>() {}.type)
                        // An empty course list removes the scroller. A non-empty one becomes a
                        // scroller whose "view all" action opens the full course list.
                        coursesItem = if (courses.isEmpty()) null else
                            CoursesCollectionsScrollerViewHolder.generateIWRecyclerView(
                                courses, R.drawable.ic_schedule_white_24dp, getString(R.string.start_screen_my_courses)
                            ) { ViewAllProductScreenActivity.openHomeCourses(requireContext()) }
                        rebuildList()
                    } else if (!response.isSuccessful) {
                        binding.llError.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (_binding == null) return
                    crs!!.isSwipeRefreshing = false
                    binding.llError.visibility = View.VISIBLE
                }
            })
    }
}
