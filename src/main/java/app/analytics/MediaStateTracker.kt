/*
 * Keeps one DurationTracker per media event, found by name through eventIndices. setMediaState
 * starts or stops the tracker for an event name. Turning video on also starts the camera tracker
 * for the current facing and stops the other one, and turning video off stops both camera
 * trackers. refresh repeats the camera swap after a switch.
 */
package app.analytics

import app.audio.CameraFacing
import com.jalvetor.tmvaas.utils.LiveClassContext

class MediaStateTracker(
    private val videoRoomContextVar: LiveClassContext,
) {
    val durations =
        mutableListOf(
            DurationTracker(MediaEvent.MIC_ON.wireName),
            DurationTracker(MediaEvent.VIDEO_ON.wireName),
            DurationTracker(MediaEvent.SHARE_SCREEN.wireName),
            DurationTracker(MediaEvent.SHARE_PHOTO.wireName),
            DurationTracker(MediaEvent.SHARE_PDF.wireName),
            DurationTracker(MediaEvent.SHARE_WHITEBOARD.wireName),
            DurationTracker(MediaEvent.REAR_CAMERA.wireName),
            DurationTracker(MediaEvent.FRONT_CAMERA.wireName),
        )

    /**
     * Works out the facing camera's event name and the opposite one.
     */
    private fun switchCamera() {
        val currentCamera = videoRoomContextVar.videoTrackManager.facing
        var currentCameraStateName = "Front_camera"
        if (currentCamera == CameraFacing.FRONT) {
            currentCameraStateName = "Front_camera"
        } else {
            currentCameraStateName = "Rear_camera"
        }

        var otherCameraName = "Front_camera"
        if (currentCameraStateName != "Rear_camera") {
            otherCameraName = "Rear_camera"
        } else {
            otherCameraName = "Front_camera"
        }

        val trO = durations[eventIndices[currentCameraStateName]!!]
        val trOther = durations[eventIndices[otherCameraName]!!]
        // The facing camera's tracker restarts from now, and stop on the other adds its elapsed
        // seconds only if it was running.
        trO.running = true
        trO.startTime = System.currentTimeMillis()/1000

        trOther.stop()
    }

    /** Moves the running time to the camera now facing, after a camera switch. */
    fun refresh() = switchCamera()

    fun setMediaState(
        eventName: String,
        state: Boolean,
    ) {
        // eventName must be an eventIndices key such as "Mic_on"; any other name makes the !!
        // throw.
        val tr = durations[eventIndices[eventName]!!]
        if (state) {
            if (eventName == "Video_on") {
                switchCamera()
            }
            tr.running = true
            tr.startTime = System.currentTimeMillis()/1000
        } else {
            if (eventName == "Video_on") {
                // stop returns early for a camera tracker that is not running, so stopping both is
                // harmless.
                listOf("Front_camera", "Rear_camera").forEach {
                    durations[eventIndices[it]!!].stop()
                }
            }
            tr.stop()
        }
    }

    companion object {
        // Position of each event's tracker in durations
        val eventIndices: MutableMap<String, Int> =
            mutableMapOf(
                "Mic_on" to 0,
                "Video_on" to 1,
                "Share_screen" to 2,
                "Share_photo" to 3,
                "Share_pdf" to 4,
                "Share_whiteboard" to 5,
                "Rear_camera" to 6,
                "Front_camera" to 7,
            )
    }
}
