/*
 * Shows bus stations for the configured city together with a weather header, and handles turning
 * on location so both can be reloaded. On first data load, and on each reload, loadWeather starts
 * an asynchronous AMap station search and a weather request through the view model. Station
 * results come back in onBusStationSearched, which builds the adapter's list. Weather results
 * arrive through LiveData in handleWeatherResult. Location requests go through startLocating: a
 * one-shot observer on LocationUtils publishes the fix and triggers another reload. The station
 * search, locating and weather handling all share one loadingDialog field, and each starter
 * dismisses the previous dialog before showing its own.
 */
package com.tallevia.ncns.uikss.bus

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.busline.BusStationQuery
import com.amap.api.services.busline.BusStationResult
import com.amap.api.services.busline.BusStationSearch
import com.amap.api.services.core.AMapException
import com.app.presentation.viewmodel.HomeViewModel
import com.cq.bus.punctum.R
import com.app.main.ui.base.BaseFragment
import com.tallevia.ncns.uikss.city.adapter.ProvinceAdapter
import com.app.main.ui.bus.dialog.PermissionHelper
import com.app.main.ui.setting.SettingActivity
import com.base.model.entity.LocationMessage
import com.base.model.entity.weather.MojiData
import com.base.model.entity.weather.WeatherResult
import common.ads.core.main.AdHelper
import app.main.core.kit.city.model.BusLineBean
import app.main.core.kit.city.model.ProvinceBean
import common.business.core.main.bus.bean.LoginMessage
import common.business.core.main.bus.manager.CityConfig
import common.data.lib.core.bus.helper.CollectHelper
import com.weather.app.main.util.location.getResId
import com.weather.app.main.util.location.LocationUtils
import common.business.core.main.web.WebLauncher
import common.utils.core.main.ActionHelper
import common.utils.core.main.CalendarTopBar
import common.utils.core.main.DateUtils
import common.utils.core.main.LocationManagerHolder
import common.utils.core.main.NetworkUtils
import common.utils.core.main.SpUtils
import common.utils.core.main.ToastUtils
import common.widget.core.main.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Observable
import java.util.Observer

/**
 * Acts as the listener for its own station searches, since searchBusStations passes this to
 * BusStationSearch; the dismiss-listener side is implemented with an empty body.
 */
