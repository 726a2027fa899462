/*
 * Forwards to SpUtils.put, which stores Boolean and Int typed and everything else as text.
 */
package lib.util.shared.core

import common.utils.core.main.SpUtils

object SpUtil {
    fun put(key: String, value: Any) = SpUtils.put(key, value)
}
