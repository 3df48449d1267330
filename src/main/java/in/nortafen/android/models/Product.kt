/*
 * A Gson model of one bought item. When a key is missing, id stays 0 and the strings stay null.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A course or collection bought in an order.
 */
class Product {
    @Expose
    @SerializedName("id")
    var id = 0

    //"Course" or "Collection"
    @Expose
    @SerializedName("product_type")
    var productType: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("cover_image_thumb_url")
    var coverImageThumbUrl: String? = null
}
