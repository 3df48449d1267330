/*
 * Holds per-star counts that the app can change locally. The average and the rater total stay as
 * the server sent them, because the methods below never touch them.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Rating statistics of a course or collection: the average, the number of raters and how many
 * users gave each number of stars.
 */
class RatingStat {
    @Expose
    @SerializedName("rating")
    var rating = 0f

    @Expose
    @SerializedName("rating_users_count")
    var ratingUsersCount = 0

    @Expose
    @SerializedName("rating_1_count")
    var rating1Count = 0

    @Expose
    @SerializedName("rating_2_count")
    var rating2Count = 0

    @Expose
    @SerializedName("rating_3_count")
    var rating3Count = 0

    @Expose
    @SerializedName("rating_4_count")
    var rating4Count = 0

    @Expose
    @SerializedName("rating_5_count")
    var rating5Count = 0

    //The largest count of a single star value, which the stats bars are scaled against.
    val maximumUserCount: Int
        get() = maxOf(rating1Count, rating2Count, rating3Count, rating4Count, rating5Count)

    //One more user gave the given number of stars (1..5); other values change nothing.
    fun increaseUserCount(stars: Int) {
        changeUserCount(stars, 1)
    }

    //One user less gave the given number of stars (1..5); a count never drops below 0.
    fun decreaseUserCount(stars: Int) {
        changeUserCount(stars, -1)
    }

    /**
     * by is +1 or -1. For example, decreasing three stars from 2 gives 1 and from 0 stays 0, and
     * stars of 0 or 6 match no branch.
     */
    private fun changeUserCount(stars: Int, by: Int) {
        when (stars) {
            1 -> rating1Count = maxOf(0, rating1Count + by)
            2 -> rating2Count = maxOf(0, rating2Count + by)
            3 -> rating3Count = maxOf(0, rating3Count + by)
            4 -> rating4Count = maxOf(0, rating4Count + by)
            5 -> rating5Count = maxOf(0, rating5Count + by)
        }
    }
}
