/*
 * Holds a signed upload URL reply, mapping the JSON keys signed_url and filepath to camel-case
 * properties.
 */
package com.jalvetor.tmvaas.resumableupload.network.callbacks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateSignedUrl(
    val fileName: String,
    @Json(name = "signed_url")
    val signedUrl: String,
    @Json(name = "filepath")
    val filePath: String
)
