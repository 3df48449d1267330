/*
 * Switches the class to a new video quality: stores it in the class state, then updates the local
 * video track, and then updates the subscriptions.
 */
package room.settings

import android.util.Log
import app.audio.VideoQuality
import com.jalvetor.tmvaas.utils.LiveClassContext

internal object RoomSettingsUpdater {

    fun updateVideoRoomQuality(videoRoomContext: LiveClassContext, qualityMode: VideoQuality) {
        val tag = "SDK_BSRoomSettings"
        Log.d(tag, "updateVRQuality: $qualityMode")
        videoRoomContext.classState.quality = qualityMode
        videoRoomContext.updateVideoTrack()
        videoRoomContext.runSubscriptionUpdate()
    }
}
