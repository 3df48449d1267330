/*
 * Gson reads each field under the property's own name, since none has a SerializedName; a missing
 * key leaves 0, null or false.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose

/**
 * A live class attached to a course player item; previewUrl is the page that shows its state and
 * join button.
 */
class SharedLiveVideo {
    @Expose
    var id = 0

    @Expose
    var previewUrl: String? = null

    @Expose
    var isInProgress = false
}
