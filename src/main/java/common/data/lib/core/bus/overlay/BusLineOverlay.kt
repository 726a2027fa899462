/*
 * Draws a bus line on an AMap: addToMap adds the path and a marker at each end, all hidden;
 * zoomToSpan fits the camera to the path; show reveals what addToMap added. Each step does nothing
 * without a map or path points. Calling show before addToMap finds nothing to reveal.
 */
package common.data.lib.core.bus.overlay

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.busline.BusLineItem

/**
 * A bus line on the map: its path and a marker at each end, hidden until show.
 */
class BusLineOverlay(context: Context, private val aMap: AMap?, private val busLineItem: BusLineItem) {
    /**
     * Converted once, at construction, from the search result's coordinates; the first and last
     * points place the two end markers.
     */
    private val points = busLineItem.directionsCoordinates.map { LatLng(it.latitude, it.longitude) }
    private var polyline: Polyline? = null
    private val markers = mutableListOf<Marker>()

    fun addToMap() {
        if (aMap == null || points.isEmpty()) return
        polyline = aMap.addPolyline(PolylineOptions().addAll(points)).apply { isVisible = false }
        markers += aMap.addMarker(MarkerOptions().position(points.first()).title(busLineItem.originatingStation))
        markers += aMap.addMarker(MarkerOptions().position(points.last()).title(busLineItem.terminalStation))
        markers.forEach { it.isVisible = false }
    }

    fun zoomToSpan() {
        if (aMap == null || points.isEmpty()) return
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(it) }
        // The second argument is the padding, in pixels, around the path's bounding box.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50))
    }

    fun show() {
        polyline?.isVisible = true
        markers.forEach { it.isVisible = true }
    }
}
