// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/** Enumerates the devices of the camera2 API, named by camera id. */
public class Camera2Enumerator implements CameraEnumerator {
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        // A null context is accepted and gives an empty device list; the library's constructor
        // calls getSystemService on it without a null check.
        this.cameraManager = context == null ? null : (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public String[] getDeviceNames() {
        if (cameraManager == null) return new String[0];
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException | RuntimeException e) {
            return new String[0];
        }
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Integer facing = lensFacing(deviceName);
        return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        Integer facing = lensFacing(deviceName);
        return facing != null && facing == CameraCharacteristics.LENS_FACING_BACK;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new DeviceCameraCapturer(deviceName, eventsHandler);
    }

    private Integer lensFacing(String deviceName) {
        if (cameraManager == null) return null;
        try {
            return cameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
        } catch (CameraAccessException | RuntimeException e) {
            return null;
        }
    }
}
