/*
 * Shows one post's image full screen, with a title, a description, and like, comment and share
 * controls on an overlay that fades in and out when the image area is tapped. onCreate loads the
 * animations, attaches the tap toggle, decodes the post from the launching intent's JSON extra,
 * attaches the buttons, and then paints the counts. The decode must come before the count painting
 * and any click, because those dereference post with !!. The post object is shared state: voting
 * and returning from the comment screen both change its counts in place and then repaint the
 * footer from it. setupComments shows the comment button only for public_ comment mode.
 */
package `in`.nortafen.android.screens.post_image_full_screen

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.PostImageFullScreenActivityBinding
import `in`.nortafen.android.models.Comment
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

class PostImageFullScreenActivity : AppCompatActivity() {

    lateinit var binding: PostImageFullScreenActivityBinding

    /**
     * Each slide animation is loaded once and reused on every toggle. The slides move the header
     * and footer in step with the overlay fade.
     */
    private lateinit var animSlideInFromTop: Animation
    private lateinit var animSlideInFromBottom: Animation
    private lateinit var animSlideOutFromBottom: Animation
    private lateinit var animSlideOutFromTop: Animation
    private lateinit var animFadeInOverlay: Animation
    private lateinit var animFadeOutOverlay: Animation
    /**
     * Set while an overlay fade is running. showDetails and hideDetails drop taps while it is set,
     * so a second tap cannot start the opposite animation partway through.
     */
    var lockOnZoom = false
    private lateinit var animFadeInWhiteBG: Animation
    private lateinit var animfadeOutWhiteBG: Animation
    /**
     * Holds the number of comments returned from the comment screen. onActivityResult resets it
     * before each use.
     */
    private var counter = 0

    /**
     * Decoded from the "POST" extra in readIntent. Most methods dereference it with !!, so it must
     * be set before they run.
     */
    var post:Post?=null
    /**
     * Read from the launching intent and forwarded to the comment screen as "viewHolderIndex".
     */
    private var updateIndex = 0

    companion object {
        /**
         * Request code for the comment screen. onActivityResult handles no other request code.
         */
        const val REQUIRE_UPDATE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PostImageFullScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The animations are loaded before the tap listener is attached, because a tap starts
        // them.
        loadAnimations()
        setTapListener()
        readIntent()
        setOnClickListener()
        getLikeAndCommentCount()

    }

    /**
     * Paints the like footer from post. A zero count makes the footer INVISIBLE, so it keeps its
     * space. Otherwise the like button is blue when the user has liked the post and white when
     * not. Comment visibility is left to setupComments.
     */
    private fun getLikeAndCommentCount() {
        if (post!!.likesCount == 0) {
            binding.llFooterLike.visibility = View.INVISIBLE
            binding.imgLike.setColorFilter(resources.getColor(R.color.white))
            binding.tvLike.setTextColor(resources.getColor(R.color.white))
        } else {
            binding.llFooterLike.visibility = View.VISIBLE
            if (post!!.liked) {
                binding.imgLike.setColorFilter(resources.getColor(R.color.google_blue_500))
                binding.tvLike.setTextColor(resources.getColor(R.color.google_blue_500))
            } else {
                binding.imgLike.setColorFilter(resources.getColor(R.color.white))
                binding.tvLike.setTextColor(resources.getColor(R.color.white))
            }
            binding.tvPostLike.text = "" + post!!.likesCount
        }
        setupComments()
    }



