/*
 * Wraps a one-shot AMap location request in a single shared java.util.Observable that notifies its
 * observers whenever the shared locationData bean changes. Creating instance builds and configures
 * the client, and restartLocation asks for a fix. The listener then fills locationData (state 1 on
 * success, 0 on failure), notifies observers and stops the client. A main-looper handler updates
 * the same bean from Message values. Observers get no argument and must read instance.locationData
 * themselves.
 */
package com.weather.app.main.util.location

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.weather.base.app.App
import com.weather.model.bean.LocationBean
import com.weather.model.bean.AgpsData
import java.util.Observable
import java.util.Observer
import com.lookup.app.main.CityLookup

class LocationUtils private constructor() : Observable() {

    /**
     * One bean is reused for every result, and the failure paths only set state to 0, so city and
     * code still hold the values from the last success.
     */
    val locationData = LocationBean()
    private val locationListener = AMapLocationListener { amapLocation: AMapLocation? ->
        if (null != amapLocation) {
            if (amapLocation.errorCode == 0) {

                //定位成功回调信息，设置相关消息
                Log.e(
                    "LocationUtils",
                    "province:${amapLocation.province}=city:${amapLocation.city}=cityCode:${amapLocation.cityCode}=district${amapLocation.district}"
                )



                // This runs whenever errorCode is 0, before the adCode check, so the city is
                // passed on even when that check below reports failure.
                CityStore.saveCity(amapLocation.city)
                if (TextUtils.isEmpty(amapLocation.adCode)) {
                    val errorText: String = amapLocation.errorInfo
                    Log.e("LocationUtils", "失败" + errorText)

                    locationData.state = 0
                    setChanged()
                    notifyObservers()
                } else {
                    //定位成功回调信息，设置相关消息
                    if (amapLocation.city!!.contains("香港")) {
                        locationData.city = amapLocation.city
                        locationData.state = 1
                        locationData.code = "810000"
                    } else if (amapLocation.city!!.contains("澳门")) {
                        locationData.city = amapLocation.city
                        locationData.state = 1
                        locationData.code = "820000"
                    } else {
                        locationData.province = amapLocation.province
                        locationData.city = amapLocation.city
                        locationData.district = amapLocation.district
                        locationData.state = 1
                        locationData.code = amapLocation.adCode
                    }
                    // setChanged is needed because Observable.notifyObservers does nothing unless
                    // the changed flag is set.
                    setChanged()
                    notifyObservers()
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("LocationUtils", "location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo)

                locationData.state = 0
                setChanged()
                notifyObservers()
            }
        }

        //停止定位
        if (mLocationClient != null) {
            // The client is stopped after every callback, including null and failed ones, so each
            // startLocation yields one result.
            mLocationClient.stopLocation()
        }
    }

    /**
     * 定位客户端
     */
    lateinit var mLocationClient: AMapLocationClient

    /**
     * 定位参数
     */
    lateinit var mLocationOption: AMapLocationClientOption

    companion object {

        val instance: LocationUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationUtils() }

        /**
         * Runs on the main thread. what 1 marks a failure. what 2 expects an AgpsData in obj,
         * resolves its cid through CityLookup and sets state 1 with that city, leaving code
         * untouched. Other values are ignored, and returning true marks the message handled.
         */
        private val mHandler = Handler(Looper.getMainLooper(), Handler.Callback { it: Message ->
            when (it.what) {
                1 -> {
                    instance.locationData.state = 0
                    instance.setChanged()
                    instance.notifyObservers()
                }
                2 -> {
                    val agpsData = it.obj as AgpsData
                    val city = CityLookup.lookup(agpsData.cid)!!
                    Log.e("LocationUtils==", city)
                    instance.locationData.state = 1
                    instance.locationData.city = city
                    instance.setChanged()
                    instance.notifyObservers()
                }
                else -> Unit

            }
            return@Callback true
        })
    }

    /**
     * Property initializers and init blocks run in declaration order, so locationListener already
     * exists when initLocation hands it to the client.
     */
    init {
        initLocation()
    }

    fun initLocation() {
        mLocationClient = AMapLocationClient(App.appContext)
        //设置定位回调监听
        mLocationClient.setLocationListener(locationListener)
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //获取一次定位结果：
        mLocationOption.isOnceLocation = true
        mLocationOption.isOnceLocationLatest = true
        //设置是否返回地址信息
        mLocationOption.isNeedAddress = true
        //设置网络请求超时时间
        mLocationOption.httpTimeOut = 10000
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption)

    }

    fun registerObserver(observer: Observer) {
        addObserver(observer)
    }

    /**
     * Stopping first ends any request still running, so start begins a fresh one-shot fix that
     * reaches the listener.
     */
    fun restartLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation()
            mLocationClient.startLocation()
        }
    }
}
