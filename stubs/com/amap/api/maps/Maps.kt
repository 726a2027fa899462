// Stand-in for the AMap map SDK: draws nothing, keeps what the app puts on the map.
package com.amap.api.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions

/**
 * The lifecycle calls are empty and nothing is drawn in this stub, unlike AMap's MapView, which
 * renders and manages the map through them.
 */
class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val map: AMap = AMap()
    fun onCreate(state: Bundle?) {}
    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {}
    fun onSaveInstanceState(outState: Bundle) {}
}

class AMap {
    private val pl = mutableListOf<Polyline>()
    private val mk = mutableListOf<Marker>()
    private var markerClick: OnMarkerClickListener? = null
    private var infoWindow: InfoWindowAdapter? = null
    val polylines: List<Polyline> get() = pl.toList()
    val markers: List<Marker> get() = mk.toList()
    var bounds: LatLngBounds? = null
        private set
    fun clear() { pl.clear(); mk.clear(); bounds = null }
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClick = listener }
    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) { infoWindow = adapter }
    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options.points.toList()).also { pl += it }
    fun addMarker(options: MarkerOptions): Marker = Marker(options.position!!, options.title).also { mk += it }
    fun moveCamera(update: CameraUpdate) { bounds = update.bounds }
    interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }
}

class CameraUpdate(val bounds: LatLngBounds, val padding: Int)

object CameraUpdateFactory {
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate(bounds, padding)
}
