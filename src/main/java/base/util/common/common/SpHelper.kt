/*
 * Stores a value of any type under a key through SpUtils.
 */
package base.util.common.common

import common.utils.core.main.SpUtils

object SpHelper {
    fun put(key: String, value: Any) = SpUtils.put(key, value)
}
