// Stand-in for the protected-video service's servers (meta, HLS, licence), which can't be had here.
package stubserver.aegis

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import stubserver.Aegis
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The video service on one loopback port: the media meta (`GET /api/meta/{videoId}`, authorised
 * by "Otp {otp}"), the HLS meta (`GET /a/?p=hls&o={otp}`, Base64 JSON, sets a session cookie), the
 * HLS playlists of a session's video (`/hls/{session}/...`), the DASH files that downloads take
 * (`/dash/{videoId}/...`, GET and HEAD), and the licence server (`/licence...`: the Widevine
 * licence and the HLS key), which always refuses. OTPs are those the back-end issued
 * ([Aegis.videoFor]). Point the player at it with the system property
 * ralronia.aegis.servers.url=[baseUrl].
 */
class VideoServers(private val aegis: Aegis) {
    class Video(val id: String, val title: String, val durationS: Int, val description: String = "")

    /** A request the licence server refused: its path and the cookie it came with. */
    class LicenceRequest(val path: String, val cookie: String?)

    val videos = mutableMapOf("vdo-friction" to Video("vdo-friction", "Friction in depth", 754, "Static and kinetic friction"))

    /** Meta requests answered: (path, HTTP status). */
    val metaRequests = CopyOnWriteArrayList<Pair<String, Int>>()
    val licenceRequests = CopyOnWriteArrayList<LicenceRequest>()

