/*
 * Gives the current local time to the minute, as DateUtils formats it.
 */
package common.data.lib.core.bus.helper

import common.utils.core.main.DateUtils

object TimeUtil {
    fun now(): String = DateUtils.currentTime()
}
