/*
 * Each check compares a string resource with the exact text "yes", so any other value, even a
 * different case, leaves screenshots allowed. The disable methods pass FLAG_SECURE as both the
 * flags and the mask, which sets only that bit and leaves the window's other flags alone. A null
 * window is skipped.
 */
package `in`.nortafen.android.models

import android.content.res.Resources
import android.view.Window
import android.view.WindowManager
import `in`.nortafen.android.R

/**
 * Blocks screenshots and screen recording (FLAG_SECURE) where the app's configuration asks for it:
 * in the whole app, or only in the course player screens.
 */
object ScreenshotsManager {

    @JvmStatic
    fun shouldDisableScreenshotsForEntireApp(resources: Resources): Boolean {
        return resources.getString(R.string.disable_screenshots_for_entire_app) == "yes"
    }

    @JvmStatic
    fun shouldDisableScreenshotsForCoursePlayer(resources: Resources): Boolean {
        // Blocking them in the whole app blocks them in the player as well.
        return shouldDisableScreenshotsForEntireApp(resources) ||
                resources.getString(R.string.disable_screenshots_for_course_player) == "yes"
    }

    @JvmStatic
    fun disableScreenshotsForEntireAppIfRequired(resources: Resources, window: Window?) {
        if (shouldDisableScreenshotsForEntireApp(resources)) {
            // Nothing in this object clears the flag, so once set it stays on this window. Calling
            // again changes nothing.
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    @JvmStatic
    fun disableScreenshotsForCoursePlayerIfRequired(resources: Resources, window: Window?) {
        if (shouldDisableScreenshotsForCoursePlayer(resources)) {
            // The flag applies to the whole window that is passed in, not just to part of the
            // screen.
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
