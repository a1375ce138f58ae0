/*
 * Wraps android.util.Log with a level that gates only debug output; warnings and errors always
 * log. Enum order matters: VERBOSE and DEBUG let d through, and WARNING silences it.
 */
package netlib.core

import android.util.Log

enum class LogLevel { LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_WARNING }

class Logger(private val level: LogLevel) {
    fun d(tag: String, msg: String) {
        if (level <= LogLevel.LEVEL_DEBUG) Log.d(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun error(tag: String, msg: String) = e(tag, msg, null)

    fun e(tag: String, msg: String, throwable: Throwable?) {
        Log.e(tag, msg, throwable)
    }
}
