/*
 * Holds a Gson-mapped promo video with id fields for several hosts. PromoVideoType pairs each enum
 * constant with its wire string, so YOUTUBE maps to "youtube".
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose

class PromoVideo {

    @Expose
    var id: Int = 0

    @Expose
    var sharedVideoTypeCode: String? = null

    @Expose
    var youtubeVideoId: String? = null

    @Expose
    var youtubeVideoUrl: String? = null

    @Expose
    var ralroNiaVideoId: String? = null

    @Expose
    var vimeoVideoId: String? = null

    @Expose
    var vimeoVideoUrl: String? = null

    @Expose
    var vimeoWebviewPreviewUrl: String? = null

    @Expose
    var vimeoWebviewPlaybackUrl: String? = null


    enum class PromoVideoType(val type: String) {
        VDO_CIPHER("vdo_cipher"),
        YOUTUBE("youtube"),
        VIMEO("vimeo")

    }
}
