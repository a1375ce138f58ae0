/*
 * Fetches HTTP DNS answers by plain HTTP GET from a list of candidate servers. ServerHostManager
 * asks three providers in order: the server that last answered, the server named by the Env, and
 * the one from a system property. It drops nulls and duplicates and stops at the first server that
 * returns a body. A successful get records its server in lastServer, so the next call tries that
 * server first.
 */
package httpdns.core.dns

import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import httpdns.core.Config
import httpdns.core.DnsServiceClient
import httpdns.core.Env
import httpdns.core.HttpDnsDao
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class DnsRequester(
    env: Env,
    config: Config,
    private val client: DnsServiceClient,
    dao: HttpDnsDao,
    statHelper: HttpStatHelper?
) {
    @Volatile
    var lastServer: String? = null

    // HTTP GET of server + path: the body on 200, otherwise null.
    fun get(server: String, path: String): String? = try {
        val conn = URL(server + path).openConnection() as HttpURLConnection
        conn.connectTimeout = 5000
        conn.readTimeout = 5000
        // Any status other than 200 yields null and leaves lastServer unchanged.
        if (conn.responseCode != 200) null
        else conn.inputStream.use { String(it.readBytes()) }.also { lastServer = server }
    } catch (e: IOException) {
        client.logger.warn("DnsRequester", "$server$path: $e")
        null
    }
}

// The server that answered last.
class RequesterHostProvider(val requester: DnsRequester) {
    fun host() = requester.lastServer
}

// The server the environment is given.
class EnvHostProvider(private val env: Env) {
    fun host() = env.server
}

// The server set by the system property httpdns.server.<env>, e.g. httpdns.server.release.
class DefaultHostProvider(private val env: Env) {
    fun host(): String? = System.getProperty("httpdns.server." + env.gslbEnv.name.lowercase())
}

class ServerHostManager(env: Env, private val builder: Builder) {
    class Builder {
        lateinit var requesterProvider: RequesterHostProvider
        lateinit var envProvider: EnvHostProvider
        lateinit var defaultProvider: DefaultHostProvider
    }

    // Tries each known server in turn; the first answer wins.
    fun get(path: String): String? = with(builder) {
        // For example, lastServer null, an env server S1 and a property of S1 give [S1], which is
        // tried once.
        listOfNotNull(requesterProvider.host(), envProvider.host(), defaultProvider.host()).distinct()
            .firstNotNullOfOrNull { requesterProvider.requester.get(it, path) }
    }
}
