// Stand-in for the AMap bus search SDK: searches stubs/amap/bus.json.
package com.amap.api.services.busline

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.LatLonPoint
import com.google.gson.Gson

internal class BusCity(val name: String, val code: String, val adcode: String)
internal class BusSt(val id: String, val name: String, val city: String, val latitude: Double, val longitude: Double)
internal class BusLn(val id: String, val name: String, val start: String, val end: String, val city: String, val stops: List<String>)
internal class BusDb(val cities: List<BusCity>, val stations: List<BusSt>, val lines: List<BusLn>)

internal object BusData {
    val db: BusDb by lazy { javaClass.getResourceAsStream("/amap/bus.json")!!.reader().use { Gson().fromJson(it, BusDb::class.java) } }
    fun city(s: String?) = db.cities.firstOrNull { s == it.name || s == it.name + "市" || s == it.code || s == it.adcode }
    // The station search names a station as a point of interest: its name and its kind.
    fun poiName(s: BusSt) = s.name + "(公交站)"
    fun station(s: BusSt, c: BusCity, lines: List<BusLineItem> = emptyList(), name: String = s.name) =
        BusStationItem(name, s.id, LatLonPoint(s.latitude, s.longitude), c.code, c.adcode, lines)
    fun line(l: BusLn, c: BusCity): BusLineItem {
        val st = l.stops.map { id -> station(db.stations.first { it.id == id }, c) }
        return BusLineItem(l.name, l.id, l.start, l.end, c.code, st.map { it.latLonPoint }, st)
    }
    fun <T> page(all: List<T>, size: Int, n: Int): Pair<Int, List<T>> {
        val z = size.coerceAtLeast(1)
        return (all.size + z - 1) / z to all.drop(n.coerceAtLeast(0) * z).take(z)
    }
    fun post(r: () -> Unit) { Handler(Looper.getMainLooper()).post(r) }
}

class BusStationQuery(val queryString: String, val city: String) {
    var pageSize: Int = 20
    var pageNumber: Int = 0
}

class BusStationResult(val query: BusStationQuery, val pageCount: Int, val busStations: List<BusStationItem>)

class BusStationItem(val busStationName: String, val busStationId: String, val latLonPoint: LatLonPoint, val cityCode: String?, val adCode: String?, val busLineItems: List<BusLineItem>)

open class BusLineItem(val busLineName: String, val busLineId: String, val originatingStation: String?, val terminalStation: String?, val cityCode: String?, val directionsCoordinates: List<LatLonPoint>, val busStations: List<BusStationItem>)

class BusStationSearch(context: Context, private val query: BusStationQuery) {
    private var listener: OnBusStationSearchListener? = null
    fun setOnBusStationSearchListener(listener: OnBusStationSearchListener?) { this.listener = listener }
    /**
     * Unlike AMap, which searches over the network, this stub filters the bundled bus.json on the
     * calling thread and only posts the callback to the main looper.
     */
    fun searchBusStationAsyn() {
        val q = query
        val c = BusData.city(q.city)
        val r = c?.let {
            val (n, p) = BusData.page(BusData.db.stations.filter { it.city == c.code && q.queryString in BusData.poiName(it) }, q.pageSize, q.pageNumber)
            BusStationResult(q, n, p.map { s -> BusData.station(s, c, BusData.db.lines.filter { s.id in it.stops }.map { BusData.line(it, c) }, BusData.poiName(s)) })
        }
        BusData.post { listener?.onBusStationSearched(r, if (c == null) 1800 else 1000) }
    }
    interface OnBusStationSearchListener { fun onBusStationSearched(result: BusStationResult?, code: Int) }
}

class BusLineQuery(val queryString: String?, val category: SearchType, val city: String?) {
    var pageSize: Int = 20
    var pageNumber: Int = 0
    enum class SearchType { BY_LINE_ID, BY_LINE_NAME }
}

class BusLineResult(val query: BusLineQuery, val pageCount: Int, val busLines: List<BusLineItem>)

class BusLineSearch(context: Context, private val query: BusLineQuery?) {
    private var listener: OnBusLineSearchListener? = null
    fun setOnBusLineSearchListener(listener: OnBusLineSearchListener?) { this.listener = listener }
    fun searchBusLineAsyn() {
        val q = query
        val c = BusData.city(q?.city)
        val r = if (q == null || c == null) null else {
            val k = q.queryString.orEmpty()
            val (n, p) = BusData.page(BusData.db.lines.filter {
                it.city == c.code && if (q.category == BusLineQuery.SearchType.BY_LINE_ID) it.id == k else k in it.name
            }, q.pageSize, q.pageNumber)
            BusLineResult(q, n, p.map { BusData.line(it, c) })
        }
        BusData.post { listener?.onBusLineSearched(r, if (r == null) 1800 else 1000) }
    }
    interface OnBusLineSearchListener { fun onBusLineSearched(result: BusLineResult?, errorCode: Int) }
}
