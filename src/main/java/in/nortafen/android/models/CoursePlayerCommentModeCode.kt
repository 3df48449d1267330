/*
 * Gson maps the JSON strings to constants through @SerializedName, so the Kotlin names never reach
 * JSON. An unknown string gives null.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.SerializedName

/**
 * Who may comment on a course player item. The underscore keeps the Kotlin keywords free; the JSON values are
 * the plain words.
 */
enum class CoursePlayerCommentModeCode {
    @SerializedName("public")
    public_,

    @SerializedName("private")
    private_,

    @SerializedName("disabled")
    disabled
}
