package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The logged-in user's settings and profile on the stand-in back-end: the current country (kept on
 * the account), the countries the user may switch to, page by page, and profile updates; and each
 * user's profile picture, a shared image uploaded through a presigned URL: that URL points at a
 * one-upload loopback storage server of its own (the API server reads request bodies as forms),
 * which keeps the PUT bytes until image_uploaded takes them.
 */
class Profile(private val backend: StubBackend) {
    class Image(val id: Int, val accountId: Int) {
        var fileName: String? = null
        var version = 0
        var bytes: ByteArray? = null
        /** Bytes received at a presigned URL, by "version/filename". */
        val uploads = mutableMapOf<String, ByteArray>()
    }

    private val gson = Gson()
    var perPage = 10
    val images = mutableListOf<Image>()

    /** The account's profile image, made on first use as the back-end keeps one per user. */
    fun profileImage(account: Accounts.Account) =
        images.firstOrNull { it.accountId == account.id } ?: Image(images.size + 1, account.id).also { images += it }

    fun imageJson(image: Image) = JsonObject().apply {
        addProperty("id", image.id)
        for (size in listOf("small", "large", "original")) {
            addProperty("${size}_image_url", image.fileName?.let { "${backend.catalogue.media}/img/profile-${image.id}-v${image.version}-$size-$it" })
        }
    }

    /** The uploaded bytes that the image address NAME (profile-ID-vVERSION-SIZE-FILENAME) names, if it is the image's current version. */
    fun uploaded(name: String) = images.firstOrNull { image ->
        listOf("small", "large", "original").any { name == "profile-${image.id}-v${image.version}-$it-${image.fileName}" }
    }?.bytes

    init {
        backend.route("GET", "user/settings") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                StubBackend.Reply(200, JsonObject().apply { add("current_country", country(account, account.countryId)) })
            }
        }
        backend.route("GET", "user/settings/countries") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                val page = (r.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val ids = backend.countries.map { it["id"] as Int }
                StubBackend.Reply(200, JsonObject().apply {
                    addProperty("total_entries", ids.size)
                    add("countries", gson.toJsonTree(ids.drop((page - 1) * perPage).take(perPage).map { country(account, it) }))
                })
            }
        }
        backend.route("PUT", "user/settings/update-current-country") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                val id = r.query["country_id"]?.toIntOrNull()
                if (backend.countries.none { it["id"] == id }) backend.error(422, "invalid_request", "No such country")
                else {
                    account.countryId = id!!
                    StubBackend.Reply(200, JsonObject().apply { add("current_country", country(account, id)) })
                }
            }
        }
        backend.route("POST", "shared_images/(\\d+)/upload-request-data") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                val image = images.firstOrNull { it.id == m.groupValues[1].toInt() && it.accountId == account.id }
                val name = r.query["filename"].orEmpty().substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_")
                val type = r.query["file_type"].orEmpty()
                when {
                    image == null -> backend.error(404, "not_found", "No such image")
                    name.isEmpty() || !type.startsWith("image/") || (r.query["file_size"]?.toIntOrNull() ?: 0) <= 0 ->
                        backend.error(422, "invalid_request", "Please choose an image file")
                    else -> {
                        val version = (image.version + 1).toString()
                        StubBackend.Reply(200, JsonObject().apply {
                            addProperty("url", presignedUrl(image, "$version/$name", type)); addProperty("method", "PUT")
                            add("headers", JsonObject().apply { addProperty("Content-Type", type) })
                            addProperty("filename", name); addProperty("version", version)
                        })
                    }
                }
            }
        }
        backend.route("PUT", "shared_images/(\\d+)/image_uploaded") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                val image = images.firstOrNull { it.id == m.groupValues[1].toInt() && it.accountId == account.id }
                val key = "${r.form["version"]}/${r.form["filename"]}"
                val bytes = image?.let { synchronized(this) { it.uploads.remove(key) } }
                when {
                    image == null -> backend.error(404, "not_found", "No such image")
                    bytes == null || bytes.size.toString() != r.form["file_size"] -> backend.error(422, "invalid_request", "The file was not uploaded")
                    else -> {
                        image.bytes = bytes; image.fileName = r.form["filename"]; image.version = r.form["version"]!!.toInt()
                        StubBackend.Reply(200, imageJson(image))
                    }
                }
            }
        }
        backend.route("PUT", "user/profile/update_v_2") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                val name = r.form["user[full_name]"].orEmpty().trim()
                val email = r.form["user[email]"].orEmpty().trim()
                when {
                    name.isEmpty() -> backend.error(422, "invalid_request", "Please enter your name")
                    email.isNotEmpty() && backend.accounts.accounts.any { it !== account && it.email.equals(email, true) } ->
                        backend.error(422, "invalid_request", "This email is already registered")
                    else -> {
                        account.fullName = name
                        account.email = email
                        account.mobileNumber = r.form["user[mobile_number]"].orEmpty().trim()
                        r.form["country_id"]?.toIntOrNull()?.let { account.countryId = it }
                        StubBackend.Reply(200, backend.accounts.userJson(account, null))
                    }
                }
            }
        }
    }

    /** A loopback server that takes one PUT of [type] at the returned URL into [image]'s uploads. */
    private fun presignedUrl(image: Image, key: String, type: String): String {
        val storage = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val path = "/profile-images/${image.id}/$key"
        storage.createContext("/") { exchange ->
            val accepted = exchange.requestMethod == "PUT" && exchange.requestURI.path == path &&
                exchange.requestHeaders.getFirst("Content-Type")?.substringBefore(';') == type
            if (accepted) synchronized(this) { image.uploads[key] = exchange.requestBody.readBytes() }
            exchange.sendResponseHeaders(if (accepted) 200 else 403, -1)
            exchange.close()
            if (accepted) Thread { storage.stop(0) }.start()
        }
        storage.start()
        return "http://127.0.0.1:${storage.address.port}$path"
    }

    private fun country(account: Accounts.Account, id: Int) =
        gson.toJsonTree(backend.countries.first { it["id"] == id } + ("selected" to (id == account.countryId)))
}
