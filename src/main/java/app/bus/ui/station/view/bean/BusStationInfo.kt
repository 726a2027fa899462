/*
 * Editable station record whose name, id and line list can all be reassigned, with data class
 * equality and copying. The line list starts empty and can be changed in place.
 */
package app.bus.ui.station.view.bean

data class BusStationInfo(
    var busStationName: String? = null,
    var BusStationId: String? = null,
    var mutableList : MutableList<BusLineBean> = mutableListOf<BusLineBean>()

) {
    /**
     * Keeps the generated field order but prints a fixed prefix label instead of the class name.
     */
    override fun toString(): String =
        "LSNDJSJPD(busStationName=" + busStationName + ", BusStationId=" + BusStationId +
            ", mutableList=" + mutableList + ")"
}
