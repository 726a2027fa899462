/*
 * Keeps favourite lines as one JSON list in the preferences, reading the whole list afresh on
 * every call and writing it back whole; a line matches only when both city code and line id are
 * equal.
 */
package common.data.lib.core.bus.helper

import app.main.core.kit.city.model.BusLineBean
import common.utils.core.main.SpUtils

/**
 * Favourite lines, kept in the preferences; a line is known by its id and city.
 */
object CollectHelper {
    fun getAll(): MutableList<BusLineBean> = SpUtils.getList("collect_lines")

    private fun find(cityCode: String?, busLineId: String?) =
        getAll().find { it.cityCode == cityCode && it.busLineId == busLineId }

    fun isCollected(cityCode: String?, busLineId: String?): Boolean = find(cityCode, busLineId) != null

    fun findFavoriteId(cityCode: String?, busLineId: String?): String = find(cityCode, busLineId)?.time ?: ""

    private fun others(bean: BusLineBean) =
        getAll().filterNot { it.cityCode == bean.cityCode && it.busLineId == bean.busLineId }

    /**
     * Drops any entry for the same line and then appends the given bean, so a second insert moves
     * the line to the end and replaces its stored time.
     */
    fun insert(bean: BusLineBean) = SpUtils.putList("collect_lines", others(bean) + bean)

    fun delete(bean: BusLineBean) = SpUtils.putList("collect_lines", others(bean))
}
