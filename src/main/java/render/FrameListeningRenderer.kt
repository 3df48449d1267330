/*
 * Video renderer that tells frameListener about each incoming frame before the SurfaceViewRenderer
 * draws it, with hardware scaling turned on.
 */
package render

import android.content.Context
import android.util.AttributeSet
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame

internal class FrameListeningRenderer(
    context: Context,
    attrs: AttributeSet?,
    val frameListener: FrameListener
) : SurfaceViewRenderer(context, null) {
    init {
        setEnableHardwareScaler(true)
    }

    override fun onFrame(frame: VideoFrame) {
        frameListener.onFrameReceived()
        super.onFrame(frame)
    }
}
