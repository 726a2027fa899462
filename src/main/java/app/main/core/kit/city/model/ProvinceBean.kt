package app.main.core.kit.city.model

/**
 * A station (name, id) with the bus lines that stop there.
 */
class ProvinceBean(
    var name: String? = null,
    var id: String? = null,
    var cities: MutableList<BusLineBean> = mutableListOf()
)
