/*
 * Shows a collection's overview as a list of cards and then, depending on the collection's rating
 * mode, appends rating cards through a chain of network calls. startLoadingFromScratch builds a
 * fresh item list and OverviewAdapter, attaches them to the CommonRecyclerScreen and requests the
 * overview JSON, and loadingOverviewDataSucceeded turns that response into feature, description,
 * category and language cards. In public mode the chain continues with fetchRatingStatsData, then
 * fetchSelfRatingData, then fetchReviews; in private mode it goes straight to fetchSelfRatingData
 * and stops there. Each step appends to the shared recyclerItems list and tells the adapter
 * exactly which positions it added, so the steps must run in this order on the same list and
 * adapter. The collection is looked up by activeCollectionIndex on every access and is updated in
 * place with category, language, description and rating data.
 */
package `in`.nortafen.android.screens.collection_show_screen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import `in`.nortafen.android.databinding.CollectionShowScreenOverviewFragmentBinding
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Feature
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Language
import `in`.nortafen.android.models.ProductRatingReviewModeCode
import `in`.nortafen.android.models.Rating
import `in`.nortafen.android.models.RatingStat
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.course_all_reviews_screen.CoursePlayerAllReviewsScreenActivity
import `in`.nortafen.android.screens.shared.overview_adapter.OverviewAdapter
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.SelfRatingViewHolder
import `in`.nortafen.android.views.CommonRecyclerScreen
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollectionShowScreenOverviewFragment : Fragment() {

    /**
     * Index used to look up the collection in ActiveCollectionManager. It is read from the
     * arguments in onCreate and stays 0 when there are none. It is also passed to the all-reviews
     * screen and stored in the self-rating card's options.
     */
    internal var activeCollectionIndex = 0
    private lateinit var binding: CollectionShowScreenOverviewFragmentBinding
    /**
     * Switches the screen between the loading, retry and done states. It is set in onCreateView,
     * and the many !! uses below assume the view exists before any load or callback runs.
     */
    var crs: CommonRecyclerScreen? = null
    /**
     * Backing list shared with overviewAdapter. startLoadingFromScratch replaces it rather than
     * clearing it, and the methods below only append items or remove them from its end.
     */
    var recyclerItems: MutableList<IWRecyclerItem?>? = null
    var overviewAdapter: OverviewAdapter? = null
    /**
     * Cards built from the overview response. Each one stays null when its field is missing, JSON
     * null or empty, and a null card is not added to the list.
     */
    private var iwFeatures: IWRecyclerItem? = null
    private var iwcategory: IWRecyclerItem? = null
    private var iwLanguage: IWRecyclerItem? = null
    private var iwFullDesc: IWRecyclerItem? = null
    private var iwScrollNext: IWRecyclerItem? = null
    /**
     * Kept as fields so refreshRatingCards can find these cards in the list later and redraw them.
     */
    var iwRatingSelf: IWRecyclerItem? = null
    var iwRatingStats: IWRecyclerItem? = null
    var iwReviewHeader: IWRecyclerItem? = null
    /**
     * Review cards from the latest fetchReviews call, at most four.
     */
    var iwReviewItems: MutableList<IWRecyclerItem>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reads the index that newInstance wrote under ARG_COLLECTION_ACTIVE_ID; getInt yields
            // 0 when the key is absent.
            activeCollectionIndex = requireArguments().getInt(ARG_COLLECTION_ACTIVE_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without a parent, so the container
        // argument goes unused.
        binding = CollectionShowScreenOverviewFragmentBinding.inflate(layoutInflater)
        crs = CommonRecyclerScreen(context, binding.getRoot())
        crs?.alignMode = CommonRecyclerScreen.AlignMode.TOP
        // Tapping the failed layout, the retry image or the retry action set in onViewCreated
        // restarts the whole load from scratch, not just the step that failed.
        crs?.llFailed?.setOnClickListener {
            startLoadingFromScratch()
        }
        crs?.imageViewRetryButton?.setOnClickListener {
            startLoadingFromScratch()
        }
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the loading state as soon as the view exists. No request is made here; loading
        // starts only when startLoadingFromScratch is called.
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        crs!!.setRetryClickListener { startLoadingFromScratch() }
    }

    /**
     * A new empty list and a new adapter replace the old ones, so cards from an earlier attempt
     * leave the screen instead of being appended a second time. Only then is the overview request
     * sent.
     */
    fun startLoadingFromScratch() {
        recyclerItems = ArrayList()
        overviewAdapter = OverviewAdapter(context, recyclerItems, 2)
        crs!!.attachAdapter(overviewAdapter)
        fetchOverviewData()
    }

    /**
     * Requests the overview JSON for the active collection and passes a non-null body to
     * loadingOverviewDataSucceeded. A failed data-adapter check, an empty body, a transport
     * failure or an exception while building the call all end in the same retry screen with the
     * same message.
     */
    private fun fetchOverviewData() {
// ensure there is data adapter

        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        } else {
            // Returns before any request is made, so no later step of the chain runs until the
            // user retries.
            crs!!.setScreenModeToRetry("Failed to load overview. Click to try again.")
            overviewAdapter?.notifyDataSetChanged()
            return
        }

// fetch details
        try {
            // The collection getter throws when ActiveCollectionManager has no entry at the index.
            // That throw lands in the catch below and shows the retry screen.
            val rs: Call<JsonObject> = RetrofitHelper
                .getRetrofitService(context)
                .getCollectionOverviewDetails(collection.id)
            rs.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // An error response with no body shows the same retry state as a network
                    // failure.
                    val body = response.body()
                    if (body == null) {
                        crs!!.setScreenModeToRetry("Failed to load overview. Click to try again.")
                        overviewAdapter?.notifyDataSetChanged()
                        return
                    }
                    loadingOverviewDataSucceeded(body)
                }

                // Transport errors such as a lost connection arrive here rather than in
                // onResponse. Only the message is logged.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    val message = t.message
                    if (message != null) {
                        Log.d("ViewAllProduct", message)
                    }
                    crs!!.setScreenModeToRetry("Failed to load overview. Click to try again.")
                    overviewAdapter?.notifyDataSetChanged()
                }
            })
        } catch (e: Throwable) {
            // Handles exceptions thrown synchronously while building or enqueueing the call, with
            // the same retry state as a failed response.
            crs!!.setScreenModeToRetry("Failed to load overview. Click to try again.")
            overviewAdapter?.notifyDataSetChanged()
            e.stackTrace
        }
    }

    /**
     * Builds the overview cards, writing category, language and description into the shared
     * collection object that those cards hold. Fields are parsed in one order but appended in
     * another: features, full description, category, language. It then starts the rating step
     * chosen by the collection's ratingsReviewsModeCode.
     */
    private fun loadingOverviewDataSucceeded(jsonObject: JsonObject) {
        val gson = Gson()

// fill features
        if (jsonObject.has("features") && !jsonObject["features"].isJsonNull) {
            val type = object : TypeToken<ArrayList<Feature?>?>() {}.type
            // The TypeToken keeps the list's element type for Gson. A present but empty array
            // leaves iwFeatures unset.
            val features: List<Feature> = gson.fromJson(jsonObject.get("features").asJsonArray, type)
            if (features.isNotEmpty()) {
                iwFeatures = IWRecyclerItem(
                    IWRecyclerItem.ItemType.PRODUCT_OVERVIEW_SUMMARY_CARD,
                    features
                )
            }
        }

// fill category
        if (jsonObject.has("category") && !jsonObject["category"].isJsonNull) {
            val jsonObjectCategory = jsonObject.getAsJsonObject("category")
            val category = gson.fromJson(jsonObjectCategory, Category::class.java)
            // A category whose name is null or empty is ignored, and both parentCategory and the
            // card are left untouched.
            if (category.name != null && category.name!!.isNotEmpty()) {
                collection!!.parentCategory = category
                iwcategory = IWRecyclerItem(
                    IWRecyclerItem.ItemType.OVERVIEW_CATEGORY,
                    collection
                )
            }
        }

// fill language
        if (jsonObject.has("language") && !jsonObject["language"].isJsonNull) {
            val jsonObjectLanguage = jsonObject.getAsJsonObject("language")
            val lang = gson.fromJson(jsonObjectLanguage, Language::class.java)
            // Unlike category and description, a language object is used whenever it is present
            // and not JSON null, without checking its contents.
            collection!!.language = lang
            iwLanguage = IWRecyclerItem(
                IWRecyclerItem.ItemType.OVERVIEW_LANGUAGE,
                collection
            )
        }

// fill description
        if (jsonObject.has("full_description") && !jsonObject["full_description"].isJsonNull) {
            val str = jsonObject["full_description"].asString
            // An empty string yields no card and leaves fullDescription as it was.
            if (str != null && str.isNotEmpty()) {
                collection!!.fullDescription = str
                iwFullDesc = IWRecyclerItem(
                    IWRecyclerItem.ItemType.FULL_DATA_VIEW,
                    collection
                )
            }
        }
        // The list state is shown even when none of the cards below exist; the list then holds
        // only what addLoadingMoreAtEnd adds.
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)

