/*
 * Fills one comment row in a RecyclerView. The child views are looked up once at construction.
 * Each bind method records the comment in boundedComment, draws it through updateView and attaches
 * reply and upvote click handlers for its own host screen. updateView can be called again later
 * with animate set to true to play the upvote animation, and it only redraws when the given
 * comment has the same id as the bound one. disableUpVote and enableUpVote switch whether the
 * upvote area takes taps.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_comment_replies_screen.CoursePlayerCommentRepliesScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.course_player_standalone_comment_screen.CoursePlayerStandaloneCommentScreenFragment
import `in`.nortafen.android.screens.post_comment_reply_screen.AllPostCommentReplyScreenActivity
import `in`.nortafen.android.screens.post_comment_screen.PostCommentScreenActivity
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.ForTrainerUtil

class CommentViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {

    private var relativePic: RelativeLayout? = null
    private var textViewName: TextView? = null
    private var textViewComment: TextView? = null
    private var linearUpVote: LinearLayout? = null
    private var imageViewUpVoteIcon: ImageView? = null
    private var textViewUpVoteCount: TextView? = null
    private var linearReply: LinearLayout? = null
    private var textViewTime: TextView? = null
    var relativeHolder: LinearLayout? = null
    private var imgProfile: ImageView? = null

    /**
     * The comment this holder currently shows. Every bind method sets it before calling
     * updateView, which reads it with !!, so calling updateView before any bind throws a
     * NullPointerException.
     */
    private var  boundedComment: Comment? = null
    init {
        bindViews(rootView)
    }

    private fun bindViews(rootView: View) {
        relativePic = rootView.findViewById(R.id.relative_pic)
        textViewName = rootView.findViewById(R.id.textView_name)
        textViewComment = rootView.findViewById(R.id.textView_comment)
        linearUpVote = rootView.findViewById(R.id.linear_upvote)
        imageViewUpVoteIcon = rootView.findViewById(R.id.imageView_upvoteIcon)
        textViewUpVoteCount = rootView.findViewById(R.id.textView_upvoteCount)
        linearReply = rootView.findViewById(R.id.linear_reply)
        textViewTime = rootView.findViewById(R.id.textView_time)
        relativeHolder =  rootView.findViewById(R.id.relativeHolder)
        imgProfile =  rootView.findViewById(R.id.img_profile)
    }

    /**
     * Binding used inside a course player item fragment. A reply tap asks the fragment to show the
     * comment's replies. An upvote tap hands this holder to the comment.
     */
    fun bindCommentInItemFragment(context: Context, comment: Comment, coursePlayerItemScreenFragment: CoursePlayerScreenContentItemBaseFragment) {
        boundedComment = comment
        updateView(context, comment, false)
        // setOnClickListener replaces the previous listener, so a recycled holder fires only for
        // the comment it was last bound to.
        linearReply!!.setOnClickListener {
            coursePlayerItemScreenFragment.onViewAllReviewsClicked(comment, true)
        }

        linearUpVote!!.setOnClickListener {
            comment.upvoteComment(context, this)
        }
    }

    fun bindCommentInStandalone(context: Context, comment: Comment, coursePlayerStandaloneCommentScreenFragment: CoursePlayerStandaloneCommentScreenFragment) {
        boundedComment = comment
        updateView(context, comment, false)
        linearReply!!.setOnClickListener {
            coursePlayerStandaloneCommentScreenFragment.onViewAllReviewsClicked(comment, true)
        }

        linearUpVote!!.setOnClickListener {
            comment.upvoteComment(context, this)
        }
    }

    /**
     * Binding for the post comment screen. The row position is passed to the activity along with
     * the comment when reply is tapped.
     */
    fun bindCommentForPost(context: Context, comment: Comment, position: Int, postCommentScreenActivity: PostCommentScreenActivity) {
        boundedComment = comment
        updateView(context, comment, false)
        linearReply!!.setOnClickListener {
            postCommentScreenActivity.onViewAllReviewsClicked(comment, position, true)
        }

        linearUpVote!!.setOnClickListener {
            comment.upvoteComment(context, this)
        }
    }

    ///Update View////
    fun updateView(context: Context, comment: Comment, animate: Boolean) {

        // The id check lets a holder that has since been rebound to another comment ignore a late
        // update for its old one. For example, if the bound comment has id 7, a call with a
        // comment whose id is 3 changes nothing.
        if(comment.id == boundedComment!!.id) {
            if(comment.user != null)
                textViewName!!.text = comment.user!!.fullName
            textViewComment!!.text = comment.content
            textViewUpVoteCount!!.text = comment.upvotes.toString() + ""
            textViewTime!!.text = comment.updatedAt

            val u = comment.user
            if(u != null){
                // Picasso loads the thumbnail asynchronously, applies CircleTransform and puts the
                // result into imgProfile. Tapping the picture area opens that user's profile.
                Picasso.get().load(u.profileImageThumbUrl).transform(CircleTransform()).into(imgProfile)

                relativePic!!.setOnClickListener {
                    ForTrainerUtil.openUserProfile(context,comment.user!!)
                }
            }


            // An upvoted comment has its icon and count tinted with the primary colour through a
            // MULTIPLY filter, and other comments get gray. The bind methods pass animate as
            // false, so the heart animation plays only when a caller asks for it.
            if (comment.isUpvoted) {
                imageViewUpVoteIcon!!.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY)
                textViewUpVoteCount!!.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                if(animate){
                    val animation = AnimationUtils.loadAnimation(context, R.anim.heart_bubble)
                    linearUpVote!!.startAnimation(animation)
                }
            } else {
                imageViewUpVoteIcon!!.setColorFilter(ContextCompat.getColor(context, R.color.google_gray_500), android.graphics.PorterDuff.Mode.MULTIPLY)
                textViewUpVoteCount!!.setTextColor(ContextCompat.getColor(context, R.color.google_gray_500))
            }
        }
    }

    /**
     * Turning off clickability blocks taps on the upvote area until enableUpVote turns it back on.
     * The listener itself stays attached.
     */
    fun disableUpVote(){
        linearUpVote!!.isClickable = false
    }

    fun enableUpVote(){
        linearUpVote!!.isClickable = true
    }

    ////////////CommentReplies/////////////////////
    fun bindIWItemInCommentReplies(coursePlayerCommentRepliesScreenActivity: CoursePlayerCommentRepliesScreenActivity, iwRecyclerItem: IWRecyclerItem) {
        val comment = iwRecyclerItem.item as Comment
        relativeHolder!!.setBackgroundColor( coursePlayerCommentRepliesScreenActivity.resources.getColor(R.color.google_blue_100))
        boundedComment = comment
        updateView(coursePlayerCommentRepliesScreenActivity, comment, false)
        linearReply!!.setOnClickListener {
            coursePlayerCommentRepliesScreenActivity.openKeyBoard()
        }

        linearUpVote!!.setOnClickListener {
            coursePlayerCommentRepliesScreenActivity.onCommentUpvoted()
            boundedComment!!.upvoteComment(coursePlayerCommentRepliesScreenActivity, this)
        }
    }

    /**
     * Binding for post comment replies. It matches the version above except that it attaches no
     * upvote listener.
     */
    fun bindIWItemInCommentReplies(allPostCommentReplyScreenActivity: AllPostCommentReplyScreenActivity, iwRecyclerItem: IWRecyclerItem) {

        val comment = iwRecyclerItem.item as Comment
        relativeHolder!!.setBackgroundColor( allPostCommentReplyScreenActivity.resources.getColor(R.color.google_blue_100))
        boundedComment = comment
        updateView(allPostCommentReplyScreenActivity, comment, false)
        linearReply!!.setOnClickListener {
            allPostCommentReplyScreenActivity.openKeyBoard()
        }
    }

}
