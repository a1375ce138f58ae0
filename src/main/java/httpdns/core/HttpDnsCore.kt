/*
 * Wires the HTTP DNS layer into a HeyCenter. The constructor builds one DnsServiceClient that the
 * requester, white-list logic and resolver share, seeds the white list in the background, and
 * registers lookup interceptors plus request and response header hooks. When settings.enable is
 * true, it also creates the process-wide GslbManager once, with its own DAO, preferences and
 * logger. Outgoing requests get TAP-SET, TAP-GSLB, LOCAL-DNS and Route-Data headers, while
 * TAP-GSLB response headers start GslbCommandTask jobs through the lazily built gslbHandler.
 * Callers feed results back through reportRequestResult and markIpResult and ask dnsStrategy which
 * lookup mode to use.
 */
package httpdns.core

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64

import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.httpdns.whilteList.DomainWhiteEntity
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper

import httpdns.core.command.GslbCommandTask
import httpdns.core.command.GslbHandler
import httpdns.core.dns.DefaultHostProvider
import httpdns.core.DnsCacheFactory
import httpdns.core.dns.DnsRequester
import httpdns.core.dns.EnvHostProvider
import httpdns.core.dns.RequesterHostProvider
import httpdns.core.dns.ServerHostManager
import httpdns.core.gslb.GslbManager
import httpdns.core.gslb.GslbStatTask
import httpdns.core.gslb.Settings
import httpdns.core.prefetch.PrefetchLogic
import httpdns.core.refresh.RefreshLogic
import httpdns.core.whitelist.WhiteListInterceptor
import httpdns.core.whitelist.WhiteListLogic

import netlib.core.LogLevel
import netlib.core.Logger
import netlib.core.api.DeviceInfo
import netlib.core.api.HttpDnsApi
import netlib.core.api.IpAddressVerifier
import netlib.core.api.RequestHeaderHandle
import netlib.core.api.ResponseHeaderInterceptor
import netlib.core.device.GslbLogger
import netlib.core.util.TimeUtil
import netlib.store.GslbStore

import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService

import okhttp3.httpdns.IpInfo

/**
 * Implements HttpDnsApi with every collaborator passed in; when executor is null, HeyCenter's IO
 * pool runs the background work instead.
 */
