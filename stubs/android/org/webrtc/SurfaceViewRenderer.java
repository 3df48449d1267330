// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A view that takes video frames. Here it draws nothing (no media): it keeps its settings, counts
 * the frames it gets while initialised and tells its RendererEvents about the first frame and
 * about frame size changes.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private boolean initialized;
    private boolean mirror;
    private boolean hardwareScaler;
    private long framesReceived;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A second init without release only resets the counters here; WebRTC's renderer throws
     * IllegalStateException when it is already initialised.
     */
    public synchronized void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        this.framesReceived = 0;
        this.frameWidth = 0;
        this.frameHeight = 0;
        this.frameRotation = 0;
        this.initialized = true;
    }

    public synchronized void release() {
        initialized = false;
        rendererEvents = null;
    }

    public synchronized void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
        requestLayout();
    }

    public synchronized RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }

    public synchronized void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public synchronized boolean isMirror() {
        return mirror;
    }

    /**
     * Only stored here; WebRTC's renderer requires the main thread and uses this to fix the
     * surface size to the frame size.
     */
    public synchronized void setEnableHardwareScaler(boolean enabled) {
        this.hardwareScaler = enabled;
    }

    /** Frames received since the last init. */
    public synchronized long getFramesReceived() {
        return framesReceived;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents events;
        boolean first;
        boolean changed;
        int width = frame.getRotatedWidth();
        int height = frame.getRotatedHeight();
        int rotation = frame.getRotation();
        synchronized (this) {
            if (!initialized) {
                return;
            }
            framesReceived++;
            first = framesReceived == 1;
            changed = width != frameWidth || height != frameHeight || rotation != frameRotation;
            frameWidth = width;
            frameHeight = height;
            frameRotation = rotation;
            events = rendererEvents;
        }
        if (events != null) {
            if (changed) events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), rotation);
            if (first) events.onFirstFrameRendered();
        }
    }
}
