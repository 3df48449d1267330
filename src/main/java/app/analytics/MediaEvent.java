/*
 * Lists eight media actions, each tied to a fixed string kept in wireName and returned unchanged
 * by getWireName.
 */
package app.analytics;

public enum MediaEvent {
    MIC_ON("Mic_on"),
    VIDEO_ON("Video_on"),
    SHARE_SCREEN("Share_screen"),
    SHARE_PHOTO("Share_photo"),
    SHARE_PDF("Share_pdf"),
    SHARE_WHITEBOARD("Share_whiteboard"),
    REAR_CAMERA("Rear_camera"),
    FRONT_CAMERA("Front_camera");

    public final String wireName;
    MediaEvent(String wireName){
        this.wireName = wireName;
    }

    public final String getWireName() {
        return wireName;
    }
}
