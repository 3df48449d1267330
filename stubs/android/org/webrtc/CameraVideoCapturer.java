// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

/** A VideoCapturer backed by a camera device. */
public interface CameraVideoCapturer extends VideoCapturer {

    /** Told when the capturer opens and closes its camera. */
    interface CameraEventsHandler {
        /**
         * The library's handler also reports errors, disconnects, freezes and first frames.
         */
        void onCameraOpening(String cameraName);

        void onCameraClosed();
    }

    /** Told when a camera switch has finished, with the facing now in use. */
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Switches between the front and the back camera; the handler may be null. */
    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
