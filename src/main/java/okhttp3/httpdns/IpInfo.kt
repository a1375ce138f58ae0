/*
 * One resolved address of a host with its failure record. The address counts as available only
 * while failCount is zero.
 */
package okhttp3.httpdns

import java.net.InetAddress

data class IpInfo(
    val host: String,
    val carrier: String,
    val ip: String,
    val port: Int,
    var failCount: Int = 0,
    var failTime: Long = 0,
    var failMsg: String = ""
) {
    val inetAddressList: List<InetAddress>?
        get() = listOf(InetAddress.getByName(ip))

    fun available() = failCount == 0

    // True when the address was marked failed before.
    fun markSuccess() = (failCount > 0).also { failCount = 0 }

    fun markFailed(count: Int, time: Long, msg: String) {
        // Counts accumulate: markFailed(2, ...) followed by markFailed(1, ...) leaves failCount at
        // 3, until markSuccess resets it.
        failCount += count
        failTime = time
        failMsg = msg
    }
}
