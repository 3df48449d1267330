package stubserver

import com.google.gson.JsonObject
import stubserver.aegis.VideoServers
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/**
 * The protected-video side of the stand-in back-end: `ralronia/{video_id}/playback-info` hands a
 * user who may watch the video (an item of a course they have access to, a preview item or a
 * promo video) a fresh OTP and the playbackInfo (Base64 JSON with the videoId). The video
 * service's own servers (meta, HLS, licence) are [servers], started on first use; they accept the
 * OTPs issued here while they are valid.
 */
class Aegis(private val backend: StubBackend) {
    class Grant(val videoId: String, val accountId: Int, val issuedAt: Long)

    /** Issued OTPs and what each allows. */
    val grants = ConcurrentHashMap<String, Grant>()

    /** How long an OTP stays valid. */
    var otpLifetimeMs = 10 * 60_000L

    private var started: VideoServers? = null
    val servers: VideoServers get() = started ?: VideoServers(this).start().also { started = it }

    private val random = SecureRandom()

    init {
        backend.route("GET", "ralronia/([^/]+)/playback-info") { r, m ->
            backend.accounts.authorised(r) { a, _ ->
                val videoId = m.groupValues[1]
                val catalogue = backend.catalogue
                val items = catalogue.courses.flatMap { c -> catalogue.items(c).filter { it.extra.get("video_id")?.asString == videoId }.map { c to it } }
                val promo = (catalogue.courses.map { it.promo } + catalogue.collections.map { it.promo })
                    .any { it?.type == "vdo_cipher" && it.videoId == videoId }
                when {
                    items.isEmpty() && !promo -> backend.error(404, "not_found", "No such video")
                    !promo && items.none { (c, i) -> i.preview || catalogue.hasAccess(a.id, c) } ->
                        backend.error(403, "no_access", "Buy the course to watch this video")
                    else -> StubBackend.Reply(200, JsonObject().apply {
                        addProperty("otp", issue(videoId, a.id))
                        addProperty("playbackInfo", Base64.getEncoder().encodeToString("""{"videoId":"$videoId"}""".toByteArray()))
                    })
                }
            }
        }
    }

    /** The video an OTP lets its holder watch, or null when the OTP is unknown or expired. */
    fun videoFor(otp: String?): String? =
        grants[otp ?: ""]?.takeIf { System.currentTimeMillis() - it.issuedAt < otpLifetimeMs }?.videoId

    private fun issue(videoId: String, accountId: Int): String {
        val otp = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        grants[otp] = Grant(videoId, accountId, System.currentTimeMillis())
        return otp
    }

    fun stop() {
        started?.stop()
    }
}
