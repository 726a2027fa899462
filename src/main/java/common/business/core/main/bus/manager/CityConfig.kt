package common.business.core.main.bus.manager

import common.utils.core.main.SpUtils

/**
 * The current city, a code or a name, as the bus search and the weather take either.
 */
object CityConfig {
    /**
     * getString returns the non-null default "010" when nothing is stored, so the !! does not
     * throw in that case.
     */
    var cityCode: String
        get() = SpUtils.getString("city_code", "010")!!
        set(value) = SpUtils.put("city_code", value)
}
