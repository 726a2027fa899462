/*
 * Shows one bus line on an AMap map with its stops in a horizontal list, plus a button that
 * reverses the direction and a button that toggles the line as a favorite. initView reads
 * busLineId and cityCode from the intent, creates the MapView, and then setupRouteSearch registers
 * the listeners and starts queryBusLine. onBusLineSearched fills the header through
 * showBusLineInfo and draws the line overlay. showBusLineInfo also starts a bus route search
 * between the line's first and last coordinates, and onBusRouteSearched turns the matching line's
 * stops into stationNames for the adapter. The activity lifecycle callbacks are forwarded to
 * mapView, which exists only after initView has assigned it.
 */
package com.tallevia.ncns.uikss.bus

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.Marker
import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.busline.BusLineQuery
import com.amap.api.services.busline.BusLineResult
import com.amap.api.services.busline.BusLineSearch
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.anxkks.BaseActivity
import com.tallevia.ncns.uikss.city.adapter.StationAdapter
import common.check.lib.core.ActivityHelper
import common.data.lib.core.bus.helper.CollectHelper
import common.data.lib.core.bus.helper.TimeUtil
import app.main.core.kit.city.model.BusLineBean
import common.data.lib.core.bus.model.CollectEvent
import common.data.lib.core.bus.overlay.BusLineOverlay
import common.utils.lib.core.ClickHelper
import common.utils.lib.core.SpHelper
import common.utils.lib.core.TitleBarHelper
import common.utils.lib.core.ToastHelper
import org.greenrobot.eventbus.EventBus

/**
 * The activity is its own listener for line searches, route searches, marker clicks and info
 * windows, so every AMap callback is handled by methods of this class.
 */
