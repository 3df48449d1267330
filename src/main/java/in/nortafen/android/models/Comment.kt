/*
 * A Gson-mapped comment that can upvote itself from either a reply row or a top-level comment row.
 * Both upvote methods follow the same path. They stop early for a missing author, the viewer's own
 * comment or a repeated upvote. Otherwise they set isUpvoted and raise upvotes on this instance at
 * once, redraw the row, and send the request asynchronously. A transport failure undoes both
 * changes and re-enables the button. A successful response carrying error_messages only shows its
 * first message and keeps the local upvote.
 */
package `in`.nortafen.android.models

import android.content.Context
import android.widget.Toast
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.CommentReplyViewHolder
import `in`.nortafen.android.viewholders.CommentViewHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Comment {
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

    @Expose
    var user: User? = null

    @Expose
    var content: String? = null

    @Expose
    var id = 0

    @Expose
    var isUpvoted = false

    @Expose
    var upvotes = 0

    /**
     * Nested comments of the same type; the type is nullable, so readers need a null check even
     * though it starts as an empty list.
     */
    @Expose
    var replies: MutableList<Comment>? = ArrayList()
    /**
     * Upvotes a reply shown in a CommentReplyViewHolder. User.current(context)!! throws if there
     * is no current user, and a null author returns silently. Example: upvotes 4 shows 5 at once,
     * and drops back to 4 if the request fails.
     */
    fun upVoteReply(context: Context?, viewHolder: CommentReplyViewHolder) {
        if (user == null) return
        val commentOwnerID = user!!.id
        if (commentOwnerID == User.current(context)!!.id) {
            Toast.makeText(context, "You can not upvote your own comment.",  Toast.LENGTH_SHORT).show()
            return
        }
        if (isUpvoted) {
            Toast.makeText(context, "You already upvoted this comment.",  Toast.LENGTH_SHORT).show()
            return
        }
        // The state changes before the network call, so the row updates without waiting; the
        // callbacks below must keep these two fields consistent.
        isUpvoted = true
        upvotes++
        if (context != null) {
            viewHolder.updateView(context, this, animate = true)
        }
        val upvoteApi = RetrofitHelper.getRetrofitService(context).upvoteComment(id, "")
        // The button is disabled here, after the optimistic redraw; the comment variant disables
        // it before changing state.
        viewHolder.disableUpvote()
        upvoteApi.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful) {
                    // A 2xx status can still carry error_messages; only entry 0 of that array is
                    // shown, and isUpvoted and upvotes are not reverted here.
                    if (response.body()!!.has("error_messages")) {
                        val errorMessage = response.body()!!["error_messages"]
                            .asJsonArray[0]
                            .asString
                        Toast.makeText(
                            context,
                            errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // Only transport-level failures arrive here; non-2xx HTTP responses go to onResponse
            // and leave the upvote applied.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                // Roll back the optimistic upvote
                isUpvoted = false
                upvotes -= 1
                viewHolder.enableUpvote()
                if (context != null) {
                    // this@Comment is needed because a bare this inside the anonymous Callback
                    // refers to the callback, not the comment.
                    viewHolder.updateView(context, this@Comment, animate = true)
                }
            }
        })
    }

    /**
     * Same checks, optimistic update and rollback as upVoteReply, but for a top-level
     * CommentViewHolder, which uses its disableUpVote and enableUpVote spelling.
     */
    fun upvoteComment(context: Context?, viewHolder: CommentViewHolder) {
        if (user == null) return
        val commentOwnerID = user!!.id
        if (commentOwnerID == User.current(context)!!.id) {
            Toast.makeText(context, "You can not upvote your own comment.",  Toast.LENGTH_SHORT).show()
            return
        }
        if (isUpvoted) {
            Toast.makeText(context, "You already upvoted this comment.",  Toast.LENGTH_SHORT).show()
            return
        }
        viewHolder.disableUpVote()
        isUpvoted = true
        upvotes++
        if (context != null) {
            viewHolder.updateView(context, this, animate = true)
        }
        RetrofitHelper.getRetrofitService(context).upvoteComment(id, "")
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    if (response.isSuccessful) {
                        if (response.body()!!.has("error_messages")) {
                            val errorMessage = response.body()!!["error_messages"]
                                .asJsonArray[0]
                                .asString
                            Toast.makeText(
                                context,
                                errorMessage,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // Roll back the optimistic upvote
                    isUpvoted = false
                    upvotes -= 1
                    viewHolder.enableUpVote()
                    if (context != null) {
                        viewHolder.updateView(context, this@Comment, animate = true)
                    }
                }
            })
    }

    /**
     * These key strings are vars on the companion, so reassigning one changes it for every caller
     * in the process.
     */
    companion object {
        var EXTRA_COMMENT_JSON = "jsonComment"
        var EXTRA_REPLY_ID = "replyID"
        var EXTRA_COMMENT_ID = "commentID"
    }
}
