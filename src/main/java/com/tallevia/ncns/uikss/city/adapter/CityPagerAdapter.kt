/*
 * Serves a fixed list of fragments to a ViewPager2: the page count equals the list size, and each
 * position returns the list's own instance rather than a new one.
 */
package com.tallevia.ncns.uikss.city.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

// 适配器
class CityPagerAdapter(ac: FragmentActivity,fm: FragmentManager,private var fragmentList: List<Fragment>) :
    FragmentStateAdapter(ac) {
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
