/*
 * Formats the present moment as year-month-day and 24-hour hours:minutes, with a new formatter on
 * each call.
 */
package common.utils.core.main

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun currentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
}
