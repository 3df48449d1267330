/*
 * Offers two static helpers for sharing. One maps known colour resource IDs to hex colour strings;
 * the other tells whether a share mode is whiteboard, image or PDF.
 */
package app.sharing

import androidx.annotation.ColorRes
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.ShareMode

object ShareUtils {
    @JvmStatic
    fun colorHexForResource(
        @ColorRes
        colorRes: Int,
    ): String {
        // Only the listed resources are mapped. Any other ID falls back to white, "#FFFFFF".
        return when (colorRes) {
            R.color.tmvaas_sdk_primary_color -> "#1da1f2"
            R.color.wb_blue -> "#1F3965"
            R.color.wb_orange -> "#EA8804"
            R.color.wb_yellow -> "#F1BD03"
            R.color.wb_red -> "#F24E1E"
            R.color.wb_light_blue -> "#B3D1FF"
            R.color.wb_purple -> "#D99BFF"
            R.color.wb_green -> "#0FA958"
            R.color.wb_pink -> "#FF9BCB"
            R.color.white -> "#FFFFFF"
            R.color.tmvaas_sdk_option_background -> "#303A4C"
            R.color.tmvaas_sdk_green -> "#36B37E"
            R.color.black -> "#FF000000"
            else -> "#FFFFFF"
        }
    }

    /**
     * A new three-item list is built on each call, and the mode is matched against it by equality.
     */
    @JvmStatic
    fun isShareable(shareMode: ShareMode): Boolean =
        shareMode in listOf(
            ShareMode.WHITEBOARD,
            ShareMode.IMAGE,
            ShareMode.PDF,
        )
}
