/*
 * Keeps one shared holder of video room settings, created lazily by getInstance under a class
 * lock; its setters write flags into a nullable settings object and its getters read them back,
 * falling back to false.
 */
package roomsettings

import com.jalvetor.tmvaas.data.VideoRoomSettings
import com.jalvetor.tmvaas.ui.VideoRoom

class RoomSettingsHolder(videoRoom: VideoRoom) {

    /**
     * While settings is null, setters do nothing and getters report false.
     */
    var settings: VideoRoomSettings? = VideoRoomSettings()

    fun setAudioBlocked(boolean: Boolean) {
        settings?.isAudioBlocked = boolean
    }

    fun setChatBlocked(boolean: Boolean) {
        settings?.isChatBlocked = boolean
    }

    fun isAudioBlocked(): Boolean = settings?.isAudioBlocked ?: false

    fun setVideoBlocked(boolean: Boolean) {
        settings?.isVideoBlocked = boolean
    }

    fun isChatBlocked() = settings?.isChatBlocked ?: false

    fun isVideoBlocked() = settings?.isVideoBlocked ?: false

    companion object {
        var instance: RoomSettingsHolder? = null

        /**
         * Later calls return the first holder, whatever room is passed.
         */
        fun getInstance(videoRoom: VideoRoom): RoomSettingsHolder {
            if (instance == null) {
                synchronized(RoomSettingsHolder::class.java) {
                    if (instance == null) {
                        instance = RoomSettingsHolder(videoRoom)
                    }
                }
            }
            // The cast holds because instance was set above.
            return instance as RoomSettingsHolder
        }
    }
}
