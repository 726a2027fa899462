/*
 * Opens the second bottom tab of MainActivity and checks the category list and the single panel
 * under it. There are seven named categories, and each panel has its own number of switches. All
 * switches start off, and each one toggles its icon and its detail view.
 */
package com.tallevia.ncns.uikss

import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.cq.bus.punctum.R
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CarSettingsTest : AppTest() {
    private val names = listOf("发动机", "空调", "轮胎", "玻璃贴膜", "座椅", "内饰", "其他")
    /**
     * Switch counts per category, in the order of names; none is above the five ids in clicks.
     */
    private val counts = listOf(5, 4, 5, 4, 4, 4, 2)
    private val clicks = listOf(R.id.click_1, R.id.click_2, R.id.click_3, R.id.click_4, R.id.click_5)
    private val details = listOf(R.id.view_click_1, R.id.view_click_2, R.id.view_click_3, R.id.view_click_4, R.id.view_click_5)
    private lateinit var root: View

    private fun open() {
        root = openTab(Robolectric.buildActivity(MainActivity::class.java).setup().get(), R.id.ll_two)
    }
    private fun tab(i: Int) = root.findViewById<RecyclerView>(R.id.rv_mode).findViewHolderForAdapterPosition(i)!!.itemView as TextView
    /**
     * Asserts that the container holds exactly one child, so switching category must replace the
     * panel, not stack a second one.
     */
    private fun panel() = root.findViewById<FrameLayout>(R.id.fl_groview).also { assertEquals(1, it.childCount) }.getChildAt(0)
    private fun assertSwitch(n: Int, on: Boolean) {
        val s = panel().findViewById<ImageView>(clicks[n])
        assertEquals(if (on) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off, shadowOf(s.drawable).createdFromResId)
        assertEquals(if (on) View.VISIBLE else View.GONE, panel().findViewById<View>(details[n]).visibility)
        // The switch's first sibling must be a TextView with a non-empty label.
        assertTrue(((s.parent as ViewGroup).getChildAt(0) as TextView).text.isNotEmpty())
    }
    private fun assertPanel(i: Int) {
        assertEquals(names.indices.map { it == i }, names.indices.map { tab(it).isSelected })
        // Counts which click ids exist in the panel; for the last category only click_1 and
        // click_2 should be found.
        assertEquals(counts[i], clicks.count { panel().findViewById<View>(it) != null })
        (0 until counts[i]).forEach { assertSwitch(it, false) }
    }

    @Test
    fun firstPanelOnOpen() {
        open()
        assertEquals(names, names.indices.map { tab(it).text.toString() })
        assertPanel(0)
    }

    @Test
    fun switchingCategory() {
        open()
        // Runs from the last category back to the first, so every tap changes the selection.
        for (i in names.indices.reversed()) { tap(tab(i)); assertPanel(i) }
    }

    @Test
    fun flippingSwitchesOnAndOff() {
        open()
        for (i in names.indices) {
            tap(tab(i))
            for (n in 0 until counts[i]) for (on in listOf(true, false)) { tap(panel().findViewById(clicks[n])); assertSwitch(n, on) }
        }
    }
}
