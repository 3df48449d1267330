package com.jalvetor.tmvaas.network

import com.squareup.moshi.JsonClass

/**
 * Plain acknowledgement from the room API: the uid the server acted for.
 */
@JsonClass(generateAdapter = true)
data class DefaultResponse(val uid: String)
