/*
 * A Gson model of a post's kind, with id, code and a display name.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The kind of a post; code holds one of the PostTypeCode names.
 */
class PostType {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("code")
    var code: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    /**
     * code stays a plain String, so it is compared with these constants by name; Gson does not
     * turn it into the enum.
     */
    enum class PostTypeCode {
        IMAGE, VIDEO
    }
}
