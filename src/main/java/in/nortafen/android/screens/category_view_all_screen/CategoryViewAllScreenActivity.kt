/*
 * Shows every collection or every course of one category in a grid, loading pages from the server
 * one after another. A caller starts it through launchFor, which puts the category's id, name,
 * collection name and an integer type code into the intent. onCreate reads these back, fills the
 * app bar and starts loading. Each page callback replaces a trailing loading row with the new
 * tiles, then requests the next page whenever the page came back full, so loading continues until
 * a short or empty page arrives. The adapter and the grid's span lookup both read the shared
 * recyclerItems list, and a failed request hides the grid and shows a retry image.
 */
package `in`.nortafen.android.screens.category_view_all_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CategoryViewAllScreenActivityBinding
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.shared.category_activity_adapter.CategoryActivityAdapter
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryViewAllScreenActivity : AppCompatActivity() {

    companion object{

        public var TAG = "ViewAllCategoryTag"
        /**
         * Integer codes carried in the intent under EXTRA_TYPE; launchFor maps TYPE values onto
         * them and readIntent maps them back.
         */
        const val TYPE_COLLECTIONS = 1
        const val TYPE_COURSES = 2
        public var EXTRA_TYPE = "targetType"

        @JvmStatic
        fun launchFor(context: Context, targetType: TYPE?, category: Category){
            val launchIntent = Intent(context, CategoryViewAllScreenActivity::class.java)
            launchIntent.putExtra(Category.EXTRA_ID, category.id)
            launchIntent.putExtra(Category.EXTRA_NAME, category.name)
            launchIntent.putExtra("categoryCollectionName", category.readableCollectionName)

            when(targetType){
                TYPE.TYPE_COLLECTION->{
                    launchIntent.putExtra(EXTRA_TYPE, TYPE_COLLECTIONS)
                }
                TYPE.TYPE_COURSES->{
                    launchIntent.putExtra(EXTRA_TYPE, TYPE_COURSES)
                }
                null -> {}
            }

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        }
    }

    private lateinit var binding : CategoryViewAllScreenActivityBinding

    var category : Category? = null
    /**
     * Stays null when the intent holds a type code other than 1 or 2; then loadNextPage requests
     * nothing and the subtitle is empty.
     */
    private var currentType: TYPE? = null
    /**
     * Hold every item received so far, and are reset to an empty list when the first page arrives
     * (loadedPages is 0).
     */
    var collections : MutableList<Collection>? = null
    var courses : MutableList<Course>? = null
    var adapter : CategoryActivityAdapter? = null
    var recyclerItems : MutableList<IWRecyclerItem?>? = null

    //pagination
    var perPage : Int = 10
    /**
     * Number of pages received so far. The next request asks for page loadedPages + 1, so page
     * numbers start at 1.
     */
    var loadedPages : Int = 0


    enum class TYPE{
        TYPE_COLLECTION,
        TYPE_COURSES
    }

    enum class ScreenMode{
        LOADING,
        RETRY,
        DONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CategoryViewAllScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // readIntent must run first, because setupAppbar and loadData dereference category with !!
        // and branch on currentType.
        readIntent()
        setupAppbar()
        loadData()

    }

    private fun loadData(){

        // The list is created before setupRecyclerView because the span lookup keeps this list
        // reference and reads it on every layout pass.
        recyclerItems = mutableListOf()
        setupRecyclerView()
        // A full-width loading row is shown until the first page replaces it.
        recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.MORE_LOADING, null))

        // The adapter and the span lookup share this one list, so every later add or remove must
        // be followed by a matching notify call.
        adapter = CategoryActivityAdapter(this, recyclerItems as MutableList<IWRecyclerItem>)
        binding.recyclerView.adapter = adapter

        loadedPages = 0

        loadNextPage()

    }

    private fun setupRecyclerView(){

        val spanCount = if(currentType == TYPE.TYPE_COLLECTION){
            resources.getInteger(R.integer.maxtile_collection_general)
        } else{
            resources.getInteger(R.integer.maxtile_course_general)
        }

        val gridLayoutManager = GridLayoutManager(this, spanCount)
        setSpanSizeLookUpForLayoutManager(gridLayoutManager, recyclerItems)
        binding.recyclerView.layoutManager = gridLayoutManager
    }

    private fun setSpanSizeLookUpForLayoutManager(layoutManager: GridLayoutManager, list: List<IWRecyclerItem?>?){
        val spanCount = layoutManager.spanCount

        // Tiles take one column, and anything else, such as the loading row, spans the whole
        // width. With spanCount 3, three tiles share a row while the loading row fills a row by
        // itself.
        layoutManager.spanSizeLookup = object  : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val iwItem = list!![position]!!

                when(iwItem.itemType){
                    IWRecyclerItem.ItemType.COLLECTION_TILE, IWRecyclerItem.ItemType.CATEGORY_COURSE_TILE->{
                        return 1
                    }
                    else->{
                        return spanCount
                    }
                }
            }

        }

    }

    private fun loadNextPage(){
        if(currentType == TYPE.TYPE_COURSES){
            loadNextCoursePage()
        } else if(currentType == TYPE.TYPE_COLLECTION){
            loadNextCollectionPage()
        }
    }

    private fun loadNextCollectionPage(){
        ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, adapter, false)
        val retrofitService = RetrofitHelper.getRetrofitService(this)
        // Requests page loadedPages + 1 with perPage items per page.
        retrofitService.getCollectionsForCategory(category!!.id, loadedPages + 1, perPage).enqueue(object : Callback<JsonObject>{
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // A non-successful response changes nothing here, so loadedPages stays the same
                // and no further page is requested.
                if(response.isSuccessful){
                    val respBody = response.body()
                    val collectionsArray = respBody?.get("collections")?.asJsonArray
                    val type = object: TypeToken<ArrayList<Collection>>(){}.type
                    val receivedList : MutableList<Collection> = Gson().fromJson(collectionsArray, type)

                    ForTrainerUtil.removeLoadingFromEnd(recyclerItems, adapter)
                    if(loadedPages == 0){
                        collections = mutableListOf()
                    }
                    collections!!.addAll(receivedList)

                    // An empty page adds no tiles and skips the notify call, but it still counts
                    // as a loaded page below.
                    if(receivedList.isNotEmpty()) {
                        // This runs before the new tiles are appended, so only tiles from earlier
                        // pages are changed.
                        removeIsLastFlagFromPreviousCollectionItem()

                        recyclerItems!!.addAll(getIWItemsForCollections(category, receivedList))
                        // The start index subtracts the batch size, so it points at the first new
                        // tile; the list is already updated, so the
                        // adapter is told of the batch by count.
                        adapter!!.notifyItemRangeInserted(recyclerItems!!.size - receivedList.size, receivedList.size)
                    }

                    loadedPages += 1
                    // A full page means more items may exist, so the next page is fetched at once.
                    // With perPage 10 and pages of 10, 10 and 4 items, three requests run and
                    // loadedPages ends at 3.
                    if(receivedList.size >= perPage){
                        loadNextPage()
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Any network failure switches the screen to the retry view, hiding the grid.
                setScreen()
            }

        })


    }

    /**
     * Wraps each collection as a COLLECTION_TILE and, when a parent is given, sets it as the
     * collection's parentCategory, so the passed collections are changed in place. An empty input
     * gives an empty result, since 0..-1 is an empty range.
     */
    fun getIWItemsForCollections(parentCategory: Category?, collections: MutableList<Collection>) : MutableList<IWRecyclerItem>{
        val iwItemList = mutableListOf<IWRecyclerItem>()
        for(i in 0..collections.size-1){
            val collection = collections[i]
            val iwItem = IWRecyclerItem(IWRecyclerItem.ItemType.COLLECTION_TILE, collection)

            if(parentCategory != null){
                collection.parentCategory = parentCategory
            }
            iwItemList.add(iwItem)
        }
        return iwItemList
    }


    private fun loadNextCoursePage(){
        ForTrainerUtil.addLoadingMoreAtEnd(recyclerItems, adapter, false)
        val retrofitService = RetrofitHelper.getRetrofitService(this)

        // Same flow as loadNextCollectionPage, except that it reads the courses array and builds
        // CATEGORY_COURSE_TILE items.
        retrofitService.getCoursesForCategory(category!!.id, loadedPages + 1, perPage).enqueue(object : Callback<JsonObject>{
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if(response.isSuccessful){
                    val respBody = response.body()
                    val coursesArray = respBody?.get("courses")?.asJsonArray
                    val type = object : TypeToken<ArrayList<Course>>(){}.type
                    val receivedList : MutableList<Course> = Gson().fromJson(coursesArray, type)

                    ForTrainerUtil.removeLoadingFromEnd(recyclerItems, adapter)
                    if(loadedPages == 0){
                        courses = mutableListOf()
                    }
                    courses!!.addAll(receivedList)

                    if(receivedList.isNotEmpty()) {
                        removeIsLastFlagFromPreviousCourseItem()

                        recyclerItems!!.addAll(getIWItemsForCourses(receivedList))
                        adapter!!.notifyItemRangeInserted(recyclerItems!!.size - receivedList.size, receivedList.size)
                    }

                    loadedPages += 1
                    if(receivedList.size >= perPage){
                        loadNextPage()
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                setScreen()
            }

        })
    }

    /**
     * Unlike getIWItemsForCollections, this sets no parent category on the courses.
     */
    fun getIWItemsForCourses(courses: MutableList<Course>): MutableList<IWRecyclerItem>{
        val iwItemList = mutableListOf<IWRecyclerItem>()
        for(i in 0..courses.size-1){
            val course = courses[i]

            val iwItem = IWRecyclerItem(IWRecyclerItem.ItemType.CATEGORY_COURSE_TILE, course)

            iwItemList.add(iwItem)
        }
        return iwItemList
    }


    /**
     * For every collection tile whose options list is non-null, sets the first entry to false and
     * redraws that row. The position comes from indexOf, which returns the first item equal to
     * this one.
     */
    private fun removeIsLastFlagFromPreviousCollectionItem(){
        for(item in recyclerItems!!){
            if(item!!.itemType == IWRecyclerItem.ItemType.COLLECTION_TILE){
                if(item.options!= null){
                    (item.options as MutableList<Any>)[0] = false
                    adapter!!.notifyItemChanged(recyclerItems!!.indexOf(item))
                }
            }
        }
    }


    /**
     * Same as removeIsLastFlagFromPreviousCollectionItem, applied to course tiles.
     */
    private fun removeIsLastFlagFromPreviousCourseItem(){
        for(item in recyclerItems!!){
            if(item!!.itemType == IWRecyclerItem.ItemType.CATEGORY_COURSE_TILE){
                if(item.options!= null){
                    (item.options as MutableList<Any>)[0] = false
                    adapter!!.notifyItemChanged(recyclerItems!!.indexOf(item))
                }
            }
        }
    }

    private fun setupAppbar(){
        binding.textViewTitle.text = category!!.name
        binding.textViewSubtitle.text = getSubtitle()
        binding.imageViewUp.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Falls back to an empty string when currentType is null.
     */
    private fun getSubtitle(): String{
        if(currentType == TYPE.TYPE_COURSES){
            return "All courses"
        }else if(currentType == TYPE.TYPE_COLLECTION){
            // Locale.ROOT keeps the lowercasing the same on every device locale.
            return "All ${category!!.readableCollectionName.lowercase(Locale.ROOT)}"
        }
        return ""
    }

    private fun readIntent(){
        category = Category()
        // Missing extras give an id of 0 and a null name and collection name.
        category!!.id = intent.getIntExtra(Category.EXTRA_ID, 0)
        category!!.name = intent.getStringExtra(Category.EXTRA_NAME)
        category!!.collectionName = intent.getStringExtra("categoryCollectionName")

        // With no type extra, the screen defaults to collections.
        val targetType = intent.getIntExtra(EXTRA_TYPE, TYPE_COLLECTIONS)
        when(targetType){
            TYPE_COLLECTIONS->{
                currentType = TYPE.TYPE_COLLECTION
            }
            TYPE_COURSES->{
                currentType = TYPE.TYPE_COURSES
            }
        }
    }

    /**
     * Hides the list, the progress bar and the retry image, then shows only the view that matches
     * mode. Since mode is set to RETRY here, a failed request leaves the retry image as the only
     * visible view.
     */
    private fun setScreen(){
        hideAll()
        val mode = ScreenMode.RETRY
        when(mode){
            ScreenMode.LOADING->{
                binding.progressbarLoading.visibility = View.VISIBLE
            }
            ScreenMode.RETRY->{
                binding.imageviewRetry.visibility = View.VISIBLE
            }
            ScreenMode.DONE->{
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets all three views to GONE so setScreen can show exactly one of them.
     */
    private fun hideAll(){
        binding.recyclerView.visibility = View.GONE
        binding.progressbarLoading.visibility = View.GONE
        binding.imageviewRetry.visibility = View.GONE
    }
}
