// Stand-in for the AMap map model types.
package com.amap.api.maps.model

data class LatLng(val latitude: Double, val longitude: Double)

class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    companion object { fun builder(): Builder = Builder() }
    class Builder {
        private val pts = mutableListOf<LatLng>()
        fun include(point: LatLng): Builder = apply { pts += point }
        fun build(): LatLngBounds = LatLngBounds(
            LatLng(pts.minOf { it.latitude }, pts.minOf { it.longitude }),
            LatLng(pts.maxOf { it.latitude }, pts.maxOf { it.longitude }))
    }
}

class PolylineOptions {
    val points: MutableList<LatLng> = mutableListOf()
    fun addAll(points: Iterable<LatLng>): PolylineOptions = apply { this.points += points }
}

class MarkerOptions {
    var position: LatLng? = null
    var title: String? = null
    fun position(p: LatLng): MarkerOptions = apply { position = p }
    fun title(t: String?): MarkerOptions = apply { title = t }
}

/**
 * isVisible is only stored here; AMap shows or hides the line.
 */
class Polyline(val points: List<LatLng>) { var isVisible: Boolean = true }

class Marker(val position: LatLng, val title: String?) { var isVisible: Boolean = true }
