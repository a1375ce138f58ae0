/*
 * Central registry for an HTTP stack: it keeps components per instance and services per process,
 * plus three ordered hook lists. DNS lookups pass through the interceptor list as a chain, request
 * headers are merged from every RequestHeaderHandle, and each response's headers go to every
 * ResponseHeaderInterceptor. The concurrent map and copy-on-write lists let hooks and components
 * be added from any thread while other calls iterate.
 */
package com.heytap.nearx.taphttp.core

import android.content.Context
import netlib.core.Logger
import netlib.core.api.RequestHeaderHandle
import netlib.core.api.ResponseHeaderInterceptor
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class HeyCenter(private val context: Context, private val logger: Logger) {
    /**
     * Per-instance registry holding one impl per class key; registering a class again replaces the
     * earlier impl.
     */
    private val components = ConcurrentHashMap<Class<*>, Any>()
    private val lookups = CopyOnWriteArrayList<LookupInterceptor>()
    private val headerHandles = CopyOnWriteArrayList<RequestHeaderHandle>()
    private val headerInterceptors = CopyOnWriteArrayList<ResponseHeaderInterceptor>()

    fun getContext() = context

    fun getLogger() = logger

    fun <T : Any> regComponent(cls: Class<T>, impl: T) {
        components[cls] = impl
    }

    /**
     * Returns null when nothing is registered for cls; regComponent ties each impl to its key's
     * type, so the cast holds.
     */
    fun <T> getComponent(cls: Class<T>): T? = cls.cast(components[cls])

    /**
     * Interceptors run in the order they were added, and one added twice runs twice.
     */
    fun addLookupInterceptors(interceptor: LookupInterceptor) {
        lookups += interceptor
    }

    /**
     * Handles write into one map in order, so a later handle wins on a repeated name: A giving X=1
     * and then B giving X=2 sends X=2.
     */
    fun addRequestHeaderHandle(handle: RequestHeaderHandle) {
        headerHandles += handle
    }

    fun addResponseHeaderInterceptors(interceptor: ResponseHeaderInterceptor) {
        headerInterceptors += interceptor
    }

    // Runs the lookup interceptors in order; the system resolver ends the chain.
    fun lookup(host: String) = LookupChain(host, lookups.toList()).proceed()

    // The extra headers the HTTP layer sends with a request for url.
    fun requestHeaders(url: String) =
        LinkedHashMap<String, String>().apply { headerHandles.forEach { putAll(it.handle(url)) } }

    // The HTTP layer hands each response's headers here.
    fun onResponse(url: String, headers: Map<String, String>) =
        headerInterceptors.forEach { it.intercept(url) { name -> headers[name] } }

    companion object {
        /**
         * Shared by every HeyCenter in the process, unlike components, which belong to one
         * instance.
         */
        private val services = ConcurrentHashMap<Class<*>, Any>()
        /**
         * Built on the first getIOExcPool call; a cached pool reuses idle threads and starts new
         * ones when none are free.
         */
        private val ioPool: ExecutorService by lazy { Executors.newCachedThreadPool() }

        @JvmStatic
        fun getIOExcPool() = ioPool

        @JvmStatic
        fun <T : Any> regService(cls: Class<T>, impl: T) {
            services[cls] = impl
        }

        @JvmStatic
        fun <T> getService(cls: Class<T>): T? = cls.cast(services[cls])
    }
}

fun interface LookupInterceptor {
    fun intercept(chain: LookupChain): List<InetAddress>
}

class LookupChain(val host: String, private val rest: List<LookupInterceptor>) {
    /**
     * Each step hands the next interceptor a chain without itself. With interceptors A and B, A
     * gets a chain holding B, B gets an empty one, and B's proceed falls to local(); returning
     * without proceed skips the rest.
     */
    fun proceed(): List<InetAddress> =
        rest.firstOrNull()?.intercept(LookupChain(host, rest.drop(1))) ?: local()

    /**
     * getAllByName throws UnknownHostException when host cannot be resolved.
     */
    fun local(): List<InetAddress> = InetAddress.getAllByName(host).toList()
}
