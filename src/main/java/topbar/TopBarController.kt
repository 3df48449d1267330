/*
 * Wires the video room's top bar: it shows the class name and attaches handlers for orientation,
 * camera switching and exit. One controller is shared through the companion's lazily created
 * instance, so its listeners bind to whichever room first created it. The orientation handler
 * pauses the room, flips and logs the stored orientation, then resyncs the layout and
 * subscriptions. The camera handler acts only while video is on. It toggles the facing, switches
 * the capturer, refreshes media tracking and logs the new facing.
 */
package topbar

import app.analytics.MeetingEvent
import android.content.res.Configuration
import android.util.Log
import app.audio.CameraFacing
import com.jalvetor.tmvaas.ui.VideoRoom
import cyriza.ExitHandler
import app.room.setClickListener

class TopBarController(private val videoRoom: VideoRoom) {

    private val userType = videoRoom.roomConfiguration.userType
    private val viewBinding = videoRoom.binding.vrTopBar
    private val videoRoomContext = videoRoom.videoRoomContext
    /**
     * Holds the room's liveClassEventManager, which supplies the event log and media tracker used
     * below.
     */
    private val pollHandler = videoRoom.liveClassEventManager

    fun setupClickListeners(){
        viewBinding.className.text = videoRoom.roomConfiguration.className
        viewBinding.orientation.setClickListener {
            videoRoom.paused = true
            if (videoRoomContext.classState.orientation == Configuration.ORIENTATION_PORTRAIT) {
                pollHandler.eventLog.addEventData(MeetingEvent.ORIENTATION_LANDSCAPE)
                videoRoomContext.classState.orientation = Configuration.ORIENTATION_LANDSCAPE
            } else {
                pollHandler.eventLog.addEventData(MeetingEvent.ORIENTATION_POTRAIT)
                videoRoomContext.classState.orientation = Configuration.ORIENTATION_PORTRAIT
            }
            videoRoom.syncOrientation()
            videoRoomContext.runSubscriptionUpdate()
        }

        viewBinding.cameraSwitch.setClickListener { // Camera Switch Button
            if (videoRoomContext.classState.video.value == true) {
                videoRoomContext.videoTrackManager.run {
                    if (facing == CameraFacing.FRONT) {
                        facing = CameraFacing.BACK
                    } else if (facing == CameraFacing.BACK) {
                        facing = CameraFacing.FRONT
                    }
                    capturer?.switchCamera(null)
                }
                pollHandler.mediaTracker.refresh()
                // Facing is read again after the toggle, so the logged event names the camera now
                // in use.
                if (videoRoomContext.videoTrackManager.facing == CameraFacing.FRONT) {
                    pollHandler.eventLog.addEventData(MeetingEvent.FRONT_CAMERA)
                } else {
                    pollHandler.eventLog.addEventData(MeetingEvent.REAR_CAMERA)
                }
            }
        }

        viewBinding.exitButton.setClickListener {
            ExitHandler(videoRoom).onBackPressed()
        }
    }

    companion object {

        var instance: TopBarController? = null

        fun getInstance(videoRoom: VideoRoom): TopBarController {
            Log.d("SDK_TopBarController", "getInstance: savedInstance $instance")
            // Double-checked creation: the outer test skips the lock once an instance exists, and
            // later videoRoom arguments are ignored.
            if (instance == null) {
                synchronized(TopBarController::class.java) {
                    if (instance == null)
                        instance = TopBarController(videoRoom)
                }
            }
            // Not null here because the block above assigns it whenever it was null.
            return instance!!
        }

    }
}
