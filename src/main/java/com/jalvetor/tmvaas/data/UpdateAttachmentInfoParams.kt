/*
 * Holds an attachment's filename, type and path plus a session id, as a Serializable value.
 */
package com.jalvetor.tmvaas.data

import java.io.Serializable

data class UpdateAttachmentInfoParams(
    val filename: String,
    val filetype: String,
    val filepath: String,
    val session_id: String
) :
    Serializable
