/*
 * Four camera positions: FRONT, BACK and two unspecified cameras.
 */
package app.audio;

public enum CameraFacing {
    FRONT, BACK, UNKNOWN_CAMERA1, UNKNOWN_CAMERA2;
    private CameraFacing() {
    }
}
