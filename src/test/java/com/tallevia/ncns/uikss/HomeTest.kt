/*
 * Robolectric tests of the home tab, the BusStationFragment inside MainActivity, which loads
 * stations and weather asynchronously. activity and home are lazy, so the first use builds
 * MainActivity and finds the fragment. That is why unknownCityShowsNoDataAndTheServiceError can
 * set CityConfig.cityCode before anything is built. Tests wait on fragment state with waitFor
 * before reading views.
 */
package com.tallevia.ncns.uikss

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.core.kit.city.model.CityEvent
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.bus.BusLineActivity
import com.tallevia.ncns.uikss.bus.BusStationFragment
import common.business.core.main.bus.manager.CityConfig
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * single() fails when MainActivity holds zero or more than one BusStationFragment.
     */
    private val home by lazy { activity.supportFragmentManager.fragments.filterIsInstance<BusStationFragment>().single() }

    /**
     * Reads a TextView from the fragment's own view, so ids are looked up only inside the home
     * tab.
     */
    private fun text(id: Int) = home.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun listsStationsWithUsableLinesAndTheWeather() {
        // Only the weather is awaited; the station list is expected to be filled by then too.
        waitFor { home.weatherData != null }
        val stations = home.busAdapter.data
        assertEquals(listOf("天安门东", "王府井", "天安门西", "公主坟", "东单路口西", "建国门内", "复兴门内", "安贞桥北"), stations.map { it.name })
        // The last station, 安贞桥北, is expected to keep only this one line.
        assertEquals(listOf("运通104路(小营招呼站--王府井)"), stations.last().cities.map { it.title })
        assertEquals(listOf("26°", "晴", "北京"), listOf(text(R.id.tv_calendar_weather_tem), text(R.id.tv_calendar_weather_text), text(R.id.tv_calendar_location)))
        val icon = home.requireView().findViewById<ImageView>(R.id.iv_calendar_weather_icon).drawable
        // createdFromResId proves the weather icon was loaded from the resource pt_001_qx.
        assertEquals(R.mipmap.pt_001_qx, shadowOf(icon).createdFromResId)
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.ll_location).visibility)
    }

    @Test
    fun leavingBeforeTheStationsArriveIsQuiet() {
        // The activity is destroyed after a city change is posted but before the main looper runs.
        // The test passes only if the work still pending then runs without throwing.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        EventBus.getDefault().post(CityEvent(4))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun unknownCityShowsNoDataAndTheServiceError() {
        // Must run before home is first touched, because touching it builds the activity with this
        // city code.
        CityConfig.cityCode = "拉萨"
        waitFor { home.isAdded && ShadowToast.showedToast("服务异常，请稍后重试") }
        assertTrue(ShadowToast.showedToast("对不起，没有搜索到相关数据！"))
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.ll_bus_no_data).visibility)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.rc_bus).visibility)
        // The weather temperature stays empty when the city is unknown.
        assertEquals("", text(R.id.tv_calendar_weather_tem))
    }

    @Test
    fun tappingALineOpensItsScreen() {
        waitFor { home.busAdapter.data.isNotEmpty() }
        // Lays the views out so the RecyclerViews have child views to click.
        layout(activity)
        val station = home.requireView().findViewById<RecyclerView>(R.id.rc_bus).getChildAt(0) as ViewGroup
        // Clicks the first line row inside the first station's nested list.
        station.findViewById<RecyclerView>(R.id.rvCities).getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BusLineActivity::class.java.name, intent.component?.className)
        assertEquals("BV10011001", intent.getStringExtra("busLineId"))
        assertEquals("010", intent.getStringExtra("cityCode"))
    }
}
