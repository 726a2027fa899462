package com.weather.model.bean

/**
 * The last fix: state 1 on success, 0 on failure.
 */
class LocationBean(
    var state: Int = 0,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var code: String? = null
)
