/*
 * Shows the hot cities from CityRepository in a three-column grid and lets the user pick one.
 * initView looks up the RecyclerView through the views cache and attaches the lazily built
 * HotCityAdapter. A tap stores the city's name in CityConfig.cityCode, posts CityEvent(4) on the
 * default EventBus and finishes the host activity. The adapter reads the same CityConfig.cityCode
 * to mark the selected cell. The view cache is emptied in onDestroyView.
 */
package com.tallevia.ncns.uikss.bus

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.bus.punctum.R
import com.privinor.cnxjs.ioskdx.SpaceItemDecoration
import com.tallevia.ncns.uikss.anxkks.BaseFragment
import app.main.core.kit.city.model.CityEvent
import common.business.core.main.bus.manager.CityConfig
import app.common.core.kit.CityRepository
import app.common.core.kit.JsonUtils
import app.common.core.kit.ScreenUtils
import app.common.core.kit.StringUtils
import com.rkkd.bncm.plsk.CityModel
import org.greenrobot.eventbus.EventBus

/**
 * Hot-city grid page; picking a city stores it in CityConfig, posts CityEvent(4) and closes the
 * host activity.
 */
class HotCityFragment:BaseFragment() {
    private val handler = Handler(Looper.getMainLooper())

    // 使用 by lazy 延迟初始化
    private val adapter: HotCityAdapter by lazy {
        HotCityAdapter(R.layout.item_city1)
    }
    private var views = mutableMapOf<Int, View>()
    override fun getLayoutId(): Int {
        return R.layout.recyclerview
    }

    fun onPositionChanged(position: Int) {
    }

    override fun initView() {
        (findViewById(R.id.recyclerView) as RecyclerView).layoutManager = GridLayoutManager(context, 3)
        (findViewById(R.id.recyclerView) as RecyclerView).addItemDecoration(SpaceItemDecoration(ScreenUtils.dp2px(8f)))
        (findViewById(R.id.recyclerView) as RecyclerView).adapter = hotCityAdapter
        // Here adapter is the lambda parameter, which shadows the lazy field, and position indexes
        // its current data.
        hotCityAdapter.setOnItemClickListener { adapter, view, position ->
            val city = adapter.data[position] as CityModel
            println("选择的城市"+JsonUtils.toJson(city))
            // The city name is what gets stored, so it must match what the adapter compares
            // against; a null name throws here before any event is posted.
            CityConfig.cityCode = city.city!!
            EventBus.getDefault().post(CityEvent(4))
            requireActivity().finish()
        }

        var list = CityRepository.hotCities
        // With no hot cities the grid stays empty rather than clearing rows.
        if(list!=null && list.isNotEmpty()) {
            hotCityAdapter.setList(list)
        }
    }

    override fun initData() {

    }

    // 静态内部类 HotCityAdapter
    class HotCityAdapter(layoutResId: Int) : BaseQuickAdapter<CityModel, BaseViewHolder>(layoutResId) {

        override fun convert(holder: BaseViewHolder, item: CityModel) {
            // 设置城市名称
            if (!StringUtils.isEmpty(item.city)) {
                // Names longer than five characters are cut to their first two, so a six-character
                // name shows two characters; names of five or fewer show whole.
                val city = if (item.city!!.length > 5) {
                    item.city!!.substring(0, 2)
                } else {
                    item.city
                }
                holder.setText(R.id.tvCityName, city)
            }

            // 根据城市名称是否匹配来设置选中状态
            holder.getView<TextView>(R.id.tvCityName).isSelected = item.city == CityConfig.cityCode
        }
    }

    // 通过 lazy 代理访问适配器
    val hotCityAdapter: HotCityAdapter
        get() = adapter

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they are dropped before a new view is
        // created.
        clearViews()
    }

    // 缓存已查找到的 View
    override fun findViewById(id: Int): View? {
        // getOrPut is inline, so the return inside exits findViewById with null and a missing view
        // is never cached; later hits skip the tree search.
        return views.getOrPut(id) { view?.findViewById(id) ?: return null }
    }
    override fun clearViews() {
        views.clear()
    }
}
