// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

import android.content.Context;

/**
 * The capturer the enumerators hand out. It keeps the capture state and format and reports
 * opening/closing to its events handler, but opens no camera and delivers no frames (no media).
 */
class DeviceCameraCapturer implements CameraVideoCapturer {
    private final String deviceName;
    private final CameraEventsHandler eventsHandler;
    private CapturerObserver observer;
    private boolean capturing;
    private boolean disposed;
    private int width;
    private int height;
    private int framerate;
    private boolean frontFacing;

    DeviceCameraCapturer(String deviceName, CameraEventsHandler eventsHandler) {
        this.deviceName = deviceName;
        this.eventsHandler = eventsHandler;
        // Facing comes from the word front in the name, so Camera1Enumerator's index names always
        // start as back; the library asks the enumerator.
        this.frontFacing = deviceName != null && deviceName.toLowerCase().contains("front");
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.observer = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (disposed) throw new IllegalStateException("capturer is disposed");
        if (observer == null) throw new IllegalStateException("capturer is not initialized");
        setFormat(width, height, framerate);
        if (!capturing) {
            capturing = true;
            if (eventsHandler != null) eventsHandler.onCameraOpening(deviceName);
        }
    }

    @Override
    public synchronized void stopCapture() {
        if (capturing) {
            capturing = false;
            if (eventsHandler != null) eventsHandler.onCameraClosed();
        }
    }

    @Override
    public synchronized void changeCaptureFormat(int width, int height, int framerate) {
        setFormat(width, height, framerate);
    }

    @Override
    public synchronized void dispose() {
        stopCapture();
        disposed = true;
    }

    @Override
    public synchronized void switchCamera(CameraSwitchHandler switchEventsHandler) {
        if (disposed) {
            if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchError("capturer is disposed");
            return;
        }
        // Only a flag flips, even with one camera; the library reports a switch error when no
        // other camera exists.
        frontFacing = !frontFacing;
        if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchDone(frontFacing);
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    private void setFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }
}
