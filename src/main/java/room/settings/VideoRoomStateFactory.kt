/*
 * Factory that builds the ClassState view model; for host roles it fills the state from the saved
 * room settings, and other roles get the defaults.
 */
package room.settings

import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.audio.VideoQuality
import app.room.isHostRole
import com.jalvetor.tmvaas.data.ClassState
import com.jalvetor.tmvaas.data.VideoRoomSettings

class VideoRoomStateFactory(private val userType: Int, private val settings: VideoRoomSettings?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requests for ClassState or any of its supertypes get a ClassState; any other class
        // throws.
        if (modelClass.isAssignableFrom(
                ClassState::class.java
            )) {
            ClassState().apply {
                if (userType.isHostRole()) {
                    // With null settings, audio and video become null, recording false and
                    // orientation portrait; landscape is chosen only when isPortrait is exactly
                    // false, and quality is always MEDIUM.
                    audio.value = settings?.isMicOn
                    video.value = settings?.isVideoOn
                    recording = settings?.isRecordingOn == true
                    quality = VideoQuality.MEDIUM
                    orientation = if (settings?.isPortrait == false) Configuration.ORIENTATION_LANDSCAPE
                        else Configuration.ORIENTATION_PORTRAIT
                }
            }.let {
                return it as T
            }
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
