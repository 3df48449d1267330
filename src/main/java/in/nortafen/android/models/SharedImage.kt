/*
 * Holds the id and the three served URLs of one back-end image, read by Gson from snake_case keys;
 * a URL stays null when its key is absent.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An image stored by the back-end, in the sizes it serves.
 */
class SharedImage {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("small_image_url")
    var smallImageUrl: String? = null

    @Expose
    @SerializedName("large_image_url")
    var largeImageUrl: String? = null

    @Expose
    @SerializedName("original_image_url")
    var originalImageUrl: String? = null
}
