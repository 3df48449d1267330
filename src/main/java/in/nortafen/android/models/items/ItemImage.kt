/*
 * Holds one image's fields as Gson reads them from snake_case keys, plus the comments gathered
 * page by page. addCommentAtTop puts a new comment first without touching commentsCount.
 */
package `in`.nortafen.android.models.items

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.models.Comment

/**
 * An image: the content of an "image" item, or one image of an image gallery, which has its own
 * comments loaded page by page.
 */
class ItemImage {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null

    @Expose
    @SerializedName("image_thumb_url")
    var imageThumbUrl: String? = null

    @Expose
    @SerializedName("comments_count")
    var commentsCount = 0

    //Comments loaded so far, newest first, and how many of their pages are loaded
    var comments: MutableList<Comment>? = null

    var commentLoadedPage = 0

    fun addCommentAtTop(comment: Comment) {
        if (comments == null) {
            comments = ArrayList()
        }
        // The list is created on the first add; inserting at index 0 keeps it newest first.
        comments!!.add(0, comment)
    }
}
