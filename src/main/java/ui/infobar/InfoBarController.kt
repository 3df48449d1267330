package ui.infobar

import android.widget.LinearLayout
import app.room.hide
import com.jalvetor.tmvaas.ui.VideoRoom

internal class InfoBarController(videoRoom: VideoRoom) {
    private val infoBar: LinearLayout
    private val hideInfoBarRunnable: Runnable

    init {
        infoBar = videoRoom.binding.infoBarLayout
        hideInfoBarRunnable = Runnable { hideInfoBar(this) }
    }

    companion object {
        var instance: InfoBarController? = null

        private fun hideInfoBar(infobarController: InfoBarController) {
            infobarController.infoBar.hide()
        }
    }
}
