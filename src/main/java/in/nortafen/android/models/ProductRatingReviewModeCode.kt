/*
 * Gson reads the three JSON words into these constants through @SerializedName. Any other value
 * gives null.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.SerializedName

/**
 * Who may see the ratings and reviews of a course or collection. The underscore keeps the Kotlin keywords free; the JSON values are
 * the plain words.
 */
enum class ProductRatingReviewModeCode {
    @SerializedName("public")
    public_,

    @SerializedName("private")
    private_,

    @SerializedName("disabled")
    disabled
}
