/*
 * Converts VideoRoomSettings to and from a JSON object with nine snake_case keys through Moshi.
 * fromJson accepts the keys in any order and records in a bit mask which ones appeared. It then
 * picks the plain constructor or a reflective default-argument constructor, cached after its first
 * lookup. toJson always writes all nine keys in a fixed order. Two shared delegate adapters handle
 * every Boolean and String value in both directions.
 */
package com.jalvetor.tmvaas.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoRoomSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<VideoRoomSettings>() {
    /**
     * A key's position in this list is the index selectName returns, matching branches 0 to 8 in
     * fromJson; note that "is_mute_blocked" feeds the isAudioBlocked property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_video_on", "is_mic_on",
            "video_quality", "is_recording_on", "is_mute_blocked", "is_video_blocked",
            "is_chat_blocked", "is_front_camera", "is_portrait_vc")

    /**
     * This single Boolean? adapter serves all eight boolean keys, both when reading and when
     * writing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isVideoOn")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "videoQuality")

    /**
     * Holds the reflective default-argument constructor once it has been looked up; volatile, so a
     * value stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<VideoRoomSettings>? = null

    /**
     * The capacity 39 is the exact length of "GeneratedJsonAdapter(VideoRoomSettings)": 21 + 17 +
     * 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VideoRoomSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoRoomSettings {
        var isVideoOn: Boolean? = null
        var isMicOn: Boolean? = null
        var videoQuality: String? = null
        var isRecordingOn: Boolean? = null
        var isAudioBlocked: Boolean? = null
        var isVideoBlocked: Boolean? = null
        var isChatBlocked: Boolean? = null
        var isFrontCamera: Boolean? = null
        var isPortrait: Boolean? = null

        reader.beginObject()
        // A bit still set marks a property missing from the JSON, left to the constructor default
        var localMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key has both its name and its whole value skipped, so extra
                    // fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null reaches the constructor
                    // instead of the property's default.
                    isVideoOn = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    isMicOn = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    videoQuality = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    isRecordingOn = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 8.inv()
                }
                4 -> {
                    isAudioBlocked = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 16.inv()
                }
                5 -> {
                    isVideoBlocked = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 32.inv()
                }
                6 -> {
                    isChatBlocked = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 64.inv()
                }
                7 -> {
                    isFrontCamera = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 128.inv()
                }
                8 -> {
                    isPortrait = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 256.inv()
                }
            }
        }
        reader.endObject()
        // With all nine keys present, the low nine bits are cleared and -1 becomes 0xfffffe00. If
        // only video_quality is missing, bit 4 stays set, giving 0xfffffe04 and the else branch.
        if (localMask == 0xfffffe00.toInt()) {
            return VideoRoomSettings(isVideoOn, isMicOn, videoQuality, isRecordingOn, isAudioBlocked,
                    isVideoBlocked, isChatBlocked, isFrontCamera, isPortrait)
        } else {
            // This is Kotlin's synthetic constructor: the nine values, an Int mask and a
            // DefaultConstructorMarker. For each set mask bit it substitutes the parameter's
            // declared default.
            val localConstructor: Constructor<VideoRoomSettings> = this.constructorRef
                    ?: VideoRoomSettings::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, String::class.java,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The marker argument is passed as null; only the mask decides which defaults apply.
            return localConstructor.newInstance(isVideoOn, isMicOn, videoQuality, isRecordingOn,
                    isAudioBlocked, isVideoBlocked, isChatBlocked, isFrontCamera, isPortrait, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoRoomSettings?) {
        if (value_ == null) {
            // Null values are rejected here; callers needing null output must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys are written in fixed order whether or not they were present when the object was
        // read.
        writer.name("is_video_on")
        this.nullableBooleanAdapter.toJson(writer, value_.isVideoOn)

        writer.name("is_mic_on")
        this.nullableBooleanAdapter.toJson(writer, value_.isMicOn)

        writer.name("video_quality")
        this.nullableStringAdapter.toJson(writer, value_.videoQuality)

        writer.name("is_recording_on")
        this.nullableBooleanAdapter.toJson(writer, value_.isRecordingOn)

        writer.name("is_mute_blocked")
        this.nullableBooleanAdapter.toJson(writer, value_.isAudioBlocked)

        writer.name("is_video_blocked")
        this.nullableBooleanAdapter.toJson(writer, value_.isVideoBlocked)

        writer.name("is_chat_blocked")
        this.nullableBooleanAdapter.toJson(writer, value_.isChatBlocked)

        writer.name("is_front_camera")
        this.nullableBooleanAdapter.toJson(writer, value_.isFrontCamera)

        writer.name("is_portrait_vc")
        this.nullableBooleanAdapter.toJson(writer, value_.isPortrait)
        writer.endObject()
    }
}
