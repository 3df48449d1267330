/*
 * Runs the posts tab with its own recycler, counters and load flag rather than a
 * CommonRecyclerScreen. resetScreen clears the list and counters, cancels any page call and loads
 * page one. While binding, the adapter calls onPageEndReached, and a further page loads while
 * loadedPostsCount stays below totalEntries. Cards call back into the open and share methods,
 * which hand the post to other screens as a Gson JSON string.
 */
package `in`.nortafen.android.screens.start_screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.StartScreenPostFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Post
import `in`.nortafen.android.models.PostType
import `in`.nortafen.android.screens.post_comment_screen.PostCommentScreenActivity
import `in`.nortafen.android.screens.post_image_full_screen.PostImageFullScreenActivity
import `in`.nortafen.android.screens.post_likes_screen.PostLikesScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts tab: pages through GET posts/index (total_entries, posts[]) and shows each post as a card;
 * the cards call back here to open the image, the comments, the likes and to share.
 */
class StartScreenPostFragment : Fragment() {

    private var _binding: StartScreenPostFragmentBinding? = null
    private val binding get() = _binding!!
    private val items: MutableList<IWRecyclerItem> = ArrayList()
    private var adapter: StartScreenPostFragmentAdapter? = null
    private var loadedPagesCount = 0
    /**
     * -1 until the first response, so loadedPostsCount < totalEntries, 0 < -1, is false and no
     * page-end trigger fires before then.
     */
    private var totalEntries = -1
    private var loadedPostsCount = 0
    /**
     * Blocks a second page request while one is running.
     */
    private var isLoading = false
    /**
     * Only callbacks from this exact call are acted on.
     */
    private var pageCall: Call<JsonObject>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StartScreenPostFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = StartScreenPostFragmentAdapter(requireContext(), items, this)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { resetScreen() }
        binding.retryButton.setOnClickListener { resetScreen() }
        binding.bnError.setOnClickListener { resetScreen() }
        binding.imageviewBack.setOnClickListener { (activity as? StartScreenActivity)?.openDrawer() }
        resetScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun resetScreen() {
        items.clear()
        adapter?.notifyDataSetChanged()
        loadedPagesCount = 0
        totalEntries = -1
        loadedPostsCount = 0
        // Cleared here because the cancelled call's callback returns early and never clears it.
        isLoading = false
        pageCall?.cancel()
        pageCall = null
        binding.rlNoPostsToShow.visibility = View.GONE
        binding.rlRetryHolder.visibility = View.GONE
        binding.rlNetworkHolder.visibility = View.GONE
        loadPage()
    }

    /**
     * Called while a card is being bound, so the next page starts on the next loop turn, when the
     * list may change again.
     */
    fun onPageEndReached() {
        _binding?.root?.post {
            if (_binding != null && !isLoading && loadedPostsCount < totalEntries) loadPage()
        }
    }

    private fun loadPage() {
        if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
            binding.swipeRefreshLayout.isRefreshing = false
            // Offline with rows already shown, only the spinner stops and the rows stay.
            if (loadedPagesCount == 0) binding.rlNetworkHolder.visibility = View.VISIBLE
            return
        }
        isLoading = true
        // The loading row is added for every page, page one included.
        ForTrainerUtil.addLoadingMoreAtEnd(items, adapter, false)
        val pageRequest = RetrofitHelper.getRetrofitService(context).fetchPosts(loadedPagesCount + 1, CommonRecyclerScreen.PER_PAGE)
        pageCall = pageRequest
        pageRequest
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // Stale or post-destroy callbacks are dropped before touching the views.
                    if (_binding == null || call !== pageCall) return
                    isLoading = false
                    binding.swipeRefreshLayout.isRefreshing = false
                    ForTrainerUtil.removeLoadingFromEnd(items, adapter)
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        // A failure after rows exist shows no panel or message; the rows stay.
                        if (loadedPagesCount == 0) binding.rlRetryHolder.visibility = View.VISIBLE
                        return
                    }
                    // Overwritten by every page's total.
                    totalEntries = body["total_entries"].asInt
                    val posts: List<Post> = Gson().fromJson(body.getAsJsonArray("posts"), object : TypeToken<List<Post>>() {}.type)
                    loadedPostsCount += posts.size
                    // An empty page ends the paging whatever the total said.
                    if (posts.isEmpty()) totalEntries = loadedPostsCount
                    for (post in posts) items.add(IWRecyclerItem(IWRecyclerItem.ItemType.POST_CARD, post))
                    // Moves only after a page has answered, so the next request asks for the
                    // following page.
                    loadedPagesCount++
                    adapter?.notifyDataSetChanged()
                    // The no-posts panel shows only when the list ends up empty, which includes a
                    // total of zero.
                    binding.rlNoPostsToShow.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (_binding == null || call !== pageCall) return
                    isLoading = false
                    binding.swipeRefreshLayout.isRefreshing = false
                    ForTrainerUtil.removeLoadingFromEnd(items, adapter)
                    if (loadedPagesCount == 0) binding.rlRetryHolder.visibility = View.VISIBLE
                }
            })
    }

    /**
     * The post travels as a JSON string under POST, with its list position under updateIndex.
     */
    fun openFullScreenImage(post: Post?, position: Int) {
        val intent = Intent(requireContext(), PostImageFullScreenActivity::class.java)
        intent.putExtra("POST", Gson().toJson(post))
        intent.putExtra("updateIndex", position)
        startActivity(intent)
    }

    fun onViewAllReviewsClicked(post: Post?, position: Int, openKeyboard: Boolean) {
        PostCommentScreenActivity.launchAllRepliesScreen(requireContext(), post, position, openKeyboard)
    }

    fun getAllProfiles(post: Post?) {
        val intent = Intent(requireContext(), PostLikesScreenActivity::class.java)
        // Same JSON form and key as the full-screen image.
        intent.putExtra("POST", Gson().toJson(post))
        startActivity(intent)
    }

    /**
     * Image posts share a link to the post on the website; video posts share their YouTube URL.
     */
    fun shareIt(post: Post) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
        // Compares the type code with the VIDEO enum's name; a null postType is treated as not a
        // video.
        if (post.postType?.code == PostType.PostTypeCode.VIDEO.toString()) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, post.youtubeUrl)
        } else {
            // For example, a post with id 42 gives the website base followed by /posts/42.
            val url = RetrofitHelper.appWebsiteUrl(context) + "/posts/" + post.id
            shareIntent.putExtra(Intent.EXTRA_TEXT, "${post.title}\nClick here to view more:$url")
        }
        // The system chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.start_screen_share_via)))
    }
}
