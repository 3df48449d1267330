/*
 * With no SerializedName, Gson matches each field to a key of the same name, such as playbackUrl;
 * absent keys leave the defaults.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose

/**
 * A Vimeo video attached to a course player item: previewUrl for the card, playbackUrl for the
 * player.
 */
class SharedVimeoVideo {
    @Expose
    var id = 0

    @Expose
    var previewUrl: String? = null

    @Expose
    var playbackUrl: String? = null
}
