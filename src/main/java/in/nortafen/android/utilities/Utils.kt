/*
 * Reads the key for the YouTube player from the app's string resources.
 */
package `in`.nortafen.android.utilities

import android.content.Context
import `in`.nortafen.android.R

object Utils {

    //The key the YouTube player identifies the app with.
    @JvmStatic
    fun youtubeApiKey(context: Context): String {
        return context.getString(R.string.youtube_api_key)
    }
}
