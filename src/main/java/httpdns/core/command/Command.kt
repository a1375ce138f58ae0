/*
 * Applies GSLB commands to shared preferences. Each GslbCommandTask parses key=value commands for
 * one host. It writes the version strings and the force-local-DNS flag that ResolverInterceptor
 * reads, or it flips GslbManager.httpDnsAvailable. GslbHandler exposes the core's preferences,
 * logger and executor, and tracks which hosts have a task pending or running.
 */
package httpdns.core.command

import android.net.Uri
import httpdns.core.HttpDnsCore
import httpdns.core.gslb.GslbManager
import java.util.concurrent.ConcurrentHashMap

class GslbHandler(core: HttpDnsCore) {
    val spConfig = core.serviceClient.spConfig
    val logger = core.serviceClient.logger
    val executor = core.serviceClient.executor

    // Host -> the TAP-GSLB value whose commands are running for it.
    val runningCommands = ConcurrentHashMap<String, String>()

    /**
     * Both versions read "0" until a host_ver or global_ver command has been committed.
     */
    fun hostVersion(host: String) = spConfig.getString("gslb_host_version_$host", "0")

    fun globalVersion() = spConfig.getString("gslb_global_version", "0")
}

// Runs the commands of one TAP-GSLB value: host_ver=<v>, global_ver=<v>, local_dns=1|0, httpdns=1|0.
class GslbCommandTask(
    private val handler: GslbHandler,
    private val host: String,
    private val value: String,
    private val uri: Uri,
    private val commands: List<String>
) : Runnable {
    init {
        // Registered at construction, so a host counts as running from creation until run ends. A
        // second task for the same host overwrites the value.
        handler.runningCommands[host] = value
    }

    override fun run() {
        try {
            handler.logger.d("GslbCommandTask", "$uri gslb cmd:$value")
            val edit = handler.spConfig.edit()
            for (cmd in commands) {
                // For example, " local_dns = 1 " gives key local_dns and arg 1. A command with no
                // '=' gets an empty arg and is matched by its whole text.
                val arg = cmd.substringAfter('=', "").trim()
                when (cmd.substringBefore('=').trim()) {
                    "host_ver" -> edit.putString("gslb_host_version_$host", arg)
                    "global_ver" -> edit.putString("gslb_global_version", arg)
                    "local_dns" -> if (arg == "1") edit.putBoolean("gslb_force_local_dns_$host", true)
                    else edit.remove("gslb_force_local_dns_$host")
                    "httpdns" -> GslbManager.httpDnsAvailable = arg == "1"
                    else -> handler.logger.warn("GslbCommandTask", "unknown gslb cmd:$cmd")
                }
            }
            // All preference changes are written together, synchronously. The httpdns switch has
            // already taken effect by this point.
            edit.commit()
        } finally {
            // Runs even when a command throws, so a failed task does not leave the host marked.
            handler.runningCommands.remove(host)
        }
    }
}
