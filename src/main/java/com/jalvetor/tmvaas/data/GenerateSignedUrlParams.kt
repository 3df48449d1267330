/*
 * Carries a filename and a resumable flag that is true unless given, and is Serializable.
 */
package com.jalvetor.tmvaas.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = false)
data class GenerateSignedUrlParams(val filename: String, val resumable: Boolean = true): Serializable
