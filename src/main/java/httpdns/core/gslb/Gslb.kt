/*
 * Holds GSLB settings and a process-wide GslbManager reference. It also holds a Runnable that
 * delivers one request's statistics to an optional StatCallback. httpDnsAvailable is a shared
 * switch that GslbCommandTask writes from executor threads, which is why it is volatile.
 */
package httpdns.core.gslb

import httpdns.core.DnsServiceClient
import httpdns.core.Env
import httpdns.core.HttpDnsDao
import httpdns.core.StatBundle
import java.util.concurrent.ExecutorService

fun interface StatCallback {
    fun onStat(host: String, ip: String, bundle: StatBundle)
}

class Settings(
    val enable: Boolean,
    val region: String,
    val appId: String,
    val appSecret: String,
    val callback: StatCallback?
)

class GslbManager(env: Env, dao: HttpDnsDao, client: DnsServiceClient, settings: Settings) {
    val enabled = settings.enable
    val executor: ExecutorService = client.executor

    companion object {
        @JvmField
        @Volatile
        var instance: GslbManager? = null

        // GSLB's word on whether names off the white list may use HTTP DNS.
        @JvmField
        @Volatile
        var httpDnsAvailable = false
    }
}

class GslbStatTask(
    manager: GslbManager,
    private val callback: StatCallback?,
    private val host: String,
    private val ip: String,
    private val bundle: StatBundle
) : Runnable {
    override fun run() {
        // Nothing is reported when no callback was given.
        callback?.onStat(host, ip, bundle)
    }
}
