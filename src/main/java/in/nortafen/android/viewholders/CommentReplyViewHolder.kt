/*
 * Shows a single reply to a comment with its author name, avatar, text, time and upvote count, and
 * lets the user upvote it. Both bind methods record the reply as boundedReply, attach an upvote
 * click handler that passes this holder to Comment.upVoteReply, and then draw the row with
 * updateView without animation. updateView redraws only when the reply it receives has the same id
 * as the bound one, so a call for a different reply leaves the row unchanged. disableUpvote and
 * enableUpvote switch whether the upvote button accepts taps.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_comment_replies_screen.CoursePlayerCommentRepliesScreenActivity
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.ForTrainerUtil

class CommentReplyViewHolder(var rootView: View) :
    RecyclerView.ViewHolder(rootView) {
    /**
     * Holds the reply last bound; updateView compares ids against it, so a bind must run before
     * any updateView call or the !! throws.
     */
    private var boundedReply: Comment? = null
    private var relativePic: RelativeLayout? = null
    private var textViewName: TextView? = null
    private var textViewComment: TextView? = null
    private var linearUpVote: LinearLayout? = null
    private var imageViewUpVoteIcon: ImageView? = null
    private var textViewUpVoteCount: TextView? = null
    private var textViewTime: TextView? = null
    private var imgProfile: ImageView? = null

    init {
        bindViews(rootView)
    }

    private fun bindViews(rootView: View) {
        this.relativePic = rootView.findViewById(R.id.relative_pic)
        this.textViewName = rootView.findViewById(R.id.textView_name)
        this.textViewComment = rootView.findViewById(R.id.textView_comment)
        this.linearUpVote = rootView.findViewById(R.id.linear_upvote)
        this.imageViewUpVoteIcon = rootView.findViewById(R.id.imageView_upvoteIcon)
        this.textViewUpVoteCount = rootView.findViewById(R.id.textView_upvoteCount)
        this.textViewTime = rootView.findViewById(R.id.textView_time)
        this.imgProfile = rootView.findViewById(R.id.img_profile)
    }

    fun bindReply(
        context: Context,
        reply: Comment
    ) {
        this.boundedReply = reply
        // The listener is replaced on each bind and captures this reply, and the holder itself is
        // passed so the model can act on this row.
        linearUpVote!!.setOnClickListener { reply.upVoteReply(context,this) }

        updateView(context, reply, false)
    }

    /**
     * Only the clickable flag changes; the listener stays attached, so taps are ignored until
     * enableUpvote runs again.
     */
    fun disableUpvote() {
        this.linearUpVote!!.isClickable = false
    }

    fun enableUpvote() {
        this.linearUpVote!!.isClickable = true
    }

    fun updateView(context: Context, reply: Comment, animate: Boolean) {
        // For example, if the holder is bound to reply id 7, a call carrying reply id 9 does
        // nothing.
        if (reply.id == this.boundedReply!!.id) {
            // The name, avatar and profile tap are updated only when the reply has a user.
            if (reply.user != null) this.textViewName!!.text =
                reply.user!!.fullName
            this.textViewComment!!.text = reply.content
            // The count and the updatedAt string are shown exactly as stored, with no formatting.
            this.textViewUpVoteCount!!.text = "" + reply.upvotes
            this.textViewTime!!.text = reply.updatedAt
            run {
                val replyUser: User? = reply.user
                if (replyUser != null) {
                    // CircleTransform crops the avatar to a circle, and tapping the picture area
                    // opens the author's profile.
                    Picasso.get().load(replyUser.profileImageThumbUrl)
                        .transform(CircleTransform()).into(
                            imgProfile
                        )
                    this.relativePic!!.setOnClickListener {
                        ForTrainerUtil.openUserProfile(
                            context,
                            reply.user!!
                        )
                    }
                }
            }
            // An upvoted reply gets the card background color, and the primary color is applied to
            // the icon (MULTIPLY) and to the count text.
            if (reply.isUpvoted) {
                this.linearUpVote!!.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.card_background
                    )
                )
                imageViewUpVoteIcon!!.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    ), PorterDuff.Mode.MULTIPLY
                )
                this.textViewUpVoteCount!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                // The bind methods pass false, so the animation does not replay when a row is
                // recycled; only callers that pass true play heart_bubble.
                if (animate) {
                    val widthShrunk =
                        AnimationUtils.loadAnimation(context, R.anim.heart_bubble)
                    this.linearUpVote!!.startAnimation(widthShrunk)
                }
            } else {
                // The not-upvoted branch restores the selectable background and gray tints, which
                // clears any upvoted styling left on a recycled holder.
                @Suppress("DEPRECATION") this.linearUpVote!!.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.selectable_card_color_background,
                        null
                    )
                )
                imageViewUpVoteIcon!!.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.google_gray_500
                    ), PorterDuff.Mode.MULTIPLY
                )
                this.textViewUpVoteCount!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.google_gray_500
                    )
                )
            }
        }
    }

    /**
     * Used on the all-replies screen, where the activity serves as the context for drawing and for
     * the upvote.
     */
    fun bindReplyInAllReplyActivity(
        coursePlayerCommentRepliesScreenActivity: CoursePlayerCommentRepliesScreenActivity,
        reply: Comment ) {
        this.boundedReply = reply
        linearUpVote!!.setOnClickListener {
            // The activity is told about the click before the model's upvote runs, and both calls
            // read boundedReply at click time rather than capturing the reply.
            coursePlayerCommentRepliesScreenActivity.onReplyUpvoteClicked(boundedReply!!)
            boundedReply!!.upVoteReply(coursePlayerCommentRepliesScreenActivity,this)
        }
        updateView(coursePlayerCommentRepliesScreenActivity, reply, false)
    }
}
