/*
 * Serves three routes on the given HttpServer: /generate-signed-url and /update-attachment-info
 * check the room, user and key in the path through member, while /upload handles chunks under the
 * same lock that guards the maps. A signed URL's id keys an Upload in uploads. store appends
 * chunks only in order and answers 308 with the held Range until the byte count equals the
 * declared size. After that, attach can find the upload by its path and record an Attachment.
 */
package stubserver.live

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * Stand-in for the live class's file storage: signed URLs for study material, resumable uploads
 * to them (PUT chunks with Content-Range, 308 with the Range held so far, DELETE cancels) and the
 * attachment info that joins an uploaded file to a session.
 */
class Uploads(private val server: LiveRoomServer, private val http: HttpServer) {
    class Upload(val roomId: String, val uid: String, val filename: String, val path: String) {
        val data = ByteArrayOutputStream()
        var size = -1L
        val complete get() = size >= 0 && data.size().toLong() == size
    }
    class Attachment(val roomId: String, val filename: String, val filetype: String, val filepath: String, val sessionId: String)

    /** Uploads by their id in the signed URL. */
    val uploads = LinkedHashMap<String, Upload>()
    val attachments = mutableListOf<Attachment>()
    /** Chunks the storage will drop before answering, as a broken link would. */
    @Volatile var chunksToDrop = 0

    init {
        http.createContext("/generate-signed-url/") { ex -> member(ex)?.let { (room, uid) -> signUrl(ex, room, uid) } }
        http.createContext("/update-attachment-info/") { ex -> member(ex)?.let { (room, _) -> attach(ex, room) } }
        http.createContext("/upload/") { ex -> synchronized(this) { store(ex) } }
    }

    /** The room and user of /<route>/<room>/<user>/<key>, or a 403 reply. */
    private fun member(ex: HttpExchange): Pair<String, String>? {
        val parts = ex.requestURI.path.trim('/').split('/')
        val room = server.rooms[parts.getOrNull(1)]
        val member = room?.members?.get(parts.getOrNull(2))
        if (ex.requestMethod != "POST" || parts.size != 4 || member == null || member.key != parts[3]) {
            reply(ex, 403, JsonObject().apply { addProperty("status", false); addProperty("msg", "Invalid class link") }); return null
        }
        return room.id to member.uid
    }

    private fun body(ex: HttpExchange) = JsonParser.parseString(ex.requestBody.readBytes().decodeToString()).asJsonObject

    private fun signUrl(ex: HttpExchange, roomId: String, uid: String) {
        val filename = body(ex)["filename"]?.asString
        if (filename.isNullOrBlank()) { reply(ex, 400, JsonObject().apply { addProperty("status", false); addProperty("msg", "No file name") }); return }
        val id = UUID.randomUUID().toString()
        val upload = Upload(roomId, uid, filename, "study-material/$roomId/$id/$filename")
        synchronized(this) { uploads[id] = upload }
        reply(ex, 200, JsonObject().apply {
            addProperty("status", true)
            add("obj", JsonObject().apply {
                addProperty("filename", filename); addProperty("filepath", upload.path)
                addProperty("signed_url", "http://127.0.0.1:${http.address.port}/upload/$id")
            })
        })
    }

    private fun attach(ex: HttpExchange, roomId: String) {
        val b = body(ex)
        val upload = synchronized(this) { uploads.values.firstOrNull { it.path == b["filepath"]?.asString && it.complete } }
        if (upload == null || upload.roomId != roomId) {
            reply(ex, 404, JsonObject().apply { addProperty("status", false); addProperty("msg", "No such file") }); return
        }
        synchronized(this) { attachments += Attachment(roomId, b["filename"].asString, b["filetype"].asString, upload.path, b["session_id"].asString) }
        reply(ex, 200, JsonObject().apply { addProperty("status", true) })
    }

    /** PUT "bytes a-b/size" stores a chunk, PUT "bytes *\/size" asks what is held, DELETE cancels. */
    private fun store(ex: HttpExchange) {
        val id = ex.requestURI.path.removePrefix("/upload/")
        val upload = uploads[id]
        val bytes = ex.requestBody.readBytes()
        if (upload == null) { empty(ex, 404); return }
        if (ex.requestMethod == "DELETE") { uploads.remove(id); empty(ex, 204); return }
        val range = Regex("""bytes (\*|(\d+)-(\d+))/(\d+)""").matchEntire(ex.requestHeaders.getFirst("Content-Range") ?: "")
        if (ex.requestMethod != "PUT" || range == null) { empty(ex, 400); return }
        upload.size = range.groupValues[4].toLong()
        if (range.groupValues[1] != "*") {
            val start = range.groupValues[2].toLong()
            if (chunksToDrop > 0) { chunksToDrop--; empty(ex, 503); return }
            // A chunk must start where the held bytes end and carry the length it names.
            if (start != upload.data.size().toLong() || range.groupValues[3].toLong() - start + 1 != bytes.size.toLong()) { empty(ex, 400); return }
            upload.data.write(bytes)
        }
        if (upload.complete) { empty(ex, 200); return }
        if (upload.data.size() > 0) ex.responseHeaders.add("Range", "bytes=0-${upload.data.size() - 1}")
        empty(ex, 308)
    }

    private fun empty(ex: HttpExchange, status: Int) { ex.sendResponseHeaders(status, -1); ex.close() }

    private fun reply(ex: HttpExchange, status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
