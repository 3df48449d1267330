/*
 * Describes each host menu entry by two name and icon resource pairs and a mutable state, and
 * turns either pair into VcMenuOptionDetails when read. Enum values exist once per process, so
 * state set here is seen by every menu that shows these entries.
 */
package com.jalvetor.tmvaas.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.room.getString
import com.jalvetor.tmvaas.R

/**
 * Entries of the host's more-options menu. [state] picks which details are shown: the primary
 * ones while the entry is enabled (for example "Start recording"), the secondary ones while it is
 * disabled (for example "Stop recording" once the recording runs).
 */
enum class VROption(
    @StringRes private val primaryName: Int,
    @DrawableRes private val primaryIcon: Int,
    @StringRes private val secondaryName: Int,
    @DrawableRes private val secondaryIcon: Int,
    var state: OptionState = OptionState.ENABLED
) {
    CLASS_RECORDING(R.string.start_recording, R.drawable.sdk_ic_recording, R.string.stop_recording, R.drawable.sdk_ic_stop_recording),
    YOUTUBE_STREAM(R.string.youtube_streaming, R.drawable.sdk_ic_presenter, R.string.youtube_streaming_on, R.drawable.sdk_ic_stop_presenter),
    /**
     * This entry and the two after it use the same name and icon in both pairs, so changing their
     * state changes only the colours.
     */
    INSTANT_POLL(R.string.instant_poll, R.drawable.sdk_ic_add, R.string.instant_poll, R.drawable.sdk_ic_add),
    STUDENT_CONTROL(R.string.student_control, R.drawable.sdk_ic_locked, R.string.student_control, R.drawable.sdk_ic_locked),
    ROOM_SETTINGS(R.string.room_settings, R.drawable.sdk_ic_wb_options, R.string.room_settings, R.drawable.sdk_ic_wb_options);

    /**
     * Built anew on each read, so the name string is looked up through getString at that moment;
     * both colour arguments get the same value.
     */
    val primaryOption: VcMenuOptionDetails
        get() = VcMenuOptionDetails(getString(primaryName), primaryIcon, TEXT_COLOR, TEXT_COLOR)

    val secondaryOption: VcMenuOptionDetails
        get() = VcMenuOptionDetails(getString(secondaryName), secondaryIcon, DISABLED_COLOR, DISABLED_COLOR)

    companion object {
        private const val TEXT_COLOR = "#212121"
        private const val DISABLED_COLOR = "#D32F2F"
    }
}
