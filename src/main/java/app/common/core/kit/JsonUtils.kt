/*
 * Shares one Gson instance, which this shortcut and DataSource both use.
 */
package app.common.core.kit

import com.google.gson.Gson

object JsonUtils {
    val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)
}
