/*
 * Logging helpers over Android Log, plus an argument check that throws IllegalArgumentException
 * when false.
 */
package common

import android.util.Log

object CommonUtils {
    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun error(tag: String, message: String, error: Throwable?) { Log.e(tag, message, error) }
    @JvmStatic fun checkArgument(condition: Boolean) = require(condition)
}
