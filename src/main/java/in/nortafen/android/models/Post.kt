/*
 * A Gson model of one post. Missing counts default to 0 and liked to false, while the object and
 * enum fields stay null.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A post of the posts tab: an image or a YouTube video with a text, likes and comments.
 */
class Post {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    /**
     * Kept as the raw string from the server; nothing here parses it.
     */
    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    @Expose
    @SerializedName("likes_count")
    var likesCount = 0

    @Expose
    @SerializedName("liked")
    var liked = false

    @Expose
    @SerializedName("comments_count")
    var commentsCount = 0

    @Expose
    @SerializedName("image")
    var image: SharedImage? = null

    @Expose
    @SerializedName("post_type")
    var postType: PostType? = null

    @Expose
    @SerializedName("youtube_url")
    var youtubeUrl: String? = null

    /**
     * An unknown mode string becomes null, as Gson does for enums.
     */
    @Expose
    @SerializedName("post_comment_mode_code")
    var postCommentModeCode: PostCommentModeCode? = null
}
