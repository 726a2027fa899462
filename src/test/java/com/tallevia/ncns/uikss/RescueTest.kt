/*
 * Robolectric tests of the rescue tab, which switches between a road-rescue list and an
 * insurance-company list and dials a tapped number. open builds MainActivity and switches to the
 * tab. The helpers read rows by scrolling the RecyclerView to each position, and state compares
 * each header against the on and off lists. dialed taps a row and returns the started intent's
 * action and data.
 */
package com.tallevia.ncns.uikss

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cq.bus.punctum.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class RescueTest : AppTest() {
    private lateinit var a: MainActivity
    private lateinit var root: View
    /**
     * Text size, typeface style, indicator visibility and list visibility of the selected header;
     * off is the unselected header, whose list is GONE.
     */
    private val on = listOf(17f, Typeface.BOLD, View.VISIBLE, View.VISIBLE)
    private val off = listOf(14f, Typeface.NORMAL, View.INVISIBLE, View.GONE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun open() {
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = openTab(a, R.id.ll_three)
    }
    private fun <T : View> v(id: Int) = root.findViewById<T>(id)
    /**
     * Scrolls and idles first so a view holder is bound for the position; !! fails if it is not.
     */
    private fun row(list: Int, i: Int) = v<RecyclerView>(list).let { it.scrollToPosition(i); idle(); it.findViewHolderForAdapterPosition(i)!!.itemView }
    private fun rows(list: Int) = (0 until v<RecyclerView>(list).adapter!!.itemCount).map {
        row(list, it).let { r -> "${r.findViewById<TextView>(R.id.tv_name).text} ${r.findViewById<TextView>(R.id.tv_phone).text}" }
    }
    private fun state(tv: Int, ind: Int, rv: Int) = v<TextView>(tv).let { listOf(it.textSize, it.typeface.style, v<View>(ind).visibility, v<View>(rv).visibility) }
    private fun assertTab(road: Boolean) {
        assertEquals(if (road) on else off, state(R.id.tv_road_rescue, R.id.iv_indicator_road_rescue, R.id.rv_road_rescue))
        assertEquals(if (road) off else on, state(R.id.tv_insurance_company, R.id.iv_indicator_insurance_company, R.id.rv_insurance_company))
    }
    /**
     * Gives "action data", for example "android.intent.action.DIAL tel:9511".
     */
    private fun dialed(list: Int, i: Int) = tap(row(list, i)).let { shadowOf(a).nextStartedActivity.run { "$action $data" } }

    @Test
    fun listsAndTabSwap() {
        open()
        assertTab(true)
        // Six road-rescue rows, with the first and sixth checked by name and number.
        rows(R.id.rv_road_rescue).let { assertEquals(listOf(6, "平安车险免费救援 9511转5转2", "中联车盟道路救援 400-810-820"), listOf(it.size, it[0], it[5])) }
        tap(v(R.id.ll_insurance_company))
        assertTab(false)
        assertEquals(listOf("平安保险 9512", "人寿保险 95519"), rows(R.id.rv_insurance_company).take(2))
        tap(v(R.id.ll_road_rescue))
        assertTab(true)
    }

    @Test
    fun dialFromEachList() {
        open()
        assertEquals("${Intent.ACTION_DIAL} tel:9511", dialed(R.id.rv_road_rescue, 0))
        tap(v(R.id.ll_insurance_company))
        assertEquals("${Intent.ACTION_DIAL} tel:95519", dialed(R.id.rv_insurance_company, 1))
    }
}
