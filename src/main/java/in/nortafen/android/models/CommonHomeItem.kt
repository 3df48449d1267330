/*
 * Gson fills these nullable fields from the JSON keys named in @SerializedName. A key missing from
 * the JSON leaves its field null, so readers check the type string before choosing a payload.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One tile of a home list. commonHomeItemType ("Course", "Collection" or "Category") tells which of
 * course, collection and category holds the data.
 */
open class CommonHomeItem {
    @Expose
    @SerializedName("common_home_item_type")
    var commonHomeItemType: String? = null

    @Expose
    @SerializedName("course")
    var course: Course? = null

    @Expose
    @SerializedName("collection")
    var collection: Collection? = null

    @Expose
    @SerializedName("category")
    var category: Category? = null
}
