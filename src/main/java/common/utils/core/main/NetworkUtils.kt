/*
 * Asks the application context's ConnectivityManager for the active network; with none, or with
 * one not connected, the result is false.
 */
package common.utils.core.main

import android.content.Context
import android.net.ConnectivityManager
import com.weather.base.app.App

object NetworkUtils {
    fun isNetworkAvailable(): Boolean {
        val manager = App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
