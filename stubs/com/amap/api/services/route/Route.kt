// Stand-in for the AMap route SDK: bus routes with no transfer over stubs/amap/bus.json; the one
// step lists every line that rides from the start stop to the end stop.
package com.amap.api.services.route

import android.content.Context
import com.amap.api.services.busline.BusData
import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.busline.BusStationItem
import com.amap.api.services.core.LatLonPoint

class RouteSearch(context: Context) {
    private var listener: OnRouteSearchListener? = null
    fun setRouteSearchListener(listener: OnRouteSearchListener?) { this.listener = listener }
    /**
     * Unlike AMap, this ignores mode and nightFlag, snaps both ends to the nearest stop in the
     * city, and returns at most one path of direct lines with no transfers or walking.
     */
    fun calculateBusRouteAsyn(query: BusRouteQuery) {
        val c = BusData.city(query.city)
        val r = c?.let {
            val st = BusData.db.stations.filter { it.city == c.code }
            fun near(p: LatLonPoint) = st.minBy { Math.hypot(it.latitude - p.latitude, it.longitude - p.longitude) }.id
            val a = near(query.fromAndTo.from)
            val b = near(query.fromAndTo.to)
            BusRouteResult(BusData.db.lines.filter { it.city == c.code }.mapNotNull { l ->
                val i = l.stops.indexOf(a)
                val j = l.stops.indexOf(b)
                if (i < 0 || j <= i) null else BusData.line(l, c).let { RouteBusLineItem(it, it.busStations.subList(i + 1, j)) }
            }.let { if (it.isEmpty()) emptyList() else listOf(BusPath(listOf(BusStep(it)))) })
        }
        BusData.post { listener?.onBusRouteSearched(r, if (c == null) 1800 else 1000) }
    }

    class FromAndTo(val from: LatLonPoint, val to: LatLonPoint)
    class BusRouteQuery(val fromAndTo: FromAndTo, val mode: Int, val city: String?, val nightFlag: Int)
    interface OnRouteSearchListener {
        fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int)
        fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int)
        fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int)
        fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int)
    }
    companion object { const val BusDefault = 0 }
}

class BusRouteResult(val paths: List<BusPath>)
class BusPath(val steps: List<BusStep>)
class BusStep(val busLines: List<RouteBusLineItem>) { val busLine: RouteBusLineItem get() = busLines[0] }
class RouteBusLineItem(l: BusLineItem, val passStations: List<BusStationItem>) :
    BusLineItem(l.busLineName, l.busLineId, l.originatingStation, l.terminalStation, l.cityCode, l.directionsCoordinates, l.busStations)
class DriveRouteResult
class WalkRouteResult
class RideRouteResult