class BusLineActivity : BaseActivity(), BusLineSearch.OnBusLineSearchListener, AMap.OnMarkerClickListener,
    AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    var busLineResult: BusLineResult? = null
    var cityCode: String? = null
    var busLineId: String? = null
    var aMap: AMap? = null
    private var mapView: MapView? = null
    var busLineQuery: BusLineQuery? = null
    var busRouteResult: BusRouteResult? = null
    /**
     * Mirrors whether this cityCode and busLineId pair is stored by CollectHelper; it is read in
     * initView and flipped by toggleCollect.
     */
    var collected: Boolean = false;
    override fun getLayoutId(): Int {
       return R.layout.activity_busline
    }

    override fun onBusLineSearched(result: BusLineResult?, errorCode: Int) {
        // Only errorCode 1000 is handled as success; any other code is shown to the user in a
        // toast.
        if (errorCode == 1000) {
            // A null result, a null query, or a query not equal to the busLineQuery built in
            // queryBusLine all end in the "no data" toast.
            if (result != null && result.query != null && result.query == busLineQuery) {
                // Searches by line ID and by line name are processed; any other category is
                // ignored without a message.
                if (result.query.category == BusLineQuery.SearchType.BY_LINE_ID
                    || result.query.category == BusLineQuery.SearchType.BY_LINE_NAME
                ) {
                    if (aMap != null) {
                        // Removes the markers and overlays of any earlier result before the new
                        // line is drawn.
                        aMap?.clear()
                    }
                    busLineResult = result
                    busLines = busLineResult!!.busLines
                    if (busLines != null) {
                        if (busLines!!.size > 0) {
                            // Only the first returned line is shown, even when the search returns
                            // several.
                            showBusLineInfo(busLines!![0],1)
                            // The overlay is drawn 500 ms later on the main thread, after
                            // showBusLineInfo has filled the header and started the route search.
                            Handler(Looper.getMainLooper()).postDelayed({
                                val overlay = BusLineOverlay(this, aMap, busLines!![0])
                                overlay.addToMap()
                                overlay.zoomToSpan()
                                overlay.show()
                            }, 500)
                        }
                    }
                }
            } else {
                ToastHelper.toast("对不起，没有搜索到相关数据！")
            }
        } else {
            ToastHelper.toast("线路查找失败，错误码为:" + errorCode)
        }
    }

    var busLines: List<BusLineItem>? = null
    var routeSearch: RouteSearch? = null

    /**
     * 公共交通路线
     */
    val busRouteType = 1
    /**
     * Stop names shown in the list, with the header's start and end names at the two ends;
     * onBusRouteSearched rebuilds it and the direction button reverses it.
     */
    var stationNames: MutableList<String> = ArrayList()
    private var stationAdapter: StationAdapter = StationAdapter()
    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {
        if (errorCode == 1000) {
            if (result != null && result.paths != null) {
                if (result.paths.size > 0) {
                    busRouteResult = result
                    stationNames.clear()

                    // Only paths with exactly one step, meaning no transfer, are examined. In such
                    // a step, the first bus line whose id equals busLineId adds its passStations,
                    // and break skips the other lines of that step.
                    for (path in busRouteResult!!.paths) {
                        for (step in path.steps) {
                            if (path.steps.size == 1) {
                                val busLines = step.busLines
                                for (busLine in busLines) {
                                    if (busLine.busLineId == busLineId) {
                                        for (busStation in busLine.passStations) {
                                            stationNames.add(busStation.busStationName)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }

                    println(
                        "规划路线--找到站点个数结束---" + stationNames.size)
                    // When no stop matched, the empty panel replaces both the list and the map.
                    if (stationNames.size == 0) {
                        findViewById<LinearLayout>(R.id.ll_empty_info).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.re_bus_station).visibility = View.GONE
                        findViewById<MapView>(R.id.map).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_empty_info).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.re_bus_station).visibility = View.VISIBLE
                        findViewById<MapView>(R.id.map).visibility = View.VISIBLE
                        //强制传值
                        stationNames.add(0,findViewById<AppCompatTextView>(R.id.tv_start).text.toString().trim())//起点站
                        stationNames.add(findViewById<AppCompatTextView>(R.id.tv_end).text.toString().trim())//终点站
                        stationAdapter.setData(stationNames)
                        stationAdapter.notifyCount(stationNames.size)
                    }
                } else {
                    // A result with an empty paths list shows the same empty state as a result
                    // with no matching stops.
                    findViewById<LinearLayout>(R.id.ll_empty_info).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.re_bus_station).visibility = View.GONE
                    findViewById<MapView>(R.id.map).visibility = View.GONE
                }
            } else {
                ToastHelper.toast("对不起，没有搜索到相关数据！")
            }
        } else {
            ToastHelper.toast("线路查找失败，错误码为:" + errorCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The MapView calls use mapView!!, so they throw if initView has not yet assigned it.
        mapView!!.onDestroy();
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause();
        // Stores false under the "isFirst" key each time the screen pauses.
        SpHelper.put("isFirst",false)
    }

    override fun onResume() {
        super.onResume()
        mapView!!.onResume();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView!!.onSaveInstanceState(outState);
    }

    override fun initTitleBar() {
        TitleBarHelper.setup(this, findViewById<RelativeLayout>(R.id.rl_top));
        TitleBarHelper.bind(this);
    }
    /**
     * Starts empty and is set only when a favorite is removed, so re-adding the line on the same
     * screen passes this stored value instead of a new time.
     */
    private var favoriteId: String=""
    override fun initView(savedInstanceState: Bundle?) {
        SpHelper.put("isFirst1",true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                finish()
            }
        busLineId=intent.getStringExtra("busLineId");
        cityCode=intent.getStringExtra("cityCode");
        println("传过来数据busLineId"+busLineId+"----cityCode"+cityCode)
        // Null extras are replaced with empty strings for the lookup.
        collected = CollectHelper.isCollected(cityCode ?: "", busLineId?: "")
        if (collected){
            findViewById<AppCompatImageView>(R.id.im_collect).setImageResource(R.mipmap.has_collect)
        }else{
            findViewById<AppCompatImageView>(R.id.im_collect).setImageResource(R.mipmap.nocollect)
        }
        mapView = findViewById<MapView>(R.id.map)
        mapView!!.onCreate(savedInstanceState)
        // Runs after mapView has been created, because it reads mapView!!.map.
        setupRouteSearch()
        findViewById<RecyclerView>(R.id.re_bus_station).layoutManager =LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.re_bus_station).setAdapter(stationAdapter)
        //交换
        ClickHelper.setOnClick(findViewById<AppCompatImageView>(R.id.im_direction_reveral), object : ClickHelper.OnClickCallback {
            override fun onClick() {
                ActivityHelper.runWhenReady(this@BusLineActivity) {
                    // Does nothing until the route search has filled stationNames.
                    if (stationNames.size > 0) {
                        var start = stationNames[stationNames.size - 1]
                        findViewById<AppCompatTextView>(R.id.tv_start).text=start
                        var end = stationNames[0]
                        findViewById<AppCompatTextView>(R.id.tv_end).setText(end)
                        stationNames =stationNames.asReversed()
                        stationAdapter.setData(stationNames)
                        stationAdapter.notifyCount(stationNames.size)
                        findViewById<RecyclerView>(R.id.re_bus_station).smoothScrollToPosition(0)
                    }
                }
            }
        })
        //收藏
        ClickHelper.setOnClick(findViewById<AppCompatImageView>(R.id.im_collect), object : ClickHelper.OnClickCallback {
            override fun onClick() {
                // The toggle runs through ActivityHelper.requireLogin rather than directly.
                ActivityHelper.requireLogin(this@BusLineActivity) {
                    toggleCollect()
                }
            }
        })
    }
    /**
     * Flips collected, updates the icon, shows a toast, changes the CollectHelper store, and posts
     * a CollectEvent so subscribers can refresh.
     */
    private fun toggleCollect(){
        if (collected){
            collected = false
            ToastHelper.toast("取消收藏成功")
            findViewById<AppCompatImageView>(R.id.im_collect).setImageResource(R.mipmap.nocollect)
            // The id is looked up before the delete, so a later re-add on this screen can reuse
            // it.
            favoriteId = CollectHelper.findFavoriteId(cityCode.toString(),busLineId.toString())
            CollectHelper.delete(BusLineBean(busLineId = busLineId, cityCode = cityCode))
            EventBus.getDefault().post(CollectEvent())
        }else{
            collected = true
            ToastHelper.toast("收藏成功")
            findViewById<AppCompatImageView>(R.id.im_collect).setImageResource(R.mipmap.has_collect)
            // The new BusLineBean takes its title, start and end from the header as it reads at
            // click time. Its last argument is TimeUtil.now() when no id is stored, and the stored
            // favoriteId otherwise.
            if (favoriteId == null || favoriteId.length == 0) {
                CollectHelper.insert(
                    BusLineBean(
                        findViewById<TextView>(R.id.tv_title).text.toString(),
                        busLineId,
                        findViewById<AppCompatTextView>(R.id.tv_start).text.toString(),
                        findViewById<AppCompatTextView>(R.id.tv_end).text.toString(),
                        cityCode,
                        TimeUtil.now()
                    )
                )
            } else {
                CollectHelper.insert(
                    BusLineBean(
                        findViewById<TextView>(R.id.tv_title).text.toString(),
                        busLineId,
                        findViewById<AppCompatTextView>(R.id.tv_start).text.toString(),
                        findViewById<AppCompatTextView>(R.id.tv_end).text.toString(),
                        cityCode,
                        favoriteId
                    )
                )
            }
            EventBus.getDefault().post(CollectEvent())
        }
    }


    /**
     * 设置一些amap的属性
     */
    fun setMapListeners() {
        // onMarkerClick returns false, which leaves the click to the map's default handling.
        aMap!!.setOnMarkerClickListener(this) // 设置点击marker事件监听器
        aMap!!.setInfoWindowAdapter(this)// 设置自定义InfoWindow样式
    }

    /**
     * Only a type equal to busRouteType starts a search; any other type does nothing. The answer
     * arrives in onBusRouteSearched.
     */
    fun searchBusRoute(type: Int, mode: Int, mStartPoint: LatLonPoint, mEndPoint: LatLonPoint) {
        val fromAndTo: RouteSearch.FromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        if (type == busRouteType) { // 公交路径规划
            // Mode and city come from the caller and from cityCode, and night buses are excluded.
            val query = RouteSearch.BusRouteQuery(
                fromAndTo, mode, cityCode, 0 // 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
            )
            // Throws if RouteSearch failed to construct in setupRouteSearch, because routeSearch
            // is still null.
            routeSearch!!.calculateBusRouteAsyn(query)
        }
    }

    /**
     * 获取指定线路的站点名称
     */
    fun showBusLineInfo(busLineItem: BusLineItem, i : Int) {
        try {
            // The title keeps the line name up to its first "(", so "K1(North--South)" becomes
            // "K1". The catch falls back to the full name.
            findViewById<TextView>(R.id.tv_title).setText(busLineItem.busLineName.split("(")[0])
        }catch (e:Exception){
            findViewById<TextView>(R.id.tv_title).text=busLineItem.busLineName
        }
        findViewById<AppCompatTextView>(R.id.tv_start).setText(busLineItem.originatingStation)
        findViewById<AppCompatTextView>(R.id.tv_end).text=busLineItem.terminalStation
        // The route query runs from the first to the last direction coordinate; an empty list
        // starts no route search.
        var latLonPoints: List<LatLonPoint>? = busLineItem.directionsCoordinates
        if (latLonPoints!!.size > 0) {
            val busStartPoint: LatLonPoint = latLonPoints[0]
            val busEndPoint: LatLonPoint = latLonPoints[latLonPoints.size - 1]
            searchBusRoute(busRouteType, RouteSearch.BusDefault, busStartPoint, busEndPoint)
        }
    }

    /**
     * 进行公交路线查询
     */
    fun queryBusLine() {
        // Stored in busLineQuery so that onBusLineSearched can tell whether a result belongs to
        // this query.
        busLineQuery =
            BusLineQuery(busLineId, BusLineQuery.SearchType.BY_LINE_ID, cityCode)
        try {
            val busLineSearch = BusLineSearch(this@BusLineActivity, busLineQuery)
            busLineSearch.setOnBusLineSearchListener(this)
            busLineSearch.searchBusLineAsyn() // 异步查询公交线路名称
        } catch (e: AMapException) {
            // An AMapException is only printed, and then no line search runs.
            e.printStackTrace()
        }
    }

    fun setupRouteSearch() {
        // The map and its listeners are set up only once, while aMap is still null.
        if (aMap == null) {
            aMap = mapView!!.map
            setMapListeners()
        }
        try {
            routeSearch =RouteSearch(this@BusLineActivity)
            routeSearch!!.setRouteSearchListener(this)
        } catch (e: AMapException) {
            e.printStackTrace()
        }
        // The line query runs even when RouteSearch creation failed.
        queryBusLine()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        return false
    }

    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    /**
     * Only bus routes are requested through calculateBusRouteAsyn, so the drive callback does
     * nothing.
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {

    }

    /**
     * Walk results are never requested, so this callback has no body.
     */
    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {

    }

    /**
     * Ride results are never requested, so this callback has no body.
     */
    override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {
        
    }
}
