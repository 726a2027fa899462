/*
 * A bus line with all fields nullable; as a data class, it compares by value.
 */
package app.main.core.kit.city.model

data class BusLineBean(
    val title: String? = null,
    val busLineId: String? = null,
    val start: String? = null,
    val end: String? = null,
    val cityCode: String? = null,
    val time: String? = null
)
