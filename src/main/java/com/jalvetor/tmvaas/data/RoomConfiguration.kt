/*
 * Maps a room's JSON record to Kotlin fields, renaming keys such as _id, utype and is_live, and is
 * Serializable so it can be passed whole.
 */
package com.jalvetor.tmvaas.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RoomConfiguration(@Json(name = "_id")
                             val classId: String,
                             @Json(name = "name")
                             val className: String,
                             @Json(name = "utype")
                             val userType: Int?,
                             @Json(name = "logo_url")
                             val logoUrl: String?,
                             val url: String,
                             @Json(name = "uname")
                             val userName: String?,
                             val c: Double,
                             @Json(name = "is_live")
                             val isLive: Boolean,
                             val u: Double,
                             var settings: VideoRoomSettings?,
                             @Json(name = "report_abuse_link")
                             val reportAbuseLink: String? = null): Serializable
