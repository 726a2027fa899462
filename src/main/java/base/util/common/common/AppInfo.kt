/*
 * Reads the app's own version name from the package manager; null becomes an empty string.
 */
package base.util.common.common

import com.weather.base.app.App

object AppInfo {
    fun versionName(): String {
        val context = App.appContext
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
