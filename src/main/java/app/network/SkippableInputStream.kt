/*
 * Wraps an input stream so it supports mark and reset, and tracks an absolute position so a reader
 * can move forward, or back to the last mark, by byte offset.
 */
package app.network

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream

class SkippableInputStream {
    val stream: InputStream
    var position : Long = 0
    var markPosition : Long = -1

    constructor(stream: InputStream) {
        // BufferedInputStream supplies mark support when the source lacks it.
        this.stream = if (stream.markSupported()) stream else BufferedInputStream(stream)
    }

    @Throws(IOException::class)
    fun seek(position: Long) {
        if (markPosition != -1L) {
            // Goes back to the mark, then forward by the difference: with the mark at 262144,
            // seek(300000) skips 37856.
            stream.reset()
            stream.skip(position - markPosition)
            markPosition = -1
        } else {
            stream.skip(position)
        }
        this.position = position
    }
}
