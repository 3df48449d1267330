/*
 * Describes a participant by uid and name, with mutable status, video track, pinned and main
 * flags; the user type defaults to VIEWER.
 */
package com.jalvetor.tmvaas.data

import org.webrtc.VideoTrack

data class LiveUser(
    val uid: String,
    val name: String, var status: Long = 0, var track: VideoTrack? = null,
    var pinned: Boolean = false,
    var isMain: Boolean = false, var userType: UserType = UserType.VIEWER
)
