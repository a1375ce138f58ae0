/*
 * Bundles the shared services that the HTTP DNS code reads and hands out typed in-memory caches.
 * MemCache keeps one list per key in a ConcurrentHashMap, and put replaces the whole list.
 * DnsCacheFactory returns a fresh, unshared cache on every create call.
 */
package httpdns.core

import android.content.Context
import android.content.SharedPreferences
import httpdns.core.dns.ServerHostManager
import netlib.core.Logger
import netlib.core.api.DeviceInfo
import netlib.store.GslbStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

class DnsServiceClient(
    val context: Context,
    val logger: Logger,
    val spConfig: SharedPreferences,
    val deviceInfo: DeviceInfo,
    val executor: ExecutorService
)

class MemCache<T> {
    private val map = ConcurrentHashMap<String, List<T>>()

    /**
     * A missing key yields an empty list, never null, so callers can test with firstOrNull or any.
     */
    fun get(key: String): List<T> = map[key] ?: emptyList()

    fun put(key: String, value: List<T>) {
        map[key] = value
    }
}

class CacheHolder<T>(val memCache: MemCache<T>)

class DnsCacheFactory(env: Env, logger: Logger, store: GslbStore?, val hostManager: ServerHostManager) {
    fun <T> create() = CacheHolder(MemCache<T>())
}
