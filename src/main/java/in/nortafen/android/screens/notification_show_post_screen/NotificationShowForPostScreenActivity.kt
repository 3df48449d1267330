/*
 * onCreate reads the extras and hands the id to loadPost, which on a good response parses the
 * post, keeps it in the post field and passes it to showPost. showPost fills the views and wires
 * every button, and refreshCounts redraws the like color and the two footer counters from the
 * post's own fields. vote changes liked and likesCount on that same Post object only after the
 * server accepts, then calls refreshCounts again, so the counters follow what the server
 * confirmed. The footer stays hidden until a post has been shown, so no button can act before
 * there is a post.
 */
package `in`.nortafen.android.screens.notification_show_post_screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.NotificationShowForPostScreenActivityBinding
import `in`.nortafen.android.models.Post
import `in`.nortafen.android.models.PostCommentModeCode
import `in`.nortafen.android.models.PostType
import `in`.nortafen.android.screens.post_comment_screen.PostCommentScreenActivity
import `in`.nortafen.android.screens.post_likes_screen.PostLikesScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows one post opened from a notification or a link (extra POST_ID, a String): it is loaded
 * with GET posts/{post_id} (the post under "post") and can be liked, commented on and shared.
 * FROM_NOTIFICATION_SHOULD_OPEN_COMMENT_ACTIVITY opens its comments once it has loaded.
 */
class NotificationShowForPostScreenActivity : AppCompatActivity() {

    private lateinit var binding: NotificationShowForPostScreenActivityBinding
    private var post: Post? = null
    /**
     * Cleared right after the comments screen is opened, so a later successful load would not open
     * it a second time.
     */
    private var shouldOpenCommentActivity = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationShowForPostScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        shouldOpenCommentActivity = intent.getBooleanExtra("FROM_NOTIFICATION_SHOULD_OPEN_COMMENT_ACTIVITY", false)
        binding.relativeHeader.setOnClickListener { onBackPressed() }
        // Hidden until showPost runs, so like, comment and share cannot be tapped before a post
        // exists.
        binding.llFooter.visibility = View.GONE
        binding.youtubeIcon.visibility = View.GONE

