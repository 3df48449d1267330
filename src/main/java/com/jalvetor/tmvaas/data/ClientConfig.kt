/*
 * Holds the user, class and auth key needed to join a session.
 */
package com.jalvetor.tmvaas.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi serializes this through ClientConfigJsonAdapter, shown alongside.
 */
@JsonClass(generateAdapter = true)
data class ClientConfig(val userId : String, val classId : String, val authKey : String) : Serializable
