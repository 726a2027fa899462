/*
 * Robolectric tests of the bus line search screen, opened for city code 010. type sets the search
 * text and advances the main looper 500 ms so the work that change scheduled can run. rows reads
 * the titles held by the CityAdapter, which shows either search results or the history. The tests
 * cover matching, a late result, the empty state, history after a tap and the clear dialog.
 */
package com.tallevia.ncns.uikss

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bus.ui.station.view.dialog.BusLineDialog
import app.main.core.kit.city.model.BusLineBean
import com.amap.api.services.busline.BusLineQuery
import com.amap.api.services.busline.BusLineResult
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.bus.BusLineActivity
import com.tallevia.ncns.uikss.bus.BusLineSearchActivity
import com.tallevia.ncns.uikss.city.adapter.CityAdapter
import lib.module.shared.core.search.history.BusLineHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class SearchTest : AppTest() {
    /**
     * Every line title the search is expected to know; "路" matches all four.
     */
    private val lines = listOf("1路(老山公交场站--四惠枢纽站)", "52路(公主坟--建国门内)", "运通104路(小营招呼站--王府井)", "观光2路(天安门西--王府井)")

    private fun open(): BusLineSearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BusLineSearchActivity::class.java).putExtra("cityCode", "010")
        return Robolectric.buildActivity(BusLineSearchActivity::class.java, intent).setup().get()
    }

    private fun BusLineSearchActivity.type(text: String) {
        findViewById<EditText>(R.id.et_search).setText(text)
        // Advancing the clock, not just idling, lets delayed work started by the text change run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Reads the adapter's data, not the views, so no layout is needed.
     */
    private fun BusLineSearchActivity.rows() = (findViewById<RecyclerView>(R.id.rc_search_info).adapter as CityAdapter).data.map { it.title }

    private fun BusLineSearchActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun BusLineSearchActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun findsLinesByNameAndDropsALateResult() {
        val activity = open()
        activity.type("路")
        assertEquals(lines, activity.rows())
        layout(activity)
        val row = activity.findViewById<RecyclerView>(R.id.rc_search_info).getChildAt(0)
        assertEquals("1路", row.findViewById<TextView>(R.id.tvName).text)
        // The row shows start and end joined by one dash, while the title uses "--".
        assertEquals("老山公交场站-四惠枢纽站", row.findViewById<TextView>(R.id.tvStartEnd).text)
        // A result arriving for query "1" while the text is "路" must leave the list unchanged.
        activity.onBusLineSearched(BusLineResult(BusLineQuery("1", BusLineQuery.SearchType.BY_LINE_NAME, "010"), 0, emptyList()), 1000)
        assertEquals(lines, activity.rows())
        activity.type("999")
        // A query with no match shows this message and the empty view.
        assertEquals("暂无相关结果,或关键词有误", activity.text(R.id.tv_state))
        assertTrue(activity.shown(R.id.ll_empty))
        activity.findViewById<View>(R.id.tv_cancle).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTappedLineIsKeptInTheHistory() {
        val activity = open()
        // With no history the state text says so and the clear button is hidden.
        assertEquals("暂无搜索记录", activity.text(R.id.tv_state))
        assertFalse(activity.shown(R.id.tv_clear))
        activity.type("52")
        layout(activity)
        activity.findViewById<RecyclerView>(R.id.rc_search_info).getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BusLineActivity::class.java.name, intent.component?.className)
        // The first match for "52" is expected to open line BV10011002 in city 010.
        assertEquals(listOf("BV10011002", "010"), listOf(intent.getStringExtra("busLineId"), intent.getStringExtra("cityCode")))
        // Clearing the text shows the history, which now holds the tapped line.
        activity.type("")
        assertEquals(listOf(lines[1]), activity.rows())
        assertTrue(activity.shown(R.id.tv_clear))
    }

    @Test
    fun clearingAsksFirst() {
        // Saved before the screen opens, so the screen starts with history and a visible clear
        // button.
        BusLineHistory.saveHistory(BusLineBean("1路", "BV10011001", "老山公交场站", "四惠枢纽站", "010"))
        val activity = open()
        activity.findViewById<View>(R.id.tv_clear).performClick()
        val cancelled = ShadowDialog.getLatestDialog() as BusLineDialog
        // Cancelling must close the dialog and keep the single history entry.
        cancelled.findViewById<View>(R.id.bt_cancle).performClick()
        assertFalse(cancelled.isShowing)
        assertEquals(1, BusLineHistory.getHistory().size)
        activity.findViewById<View>(R.id.tv_clear).performClick()
        (ShadowDialog.getLatestDialog() as BusLineDialog).findViewById<View>(R.id.bt_commit).performClick()
        // Confirming empties the history and brings back the empty-history state.
        assertTrue(BusLineHistory.getHistory().isEmpty())
        assertEquals("暂无搜索记录", activity.text(R.id.tv_state))
        assertFalse(activity.shown(R.id.tv_clear))
    }
}