class BusStationFragment : BaseFragment<HomeViewModel>(), DialogInterface.OnDismissListener,
    BusStationSearch.OnBusStationSearchListener {
    override fun getLayoutId(): Int = R.layout.fragment_bus_station
    val busAdapter = ProvinceAdapter()
    /**
     * Rebuilt on every non-null search result and handed to busAdapter with setList.
     */
    val busItems = mutableListOf<ProvinceBean>()

    /**
     * Query text for every station search; nothing in the fragment changes it.
     */
    var keyword: String = "公交"
    var weatherData: MojiData? = null
    /**
     * Makes setupViews run once per fragment instance, so EventBus registration and view binding
     * are not repeated.
     */
    var isFirst: Boolean = false


    /**
     * Every weather emission, including an Exception, goes through handleWeatherResult.
     */
    override fun onBindViewModel() {
        viewModel.weatherLiveData().observe(this)
        { result ->
            handleWeatherResult(result)
        }
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel()
    }


    /**
     * Checks run in order and stop at the first false, so permissions are checked only when the
     * network and GPS are both available.
     */
    fun canUseLocation(): Boolean {
        return NetworkUtils.isNetworkAvailable()
                && isGpsEnabled()
                && hasLocationPermissions()
    }

    /**
     * Dismisses the shared loading dialog first, so a weather reply can close a dialog opened by a
     * station search that is still pending. A null value, or a value that is neither an Exception
     * nor a WeatherResult, changes nothing. A provider other than moji also leaves the header as
     * it was. Any exception while filling the views, such as requireView failing after the view is
     * gone, ends in the same error toast.
     */
    fun handleWeatherResult(currentData: Any?) {
        try {
            loadingDialog?.dismiss()
            if (currentData == null) {
                return
            }
            when (currentData) {
                is Exception -> {
                    ToastUtils.show("服务异常，请稍后重试")
                }
                is WeatherResult -> {
                    if (currentData.weatherProvider == "moji") {
                        //显示墨迹数据
                        val mojiData = currentData.mojiData ?: return
                        weatherData = mojiData
                        requireView().findViewById<TextView>(R.id.tv_calendar_weather_tem).text =
                            "${mojiData.condition?.temp}°"
                        requireView().findViewById<TextView>(R.id.tv_calendar_weather_text).text =
                            "${mojiData.condition?.condition}"
                        // A missing or non-numeric icon takes getResId's fallback image.
                        requireView().findViewById<ImageView>(R.id.iv_calendar_weather_icon)
                            .setImageResource(getResId(mojiData.condition?.icon?.toIntOrNull() ?: -1))
                        requireView().findViewById<TextView>(R.id.tv_calendar_location).text =
                            "${mojiData.city?.name}"
                    }
                }
            }
        } catch (e: Exception) {
            loadingDialog?.dismiss()
            ToastUtils.show("服务异常，请稍后重试")
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored. Codes 999 and 1000 try locating again only if all location
        // conditions now hold. 999 is the request code used when opening the system location
        // settings. Code 1001 comes back from BusLineActivity and always refreshes the station
        // list.
        when (requestCode) {
            999 -> {
                if (canUseLocation()) {
                    startLocating()
                }
            }
            1000 -> {
                if (canUseLocation()) {
                    startLocating()
                }
            }
            1001 -> {
                searchBusStations()
            }
        }
    }

    /**
     * A search or location callback that arrives later checks isShowing before dismissing, so
     * closing the dialog here causes no double dismiss.
     */
    override fun onPause() {
        super.onPause()
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Removes the location observer in case a fix never arrived to make it remove itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        LocationUtils.instance.deleteObserver(locationObserver)
    }

    override fun initViews() {
        setupViews()
    }

    /**
     * Without a network nothing loads: there is no station search or weather request, and
     * ll_location keeps its layout visibility.
     */
    override fun initData() {
        if (NetworkUtils.isNetworkAvailable()) {
            loadWeather()
        }
    }

    /**
     * Stores the isFirst1 flag that onResume reads and clears, so the banner is requested once
     * after each setup run rather than on every resume.
     */
    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        if (isFirst) {
            return
        }
        isFirst = true
        SpUtils.put("isFirst1", true)
        CalendarTopBar.bind(requireActivity(), requireView().findViewById<LinearLayout>(R.id.rl_calendar_top))
        CalendarTopBar.setup(requireActivity(), true)
        EventBus.getDefault().register(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_time).text = DateUtils.currentTime()
        requireView().findViewById<RecyclerView>(R.id.rc_bus).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rc_bus).adapter = busAdapter
        busAdapter.apply {
            // Opens line details for result code 1001, so returning from them refreshes the
            // station list.
            onCityClickListener = { item: BusLineBean ->
                AdHelper.showInterstitial(requireActivity()) {
                    val intent = Intent(requireActivity(), BusLineActivity::class.java)
                    intent.putExtra("busLineId", item.busLineId)
                    intent.putExtra("cityCode", item.cityCode)
                    startActivityForResult(intent, 1001)
                }
            }
            // Index 1 removes the line from the collection and any other index adds it. A full
            // redraw follows either way, so the rows show the new collected state.
            onChildClickListener = { line: BusLineBean, index: Int ->
                AdHelper.showRewardVideo(requireActivity()) {
                    if (index == 1) {
                        CollectHelper.delete(line)
                        ToastUtils.showShort("已取消收藏")
                        notifyDataSetChanged()
                    } else {
                        CollectHelper.insert(line)
                        ToastUtils.showShort("已收藏")
                        notifyDataSetChanged()
                    }
                }
            }
        }
        // Assigning flags replaces every existing paint flag with only the underline flag.
        requireView().findViewById<TextView>(R.id.ll_calender_beian).paint.flags =
            Paint.UNDERLINE_TEXT_FLAG
        ActionHelper.bind(requireView().findViewById<TextView>(R.id.ll_calender_beian), object : ActionHelper.OnActionListener {
            override fun onAction() {
                AdHelper.showInterstitial(requireActivity()) {
                    WebLauncher.open(requireContext(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案", 1)
                }
            }
        })
        ActionHelper.bind(requireView().findViewById<TextView>(R.id.im_home_collect), object : ActionHelper.OnActionListener {
            override fun onAction() {
                AdHelper.showInterstitial(requireActivity()) {
                    val intent = Intent(requireActivity(), CollectActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        ActionHelper.bind(requireView().findViewById<AppCompatImageView>(R.id.im_home_setting), object : ActionHelper.OnActionListener {
            override fun onAction() {
                AdHelper.showInterstitial(requireActivity()) {
                    val intent = Intent(requireActivity(), SettingActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        // Reads CityConfig.cityCode when clicked, so the search uses whatever city is current at
        // that moment.
        ActionHelper.bind(requireView().findViewById<AppCompatImageView>(R.id.tv_search), object : ActionHelper.OnActionListener {
            override fun onAction() {
                AdHelper.showRewardVideo(requireActivity()) {
                    val intent = Intent(requireActivity(), BusLineSearchActivity::class.java)
                    intent.putExtra("cityCode", CityConfig.cityCode)
                    startActivity(intent)
                }
            }
        })
        ActionHelper.bind(requireView().findViewById<LinearLayout>(R.id.ll_top_location), object : ActionHelper.OnActionListener {
            override fun onAction() {
                AdHelper.showInterstitial(requireActivity()) {
                    CitySelectActivity.start(requireContext(), 1)
                }
            }
        })
        // Picks the first unmet condition. With a network but GPS on and a permission missing, it
        // asks for permissions. With a network but GPS off, it opens the settings dialog. With no
        // network, it only shows a toast.
        ActionHelper.bind(requireView().findViewById<AppCompatTextView>(R.id.tv_open), object : ActionHelper.OnActionListener {
            override fun onAction() {
                if (canUseLocation()) {
                    startLocating()
                } else {
                    if (NetworkUtils.isNetworkAvailable()) {
                        if (isGpsEnabled()) {
                            requestPermissions()
                        } else {
                            showLocationSettingsDialog()
                        }
                    } else {
                        ToastUtils.show("请连接网络")
                    }
                }
            }
        })

    }

    /**
     * Consumes the isFirst1 flag so the banner is added to fl_container only once until setupViews
     * sets it again.
     */
    override fun onResume() {
        super.onResume()
        if (SpUtils.getBoolean("isFirst1")) {
            SpUtils.put("isFirst1", false)
            AdHelper.showBanner(
                requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_container)
            )
        }
    }

    // 定位结果回调，处理后移除自身
    val locationObserver = object : Observer {
        // A state of 1 is handled as a successful fix and any other state as a failure.
        override fun update(o: Observable?, arg: Any?) {
            // The cast assumes this observer is only ever added to LocationUtils.
            // startLocating is the only place that adds it.
            val locationInfo = (o as LocationUtils).locationData
            if (locationInfo.state == 1) {
                LocationManagerHolder.post(locationInfo)
                // Posted on the main looper 100 ms after the fix is handed to
                // LocationManagerHolder. This fragment subscribes only to LoginMessage, so the
                // event goes to other subscribers. loadWeather below runs right away, before the
                // event is delivered.
                Handler(Looper.getMainLooper()).postDelayed({
                    EventBus.getDefault()
                        .post(LocationMessage(-1, "city_location"))
                }, 100)
                if (NetworkUtils.isNetworkAvailable()) {
                    loadWeather()
                }
            } else {
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                ToastUtils.show("定位失败，请稍后再试！")
            }
            // Runs after both branches, so each startLocating call gets at most one callback.
            LocationUtils.instance.deleteObserver(this)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
    }

    fun hasLocationPermissions(): Boolean {
        return hasAllPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        )
    }

    /**
     * Returns false at the first denied permission and true for an empty list.
     */
    fun hasAllPermissions(vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (isPermissionDenied(permission)) {
                return false
            }
        }
        return true
    }

    /**
     * Only an explicit PERMISSION_DENIED counts as missing.
     */
    fun isPermissionDenied(permission: String): Boolean {
        val result = ContextCompat.checkSelfPermission(
            requireContext(), permission
        )
        return result == PackageManager.PERMISSION_DENIED
    }

    /**
     * Checks only the GPS provider, so a device with just network location enabled counts as
     * disabled here.
     */
    fun isGpsEnabled(): Boolean {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false
        }
        return true
    }

    /**
     * Confirming opens system location settings under request code 999, and onActivityResult
     * re-checks on return. Cancelling does nothing. The dialog is shown with an empty tag.
     */
    fun showLocationSettingsDialog() {
        val permissionHelper = PermissionHelper()
        permissionHelper.setOnSettingsListener(object : PermissionHelper.SettingsListener {
            override fun onConfirm() {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, 999)
            }

            override fun onCancel() {
            }
        })
        permissionHelper.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Every weather reload also refreshes the station list. The location prompt ll_location is
     * hidden only while network, GPS and permissions all hold. The request is form-encoded and
     * carries only the current city code.
     */
    fun loadWeather() {
        searchBusStations()
        if (canUseLocation()) {
            requireView().findViewById<RelativeLayout>(R.id.ll_location).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.ll_location).visibility =
                View.VISIBLE
        }
        val headMap = mutableMapOf<String, Any>()
        headMap["Content-Type"] = "application/x-www-form-urlencoded"
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["city"] = CityConfig.cityCode
        viewModel.fetchWeather(headMap, bodyMap)
    }

    /**
     * Requests the permission set returned by AdHelper.permissions(), and starts locating from its
     * callback.
     */
    fun requestPermissions() {
        AdHelper.requestPermissions(
            requireActivity(),
            3,
            *AdHelper.permissions()
        ) {
            startLocating()
        }
    }

    /**
     * Replaces any showing dialog with a fresh one, then asks for the first page of up to 10
     * stations that match keyword in the current city. If the search object cannot be created, the
     * dialog is dismissed and the existing list stays.
     */
    fun searchBusStations() {
        // 首先显示加载动画
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog?.show()
        // 创建搜索查询参数
        val query = BusStationQuery(keyword, CityConfig.cityCode)
        query.pageSize = 10 // 设置每页数量
        query.pageNumber = 0 // 设置页码

        var search: BusStationSearch? = null
        try {
            search = BusStationSearch(requireActivity(), query)
            search.setOnBusStationSearchListener(this)
        } catch (e: AMapException) {
            e.printStackTrace()
            loadingDialog?.dismiss()
            return
        }
        // 异步搜索
        search!!.searchBusStationAsyn()
    }

    /**
     * Shared by searching, locating and weather handling. Each starter dismisses the current
     * dialog before assigning a new one, so at most one dialog is referenced at a time.
     */
    var loadingDialog: LoadingDialog? = null


    /**
     * The observer is registered before restarting location so the callback for this restart is
     * not missed.
     */
    fun startLocating() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog?.show()
        LocationUtils.instance.registerObserver(locationObserver)
        LocationUtils.instance.restartLocation()
    }

    /**
     * The error code is ignored; only a null result counts as failure. For example, a station
     * named "X(公交站)" with two lines, one lacking a terminal station, becomes an item named "X"
     * with one line. Stations whose name contains 招呼站 are skipped. Stations left without a
     * complete line are dropped. Each line stores both the station's own city code and
     * CityConfig.cityCode.
     */
    override fun onBusStationSearched(result: BusStationResult?, code: Int) {
        // A reply that arrives after the view is gone has nothing to show.
        if (view == null) return
        requireView().findViewById<LinearLayout>(R.id.ll_bus_no_data).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rc_bus).visibility = View.VISIBLE
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        if (result != null) {
            val busStationList = result.busStations
            // Clearing first keeps results from different searches from piling up in the same
            // list.
            if (busItems.size > 0) {
                busItems.clear()
            }
            busStationList.forEachIndexed { index, poi ->
                val stationName = poi.busStationName
                if (!stationName.contains(("招呼站"))) {
                    val cityCode = poi.cityCode
                    val item = ProvinceBean()
                    val lineBeans = mutableListOf<BusLineBean>()
                    item.name = (poi.busStationName).replace("(公交站)", "")
                    item.id = poi.busStationId
                    val busLineItems = poi.busLineItems
                    busLineItems.forEachIndexed { index2, lineItem ->
                        if (!lineItem.originatingStation.isNullOrEmpty() && !lineItem.terminalStation.isNullOrEmpty()
                        ) {
                            val lineBean = BusLineBean(
                                lineItem.busLineName,
                                lineItem.busLineId,
                                lineItem.originatingStation,
                                lineItem.terminalStation,
                                cityCode,
                                CityConfig.cityCode
                            )
                            lineBeans.add(lineBean)
                        }
                    }
                    item.cities = lineBeans
                    if (lineBeans.size > 0) {
                        busItems.add(item)
                    }

                }

            }
            // The empty list is still passed to the adapter below, so stale rows are cleared
            // behind the no-data view.
            if (busItems.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_bus_no_data).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rc_bus).visibility = View.GONE
            }
            busAdapter.setList(busItems)
            busAdapter.notifyDataSetChanged()
        } else {
            ToastUtils.showShort("对不起，没有搜索到相关数据！")
            requireView().findViewById<LinearLayout>(R.id.ll_bus_no_data).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rc_bus).visibility = View.GONE
        }
    }


    /**
     * Delivered on the main thread while registered. It reloads weather and stations when a
     * network is available.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onEvent(message: LoginMessage) {
        if (NetworkUtils.isNetworkAvailable()) {
            loadWeather()
        }
    }

}
