/*
 * Shows the course categories of one collection, chosen by an index from the fragment arguments
 * and looked up through ActiveCollectionManager. onCreate resolves that collection and attaches
 * this fragment to it, and onCreateView wraps the layout in a CommonRecyclerScreen. Retry clicks,
 * swipes and startLoadingFromScratch all lead to setRecyclerViewAndAdapter, which builds a fresh
 * item list and adapter and then requests the categories. The request callback compares the list
 * it captured with the current one, so answers for a list that has since been rebuilt are dropped.
 * Categories with items are appended as rows, and a notice row appears when none arrive.
 */
package `in`.nortafen.android.screens.collection_show_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CollectionShowScreenCoursesListFragmentBinding
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.HomeCategories
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollectionShowScreenCoursesListFragment : Fragment() {
    /**
     * Index into ActiveCollectionManager, read from the arguments and used by every
     * activeCollection lookup.
     */
    private var activeCollectionIndex = 0
    var adapter: CollectionShowScreenCoursesListFragmentAdapter? = null
    private lateinit var binding: CollectionShowScreenCoursesListFragmentBinding
    var crs: CommonRecyclerScreen? = null
    var iwRecyclerItemList: MutableList<IWRecyclerItem>? = null
    /**
     * Collects the categories received for the current list; it is cleared on each rebuild, so a
     * reload does not repeat rows.
     */
    var homeCategories: MutableList<HomeCategories> = ArrayList()
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // There must be a collection at this index: activeCollection gives null otherwise, and
            // the !! below throws.
            activeCollectionIndex = arguments!!.getInt(ARG_ACTIVE_COLLECTION_INDEX)
            val collection = activeCollection
            collection!!.attachedCourseListFragment = this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CollectionShowScreenCoursesListFragmentBinding.inflate(getLayoutInflater())
        crs = CommonRecyclerScreen(
            getContext(),
            binding.getRoot()
        )
        crs!!.alignMode = CommonRecyclerScreen.AlignMode.TOP
        // Both the failed layout and the retry image restart the whole load, including the overlay
        // decision in startLoadingFromScratch.
        crs?.llFailed?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(
                v: View
            ) {
                startLoadingFromScratch()
            }
        })
        crs?.imageViewRetryButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(
                v: View
            ) {
                startLoadingFromScratch()
            }
        })
        return binding.getRoot()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        crs!!.setRetryClickListener {
            startLoadingFromScratch()
        }
        // Registers another retry handler that goes straight to resetScreen and skips the overlay
        // step.
        setOnClickListener()
    }

    fun startLoadingFromScratch() {
        val collection = activeCollection
        // With one or more product variant prices the gray overlay is hidden; with an empty list
        // it is shown.
        val isImagePresent = !collection!!.productVariantPrices.isEmpty()
        if (isImagePresent) {
            binding.rlGrayTransparentOverlay.visibility = View.GONE
        } else {
            binding.rlGrayTransparentOverlay.visibility = View.VISIBLE
        }
        resetScreen()
    }

    private fun setOnClickListener() {
        crs!!.setRetryClickListener {
            resetScreen()
        }
    }

    val activeCollection: Collection?
        get() {
            // Any exception from the lookup is swallowed and reported as null, so callers that
            // apply !! fail at that point instead.
            var activeCollection: Collection? = null
            try {
                activeCollection = ActiveCollectionManager.getCollection(activeCollectionIndex)
            } catch (e: Exception) {
            }
            return activeCollection
        }

    private fun resetScreen() {
        // Each reset registers the swipe handler again, so a swipe repeats the full rebuild.
        crs!!.setSwipeListener {
            resetScreen()
        }
        setRecyclerViewAndAdapter()
    }

    private fun setRecyclerViewAndAdapter() {
        homeCategories.clear()
        // The screen is switched to DONE right after the adapter is attached, and the MORE_LOADING
        // row inside the list shows progress while the request runs.
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        crs!!.recyclerView!!.setLayoutManager(LinearLayoutManager(getContext()))
        // A new list instance on each rebuild is what lets the callbacks tell a stale response
        // from a current one by identity.
        iwRecyclerItemList = ArrayList()
        iwRecyclerItemList!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.MORE_LOADING, null))
        adapter = CollectionShowScreenCoursesListFragmentAdapter(
            getContext(),
            iwRecyclerItemList
        )
        crs!!.attachAdapter(adapter)
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
        loadHomeCourseCard()
    }

    private fun loadHomeCourseCard() {
        ForTrainerUtil.addLoadingMoreAtEnd(
            iwRecyclerItemList,
            adapter,
            false
        )
        try {
            val items = iwRecyclerItemList
            val retrofitService = RetrofitHelper.getRetrofitService(context)
            // Sends the collection id and the scrollableCourseCollectionNo integer resource; the
            // !! on context requires the fragment to still be attached when this runs.
            val call = retrofitService.getCollectionExpandedCategoriesAsync(
                activeCollection!!.id, "", 1, context!!.resources
                    .getInteger(R.integer.scrollableCourseCollectionNo)
            )
            call.enqueue(object : Callback<List<HomeCategories>?> {
                override fun onResponse(
                    call: Call<List<HomeCategories>?>,
                    response: Response<List<HomeCategories>?>
                ) {
                    // A response for a list since rebuilt by a swipe is dropped.
                    if (items !== iwRecyclerItemList) return
                    // A null body goes through onFailure with the HTTP message, so it ends on the
                    // same retry screen as a network error.
                    val collection = response.body() ?: return onFailure(call, Throwable(response.message()))
                    if (!collection.isEmpty()) {
                        homeCategories.addAll(collection)
                    }
                    ForTrainerUtil.removeLoadingFromEnd(
                        iwRecyclerItemList,
                        adapter
                    )
                    // When no categories have arrived, a single notice row is appended and only
                    // its index is reported to the adapter.
                    if (homeCategories.isEmpty()) {
                        iwRecyclerItemList!!.add(
                            IWRecyclerItem(
                                IWRecyclerItem.ItemType.ACK,
                                "No Course added yet."
                            )
                        )
                        adapter!!.notifyItemInserted(iwRecyclerItemList!!.size - 1)
                    }
                    // Each pass removes any trailing loading row and adds a row only for a
                    // category with items; for example, three categories of which one is empty
                    // give two rows. The attached home activity is notified on every pass, so once
                    // per category.
                    for (category in homeCategories) {
                        ForTrainerUtil.removeLoadingFromEnd(
                            iwRecyclerItemList,
                            adapter
                        )
                        if (!category.commonHomeItems.isEmpty()) {
                            iwRecyclerItemList!!.add(
                                HomeCategories.getCollectionCategoriesIWItem(
                                    context,
                                    category.id,
                                    category.nameWithAncestors,
                                    category.commonHomeItems,
                                    category.isShowViewAllScreen,
                                    activeCollection!!.id
                                )
                            )
                            adapter!!.notifyItemInserted(iwRecyclerItemList!!.size - 1)
                        }
                        if (activeCollection!!.attachedHomeActivity != null) {
                            activeCollection!!.attachedHomeActivity!!.onAllCourseListCompleted()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<List<HomeCategories>?>,
                    t: Throwable
                ) {
                    // The same identity check keeps a late failure from switching a rebuilt screen
                    // to retry mode.
                    if (items !== iwRecyclerItemList) return
                    crs!!.setScreenModeToRetry("Failed to load courses. Click to try again.")
                    if (adapter != null) adapter!!.notifyDataSetChanged()
                }
            })
        } catch (e: Exception) {
            // Errors thrown while building or sending the request, such as a null collection or
            // context, end on the same retry message as a failed call.
            e.printStackTrace()
            crs!!.setScreenModeToRetry("Failed to load courses. Click to try again.")
            if (adapter != null) adapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        private const val ARG_ACTIVE_COLLECTION_INDEX = "param1"
        /**
         * Stores the collection index under ARG_ACTIVE_COLLECTION_INDEX, where onCreate reads it
         * back.
         */
        fun newInstance(
            param1: Int
        ): CollectionShowScreenCoursesListFragment {
            val fragment = CollectionShowScreenCoursesListFragment()
            val args = Bundle()
            args.putInt(ARG_ACTIVE_COLLECTION_INDEX, param1)
            fragment.setArguments(args)
            return fragment
        }
    }
}
