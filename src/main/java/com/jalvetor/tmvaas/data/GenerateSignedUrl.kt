/*
 * Models a signed-URL response as three non-null strings, each bound to its JSON key by @Json.
 */
package com.jalvetor.tmvaas.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateSignedUrl(
    @Json(name = "filename") val fileName: String,
    @Json(name = "signed_url") val signedUrl: String,
    @Json(name = "filepath") val filePath: String
)
