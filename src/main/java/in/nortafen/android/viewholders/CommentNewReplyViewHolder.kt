/*
 * Shows an input row for writing a reply to a comment and keeps its post button in step with the
 * typed text. Construction binds the views and then attaches a text watcher. After each edit, the
 * watcher copies the raw text into currentReply and trims it by hand. Empty trimmed text disables
 * and dims the post button, and any other text enables it. Outside code must assign currentReply
 * before the user types. The send icon, post button, progress bar and context are public for use
 * by the code that owns this holder.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment

class CommentNewReplyViewHolder(var rootView: View) :
    RecyclerView.ViewHolder(rootView) {
    private var relativePic: RelativeLayout? = null
    private var imageViewUser: ImageView? = null
    private var textViewName: TextView? = null
    private var imageViewClose: ImageView? = null
    private var editTextNewReply: EditText? = null
    var imageViewSend: ImageView? = null
    var linearPostReply: LinearLayout? = null
    var progressBar: ProgressBar? = null
    var context: Context? = null
    /**
     * Must be set before the first text change, because afterTextChanged writes the content
     * through a !! dereference.
     */
    var currentReply: Comment? = null

    init {
        this.bindViews(rootView)
        // The watcher must be added after bindViews, because it dereferences editTextNewReply.
        this.setTextWatcher()
    }

    private fun bindViews(rootView: View) {
        this.relativePic = rootView.findViewById(R.id.relative_pic)
        this.imageViewUser = rootView.findViewById(R.id.imageView_user)
        this.textViewName = rootView.findViewById(R.id.textView_name)
        this.imageViewClose = rootView.findViewById(R.id.imageView_close)
        this.editTextNewReply = rootView.findViewById(R.id.editText_new_reply)
        this.linearPostReply = rootView.findViewById(R.id.linear_postReply)
        this.imageViewSend = rootView.findViewById(R.id.imageView_send)
        this.progressBar = rootView.findViewById(R.id.progressBar)
    }

    private fun setTextWatcher() {
        this.editTextNewReply!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The stored content keeps any leading and trailing whitespace; trimming below
                // only decides the button state.
                currentReply!!.content = s.toString()
                val test = s.toString()
                val str = test
                val len = str.length
                // st first moves forward over leading characters <= ' '. At the first other
                // character chkTil flips, and en then moves backward until it meets another such
                // character. For "  hi " (length 5), st goes 0→2 and en goes 4→3, giving "hi". For
                // "   ", st passes en and the result is empty.
                var st = 0
                var en = len - 1
                var chkTil = false
                // Trim whitespace from both ends
                while (st <= en) {
                    val index: Int
                    index = if (chkTil) en else st
                    if (if (str[index] <= ' ') true else false) {
                        if (!chkTil) {
                            st++
                        } else {
                            en--
                        }
                    } else {
                        if (!chkTil) {
                            chkTil = true
                        } else {
                            break
                        }
                    }
                }
                val sb = str.subSequence(st, en + 1)
                // When the trimmed text is empty, the button is made unclickable, drops to 0.2
                // alpha and gets a gray send tint.
                if (sb.toString().isEmpty()) {
                    linearPostReply!!.isClickable = false
                    linearPostReply!!.alpha = 0.2f
                    imageViewSend!!.setColorFilter(
                        ContextCompat.getColor(
                            rootView.context,
                            R.color.google_gray_700
                        )
                    )
                } else {
                    // When the trimmed text has content, the send icon gets the primary tint and
                    // the button is restored to clickable with full opacity.
                    imageViewSend!!.setColorFilter(
                        ContextCompat.getColor(
                            rootView.context,
                            R.color.colorPrimary
                        )
                    )
                    linearPostReply!!.isClickable = true
                    linearPostReply!!.alpha = 1f
                }
            }
        })
    }
}
