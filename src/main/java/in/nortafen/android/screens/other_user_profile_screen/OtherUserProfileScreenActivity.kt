/*
 * Shows another user's profile as a recycler list that is filled in two stages: first a profile
 * card from an asynchronous Retrofit call, then a course card from a background AsyncTask.
 * reloadHomeData clears all state and installs a fresh list and adapter. loadNextCard then acts as
 * a dispatcher: it reads isUserProfileDetailsLoaded and isHomeCourseLoaded and starts whichever
 * stage is still missing. Each stage's callback sets its flag and calls loadNextCard again, until
 * both are set and isInitLoadCompleted is marked. isLoadingInProgress keeps loads from
 * overlapping. On resume after a completed load, the course stage is marked stale and refetched.
 */
package `in`.nortafen.android.screens.other_user_profile_screen

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.UserProfileScreenActivityBinding
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.start_screen.StartScreenHomeAdapter
import `in`.nortafen.android.screens.view_all_product_screen.ViewAllProductScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.CoursesCollectionsScrollerViewHolder
import `in`.nortafen.android.views.CommonRecyclerScreen

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtherUserProfileScreenActivity : AppCompatActivity() {

    private lateinit var binding:UserProfileScreenActivityBinding

    /**
     * Set in onCreate; most methods dereference it with !!, so it must exist before any of them
     * run.
     */
    var crs: CommonRecyclerScreen? = null
    /**
     * Set when loadNextCard starts a stage; cleared on failure, on completion, or by the retry
     * button. reloadHomeData and the silent refresh do nothing while it is true.
     */
    var isLoadingInProgress: Boolean = false
    /**
     * Replaced by a new ArrayList on every reload, and the adapter is rebuilt around each new
     * list.
     */
    var iwRecyclerItemList: MutableList<IWRecyclerItem>? = null

    var startScreenHomeAdapter: StartScreenHomeAdapter? = null
    private var iwUserProfileCard: IWRecyclerItem? = null
    /**
     * The course card currently in the list, or null until a non-empty course list arrives;
     * indexOf on it finds the row to replace or notify.
     */
    var iwHomeCourseCard: IWRecyclerItem? = null
    var isUserProfileDetailsLoaded: Boolean = false
    var isInitLoadCompleted: Boolean = false
    var isHomeCourseLoaded: Boolean = false
    /**
     * The course list last shown; fresh results are compared with it to decide whether the card
     * must be redrawn.
     */
    var loadedHomeCourses: List<Course>? = null

    /**
     * Taken from the "user_id" extra; 0 when the extra is absent.
     */
    private var userId: Int = 0
    private var loadingPendingOnAttach: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=UserProfileScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        crs = CommonRecyclerScreen.setupWithActivity(this)

        // Runs before resetScreen so userId is set before the first request goes out.
        readIntent()
        // Cleared so the guard in reloadHomeData does not skip the first load.
        isLoadingInProgress = false
        resetScreen()
        setClickListener()
    }

    private fun readIntent() {
        val intent = intent
        userId = intent.getIntExtra("user_id", 0)
    }

    /**
     * First stage. On a successful response it appends the profile card, sets its flag and
     * re-enters loadNextCard to start the course stage. A non-successful response only clears
     * isLoadingInProgress, so no card is added and no later stage runs.
     */
    private fun loadUserSpecificDetails() {
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            return
        }
        val iHome = RetrofitHelper.getRetrofitService(this)
        iHome.getUserDetails(userId).enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (response.isSuccessful) {
                    val user = response.body()
                    iwRecyclerItemList!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.USER_PROFILE, user, this@OtherUserProfileScreenActivity))
                    startScreenHomeAdapter!!.notifyDataSetChanged()

                    isUserProfileDetailsLoaded = true
                    loadNextCard()
                } else {
                    isLoadingInProgress = false
                }
            }

            // On a transport failure the user sees a toast, and the flags stay as they were until
            // a retry or swipe.
            override fun onFailure(call: Call<User>, t: Throwable) {
                Toast.makeText(this@OtherUserProfileScreenActivity, R.string.error_connection_undefined, Toast.LENGTH_SHORT).show()
                isLoadingInProgress = false
            }
        })
    }

    private fun setClickListener() {
        binding.bnError.setOnClickListener{
            reloadHomeData()
        }

        binding.relativeHeader.setOnClickListener{
            onBackPressed()
        }

        // Clears the in-progress flag first, so a stalled load can still be restarted; bnError's
        // path keeps the guard.
        crs!!.setRetryClickListener {
            isLoadingInProgress = false
            resetScreen()
        }
    }

    /**
     * Registers itself as the swipe handler each time, so every swipe runs a full reset and
     * reload.
     */
    private fun resetScreen() {
        binding.loadingPanel.visibility = View.GONE
        crs!!.setSwipeListener{
            resetScreen()
        }
        reloadHomeData()
    }

    private fun reloadHomeData() {
        // Hidden even when the guard below returns early.
        binding.llError.visibility = View.GONE
        if (isLoadingInProgress) {
            return
        }

        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)

        isInitLoadCompleted = false
        isUserProfileDetailsLoaded = false
        isHomeCourseLoaded = false
        iwUserProfileCard = null
        iwHomeCourseCard = null

        iwRecyclerItemList = ArrayList()
        if (startScreenHomeAdapter != null) {
            // The old adapter is notified before it is replaced.
            startScreenHomeAdapter!!.notifyDataSetChanged()
        }
        startScreenHomeAdapter = StartScreenHomeAdapter(this, iwRecyclerItemList)
        crs!!.recyclerView!!.layoutManager = LinearLayoutManager(this)
        crs!!.attachAdapter(startScreenHomeAdapter)
        // DONE is shown at once with an empty list; cards appear as each stage finishes.
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)

        loadNextCard()
    }

    /**
     * Example trace after a reload: both flags are false, so the profile request starts; its
     * success sets the profile flag and calls back here, which starts the course task; that task's
     * onPostExecute sets the course flag and calls back again, which reaches the final completion
     * branch.
     */
    private fun loadNextCard() {
        try {
            if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
                // The error row appears only during a swipe or before the first completed load;
                // RETRY replaces the list only before that first completion, so a failed refresh
                // keeps the cards already shown.
                if (crs!!.isSwipeRefreshing || !isInitLoadCompleted) {
                    binding.llError.visibility = View.VISIBLE
                    if (!isInitLoadCompleted) {
                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    }
                    crs!!.isSwipeRefreshing = false
                }
                isLoadingInProgress = false
                return
            }
        } catch (e: Exception) {
            loadingPendingOnAttach = true
            e.printStackTrace()
            return
        }

        loadingPendingOnAttach = false

        isLoadingInProgress = true
        if (!isUserProfileDetailsLoaded) {
            loadUserSpecificDetails()
        } else if (!isHomeCourseLoaded) {
            binding.loadingPanel.visibility = View.GONE
            loadHomeCourseCard()
        } else {
            isInitLoadCompleted = true
            isLoadingInProgress = false
            binding.loadingPanel.visibility = View.GONE
            crs!!.isSwipeRefreshing = false
        }
    }

    private fun loadHomeCourseCard() {
        try {
            // The "" argument is not read by doInBackground.
            LoadHomeCourseCardAsync().execute("")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Acts only before the first completed load. cancel(true) makes AsyncTask skip onPostExecute,
     * so isHomeCourseLoaded stays false and a retry resumes at the course stage.
     */
    private fun cancelCallIfRequired(async: AsyncTask<*, *, *>) {
        if (!isInitLoadCompleted && !ForTrainerUtil.isDataAdapterOn(this, null)) {
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
            async.cancel(true)
            isLoadingInProgress = false
            crs!!.isSwipeRefreshing = false
        }
    }

    // Marks the course card as stale so the next load refreshes it.
    @SuppressLint("StaticFieldLeak")
    inner class UpdateScreenSilently : AsyncTask<String, String, String>() {

        override fun doInBackground(vararg params: String?): String? {

            // Marks the courses stale only if a completed load is idle; it runs on a background
            // thread.
            if (isInitLoadCompleted && !isLoadingInProgress) {
                isHomeCourseLoaded = false
            }
            return null
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            // Skipped if another load started meanwhile. Otherwise loadNextCard sees the stale
            // flag and refetches the course card.
            if (isLoadingInProgress) {
                return
            }
            loadNextCard()
        }

    }

    /**
     * Course stage. It fetches the courses in the background and adds or updates the card on the
     * main thread.
     */
    @SuppressLint("StaticFieldLeak")
    inner class LoadHomeCourseCardAsync : AsyncTask<String, Void, Boolean>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // The loading row is added only on the first load without a swipe; the initial branch
            // of onPostExecute removes it.
            if (!isInitLoadCompleted && !crs!!.isSwipeRefreshing) {
                ForTrainerUtil.addLoadingMoreAtEnd(iwRecyclerItemList, startScreenHomeAdapter, false)
            }

            cancelCallIfRequired(this)
        }

        override fun doInBackground(vararg params: String): Boolean {
            var isUIChanged = false

            try {
                val iHome = RetrofitHelper.getRetrofitService(this@OtherUserProfileScreenActivity)
                // Requests page 1 with 8 items. An empty body makes !! throw; the catch below
                // leaves isUIChanged false.
                val jsonObject = iHome.getCoursesOfProfile(userId, "", 1, 8).execute().body()!!
                val arr = jsonObject.getAsJsonArray("courses")
                val listType = object : TypeToken<ArrayList<Course>>() {}.type
                val recentCourses = Gson().fromJson<List<Course>>(arr, listType)

                // On the first fetch, loadedHomeCourses is set to the same list, so the difference
                // check below finds none. Example: ids [3,5] build the card, areDifferentLists
                // returns false, and onPostExecute appends the card.
                if (iwHomeCourseCard == null && recentCourses != null && !recentCourses.isEmpty()) {
                    loadedHomeCourses = recentCourses
                    iwHomeCourseCard = getHomeCourseIWItem(this@OtherUserProfileScreenActivity, "Courses", recentCourses)
                }

                if (loadedHomeCourses != null && recentCourses != null && !recentCourses.isEmpty()) {
                    // On a refresh, ids [3,7] against the loaded [3,5] differ at index 1, so the
                    // card is rebuilt and swapped into its old row.
                    if (areDifferentLists(recentCourses, loadedHomeCourses)) {
                        isUIChanged = true
                        loadedHomeCourses = recentCourses
                        if (iwHomeCourseCard == null) {
                            iwHomeCourseCard = getHomeCourseIWItem(this@OtherUserProfileScreenActivity, "Courses", recentCourses)
                        } else {
                            val index = iwRecyclerItemList!!.indexOf(iwHomeCourseCard)
                            iwHomeCourseCard = getHomeCourseIWItem(this@OtherUserProfileScreenActivity, "Courses", recentCourses)
                            iwRecyclerItemList!![index] = iwHomeCourseCard!!
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return isUIChanged
        }

        override fun onPostExecute(isChanged: Boolean) {
            super.onPostExecute(isChanged)

            // Set even when the fetch failed, so loadNextCard moves on instead of refetching.
            isHomeCourseLoaded = true

            // After the first completion this is a silent refresh. A changed card is redrawn in
            // place, and a card not yet in the list is inserted at the top.
            if (isInitLoadCompleted && iwHomeCourseCard != null) {
                if (iwHomeCourseCard != null) {
                    val indexHome = iwRecyclerItemList!!.indexOf(iwHomeCourseCard)
                    if (indexHome > -1 && isChanged) {
                        startScreenHomeAdapter!!.notifyItemChanged(indexHome)
                    } else if (indexHome == -1) {
                        iwRecyclerItemList!!.add(0, iwHomeCourseCard!!)
                        startScreenHomeAdapter!!.notifyItemInserted(0)
                    }
                }
            } else {

                // Initial load: the loading row is removed and the card is appended below the
                // profile card.
                ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItemList, startScreenHomeAdapter)
                if (iwHomeCourseCard != null) {
                    iwRecyclerItemList!!.add(iwHomeCourseCard!!)
                    startScreenHomeAdapter!!.notifyItemInserted(iwRecyclerItemList!!.size - 1)
                }
            }

            loadNextCard()
        }
    }

    // Compares the two course lists by id, position by position.
    private fun areDifferentLists(`object`: List<Course>?, loadedList: List<Course>?): Boolean {
        // A null current list makes the !! throw, which is caught and yields true. Lists of
        // different size, for example 2 against 3, also yield true without any id comparison.
        var isDifferent = true

        if (`object` != null && loadedList == null) {
            return true
        }
        try {
            val objectSize = `object`!!.size
            val listSize = loadedList!!.size
            if (objectSize != listSize) {
                return true
            }

            for (i in `object`.indices) {
                val product1 = `object`[i]
                val product2 = loadedList[i]
                if (product1.id != product2.id) {
                    return true
                }
            }
            isDifferent = false
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }

        return isDifferent
    }

    private fun updateScreen() {
        // Before the first load completes this does nothing, so the onResume that follows onCreate
        // starts no extra task.
        if (isInitLoadCompleted && !isLoadingInProgress) {
            UpdateScreenSilently().execute(null)
        }
    }

    override fun onResume() {
        super.onResume()
        updateScreen()
    }

    /**
     * Builds the course scroller item with the schedule icon. View-all opens
     * ViewAllProductScreenActivity.openHomeCourses with the given context. recentCourses is
     * dereferenced with !!, so callers must pass a non-null list.
     */
    fun getHomeCourseIWItem(context: Context?, title: String?, recentCourses: List<Course>?): IWRecyclerItem {

        val onClickViewAll = View.OnClickListener {

            ViewAllProductScreenActivity.openHomeCourses(context!!)
        }

        val drawable = R.drawable.ic_schedule_white_24dp

        return CoursesCollectionsScrollerViewHolder.generateIWRecyclerView(recentCourses!!, drawable, title, onClickViewAll)
    }

}
