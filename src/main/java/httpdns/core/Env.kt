/*
 * Plain holders for the HTTP DNS environment, the client configuration and the per-request
 * statistics flags.
 */
package httpdns.core

enum class GslbEnv { RELEASE }

// server: the HTTP DNS server's base URL for this environment, a setting (none is built in).
class Env(val gslbEnv: GslbEnv, region: String, val server: String? = null)

class Config(
    val enable: Boolean,
    val innerWhiteList: List<String>?,
    val requireSet: Boolean,
    val appVersion: String,
    val channel: String,
    private val build: String
) {
    fun buildNumber() = build
}

/**
 * Starts with both flags false and an empty broadcast string, and is handed to
 * StatCallback.onStat.
 */
class StatBundle {
    var disableCache = false
    var errorPeriod = false
    var disableBroadcast = ""
}
