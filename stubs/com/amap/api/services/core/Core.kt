// Stand-in for the AMap services core types.
package com.amap.api.services.core

class AMapException(message: String) : Exception(message)

data class LatLonPoint(var latitude: Double, var longitude: Double)
