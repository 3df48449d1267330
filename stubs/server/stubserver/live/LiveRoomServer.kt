/*
 * Answers room REST calls from in-memory rooms and gives each WebSocket connection its own thread.
 * The handshake checks the uid and key headers, then join sends the newcomer the present users,
 * the session, the room meta and an offer. Each text frame goes to onText, which updates the
 * client and relays to the others in its room, and a closed socket calls leave.
 */
package stubserver.live

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * Stand-in for the live class's servers, on loopback: the room REST API (room info per class and
 * user, go live) and the signalling WebSocket (RFC 6455 over a ServerSocket) that tells who is in
 * the room, relays statuses, room meta and messages, and plays the media-server peer "rtc": it
 * sends each client an SDP offer and keeps the answers and candidates it gets.
 * Point the SDK at it with ApiConfig.baseUrl = [baseUrl] and ApiConfig.socketScheme = "ws".
 */
class LiveRoomServer {
    class Member(val uid: String, val name: String, val key: String, val utype: Int)
    class Room(val id: String, val name: String) {
        val members = LinkedHashMap<String, Member>()
        var isLive = false
        var settings = JsonObject()
        var roomMeta: String? = null
        var sessionId = UUID.randomUUID().toString()
        var rtmpUrl: String? = null
    }
    inner class Client(val socket: Socket, val room: Room, val member: Member) {
        private val out: OutputStream = socket.getOutputStream()
        var status = 0L
        val received = mutableListOf<JsonObject>()
        @Synchronized fun send(text: String) = frame(1, text.toByteArray())
        @Synchronized fun frame(opcode: Int, data: ByteArray) {
            out.write(0x80 or opcode)
            when {
                data.size < 126 -> out.write(data.size)
                data.size < 65536 -> { out.write(126); out.write(data.size shr 8); out.write(data.size and 255) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((data.size.toLong() shr (8 * i)) and 255).toInt()) }
            }
            out.write(data); out.flush()
        }
        fun close(code: Int) = runCatching { frame(8, byteArrayOf((code shr 8).toByte(), code.toByte())) }
    }

    private val gson = Gson()
    val rooms = ConcurrentHashMap<String, Room>()
    val clients = mutableListOf<Client>()
    /** What each client sent to the media-server peer ("answer", "candidate", "renegotiate"). */
    val rtcInbox = mutableListOf<Pair<String, JsonObject>>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val ws = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val uploads = Uploads(this, http)

    val baseUrl get() = "http://127.0.0.1:${http.address.port}/"
    val socketHost get() = "127.0.0.1:${ws.localPort}"

    fun addRoom(id: String, name: String) = Room(id, name).also { rooms[id] = it }
    fun Room.add(uid: String, name: String, utype: Int) = Member(uid, name, UUID.randomUUID().toString(), utype).also { members[uid] = it }

    fun start() = apply {
        http.createContext("/") { handle(it) }
        http.start()
        thread(isDaemon = true) { while (!ws.isClosed) runCatching { val s = ws.accept(); thread(isDaemon = true) { serve(s) } } }
    }

    fun stop() {
        http.stop(0); ws.close()
        synchronized(clients) { clients.toList() }.forEach { runCatching { it.socket.close() } }
    }

    private fun roomInfo(room: Room, m: Member) = JsonObject().apply {
        addProperty("_id", room.id); addProperty("name", room.name); addProperty("utype", m.utype)
        addProperty("url", socketHost); addProperty("uname", m.name)
        addProperty("c", 0.0); addProperty("u", 0.0); addProperty("is_live", room.isLive)
        add("settings", room.settings)
    }

    private fun handle(ex: HttpExchange) {
        val parts = ex.requestURI.path.trim('/').split('/')
        val room = rooms[parts.getOrNull(1)]
        val member = room?.members?.get(parts.getOrNull(2))?.takeIf { it.key == parts.getOrNull(3) }
        val body = ex.requestBody.readBytes().decodeToString()
        val reply = JsonObject()
        when {
            parts.size != 4 || parts[0] != "roominfo" || ex.requestMethod !in setOf("GET", "PUT") -> { reply(ex, 404, reply); return }
            room == null || member == null -> { reply.addProperty("status", false); reply.addProperty("msg", "Invalid class link") }
            ex.requestMethod == "PUT" && member.utype != 1 -> { reply.addProperty("status", false); reply.addProperty("msg", "Only the teacher can start the class") }
            else -> synchronized(room) {
                if (ex.requestMethod == "PUT") {
                    JsonParser.parseString(body).asJsonObject["settings"]?.takeIf { it.isJsonObject }?.let { room.settings = it.asJsonObject }
                    room.isLive = true
                }
                reply.addProperty("status", true); reply.add("obj", roomInfo(room, member))
            }
        }
        reply(ex, 200, reply)
    }

    private fun reply(ex: HttpExchange, status: Int, body: JsonElement) {
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val head = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val headers = head.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val room = rooms[head.firstOrNull()?.split(' ')?.getOrNull(1)?.trim('/')]
        val member = room?.members?.get(headers["uid"])?.takeIf { it.key == headers["pass"] }
        if (room == null || member == null || !room.isLive && member.utype != 1) {
            socket.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".toByteArray()); socket.close(); return
        }
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        val client = Client(socket, room, member)
        join(client)
        try {
            while (true) {
                // Frames are read one at a time and the FIN bit is ignored, so a fragmented
                // message is not reassembled and its continuation frames are dropped, unlike RFC
                // 6455. An unmasked client frame is also accepted, where RFC 6455 has the server
                // close the connection.
                val b0 = input.readUnsignedByte(); val b1 = input.readUnsignedByte()
                var len = (b1 and 127).toLong()
                if (len == 126L) len = input.readUnsignedShort().toLong() else if (len == 127L) len = input.readLong()
                val mask = ByteArray(4).also { if (b1 and 128 != 0) input.readFully(it) }
                val data = ByteArray(len.toInt()).also { input.readFully(it) }
                if (b1 and 128 != 0) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (b0 and 15) {
                    1 -> onText(client, JsonParser.parseString(data.decodeToString()).asJsonObject)
                    8 -> { runCatching { client.frame(8, data) }; break }
                    9 -> client.frame(10, data)
                }
            }
        } catch (_: Exception) {
        } finally {
            runCatching { socket.close() }
            leave(client)
        }
    }

    private fun readLine(input: DataInputStream): String? {
        val sb = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (sb.isEmpty()) null else sb.toString()
            if (c == '\n'.code) return sb.toString().trimEnd('\r')
            sb.append(c.toChar())
        }
    }

    private fun userJson(uid: String, name: String, status: Long, utype: Int) = JsonObject().apply {
        addProperty("uid", uid); addProperty("name", name); addProperty("status", status); addProperty("utype", utype)
    }

    private fun others(c: Client) = synchronized(clients) { clients.filter { it.room === c.room && it !== c } }

    private fun join(c: Client) {
        val present = synchronized(clients) {
            clients.filter { it.room === c.room && it.member.uid == c.member.uid }.forEach { it.close(4000) }
            clients.filter { it.room === c.room && it.member.uid != c.member.uid }.also { clients += c }
        }
        val users = JsonArray().apply {
            add(userJson("rtc", "rtc", 0, 0))
            present.forEach { add(userJson(it.member.uid, it.member.name, it.status, it.member.utype)) }
        }
        c.send(JsonObject().apply { addProperty("type", "users"); add("users", users) }.toString())
        c.send(JsonObject().apply { addProperty("type", "session_info"); addProperty("session_id", c.room.sessionId)
            addProperty("curr_system_time", System.currentTimeMillis() / 1000) }.toString())
        c.room.roomMeta?.let { c.send(it) }
        sendOffer(c)
        val joined = JsonObject().apply { addProperty("type", "users")
            add("users", JsonArray().apply { add(userJson(c.member.uid, c.member.name, c.status, c.member.utype)) }) }.toString()
        present.forEach { it.send(joined); sendOffer(it) }
    }

    private fun leave(c: Client) {
        if (!synchronized(clients) { clients.remove(c) }) return
        val left = JsonObject().apply { addProperty("type", "rusers")
            add("users", JsonArray().apply { add(JsonObject().apply { addProperty("uid", c.member.uid) }) }) }.toString()
        others(c).forEach { runCatching { it.send(left); sendOffer(it) } }
    }

    /**
     * The media-server peer: an offer with one audio and one video section to be answered, and a
     * video section sending each other client's camera (stream id: the uid) and share ("uid-screen").
     */
    private fun sendOffer(c: Client) {
        val forwarded = others(c).flatMap { o ->
            listOf(o.member.uid) + if (o.status and 4L != 0L) listOf(o.member.uid + "-screen") else emptyList()
        }.joinToString("") { "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=sendonly\r\na=msid:$it $it-video\r\n" }
        // Each offer gets a new session id in its origin line and a fixed version, whereas RFC
        // 3264 has a later offer keep the id and raise the version by one. It also lacks the ICE
        // credentials and fingerprint a WebRTC offer carries.
        val sdp = "v=0\r\no=- ${System.nanoTime()} 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n" +
            "a=sendrecv\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=sendrecv\r\n" + forwarded
        val msg = JsonObject().apply { addProperty("offer", sdp); addProperty("uuid", UUID.randomUUID().toString()) }
        c.send(JsonObject().apply { addProperty("type", "rtc"); addProperty("msg", msg.toString()) }.toString())
    }

    private fun onText(c: Client, msg: JsonObject) {
        synchronized(c.received) { c.received += msg }
        val from = { o: JsonObject -> o.apply { addProperty("from", c.member.uid); addProperty("from_name", c.member.name) } }
        when (msg["type"]?.asString) {
            "status" -> {
                val shareChanged = (c.status xor msg["status"].asLong) and 4L != 0L
                c.status = msg["status"].asLong
                val out = from(JsonObject().apply { addProperty("type", "status"); addProperty("status", c.status) }).toString()
                others(c).forEach { it.send(out); if (shareChanged) sendOffer(it) }
            }
            "room_meta" -> if (c.member.utype == 1 || c.member.uid == presenterOf(c.room)) {
                val out = from(JsonObject().apply { addProperty("type", "room_meta"); add("room_meta", msg["room_meta"]) }).toString()
                c.room.roomMeta = out
                others(c).forEach { it.send(out) }
            }
            "message" -> {
                val to = msg["to"]?.asString
                val text = JsonParser.parseString(msg["text"].asString).asJsonObject
                if (to == "rtc") {
                    synchronized(rtcInbox) { rtcInbox += c.member.uid to text }
                    if (text["type"]?.asString == "renegotiate") sendOffer(c)
                    return
                }
                val out = from(JsonObject().apply { addProperty("type", "message"); add("text", msg["text"])
                    to?.let { addProperty("to", it) } }).toString()
                others(c).filter { to == null || it.member.uid == to }.forEach { it.send(out) }
                if (text["type"]?.asString in setOf("poll_new", "launch_time", "poll_winners")) c.send(out)
            }
            "close_all" -> if (c.member.utype == 1) {
                c.room.isLive = false
                others(c).forEach { it.close(4001) }
            }
            "start_rtmp" -> if (c.member.utype == 1) {
                val url = msg["url"]?.asString ?: ""
                // The ingest takes only a stream key that is there.
                if (url.substringAfterLast('/').isBlank()) c.send("""{"type":"rtmp_failed"}""") else c.room.rtmpUrl = url
            }
        }
    }

    private fun presenterOf(room: Room): String? = room.roomMeta?.let {
        JsonParser.parseString(JsonParser.parseString(it).asJsonObject["room_meta"].asString).asJsonObject["presenter_uid"]?.asString
    }
}