class HttpDnsCore(
    val center: HeyCenter,
    val env: Env,
    val config: Config,
    val settings: Settings,
    val dnsDao: HttpDnsDao,
    val prefs: SharedPreferences,
    val store: GslbStore?,
    val executor: ExecutorService?
) : HttpDnsApi {
    /* 通信请求客户端 */
    val serviceClient: DnsServiceClient

    /**
     * Always assigned in init, yet kept nullable, so the host-provider chain below reads it with
     * !!.
     */
    var dnsRequester: DnsRequester?

    val whiteListLogic: WhiteListLogic

    /**
     * Stays null unless config.enable is true, so every use goes through ?. and the header,
     * marking and refresh paths skip resolver work when it is disabled.
     */
    var resolver: Resolver? = null

    init {
        // The !! makes construction throw if no DeviceInfo component is registered on the center.
        val deviceInfo = center.getComponent(DeviceInfo::class.java)!!
        val statHelper = center.getComponent(HttpStatHelper::class.java)
        serviceClient = DnsServiceClient(
            center.getContext(),
            center.getLogger(),
            prefs,
            deviceInfo,
            executor ?: HeyCenter.getIOExcPool()
        )

        dnsRequester = DnsRequester(
            env,
            config,
            serviceClient,
            dnsDao,
            statHelper
        )

        // The lazy delegate defers building the cache factory until its first read, which is the
        // WhiteListLogic constructor below; the Resolver then reuses that same instance.
        // ServerHostManager receives requester, env and default host providers through its
        // builder.
        val dnsCacheFactory: DnsCacheFactory? by lazy {
            val builder = ServerHostManager.Builder()
            builder.requesterProvider = RequesterHostProvider(dnsRequester!!)
            builder.envProvider = EnvHostProvider(env)
            builder.defaultProvider = DefaultHostProvider(env)
            DnsCacheFactory(
                env,
                serviceClient.logger,
                store,
                ServerHostManager(env, builder)
            )
        }

        whiteListLogic = WhiteListLogic(
            env,
            config,
            serviceClient,
            dnsDao,
            dnsCacheFactory!!,
            statHelper
        )

        // 获取白名单
        serviceClient.executor.execute {
            // Seeding runs on the client executor, so it may finish after construction returns.
            // Built-in domains are inserted only when the stored white list is empty and no
            // dn_list_pull_time has been recorded; either condition alone skips the insert, so
            // this step does not overwrite a list that was already pulled.
            whiteListLogic.apply {
                config.innerWhiteList?.let { domains ->
                    val whiteList = dnsDao.getWhiteList()
                    // 查找 dn_list_pull_time 对应的时间戳
                    val pullDNListTime =
                        serviceClient.spConfig.getLong("dn_list_pull_time", 0)

                    // 说明有存储里面有值了,不需要再存入到白名单
                    if (!whiteList.isEmpty()) {
                        return@let
                    }
                    if (pullDNListTime != 0L) {
                        return@let
                    }
                    // 有默认值, 并且存储是空的
                    logger.d(
                        "WhiteDnsLogic",
                        "setInnerWhiteList:$domains"
                    )
                    dnsDao.insertWhiteList(domains.map { DomainWhiteEntity(it) })

                }
            }
        }

        //添加白名单管理拦截器
        center.addLookupInterceptors(WhiteListInterceptor(whiteListLogic, center.getLogger()))

        // Resolver-based lookup, prefetch and refresh are set up only when config.enable is true;
        // the ResolverInterceptor also receives settings.enable.
        if (config.enable) {
            resolver = Resolver(
                env, config, serviceClient, dnsDao, dnsCacheFactory!!, statHelper
            )
            center.addLookupInterceptors(
                ResolverInterceptor(
                    resolver!!,
                    center.getLogger(),
                    settings.enable
                )
            )
            PrefetchLogic(
                config,
                serviceClient,
                dnsDao,
                statHelper
            )
            RefreshLogic(config, serviceClient, dnsDao)
        }

        // 初始化GslbManager
        if (settings.enable) {
            val context = serviceClient.context
            val ioExecutor = executor ?: HeyCenter.getIOExcPool()

            // Double-checked locking on the GslbManager class keeps a single shared instance even
            // when several cores are constructed concurrently; a null context skips creation
            // entirely.
            if (context != null && GslbManager.instance == null) {
                synchronized(GslbManager::class.java) {
                    if (GslbManager.instance == null) {
                        // The GSLB manager always uses the RELEASE environment with the
                        // upper-cased region, independent of this core's env.
                        val gslbConfig = Env(
                            GslbEnv.RELEASE,
                            settings.region.toUpperCase()
                        )
                        // An appId of exactly "test" turns on verbose logging; any other value
                        // logs warnings and above.
                        val logger: Logger =
                            if (settings.appId == "test") {
                                Logger(LogLevel.LEVEL_VERBOSE)
                            } else {
                                Logger(LogLevel.LEVEL_WARNING)
                            }
                        val gslbDao: HttpDnsDao =
                            HttpDnsDao.create(context, null, "", "")
                        val gslbLogger = GslbLogger(context, logger, "")
                        val preferences = context.getSharedPreferences(
                            "allnetHttpDnsInstance", Context.MODE_PRIVATE
                        )
                        val dnsServiceClient = DnsServiceClient(
                            context,
                            logger,
                            preferences,
                            gslbLogger,
                            ioExecutor
                        )
                        // A fresh Settings passes true as its first argument and copies region,
                        // appId and appSecret from the caller's settings.
                        val gslbSettings = Settings(true, settings.region, settings.appId, settings.appSecret, null)
                        GslbManager.instance = GslbManager(
                            gslbConfig,
                            gslbDao,
                            dnsServiceClient,
                            gslbSettings
                        )
                    }
                }
            }
        }

        // The header map is a LinkedHashMap, so headers come out in insertion order: TAP-SET,
        // TAP-GSLB, optional LOCAL-DNS, then Route-Data. A URL without a host gets no headers at
        // all.
        center.addRequestHeaderHandle(object : RequestHeaderHandle {
            override fun handle(url: String): Map<String, String> {
                val host = Uri.parse(url).host
                if (host.isNullOrEmpty()) {
                    return mapOf()
                }
                val combineMap = LinkedHashMap<String, String>()
                // When the host is flagged to force local DNS in the client's preferences, TAP-SET
                // is left out. Otherwise it is sent empty unless the resolver knows a set other
                // than PrefetchLogic.DEFAULT_SET.
                if (!serviceClient.spConfig.getBoolean(
                        "gslb_force_local_dns_$host",
                        false
                    )
                ) {
                    hashMapOf("TAP-SET" to "").also { map ->
                        val dnSet = resolver?.getDnSet(host)
                        // 有值的情况下，将获取到的 set 写入到请求头里
                        if (dnSet != null && dnSet != PrefetchLogic.DEFAULT_SET) {
                            map["TAP-SET"] = dnSet
                        }
                    }.also { combineMap.putAll(it) }
                }
                // Current Gslb info
                LinkedHashMap<String, String>().also {
                    // The value is the host version and the global version joined by a comma; the
                    // LOCAL-DNS flag is read through gslbHandler.spConfig rather than
                    // serviceClient.spConfig.
                    it["TAP-GSLB"] = gslbHandler.hostVersion(host) + "," + gslbHandler.globalVersion()
                    // 如果强制使用本地 Dns 时，添加标识 LOCAL-DNS 给服务端
                    if (gslbHandler.spConfig.getBoolean(
                            "gslb_force_local_dns_$host",
                            false
                        )
                    ) {
                        it["LOCAL-DNS"] = "1"
                    }
                }.also { combineMap.putAll(it) }
                // 添加 route data
                "1\u0001${serviceClient.deviceInfo.deviceId()}\u0001${config.appVersion}\u0001${serviceClient.deviceInfo.romVersion()}\u0001${serviceClient.deviceInfo.osVersion()}\u0001${config.channel}\u0001${config.buildNumber()}".toByteArray(
                    Charsets.UTF_8
                ).let { byteArray ->
                    Base64.encode(byteArray, Base64.NO_WRAP)
                }.let { encode -> mapOf("Route-Data" to String(encode, Charsets.UTF_8)) }
                    .also { combineMap.putAll(it) }

                return combineMap
            }
        })

        // Each TAP-GSLB response value is split on ';' into commands and handed to a
        // GslbCommandTask on the handler's executor.
        center.addResponseHeaderInterceptors(object : ResponseHeaderInterceptor {
            override fun intercept(url: String, responseHeader: (String) -> String?) {
                responseHeader("TAP-GSLB")?.also { headerValue ->
                    val handler = gslbHandler
                    val uri = Uri.parse(url)
                    val host = uri.getHost() ?: ""
                    val commands = headerValue.split(";")
                    // split always yields at least one element, so an empty host is what leads to
                    // the error branch.
                    if (commands.isNotEmpty() && host.isNotEmpty()) {
                        // runningCommands is keyed by host, so while a command is running for a
                        // host, further headers for it are only logged and dropped.
                        if (handler.runningCommands.containsKey(host)) {
                            handler.logger.d(
                                "Glsb Command Handler",
                                "$host gslb cmd:${handler.runningCommands[host]} is running"
                            )
                        } else {
                            handler.executor.execute(
                                GslbCommandTask(handler, host, headerValue, uri, commands)
                            )
                        }
                    } else {
                        handler.logger.e(
                            "Glsb Command Handler",
                            "gslb headerValue or host is null or empty ",
                            null
                        )
                    }
                }
            }

        })
    }

    /**
     * Declared after the init block, so its delegate exists only once construction finishes; the
     * header callbacks registered above read it only when they are invoked later.
     */
    val gslbHandler: GslbHandler by lazy { GslbHandler(this) }


    override fun reportRequestResult(
        host: String,
        ip: String,
        retCode: Int,
        errorPeriod: Boolean,
        disableCache: Boolean,
        disableBroadcast: String
    ) {
        // Only retCode 2 produces a stat. The task is queued only when settings.enable is on, a
        // GslbManager exists and is enabled, and host is non-empty; other codes return without
        // effect.
        if (retCode == 2) {
            val bundle = StatBundle().apply {
                this.disableCache = disableCache
                this.errorPeriod = errorPeriod
                this.disableBroadcast = disableBroadcast
            }
            settings.apply {
                if (enable) {
                    GslbManager.instance?.also { gslbManager ->
                        if (gslbManager.enabled && host.isNotEmpty()) {
                            gslbManager.executor.execute(
                                GslbStatTask(
                                    gslbManager,
                                    callback,
                                    host,
                                    ip,
                                    bundle
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun isWhiteDomain(host: String): Boolean {
        return whiteListLogic.isInWhiteList(host)
    }


    /**
     * Records the outcome of connecting to ip for a white-listed host, and ignores every other
     * host. Without a resolver entry, a new AddressInfo built from the host, 1 and the current
     * carrier is used.
     */
    override fun markIpResult(
        host: String,
        port: Int?,
        ip: String,
        succeed: Boolean,
        errorMsg: String
    ) {
        if (!isWhiteDomain(host)) return
        val addressInfo = resolver?.getAddressInfo(host) ?: AddressInfo(
            host,
            1,
            serviceClient.deviceInfo.carrierName().orEmpty()
        )

        // 当前的网络信息
        val carrier = serviceClient.deviceInfo.carrierName()
        val dnSet = resolver?.getDnSet(host).orEmpty()
        addressInfo.ipList
            .filter { it.carrier.contains(carrier) && it.inetAddressList?.map { it.hostAddress }
                ?.contains(ip) == true }
            .filter { info -> port?.let { it == info.port } ?: true }
            .also { list ->
                val markedIps = mutableListOf<IpInfo>()
                for (info in list) {
                    // On success, latelyIp is set for every match, so the last matching entry
                    // wins, and an entry is persisted only if markSuccess returns true. On
                    // failure, each match is marked with a count of 1 and the current time and is
                    // always persisted.
                    if (succeed) {
                        addressInfo.latelyIp = info
                        if (info.markSuccess()) {
                            markedIps.add(info)
                            serviceClient.logger.d("HttpDnsCore", "mark ip success:$info")
                        }
                    } else {
                        info.markFailed(1, TimeUtil.now(), errorMsg)
                        serviceClient.logger.warn("HttpDnsCore", "mark IP failed:$info")
                        markedIps.add(info)
                    }
                }
                // The batch is written in one transaction; a database error is logged and not
                // rethrown, so callers never see it.
                try {
                    // 更新
                    dnsDao.database().doTransaction(IpUpdateTask(dnsDao, markedIps))
                } catch (e: Exception) {
                    dnsDao.logger?.error("HttpDnsDao", "updateIpInfo sqlite error")
                }
            }
        // 主动无可用IP,直接触发请求
        // A refresh is queued only after a failure that leaves no available address. When
        // requireSet is set and no set is known for the host, the refresh is skipped.
        serviceClient.executor.execute {
            if (!addressInfo.isAddressAvailable() && !succeed) {
                serviceClient.logger.warn(
                    "HttpDnsCore", "refresh dns dnSet $dnSet for has not available ip info"
                )
                if (config.requireSet && dnSet.isEmpty()) return@execute
                // 更新对应域名的ip等信息
                resolver?.refresh(addressInfo, false, false, false) { }
            }

        }
    }

    override fun addWhiteList(
        hostname: String
    ) {
        // Inserts into the database first; a failure there is only logged, and the memory cache is
        // updated anyway. No duplicate check is made, so adding a host twice appends a second
        // entry to the cached list.
        val dao = whiteListLogic.dnsDao
        val list = listOf(DomainWhiteEntity(hostname))
        try {
            dao.database().doTransaction(WhiteListInsertTask(list))
        } catch (e: Exception) {
            dao.logger?.error("HttpDnsDao", "addWhiteList sqlite error")
        }
        val cache = whiteListLogic.cacheHolder.memCache
        val domains = cache.get("white_domain_cache_key").toMutableList()
        domains.add(DomainWhiteEntity(hostname))
        cache.put("white_domain_cache_key", domains)
    }

    /**
     * Returns 0 when config.enable is off, and 1 for white-listed domains. Any other name, when
     * settings.enable is on and the name is not confirmed as an IP literal, gets 1 only if a
     * GslbManager exists, is enabled and httpDnsAvailable is true. A missing verifier counts as
     * not confirmed. Every other case returns 0.
     */
    override fun dnsStrategy(domain: String): Int {
        if (!config.enable) return 0
        var res = 0

        val ipVerifier = HeyCenter.getService(IpAddressVerifier::class.java)
        if (isWhiteDomain(domain)) {
            res = 1
        } else if (ipVerifier?.verifyAsIpAddress(domain) != true && settings.enable) {
            GslbManager.instance?.also {
                res = if (it.enabled) {
                    if (GslbManager.httpDnsAvailable) 1 else 0
                } else {
                    0
                }
            }
        }
        return res
    }
}
