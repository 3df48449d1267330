/*
 * Gson model for one text item, holding its id and its HTML body from the "id" and "html" keys.
 */
package `in`.nortafen.android.models.items

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The rich text of a "text" item.
 */
class ItemText {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("html")
    var html: String? = null
}
