/*
 * Shows a paged list of orders fetched from the server, inside a CommonRecyclerScreen that manages
 * the loading, retry and empty states. onCreate calls fetchData, which builds a fresh screen and
 * adapter and loads page one. The adapter calls onPageEndReached when binding rows near the
 * bottom, and that loads the next page while more entries remain. Each request remembers the
 * screen it was made for, so responses that arrive after a swipe or retry has rebuilt the list are
 * dropped. fetchData has to run before setClickListener, because the swipe and retry listeners are
 * attached to crs.
 */
package `in`.nortafen.android.screens.my_orders_screen

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.MyOrdersScreenActivityBinding
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyOrdersScreenActivity : AppCompatActivity(), MyOrdersScreenAdapter.OnPageEndReachedListener {

    private lateinit var binding : MyOrdersScreenActivityBinding
    var adapter: MyOrdersScreenAdapter? = null
    /**
     * Collects every order loaded since the last rebuild; its size is what shouldLoadMoreEntries
     * is asked about.
     */
    var orders: MutableList<Order> = ArrayList()
    /**
     * Replaced on each fetchData; callbacks compare their captured value against this to detect
     * stale responses.
     */
    var crs: CommonRecyclerScreen? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyOrdersScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come first: setClickListener dereferences crs, which is null until fetchData has
        // created it.
        fetchData()
        setClickListener()
    }

    /**
     * Every trigger here restarts from page one through fetchData rather than continuing the
     * paging.
     */
    private fun setClickListener(){
        binding.bnError.setOnClickListener {
            fetchData()
        }

        binding.imageViewButtonUp.setOnClickListener{
            onBackPressed()
        }

        crs!!.setSwipeListener {
            fetchData()
        }

        crs!!.setRetryClickListener {
            fetchData()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Resets all paging state: a new orders list, a new screen whose loadedPagesCount starts
     * again, and a new adapter. As a result, the loadPage call below asks for page one.
     */
    private fun fetchData(){
        orders = ArrayList()
        binding.llError.visibility = View.GONE
        crs = CommonRecyclerScreen.setupWithActivity(this)
        // The adapter stores this list object itself, so items the screen adds through
        // newItemsLoaded are the ones the adapter shows.
        adapter = MyOrdersScreenAdapter(this, crs!!.iwRecyclerItems!!)
        crs!!.attachAdapter(adapter)
        adapter!!.setOnPageEndReachedListener(this)
        binding.llNoRequestAck.visibility = View.GONE
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        loadPage()
    }

    private fun loadPage(){
        val context: Context = this
        // When this check fails no request is made, and the else branch below shows the error
        // layout and retry mode instead.
        if(ForTrainerUtil.isDataAdapterOn(context, null)){

            //Set the Lock at the top
            crs!!.lockOnLoad()

            //On which page to load
            val page: Int = crs!!.loadedPagesCount + 1

            //Make a call to the Api
            val apiInterface = RetrofitHelper.getRetrofitService(context)
            // The page number is one past the pages already loaded, so after two pages this
            // requests page three, with PER_PAGE entries each.
            val call = apiInterface.getUserOrders(page, CommonRecyclerScreen.PER_PAGE)
            // Captures which screen this request belongs to, for the staleness checks in both
            // callbacks.
            val loadCrs = crs

            call!!.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // A response for a list that has since been rebuilt is ignored.
                    if (loadCrs !== crs) return
                    // An unsuccessful HTTP status releases the load lock and shows retry mode.
                    if (response.isSuccessful) {
                        val jsonObject = response.body()
                        if (jsonObject != null) {

                            //If request is successful, update the crs parameter
                            crs!!.totalEntries = jsonObject["total_entries"].asInt

                            //If there are no orders, show the no requests ack layout
                            if (crs!!.totalEntries == 0) {
                                // A total of zero means the account has no orders, so the
                                // empty-state layout replaces the list.
                                binding.llNoRequestAck.visibility = View.VISIBLE
                                crs!!.hideAll()
                            } else {

                                //Loading the orders from json object to list
                                val type = object : TypeToken<List<Order>>() {}.type
                                // The TypeToken carries the full List<Order> type to Gson, which
                                // the erased generic type could not do at runtime.
                                val moreOrders: List<Order> = Gson().fromJson(
                                    jsonObject.getAsJsonArray("orders"),
                                    type
                                )

                                // The running count kept here is what decides whether further
                                // pages are requested.
                                orders.addAll(moreOrders)

                                //Updating the recycler screen with the new items
                                crs!!.removeLoadingFromEnd()
                                // The footer from the previous page is removed first, then the new
                                // orders are added. The lock is released last so the next page-end
                                // event can start a request.
                                crs!!.newItemsLoaded(moreOrders)
                                crs!!.releaseLoadLock()

                                //See if Pagination can be attached at the end
                                if (orders.size > 0) {
                                    if (crs!!.shouldLoadMoreEntries(orders.size))
                                        crs!!.addLoadingMoreAtEnd()
                                }
                            }
                        } else {
                            // A successful status with no body is handled like a failed call: the
                            // lock is freed and retry mode is shown.
                            crs!!.releaseLoadLock()
                            binding.progressBar.visibility = View.GONE
                            Toast.makeText(
                                this@MyOrdersScreenActivity,
                                getString(R.string.error_call_fail),
                                Toast.LENGTH_SHORT
                            ).show()
                            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                        }
                    } else {
                        crs!!.releaseLoadLock()
                        Toast.makeText(
                            this@MyOrdersScreenActivity,
                            getString(R.string.error_load_orders),
                            Toast.LENGTH_SHORT
                        ).show()
                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (loadCrs !== crs) return
                    Toast.makeText(
                        this@MyOrdersScreenActivity,
                        getString(R.string.error_load_orders),
                        Toast.LENGTH_SHORT
                    ).show()
                    crs!!.releaseLoadLock()
                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                }
            })
        }else{
            // Shown when the isDataAdapterOn check fails; the lock is released so a later retry
            // can load.
            binding.llError.visibility= View.VISIBLE
            binding.llNoRequestAck.visibility = View.GONE
            crs!!.releaseLoadLock()
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
        }
    }

    override fun onPageEndReached() {
        // The adapter may call this on many binds in a row near the end; a page is only requested
        // when shouldLoadMoreEntries allows it for the orders collected so far.
        if (crs!!.shouldLoadMoreEntries(orders.size)) loadPage()
    }




}
