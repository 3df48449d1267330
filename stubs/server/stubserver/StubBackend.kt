/*
 * Serves JSON from a loopback HTTP server. Each request under / has its mobile API prefix stripped
 * and is matched in full against the routes in the order they were added. The feature objects add
 * those routes during construction, and the matched route is answered under lock.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder

/**
 * Stand-in for the app's REST back-end, which can't be had here: a small in-memory server on a
 * loopback port. It serves the mobile API under /api/mobile/v1/apps/{appId}/, answering each
 * request from its own state. Point the app at it with the system property
 * nortafen.api.base.url=<baseUrl> (see RetrofitHelper.apiBaseUrl).
 */
class StubBackend(port: Int = 0) {
    class Request(val method: String, val path: String, val query: Map<String, String>,
                  val formValues: Map<String, List<String>>, val headers: Map<String, String>) {
        /** The form's last value of each key; [formValues] keeps every value of a repeated key (as `ids[]`). */
        val form = formValues.mapValues { it.value.last() }
    }

    class Reply(val status: Int, val body: JsonElement)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = mutableListOf<Triple<String, Regex, (Request, MatchResult) -> Reply>>()

    /** Held while a request is answered: whoever reads the state from another thread holds it too. */
    val lock = Any()

    /** The countries the app offers at sign-up; the one with defaultCountryId is marked selected. */
    val countries = mutableListOf(
        country(1, "India", "+91", "₹", email = true, mobile = true),
        country(2, "United States", "+1", "$", email = true, mobile = false),
        country(3, "United Kingdom", "+44", "£", email = true, mobile = false),
    )
    var defaultCountryId = 1

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/mobile"

    init {
        route("GET", "getting-started-screen/preferences.json") { _, _ ->
            val list = gson.toJsonTree(countries.map { it + ("selected" to (it["id"] == defaultCountryId)) })
            Reply(200, JsonObject().apply { add("countries", list) })
        }
        server.createContext("/") { exchange -> handle(exchange) }
        server.createContext("/img/") { exchange -> serveImage(exchange) }
        server.createContext("/vimeo/") { exchange -> serveVideoPage(exchange) }
    }

    /** The one plain image that the stand-in has for each image address it hands out (a file of its own). */
    private val plainImage = StubBackend::class.java.getResourceAsStream("plain-image.png")!!.use { it.readBytes() }

    val accounts = Accounts(this)
    val aegis = Aegis(this)
    val itemComments = Comments(this)
    val pdf = Pdf(this)
    val quiz = Quiz(this)
    val player = Player(this)
    val profile = Profile(this)
    val home = Home(this)
    val posts = Posts(this)
    val catalogue = Catalogue(this)

    fun route(method: String, pattern: String, handler: (Request, MatchResult) -> Reply) {
        routes += Triple(method, Regex(pattern), handler)
    }

    fun start(): StubBackend = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val prefix = Regex("^/api/mobile/v1/apps/[^/]+/")
            val fullPath = exchange.requestURI.rawPath
            val path = prefix.find(fullPath)?.let { fullPath.substring(it.range.last + 1) }
            val request = Request(exchange.requestMethod, path ?: fullPath,
                parse(exchange.requestURI.rawQuery).mapValues { it.value.last() }, parse(exchange.requestBody.readBytes().decodeToString()),
                exchange.requestHeaders.mapValues { it.value.firstOrNull() ?: "" })
            val matches = routes.mapNotNull { (method, regex, handler) ->
                regex.matchEntire(request.path)?.let { Triple(method, it, handler) }
            }
            val match = matches.firstOrNull { it.first == request.method }
            when {
                path == null || matches.isEmpty() -> error(404, "not_found", "No such endpoint: $fullPath")
                // This 405 reply carries no Allow header, although HTTP requires one in every 405
                // response.
                match == null -> error(405, "method_not_allowed", "${request.method} is not allowed here")
                else -> synchronized(lock) { match.third(request, match.second) }
            }
        } catch (e: Exception) {
            error(500, "server_error", e.toString())
        }
        val bytes = gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    fun error(status: Int, code: String, message: String) =
        Reply(status, JsonObject().apply { addProperty("error_code", code); addProperty("error_message", message) })

    /**
     * A pair with no '=' is dropped here, whereas the WHATWG form-urlencoded parser keeps it as a
     * name with an empty value.
     */
    private fun parse(encoded: String?): Map<String, List<String>> =
        encoded.orEmpty().split('&').filter { '=' in it }.map { it.split('=', limit = 2) }
            .groupBy({ URLDecoder.decode(it[0], "UTF-8") }, { URLDecoder.decode(it[1], "UTF-8") })

    /** GET /img/NAME: a profile picture answers with the bytes its user uploaded, any other .png with the plain image. */
    private fun serveImage(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/img/")
        val bytes = when {
            exchange.requestMethod != "GET" -> null
            name.startsWith("profile-") -> profile.uploaded(name)
            name.endsWith(".png") && '/' !in name -> plainImage
            else -> null
        }
        exchange.responseHeaders.add("Content-Type", URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream")
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
    }

    /** GET /vimeo/ID/preview or /vimeo/ID/play: a plain page that names the video, in place of the video host's player. */
    private fun serveVideoPage(exchange: HttpExchange) {
        val id = exchange.requestURI.path.removePrefix("/vimeo/").substringBefore('/')
        val bytes = "<!DOCTYPE html><html><body><p>Vimeo video $id</p></body></html>".toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun country(id: Int, name: String, callingCode: String, currency: String, email: Boolean, mobile: Boolean) =
        mapOf("id" to id, "name" to name, "callingCode" to callingCode, "currencySymbol" to currency,
            "emailRequired" to email, "mobileNumberRequired" to mobile, "enabled" to true)
}

/** Runs the stand-in back-end until the process is stopped: `StubBackend [port]`. */
fun main(args: Array<String>) {
    val backend = StubBackend(args.firstOrNull()?.toInt() ?: 0).start()
    println("stand-in back-end at ${backend.baseUrl}")
}
