/*
 * Feeds a Bitmap into WebRTC as a video source. convertToYuv turns the current bitmap into an NV21
 * byte array. deliverFrame wraps that array in a VideoFrame and passes it to the observer given to
 * initialize. startCapture runs captureLoop, which delivers a frame and reposts itself on the main
 * looper every 1000 / fps milliseconds until stopCapture removes the task. Because buffer and
 * observer are lateinit, initialize and convertToYuv must both run before the first frame is
 * delivered.
 */
package app.room

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import org.webrtc.CapturerObserver
import org.webrtc.NV21Buffer
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame

class BitmapCapturer : VideoCapturer {

    private lateinit var buffer: ByteArray
    private lateinit var observer: CapturerObserver
    var bitmap: Bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)

    private val handler = Handler(Looper.getMainLooper())
    private var captureTask: Runnable? = null
    private var fps = 0

    fun convertToYuv() {
        val argb = bitmap
        // NV21 size is width*height luma bytes plus half as many interleaved chroma bytes, so a
        // 100x100 bitmap needs 15000 bytes.
        val yuv = ByteArray(argb.height * argb.width * 3 / 2)
        var i = 0
        // Chroma writes start right after the luma plane, at index width*height.
        var j = argb.height * argb.width
        val byteBuffer = ByteBuffer.allocate(argb.byteCount)
        argb.copyPixelsToBuffer(byteBuffer)

        var R: Double
        var G: Double
        var B: Double
        var y: Int
        var u: Int
        var v: Int
        var count = 0
        // Full-size luma plane first, then one chroma pair for every 2x2 block of pixels
        for (row in 0 until argb.height) {
            for (col in 0 until argb.width) {
                // Reads bytes in the order R, G, B, 4 bytes per pixel, as laid out by
                // copyPixelsToBuffer; alpha is skipped.
                R = (byteBuffer[count + 0].toInt() and 255).toDouble()
                G = (byteBuffer[count + 1].toInt() and 255).toDouble()
                B = (byteBuffer[count + 2].toInt() and 255).toDouble()
                count += 4

                // BT.601 studio-range luma: pure white (255, 255, 255) gives 0.859 * 255 + 16,
                // which is about 235.
                y = (.257 * R + .504 * G + .098 * B + 16).toInt()
                yuv[i++] = y.toByte()
                // Only even rows and even columns produce chroma, so one pair covers each 2x2
                // block. V is written before U, as NV21 orders them.
                if (row % 2 == 0 && col % 2 == 0) {
                    u = (-.148 * R - .291 * G + .439 * B + 128).toInt()
                    v = (.439 * R - .368 * G - .071 * B + 128).toInt()
                    yuv[j++] = v.toByte()
                    yuv[j++] = u.toByte()
                }
            }
        }
        buffer = yuv
    }

    fun deliverFrame() {
        val captureTimeNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime())
        val frame = VideoFrame(
            NV21Buffer(buffer, bitmap.width, bitmap.height, null), 0, captureTimeNs
        )
        observer.onFrameCaptured(frame)
        // The observer has already been handed the frame at this point, so the capturer releases
        // its own reference.
        frame.release()
    }

    fun captureLoop() {
        synchronized(this) {
            deliverFrame()
            val task = captureTask
            task?.let {
                // Integer division sets the frame interval; for example, 30 fps gives 1000 / 30 =
                // 33 ms between frames.
                handler.postDelayed(it, 1000 / fps.toLong())
            }
        }
    }

    override fun initialize(
        helper: SurfaceTextureHelper?, context: Context?, observer: CapturerObserver?
    ) {
        if (observer != null) {
            this.observer = observer
        }
    }

    override fun startCapture(width: Int, height: Int, framerate: Int) {
        val captureFirstFrame: Boolean
        synchronized(this) {
            fps = framerate
            // A repeated start only swaps in a new task and updates fps. The loop already running
            // posts the new task on its next pass instead of starting a second loop.
            captureFirstFrame = captureTask == null
            captureTask = Runnable { captureLoop() }
        }
        if (captureFirstFrame) captureLoop()
    }

    override fun stopCapture() {
        synchronized(this) {
            captureTask?.let {
                // Clearing the field matters because captureLoop only reposts a non-null task, so
                // a loop that is already running stops too.
                handler.removeCallbacks(it)
                captureTask = null
            }
        }
    }

    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {
        fps = framerate
    }

    override fun dispose() {
    }

    override fun isScreencast(): Boolean {
        return false
    }
}
