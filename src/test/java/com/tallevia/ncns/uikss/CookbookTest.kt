/*
 * Exercises the recipe list on the fourth bottom tab: adding a recipe through the edit dialog, the
 * checks that saving makes, editing and deleting. The helpers take the newest dialog from
 * ShadowDialog and idle the main looper after taps so that posted work runs. A save returns the
 * toast it raised, or null.
 */
package com.tallevia.ncns.uikss

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.main.main.dialog.CookbookManager
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.colsks.CookbookAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class CookbookTest : AppTest() {
    private lateinit var tab: View
    private val list get() = tab.findViewById<RecyclerView>(R.id.rv_cookbook)
    private val rows get() = (list.adapter as CookbookAdapter).data

    private fun open() {
        tab = openTab(Robolectric.buildActivity(MainActivity::class.java).setup().get(), R.id.ll_four)
    }

    /**
     * waitFor with an always-true condition idles the main looper once and returns.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { waitFor { true } }

    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick()

    private val Dialog.name get() = findViewById<EditText>(R.id.edt_title)

    private fun Dialog.row(i: Int) = findViewById<RecyclerView>(R.id.rv_cookbook).getChildAt(i)

    /**
     * Fills in a step's text and, unless image is false, taps the step's image view, then idles so
     * the work from the tap finishes.
     */
    private fun Dialog.step(i: Int, text: String, image: Boolean = true) {
        row(i).findViewById<EditText>(R.id.et_description).setText(text)
        if (image) row(i).findViewById<View>(R.id.iv_image).performClick()
        dialog()
    }

    private fun add(title: String): Dialog {
        tab.findViewById<View>(R.id.iv_add).performClick()
        return dialog().apply { name.setText(title) }
    }

    private fun Dialog.save(): String? {
        // Cleared first, so that a save raising no toast returns null rather than an older text.
        ShadowToast.reset()
        tap(R.id.tv_save)
        waitFor { true }
        return toast()
    }

    private fun recipe(title: String) = add(title).run { step(0, "煮"); save() }

    private fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun addsRecipeWithTwoStepsThatSurvivesReopening() {
        open()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.ll_empty).visibility)
        assertTrue(tab.findViewById<TextView>(R.id.tv_time).text.startsWith("时间："))
        val d = add("红烧肉")
        // The counter reads the title length over 12, so a three-character title gives 3/12.
        assertEquals("3/12", d.findViewById<TextView>(R.id.tv_title_count).text.toString())
        d.step(0, "切肉")
        d.tap(R.id.iv_add)
        dialog().step(1, "炖煮")
        // A valid save raises no toast and closes the dialog, and the list takes the place of the
        // empty view.
        assertEquals(null, d.save())
        assertTrue(!d.isShowing && list.visibility == View.VISIBLE)
        val r = rows.single()
        // The first recipe gets id 1 and keeps its steps in the order they were entered; every
        // step has an image and the recipe has a cover.
        assertEquals(listOf(1, listOf("切肉", "炖煮")), listOf(r.id, r.steps.map { it.description }))
        assertTrue(r.cover != null && r.steps.all { it.image.isNotEmpty() })
        // A new MainActivity shows the recipe again.
        open()
        assertEquals("红烧肉", row(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun saveRefusesBlankTitleAndIncompleteSteps() {
        open()
        val d = add(" ")
        val said = mutableListOf(d.save())
        d.name.setText("汤")
        said += d.save()
        d.step(0, "煮", image = false)
        said += d.save()
        d.step(0, "")
        said += d.save()
        d.row(0).findViewById<View>(R.id.iv_remove).performClick()
        said += d.save()
        // Expects the title prompt for the blank title, then the same incomplete prompt four
        // times: for an empty step, text without an image, an image without text, and no step rows
        // at all.
        assertEquals(listOf("请输入标题") + List(4) { "请完整输入内容" }, said)
        assertTrue(d.isShowing && CookbookManager.getCookbooks().isEmpty())
    }

    @Test
    fun editKeepsIdAndCover() {
        open()
        recipe("甲")
        recipe("乙")
        val cover = rows[0].cover
        // The add button on a row opens the dialog filled with that recipe's title and step text.
        row(0).findViewById<View>(R.id.add).performClick()
        val d = dialog()
        assertEquals("甲煮", d.name.text.toString() + d.row(0).findViewById<EditText>(R.id.et_description).text)
        d.name.setText("丙")
        d.save()
        assertEquals(cover, rows[0].cover)
        recipe("丁")
        // Editing keeps id 1, the row's position and the cover; the next new recipe gets id 3.
        assertEquals(listOf(1 to "丙", 2 to "乙", 3 to "丁"), rows.map { it.id to it.title })
    }

    @Test
    fun deleteAsksThenRemoves() {
        open()
        recipe("甲")
        recipe("乙")
        // Taps delete on the first row, then the given button of the confirmation dialog.
        fun del(button: Int) {
            row(0).findViewById<View>(R.id.del).performClick()
            waitFor { true }
            dialog().tap(button)
            waitFor { true }
        }
        del(R.id.tv_cancel)
        assertEquals(2, rows.size)
        del(R.id.tv_confirm)
        assertEquals(listOf("乙"), rows.map { it.title })
        del(R.id.tv_confirm)
        // Deleting the last recipe brings back the empty view and hides the list.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(tab.findViewById<View>(R.id.ll_empty).visibility, list.visibility))
        assertTrue(CookbookManager.getCookbooks().isEmpty())
    }
}
