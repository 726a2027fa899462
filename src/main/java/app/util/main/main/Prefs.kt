/*
 * Reads and writes integer preferences by key through SpUtils.
 */
package app.util.main.main

import common.utils.core.main.SpUtils

object Prefs {
    fun getInt(key: String): Int = SpUtils.getInt(key)

    fun putInt(key: String, value: Int) = SpUtils.put(key, value)
}
