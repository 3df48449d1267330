/*
 * Shows a course's overview as cards in a recycler list, loaded through a chain of asynchronous
 * requests. startLoadingFromScratch resets the shared recyclerItems list and overviewAdapter, then
 * fetchOverviewData builds cards from the overview response and appends them in a fixed order. The
 * course's ratingsReviewsModeCode picks what follows: private loads only the self-rating card,
 * while public loads rating stats, then the self rating, then up to four reviews. A loading footer
 * is appended before each further request and removed before that request's cards are added. The
 * course is looked up from ActiveCourseManager by the index passed in through the fragment
 * arguments.
 */
package `in`.nortafen.android.screens.course_show_screen

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.Feature
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Language
import `in`.nortafen.android.models.ProductRatingReviewModeCode
import `in`.nortafen.android.models.Rating
import `in`.nortafen.android.models.RatingStat
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.course_all_reviews_screen.CoursePlayerAllReviewsScreenActivity
import `in`.nortafen.android.screens.shared.overview_adapter.OverviewAdapter
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.SelfRatingViewHolder
import `in`.nortafen.android.views.CommonRecyclerScreen

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every request callback appends to recyclerItems and then calls notifyItemInserted on
 * overviewAdapter, so the list and the adapter must stay paired; startLoadingFromScratch replaces
 * both together.
 */
