// Stand-in for the HTTP DNS server: GET /d?dn=<host> answers the host's entry of the zone it is given.
package httpdns.server

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.Closeable
import java.net.InetSocketAddress

// zone: {"<host>": {"set": "<set>", "port": <port>, "ips": ["<ip>", ...]}, ...}
class HttpDnsServer(zoneJson: String) : Closeable {
    private val zone = JSONObject(zoneJson)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/d") { ex ->
            val host = ex.requestURI.query.orEmpty().substringAfter("dn=").substringBefore('&')
            val body = zone.optJSONObject(host)?.toString()?.toByteArray()
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
