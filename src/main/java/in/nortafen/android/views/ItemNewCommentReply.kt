/*
 * Drives the new comment or reply input row for three host screens: it binds the card, text field,
 * send icon and progress bar from a given root view, and sends a trimmed Comment to whichever host
 * built it. Each constructor stores one host and raises its matching flag, then binds the views
 * before installing the text watcher and click listener, since both dereference those views with
 * !!. The host then moves the row through setSendingMode, setRetryMode and setBlankMode as an
 * upload runs, fails or succeeds.
 */
package `in`.nortafen.android.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.cardview.widget.CardView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_comment_replies_screen.CoursePlayerCommentRepliesScreenActivity
import `in`.nortafen.android.screens.post_comment_reply_screen.AllPostCommentReplyScreenActivity
import `in`.nortafen.android.screens.post_comment_screen.PostCommentScreenActivity

class ItemNewCommentReply {

    var editTextNewComment: EditText? = null
    var sendButton: ImageView? = null
    var progressBar: ProgressBar? = null
    var cardView: CardView? = null


    private lateinit var shakeAnimation: Animation

    /**
     * Each constructor sets only its own flag; the other flags keep false from their initializers,
     * which Kotlin runs before any secondary constructor body even though they are declared
     * further down.
     */
    constructor(coursePlayerCommentRepliesScreenActivity: CoursePlayerCommentRepliesScreenActivity?, rootView: View) {
        isAllRepliesActivity = true
        this.coursePlayerCommentRepliesScreenActivity = coursePlayerCommentRepliesScreenActivity
        bindViews(rootView)

        shakeAnimation = AnimationUtils.loadAnimation(coursePlayerCommentRepliesScreenActivity, R.anim.shake)

        setTextChangeListener()
        applySendClickListener()
    }

    constructor(allPostCommentReplyScreenActivity: AllPostCommentReplyScreenActivity?, rootView: View) {
        isAllPostCommentReplyActivity = true
        this.allPostCommentReplyScreenActivity = allPostCommentReplyScreenActivity
        bindViews(rootView)

        shakeAnimation = AnimationUtils.loadAnimation(allPostCommentReplyScreenActivity, R.anim.shake)

        setTextChangeListener()
        applySendClickListener()
    }

    constructor(postCommentScreenActivity: PostCommentScreenActivity?, rootView: View) {
        isPostCommentActivity = true
        this.postCommentScreenActivity = postCommentScreenActivity
        bindViews(rootView)

        shakeAnimation = AnimationUtils.loadAnimation(postCommentScreenActivity, R.anim.shake)

        setTextChangeListener()
        applySendClickListener()
    }


    private var isPostCommentActivity = false
    private var postCommentScreenActivity: PostCommentScreenActivity? = null

    private fun bindViews(rootView: View) {

        cardView = rootView.findViewById<View>(R.id.cardView_new_comment) as CardView
        editTextNewComment = rootView.findViewById<View>(R.id.editText_comment) as EditText
        sendButton = rootView.findViewById<View>(R.id.imageView_send) as ImageView
        progressBar = rootView.findViewById<View>(R.id.progressBar) as ProgressBar
    }


    private fun setTextChangeListener() {
        // Dims the send icon to 0.3 alpha and makes it unclickable while the text is empty or only
        // whitespace, and restores full alpha otherwise; it runs on every edit, including the
        // setText in setBlankMode.
        editTextNewComment!!.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Send is only active while the text holds something besides whitespace
                if (s.toString().trim { it <= ' ' }.length > 0) {
                    sendButton!!.alpha = 1.0f
                    sendButton!!.isClickable = true
                } else {
                    sendButton!!.alpha = 0.3f
                    sendButton!!.isClickable = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

    }


    private var isAllRepliesActivity = false
    private var coursePlayerCommentRepliesScreenActivity: CoursePlayerCommentRepliesScreenActivity? = null

    private var isAllPostCommentReplyActivity = false
    private var allPostCommentReplyScreenActivity: AllPostCommentReplyScreenActivity? = null


    /**
     * Locks the field and shows the spinner during an upload; the icon's alpha is left as it was.
     */
    fun setSendingMode() {
        editTextNewComment!!.isEnabled = false
        progressBar!!.visibility = View.VISIBLE
        sendButton!!.isClickable = false
    }


    /**
     * Unlocks the field and keeps the typed text, so the user can press send again after a failed
     * upload.
     */
    fun setRetryMode() {
        editTextNewComment!!.isEnabled = true
        progressBar!!.visibility = View.GONE
        sendButton!!.isClickable = true
    }

    /**
     * Clearing the text also fires the watcher above, which dims the send icon.
     */
    fun setBlankMode() {
        editTextNewComment!!.isEnabled = true
        editTextNewComment!!.setText("")
        progressBar!!.visibility = View.GONE
        sendButton!!.isClickable = false
    }


    private fun applySendClickListener() {

        // setOnClickListener makes the icon clickable again even while the field is empty, so the
        // handler checks the trimmed text itself.
        sendButton!!.setOnClickListener {

            // Trimming drops leading and trailing characters up to the space code, so "  hi\n"
            // becomes "hi" and a field of only spaces or newlines sends nothing.
            if (editTextNewComment!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                val comment = Comment()
                comment.content = editTextNewComment!!.text.toString().trim { it <= ' ' }

                // The flags are checked in this order; the else branch serves the
                // AllPostCommentReplyScreenActivity constructor, the only one that sets neither of
                // the first two flags.
                if (isAllRepliesActivity) {
                    coursePlayerCommentRepliesScreenActivity!!.uploadNewReply(comment)
                } else if (isPostCommentActivity) {
                    postCommentScreenActivity!!.uploadNewComment(comment)

                } else {
                    allPostCommentReplyScreenActivity!!.uploadNewReply(comment)
                }

            }
        }
    }


}
