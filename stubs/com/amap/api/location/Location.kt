// Stand-in for the AMap location SDK: one fix read from stubs/amap/location.properties (or the file in system property amap.location).
package com.amap.api.location

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.FileInputStream
import java.util.Properties

class AMapLocation {
    var errorCode: Int = 0
    var errorInfo: String = ""
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var cityCode: String? = null
    var adCode: String? = null
}

fun interface AMapLocationListener { fun onLocationChanged(location: AMapLocation?) }

class AMapLocationClientOption {
    var locationMode: AMapLocationMode = AMapLocationMode.Hight_Accuracy
    var isOnceLocation: Boolean = false
    var isOnceLocationLatest: Boolean = false
    var isNeedAddress: Boolean = true
    var httpTimeOut: Long = 30000
    enum class AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }
}

class AMapLocationClient(context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: AMapLocationListener? = null
    private var pending: Runnable? = null
    fun setLocationListener(listener: AMapLocationListener) { this.listener = listener }
    /**
     * The option is ignored in this stub, unlike the AMap SDK, where it sets mode, one-shot
     * location and address lookup.
     */
    fun setLocationOption(option: AMapLocationClientOption) {}
    fun startLocation() {
        val p = Properties()
        (System.getProperty("amap.location")?.let { FileInputStream(it) } ?: javaClass.getResourceAsStream("/amap/location.properties")!!)
            .reader().use { p.load(it) }
        val l = AMapLocation().apply {
            errorCode = p.getProperty("errorCode")?.trim()?.toIntOrNull() ?: 0
            errorInfo = p.getProperty("errorInfo").orEmpty()
            province = p.getProperty("province")
            city = p.getProperty("city")
            district = p.getProperty("district")
            cityCode = p.getProperty("cityCode")
            adCode = p.getProperty("adCode")
        }
        stopLocation()
        // One fix is posted per start even when isOnceLocation is false, unlike the AMap SDK,
        // which repeats fixes until stopped.
        pending = Runnable { pending = null; listener?.onLocationChanged(l) }.also { handler.post(it) }
    }
    fun stopLocation() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
