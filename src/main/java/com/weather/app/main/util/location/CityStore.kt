/*
 * Saves a city into CityConfig.cityCode, ignoring null or empty values.
 */
package com.weather.app.main.util.location

import common.business.core.main.bus.manager.CityConfig

object CityStore {
    fun saveCity(city: String?) {
        if (!city.isNullOrEmpty()) CityConfig.cityCode = city
    }
}
