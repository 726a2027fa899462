/*
 * Binds bus lines into item_city rows that show a short name and a start-end span, and hands the
 * tapped line to onItemClickListener.
 */
package com.tallevia.ncns.uikss.city.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.bus.punctum.R
import app.main.core.kit.city.model.BusLineBean

class CityAdapter : BaseQuickAdapter<BusLineBean, BaseViewHolder>(R.layout.item_city) {
    // 定义点击监听器
    var onItemClickListener: ((BusLineBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: BusLineBean) {
        try{
            // Keeps the text before the first '(', so "12(Up)" shows as "12"; a title without '('
            // shows whole.
            holder.setText(R.id.tvName, item.title?.split("(")?.get(0))
        }catch (e:Exception){
            holder.setText(R.id.tvName, item.title)
        }
        holder.setText(R.id.tvStartEnd, "${item.start}-${item.end}")
        // Each bind replaces the row's click listener, so a recycled row reports its current item.
        holder.itemView.setOnClickListener {
            // 处理 item 点击事件
            onItemClickListener?.invoke(item)  // 调用点击监听器，传递 item
        }
    }
}
