/*
 * Gson maps the JSON words to these constants through @SerializedName. Any other string gives
 * null.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.SerializedName

/**
 * Who may comment on a post. The underscore keeps the Kotlin keywords free; the JSON values are
 * the plain words.
 */
enum class PostCommentModeCode {
    @SerializedName("public")
    public_,

    @SerializedName("private")
    private_,

    @SerializedName("disabled")
    disabled
}
