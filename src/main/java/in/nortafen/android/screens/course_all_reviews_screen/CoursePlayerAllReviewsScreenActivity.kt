/*
 * Shows every rating of one course or collection: a stats card, then the user's own rating card,
 * then pages of reviews loaded while the list is used. onCreate reads the launch intent to pick
 * the mode and look up the RatingSupporter by index in ActiveCourseManager or
 * ActiveCollectionManager. reloadData then starts a chain: fetchStats, on success fetchSelfRating,
 * on success fetchNextReviewPage. Each step appends to recyclerItems and keeps a loading row at
 * the end. The loadingInProgress and allPagesLoaded flags gate further page requests, and every
 * onResponse handler first checks that recyclerItems is still the list it was started for. The
 * activity registers itself with the supporter on start and unregisters in finish, and
 * onRatingUpdated refreshes the cards already shown.
 */
package `in`.nortafen.android.screens.course_all_reviews_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Rating
import `in`.nortafen.android.models.RatingStat
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.ForTrainerUtil.addLoadingMoreAtEnd
import `in`.nortafen.android.utilities.ForTrainerUtil.removeLoadingFromEnd
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.SelfRatingViewHolder
import `in`.nortafen.android.views.CommonRecyclerScreen
import `in`.nortafen.android.views.CommonRecyclerScreen.ScreenMode.DONE
import `in`.nortafen.android.views.CommonRecyclerScreen.ScreenMode.RETRY
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds all paging state in plain fields, and every network callback reads and writes them on the
 * activity, so the order of the fetch chain decides the order of rows in the list.
 */
class CoursePlayerAllReviewsScreenActivity : AppCompatActivity() {

