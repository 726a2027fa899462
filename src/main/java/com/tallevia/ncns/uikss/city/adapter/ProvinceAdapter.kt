/*
 * Renders each province as a titled row holding its own vertical list of cities. Every bind builds
 * a fresh CityListAdapter over item.cities and forwards its city and child clicks to
 * onCityClickListener and onChildClickListener. These listeners are read at click time, so they
 * can be set after binding.
 */
package com.tallevia.ncns.uikss.city.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.bus.punctum.R
import app.main.core.kit.city.model.BusLineBean
import app.main.core.kit.city.model.ProvinceBean

class ProvinceAdapter : BaseQuickAdapter<ProvinceBean, BaseViewHolder>(R.layout.item_provider){
    // 回调函数，用于外部设置监听器
    var onCityClickListener: ((city: BusLineBean) -> Unit)? = null
    var onChildClickListener: ((city: BusLineBean,position:Int) -> Unit)? = null
    override fun convert(
        holder: BaseViewHolder,
        item: ProvinceBean
    ) {
        holder.setText(R.id.tvName, item.name)

        var rvCities = holder.getView<RecyclerView>(R.id.rvCities)
        할げЙげなЙЙ(item)
        // 设置内部 RecyclerView 的适配器
        val cityListAdapter = CityListAdapter(item.cities)
        cityListAdapter.setOnCityClickListener { bean ->
            onCityClickListener?.invoke(bean) // 外部设置监听器时，调用它
        }
        cityListAdapter.setOnChildClickListener { bean,position ->
            onChildClickListener?.invoke(bean,position) // 外部设置监听器时，调用它
        }
        // Nested scrolling is off so the inner list does not take scroll gestures from the outer
        // list.
        rvCities.isNestedScrollingEnabled = false
        rvCities.layoutManager = LinearLayoutManager(context)
        rvCities.adapter = cityListAdapter
        cityListAdapter.setList(item.cities) // 更新内部 RecyclerView 的数据
    }
}
