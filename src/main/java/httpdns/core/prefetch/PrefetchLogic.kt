/*
 * Defines the set name that Resolver stores for a host when the server's answer names no set.
 */
package httpdns.core.prefetch

import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import httpdns.core.Config
import httpdns.core.DnsServiceClient
import httpdns.core.HttpDnsDao

class PrefetchLogic(config: Config, client: DnsServiceClient, dao: HttpDnsDao, statHelper: HttpStatHelper?) {
    companion object {
        // The set of a host the server names no set for.
        const val DEFAULT_SET = "default"
    }
}
