/*
 * Writes the message to Logcat at error level under a fixed tag.
 */
package lib.util.shared.core

import android.util.Log

object LogUtil {
    fun logError(message: String) {
        Log.e("LogUtil", message)
    }
}
