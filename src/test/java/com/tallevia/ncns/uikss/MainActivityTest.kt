/*
 * Robolectric tests of MainActivity's bottom tabs, its handling of recreation and its back-press
 * exit. Each tab row in tabs holds its container, text and icon ids, its fragment class and its
 * selected and unselected icons. The tests click each container and check which fragment is
 * visible and how every tab is drawn.
 */
package com.tallevia.ncns.uikss

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.app.main.ui.rescue.RescueFragment
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.bus.BusStationFragment
import com.tallevia.ncns.uikss.carsettings.CarSettingsFragment
import com.tallevia.ncns.uikss.colsks.CookbookFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {
    // tab, its text and icon, its fragment, its selected and unselected icons
    private val tabs = listOf(
        listOf(R.id.ll_one, R.id.tv_one, R.id.iv_one, BusStationFragment::class.java, R.mipmap.ic_tab_one_selected, R.mipmap.ic_tab_one_normal),
        listOf(R.id.ll_two, R.id.tv_two, R.id.iv_two, CarSettingsFragment::class.java, R.mipmap.ic_tab_two_selected, R.mipmap.ic_tab_two_normal),
        listOf(R.id.ll_three, R.id.tv_three, R.id.iv_three, RescueFragment::class.java, R.mipmap.ic_tab_three_selected, R.mipmap.ic_tab_three_normal),
        listOf(R.id.ll_four, R.id.tv_four, R.id.iv_four, CookbookFragment::class.java, R.mipmap.ic_tab_four_selected, R.mipmap.ic_tab_four_normal)
    )

    @Test
    fun tabsShowOneFragmentAndMarkTheirTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { false }
        // At start the home fragment is shown, and tv_one uses tab_text_first rather than
        // tab_text_selected.
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<BusStationFragment>().single().isVisible)
        assertEquals(activity.getColor(R.color.tab_text_first), activity.findViewById<TextView>(R.id.tv_one).currentTextColor)
        // The order visits tabs two, three and four and then the first again, so the first tab is
        // also checked after being left.
        for (tab in tabs.drop(1) + tabs.take(1)) {
            activity.findViewById<android.view.View>(tab[0] as Int).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            for (other in tabs) {
                val selected = other === tab
                // Fragments are found by class. A tab never opened has no fragment, which the
                // null-safe check below counts as not visible.
                val fragment = activity.supportFragmentManager.fragments.find { (other[3] as Class<*>).isInstance(it) }
                assertEquals(selected, fragment?.isVisible == true)
                val color = activity.getColor(if (selected) R.color.tab_text_selected else R.color.tab_text_normal)
                assertEquals(color, activity.findViewById<TextView>(other[1] as Int).currentTextColor)
                val icon = activity.findViewById<ImageView>(other[2] as Int).drawable
                // Index 4 holds the selected icon and index 5 the unselected one of the same row.
                assertEquals(other[if (selected) 4 else 5], shadowOf(icon).createdFromResId)
            }
        }
    }

    @Test
    fun recreationKeepsOneHomeFragment() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation exactly one BusStationFragment must exist; a restored one plus a newly
        // added one would give 2.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is BusStationFragment })
    }

    @Test
    fun backTwiceWithinTwoSecondsFinishes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No clock is advanced between the two presses, so the second falls inside the two-second
        // window and finishes the activity.
        activity.onBackPressed()
        assertEquals("再按一次退出程序", toast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
