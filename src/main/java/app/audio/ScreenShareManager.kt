package app.audio

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.media.projection.MediaProjection
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.listeners.IntentCallback
import app.room.ViewUtils
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.service.screenShare.SDKScreenShareService
import com.jalvetor.tmvaas.ui.customView.canvasview.CanvasView
import com.jalvetor.tmvaas.utils.LiveClassContext
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoTrack

/**
 * It manages screen or whiteboard
 * Whiteboard
 * * Whiteboard is Captured by Canvas Capturer
 * * Canvas has been given WebRTC source and gets sent using that medium.
 *
 * @param canvas Canvas captured as the whiteboard
 * @param fragment Provides the context and activity for the capturers
 */
class ScreenShareManager(
    videoRoomContext: LiveClassContext,
    private val canvas: CanvasView,
    private val fragment: Fragment
) : IntentCallback {
    /**
     * Screen share and whiteboard both feed canvasSource, so they publish through one track.
     */
    val room = videoRoomContext

    private var screenTrack: VideoTrack? = null
    var screenCapturer: ScreenCapturerAndroid? = null

    private var screenShareOnly : Boolean = false

    /**
     * Created as a screencast source, since true marks the content as screen capture.
     */
    private val canvasSource = videoRoomContext.peerConnectionFactory.createVideoSource(true)

    var whiteboardCapturer: CanvasCapturer? = null

    init {
        // Always true inside init; the capturer is built once per manager.
        if (whiteboardCapturer == null) {
            whiteboardCapturer = CanvasCapturer(canvas, fragment)
            // The constructor result is never null here, so this toast path does not run.
            if (whiteboardCapturer == null) {
                ViewUtils.showToast(ViewUtils.getString(R.string.unable_to_capture_whiteboard))
            }
            val surfaceTextureHelper =
                SurfaceTextureHelper.create(
                    "CanvasCapture",
                    videoRoomContext.eglBase.eglBaseContext
                )
            whiteboardCapturer?.initialize(
                surfaceTextureHelper,
                fragment.requireContext(),
                canvasSource.capturerObserver
            )
        }
    }

    /**
     * It returns the video track to be published if screen share or whiteboard is on
     * Null if neither capturer exists
     */
    fun obtainVideoTrack(): VideoTrack? {
        // The same track is returned for screen and whiteboard; it is built lazily and enabled
        // once.
        return if (screenCapturer != null || whiteboardCapturer != null) {
            if (screenTrack == null) {
                screenTrack = room.peerConnectionFactory.createVideoTrack(
                    "screen_cast",
                    canvasSource
                )
                screenTrack?.setEnabled(true)
            }
            screenTrack!!
        } else null
    }

    /**
     * Asks the system for screen capture. SDKActivity passes the answer, under request code 1818,
     * to onIntentReceived or onCancel. With showScreenShareOnly the capture service also shows the
     * floating overlay and sends the app to the background.
     */
    fun requestScreenCapturePermission(showScreenShareOnly: Boolean) {
        screenShareOnly = showScreenShareOnly
        room.videoRoom.shareController.screenShareRequested = true
        SDKActivity.instance?.let { activity ->
            activity.resultCallback = this
            val projectionManager =
                activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), 1818)
        }
    }

    /**
     * Starts feeding the canvas (whiteboard, PDF or image) to the shared track at 15 fps and
     * publishes the track.
     */
    fun startWhiteboardCapture() {
        whiteboardCapturer?.startCapture(canvas.width, canvas.height, 15)
        obtainVideoTrack()?.let { room.addTrack(it) }
    }

    /** Re-applies the capture format for the current orientation. */
    fun updateCaptureFormat() = updateCaptureFormat(this, 0, 0)

    override fun onCancel() {
        // A denied permission restores video only if screen share was actually requested.
        if (room.videoRoom.shareController.screenShareRequested) {
            room.classState.video.value = true
            room.videoRoom.shareController.screenShareRequested = false
        }
        ViewUtils.showToast(SDKActivity.instance!!.getString(R.string.screen_capture_permission_denied))
    }

    override fun onIntentReceived(data: Intent) {
        // Only the presenter may start screen capture; other roles ignore the permission result.
        if (!room.isPresenter()) {
            return
        }
        screenCapturer = ScreenCapturerAndroid(data, ScreenCaptureCallback())
        val screenCaptureHelper = SurfaceTextureHelper.create(
            "ScreenCapture",
            room.eglBase.eglBaseContext
        )
        screenCapturer?.initialize(
            screenCaptureHelper,
            fragment.requireActivity(),
            canvasSource.capturerObserver
        )
        // Screen capture runs alongside a foreground service, started with the client activity.
        val intent = Intent(TMVaaSBuilder.clientActivity, SDKScreenShareService::class.java)
        // The extra is added only when true, so a reader must treat its absence as false.
        if(screenShareOnly)
            intent.putExtra("is_screen_share_only", screenShareOnly)
        ContextCompat.startForegroundService(TMVaaSBuilder.clientActivity!!, intent)
    }

    companion object {
        var instance: ScreenShareManager? = null

        /**
         * The width and height arguments are ignored; the format depends only on orientation, with
         * 1 giving portrait 480 by 720 at 15 fps.
         */
        fun updateCaptureFormat(instance: ScreenShareManager, width: Int, height: Int) {
            if (instance.room.classState.orientation == 1) {
                instance.screenCapturer?.changeCaptureFormat(480, 720, 15)
            } else {
                instance.screenCapturer?.changeCaptureFormat(720, 480, 15)
            }
        }
    }

    /**
     * Only logs the stop; it does not clear the capturer or the track.
     */
    class ScreenCaptureCallback: MediaProjection.Callback() {
        override fun onStop() {
            Log.e("Screen Caputure", "Stopping")
        }
    }
}
