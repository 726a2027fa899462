/*
 * Holds plain strings; the screen replaces them with setData or redraws them with notifyCount.
 */
package com.tallevia.ncns.uikss.city.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.bus.punctum.R

/**
 * A line's station names, one cell each.
 */
class StationAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_station) {

    /**
     * Replaces all items with the new list.
     */
    fun setData(list: List<String>) = setList(list)

    /**
     * Rebinds rows 0 to count-1 without changing the items; count 3 redraws positions 0, 1 and 2.
     */
    fun notifyCount(count: Int) = notifyItemRangeChanged(0, count)

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_station, item)
    }
}
