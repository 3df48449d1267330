/*
 * Gson model for a YouTube video that maps the JSON keys id, youtube_video_id and
 * youtube_thumbnail_url to an id, a video id and a thumbnail URL.
 */
package `in`.nortafen.android.models.items

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemVideo {
    @SerializedName("id")
    @Expose
    var id = 0
    @SerializedName("youtube_video_id")
    @Expose
    var youtubeVideoId: String? = null
    @SerializedName("youtube_thumbnail_url")
    @Expose
    var youtubeThumbnailUrl: String? = null
}