    /** HLS sessions (also set as the cookie) and the video each may load. */
    private val sessions = ConcurrentHashMap<String, String>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/api/meta/") { ex ->
            val videoId = ex.requestURI.path.removePrefix("/api/meta/")
            val otp = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Otp ")
            val video = videos[videoId]
            if (video == null || aegis.videoFor(otp) != videoId) {
                metaRequests += ex.requestURI.path to 403
                reply(ex, 403, json("message" to "OTP is invalid or expired"))
            } else {
                metaRequests += ex.requestURI.path to 200
                reply(ex, 200, JsonObject().apply {
                    addProperty("title", video.title); addProperty("description", video.description)
                    addProperty("duration", video.durationS)
                    add("techs", com.google.gson.JsonArray().apply { add("hlse") })
                }.toString())
            }
        }
        server.createContext("/a/") { ex ->
            val otp = query(ex)["o"]
            val video = videos[aegis.videoFor(otp) ?: ""]
            if (query(ex)["p"] != "hls" || video == null) {
                metaRequests += ex.requestURI.path to 403
                reply(ex, 403, b64(json("message" to "OTP is invalid or expired")))
            } else {
                metaRequests += ex.requestURI.path to 200
                val session = UUID.randomUUID().toString()
                sessions[session] = video.id
                ex.responseHeaders.add("Set-Cookie", "vdo_hls=$session; Path=/")
                reply(ex, 200, b64(JsonObject().apply {
                    addProperty("url", "$baseUrl/hls/$session/index.m3u8"); addProperty("id", video.id)
                    addProperty("title", video.title); addProperty("description", video.description)
                    addProperty("duration", video.durationS.toString())
                }.toString()))
            }
        }
        server.createContext("/hls/") { ex ->
            val parts = ex.requestURI.path.removePrefix("/hls/").split('/')
            val video = videos[sessions[parts[0]] ?: ""]
            when {
                video == null -> reply(ex, 403, json("message" to "No such session"))
                parts.getOrNull(1) == "index.m3u8" -> reply(ex, 200, playlist(video), "application/vnd.apple.mpegurl")
                else -> reply(ex, 404, json("message" to "No such segment"))
            }
        }
        server.createContext("/dash/") { ex ->
            val parts = ex.requestURI.path.removePrefix("/dash/").split('/')
            val video = videos[parts[0]]
            // The media files are runs of zero bytes sized by bitrate times duration, not MP4
            // files, so only their length fits the manifest. For the 754 s video that is 754 × 800
            // / 8 × 1000 = 75,400,000 bytes.
            val body = when (parts.getOrNull(1)) {
                "manifest.mpd" -> video?.let { mpd(it).toByteArray() }
                "video.mp4" -> video?.let { ByteArray(it.durationS * VIDEO_KBPS / 8 * 1000) }
                "audio.mp4" -> video?.let { ByteArray(it.durationS * AUDIO_KBPS / 8 * 1000) }
                else -> null
            }
            when {
                body == null -> reply(ex, 404, json("message" to "No such file"))
                ex.requestMethod == "HEAD" -> {
                    ex.responseHeaders.add("Content-Length", body.size.toString())
                    ex.sendResponseHeaders(200, -1)
                    ex.close()
                }
                else -> {
                    ex.sendResponseHeaders(200, body.size.toLong())
                    ex.responseBody.use { it.write(body) }
                }
            }
        }
        server.createContext("/licence") { ex ->
            ex.requestBody.readBytes()
            licenceRequests += LicenceRequest(ex.requestURI.path, cookie(ex))
            reply(ex, 403, JsonObject().apply {
                addProperty("code", REFUSAL_CODE); addProperty("message", "This licence server issues no licences")
            }.toString())
        }
    }

    fun start(): VideoServers = apply { server.start() }

    fun stop() = server.stop(0)

    /** A VOD playlist of 10 s AES-128 segments whose key comes from the licence server. */
    private fun playlist(video: Video) = buildString {
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n")
        // The key URI answers 403 with a JSON body, while RFC 8216 has an AES-128 key URI return
        // the 16-octet key, so no segment could be decrypted.
        append("#EXT-X-KEY:METHOD=AES-128,URI=\"$baseUrl/licence/hls/${video.id}\"\n")
        var left = video.durationS
        var n = 0
        while (left > 0) {
            // Each segment resolves against the playlist to /hls/{session}/seg{n}.ts, which the
            // /hls/ context answers with 404, unlike an HLS server, which serves the segments it
            // lists.
            append("#EXTINF:${minOf(10, left)}.0,\nseg${n++}.ts\n")
            left -= 10
        }
        append("#EXT-X-ENDLIST\n")
    }

    /**
     * The Widevine-protected DASH presentation of a video (one video and one audio file, as
     * downloads take them), with its PSSH box: Widevine's system id and the video id as content id.
     */
    private fun mpd(video: Video): String {
        val contentId = video.id.toByteArray()
        val pssh = java.nio.ByteBuffer.allocate(32 + contentId.size).putInt(32 + contentId.size).put("pssh".toByteArray())
            .putInt(0).putLong(WIDEVINE_MSB).putLong(WIDEVINE_LSB).putInt(contentId.size).put(contentId).array()
        val protection = """<ContentProtection schemeIdUri="urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed">""" +
            "<cenc:pssh>${Base64.getEncoder().encodeToString(pssh)}</cenc:pssh></ContentProtection>"
        return """<?xml version="1.0" encoding="UTF-8"?>
<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" xmlns:cenc="urn:mpeg:cenc:2013" type="static" minBufferTime="PT2S" mediaPresentationDuration="PT${video.durationS}S" profiles="urn:mpeg:dash:profile:isoff-on-demand:2011">
<Period id="0" start="PT0S">
<AdaptationSet id="0" contentType="video" mimeType="video/mp4">$protection
<Representation id="video" bandwidth="${VIDEO_KBPS * 1000}" width="1280" height="720" codecs="avc1.64001f"><BaseURL>video.mp4</BaseURL></Representation>
</AdaptationSet>
<AdaptationSet id="1" contentType="audio" mimeType="audio/mp4" lang="en">$protection
<Representation id="audio" bandwidth="${AUDIO_KBPS * 1000}" audioSamplingRate="44100" codecs="mp4a.40.2"><BaseURL>audio.mp4</BaseURL></Representation>
</AdaptationSet>
</Period>
</MPD>
"""
    }

    private fun cookie(ex: HttpExchange) = ex.requestHeaders["Cookie"].orEmpty()
        .flatMap { it.split(';') }.map { it.trim() }.firstOrNull { it.startsWith("vdo_hls=") }?.removePrefix("vdo_hls=")

    private fun query(ex: HttpExchange) = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun json(vararg pairs: Pair<String, String>) = JsonObject().apply { pairs.forEach { addProperty(it.first, it.second) } }.toString()

    private fun b64(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

    private fun reply(ex: HttpExchange, status: Int, body: String, type: String = "application/json") {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The code the licence server refuses with. */
        const val REFUSAL_CODE = 2001
        const val VIDEO_KBPS = 800
        const val AUDIO_KBPS = 128
        private const val WIDEVINE_MSB = -0x121074568629b532L
        private const val WIDEVINE_LSB = -0x5c37d8232ae2de13L
    }
}
