/*
 * Mutable holder for a file's name, Uri and class id, all null until set.
 */
package com.jalvetor.tmvaas.data

import android.net.Uri

data class LiveClassFile (
    var fileName: String?= null,
    var uri: Uri? = null,
    var classId: String? = null
)