class CourseShowScreenOverviewFragment : Fragment() {
    var mContext: Context? = null
    /**
     * Backing list for overviewAdapter; it is null until startLoadingFromScratch runs, and
     * callbacks dereference it with !!.
     */
    var recyclerItems: MutableList<IWRecyclerItem?>? = null
    var courseShowScreenActivity: CourseShowScreenActivity? = null
    var crs: CommonRecyclerScreen? = null
    var overviewAdapter: OverviewAdapter? = null
    var iwFeatures: IWRecyclerItem? = null
    var iwFullDesc: IWRecyclerItem? = null
    var iwCourse: IWRecyclerItem? = null
    var iwCategory: IWRecyclerItem? = null
    var iwLanguage: IWRecyclerItem? = null
    var iwEducator: IWRecyclerItem? = null
    var iwScrollToContent: IWRecyclerItem? = null
    var iwContributorItems: List<IWRecyclerItem?>? = null
    var iwReviewItems: MutableList<IWRecyclerItem?>? = null
    var iwRatingSelf: IWRecyclerItem? = null
    var iwRatingStats: IWRecyclerItem? = null
    var iwReviewHeader: IWRecyclerItem? = null
    /**
     * Index into ActiveCourseManager; it defaults to 0 when no arguments were supplied.
     */
    private var activeCourseIndex = 0
    private var relativeCRS: RelativeLayout? = null
    private fun bindViews(rootView: View) {
        relativeCRS = rootView.findViewById(R.id.relative_common_recycler_holder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so a missing index selects course 0.
            activeCourseIndex = requireArguments().getInt(ARG_COURSE_ACTIVE_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.course_show_screen_overview_fragment, container, false)
        bindViews(root)
        // The common recycler screen is built inside relativeCRS, so bindViews must run first.
        crs = CommonRecyclerScreen(context, relativeCRS)
        crs!!.alignMode = CommonRecyclerScreen.AlignMode.TOP
        if (crs != null && crs!!.llFailed != null) {
            // Both the failure layout and the retry image restart the whole load, not just the
            // step that failed.
            crs!!.llFailed?.setOnClickListener { startLoadingFromScratch() }
        }
        if (crs != null && crs!!.imageViewRetryButton != null) {
            crs!!.imageViewRetryButton?.setOnClickListener { startLoadingFromScratch() }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the loading state is shown here; no request starts in the lifecycle callbacks, so
        // data appears only once startLoadingFromScratch is called, directly or through a retry
        // click.
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        crs!!.setRetryClickListener { startLoadingFromScratch() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * A new list and a new adapter are attached before any request is sent, so the insert
     * positions that callbacks report always index into the freshly attached list.
     */
    fun startLoadingFromScratch() {
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        recyclerItems = ArrayList()
        overviewAdapter = OverviewAdapter(context, recyclerItems, 1)
        crs!!.attachAdapter(overviewAdapter)
        fetchOverviewData()
    }

    private fun fetchOverviewData() {
        // When this check fails, no request is made and the retry screen is shown straight away.
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
            try {
                val service = RetrofitHelper.getRetrofitService(context)
                val call = service.getCourseOverviewDetails(course!!.id)
                call!!.enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                        val gson = Gson()
                        val jsonBody = response.body()
                        // Each section is read only if its key is present and not JSON null; a
                        // missing or null section yields no card.
                        if (jsonBody != null && jsonBody.has("features")) {
                            if (!jsonBody["features"].isJsonNull) {
                                val featureListType = object : TypeToken<ArrayList<Feature?>?>() {}.type
                                val features: List<Feature?> = gson.fromJson(jsonBody["features"].asJsonArray, featureListType)
                                // An empty features array produces no summary card.
                                if (features.isNotEmpty()) iwFeatures = IWRecyclerItem(IWRecyclerItem.ItemType.PRODUCT_OVERVIEW_SUMMARY_CARD, features)
                            }
                        }
                        if (jsonBody != null && jsonBody.has("category")) {
                            if (!jsonBody["category"].isJsonNull) {
                                val categoryObj = jsonBody.getAsJsonObject("category")
                                val category = gson.fromJson(categoryObj, Category::class.java)
                                // Category, language, description and collection are written into
                                // the shared Course object, and their cards wrap that course
                                // rather than the parsed value.
                                if (category.name != null && category.name!!.isNotEmpty() && course != null) {
                                    course!!.parentCategory = category
                                    iwCategory = IWRecyclerItem(IWRecyclerItem.ItemType.OVERVIEW_CATEGORY, course)
                                }
                            }
                        }
                        if (jsonBody != null && jsonBody.has("language")) {
                            if (!jsonBody["language"].isJsonNull) {
                                val langObj = jsonBody.getAsJsonObject("language")
                                val lang = gson.fromJson(langObj, Language::class.java)
                                if (course != null) {
                                    course!!.language = lang
                                    iwLanguage = IWRecyclerItem(IWRecyclerItem.ItemType.OVERVIEW_LANGUAGE, course)
                                }
                            }
                        }
                        if (jsonBody != null && jsonBody.has("full_description")) {
                            if (!jsonBody["full_description"].isJsonNull) {
                                // asString on a non-string JSON element throws inside the
                                // callback, which is outside the surrounding try block.
                                val fullDescString = jsonBody["full_description"].asString
                                if (fullDescString != null && fullDescString.isNotEmpty() && course != null) {
                                    course!!.fullDescription = fullDescString
                                    iwFullDesc = IWRecyclerItem(IWRecyclerItem.ItemType.FULL_DATA_VIEW, course)
                                }
                            }
                        }
                        // This card is created whatever the body holds, so even a null body ends
                        // in the DONE screen with at least this one card. self is used because
                        // this here would refer to the callback object.
                        iwScrollToContent = IWRecyclerItem(IWRecyclerItem.ItemType.SCROLL_COURSES_CONTENT, self)
                        if (jsonBody != null && jsonBody.has("collection")) {
                            if (!jsonBody["collection"].isJsonNull) {
                                val collectionObj = jsonBody.getAsJsonObject("collection")
                                val `object` = gson.fromJson(collectionObj, Collection::class.java)
                                // A collection already set on the course is kept, but the
                                // collection card is created either way.
                                if (course!!.parentCollection == null) {
                                    course!!.parentCollection = `object`
                                }
                                iwCourse = IWRecyclerItem(IWRecyclerItem.ItemType.OVERVIEW_COLLECTION, course)
                            }
                        }
                        // Cards are appended in this order: features, full description,
                        // scroll-to-content, collection, category, language. For example, with no
                        // features and no description, the scroll card lands at position 0 and the
                        // collection card at position 1.
                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
                        if (iwFeatures != null) {
                            recyclerItems!!.add(iwFeatures)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                        }
                        if (iwFullDesc != null) {
                            recyclerItems!!.add(iwFullDesc)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                        }
                        if (iwScrollToContent != null) {
                            recyclerItems!!.add(iwScrollToContent)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                        }
                        if (iwCourse != null) {
                            recyclerItems!!.add(iwCourse)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                        }
                        if (iwCategory != null) {
                            recyclerItems!!.add(iwCategory)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                        }
                        if (iwLanguage != null) {
                            recyclerItems!!.add(iwLanguage)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                        }
                        if (iwEducator != null) {
                            recyclerItems!!.add(iwEducator)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                        }
                        if (iwContributorItems != null) {
                            if (!iwContributorItems!!.isEmpty()) {
                                for (iwContributor in iwContributorItems!!) {
                                    recyclerItems!!.add(iwContributor)
                                    overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                                }
                            }
                        }
                        // The footer shown while the rating requests run; every branch below
                        // either removes it directly or hands off to a fetch that removes it.
                        ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, overviewAdapter, false)
                        if (course!!.ratingsReviewsModeCode != null) {
                            // Private mode goes straight to the self-rating card. Public mode
                            // loads stats first, and the stats callback then chains into the self
                            // rating. Any other or missing mode ends with only the overview cards.
                            when (course!!.ratingsReviewsModeCode) {
                                ProductRatingReviewModeCode.private_ -> fetchSelfRatingData()
                                ProductRatingReviewModeCode.public_ -> fetchRatingStatsData()
                                else -> ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                            }
                        } else {
                            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                        }
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        // A network failure on the overview call shows the retry screen; the cards
                        // already appended are left in the list.
                        crs!!.setScreenModeToRetry("Failed to load overview. Click to try again.")
                        ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                        overviewAdapter?.notifyDataSetChanged()
                    }
                })
            } catch (tw: Throwable) {
                tw.stackTrace
            }
        } else {
            crs!!.setScreenModeToRetry("Failed to load overview. Click to try again.")
            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
            overviewAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only used in public mode. A successful response updates the course's stats, adds a stats
     * card that opens all reviews, and then chains to fetchSelfRatingData.
     */
    private fun fetchRatingStatsData() {
        try {
            val service = RetrofitHelper.getRetrofitService(context)
            val call = service.getCourseRatingStatsAsync(course!!.id)
            call
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                        if (response.isSuccessful) {
                            val body = response.body()
                            val gson = Gson()

                            // The whole response body is mapped onto RatingStat, with no wrapper
                            // key.
                            val stat = gson.fromJson(body, RatingStat::class.java)
                            iwRatingStats = IWRecyclerItem(IWRecyclerItem.ItemType.RATING_STATS, course)
                            // The footer is removed before the stats card is appended, so the card
                            // lands where the footer was.
                            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                            if (iwRatingStats != null && course != null) {
                                course!!.updateRatingStat(stat)
                                val options: MutableList<Any> = ArrayList()
                                // The stats card reads its click action from options, here a
                                // single listener that opens the all-reviews screen.
                                options.add(View.OnClickListener { v: View? -> onClickAllReviews() })
                                iwRatingStats!!.options = options
                                recyclerItems!!.add(iwRatingStats)
                                overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                            }
                            // The footer is appended again to cover the self-rating request that
                            // starts next.
                            ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, overviewAdapter, false)
                            fetchSelfRatingData()
                        }
                    }

                    private fun onClickAllReviews() {
                        CoursePlayerAllReviewsScreenActivity.launchForCourse(context!!, courseShowScreenActivity!!.activeCourseIndex)
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    }
                })
        } catch (e: Exception) {
            val str = e.message
        }
    }

    /**
     * Adds the self-rating card and then, in public mode only, continues with fetchReviews. In
     * private mode or with no mode, the footer is removed and the chain ends.
     */
    private fun fetchSelfRatingData() {
        try {
            val service = RetrofitHelper.getRetrofitService(context)
            val call = service.getCourseSelfRatingAsync(course!!.id)
            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    var selfRatingObj: Rating? = null
                    if (response.isSuccessful) {
                        val gson = Gson()

                        val body = response.body()!!
                        // When has_rated is false, no Rating is parsed; the card is still added,
                        // and the course's self rating is left unchanged.
                        val hasRated = body["has_rated"].asBoolean
                        if (hasRated) {
                            val ratingObj = body["rating_status"].asJsonObject
                            val rating = gson.fromJson(ratingObj, Rating::class.java)
                            selfRatingObj = rating
                            // The parsed rating's user is replaced with the signed-in user; this
                            // throws if there is no current user.
                            rating.user = User.current(context)!!
                        }

                        // The self-rating card wraps the hosting activity. Its options hold the
                        // course index followed by SelfRatingViewHolder.MODE_COURSE, in that
                        // order.
                        iwRatingSelf = IWRecyclerItem(IWRecyclerItem.ItemType.SELF_RATING, activity)
                        var options: MutableList<Any> = ArrayList()
                        options.add(activeCourseIndex)
                        options.add(SelfRatingViewHolder.MODE_COURSE)
                        iwRatingSelf!!.options = options
                        if (iwRatingSelf != null) {
                            // Same footer swap as in the stats callback: remove it, append the
                            // card, then append the footer again for the next step.
                            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                            if (selfRatingObj != null && course != null) {
                                course!!.updateSelfRating(selfRatingObj)
                            }
                            recyclerItems!!.add(iwRatingSelf)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                            ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, overviewAdapter, false)
                        }
                        if (course!!.ratingsReviewsModeCode != null) {
                            when (course!!.ratingsReviewsModeCode) {
                                ProductRatingReviewModeCode.private_ -> ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                                // Public mode fetches reviews, and fetchReviews removes this
                                // footer itself once its response arrives.
                                ProductRatingReviewModeCode.public_ -> fetchReviews()
                                else -> ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                            }
                        } else {
                            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                        }
                    }

                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    val s = t.message
                    if (s != null) {
                        Log.d("ViewAllProduct", s)
                    }
                    // A failure here switches the whole screen to retry, even though the overview
                    // cards are already loaded.
                    crs!!.setScreenModeToRetry("Failed to load overview. Click to try again.")
                    ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                    overviewAdapter?.notifyDataSetChanged()
                }
            })
        } catch (tw: Throwable) {
            tw.printStackTrace()
            // A synchronous failure while building or sending the request takes the same retry
            // path as a network failure.
            crs!!.setScreenModeToRetry("Failed to load overview. Click to try again.")
            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
            overviewAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Appends a "Reviews" header plus at most four review cards written by other users. It
     * requests with arguments 1 and 5, and the current user's own rating is filtered out.
     */
    private fun fetchReviews() {
        try {
            val service = RetrofitHelper.getRetrofitService(context)
            // course!! throws when the index no longer resolves to a course; that throw is caught
            // below.
            val call = service.getCourseReviewsAsync(course!!.id, 1, 5)
            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // A null body, such as an unsuccessful response, leaves the footer in place
                    // and adds nothing.
                    val body = response.body()
                    if (body != null) {
                        val gson = Gson()
                        // Requires a "ratings" array in the body; a missing key throws inside the
                        // callback.
                        val ratingsArr = body["ratings"].asJsonArray
                        val ratingListType = object : TypeToken<ArrayList<Rating?>?>() {}.type
                        val ratings: List<Rating?> = gson.fromJson(ratingsArr, ratingListType)
                        // The footer is removed before any early return, so the list always ends
                        // without it on this path.
                        ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                        if (!ratings.isEmpty()) {
                            // The only review is the current user's own; nothing to list
                            if (!ratings.isEmpty() && ratings.size == 1) {
                                // The current user is required here; the header is skipped only
                                // when the single rating's user id matches.
                                if (ratings[0]!!.user?.id == User.Companion.current(context)!!.id) {
                                    return
                                }
                            }

                            // The header's click opens the all-reviews screen, the same as the
                            // stats card. The -1 is passed through to CommonCardTitleOption
                            // unchanged.
                            var reviewCardTitle = CommonCardTitleOption(-1, "Reviews", View.OnClickListener { v: View? -> onClickAllReviews() })
                            iwReviewHeader = IWRecyclerItem(IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER, reviewCardTitle)
                            recyclerItems!!.add(iwReviewHeader)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                            iwReviewItems = ArrayList()
                            for (i in ratings.indices) {
                                // The limit of four counts only cards that are kept, so skipped
                                // ratings do not use up a slot.
                                if (iwReviewItems!!.size >= 4) {
                                    break
                                }
                                val rating = ratings[i]
                                val currentUser = User.Companion.current(context)
                                // Ratings with no user, and the current user's own rating, are
                                // skipped. If every rating is skipped, the header still appears
                                // with no cards under it.
                                if (rating!!.user != null && currentUser != null && rating.user!!.id != currentUser.id) {
                                    iwReviewItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.REGULAR_RATING, rating))
                                }
                            }
                            recyclerItems!!.addAll(iwReviewItems!!)
                            val recyclerItemsSize = recyclerItems!!.size
                            val reviewItemsSize = iwReviewItems!!.size
                            // The reviews were appended at the end of the list, so they start at
                            // size minus count. For example, a list of 9 after adding 3 reviews
                            // gives insert position 6.
                            val insertPos = recyclerItemsSize - reviewItemsSize
                            overviewAdapter!!.notifyItemRangeInserted(insertPos, iwReviewItems!!.size)
                        }
                    }
                }

                private fun onClickAllReviews() {
                    CoursePlayerAllReviewsScreenActivity.launchForCourse(context!!, courseShowScreenActivity!!.activeCourseIndex)
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    val s = t.message
                    if (s != null) {
                        Log.d("ViewAllProduct", s)
                    }
                    crs!!.setScreenModeToRetry("Failed to load overview. Click to try again.")
                    ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                    overviewAdapter?.notifyDataSetChanged()
                }
            })
        } catch (tw: Throwable) {
            tw.stackTrace
            crs!!.setScreenModeToRetry("Failed to load overview. Click to try again.")
            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
            overviewAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rebinds the self-rating and stats cards so they pick up changes on the course. indexOf
     * returns -1 for a card that was created but never added, or that belongs to an earlier list,
     * and such cards are skipped.
     */
    fun refreshRatingCards() {
        if (iwRatingSelf != null && recyclerItems!!.indexOf(iwRatingSelf) != -1) {
            overviewAdapter!!.notifyItemChanged(recyclerItems!!.indexOf(iwRatingSelf))
        }
        if (iwRatingStats != null && recyclerItems!!.indexOf(iwRatingStats) != -1) {
            overviewAdapter!!.notifyItemChanged(recyclerItems!!.indexOf(iwRatingStats))
        }
    }

    /**
     * Only the self-rating card is refreshed here; the stats card is left unchanged.
     */
    fun onCoursePlayerStarted() {
        if (iwRatingSelf != null && recyclerItems!!.indexOf(iwRatingSelf) != -1) {
            overviewAdapter!!.notifyItemChanged(recyclerItems!!.indexOf(iwRatingSelf))
        }
    }

    /**
     * Looked up again on every access, so it is null or a different course whenever
     * ActiveCourseManager no longer holds this index.
     */
    private val course: Course?
        private get() = ActiveCourseManager.getCourse(activeCourseIndex)

    fun onShowContentClicked() {
        try {
            // Forwards to the course's attached activity; a missing course or activity throws, and
            // the exception is printed rather than passed on.
            course!!.attachedCourseShowScreenActivity!!.onShowContentClicked()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives anonymous callback objects a way to refer to the fragment itself, since this inside
     * them means the callback.
     */
    private val self: CourseShowScreenOverviewFragment
        private get() = this

    companion object {
        private const val ARG_COURSE_ACTIVE_ID = "activeID"
        /**
         * The index is stored in the arguments so that onCreate reads it back, including after the
         * system recreates the fragment.
         */
        fun newInstance(activeCourseIndex: Int): CourseShowScreenOverviewFragment {
            val args = Bundle()
            args.putInt(ARG_COURSE_ACTIVE_ID, activeCourseIndex)
            val courseShowScreenOverviewFragment = CourseShowScreenOverviewFragment()
            courseShowScreenOverviewFragment.arguments = args
            return courseShowScreenOverviewFragment
        }
    }
}
