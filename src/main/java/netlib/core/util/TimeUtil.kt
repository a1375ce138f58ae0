/*
 * Gives the current wall-clock time in milliseconds since the epoch.
 */
package netlib.core.util

object TimeUtil {
    fun now() = System.currentTimeMillis()
}
