/*
 * A Gson model of one liker. When a key is missing, id stays 0 and the two strings stay null.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A user who liked a post, as the like-users list gives it.
 */
class PostLikeUser {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("full_name")
    var fullName: String? = null

    @Expose
    @SerializedName("profile_image_url")
    var profileImageUrl: String? = null
}
