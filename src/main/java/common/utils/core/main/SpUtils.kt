/*
 * put chooses the typed setter from the value's runtime type, and the typed getters fall back to
 * false, 0 or the given default. Lists are stored as JSON strings, and getList parses them back
 * into element objects.
 */
package common.utils.core.main

import android.content.Context
import android.content.SharedPreferences
import app.common.core.kit.JsonUtils
import com.google.gson.reflect.TypeToken
import com.weather.base.app.App

/**
 * The app's one preferences file.
 */
object SpUtils {
    /**
     * Looked up on every access, so App.appContext must be set before any call.
     */
    private val sp: SharedPreferences
        get() = App.appContext.getSharedPreferences("punctum", Context.MODE_PRIVATE)

    fun put(key: String, value: Any) {
        val editor = sp.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    fun getInt(key: String): Int = sp.getInt(key, 0)

    fun getString(key: String, default: String? = null): String? = sp.getString(key, default)

    /**
     * A list kept as JSON under the key; empty when none is stored.
     */
    inline fun <reified T> getList(key: String): MutableList<T> {
        val json = getString(key) ?: return mutableListOf()
        // getParameterized builds the type List of T, so Gson creates T elements rather than maps;
        // this is why T must be reified.
        return JsonUtils.gson.fromJson(json, TypeToken.getParameterized(MutableList::class.java, T::class.java).type)
    }

    fun putList(key: String, list: List<Any>) = put(key, JsonUtils.toJson(list))
}
