// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

/**
 * Captures the screen from a media projection permission result. Here it keeps the capture state
 * and format but records nothing (no media); stopping it tells the projection callback.
 */
public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private CapturerObserver observer;
    private boolean capturing;
    private boolean disposed;
    private int width;
    private int height;
    private int framerate;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        // Unlike WebRTC's capturer, this checks neither for disposal nor for a null
        // SurfaceTextureHelper.
        if (capturerObserver == null) throw new RuntimeException("capturerObserver not set.");
        this.observer = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (disposed) throw new RuntimeException("capturer is disposed.");
        if (observer == null) throw new RuntimeException("capturer is not initialized.");
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        // The observer is never told; WebRTC's capturer calls its onCapturerStarted(true) here and
        // onCapturerStopped when capture stops.
        capturing = true;
    }

    @Override
    public synchronized void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (mediaProjectionCallback != null) mediaProjectionCallback.onStop();
    }

    @Override
    public synchronized void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    @Override
    public synchronized void dispose() {
        disposed = true;
    }

    @Override
    public boolean isScreencast() {
        return true;
    }
}
