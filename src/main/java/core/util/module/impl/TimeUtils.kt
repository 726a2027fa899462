/*
 * Returns DateUtils.currentTime, the local time to the minute, as a string.
 */
package core.util.module.impl

import common.utils.core.main.DateUtils

object TimeUtils {
    fun now(): String = DateUtils.currentTime()
}
