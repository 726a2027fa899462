/*
 * Shows one page, a HotCityFragment, in a ViewPager2 through CityPagerAdapter, with a back button
 * that finishes the screen. start opens it from a given context with an integer extra named type.
 * The views are wired in initView(Bundle?), which BaseActivity calls right after setContentView.
 */
package com.tallevia.ncns.uikss.bus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.anxkks.BaseActivity
import com.tallevia.ncns.uikss.city.adapter.CityPagerAdapter

class CitySelectActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_city_select

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ViewPager2>(R.id.view_pager).adapter =
            CityPagerAdapter(this, supportFragmentManager, listOf(HotCityFragment()))
    }

    companion object {
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, CitySelectActivity::class.java).putExtra("type", type))
        }
    }
}
