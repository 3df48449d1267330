/*
 * Describes a file to upload: its byte length, a SkippableInputStream reading it, and an id made
 * from its absolute path and length.
 */
package app.network

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

open class UploadInfo {
    var size: Long
    lateinit var stream: SkippableInputStream
    var uploadId: String

    constructor(file: File) {
        this.size = file.length()
        this.setStream(FileInputStream(file))
        // A 1048576-byte file gets its path followed by "-1048576", so the same path with a
        // different size gets a different id.
        this.uploadId = String.format("%s-%d", file.absolutePath, this.size)
        var otherFields = hashMapOf<String,String>()
        otherFields["filename"] = file.name
    }

    fun setStream(inputStream: InputStream) {
        this.stream = SkippableInputStream(inputStream)
    }
}
