/*
 * Shows one image post as a card in a RecyclerView feed and turns taps on it into calls back to
 * the start screen fragment or to the vote API. The constructor looks up every child view once,
 * and the adapter then calls bindItem for each position to fill them from a Post. Parts of the
 * card are hidden or shown by the post's like count, comment mode, description length and image
 * URLs. A like tap changes the Post in place after the server replies and asks the adapter to
 * redraw that row, which runs bindItem again with the new values.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.Post
import `in`.nortafen.android.models.PostCommentModeCode
import `in`.nortafen.android.screens.start_screen.StartScreenPostFragment
import `in`.nortafen.android.screens.start_screen.StartScreenPostFragmentAdapter
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the adapter so that the vote callbacks can ask it to redraw the row they changed.
 */
class PostImageViewHolder(itemView: View,
                          internal var startScreenPostFragmentAdapter: StartScreenPostFragmentAdapter) : RecyclerView.ViewHolder(itemView) {
    var context: Context? = null
    var textViewTitle: TextView? = null
    private var textViewTime: TextView? = null
    private var textViewDesc: TextView? = null
    var relativeItemHeaderHolder: RelativeLayout? = null
    private var llTopHolder: LinearLayout? = null
    private var relativeThumbOverlay: RelativeLayout? = null
    private var shadowView: View? = null
    private var imageViewThumb: ImageView? = null
    private var imgRetry: ImageView? = null
    private var textViewFullDesc: TextView? = null
    private var textViewShowFull: TextView? = null
    var progressBar: ProgressBar? = null
    var cardView: CardView? = null
    private var llFooterLike: LinearLayout? = null
    private var llFooterComment: LinearLayout? = null
    private var tvPostLike: TextView? = null
    private var tvPostComment: TextView? = null
    private var llLike: LinearLayout? = null
    private var imageViewLike: ImageView? = null
    private var textViewLike: TextView? = null
    private var llShare: LinearLayout? = null
    var comment: Comment? = null
    private var llComment: LinearLayout? = null
    var commentLeftSeparator: View? = null

    private var thisPost: Post? = null
    /**
     * Set to 200 on every bind, and used both when binding and inside the description click
     * listener.
     */
    private var previewLimit: Int = 0

    /**
     * View holder constructor
     *
     * @param itemView                      List item view inflated from XML
     * @param startScreenPostFragmentAdapter Adapter instance
     */
    init {
        bindViews(itemView)
        this.startScreenPostFragmentAdapter = startScreenPostFragmentAdapter
    }

    /**
     * Binds all views with objects in the ViewHolder
     *
     * @param rootView Card view inflated
     */
    private fun bindViews(rootView: View) {
        relativeItemHeaderHolder = rootView.findViewById(R.id.relativeItemHeaderHolder)
        llTopHolder = rootView.findViewById(R.id.ll_top_holder)
        cardView = rootView.findViewById(R.id.cardView_item)
        imageViewThumb = rootView.findViewById(R.id.imageView_image_thumb)
        progressBar = rootView.findViewById(R.id.progressBar)
        relativeThumbOverlay = rootView.findViewById(R.id.relative_thumb_overlay)
        imgRetry = rootView.findViewById(R.id.img_retry)
        textViewTitle = rootView.findViewById(R.id.textView_itemTitle)
        textViewTime = rootView.findViewById(R.id.textView_itemTime)
        textViewDesc = rootView.findViewById(R.id.textView_itemDesc)
        llFooterLike = rootView.findViewById(R.id.ll_footer_like)
        llFooterComment = rootView.findViewById(R.id.ll_footer_comment)
        llLike = rootView.findViewById(R.id.ll_like)
        llComment = rootView.findViewById(R.id.ll_comment)
        llShare = rootView.findViewById(R.id.ll_share)
        tvPostLike = rootView.findViewById(R.id.tv_post_like)
        tvPostComment = rootView.findViewById(R.id.tv_post_comment)
        textViewFullDesc = rootView.findViewById(R.id.textView_fullDesc)
        shadowView = rootView.findViewById(R.id.viewShadow)
        textViewShowFull = rootView.findViewById(R.id.textShowFull)
        imageViewLike = rootView.findViewById(R.id.img_like)
        textViewLike = rootView.findViewById(R.id.tv_like)
        commentLeftSeparator = rootView.findViewById(R.id.view_left_comment)
    }

    /**
     * Binds contents of the list item.
     *
     * @param context             Context of the view
     * @param post                Model object to be bound to view
     * @param position            List item position
     */
    fun bindItem(context: Context, post: Post?,
                 position: Int, startScreenPostFragment: StartScreenPostFragment) {
        // Kept on the holder, although the listeners below use the bindItem parameter that they
        // capture.
        this.context = context

        //this is the character limit before show more option
        previewLimit = 200

        // With a null post the text and images keep what an earlier bind left there, but the click
        // listeners below are still attached.
        if (post != null) {
            thisPost = post
            textViewTitle!!.text = post.title
            // Shows the createdAt value as a string with a full stop after it.
            textViewTime!!.text = post.createdAt.toString() + "."

            // Runs before the like footer is set, and resets the comment views first because this
            // holder may still show another post's state.
            setupComments(post)

            // With no likes the footer is made INVISIBLE rather than GONE, so it still takes up
            // its space, and the like button is drawn grey. For example, likesCount 4 with liked
            // true gives a visible footer reading "4" and a blue button.
            if (post.likesCount == 0) {
                llFooterLike!!.visibility = View.INVISIBLE
                imageViewLike!!.setColorFilter(ContextCompat.getColor(context, R.color.google_gray_600))
                textViewLike!!.setTextColor(ContextCompat.getColor(context, R.color.google_gray_600))
            } else {
                llFooterLike!!.visibility = View.VISIBLE
                if (post.liked) {
                    imageViewLike!!.setColorFilter(ContextCompat.getColor(context, R.color.google_blue_500))
                    textViewLike!!.setTextColor(ContextCompat.getColor(context, R.color.google_blue_500))
                } else {
                    imageViewLike!!.setColorFilter(ContextCompat.getColor(context, R.color.google_gray_600))
                    textViewLike!!.setTextColor(ContextCompat.getColor(context, R.color.google_gray_600))
                }
                tvPostLike!!.text = post.likesCount.toString()
            }

            //load only limited text in view
            if (post.description != null) {
                // A description longer than 200 characters is cut to its first 200 and "..show
                // more" is added, so a 350 character text becomes 211 characters. The shadow is
                // shown, and its visibility is what the click listener later reads as "collapsed".
                if (post.description!!.length > previewLimit) {

                    //collapse text
                    val showMore = post.description!!.substring(0, previewLimit) + "..show more"
                    val spannable = SpannableStringBuilder(showMore)
                    spannable.setSpan(StyleSpan(Typeface.BOLD), 201, 211, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    //gradient
                    shadowView!!.visibility = View.VISIBLE

                    ForTrainerUtil.makePostDescriptionClickable(textViewDesc!!, context, spannable.toString())
                } else {
                    // Short descriptions are shown in full with no shadow, so a tap on them only
                    // sets the movement method.
                    ForTrainerUtil.makePostDescriptionClickable(textViewDesc!!, context, post.description!!)
                    shadowView!!.visibility = View.GONE
                }
            } else {
                textViewDesc!!.text = ""
                shadowView!!.visibility = View.GONE
            }

            //load image
            loadImage(context, post)

            //set click listeners
            relativeThumbOverlay!!.setOnClickListener { startScreenPostFragment.openFullScreenImage(post, position) }
            // The overlay and the top holder both open the full screen image for this post and
            // position.
            llTopHolder!!.setOnClickListener { startScreenPostFragment.openFullScreenImage(post, position) }
        }

        // Toggles the description, using the shadow's visibility as the only record of state. If
        // it is visible (collapsed), the whole text plus "..show less" is shown and the shadow is
        // hidden. If it is hidden and the text is over the limit, the text is cut again and the
        // shadow comes back. Otherwise only the link handling is set.
        textViewDesc!!.setOnClickListener {
            if (shadowView!!.visibility == View.VISIBLE) {
                val showMore = post!!.description + "..show less"
                val spannable = SpannableStringBuilder(showMore)
                // For a description of length L the built text has L + 11 characters, so this
                // range ends at the last character of the suffix.
                spannable.setSpan(StyleSpan(Typeface.BOLD), post!!.description!!.length + 1, post!!.description!!.length + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                shadowView!!.visibility = View.GONE

                ForTrainerUtil.makePostDescriptionClickable(textViewDesc!!, context, spannable.toString())
                // LinkMovementMethod lets link spans in the description take taps, and the
                // transparent highlight stops the text flashing when tapped.
                textViewDesc!!.movementMethod = LinkMovementMethod.getInstance()
                textViewDesc!!.highlightColor = Color.TRANSPARENT

                //gradient
                shadowView!!.visibility = View.GONE
            } else if ((post?.description?.length ?: 0) > previewLimit) {
                val showMore = post!!.description!!.substring(0, previewLimit) + "..show more"
                val spannable = SpannableStringBuilder(showMore)
                spannable.setSpan(StyleSpan(Typeface.BOLD), 201, 211, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                //gradient
                shadowView!!.visibility = View.VISIBLE

                ForTrainerUtil.makePostDescriptionClickable(textViewDesc!!, context, spannable.toString())

                textViewDesc!!.movementMethod = LinkMovementMethod.getInstance()
                textViewDesc!!.highlightColor = Color.TRANSPARENT
            } else {
                textViewDesc!!.movementMethod = LinkMovementMethod.getInstance()
                textViewDesc!!.highlightColor = Color.TRANSPARENT
            }
        }

        // Opens the post's comments through the fragment with true as the last argument, and plays
        // the shared bubble animation on the button.
        llComment!!.setOnClickListener {
            startScreenPostFragment.onViewAllReviewsClicked(post, position, true)
            llComment!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.heart_bubble))
        }

        llShare!!.setOnClickListener {
            // Needs a non-null post, because shareIt takes a non-null Post.
            startScreenPostFragment.shareIt(post!!)
            llShare!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.heart_bubble))
        }

        llLike!!.setOnClickListener {
            // Passes the row position so that vote can redraw this row when the server replies.
            vote(context, position, post!!)
            llLike!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.heart_bubble))
        }

        // Tapping the like count hands the post to the fragment's getAllProfiles.
        llFooterLike!!.setOnClickListener { startScreenPostFragment.getAllProfiles(post) }

        llFooterComment!!.setOnClickListener { startScreenPostFragment.onViewAllReviewsClicked(post, position, true) }
    }

    /**
     * Sends a downvote if the post is already liked and an upvote otherwise, but only when
     * ForTrainerUtil.isDataAdapterOn returns true. Otherwise the tap does nothing here apart from
     * the animation.
     */
    private fun vote(context: Context, updateIndex: Int, post: Post) {
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
            if (post.liked) {

                // Turned off so that a second tap cannot send another request before this one
                // returns.
                llLike!!.isClickable = false
                val call = RetrofitHelper.getRetrofitService(context).downvotePost(post.id)
                call!!.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (response.isSuccessful) {
                            //decrease the vote number
                            post.liked = false
                            // Changes the shared Post object itself, so the redraw below shows the
                            // new state. For example, liked true with 3 likes becomes liked false
                            // with 2.
                            post.likesCount = post.likesCount - 1
                            //update adapter to reflect reduced vote
                            startScreenPostFragmentAdapter.notifyItemChanged(updateIndex)
                            llLike!!.isClickable = true
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        // A failed request leaves the Post unchanged, shows a long toast and lets
                        // the button be tapped again.
                        Toast.makeText(context, context.getString(R.string.error_application_unexpected), Toast.LENGTH_LONG).show()
                        llLike!!.isClickable = true
                    }
                })
            } else {
                llLike!!.isClickable = false
                // Sends the post id and an empty string as the second argument.
                val call = RetrofitHelper.getRetrofitService(context).upvotePost(post.id, "")
                call!!.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (response.isSuccessful) {
                            //increase the vote number
                            post.liked = true
                            // For example, liked false with 0 likes becomes liked true with 1, and
                            // the footer that was invisible becomes visible on the next bind.
                            post.likesCount = post.likesCount + 1
                            //update adapter to reflect increased vote
                            startScreenPostFragmentAdapter.notifyItemChanged(updateIndex)
                            llLike!!.isClickable = true
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Toast.makeText(context, context.getString(R.string.error_application_unexpected), Toast.LENGTH_LONG).show()
                        llLike!!.isClickable = true
                    }
                })
            }
        }
    }

    /**
     * Loads the post image into the thumbnail, or hides the image views when the post has no image.
     *
     * @param context Context of the view
     * @param post    Model object with URL of the bitmap
     */
    private fun loadImage(context: Context, post: Post) {


        //do not load image view if there is no image path
        if (post.image?.smallImageUrl == null || post.image?.originalImageUrl.isNullOrEmpty()) {
            // The image area is hidden when the small URL is null or the original URL is null or
            // empty, even though only the original URL is loaded below.
            progressBar!!.visibility = View.GONE
            relativeThumbOverlay!!.visibility = View.GONE
            imgRetry!!.visibility = View.GONE
        } else {
            // In this branch the progress bar and retry icon are left as an earlier bind set them.
            // Picasso loads the original, full size URL into the thumbnail.
            relativeThumbOverlay!!.visibility = View.VISIBLE

            Picasso.get().load(post.image!!.originalImageUrl).into(imageViewThumb)
        }
    }

    /**
     * Shows the comment controls and count only when the post allows public comments
     */
    private fun setupComments(post: Post) {

        // All comment views start out hidden on each bind, so a recycled holder never keeps
        // controls from a public post.
        llComment!!.visibility = View.GONE
        commentLeftSeparator!!.visibility = View.GONE
        llFooterComment!!.visibility = View.INVISIBLE

        // Only the public_ mode shows the comment button and separator. A null code or any other
        // mode leaves everything hidden.
        if (post.postCommentModeCode != null) {
            when (post.postCommentModeCode) {
                PostCommentModeCode.public_ -> {
                    llComment!!.visibility = View.VISIBLE
                    commentLeftSeparator!!.visibility = View.VISIBLE
                    // A count of 0 keeps the footer invisible but holding its space. A count of 5
                    // shows it with the text "5".
                    if (post.commentsCount == 0) {
                        llFooterComment!!.visibility = View.INVISIBLE
                    } else {
                        llFooterComment!!.visibility = View.VISIBLE
                        tvPostComment!!.text = post.commentsCount.toString()
                    }
                }
                else -> {

                }
            }
        }
    }
}
