/*
 * Covers choices made on the home screen. These are: favouriting from a home row and from the line
 * screen, and seeing the favourite on the favourites screen; picking a hot city; and locating,
 * both with permission granted and with a failed fix or no network. MainActivity is built lazily,
 * and the tests work with its one BusStationFragment.
 */
package com.tallevia.ncns.uikss

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.bus.BusLineActivity
import com.tallevia.ncns.uikss.bus.BusStationFragment
import com.tallevia.ncns.uikss.bus.CitySelectActivity
import com.tallevia.ncns.uikss.bus.CollectActivity
import common.business.core.main.bus.manager.CityConfig
import common.data.lib.core.bus.helper.CollectHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class ChoicesTest : AppTest() {
    /**
     * Lazy, so a test can set CityConfig.cityCode before MainActivity is created and the home
     * screen then loads for that city.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val home by lazy { activity.supportFragmentManager.fragments.filterIsInstance<BusStationFragment>().single() }

    /**
     * Lays the activity out first so the list has child views, and looks the icon up again on each
     * call instead of keeping a view.
     */
    private fun firstLineIcon(): ImageView {
        layout(activity)
        val station = home.requireView().findViewById<RecyclerView>(R.id.rc_bus).getChildAt(0) as ViewGroup
        return station.findViewById<RecyclerView>(R.id.rvCities).getChildAt(0).findViewById(R.id.iv_collect)
    }

    /**
     * Collects every TextView in the tree, depth first and in child order; any other leaf adds
     * nothing.
     */
    private fun cells(view: View): List<TextView> =
        if (view is TextView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { cells(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun favouritesFromAHomeRowAndTheLineScreen() {
        // Idles the main looper for up to five seconds until the home list has loaded.
        waitFor { home.busAdapter.data.isNotEmpty() }
        firstLineIcon().performClick()
        assertEquals("已收藏", toast())
        assertTrue(CollectHelper.isCollected("010", "BV10011001"))
        assertEquals(R.mipmap.has_collect, shadowOf(firstLineIcon().drawable).createdFromResId)
        firstLineIcon().performClick()
        assertEquals("已取消收藏", toast())
        assertEquals(R.mipmap.nocollect, shadowOf(firstLineIcon().drawable).createdFromResId)
        val collect = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        // With its one favourite removed, the favourites screen opens on its empty view.
        assertEquals(View.VISIBLE, collect.findViewById<View>(R.id.ll_empty).visibility)
        val line = Intent(collect, BusLineActivity::class.java).putExtra("busLineId", "BV10011002").putExtra("cityCode", "010")
        val lineScreen = Robolectric.buildActivity(BusLineActivity::class.java, line).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        lineScreen.findViewById<View>(R.id.im_collect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Favouriting from the line screen must update the favourites screen that is already open,
        // hiding its empty view without rebuilding that screen.
        assertEquals(View.GONE, collect.findViewById<View>(R.id.ll_empty).visibility)
        layout(collect)
        collect.findViewById<RecyclerView>(R.id.rv_collect).getChildAt(0).performClick()
        // Tapping the first favourite starts BusLineActivity for that line id.
        assertEquals("BV10011002", shadowOf(collect).nextStartedActivity.getStringExtra("busLineId"))
    }

    @Test
    fun pickingAHotCityReloadsHome() {
        CityConfig.cityCode = "上海"
        waitFor { home.weatherData != null }
        val pick = Robolectric.buildActivity(CitySelectActivity::class.java).setup().get()
        repeat(2) { layout(pick); shadowOf(Looper.getMainLooper()).idle() }
        val grid = cells(pick.findViewById(R.id.view_pager)).filter { it.id == R.id.tvCityName }
        assertEquals(listOf("北京", "上海", "广州", "深圳", "成都", "香港"), grid.map { it.text.toString() })
        assertEquals(listOf("上海"), grid.filter { it.isSelected }.map { it.text.toString() })
        grid[2].performClick()
        // Choosing a city finishes the picker and stores the city's name as the current city.
        assertTrue(pick.isFinishing)
        assertEquals("广州", CityConfig.cityCode)
        waitFor { home.weatherData?.city?.name == "广州" }
        assertEquals("广州", home.requireView().findViewById<TextView>(R.id.tv_calendar_location).text)
        // Home reloads both the weather and the bus list for the new city; the first line then
        // carries city code 020.
        assertTrue(home.busAdapter.data.isNotEmpty() && home.busAdapter.data[0].cities[0].cityCode == "020")
    }

    @Test
    fun grantedLocatingMakesTheFixCurrent() {
        CityConfig.cityCode = "上海"
        waitFor { home.weatherData != null }
        // Tapping tv_open requests permissions; the test grants them in the shadow application and
        // feeds a granted result back to the activity.
        home.requireView().findViewById<View>(R.id.tv_open).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitFor { home.weatherData?.city?.name == "北京" }
        // After the fix, CityConfig.cityCode holds the located city's name, a different string
        // from the weather city name waited for above.
        assertEquals("北京市", CityConfig.cityCode)
        assertEquals("天安门东", home.busAdapter.data[0].name)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.ll_location).visibility)
    }

    @Test
    fun aFailedFixAndNoNetworkSaySo() {
        // Points the amap.location property at a properties file holding an error code and text;
        // the tap on tv_open is then expected to end in the failure toast.
        val fix = File.createTempFile("fix", ".properties").apply { writeText("errorCode=12\nerrorInfo=denied\n") }
        System.setProperty("amap.location", fix.path)
        // The permissions are granted beforehand, so no request result has to be fed back as in
        // the previous test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*common.ads.core.main.AdHelper.permissions())
        waitFor { home.weatherData != null }
        home.requireView().findViewById<View>(R.id.tv_open).performClick()
        waitFor { toast() == "定位失败，请稍后再试！" }
        // Cleared once the toast has appeared, since a system property would otherwise stay set in
        // the JVM after this test.
        System.clearProperty("amap.location")
        assertEquals("定位失败，请稍后再试！", toast())
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the same tap shows the connect prompt instead, and the current
        // city stays unchanged.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        home.requireView().findViewById<View>(R.id.tv_open).performClick()
        assertEquals("请连接网络", toast())
        assertFalse(CityConfig.cityCode == "北京市")
    }
}
