/*
 * Passes only the location's city on to CityStore.saveCity.
 */
package common.utils.core.main

import com.weather.app.main.util.location.CityStore
import com.weather.model.bean.LocationBean

object LocationManagerHolder {
    fun post(location: LocationBean) = CityStore.saveCity(location.city)
}
