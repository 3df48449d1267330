/*
 * Sends a file to a resumable upload URL in pieces, using HTTP PUT requests with Content-Range
 * headers, and resumes from whatever byte range the server reports holding. The caller sets
 * offset, calls queryUploadStatus, then calls uploadChunk once for each piece. uploadChunk marks
 * the stream before reading, so a piece the server did not fully keep can be read again. Between
 * calls the methods share three pieces of state: offset, the SkippableInputStream position and the
 * output stream of the latest chunk connection. finishConnection closes that output stream.
 */
package app.network

import android.util.Log
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL

class ChunkUploader @Throws(IOException::class) constructor(
    val client: SignedUrlState,
    val upload: UploadInfo,
    val uploadURL: URL,
    val stream: SkippableInputStream?,
    var offset: Long
) {
    /**
     * Output stream of the most recent chunk connection: set by openChunkConnection, written by
     * uploadChunk and closed by finishConnection.
     */
    private var outputStream: OutputStream? = null

    private val logTag = "TMUploader"

    /**
     * Bytes per PUT, and also the mark limit in uploadChunk; the default is 262144 bytes.
     */
    var chunkSize: Int = 256 * 1024

    init {
        // Positions the stream at the starting offset; with no mark set, this skips offset bytes
        // from wherever the stream currently is.
        stream!!.seek(offset)
    }

    /**
     * Bytes still to send, e.g. size 1000000 at offset 262144 leaves 737856.
     */
    private val bytesRemaining: Long
        get() = upload.size - offset

    @Throws(IOException::class)
    private fun openStatusConnection(): HttpURLConnection {
//     Get A Fresh Connection
        val connection = uploadURL.openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.setConnectTimeout(5000)
        connection.setRequestProperty("Content-Length", "0")
        connection.setRequestProperty("Content-Range", "bytes */" + this.upload.size)
        connection.setDoInput(true)
        connection.setDoOutput(true)
        connection.setChunkedStreamingMode(0)
        connection.connect()
        return connection
    }

    @Throws(IOException::class)
    private fun openChunkConnection(): HttpURLConnection {
        val file_size = this.bytesRemaining
        // The last piece is shorter: with 737856 bytes left the default chunk size still sends
        // 262144, while with 100000 left it sends 100000.
        val transmission_size: Long = Math.min(file_size, chunkSize.toLong())

        val connection = uploadURL.openConnection() as HttpURLConnection
        connection.setDoInput(true)
        connection.setConnectTimeout(5000)
        connection.setRequestProperty("Content-Length", transmission_size.toString())
        // The range is inclusive at both ends, so offset 0 and 262144 bytes give "bytes
        // 0-262143/1000000".
        connection.setRequestProperty(
            "Content-Range",
            "bytes $offset-${offset + transmission_size - 1}/${this.upload.size}"
        )
        connection.setRequestMethod("PUT")

        //
        // OutputStream to which data needs to be written
        //
        connection.setDoOutput(true)
        connection.setChunkedStreamingMode(0)
        connection.connect()
        try {
            // Getting the output stream is where a ProtocolException surfaces.
            outputStream = connection.outputStream
        } catch (proE: ProtocolException) {
            println("MultiChunk Protocol Exception Error")

            // A response code other than -1 means the server did answer; then the output and
            // source streams are closed before the rethrow, and as an IOException it reaches the
            // retry loop in SignedUrlProvider.upload.
            if (connection.responseCode != -1) {
                finishConnection()
                stream!!.stream.close()
            }
            throw proE
        }
        return connection
    }


    @Throws(IOException::class)
    fun uploadChunk(): Int {
        Log.d(logTag, "resumableUploadChunk: Upload Requested")
        // A chunk the server did not keep is read again from the offset it reported.
        if (stream!!.position != offset) stream.seek(offset)
        // Marks before reading with chunkSize as the limit, so a later seek can reset here and
        // skip forward as long as no more than one chunk has been read; markPosition records the
        // absolute offset of this mark.
        stream.stream.mark(chunkSize)
        stream.markPosition = offset
        val connection = openChunkConnection()
        val file_size = this.bytesRemaining
        val transmission_size = Math.min(file_size, chunkSize.toLong()).toInt()


        //
        // Read next chunk from the input stream
        //
        val image_data = ByteArray(transmission_size)
        // One read call may return fewer bytes than asked for; only the bytes actually read are
        // sent.
        val bytes_read = stream!!.stream.read(image_data, 0, transmission_size)
        stream.position += bytes_read

        if (bytes_read == -1) {
            return -1
        }
        //
        // Upload the chunk
        //
        outputStream!!.write(image_data, 0, bytes_read)
        outputStream!!.flush()
        //
        // Check status of upload
        //
        Log.d(logTag, "resumableUploadChunk: headerFiles: " + connection.headerFields)
        // The next offset is one past the end of the range the server kept, e.g. "bytes=0-199999"
        // gives 200000; when that is below the stream position, the next call seeks back to it
        // through the mark.
        if (connection.headerFields.containsKey("Range")) {
            val headerFields = connection.headerFields
            offset = parseRangeEnd(headerFields) + 1
            Log.d(logTag, "resumableUploadChunk: upload offset -> $offset")
        }
        // Returns -1 once the reported range covers the whole file, which ends the caller's loop;
        // otherwise it returns the number of bytes sent.
        if (bytesRemaining <= 0) {
            return -1
        }
        return bytes_read
    }

    // The header value is the list's text, e.g. "[bytes=0-1234]"; the last number is returned
    private fun parseRangeEnd(map: Map<String, List<String>>): Long {
        // Taking the text from one past the last '-' up to, but not including, the last character
        // drops the list's closing bracket; a header without that shape makes toLong throw
        // NumberFormatException.
        val header = map["Range"].toString()
        val start = header.lastIndexOf("=")
        val length = header.lastIndexOf("-")
        header.subSequence(start, length)
        val end: Long = header.subSequence(length + 1, header.length - 1).toString().toLong()
        return end
    }

    @Throws(IOException::class)
    fun finishConnection() {

        // Does nothing when no chunk connection has been opened yet.
        outputStream?.close()
        Log.d(logTag, "finishConnection: connection->" + null)
    }


    @Throws(IOException::class)
    fun queryUploadStatus(): Long {
        val connection = openStatusConnection()
        val responseCode = connection.responseCode
        Log.d(logTag, "getFileUploadInfo: responseCode -> $responseCode")
        // Return codes: -1 on 200 or 201; on 308 with a Range header, the inclusive end of the
        // held range; -2 on 308 without one, which the caller treats as a restart from zero; -3 on
        // any other status.
        if (listOf(200, 201).contains(responseCode)) {
            return -1L  // -1 returned here means upload is already finished 
        }
        return if (responseCode == 308) {
            val headerFields = connection.headerFields
            Log.d(logTag, "getFileUploadInfo: headers -> $headerFields")
            if (headerFields.containsKey("Range")) {
                parseRangeEnd(
                    headerFields
                )
            } else {
                -2
            }
        } else {
            -3L
        }
    }
}
