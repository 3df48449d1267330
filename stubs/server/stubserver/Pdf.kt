package stubserver

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The documents of the stand-in back-end's "pdf" items: each is a small one-page PDF that the
 * server makes from the item's title. items/{id}/pdf-download-url.json hands out the file's
 * address on a file host (its own loopback port, started on the first request), which serves the
 * file to the logged-in user with access to the item's course.
 */
class Pdf(private val backend: StubBackend) {
    /** Answers 503 to every file request while set (a failed download). */
    var failing = false

    /** The item ids whose file was sent. */
    val downloads = mutableListOf<Int>()

    private var host: HttpServer? = null

    init {
        backend.route("GET", "items/(\\d+)/pdf-download-url.json") { r, m ->
            withDocument(r, m.groupValues[1].toInt()) { item ->
                val url = "http://127.0.0.1:${host().address.port}/documents/${item.id}/${filename(item)}"
                StubBackend.Reply(200, JsonObject().apply { addProperty("url", url) })
            }
        }
    }

    /** The size the item's document shows, as the item JSON gives it. */
    fun describe(item: Catalogue.Item, payload: JsonObject) = payload.addProperty("fileSize", file(item).size)

    fun stop() = host?.stop(0)

    fun file(item: Catalogue.Item): ByteArray {
        val text = item.title.replace(Regex("[^ -~]|[()\\\\]"), "")
        val content = "BT /F1 18 Tf 72 720 Td ($text) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.US_ASCII)
    }

    private fun filename(item: Catalogue.Item) = item.extra.get("filename")?.asString ?: "document.pdf"

    @Synchronized
    private fun host(): HttpServer = host ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/documents/") { exchange -> serve(exchange) }
        start()
        host = this
    }

    private fun serve(exchange: HttpExchange) {
        val id = Regex("^/documents/(\\d+)/").find(exchange.requestURI.rawPath)?.groupValues?.get(1)?.toInt() ?: 0
        val request = StubBackend.Request("GET", exchange.requestURI.rawPath, emptyMap(), emptyMap(),
            exchange.requestHeaders.mapValues { it.value.firstOrNull() ?: "" })
        var bytes = ByteArray(0)
        val reply = if (failing) backend.error(503, "unavailable", "The file host is unavailable")
        else withDocument(request, id) { item ->
            bytes = file(item)
            downloads += item.id
            StubBackend.Reply(200, JsonObject())
        }
        if (reply.status == 200) exchange.responseHeaders.add("Content-Type", "application/pdf")
        else bytes = reply.body.toString().toByteArray()
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun withDocument(r: StubBackend.Request, itemId: Int, block: (Catalogue.Item) -> StubBackend.Reply) =
        backend.accounts.authorised(r) { a, _ ->
            val catalogue = backend.catalogue
            val course = catalogue.courses.firstOrNull { c -> catalogue.items(c).any { it.id == itemId && it.type == "pdf" } }
            val item = course?.let { catalogue.items(it) }?.first { it.id == itemId }
            when {
                course == null || item == null -> backend.error(404, "not_found", "No such document")
                !item.preview && !catalogue.hasAccess(a.id, course) -> backend.error(403, "no_access", "Buy the course to open this item")
                else -> block(item)
            }
        }
}
