/*
 * Gson model for a video record that maps the JSON keys id, video_id and small_poster to an id, a
 * video id and a poster URL.
 */
package `in`.nortafen.android.models.items

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemVdoVideo {
    @SerializedName("id")
    @Expose
    var id = 0
    @SerializedName("video_id")
    @Expose
    var vdoVideoId: String? = null
    @SerializedName("small_poster")
    @Expose
    var vdoThumbnailUrl: String? = null
}
