/*
 * Shows the users who liked one post, read from the intent, in a paged list managed by
 * CommonRecyclerScreen. onCreate must run readIntent before setAdapter, because loading reads
 * post!!.id, and setAdapter before setClickListener, because the listeners are attached to crs.
 * setAdapter builds a fresh crs and adapter and starts loadPage, which requests a page through
 * Retrofit, appends the parsed users to crs's list and keeps requesting pages until one comes back
 * empty or matches crs.totalEntries. Retry and swipe both rerun setAdapter, and late callbacks
 * tied to a replaced crs are dropped. Failures show a toast and the retry screen.
 */
package `in`.nortafen.android.screens.post_likes_screen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.PostLikeUserScreenActivityBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Post
import `in`.nortafen.android.models.PostLikeUser
import `in`.nortafen.android.screens.other_user_profile_screen.OtherUserProfileScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostLikesScreenActivity : AppCompatActivity() {

    private lateinit var binding: PostLikeUserScreenActivityBinding
    /**
     * Parsed from the POST extra; if that extra is absent it stays null and loadPage throws at
     * post!!.id.
     */
    private var post: Post? = null
    private var adapter: PostLikesScreenAdapter? = null
    /**
     * Replaced on every setAdapter call; its identity tells the loadPage callbacks whether they
     * still belong to the current list.
     */
    private var crs: CommonRecyclerScreen? = null
    /**
     * Holds only the most recently parsed page, not the accumulated list, which lives in
     * crs.iwRecyclerItems.
     */
    private var postLikeUser: List<PostLikeUser>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PostLikeUserScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readIntent()
        setAdapter()
        setClickListener()
    }

    private fun setAdapter(){
        // Hides the error banner that an earlier offline attempt may have shown, since retry and
        // swipe come back through here.
        binding.llError.visibility = View.GONE
        crs = CommonRecyclerScreen.setupWithActivity(this)
        // The adapter and crs share one item list object, so loadPage appends to crs's list and
        // only has to notify the adapter.
        adapter = PostLikesScreenAdapter(this, crs!!.iwRecyclerItems!!)
        crs!!.attachAdapter(adapter)
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        loadPage()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadPage(){

        // Offline: the load lock is released and the RETRY screen is shown without any network
        // call.
        if(!ForTrainerUtil.isDataAdapterOn(this, null)){
            binding.llError.visibility = View.VISIBLE
            crs!!.releaseLoadLock()
            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
            return
        }else {
            // The page number is one past the pages already loaded, so after two successful pages
            // the request asks for page 3 with PER_PAGE entries.
            crs!!.lockOnLoad()
            val apiInterface = RetrofitHelper.getRetrofitService(this)
            val call = apiInterface.getPostLikeUser(
                post!!.id,
                crs!!.loadedPagesCount + 1,
                CommonRecyclerScreen.PER_PAGE
            )
            // Captured so each callback, the failure one included, can compare it with the current
            // crs; a retry or swipe in the meantime replaces crs, and the old request must not
            // touch the new list.
            val loadCrs = crs

            call!!.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (loadCrs !== crs) return
                    Toast.makeText(
                        this@PostLikesScreenActivity,
                        getString(R.string.error_load_orders),
                        Toast.LENGTH_SHORT
                    ).show()
                    crs!!.releaseLoadLock()
                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    // A response for a list that has since been rebuilt is ignored.
                    if (loadCrs !== crs) return
                    if (response.isSuccessful) {
                        val body = response.body()

                        if (body != null) {
                            // An empty result hides the list and returns before any items are
                            // added or the page count grows.
                            val totalEntries = body["total_entries"].asInt
                            if (totalEntries == 0) {
                                crs!!.hideAll()
                                return
                            }

                            // Gson needs a TypeToken here because List<PostLikeUser> loses its
                            // element type at runtime.
                            postLikeUser = Gson().fromJson(
                                body.getAsJsonArray("like_users"),
                                object : TypeToken<List<PostLikeUser>>() {}.type
                            )

                            crs!!.iwRecyclerItems!!.addAll(
                                IWRecyclerItem.generate(
                                    IWRecyclerItem.ItemType.POSTS_USER_LIKE,
                                    postLikeUser!!
                                )
                            )
                            adapter!!.notifyDataSetChanged()
                            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
                            // Must come before the chained loadPage below so that the next request
                            // asks for the following page number.
                            crs!!.increaseLoadedPageValue()
                            // Each page is checked on its own: an empty page stops the chain, and
                            // a page whose size equals crs.totalEntries stops it too. With 20 per
                            // page and a total of 45, pages of 20, 20 and 5 each trigger another
                            // request, and the fourth, empty page ends the chain.
                            if (postLikeUser!!.isNotEmpty()) {
                                if ((postLikeUser!!.size) == crs!!.totalEntries) {
                                } else {
                                    loadPage()
                                }
                            }
                        } else {
                            // A successful status with no body is handled the same way as the HTTP
                            // error branch below.
                            crs!!.releaseLoadLock()
                            binding.progressBar.visibility = View.GONE
                            Toast.makeText(
                                this@PostLikesScreenActivity,
                                getString(R.string.error_call_fail),
                                Toast.LENGTH_SHORT
                            ).show()
                            crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                        }
                    } else {
                        crs!!.releaseLoadLock()
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(
                            this@PostLikesScreenActivity,
                            getString(R.string.error_call_fail),
                            Toast.LENGTH_SHORT
                        ).show()
                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    }
                }
            })
        }
    }

    private fun readIntent(){
        // The extra is a JSON string of a Post, decoded with Gson.
        post = Gson().fromJson(intent.getStringExtra("POST"), Post::class.java)
    }

    private fun setClickListener(){
        binding.rlIconHolder.setOnClickListener { onBackPressed() }
        // Retry and swipe both rebuild crs and the adapter from scratch and start loading again
        // through the new crs.
        crs!!.setRetryClickListener { setAdapter() }
        crs!!.setSwipeListener { setAdapter() }
    }

    /**
     * Opens another user's profile, passing the id under the key user_id.
     */
    fun getUserProfile(id: Int){
        val intent = Intent(this, OtherUserProfileScreenActivity::class.java)
        intent.putExtra("user_id", id)
        startActivity(intent)
    }

}
