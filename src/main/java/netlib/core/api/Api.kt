/*
 * Declares the interfaces the HTTP DNS code depends on. They read device details, report request
 * outcomes and white-list additions, and check whether a host string is an IP literal. Two more
 * handle request headers per URL and let a caller inspect response headers.
 */
package netlib.core.api

interface DeviceInfo {
    fun deviceId(): String
    fun romVersion(): String
    fun osVersion(): String
    fun carrierName(): String
}

interface HttpDnsApi {
    fun reportRequestResult(
        host: String,
        ip: String,
        retCode: Int,
        errorPeriod: Boolean,
        disableCache: Boolean,
        disableBroadcast: String
    )

    fun markIpResult(host: String, port: Int?, ip: String, succeed: Boolean, errorMsg: String)
    fun addWhiteList(hostname: String)
    fun dnsStrategy(domain: String): Int
}

fun interface IpAddressVerifier {
    fun verifyAsIpAddress(host: String): Boolean
}

interface RequestHeaderHandle {
    fun handle(url: String): Map<String, String>
}

interface ResponseHeaderInterceptor {
    /**
     * responseHeader looks up one header by name and may return null.
     */
    fun intercept(url: String, responseHeader: (String) -> String?)
}
