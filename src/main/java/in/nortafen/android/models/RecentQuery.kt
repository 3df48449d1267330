/*
 * A Gson model of one past search. id defaults to 0 and query to null.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A search query the user made earlier.
 */
class RecentQuery {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("query")
    var query: String? = null

    /**
     * Returns query unchanged, null included.
     */
    fun getQueryText(): String? = query
}
