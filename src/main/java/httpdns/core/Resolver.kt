/*
 * Resolves host names through HTTP DNS with two cache levels: memory first, then the database. The
 * server is asked only when neither holds an available address. A server answer is saved to both
 * the database and memory, so later lookups skip the request. ResolverInterceptor sits in the
 * lookup chain and hands the lookup on when GSLB forces local DNS for the host, or when HTTP DNS
 * yields no address.
 */
package httpdns.core

import android.net.Uri
import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.nearx.taphttp.core.LookupChain
import com.heytap.nearx.taphttp.core.LookupInterceptor
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import httpdns.core.prefetch.PrefetchLogic
import netlib.core.Logger
import okhttp3.httpdns.IpInfo
import org.json.JSONObject
import java.net.InetAddress

class Resolver(
    env: Env,
    config: Config,
    val client: DnsServiceClient,
    private val dao: HttpDnsDao,
    private val factory: DnsCacheFactory,
    statHelper: HttpStatHelper?
) {
    /**
     * Each Resolver gets its own cache from the factory, keyed by host and holding one
     * AddressInfo.
     */
    private val cache = factory.create<AddressInfo>().memCache

    fun getAddressInfo(host: String): AddressInfo? =
        cache.get(host).firstOrNull() ?: dao.getAddressInfo(host)?.also { cache.put(host, listOf(it)) }

    fun getDnSet(host: String): String? = getAddressInfo(host)?.set

    // Available addresses of the host, the one that last worked first; empty when the server has none.
    fun lookup(host: String): List<InetAddress> {
        // A stored entry is used only while isAddressAvailable holds; otherwise the server is
        // asked. A null fetch ends in an empty list.
        val info = getAddressInfo(host)?.takeIf { it.isAddressAvailable() } ?: fetch(host) ?: return emptyList()
        // latelyIp leads, and distinct drops its second copy from ipList by data-class equality.
        // Addresses with failures are then removed. For example, latelyIp B and ipList [A, B] give
        // [B, A] when both have failCount 0.
        return (listOfNotNull(info.latelyIp) + info.ipList).distinct().filter { it.available() }
            .flatMap { it.inetAddressList.orEmpty() }
    }

    fun refresh(info: AddressInfo, sync: Boolean, prefetch: Boolean, force: Boolean, done: (AddressInfo?) -> Unit) =
        done(fetch(info.host))

    // Asks the HTTP DNS server; keeps and stores its answer.
    private fun fetch(host: String): AddressInfo? {
        // If no server returns a body, the fetch ends with null and nothing is stored.
        val json = JSONObject(factory.hostManager.get("/d?dn=" + Uri.encode(host)) ?: return null)
        val ips = json.getJSONArray("ips")
        // An empty ips array counts as no answer and leaves the stored data as it was.
        if (ips.length() == 0) return null
        val carrier = client.deviceInfo.carrierName()
        val info = AddressInfo(host, 1, carrier).apply {
            // One port applies to every address; optInt gives 0 when "port" is missing.
            set = json.optString("set", PrefetchLogic.DEFAULT_SET)
            ipList = List(ips.length()) { IpInfo(host, carrier, ips.getString(it), json.optInt("port")) }
        }
        dao.saveAddressInfo(info)
        cache.put(host, listOf(info))
        return info
    }
}

// Resolves through HTTP DNS; a host forced to local DNS by GSLB, or one the server lacks, is handed on.
class ResolverInterceptor(private val resolver: Resolver, private val logger: Logger, private val gslbEnabled: Boolean) :
    LookupInterceptor {
    override fun intercept(chain: LookupChain): List<InetAddress> {
        // The flag is written per host by GslbCommandTask's local_dns command. It is consulted
        // only when GSLB is enabled.
        if (gslbEnabled && resolver.client.spConfig.getBoolean("gslb_force_local_dns_${chain.host}", false)) {
            logger.d("ResolverInterceptor", "${chain.host} uses local dns")
            return chain.proceed()
        }
        return resolver.lookup(chain.host).ifEmpty { chain.proceed() }
    }
}