        val postId = intent.getStringExtra("POST_ID")
        // Without an id there is nothing to load, so the screen closes at once.
        if (postId == null) {
            finish()
            return
        }
        loadPost(postId)
    }

    private fun loadPost(postId: String) {
        // When the check reports no connection, the spinner is hidden and nothing is loaded; the
        // footer stays hidden, and only the header is left to go back.
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            binding.progressbar.visibility = View.GONE
            return
        }
        binding.progressbar.visibility = View.VISIBLE
        RetrofitHelper.getRetrofitService(this).getPostInfo(postId).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                binding.progressbar.visibility = View.GONE
                val body = response.body()
                // A response is used only when it succeeded, has a body and that body holds a
                // "post" member; anything else, an error status included, shows the same toast as
                // a network failure.
                if (response.isSuccessful && body != null && body.has("post")) {
                    post = Gson().fromJson(body["post"], Post::class.java)
                    showPost(post!!)
                    if (shouldOpenCommentActivity) {
                        shouldOpenCommentActivity = false
                        // Opened in the mode the footer comment counter uses (last argument
                        // false), not the one the comment button uses.
                        PostCommentScreenActivity.launchAllRepliesScreen(this@NotificationShowForPostScreenActivity, post, 0, false)
                    }
                } else {
                    Toast.makeText(this@NotificationShowForPostScreenActivity, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                binding.progressbar.visibility = View.GONE
                Toast.makeText(this@NotificationShowForPostScreenActivity, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Compares the post type's code with the string form of VIDEO; a post without a type counts as
     * not a video.
     */
    private fun isVideoPost(post: Post): Boolean = post.postType?.code == PostType.PostTypeCode.VIDEO.toString()

    private fun showPost(post: Post) {
        binding.textViewTitle.text = post.title
        binding.textViewDesc.text = post.description
        binding.llFooter.visibility = View.VISIBLE
        val imageUrl = post.image?.largeImageUrl
        // A missing or empty URL leaves the photo view as it is.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            Picasso.get().load(imageUrl).into(binding.photoView)
        }
        // Only video posts get the play icon and a tap handler on the overlay; other posts keep
        // the icon hidden from onCreate.
        if (isVideoPost(post)) {
            binding.youtubeIcon.visibility = View.VISIBLE
            binding.relativeVideoThumbOverlay.setOnClickListener {
                ForTrainerUtil.openLinkInExternalBrowser(this, post.youtubeUrl)
            }
        }
        refreshCounts(post)
        // The like button toggles the like, while the footer like counter opens the list of likers
        // and passes the post to it as JSON.
        binding.llLike.setOnClickListener { vote(post) }
        binding.llFooterLike.setOnClickListener {
            val intent = Intent(this, PostLikesScreenActivity::class.java)
            intent.putExtra("POST", Gson().toJson(post))
            startActivity(intent)
        }
        // The comment button and the footer counter both open the comments screen at index 0; they
        // differ only in the last flag, which is true for the button.
        binding.llComment.setOnClickListener {
            PostCommentScreenActivity.launchAllRepliesScreen(this, post, 0, true)
        }
        binding.llFooterComment.setOnClickListener {
            PostCommentScreenActivity.launchAllRepliesScreen(this, post, 0, false)
        }
        binding.llShare.setOnClickListener { shareIt(post) }
    }

    private fun refreshCounts(post: Post) {
        // One color serves both icon and label: blue when the user likes the post, white
        // otherwise.
        val likeColor = if (post.liked) R.color.google_blue_500 else R.color.white
        binding.imgLike.setColorFilter(ContextCompat.getColor(this, likeColor))
        binding.tvLike.setTextColor(ContextCompat.getColor(this, likeColor))
        // INVISIBLE rather than GONE, so the footer keeps its layout when a count is zero.
        if (post.likesCount == 0) {
            binding.llFooterLike.visibility = View.INVISIBLE
        } else {
            binding.llFooterLike.visibility = View.VISIBLE
            binding.tvPostLike.text = post.likesCount.toString()
        }
        // Comments are offered only on posts open to public comments.
        val commentsOpen = post.postCommentModeCode === PostCommentModeCode.public_
        binding.llComment.visibility = if (commentsOpen) View.VISIBLE else View.GONE
        // When comments are closed, the footer counter is hidden even if the post has comments;
        // for example, a closed post with 5 comments shows no counter.
        if (!commentsOpen || post.commentsCount == 0) {
            binding.llFooterComment.visibility = View.INVISIBLE
        } else {
            binding.llFooterComment.visibility = View.VISIBLE
            binding.tvPostComment.text = post.commentsCount.toString()
        }
    }

    /**
     * Likes the post, or takes the like back when the user already likes it; the counts change
     * once the server has accepted.
     */
    private fun vote(post: Post) {
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) return
        // The current liked flag picks the call: a liked post gets downvotePost, and any other
        // post gets upvotePost with an empty second argument.
        val call = if (post.liked) RetrofitHelper.getRetrofitService(this).downvotePost(post.id)
        else RetrofitHelper.getRetrofitService(this).upvotePost(post.id, "")
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    // Runs only on success: liked flips and the count moves with it, so liked
                    // false with 10 likes becomes liked true with 11. An error status leaves both
                    // unchanged and shows nothing.
                    post.liked = !post.liked
                    post.likesCount = post.likesCount + if (post.liked) 1 else -1
                    binding.llLike.startAnimation(AnimationUtils.loadAnimation(this@NotificationShowForPostScreenActivity, R.anim.heart_bubble))
                    refreshCounts(post)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(this@NotificationShowForPostScreenActivity, getString(R.string.error_application_unexpected), Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun shareIt(post: Post) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
        // Video posts share only their video URL. Other posts share the title and a link built
        // from the app's website URL; for id 42 the text ends with "Click here to view more:"
        // followed by the site URL and "/posts/42".
        if (isVideoPost(post)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, post.youtubeUrl)
        } else {
            val url = RetrofitHelper.appWebsiteUrl(this) + "/posts/" + post.id
            shareIntent.putExtra(Intent.EXTRA_TEXT, "${post.title}\nClick here to view more:$url")
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.start_screen_share_via)))
    }
}
