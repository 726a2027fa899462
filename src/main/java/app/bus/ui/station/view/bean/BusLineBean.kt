/*
 * Holds one bus line's name, id, terminal stations and service times, each an optional string.
 */
package app.bus.ui.station.view.bean

class BusLineBean(
    val lineName:String?=null,
    val lineId:String?=null,
    val startStation:String?=null,
    val endStation:String?=null,
    val startTime:String?=null,
    val endTime:String?=null
)
