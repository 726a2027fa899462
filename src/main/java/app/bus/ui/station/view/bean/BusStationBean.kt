/*
 * Holds a station's name and id with the lines serving it; lines default to empty.
 */
package app.bus.ui.station.view.bean

class BusStationBean(
    val busStationName:String?=null,
    val busStationId:String?=null,
    val busList:List<BusLineBean> = arrayListOf()
)
