/*
 * Holds one user's Gson-mapped star rating and review. RatingSupporter is a contract for items
 * that expose their aggregate rating, user count, rating stats and the current user's own rating,
 * and that can attach or detach an all-reviews screen.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.screens.course_all_reviews_screen.CoursePlayerAllReviewsScreenActivity

class Rating {

    @Expose
    @SerializedName("rating")
    var ratingStars = 0

    @Expose
    @SerializedName("review")
    var review: String? = null

    @Expose
    @SerializedName("posted_at")
    var postedAt: String? = null

    @Expose
    @SerializedName("user")
    var user: User? = null

    interface RatingSupporter {
        val id: Int
        val name: String?
        var rating: Float

        val ratingStat: RatingStat?
        fun updateRatingStat(ratingStat: RatingStat?)
        fun updateSelfRating(rating: Rating?)
        var ratingUserCount: Int
        var selfRating: Rating?
        var isSelfRated: Boolean
        val isStarted: Boolean
        fun setAllReviewScreen(allReviewsActivity: CoursePlayerAllReviewsScreenActivity?)
        fun removeAllReviewScreen()
    }
}
