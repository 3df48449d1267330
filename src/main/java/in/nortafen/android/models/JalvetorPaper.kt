/*
 * Without @SerializedName, Gson takes the key names from the fields as its naming policy gives
 * them. id stays 0 when the key is missing.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose

/**
 * An assessment paper (quiz v2) attached to a course player item; previewUrl is the page with its
 * start button.
 */
class JalvetorPaper {
    @Expose
    var id = 0

    @Expose
    var previewUrl: String? = null
}
