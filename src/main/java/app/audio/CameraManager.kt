/*
 * Drives one WebRTC video source from either a device camera or, while the camera is off, a
 * BitmapCapturer that sends a drawn avatar placeholder. startWithPlaceholder must run first: it
 * creates the source, opens a camera, draws the placeholder and initializes both capturers with
 * the same observer. setCapturing then switches between them by state, applyQuality pushes the
 * shared quality to a running camera, and getVideoTrack wraps the source in one cached track.
 */
package app.audio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import app.room.BitmapCapturer
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.utils.AvatarStyle
import kotlin.math.min
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

class CameraManager(
    private val factory: PeerConnectionFactory,
    private val surfaceHelper: SurfaceTextureHelper,
    var state: ToggleState
) {
    private val camera1Enumerator = Camera1Enumerator()
    /**
     * Construction needs SDKActivity.instance to be set; the !! throws otherwise.
     */
    private val camera2Enumerator = Camera2Enumerator(SDKActivity.instance!!)
    var capturer: CameraVideoCapturer? = null
    var videoSource: VideoSource? = null
    private var videoTrack: VideoTrack? = null
    var facing = CameraFacing.FRONT
    /**
     * Counts nested openCamera calls to cap its retries; set back to 0 as each call returns.
     */
    private var retryCount = 0

    /**
     * Its a bitmap capturer
     * * Capturing whenever Camera is turned OFF
     */
    var bitmapCapturer: BitmapCapturer? = null

    companion object {
        var quality: VideoQuality = VideoQuality.LOW
    }

    private var started = false

    fun applyQuality() {
        // While OFF nothing changes; a new quality reaches the camera on the next
        // setCapturing(true), which starts capture with it.
        if (state == ToggleState.ON) {
            Log.e("CameraManager", "Quality $quality")
            capturer?.changeCaptureFormat(quality.width, quality.height, quality.frameRate)
            videoSource?.adaptOutputFormat(quality.width, quality.height, quality.frameRate)
        }
    }

    /**
     * Sets up Camera Stream OR bitmap capturer
     *
     * @param capture Enable/Disable camera capture
     * @param restart Starts the bitmap capturer when capture is false
     */
    fun setCapturing(capture: Boolean, restart: Boolean) {
        // Each of the first two branches fires only on a real state change, so repeating a call
        // does not restart or stop the camera again.
        if (capture && state != ToggleState.ON) {
            state = ToggleState.ON
            bitmapCapturer?.stopCapture()
            capturer?.startCapture(quality.width, quality.height, quality.frameRate)
        }
        if(!capture && state == ToggleState.ON) {
            state = ToggleState.OFF
            capturer?.stopCapture()
        }
        // This branch ignores state: setCapturing(false, true) while already OFF still starts the
        // placeholder, always at 20 fps.
        if(restart && !capture) {
            bitmapCapturer?.startCapture(quality.width, quality.height, 20)
        }
    }

    /**
     * Initializes Camera
     */
    fun startWithPlaceholder(
        displayName: String?
    ) {
        if (started) return
        started = true
        if (capturer == null) {
            videoSource = factory.createVideoSource(false)
        }
        openCamera()
        if (bitmapCapturer == null) {
            bitmapCapturer = BitmapCapturer()
            val qualityRatio = 320
            val bitmap = Bitmap.createBitmap(qualityRatio, qualityRatio, Bitmap.Config.ARGB_8888)
            val avatarStyle = AvatarStyle()
            val canvas = Canvas(bitmap)
            avatarStyle.applyUser(displayName?: "Acme", "Acme", true)
            if (avatarStyle.ready) {
                canvas.drawColor(avatarStyle.backgroundColor)
                val xPos = canvas.width.toFloat() / 2
                // With multiplier 1 the circle has radius 0.25 * 320 = 80 px, centred at (160,
                // 160).
                canvas.drawCircle(
                    xPos,
                    canvas.height.toFloat() / 2,
                    0.25f * avatarStyle.multiplier * min(canvas.width, canvas.height).toFloat(),
                    avatarStyle.circlePaint
                )
                avatarStyle.textPaint.textSize = 0.25f * avatarStyle.multiplier * min(
                    canvas.width,
                    canvas.height
                ).toFloat()
                // Ascent is negative, so subtracting half of descent plus ascent moves the
                // baseline down until the text's vertical middle sits at the centre.
                val yPos = canvas.height / 2 - (avatarStyle.textPaint.descent() + avatarStyle.textPaint.ascent()) / 2
                canvas.drawText(
                    avatarStyle.name!!,
                    0,
                    2,
                    canvas.width.toFloat() / 2,
                    yPos,
                    avatarStyle.textPaint
                )
                // With multiplier 1 this smaller line gets a 32 px text size, is drawn at y = 0.95
                // * 320 = 304 and is cut to at most 10 characters.
                avatarStyle.textPaint2.textSize = 0.1f * avatarStyle.multiplier * min(canvas.width, canvas.height).toFloat()
                canvas.drawText(
                    avatarStyle.name,
                    0,
                    min(10, avatarStyle.name!!.length),
                    canvas.width.toFloat() / 2,
                    canvas.height * 0.95f,
                    avatarStyle.textPaint2
                )
            }
            bitmapCapturer?.apply {
                // Swapping the bitmap and converting it happen under the capturer's lock, as one
                // step for any code that locks the same object.
                synchronized(this) {
                    this.bitmap = bitmap
                    convertToYuv()
                }
            }
        }
        capturer?.initialize(
            surfaceHelper,
            SDKActivity.instance,
            videoSource?.capturerObserver
        )

        // Both capturers share videoSource's observer, so frames from either go into the same
        // source.
        bitmapCapturer?.initialize(surfaceHelper,
            SDKActivity.instance, videoSource?.capturerObserver)
        // When OFF neither capturer is started here; a later setCapturing(false, true) starts the
        // placeholder.
        if (state == ToggleState.OFF) return
        capturer?.startCapture(quality.width, quality.height, quality.frameRate)
        Log.e("CameraManager", "Capturing Camera")
    }

    fun createCapturer(enumerator: CameraEnumerator): CameraVideoCapturer? {
        val deviceNames = enumerator.deviceNames

        // An empty device list or no match returns null; the UNKNOWN facings take the first device
        // of their enumerator, whatever it faces.
        for (name in deviceNames) {
            // The first device whose facing matches the requested facing is chosen.
            if (((facing == CameraFacing.UNKNOWN_CAMERA1 && enumerator == camera1Enumerator) ||
                (facing == CameraFacing.UNKNOWN_CAMERA2 && enumerator == camera2Enumerator) ||
                (facing == CameraFacing.FRONT && enumerator.isFrontFacing(name)) ||
                (facing == CameraFacing.BACK && enumerator.isBackFacing(name)))
            ) {
                return enumerator.createCapturer(name, null)
            }
        }

        return null
    }

    fun release() {
        capturer?.stopCapture()
        // Only the camera capturer is disposed; the placeholder is only stopped.
        capturer?.dispose()
        bitmapCapturer?.stopCapture()
    }

    fun getVideoTrack(): VideoTrack? {
        // Created once with id camera1 and cached; stays null until videoSource exists.
        return videoTrack ?: run {
            videoSource?.let {
                videoTrack = factory.createVideoTrack("camera1", it)
                videoTrack
            }
        }
    }

    /**
     * Tries Camera1 then Camera2 for the current facing; if both fail, facing becomes
     * UNKNOWN_CAMERA1 and the call recurses. With no devices, calls 1 to 5 all fail and the fifth
     * stops, leaving capturer null so later capturer?. calls do nothing.
     */
    fun openCamera() {
        retryCount++
        if (capturer == null) {
            capturer = createCapturer(camera1Enumerator)
            if (capturer == null) {
                capturer = createCapturer(camera2Enumerator)
            }
            if (capturer == null) {
                facing = CameraFacing.UNKNOWN_CAMERA1
                if (retryCount < 5)
                    openCamera()
            }
        }
        retryCount = 0
    }
}
