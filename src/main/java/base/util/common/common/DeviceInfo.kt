/*
 * Returns the secure-settings ANDROID_ID, or an empty string when it is null.
 */
package base.util.common.common

import android.provider.Settings
import com.weather.base.app.App

object DeviceInfo {
    fun deviceId(): String =
        Settings.Secure.getString(App.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
