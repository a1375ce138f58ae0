/*
 * Decides for each host whether a lookup continues toward HTTP DNS. White-listed hosts proceed
 * down the chain; all others go to local resolution. The whole white list is kept under one key in
 * a memory cache and merged with the database on each miss.
 */
package httpdns.core.whitelist

import com.heytap.httpdns.whilteList.DomainWhiteEntity
import com.heytap.nearx.taphttp.core.LookupChain
import com.heytap.nearx.taphttp.core.LookupInterceptor
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import httpdns.core.Config
import httpdns.core.DnsCacheFactory
import httpdns.core.DnsServiceClient
import httpdns.core.Env
import httpdns.core.HttpDnsDao
import netlib.core.Logger
import java.net.InetAddress

class WhiteListLogic(
    env: Env,
    config: Config,
    client: DnsServiceClient,
    val dnsDao: HttpDnsDao,
    factory: DnsCacheFactory,
    statHelper: HttpStatHelper?
) {
    val logger = client.logger
    val cacheHolder = factory.create<DomainWhiteEntity>()

    // A host missing from the memory cache is looked for in the database, which may have gained it.
    fun isInWhiteList(host: String): Boolean {
        val cache = cacheHolder.memCache
        if (cache.get(KEY).any { it.host == host }) return true
        // A miss rereads the whole table and merges it, and distinct removes entries that are
        // equal by DomainWhiteEntity's equals. A host found in neither place costs one query on
        // every call.
        val all = (cache.get(KEY) + dnsDao.getWhiteList()).distinct()
        cache.put(KEY, all)
        return all.any { it.host == host }
    }

    companion object {
        /**
         * The single cache key under which the entire white list is stored.
         */
        const val KEY = "white_domain_cache_key"
    }
}

// Hosts off the white list skip HTTP DNS and go to the system resolver.
class WhiteListInterceptor(private val logic: WhiteListLogic, private val logger: Logger) : LookupInterceptor {
    override fun intercept(chain: LookupChain): List<InetAddress> {
        if (logic.isInWhiteList(chain.host)) return chain.proceed()
        logger.d("WhiteListInterceptor", "${chain.host} is not in the white list")
        return chain.local()
    }
}
