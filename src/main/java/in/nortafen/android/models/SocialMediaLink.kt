/*
 * Gson reads the link from snake_case keys. The type is matched against the enum's SerializedName
 * values, and an unmatched value leaves it null.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A link to one of the app's social media pages.
 */
class SocialMediaLink {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("social_media_link_type")
    var socialMediaLinkType: SocialMediaLinkType? = null
}
