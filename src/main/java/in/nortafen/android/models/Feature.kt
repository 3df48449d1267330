/*
 * A Gson model of one summary line. icon() turns the free-form code into a drawable resource id.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.R

/**
 * One line of a product's overview summary card: a text with an icon chosen by iconCode.
 */
class Feature {
    @Expose
    @SerializedName("text")
    var text: String? = null

    @Expose
    @SerializedName("icon_code")
    var iconCode: String? = null

    //The drawable shown beside the text; unknown codes get a check mark.
    fun icon(): Int {
        // Matching is exact and case-sensitive. Several spellings share one drawable: "videos" and
        // "live_video" both give the theaters icon, and a null code falls to else.
        return when (iconCode) {
            "video", "videos", "live_video" -> R.drawable.ic_theaters_black_24dp
            "pdf", "document", "documents" -> R.drawable.ic_pdf
            "quiz", "quizzes" -> R.drawable.ic_quiz_black_filled
            "question", "questions" -> R.drawable.ic_question_black
            "image", "images" -> R.drawable.ic_image_black_24dp
            "image_gallery" -> R.drawable.ic_collections_black_24dp
            "text", "description" -> R.drawable.ic_description_black_24dp
            "duration", "time", "schedule" -> R.drawable.ic_schedule_white_24dp
            else -> R.drawable.ic_check
        }
    }
}