    private fun setOnClickListener() {

        // Tapping the description replaces the shortened text with the full description.
        binding.textViewDesc.setOnClickListener {
            binding.textViewDesc.text = post!!.description
        }
        // The header comment button opens the comment screen with the keyboard up. The footer
        // comment count opens the same screen without the keyboard.
        binding.llComment.setOnClickListener {
            onViewAllReviewsClicked(post, updateIndex,true)

            binding.llComment.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.heart_bubble)
            )
        }
        binding.llShare.setOnClickListener {
            shareIt(post)
            binding.llShare.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.heart_bubble)
            )
        }

        // The like counts and colours change only after the server answers; see vote.
        binding.llLike.setOnClickListener {
            vote(this, post)
        }

        // Tapping the like count opens the list of profiles that liked the post.
        binding.llFooterLike.setOnClickListener {
            getAllProfiles(post)
        }

        binding.llFooterComment.setOnClickListener {
            onViewAllReviewsClicked( post, updateIndex,false)

            binding.llFooterComment.startAnimation(
                AnimationUtils.loadAnimation(applicationContext, R.anim.heart_bubble)
            )
        }

    }

    /**
     * Sends the post as JSON together with the index, and waits for a result under REQUIRE_UPDATE
     * so that new comments can be added to the count.
     */
    private fun onViewAllReviewsClicked(post: Post?, updateIndex: Int,openKeyboard:Boolean) {
        val intent = Intent(this, PostCommentScreenActivity::class.java)
        intent.putExtra(PostCommentScreenActivity.EXTRA_OPEN_KEY_BOARD,openKeyboard)
        intent.putExtra("POST", Gson().toJson(post))
        intent.putExtra("viewHolderIndex", updateIndex)
        startActivityForResult(intent, REQUIRE_UPDATE)

    }

   /**
    * Result code 2 carries a JSON list of the comments submitted on the comment screen, and their
    * number is added to the post's count. For example, a count of 3 with two submitted comments
    * becomes 5, and the footer shows "5".
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUIRE_UPDATE) {
            if (resultCode == 2) {
                data!!.getIntExtra("updateIndex", 0)
                val commentsJsonString: String? = data.getStringExtra(PostCommentScreenActivity.SUBMITTED_COMMENTS)
                // The TypeToken gives Gson the generic list type, so it builds Comment elements
                // instead of raw maps.
                val reviewsList: MutableList<Comment> = Gson().fromJson(commentsJsonString, object : TypeToken<java.util.ArrayList<Comment?>?>() {}.type)
               counter=0
                // After this loop, counter equals the size of the list.
                for (i in reviewsList.indices) {
                   counter++

                }
                post!!.commentsCount = post!!.commentsCount + counter
                if (post!!.commentsCount == 0) {
                    binding.llFooterComment.visibility = View.INVISIBLE

                } else {
                    binding.llFooterComment.visibility = View.VISIBLE
                    binding.tvPostComment.text = "" +post!!.commentsCount

                }

            }
        }
    }
    /**
     * Toggles the user's like. A liked post is downvoted; any other post is upvoted, with an empty
     * second argument. Nothing is sent unless ForTrainerUtil.isDataAdapterOn returns true. The
     * post's liked flag and count change only inside the network callback, and the footer is then
     * repainted from the post.
     */
    private fun vote(context: Context, post: Post?){
        if(ForTrainerUtil.isDataAdapterOn(this,null)){
            if(post!!.liked){

                RetrofitHelper.getRetrofitService(context).downvotePost(post.id).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        // For example, a liked post with one like becomes unliked with zero likes,
                        // and refreshLikeAndCommentCount then hides the like count.
                        if (response.isSuccessful) {
                            post.liked = false
                            post.likesCount = post.likesCount - 1
                            binding.llFooter.visibility = View.VISIBLE
                            binding.tvPostLike.text =  post.likesCount.toString()
                            binding.llLike.startAnimation(
                                AnimationUtils.loadAnimation(context, R.anim.heart_bubble)
                            )
                            refreshLikeAndCommentCount(post)

                        }
                    }

                    // On failure the post stays unchanged and a toast is shown.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Toast.makeText(context, getString(R.string.error_application_unexpected), Toast.LENGTH_LONG).show()
                    }

                })
            }else{
                RetrofitHelper.getRetrofitService(context).upvotePost(post.id, "").enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        post.liked = true
                        post.likesCount = post.likesCount+1
                        binding.llLike.startAnimation(AnimationUtils.loadAnimation(context, R.anim.heart_bubble))
                        refreshLikeAndCommentCount(post)

                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Toast.makeText(context, getString(R.string.error_application_unexpected), Toast.LENGTH_LONG).show()
                    }
                })
            }
        }

    }

    /**
     * Like getLikeAndCommentCount, this tints the like icon blue only when the count is nonzero
     * and the current user has liked the post.
     */
    fun refreshLikeAndCommentCount(post: Post?){

        if(post!!.likesCount == 0){
            binding.llFooterLike.visibility= View.INVISIBLE
            binding.imgLike.setColorFilter(resources.getColor(R.color.white))
            binding.tvLike.setTextColor(resources.getColor(R.color.white))

        }else{
            binding.llFooterLike.visibility = View.VISIBLE
            val likeColor = if (post.liked) R.color.google_blue_500 else R.color.white
            binding.imgLike.setColorFilter(resources.getColor(likeColor))
            binding.tvLike.setTextColor(resources.getColor(likeColor))
            binding.tvPostLike.text = "" + post.likesCount

        }
        // The comment count follows the same zero rule as likes, but this method does not check
        // the comment mode the way setupComments does.
        if(post.commentsCount == 0){
            binding.llFooterComment.visibility= View.INVISIBLE
        }else{
            binding.llFooterComment.visibility = View.VISIBLE
            binding.tvPostComment.text = "" +post.commentsCount

        }
    }

    /**
     * Opens the likes list with the post as JSON. No result is expected.
     */
    private fun getAllProfiles(post: Post?){
        val intent = Intent(this, PostLikesScreenActivity::class.java)
        intent.putExtra("POST", Gson().toJson(post))
        startActivity(intent)
    }

    /**
     * Image posts share the post's page on the app website, built as appWebsiteUrl plus "/posts/"
     * plus the id, after the post title. Video posts share youtubeUrl. Any other post type shares
     * nothing.
     */
    private fun shareIt(post: Post?){
       if( post!!.postType!!.code == PostType.PostTypeCode.IMAGE.toString()){
           val url = RetrofitHelper.appWebsiteUrl(this) + "/posts/" + post.id
           val shareIntent = Intent(Intent.ACTION_SEND)
           shareIntent.type = "text/plain"
           shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
           shareIntent.putExtra(Intent.EXTRA_TEXT, "${Html.fromHtml("<b>${post.title}</b>")}\n" +
                   "Click here to view more:$url")
           startActivityForResult(Intent.createChooser(shareIntent, "Share via"), RESULT_OK)
       }else if(post.postType!!.code == PostType.PostTypeCode.VIDEO.toString() ){
           val shareIntent = Intent(Intent.ACTION_SEND)
           shareIntent.type = "text/plain"
           shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
           shareIntent.putExtra(Intent.EXTRA_TEXT, post.youtubeUrl)
           startActivityForResult(Intent.createChooser(shareIntent, "Share via"), RESULT_OK)
       }
    }

    /**
     * Reads the post and the index from the launching intent, then fills in the title, the
     * description and the image. A null description leaves the description view as it is.
     */
    private fun readIntent() {
        post=Gson().fromJson(intent.getStringExtra("POST"), Post::class.java)
        updateIndex=intent.getIntExtra("updateIndex",0)
        binding.textViewTitle.text = post!!.title
        if (post!!.description != null) {
            // Descriptions longer than 200 characters are cut short with a "show more" suffix
            if (post!!.description!!.length > 200){
                // The first 200 characters plus "..show more" make a 211-character string.
                val shortText = "${post!!.description!!.substring(0, 200)}..show more"
                val spannable = SpannableStringBuilder(shortText)
                spannable.setSpan(StyleSpan(Typeface.BOLD), 201, 211, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ForTrainerUtil.makePostDescriptionClickable(binding.textViewDesc,this, spannable.toString())

            } else{
                ForTrainerUtil.makePostDescriptionClickable(binding.textViewDesc,this, "${post!!.description!!}")

            }
        }
        // Picasso loads asynchronously, so the progress bar is hidden as soon as the request is
        // queued, not when the image appears.
        Picasso.get().load(post!!.image!!.largeImageUrl).into(binding.photoView)
        binding.progressbar.visibility = View.GONE

    }

    /**
     * Each listener sets the final visibility only when its animation ends. During a fade, the
     * overlay therefore still reports its old visibility.
     */
    private fun loadAnimations() {
        animSlideInFromTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_top)
        animSlideInFromBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom)
        animSlideOutFromBottom = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom)
        animSlideOutFromTop = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
        animFadeInOverlay = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        animFadeInOverlay.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                lockOnZoom = true
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.relativeOverlay.visibility = View.VISIBLE
                lockOnZoom = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animFadeOutOverlay = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        animFadeOutOverlay.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                lockOnZoom = true
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.relativeOverlay.visibility = View.GONE
                lockOnZoom = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // The white background has its own instances of the fade animations. Its listeners
        // therefore set only the white background's visibility and leave lockOnZoom and the
        // overlay alone.
        animFadeInWhiteBG = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        animFadeInWhiteBG.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {

                binding.viewWhiteBG.visibility = View.VISIBLE
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        animfadeOutWhiteBG = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        animfadeOutWhiteBG.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {

                binding.viewWhiteBG.visibility = View.GONE

            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun setTapListener() {
        // Both the photo view and its holder toggle the overlay, so a tap anywhere on the image
        // area works.
        binding.photoView.setOnViewTapListener { view, x, y -> toggleOverLay() }
        binding.relativeFullimageHolder.setOnClickListener {
            toggleOverLay()
        }
    }

    /**
     * Chooses show or hide from the overlay's visibility, which changes only when a fade finishes.
     */
    private fun toggleOverLay() {
        if (binding.relativeOverlay.visibility != View.VISIBLE)
            showDetails()
        else hideDetails()
    }

    private fun showDetails() {

        // Taps that arrive while a fade is running are dropped here.
        if (binding.relativeOverlay.visibility != View.VISIBLE && !lockOnZoom) {

            binding.relativeOverlay.startAnimation(animFadeInOverlay)
            binding.relativeHeader.startAnimation(animSlideInFromTop)
            binding.llFooter.startAnimation(animSlideInFromBottom)
            binding.viewWhiteBG.startAnimation(animFadeInWhiteBG)


        }
    }

    private fun hideDetails() {
        // Starts all four exit animations together. Their listeners set the overlay and the white
        // background to GONE when they end.
        if (binding.relativeOverlay.visibility != View.GONE && !lockOnZoom) {
            binding.relativeOverlay.startAnimation(animFadeOutOverlay)
            binding.relativeHeader.startAnimation(animSlideOutFromTop)
            binding.llFooter.startAnimation(animSlideOutFromBottom)
            binding.viewWhiteBG.startAnimation(animfadeOutWhiteBG)
        }
    }

    /**
     * First hides every comment control, then shows them only for public_ comment mode. A null
     * mode or any other mode keeps them hidden. The footer count appears only when it is nonzero.
     */
    private fun setupComments(){
        binding.llComment.visibility = View.GONE
        binding.viewLeftComment.visibility = View.GONE
        binding.llFooterComment.visibility = View.INVISIBLE

        if (post!!.postCommentModeCode != null) {
            if (post!!.postCommentModeCode === PostCommentModeCode.public_) {
                binding.llComment.visibility = View.VISIBLE
                binding.viewLeftComment.visibility = View.VISIBLE
                if (post!!.commentsCount == 0) {
                    binding.llFooterComment.visibility = View.INVISIBLE

                } else {
                    binding.llFooterComment.visibility = View.VISIBLE
                    binding.tvPostComment.text = post!!.commentsCount.toString().toString()

                }
            }
        }

    }


}