    companion object {

        /**
         * The extra keys and mode codes are declared var, so they can be reassigned. The launch
         * methods and readIntent read them at call time, so both sides always agree.
         */
        var EXTRA_RATING_LISTENER_INDEX = "courseIndex"
        var EXTRA_ACTIVE_MODE = "mode"
        /**
         * MODE_COURSE (0) and MODE_COLLECTION (1) are the int codes carried in the intent.
         * readIntent maps them to the MODE enum; any other value, including the -1 default for a
         * missing extra, leaves the mode UNSET.
         */
        var MODE_COURSE      = 0
        var MODE_COLLECTION = 1

        @JvmStatic
        fun launchForCourse(context: Context, courseActiveIndex: Int) {
            val intent = Intent(context, CoursePlayerAllReviewsScreenActivity::class.java)
            intent.putExtra(EXTRA_RATING_LISTENER_INDEX, courseActiveIndex)
            intent.putExtra(EXTRA_ACTIVE_MODE, MODE_COURSE)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Same as launchForCourse, but the index refers to ActiveCollectionManager. The context is
         * dereferenced with !!, so callers must pass a non-null one.
         */
        fun launchForCollection(context: Context?, collectionActiveIndex: Int) {
            val intent = Intent(context, CoursePlayerAllReviewsScreenActivity::class.java)
            intent.putExtra(EXTRA_RATING_LISTENER_INDEX, collectionActiveIndex)
            intent.putExtra(EXTRA_ACTIVE_MODE, MODE_COLLECTION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context!!.startActivity(intent)
        }
    }

    /**
     * Wraps the recycler holder view and switches between the normal list (DONE) and the retry
     * screen (RETRY).
     */
    var commonRecyclerScreen: CommonRecyclerScreen? = null

    /**
     * These keep references to specific rows so onRatingUpdated can find their current positions
     * with indexOf and refresh only those rows.
     */
    var iwRateStatItem: IWRecyclerItem? = null
    var iwSelfRateItem: IWRecyclerItem? = null
    var iwRatingHeader: IWRecyclerItem? = null
    var iwACK: IWRecyclerItem? = null

    /**
     * Replaced with a new list on every reload. Its identity serves as the token each callback
     * compares against to tell whether its load is still current.
     */
    var recyclerItems: MutableList<IWRecyclerItem>? = null
    var adapter: CoursePlayerAllReviewsScreenAdapter? = null
    var activeRatingSupporterIndex = 0 // Index of RatingSupporter either in ActiveCourseManager or ActiveCollectionManager

    var activity: AppCompatActivity? = null

    /**
     * The number of review pages appended so far. The next request asks for loadedReviewPages + 1,
     * so pages are 1-based: after two pages the next call asks for page 3.
     */
    var loadedReviewPages = 0
    var perPage = 10

    /**
     * Starts true so fetchNextReviewPage returns at once until fetchSelfRating has added its card
     * and cleared the flag. This keeps review rows below the stats and self-rating cards.
     */
    var loadingInProgress = true
    var currentMode: MODE? = null

    var ratingSupporter: Rating.RatingSupporter? = null
        private set
    /**
     * Set when a page comes back shorter than perPage, or when the first page produces only an
     * acknowledgement row. After that, fetchNextReviewPage does nothing until reloadData resets
     * it.
     */
    private var allPagesLoaded = false
    private lateinit var toolbar: Toolbar

    enum class MODE {
        COLLECTION,
        COURSE,
        UNSET
    }

    /**
     * The layout and action bar must exist before readIntent, because readIntent writes the
     * subtitle. commonRecyclerScreen must exist before setClickListener and reloadData use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        setContentView(R.layout.course_player_course_all_reviews_activity)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        commonRecyclerScreen = CommonRecyclerScreen(this, findViewById(R.id.relative_common_recycler_holder))
        // Kept so the callbacks can pass the activity as the payload of the SELF_RATING item.
        activity = this
        readIntent()
        setClickListener()
        reloadData()
    }

    /**
     * Only the home (up) arrow is handled here; it behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setClickListener() {
        // Both retry and pull-to-swipe restart the whole load from the stats request, not just the
        // failed step.
        commonRecyclerScreen!!.setRetryClickListener { this.reloadData() }
        commonRecyclerScreen!!.setSwipeListener {
            this@CoursePlayerAllReviewsScreenActivity.reloadData()
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Reads the mode code and supporter index from the intent. The `as` cast throws
     * ClassCastException if the looked-up object is not a RatingSupporter.
     */
    private fun readIntent() {
        currentMode = MODE.UNSET
        activeRatingSupporterIndex = intent.getIntExtra(EXTRA_RATING_LISTENER_INDEX, -1)
        val intExtra = intent.getIntExtra(EXTRA_ACTIVE_MODE, -1)
        if (intExtra == MODE_COLLECTION) {
            currentMode = MODE.COLLECTION
            ratingSupporter = ActiveCollectionManager.getCollection(activeRatingSupporterIndex) as Rating.RatingSupporter
        } else if (intExtra == MODE_COURSE) {
            currentMode = MODE.COURSE
            ratingSupporter = ActiveCourseManager.getCourse(activeRatingSupporterIndex) as Rating.RatingSupporter
        }
        // Neither known mode code was found, so a toast is shown and the activity finishes.
        if (currentMode == MODE.UNSET) {
            Toast.makeText(this, "Not active mode index found", Toast.LENGTH_SHORT).show()
            finish()
        }
        // Shows the supporter's name as the subtitle. setAllReviewScreen registers this activity
        // with the supporter; finish undoes that through removeAllReviewScreen.
        supportActionBar!!.subtitle = ratingSupporter!!.name
        ratingSupporter!!.setAllReviewScreen(this)
    }

    private fun reloadData() {
        // A new list is created instead of clearing the old one, and a new adapter is bound to it,
        // so callbacks still in flight from an earlier load see that recyclerItems no longer
        // points to their list and drop their results.
        recyclerItems = ArrayList()
        if (adapter != null) adapter!!.notifyDataSetChanged()
        adapter = CoursePlayerAllReviewsScreenAdapter(this, baseContext, recyclerItems)
        commonRecyclerScreen!!.attachAdapter(adapter)
        commonRecyclerScreen!!.setScreen(DONE)
        // The loading row goes in first. Each later step removes it, appends its own rows and adds
        // it back, so the spinner always stays last until paging ends.
        ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, adapter, false)
        // Resetting the page count and both flags makes the next fetchNextReviewPage ask for page
        // 1 again, and only after the self-rating step clears loadingInProgress.
        loadedReviewPages = 0
        loadingInProgress = true
        allPagesLoaded = false
        fetchStats()
    }

    /**
     * Only one branch runs, chosen by currentMode; with UNSET neither runs and no request is made.
     */
    private fun fetchStats() {
        if (currentMode == MODE.COURSE) {
            // Captured now so the callbacks can tell whether a reload has replaced the list in the
            // meantime.
            val items = recyclerItems
            val call = RetrofitHelper.getRetrofitService(this).getCourseRatingStats(ratingSupporter!!.id)
            call!!.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (items !== recyclerItems) return
                    // On an unsuccessful response nothing is added and the chain stops here, with
                    // the loading row still shown.
                    if (response.isSuccessful) {
                        val body = response.body()
                        val stat = Gson().fromJson(body, RatingStat::class.java)
                        // The stats are stored on the supporter, and the RATING_STATS item wraps
                        // the supporter itself, so the card reads the current values whenever it
                        // is rebound.
                        ratingSupporter!!.updateRatingStat(stat)
                        iwRateStatItem = IWRecyclerItem(IWRecyclerItem.ItemType.RATING_STATS, ratingSupporter)
                        removeLoadingFromEnd(recyclerItems, adapter)
                        recyclerItems!!.add(iwRateStatItem!!)
                        adapter!!.notifyDataSetChanged()
                        addLoadingMoreAtEnd(recyclerItems, adapter, false)
                        // The self-rating is requested only after the stats row is in place, so
                        // the two cards appear in a fixed order.
                        fetchSelfRating()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (items !== recyclerItems) return
                    // A failed stats request switches to the retry screen, whose listener calls
                    // reloadData.
                    commonRecyclerScreen!!.setScreen(RETRY)
                }
            })
        }
        // Identical to the course branch except that it calls the collection stats endpoint.
        if (currentMode == MODE.COLLECTION) {
            val items = recyclerItems
            val call = RetrofitHelper.getRetrofitService(this).getCollectionRatingStats(ratingSupporter!!.id)
            call!!.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (items !== recyclerItems) return
                    if (response.isSuccessful) {
                        val body = response.body()
                        val stat = Gson().fromJson(body, RatingStat::class.java)
                        ratingSupporter!!.updateRatingStat(stat)
                        iwRateStatItem = IWRecyclerItem(IWRecyclerItem.ItemType.RATING_STATS, ratingSupporter)
                        removeLoadingFromEnd(recyclerItems, adapter)
                        recyclerItems!!.add(iwRateStatItem!!)
                        adapter!!.notifyDataSetChanged()
                        addLoadingMoreAtEnd(recyclerItems, adapter, false)
                        fetchSelfRating()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (items !== recyclerItems) return
                    commonRecyclerScreen!!.setScreen(RETRY)
                }
            })
        }
    }

    /**
     * Requests the user's own rating. When it succeeds, the SELF_RATING card is appended and the
     * first review page is started.
     */
    private fun fetchSelfRating() {
        if (currentMode == MODE.COURSE) {
            val items = recyclerItems
            val call = RetrofitHelper.getRetrofitService(this).getCourseSelfRating(ratingSupporter!!.id)
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (items !== recyclerItems) return
                    if (response.isSuccessful) {
                        val body: JsonObject? = response.body()
                        // The body must contain "has_rated". When it is true, the "rating_status"
                        // object is parsed into a Rating, tagged with the current User and stored
                        // on the supporter.
                        val hasRated = body!!["has_rated"]
                        if (hasRated.asBoolean) {
                            val selfRatingJsonObject = body["rating_status"].asJsonObject
                            val selfRating = Gson().fromJson(selfRatingJsonObject, Rating::class.java)
                            selfRating.user = User.current(baseContext)!!
                            ratingSupporter!!.updateSelfRating(selfRating)
                        }
                        // The SELF_RATING item is added even when the user has not rated. Its
                        // options carry [activeRatingSupporterIndex, mode constant] so the view
                        // holder can look up the same supporter.
                        iwSelfRateItem = IWRecyclerItem(IWRecyclerItem.ItemType.SELF_RATING, activity)
                        val options: MutableList<Any> = ArrayList()
                        options.add(activeRatingSupporterIndex)
                        if (currentMode == MODE.COURSE) options.add(SelfRatingViewHolder.MODE_COURSE) else options.add(SelfRatingViewHolder.MODE_COLLECTION)
                        iwSelfRateItem!!.options = options
                        removeLoadingFromEnd(recyclerItems, adapter)
                        recyclerItems!!.add(iwSelfRateItem!!)
                        adapter!!.notifyDataSetChanged()
                        addLoadingMoreAtEnd(recyclerItems, adapter, false)
                        // Clearing the flag right before the call lets fetchNextReviewPage pass
                        // its first guard and request page 1.
                        loadingInProgress = false
                        fetchNextReviewPage()
                    }
                }

                // A failure here is only logged, under the tag "ViewAllProduct"; the list keeps
                // its loading row.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    val message = t.message
                    if (message != null) Log.d("ViewAllProduct", message)
                }
            })
        }
        // Identical to the course branch except that it calls the collection self-rating endpoint.
        if (currentMode == MODE.COLLECTION) {
            val items = recyclerItems
            val call = RetrofitHelper.getRetrofitService(this).getCollectionSelfRating(ratingSupporter!!.id)
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (items !== recyclerItems) return
                    if (response.isSuccessful) {
                        val body: JsonObject? = response.body()
                        val hasRated = body!!["has_rated"]
                        if (hasRated.asBoolean) {
                            val selfRatingJsonObject = body["rating_status"].asJsonObject
                            val selfRating = Gson().fromJson(selfRatingJsonObject, Rating::class.java)
                            selfRating.user = User.current(baseContext)!!
                            ratingSupporter!!.updateSelfRating(selfRating)
                        }
                        iwSelfRateItem = IWRecyclerItem(IWRecyclerItem.ItemType.SELF_RATING, activity)
                        val options: MutableList<Any> = ArrayList()
                        options.add(activeRatingSupporterIndex)
                        if (currentMode == MODE.COURSE) options.add(SelfRatingViewHolder.MODE_COURSE) else options.add(SelfRatingViewHolder.MODE_COLLECTION)
                        iwSelfRateItem!!.options = options
                        removeLoadingFromEnd(recyclerItems, adapter)
                        recyclerItems!!.add(iwSelfRateItem!!)
                        adapter!!.notifyDataSetChanged()
                        addLoadingMoreAtEnd(recyclerItems, adapter, false)
                        loadingInProgress = false
                        fetchNextReviewPage()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    val message = t.message
                    if (message != null) Log.d("ViewAllProduct", message)
                }
            })
        }
    }

    /**
     * Refreshes the cards in place after the rating changes. indexOf returns -1 when a row is not
     * in the current list (for example, right after a reload), and then that notify is skipped.
     */
    fun onRatingUpdated() {
        if (iwSelfRateItem != null)
            if (recyclerItems!!.indexOf(iwSelfRateItem) != -1) {
                adapter!!.notifyItemChanged(recyclerItems!!.indexOf(iwSelfRateItem))
            }
        if (iwRateStatItem != null)
            if (recyclerItems!!.indexOf(iwRateStatItem) != -1) {
                adapter!!.notifyItemChanged(recyclerItems!!.indexOf(iwRateStatItem))
            }
        // When the supporter now has exactly one rating user and an acknowledgement row is shown,
        // its text is changed to "Only you have rated.". If iwACK is null, indexOf finds nothing
        // and nothing changes.
        if (ratingSupporter!!.ratingUserCount == 1)
            if (recyclerItems!!.indexOf(iwACK) != -1) {
                iwACK!!.item = "Only you have rated."
                adapter!!.notifyItemChanged(recyclerItems!!.indexOf(iwACK))
            }
    }

    /**
     * Appends the next page of reviews. Extra calls return at once while a request is pending
     * (loadingInProgress) or after the last page (allPagesLoaded).
     */
    fun fetchNextReviewPage() {
        if (loadingInProgress) return
        if (allPagesLoaded) return
        // When ForTrainerUtil.isDataAdapterOn returns false, no request is sent and the retry
        // screen is shown.
        if (ForTrainerUtil.isDataAdapterOn(baseContext, null)) {
            loadingInProgress = true
            try {
                if (currentMode == MODE.COURSE) {
                    val items = recyclerItems
                    // Requests page loadedReviewPages + 1 with perPage (10) items.
                    val call = RetrofitHelper.getRetrofitService(baseContext).getCourseReviewsAsync(ratingSupporter!!.id, loadedReviewPages + 1, perPage)
                    call.enqueue(object : Callback<JsonObject> {
                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                            if (items !== recyclerItems) return
                            if (response.isSuccessful) {
                                val res = response.body()!!
                                // The "ratings" array is parsed into a list of Rating through a
                                // TypeToken, because a generic list type cannot be passed to Gson
                                // as a plain class.
                                val ratingsJsonArray = res["ratings"].asJsonArray
                                val type = object : TypeToken<ArrayList<Rating?>?>() {}.type
                                val ratings: MutableList<Rating>? = Gson().fromJson<MutableList<Rating>>(ratingsJsonArray, type)
                                // The loading row is removed before any insert and is added back
                                // only when a full page arrived.
                                removeLoadingFromEnd(recyclerItems, adapter)
                                if (ratings != null) {
                                    // The first page adds a "Reviews" header row before any rating
                                    // rows.
                                    if (loadedReviewPages == 0) {
                                        val reviewHeader = CommonCardTitleOption(-1, "Reviews", null)
                                        iwRatingHeader = IWRecyclerItem(IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER, reviewHeader)
                                        recyclerItems!!.add(iwRatingHeader!!)
                                        adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                                        // An empty first page shows "No rating available." and
                                        // sets allPagesLoaded, so later calls stop even though
                                        // loadingInProgress stays true.
                                        if (ratings.isEmpty()) {
                                            iwACK = IWRecyclerItem(IWRecyclerItem.ItemType.ACK, "No rating available.")
                                            recyclerItems!!.add(iwACK!!)
                                            adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                                            allPagesLoaded = true
                                            return
                                        }
                                        // If the first page holds exactly one rating and the
                                        // supporter is self-rated, that rating is not listed; an
                                        // acknowledgement row saying only you have rated is shown
                                        // instead, and paging ends.
                                        if (ratings.size == 1 && ratingSupporter!!.isSelfRated) {
                                            iwACK = IWRecyclerItem(IWRecyclerItem.ItemType.ACK, "Only you have rated.")
                                            recyclerItems!!.add(iwACK!!)
                                            adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                                            allPagesLoaded = true
                                            return
                                        }
                                    }
                                    // Rows are inserted in bulk from the old size. For example,
                                    // with stats at 0, the self card at 1 and the header at 2, a
                                    // first page of 10 gives insertionStart 3 and fills rows 3 to
                                    // 12.
                                    if (!ratings.isEmpty()) {
                                        val insertionStart = recyclerItems!!.size
                                        for (rating in ratings) {
                                            recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.REGULAR_RATING, rating))
                                        }
                                        adapter!!.notifyItemRangeInserted(insertionStart, ratings.size)
                                    }
                                    // A short page marks the end: 7 of 10 stops paging with no
                                    // loading row. Exactly 10 re-adds the loading row; if the next
                                    // page is then empty, no rows are inserted, 0 < 10 sets
                                    // allPagesLoaded, and no header is added because
                                    // loadedReviewPages is no longer 0.
                                    if (ratings.size < perPage) {
                                        allPagesLoaded = true
                                    } else {
                                        addLoadingMoreAtEnd(recyclerItems, adapter, false)
                                    }
                                    // The counter and flag change only after the rows are in, so
                                    // the next call asks for the following page.
                                    loadedReviewPages++
                                    loadingInProgress = false
                                }
                            }
                        }

                        // A failed page request is only logged, under the tag "ViewAllProduct".
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            val message = t.message
                            if (message != null) Log.d("ViewAllProduct", message)
                        }
                    })
                } else if (currentMode == MODE.COLLECTION) {
                    val items = recyclerItems
                    val call = RetrofitHelper.getRetrofitService(baseContext).getCollectionReviewsAsync(ratingSupporter!!.id, loadedReviewPages + 1, perPage)
                    call.enqueue(object : Callback<JsonObject> {
                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                            if (items !== recyclerItems) return
                            if (response.isSuccessful) {
                                val res = response.body()!!
                                val ratingsJsonArray = res["ratings"].asJsonArray
                                val type = object : TypeToken<ArrayList<Rating?>?>() {}.type
                                val ratings: MutableList<Rating>? = Gson().fromJson<MutableList<Rating>>(ratingsJsonArray, type)
                                removeLoadingFromEnd(recyclerItems, adapter)
                                if (ratings != null) {
                                    if (loadedReviewPages == 0) {
                                        val reviewHeader = CommonCardTitleOption(-1, "Reviews", null)
                                        iwRatingHeader = IWRecyclerItem(IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER, reviewHeader)
                                        recyclerItems!!.add(iwRatingHeader!!)
                                        adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                                        if (ratings.isEmpty()) {
                                            iwACK = IWRecyclerItem(IWRecyclerItem.ItemType.ACK, "No rating available.")
                                            recyclerItems!!.add(iwACK!!)
                                            adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                                            allPagesLoaded = true
                                            return
                                        }
                                        if (ratings.size == 1 && ratingSupporter!!.isSelfRated) {
                                            iwACK = IWRecyclerItem(IWRecyclerItem.ItemType.ACK, "Only you have rated.")
                                            recyclerItems!!.add(iwACK!!)
                                            adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                                            allPagesLoaded = true
                                            return
                                        }
                                    }
                                    if (!ratings.isEmpty()) {
                                        val insertionStart = recyclerItems!!.size
                                        for (rating in ratings) {
                                            recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.REGULAR_RATING, rating))
                                        }
                                        adapter!!.notifyItemRangeInserted(insertionStart, ratings.size)
                                    }
                                    if (ratings.size < perPage) {
                                        allPagesLoaded = true
                                    } else {
                                        addLoadingMoreAtEnd(recyclerItems, adapter, false)
                                    }
                                    loadedReviewPages++
                                    loadingInProgress = false
                                }
                            }
                        }

                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            val message = t.message
                            if (message != null) Log.d("ViewAllProduct", message)
                        }
                    })
                }
            } catch (e: Exception) {
                // Exceptions thrown while building or enqueueing a request are caught and printed.
                // Exceptions inside the callbacks run later and are not caught here.
                e.printStackTrace()
            }
        } else {
            commonRecyclerScreen!!.setScreen(RETRY)
        }
    }

    /**
     * Unregisters from the supporter before finishing. The null check covers the path where
     * readIntent finishes with no supporter found.
     */
    override fun finish() {
        if (ratingSupporter != null) ratingSupporter!!.removeAllReviewScreen()
        super.finish()
    }
}
