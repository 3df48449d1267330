/*
 * Switches the VideoRoom's main area between the video surface, the canvas and the screen-share
 * overlay as users are pinned and unpinned. The choice depends on the pinned user's uid and the
 * ShareController's shareMode. View changes are posted to the room's mainHandler, so they run
 * later, in posting order, rather than inline. One instance is kept in the companion object.
 */
package com.jalvetor.tmvaas.sharing

import android.os.Handler
import android.util.Log
import app.ui.binding.VideoRoomBinding
import com.jalvetor.tmvaas.data.LiveUser
import com.jalvetor.tmvaas.data.ShareMode
import com.jalvetor.tmvaas.ui.VideoRoom
import app.room.ViewUtils
import app.sharing.viewer.ShareController
import app.sharing.viewer.SharingStopClick

class ShareScreenPinUtil(private val videoRoom: VideoRoom) {
    private val tag: String = "TM_ShareScreenPinUtil"
    /**
     * This class never assigns it. updateShareView restores it as the main user when it is set.
     */
    var pinnedUser: LiveUser? = null

    /**
     * Property initializers and init blocks run in declaration order, so binding and handler are
     * not yet assigned here.
     */
    init {
        // read for its side effects only
        videoRoom.videoRoomContext.classState
    }

    private val binding: VideoRoomBinding = videoRoom.binding
    private val handler: Handler = videoRoom.mainHandler

    fun hideShareScreenView() {
        ViewUtils.hide(binding.shareScreenHelper.root)
    }

    /**
     * A null toPinUser means an unpin, which is handed to updateShareView with prevPinned.
     * Otherwise, if prevPinned was a screen uid, its overlay hide is posted first, ahead of the
     * new view.
     */
    fun pinUser(toPinUser: LiveUser?, prevPinned: LiveUser?, shareHelper: ShareController) {
        Log.d(tag, "pinUser: toPinUser: $toPinUser PrevPinned: $prevPinned")
        val shareMode = shareHelper.shareMode
        if (toPinUser == null) {
            Log.d(tag, "pinUser: Requesting Unpin the prevUser")
            updateShareView(prevPinned, shareHelper)
            return
        }
        if (prevPinned?.uid?.contains("-screen") == true) {
            Log.d(tag, "pinUser: PrevPinned was Shared Screen")
            handler.post(::hideShareScreenTask)
        }
        if (shareMode != ShareMode.SCREEN) {
            Log.d(tag, "pinUser: Screen Share Mode Other")
            // Outside SCREEN mode, a uid such as "u1-screen", where "u1" is the local
            // clientConfig.userId, shows the canvas. Any other uid shows the video surface.
            val splitUid: List<String> = toPinUser.uid.split("-")
            if (splitUid.isNotEmpty() && splitUid.first() == videoRoom.clientConfig.userId && toPinUser.uid.contains(
                    "-screen"
                )
            ) handler.post { showCanvasView() }
            else handler.post { showVideoSurface() }
        } else {
            Log.d(tag, "pinUser: Screen Share Mode")
            // In SCREEN mode, a screen uid shows the overlay with its stop button, and any other
            // uid hides the overlay.
            if (toPinUser.uid.contains("-screen")) {
                Log.d(tag, "pinUser: showing share screen view")
                handler.post { showShareScreenView(shareHelper) }
            } else handler.post { resetShareScreenView() }
        }
    }

    /**
     * SCREEN mode hides the overlay, while PDF, IMAGE and WHITEBOARD return to the video surface.
     * Other modes change no view.
     */
    fun updateShareView(user: LiveUser?, shareHelper: ShareController) {
        val shareMode = shareHelper.shareMode
        if (shareMode == ShareMode.SCREEN) {
            handler.post { hideShareScreenOnStop() }
        } else if (listOf(
                ShareMode.PDF,
                ShareMode.IMAGE,
                ShareMode.WHITEBOARD
            ).contains(shareMode)
        ) {
            handler.post { resetToVideoSurface() }
        }
        // This checks for "screen" without the dash. A null or non-screen user restores pinnedUser
        // as main, if one is set.
        if (user == null || !user.uid.contains("screen")) {
            if (pinnedUser == null) return
            videoRoom.videoRoomContext.setUserMain(pinnedUser!!)
        }
    }

    private fun hideShareScreenTask() {
        hideShareScreenView()
    }

    private fun showShareScreenView(shareHelper: ShareController) {
        ViewUtils.show(binding.shareScreenHelper.root)

        val binding = binding.shareScreenHelper.stopSharingBtn
        // The stop-button listener is reattached on every show and receives both the controller
        // and this instance. The local binding shadows the field.
        ViewUtils.setOnClick(binding, listener = SharingStopClick(shareHelper, this))
    }

    private fun resetShareScreenView() {
        hideShareScreenView()
    }

    private fun showCanvasView() {
        ViewUtils.hide(binding.surface)
        ViewUtils.show(binding.canvasView.root)
    }

    private fun showVideoSurface() {
        ViewUtils.hide(binding.canvasView.root)
        ViewUtils.show(binding.surface)
    }

    private fun hideShareScreenOnStop() {
        hideShareScreenView()
    }

    private fun resetToVideoSurface() {
        ViewUtils.hide(binding.canvasView.root)
        ViewUtils.show(binding.surface)
    }

    companion object {
        var instance: ShareScreenPinUtil? = null

        /**
         * The first call builds the instance from its VideoRoom. Later calls return that instance
         * and ignore their argument.
         */
        fun getInstance(videoRoom: VideoRoom): ShareScreenPinUtil {
            if (instance == null) {
                synchronized(
                    ShareScreenPinUtil::class.java
                ) { instance = ShareScreenPinUtil(videoRoom) }
            }
            return instance as ShareScreenPinUtil
        }
    }
}
