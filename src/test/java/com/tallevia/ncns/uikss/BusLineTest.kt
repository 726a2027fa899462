/*
 * Drives BusLineActivity against the test backend for several line ids. Each test opens a fresh
 * activity with city code 010 and a line id as extras. The tests check the title, the station
 * strip and its reversal, the map overlay that appears after a delay, the favourite toggle and the
 * empty view.
 */
package com.tallevia.ncns.uikss

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.core.kit.city.model.BusLineBean
import com.amap.api.maps.MapView
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.bus.BusLineActivity
import com.tallevia.ncns.uikss.city.adapter.StationAdapter
import common.data.lib.core.bus.helper.CollectHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class BusLineTest : AppTest() {
    /**
     * The stops of BV10011001 in order; the swap test compares the strip with this list and with
     * its reverse.
     */
    private val line1 = listOf("老山公交场站", "五棵松桥东", "公主坟", "复兴门内", "天安门西", "天安门东", "东单路口西", "建国门内", "大北窑东", "四惠枢纽站")

    private fun open(id: String): BusLineActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BusLineActivity::class.java)
            .putExtra("busLineId", id).putExtra("cityCode", "010")
        // setup runs the activity through to resumed; idling the main looper then runs the work
        // posted during setup, so the strip is filled before any assertion.
        return Robolectric.buildActivity(BusLineActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * toList copies the adapter's data, so a later swap cannot change a list that was already
     * captured.
     */
    private fun BusLineActivity.strip() = (findViewById<RecyclerView>(R.id.re_bus_station).adapter as StationAdapter).data.toList()

    private fun BusLineActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun BusLineActivity.icon() = shadowOf(findViewById<ImageView>(R.id.im_collect).drawable).createdFromResId

    @Test
    fun showsTheLineStripTitleAndMap() {
        val activity = open("BV10011001")
        assertEquals("1路", activity.text(R.id.tv_title))
        assertEquals(line1, activity.strip())
        val map = activity.findViewById<MapView>(R.id.map).map
        // Right after opening there is no path; only after 500 ms of looper time are the polyline
        // and markers present.
        assertTrue(map.polylines.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The polyline has 10 points, as many as line1 has stops, and the markers carry the first
        // and last stop names, as BusLineOverlay places them.
        assertEquals(10, map.polylines.single().points.size)
        assertEquals(listOf("老山公交场站", "四惠枢纽站"), map.markers.map { it.title })
        // BusLineOverlay adds the path hidden, so a visible polyline means show ran as well.
        assertTrue(map.polylines.single().isVisible)
        assertNotNull(map.bounds)
    }

    @Test
    fun aStepWithSeveralLinesShowsTheOpenedLinesStops() {
        // BV10011002 shares stops with line1 but also lists one that line1 lacks, so the strip
        // must come from the opened line alone.
        assertEquals(listOf("公主坟", "复兴门内", "天安门西", "天安门东", "王府井", "东单路口西", "建国门内"), open("BV10011002").strip())
    }

    @Test
    fun swapReversesTheStripAndBack() {
        val activity = open("BV10011001")
        activity.findViewById<View>(R.id.im_direction_reveral).performClick()
        assertEquals(listOf("四惠枢纽站", "老山公交场站"), listOf(activity.text(R.id.tv_start), activity.text(R.id.tv_end)))
        assertEquals(line1.reversed(), activity.strip())
        activity.findViewById<View>(R.id.im_direction_reveral).performClick()
        assertEquals("老山公交场站", activity.text(R.id.tv_start))
        assertEquals(line1, activity.strip())
    }

    @Test
    fun favouriteToggleKeepsItsFirstId() {
        // Stores a favourite before opening the activity; its time value later acts as the
        // favourite id.
        CollectHelper.insert(BusLineBean("52路", "BV10011002", "公主坟", "建国门内", "010", "2020-01-01 08:00"))
        val activity = open("BV10011002")
        assertEquals(R.mipmap.has_collect, activity.icon())
        activity.findViewById<View>(R.id.im_collect).performClick()
        assertEquals("取消收藏成功", toast())
        assertEquals(R.mipmap.nocollect, activity.icon())
        assertFalse(CollectHelper.isCollected("010", "BV10011002"))
        activity.findViewById<View>(R.id.im_collect).performClick()
        assertEquals("收藏成功", toast())
        assertEquals(R.mipmap.has_collect, activity.icon())
        // Favouriting again keeps the time from the first insert rather than taking a new one.
        assertEquals("2020-01-01 08:00", CollectHelper.findFavoriteId("010", "BV10011002"))
    }

    @Test
    fun aRouteWithoutStationsShowsTheEmptyView() {
        val activity = open("BV10011004")
        // BV10011004 has no stations, so the empty view shows and both the strip and the map are
        // gone.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_empty_info).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.re_bus_station).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.map).visibility)
    }
}
