/*
 * Holds a video room's camera, mic, quality, recording and blocking settings, and is Serializable.
 */
package com.jalvetor.tmvaas.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VideoRoomSettings(
    @Json(name = "is_video_on") var isVideoOn: Boolean? = false,
    @Json(name = "is_mic_on") var isMicOn: Boolean? = false,
    @Json(name = "video_quality") var videoQuality: String? = null,
    @Json(name = "is_recording_on") var isRecordingOn: Boolean? = false,
    @Json(name = "is_mute_blocked") var isAudioBlocked: Boolean? = false,
    @Json(name = "is_video_blocked") var isVideoBlocked: Boolean? = false,
    @Json(name = "is_chat_blocked") var isChatBlocked: Boolean? = false,
    @Json(name = "is_front_camera") var isFrontCamera: Boolean? = null,
    @Json(name = "is_portrait_vc") var isPortrait: Boolean? = null
) : Serializable
