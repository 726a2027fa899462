/*
 * Writes one value into the app's preferences file through SpUtils.put.
 */
package common.utils.lib.core

import common.utils.core.main.SpUtils

object SpHelper {
    fun put(key: String, value: Any) = SpUtils.put(key, value)
}
