/*
 * Shows a category's child categories as a scrolling list of rows. onCreate sets up the binding
 * and the CommonRecyclerScreen, reads the category from intent extras, fills the app bar and calls
 * resetScreen. resetScreen builds a fresh list seeded with a loading row and a new adapter, then
 * requests child categories with Retrofit. The response appends a row for each child that has
 * items, followed by two "View all" section headers. Swipe-to-refresh and the error panel's retry
 * button both call resetScreen again. Callbacks compare the list they captured with the current
 * one so that a response for an older list is ignored.
 */
package `in`.nortafen.android.screens.category_screen

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CategoryScreenActivityBinding
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.HomeCategories
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.category_view_all_screen.CategoryViewAllScreenActivity
import `in`.nortafen.android.screens.shared.category_activity_adapter.CategoryActivityAdapter
import `in`.nortafen.android.screens.view_all_product_screen.ViewAllProductScreenActivity
import `in`.nortafen.android.utilities.ForTrainerRetrofitService
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryScreenActivity : AppCompatActivity() {
    /**
     * Holds every fetched child category; setRecyclerViewAndAdapter clears it on each rebuild so a
     * refresh does not duplicate rows.
     */
    var homeCategories: MutableList<HomeCategories> = ArrayList()
    /**
     * The adapter's backing list, replaced by a new instance on every rebuild; callbacks use its
     * identity to detect stale responses.
     */
    var iwRecyclerItemList: MutableList<IWRecyclerItem>? = null
    var adapter: CategoryActivityAdapter? = null
    /**
     * Assigned in onCreate before resetScreen, which dereferences it with !!.
     */
    var crs: CommonRecyclerScreen? = null
    private lateinit var binding: CategoryScreenActivityBinding
    private var currentCategory: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CategoryScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        crs = CommonRecyclerScreen.setupWithActivity(this)

        setOnClickListener()
        readIntent()
        setupAppBar()
        resetScreen()
    }

    private fun setOnClickListener() {
        binding.bnError.setOnClickListener {
            binding.llError.visibility = View.GONE
            resetScreen()
        }
        // Opens the full search with the id, name, collection name and subcategory names read from
        // the intent.
        binding.fab.setOnClickListener {
            ViewAllProductScreenActivity.openCategoryFullSearch(
                    baseContext,
                    currentCategory!!.id,
                    currentCategory!!.name,
                    currentCategory!!.collectionName,
                    currentCategory!!.subCategoriesName)
        }
    }

    private fun resetScreen() {
        binding.loadingPanel.visibility = View.GONE

        // Re-registering on each reset keeps every pull-to-refresh routed back through a full
        // rebuild.
        crs!!.setSwipeListener { resetScreen() }
        setRecyclerViewAndAdapter()
    }

    private fun setRecyclerViewAndAdapter() {
        val context: Context = this@CategoryScreenActivity
        // When isDataAdapterOn is false during a swipe refresh, the error panel is shown and the
        // spinner is stopped, yet the rebuild below still runs.
        if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
            if (crs!!.isSwipeRefreshing) {
                binding.llError.visibility = View.VISIBLE
                crs!!.isSwipeRefreshing = false
            }
        }
        homeCategories.clear()
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        crs!!.recyclerView!!.layoutManager = LinearLayoutManager(context)
        // The list starts with a single MORE_LOADING row, so the new adapter shows progress until
        // the response arrives.
        iwRecyclerItemList = ArrayList()
        iwRecyclerItemList!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.MORE_LOADING, null))
        adapter = CategoryActivityAdapter(context, iwRecyclerItemList as ArrayList<IWRecyclerItem>)
        crs!!.attachAdapter(adapter)
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)

        loadHomeCourseCard()
    }

    /**
     * A missing id extra defaults to 0, and missing string extras leave their fields null.
     */
    private fun readIntent() {
        currentCategory = Category().apply {
            name = intent.getStringExtra(Category.EXTRA_NAME)
            id = intent.getIntExtra(Category.EXTRA_ID, 0)
            collectionName = intent.getStringExtra("categoryCollectionName")
            subCategoriesName = intent.getStringExtra("subcategoriesName")
            subTitle = intent.getStringExtra("categorySubtitle")
            ancestorsDisplayText = intent.getStringExtra("categoryAncestorPath")
        }
    }

    private fun setupAppBar() {
        binding.textViewCategoryTitle.text = currentCategory!!.name
        // The subtitle prefers the ancestor path, then a subtitle that is not blank after
        // trimming, and is hidden otherwise. For example, a subTitle of "  " trims to empty, so
        // the view is hidden.
        if (currentCategory!!.ancestorsDisplayText != null) {
            binding.textViewSubTitle.text = currentCategory!!.ancestorsDisplayText
            binding.textViewSubTitle.isSelected = true
        } else if (currentCategory!!.subTitle != null && currentCategory!!.subTitle!!.trim { it <= ' ' }.isNotEmpty()) {
            binding.textViewSubTitle.text = currentCategory!!.subTitle
        } else {
            binding.textViewSubTitle.visibility = View.GONE
        }
        binding.upButton.setOnClickListener { onBackPressed() }
        binding.relativeMarkFavourite.visibility = View.GONE
    }

    private fun loadHomeCourseCard() {
        ForTrainerUtil.addLoadingMoreAtEnd(iwRecyclerItemList, adapter, false)

        try {
            // Captures the list current at request time so the callbacks can recognise responses
            // made stale by a later rebuild.
            val items = iwRecyclerItemList
            val service: ForTrainerRetrofitService = RetrofitHelper.getRetrofitService(this)
            // The page size comes from R.integer.scrollableCourseCollectionNo.
            service.getChildExpandedCategoriesAsync(
                    currentCategory!!.id,
                    "",
                    1,
                    resources.getInteger(R.integer.scrollableCourseCollectionNo))
                    .enqueue(object: Callback<MutableList<HomeCategories>> {
                        override fun onResponse(call: Call<MutableList<HomeCategories>>, response: Response<MutableList<HomeCategories>>) {
                            // A response for a list since rebuilt by a swipe is dropped.
                            if (items !== iwRecyclerItemList) return
                            // A non-2xx response has a null body: the error panel offers a retry.
                            val temp: List<HomeCategories> = response.body() ?: return onLoadFailed()
                            if (temp.isNotEmpty()) {
                                homeCategories.addAll(temp)
                            }
                            ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItemList, adapter)
                            // For example, children A with three items and B with none add one row
                            // for A only, and then the two headers follow.
                            for (childCategory in homeCategories) {
                                ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItemList, adapter)
                                // Children with no items get no row and no notify.
                                if (childCategory.commonHomeItems.isNotEmpty()) {
                                    iwRecyclerItemList!!.add(HomeCategories.getChildCategoriesIWItem(
                                            this@CategoryScreenActivity,
                                            childCategory.id,
                                            childCategory.name,
                                            childCategory.nameWithAncestors,
                                            childCategory.commonHomeItems,
                                            childCategory.isShowViewAllScreen
                                    ))
                                    // Notifies at the new row's position.
                                    adapter!!.notifyItemInserted(iwRecyclerItemList!!.size - 1)
                                }
                            }
                            // The category's own collections and courses open in the grid screen.
                            for ((title, type) in listOf(
                                    currentCategory!!.readableCollectionName to CategoryViewAllScreenActivity.TYPE.TYPE_COLLECTION,
                                    "Courses" to CategoryViewAllScreenActivity.TYPE.TYPE_COURSES)) {
                                val header = IWRecyclerItem(IWRecyclerItem.ItemType.CATEGORY_SECTION, title)
                                // The adapter receives the label, the grid type and the category
                                // through the header's options.
                                header.options = mutableListOf<Any>("View all", type, currentCategory!!)
                                iwRecyclerItemList!!.add(header)
                                adapter!!.notifyItemInserted(iwRecyclerItemList!!.size - 1)
                            }
                        }

                        // Ignored when the list has since been rebuilt; otherwise the message is
                        // logged and the error panel is shown.
                        override fun onFailure(call: Call<MutableList<HomeCategories>>, t: Throwable) {
                            if (items !== iwRecyclerItemList) return
                            t.message?.let { Log.d("ViewAllProduct", it) }
                            onLoadFailed()
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reached on a null response body or a transport failure. It drops the trailing loading row
     * and shows the retry panel.
     */
    private fun onLoadFailed() {
        ForTrainerUtil.removeLoadingFromEnd(iwRecyclerItemList, adapter)
        binding.llError.visibility = View.VISIBLE
    }

    enum class ScreenMode {
        LOADING, RETRY, DONE
    }
}
