/*
 * Keeps opened lines as a JSON list in the preferences. Saving drops any entry with the same city
 * code and line id, then puts the bean first: saving B onto [A, B] gives [B, A].
 */
package lib.module.shared.core.search.history

import app.main.core.kit.city.model.BusLineBean
import common.utils.core.main.SpUtils

/**
 * Lines opened from the search, newest first, each once.
 */
object BusLineHistory {
    fun getHistory(): MutableList<BusLineBean> = SpUtils.getList("line_history")

    fun saveHistory(bean: BusLineBean) {
        val history = getHistory()
        history.removeAll { it.cityCode == bean.cityCode && it.busLineId == bean.busLineId }
        history.add(0, bean)
        SpUtils.putList("line_history", history)
    }

    fun clearHistory() = SpUtils.putList("line_history", emptyList())
}
