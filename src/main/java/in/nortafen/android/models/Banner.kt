package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Banner {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("shared_image")
    var image: SharedImage? = null

    @Expose
    @SerializedName("banner_type")
    var bannerType: BannerType? = null

    @Expose
    @SerializedName("link_url")
    var linkUrl: String? = null

    @Expose
    @SerializedName("collection")
    var collection: Collection? = null

    @Expose
    @SerializedName("course")
    var course: Course? = null

    @Expose
    var webLinkYoutubeVideoId: String? = null

    /**
     * Defaults to "inside_app" when the field is absent from the JSON.
     */
    @Expose
    var webLinkOpenMode: String = "inside_app"

    /** This tells if the banner type is one the app knows how to handle.
     * Banners of any other type are skipped.
     * @return True if its supported, false otherwise
     * */
    private fun isSupported(): Boolean {
        // A banner whose type was never deserialized has no code here and is skipped.
        return when (bannerType?.code) {
            // Only these three codes pass. A null code or any other value falls to else and the
            // banner is filtered out.
            BannerType.COLLECTION, BannerType.COURSE, BannerType.WEB_LINK -> true
            else -> false
        }
    }

    class BannerType {
        @Expose
        @SerializedName("code")
        var code: String? = null

        companion object {
            const val COLLECTION = "COLLECTION"
            const val COURSE = "COURSE"
            const val WEB_LINK = "WEB_LINK"
        }
    }

    companion object {
        // Returns only the banners that are currently supported by the app.
        fun getSupportedBannerSubList(banners: List<Banner>): List<Banner> {
            val supportedBanners: MutableList<Banner> = ArrayList()
            for (banner in banners) {
                if (banner.isSupported()) {
                    supportedBanners.add(banner)
                }
            }
            return supportedBanners
        }
    }
}