//// streamwise add and change item (for no whole list change)
        if (iwFeatures != null) {
            recyclerItems!!.add(iwFeatures!!)
            // The position passed is the index of the item just added, one less than the new list
            // size.
            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
        }
        if (iwFullDesc != null) {
            recyclerItems!!.add(iwFullDesc!!)
            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
        }
        if (iwScrollNext != null) {
            recyclerItems!!.add(iwScrollNext!!)
            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
        }
        if (iwcategory != null) {
            recyclerItems!!.add(iwcategory!!)
            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
        }
        if (iwLanguage != null) {
            recyclerItems!!.add(iwLanguage!!)
            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
        }
        // The item appended here is removed by removeLoadingFromEnd wherever the rating chain
        // ends. Each rating step removes it before appending its own card and adds it back
        // afterwards, which keeps it last while more is loading.
        ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, overviewAdapter, false)

// fetch ratings depending on the mode
        val modeCode = collection!!.ratingsReviewsModeCode;
        // Mode choice: null or any mode other than public_ and private_ ends the chain now.
        // public_ loads the stats, then the self rating, then the reviews. private_ loads only the
        // self rating.
        if (modeCode == null) {
            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
        } else if (modeCode == ProductRatingReviewModeCode.public_) {
            fetchRatingStatsData()
        } else if (modeCode == ProductRatingReviewModeCode.private_) {
            fetchSelfRatingData()
        } else { // disabled
            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
        }
    }

    /**
     * Loads the collection's rating statistics, adds a stats card whose click opens all reviews,
     * then continues with fetchSelfRatingData. An unsuccessful response does nothing. A transport
     * failure or a failed data-adapter check switches the whole screen to retry, which hides the
     * overview cards already built.
     */
    private fun fetchRatingStatsData() {
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
        } else {
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
            return
        }
        try {
            val rs: Call<JsonObject> = RetrofitHelper
                .getRetrofitService(context)
                .getCollectionRatingStatsAsync(collection!!.id);
            rs.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    val isSuccessful = response.isSuccessful()
                    if (isSuccessful) {
                        val gson = Gson()
                        // The stats are parsed here but written into the collection only after the
                        // loading item has been removed.
                        val stat = gson.fromJson(response.body(), RatingStat::class.java)
                        iwRatingStats = IWRecyclerItem(
                            IWRecyclerItem.ItemType.RATING_STATS,
                            collection
                        )
                        // The loading item is removed first, so the stats card takes its place at
                        // the end of the list.
                        ForTrainerUtil.removeLoadingFromEnd(
                            recyclerItems,
                            overviewAdapter
                        )
                        // iwRatingStats was assigned just above, so this branch runs on every
                        // successful response.
                        if (iwRatingStats != null) {
                            collection!!.updateRatingStat(stat)
                            // The card's options hold a single click listener that opens the
                            // all-reviews screen for the same collection index.
                            val options = ArrayList<Any>()
                            val onClickListener =
                                View.OnClickListener {
                                    CoursePlayerAllReviewsScreenActivity.launchForCollection(
                                        context,
                                        activeCollectionIndex
                                    )
                                }
                            options.add(onClickListener)
                            iwRatingStats!!.options = options
                            recyclerItems!!.add(iwRatingStats!!)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                        }
                        // Added back after the stats card so it stays last while the self rating
                        // loads.
                        ForTrainerUtil.addLoadingMoreAtEnd(
                            recyclerItems,
                            overviewAdapter,
                            false
                        )
                        // The self rating is requested only after a successful stats response, so
                        // in public mode the cards that do appear keep the order stats, self
                        // rating, reviews.
                        fetchSelfRatingData()
                    } // if success
                }

                // Unlike the overview request, this shows the retry state without a message and
                // without notifying the adapter.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                }
            });
        } catch (e: Throwable) {
            e.stackTrace
        }
    }

    /**
     * Checks whether the current user has rated the collection and appends a self-rating card
     * either way. In public mode it then moves on to fetchReviews.
     */
    private fun fetchSelfRatingData() {
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
        } else {
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
            return
        }
        try {
            val rs: Call<JsonObject> = RetrofitHelper
                .getRetrofitService(context)
                .getCollectionSelfRatingAsync(collection!!.id)
            rs.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    val isSuccessful = response.isSuccessful()
                    var selfRating: Rating? = null
                    if (isSuccessful) {
                        // A successful response must carry a body with a has_rated boolean.
                        // rating_status is read only when has_rated is true.
                        val mObject = response.body()!!
                        if (mObject["has_rated"]
                                .asBoolean
                        ) {
                            val gson = Gson()
                            selfRating = gson.fromJson(
                                mObject["rating_status"]
                                    .asJsonObject, Rating::class.java
                            )
                            // The parsed rating gets the signed-in user attached; the !! throws
                            // when User.current returns null.
                            selfRating.user = User.current(context)!!
                        }
                        // The card's data is the host activity, not the rating; the rating itself
                        // is stored on the collection below.
                        iwRatingSelf = IWRecyclerItem(
                            IWRecyclerItem.ItemType.SELF_RATING,
                            activity,
                        )
                        // The options hold the collection index followed by
                        // SelfRatingViewHolder.MODE_COLLECTION, in that order.
                        val options = ArrayList<Any>()
                        options.add(activeCollectionIndex)
                        options.add(SelfRatingViewHolder.MODE_COLLECTION)
                        iwRatingSelf!!.options = options

                        ForTrainerUtil.removeLoadingFromEnd(
                            recyclerItems,
                            overviewAdapter
                        )
                        // iwRatingSelf is never null here. When the user has not rated, only the
                        // collection update is skipped and the card is still added.
                        if (iwRatingSelf != null) {
                            if (selfRating != null) {
                                collection?.updateSelfRating(selfRating)
                            }
                            recyclerItems!!.add(iwRatingSelf!!)
                            overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                            ForTrainerUtil.addLoadingMoreAtEnd(
                                recyclerItems,
                                overviewAdapter,
                                false
                            )
                        }
                        // The mode is read again because this method is reached both from public
                        // mode, after the stats, and directly from private mode. Only public mode
                        // goes on to reviews.
                        val ratingReviewModeCode = collection!!.ratingsReviewsModeCode
                        if (ratingReviewModeCode == null) {
                            ForTrainerUtil.removeLoadingFromEnd(
                                recyclerItems,
                                overviewAdapter
                            )
                        } else if (ratingReviewModeCode == ProductRatingReviewModeCode.public_) {
                            fetchReviews()
                        } else { // private_ or disabled
                            ForTrainerUtil.removeLoadingFromEnd(
                                recyclerItems,
                                overviewAdapter
                            )
                        }
                    } // if success
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                }
            });
        } catch (e: Throwable) {
            e.stackTrace
        }
    }

    /**
     * Fetches reviews for the collection. Unless the result is empty or holds only the current
     * user's review, it adds a Reviews header card that opens the all-reviews screen, followed by
     * up to four cards for reviews written by others.
     */
    internal fun fetchReviews() {
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
        } else {
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
            return
        }
        try {
            val rs: Call<JsonObject> = RetrofitHelper
                .getRetrofitService(context)
                .getCollectionReviewsAsync(collection!!.id, 1, 5);
            rs.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    val mObject = response.body()
                    if (mObject == null) {
                        ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                        return
                    }
                    val mArray = mObject["ratings"].asJsonArray
                    val gson = Gson()
                    val type = object : TypeToken<ArrayList<Rating?>?>() {}.type
                    val allRatings: List<Rating> = gson.fromJson(mArray, type)
                    // The loading item is removed before any card is added, so an empty result
                    // leaves the self-rating card at the end of the list.
                    ForTrainerUtil.removeLoadingFromEnd(recyclerItems, overviewAdapter)
                    if (allRatings.isEmpty()) {
                        return
                    }
                    // a single review written by the current user is not shown here
                    if (allRatings.size == 1) {
                        if (allRatings[0].user?.id ==
                            User.current(context)!!.id
                        ) {
                            return
                        }
                    }
                    // Clicking the header opens the same all-reviews screen as the stats card.
                    val option =
                        CommonCardTitleOption(
                            -1,
                            "Reviews"
                        ) { view: View? ->
                            CoursePlayerAllReviewsScreenActivity.launchForCollection(
                                context,
                                activeCollectionIndex
                            )
                        }
                    iwReviewHeader = IWRecyclerItem(
                        IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER,
                        option
                    )
                    recyclerItems!!.add(iwReviewHeader!!)
                    overviewAdapter!!.notifyItemInserted(recyclerItems!!.size - 1)
                    // A fresh list on each call, so only this fetch's reviews are tracked.
                    iwReviewItems = ArrayList()
                    for (i in allRatings.indices) {
                        // The cap is checked before each rating, so at most four cards are added.
                        // Ratings with no user, or by the current user, are skipped and do not
                        // count. For ratings by the current user, A, B, C and D, the cards are A,
                        // B, C and D; for A to E they are A to D.
                        if (iwReviewItems!!.size >= 4) {
                            break
                        }
                        val rating = allRatings[i]
                        if (rating.user != null && rating.user!!.id != User.current(context)!!.id) {
                            iwReviewItems!!.add(
                                IWRecyclerItem(
                                    IWRecyclerItem.ItemType.REGULAR_RATING,
                                    rating
                                )
                            )
                        }
                    } // for each
                    // All review cards are appended at once and announced as one range. With the
                    // header at index 5 and four reviews, the size becomes 10, so the range starts
                    // at 10 - 4 = 6 with a count of 4.
                    recyclerItems!!.addAll(iwReviewItems!!)
                    overviewAdapter!!.notifyItemRangeInserted(
                        recyclerItems!!.size -
                                iwReviewItems!!.size, iwReviewItems!!.size
                    )
                }

                // A failed review request is only logged; the screen state and the list are left
                // as they are.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    val message = t.message
                    if (message != null) {
                        Log.d("ViewAllProduct", message)
                    }
                }
            });
        } catch (e: Throwable) {
            e.stackTrace
        }
    }

    /**
     * Asks the adapter to rebind the self-rating and stats cards in place, without rebuilding the
     * list. A card that was never built, or is not in the current list, is skipped.
     */
    fun refreshRatingCards() {
        if (iwRatingSelf != null) {
            // indexOf compares with IWRecyclerItem equality. A result of -1 means the card is not
            // in the current list, for example after startLoadingFromScratch has replaced the
            // list.
            if (recyclerItems!!.indexOf(iwRatingSelf) != -1) {
                overviewAdapter!!.notifyItemChanged(recyclerItems!!.indexOf(iwRatingSelf))
            }
        }
        if (iwRatingStats != null) {
            if (recyclerItems!!.indexOf(iwRatingStats) != -1) {
                overviewAdapter!!.notifyItemChanged(recyclerItems!!.indexOf(iwRatingStats))
            }
        }
    }

    /**
     * Looked up again on each access, so the manager's current entry is always used. The !! throws
     * when there is no entry at the index.
     */
    internal val collection: Collection
        get() = ActiveCollectionManager.getCollection(activeCollectionIndex)!!

    companion object {
        private const val ARG_COLLECTION_ACTIVE_ID = "activeID"

        /**
         * The index is passed in the arguments Bundle, which onCreate reads, so it survives when
         * the fragment is recreated.
         */
        fun newInstance(activeCollectionIndex: Int): CollectionShowScreenOverviewFragment {
            val fragment = CollectionShowScreenOverviewFragment()
            val args = Bundle()
            args.putInt(ARG_COLLECTION_ACTIVE_ID, activeCollectionIndex)
            fragment.arguments = args
            return fragment
        }
    }
}
