/*
 * A fixed list of six hot cities, each a name and a code, which CityLookup searches by code.
 */
package app.common.core.kit

import com.rkkd.bncm.plsk.CityModel

object CityRepository {
    val hotCities: List<CityModel> = listOf(
        CityModel("北京", "010"),
        CityModel("上海", "021"),
        CityModel("广州", "020"),
        CityModel("深圳", "0755"),
        CityModel("成都", "028"),
        CityModel("香港特别行政区", "1852")
    )
}
