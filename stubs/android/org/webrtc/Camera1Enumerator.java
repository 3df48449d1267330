// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

import android.hardware.Camera;

/** Enumerates the devices of the old camera API (android.hardware.Camera), named by index. */
@SuppressWarnings("deprecation")
public class Camera1Enumerator implements CameraEnumerator {

    @Override
    public String[] getDeviceNames() {
        int count = Camera.getNumberOfCameras();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            // Device names are bare indexes here, while the library names each camera with a text
            // that also gives its facing and orientation.
            names[i] = String.valueOf(i);
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = cameraInfo(deviceName);
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        Camera.CameraInfo info = cameraInfo(deviceName);
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new DeviceCameraCapturer(deviceName, eventsHandler);
    }

    private static Camera.CameraInfo cameraInfo(String deviceName) {
        try {
            int index = Integer.parseInt(deviceName);
            if (index < 0 || index >= Camera.getNumberOfCameras()) return null;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(index, info);
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
