/*
 * Rows show a line's title, its start-end text and a favourite icon chosen from CollectHelper. A
 * row tap and an icon tap go to separate callbacks that the screen sets.
 */
package com.tallevia.ncns.uikss.city.adapter

import android.view.View
import app.main.core.kit.city.model.BusLineBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.bus.punctum.R
import common.data.lib.core.bus.helper.CollectHelper

/**
 * The lines of one station; the icon tap reports 1 for a favourite line, 0 for another.
 */
class CityListAdapter(lines: MutableList<BusLineBean>) :
    BaseQuickAdapter<BusLineBean, BaseViewHolder>(R.layout.item_line, lines) {
    private var onCityClick: ((BusLineBean) -> Unit)? = null
    private var onChildClick: ((BusLineBean, Int) -> Unit)? = null

    fun setOnCityClickListener(listener: (BusLineBean) -> Unit) {
        onCityClick = listener
    }

    fun setOnChildClickListener(listener: (BusLineBean, Int) -> Unit) {
        onChildClick = listener
    }

    override fun convert(holder: BaseViewHolder, item: BusLineBean) {
        // Read at bind time and captured by the icon listener, so after a favourite change the row
        // must be rebound, or the next tap reports the old value.
        val collected = CollectHelper.isCollected(item.cityCode, item.busLineId)
        holder.setText(R.id.tvName, item.title)
        // A null end is printed as text: start A with end null gives A-null.
        holder.setText(R.id.tvStartEnd, "${item.start}-${item.end}")
        holder.setImageResource(R.id.iv_collect, if (collected) R.mipmap.has_collect else R.mipmap.nocollect)
        holder.itemView.setOnClickListener { onCityClick?.invoke(item) }
        holder.getView<View>(R.id.iv_collect).setOnClickListener { onChildClick?.invoke(item, if (collected) 1 else 0) }
    }
}
