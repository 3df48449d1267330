/*
 * Keeps the room's info bar view and a Runnable that hides it; getInstance creates one shared
 * controller.
 */
package ui.infobar

import android.widget.LinearLayout
import app.room.hide
import com.jalvetor.tmvaas.ui.VideoRoom

internal class InfoBarController(videoRoom: VideoRoom) {
    private val infoBar: LinearLayout
    private val hideInfoBarRunnable: Runnable

    init {
        infoBar = videoRoom.binding.infoBarLayout
        // The Runnable hides the bar through the companion helper, so the hide can be run as a
        // task.
        hideInfoBarRunnable = Runnable { hideInfoBar(this) }
    }

    companion object {
        var instance: InfoBarController? = null

        /** Only the first room is kept; later arguments are ignored. */
        fun getInstance(videoRoom: VideoRoom): InfoBarController {
            if (instance == null) {
                synchronized(InfoBarController::class.java) {
                    if (instance == null) {
                        instance = InfoBarController(videoRoom)
                    }
                }
            }
            return instance!!
        }

        private fun hideInfoBar(infobarController: InfoBarController) {
            // Hides the bar with the hide extension; the view stays attached.
            infobarController.infoBar.hide()
        }
    }
}
