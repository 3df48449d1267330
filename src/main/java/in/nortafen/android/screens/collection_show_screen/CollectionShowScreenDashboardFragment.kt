/*
 * Shows the dashboard for one collection held by ActiveCollectionManager, chosen by an index
 * passed in the fragment arguments. When a load starts, it shows a loading row, fetches the
 * dashboard details over Retrofit and records on the collection whether the current user has rated
 * it, along with that rating. It then builds the rows: a self-rating row at the top, only when
 * ratings are public or private, followed by a collection-status row at the end. Failures at any
 * stage switch the screen to retry mode, and a retry starts the whole load again. Other code can
 * ask the fragment to redraw the status or rating rows in place.
 */
package `in`.nortafen.android.screens.collection_show_screen

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.ProductRatingReviewModeCode
import `in`.nortafen.android.models.Rating
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.SelfRatingViewHolder
import `in`.nortafen.android.views.CommonRecyclerScreen
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A simple [Fragment] subclass.
 * Use the [CollectionShowScreenDashboardFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CollectionShowScreenDashboardFragment : Fragment() {

    /**
     * Index into ActiveCollectionManager. It stays 0 when the fragment has no arguments.
     */
    private var activeCollectionIndex: Int = 0
    var crs: CommonRecyclerScreen? = null
    /**
     * This list is shared with the adapter, and a new list and adapter replace the old ones on
     * every fresh load.
     */
    var recyclerItems: MutableList<IWRecyclerItem?>? = null
    var adapter: CollectionShowScreenDashboardFragmentAdapter? = null
    /**
     * Assigned only by newInstance. It is kept as a plain field rather than in the arguments
     * bundle.
     */
    var collectionShowScreenActivity: CollectionShowScreenActivity? = null

    /**
     * These two items are kept so the refresh methods can find their rows again by identity.
     */
    private var iwCollectionStatus: IWRecyclerItem? = null
    var iwSelfRating: IWRecyclerItem? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            activeCollectionIndex = arguments!!.getInt(ARG_ACTIVE_COLLECTION_INDEX)
            // Registers this fragment on the collection. If getActiveCollection returns null, the
            // !! throws here.
            this.getActiveCollection()!!.attachedDashboard = this
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.collection_show_screen_dashboard_fragment, container, false)
        // Wraps the inflated view and provides the loading, retry and done states used below.
        crs = CommonRecyclerScreen(context, view)
        crs!!.alignMode = CommonRecyclerScreen.AlignMode.TOP
        crs?.llFailed?.setOnClickListener { startLoadingFromScratch() }
        crs?.imageViewRetryButton?.setOnClickListener { startLoadingFromScratch() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with the two click listeners set in onCreateView, this makes every retry
        // control restart the load.
        crs!!.setRetryClickListener { startLoadingFromScratch() }
    }


    /**
     * The order matters: the new list and adapter must exist, and the loading row must be in
     * place, before the fetch, because the callbacks remove that row and add items to this same
     * list. In the code shown, only the retry listeners call this method.
     */
    fun startLoadingFromScratch() {
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        recyclerItems = ArrayList()
        adapter = CollectionShowScreenDashboardFragmentAdapter(context, recyclerItems, collectionShowScreenActivity)

        crs!!.attachAdapter(adapter)

        ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, adapter, false)

        fetchDashBoardData()

    }

    private fun fetchDashBoardData() {

        // The try covers only building and enqueueing the call, which includes a null active
        // collection. Anything thrown later inside the callbacks is not caught here.
        try {

            val service = RetrofitHelper.getRetrofitService(context)
            val call = service.getCollectionDashboardDetails(getActiveCollection()!!.id)
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // An unsuccessful response removes the loading row and switches the screen to
                    // retry mode.
                    if (response.isSuccessful) {

                        ForTrainerUtil.removeLoadingFromEnd(recyclerItems, adapter)

                        val el = response.body()
                        // When has_rated is false, the collection's existing selfRating is left
                        // unchanged.
                        val selfRated = el?.get("has_rated")!!.asBoolean

                        getActiveCollection()!!.isSelfRated = selfRated

                        if (selfRated) {

                            // rating_status is read only when the user has rated the collection.
                            val ratingJsonObj = el.get("rating_status").asJsonObject

                            val rating = Gson().fromJson<Rating>(ratingJsonObj, Rating::class.java)
                            // The parsed rating is given the current user, because the code does
                            // not take the user from the JSON.
                            rating.user = User.current(context)!!

                            getActiveCollection()!!.selfRating = rating

                        }

                        // Any other rating mode skips the self-rating row, so only the status row
                        // appears.
                        if (getActiveCollection()!!.ratingsReviewsModeCode == ProductRatingReviewModeCode.public_ || getActiveCollection()!!.ratingsReviewsModeCode == ProductRatingReviewModeCode.private_) {

                            iwSelfRating = IWRecyclerItem(IWRecyclerItem.ItemType.SELF_RATING, activity)
                            // The options are given in this order: [activeCollectionIndex,
                            // MODE_COLLECTION], for example [2, MODE_COLLECTION].
                            val list: MutableList<Any> = ArrayList()
                            list.add(activeCollectionIndex)
                            list.add(SelfRatingViewHolder.MODE_COLLECTION)
                            iwSelfRating!!.options = list
                            // The row goes at index 0 because the loading row has already been
                            // removed, so it sits above the status row that is added next.
                            recyclerItems!!.add(0, iwSelfRating)
                            adapter!!.notifyItemInserted(0)

                        }


                        addCollectionStatus()

                    } else {
                        // The retry and failure paths all use the same message and the same
                        // cleanup.
                        crs!!.setScreenModeToRetry("Failed to load dashboard. Click to try again.")
                        ForTrainerUtil.removeLoadingFromEnd(recyclerItems, adapter)
                        if (adapter != null) adapter!!.notifyDataSetChanged()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    crs!!.setScreenModeToRetry("Failed to load dashboard. Click to try again.")
                    ForTrainerUtil.removeLoadingFromEnd(recyclerItems, adapter)
                    if (adapter != null) adapter!!.notifyDataSetChanged()
                }
            })

        } catch (e: Exception) {
            // The loading row is removed here too, so a later retry does not leave a stale row
            // behind.
            e.printStackTrace()
            crs!!.setScreenModeToRetry("Failed to load dashboard. Click to try again.")
            ForTrainerUtil.removeLoadingFromEnd(recyclerItems, adapter)
            if (adapter != null) adapter!!.notifyDataSetChanged()
        }


    }

    /**
     * Adds the status row at the end and notifies its index. For example, with a self-rating row
     * already at 0, the list size becomes 2 and index 1 is notified. Only after that is the screen
     * marked as done.
     */
    private fun addCollectionStatus() {
        iwCollectionStatus = IWRecyclerItem(IWRecyclerItem.ItemType.COLLECTION_STATUS_CARD, activeCollectionIndex)
        recyclerItems!!.add(iwCollectionStatus)
        adapter!!.notifyItemInserted(recyclerItems!!.size - 1)
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)

    }


    fun refreshCollectionStatus() {
        // Does nothing until a load has added the status row, or if that row is no longer in the
        // list.
        if (iwCollectionStatus == null) return
        val idx = recyclerItems!!.indexOf(iwCollectionStatus)
        if (idx == -1) return
        adapter!!.notifyItemChanged(recyclerItems!!.indexOf(iwCollectionStatus))

    }

    fun refreshSelfRating() {
        // Likewise does nothing if the self-rating row was never added, for example when ratings
        // are not public or private.
        if (iwSelfRating == null) return
        val idx = recyclerItems!!.indexOf(iwSelfRating)
        if (idx == -1) return
        adapter!!.notifyItemChanged(recyclerItems!!.indexOf(iwSelfRating))

    }

    override fun onResume() {
        super.onResume()
        // Redraws the status row each time the fragment resumes; before the first load this does
        // nothing.
        refreshCollectionStatus()
    }


    fun getActiveCollection(): Collection? {

        // Any exception thrown by the manager lookup is turned into null, so callers must handle a
        // missing collection.
        try {
            return ActiveCollectionManager.getCollection(activeCollectionIndex)

        } catch (e: Exception) {
            return null
        }

    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {


        /**
         * Bundle key for the collection index, written by newInstance and read in onCreate.
         */
        private const val ARG_ACTIVE_COLLECTION_INDEX = "param1"


        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param collectionIndex index of collection for which overview is needed
         * @return A new instance of fragment CollectionShowScreenDashboardFragment.
         */
        fun newInstance(collectionIndex: Int, collectionShowScreenActivity: CollectionShowScreenActivity?): CollectionShowScreenDashboardFragment {
            // The collection index is stored in the arguments, while the activity reference is set
            // directly on the field.
            val fragment = CollectionShowScreenDashboardFragment()
            fragment.collectionShowScreenActivity = collectionShowScreenActivity
            val args = Bundle()
            args.putInt(ARG_ACTIVE_COLLECTION_INDEX, collectionIndex)
            fragment.arguments = args
            return fragment
        }
    }

}
