/*
 * Runs a bottom-anchored dialog that creates or edits one cookbook: a title plus a list of steps
 * shown in a RecyclerView backed by LSNDJSJPS. onCreate sizes the window and then calls initViews.
 * initViews fills the form from the given cookbook, or from one blank step and a fresh id, and
 * wires the close, add-step, per-step and save actions. Save checks the input, builds a new
 * Cookbook and stores it through CookbookManager, then notifies the optional listener. The id
 * counter is kept in Prefs under "cookbook_id": it is read when a new cookbook's dialog opens and
 * written only when that cookbook is saved.
 */
package app.ui.main.main.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.colsks.LSNDJSJPS

import java.util.ArrayList

import app.helper.main.main.prepare
import app.helper.main.main.runAfter
import app.util.main.main.ClickHelper
import app.util.main.main.CoverHelper
import app.util.main.main.Prefs
import app.util.main.main.showToast

/**
 * A null cookbook means create mode; otherwise its id and cover carry over into the saved copy.
 */
class CookbookEditDialog(private val activity: Activity, val cookbook: Cookbook? = null) :
    Dialog(activity, R.style.BottomDialog) {
    /**
     * Set by initViews before any button can fire, so save always has the id it will store.
     */
    private var cookbookId = 0
    private var adapter: LSNDJSJPS? = null
    private var listener: OnCookbookChangedListener? = null

    fun setListener(listener: OnCookbookChangedListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cookbook_edit)
        // Back-press and outside touches can't end the dialog; only the close and save actions
        // call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Gravity and size are written to the window's attributes so the sheet sits at the bottom
        // at full width.
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        initViews()
    }

    fun initViews() {
        prepare(activity, {})
        findViewById<RecyclerView>(R.id.rv_cookbook).layoutManager = LinearLayoutManager(activity)
        adapter = LSNDJSJPS(activity)
        findViewById<RecyclerView>(R.id.rv_cookbook).adapter = adapter
        // Example: with stored cookbooks and a counter of 5 the new id is 6; with no stored
        // cookbooks it is 1 whatever the counter holds.
        if (cookbook == null) {
            // New cookbooks continue numbering after the last stored id
            cookbookId = if (CookbookManager.getCookbooks().size == 0) {
                1
            } else {
                getCookbookId() + 1
            }
            // Create mode opens with one empty step.
            adapter?.addData(CookbookStep())
        } else {
            cookbookId = cookbook.id
            findViewById<EditText>(R.id.edt_title).setText(cookbook.title)
            // Shows the title length over 12, the same text the TextWatcher refreshes after each
            // edit.
            findViewById<TextView>(R.id.tv_title_count).text =
                (findViewById<EditText>(R.id.edt_title).text.toString().length).toString() + "/12"
            adapter?.setNewData(cookbook.steps)
        }
        // Close notifies the listener even when nothing was saved.
        findViewById<View>(R.id.iv_close).setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onCookbookChanged()
            }
            dismiss()
        }
        findViewById<EditText>(R.id.edt_title).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_title_count).text =
                    (findViewById<EditText>(R.id.edt_title).text.toString().length).toString() + "/12"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        ClickHelper.setOnClick(findViewById(R.id.iv_add), object : ClickHelper.OnClick {
            override fun onClick() {
                if (adapter != null) {
                    adapter!!.addData(CookbookStep())
                }
            }
        })
        // The image child toggles the step's isSelected and rebinds that row; the remove child
        // deletes the step. The cast assumes every item is a CookbookStep.
        adapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val entity = adapter.getItem(position) as CookbookStep
            @Suppress("UNCHECKED_CAST")
            val stepAdapter = adapter as BaseQuickAdapter<CookbookStep, *>
            when (view.id) {
                R.id.iv_image -> {
                    entity.isSelected = !entity.isSelected
                    stepAdapter.setData(position, entity)
                }
                R.id.iv_remove -> stepAdapter.remove(entity)
            }
        }
        ClickHelper.setOnClick(findViewById(R.id.tv_save), object : ClickHelper.OnClick {
            override fun onClick() {
                // The title is trimmed first, so a title of only spaces is refused.
                if (findViewById<EditText>(R.id.edt_title).text.toString().trim().length == 0) {
                    showToast("请输入标题")
                    return
                }
                // A new list holding the same step objects, so the saved cookbook doesn't share
                // the adapter's list.
                val items: MutableList<CookbookStep> = ArrayList()
                items.addAll(adapter!!.data)
                if (items.isEmpty()) {
                    showToast("请完整输入内容")
                    return
                }
                // The first step missing a description or an image stops the save with nothing
                // stored.
                for (item in items) {
                    if (item.description.length == 0 || item.image.length == 0) {
                        showToast("请完整输入内容")
                        return
                    }
                }
                val newCookbook = Cookbook()
                // Only a new cookbook moves the stored counter, so an edit never hands out its id
                // again.
                if (cookbook == null) setCookbookId(cookbookId)
                newCookbook.id = cookbookId
                // An edit keeps its cover; a new cookbook gets one from CoverHelper.
                if (cookbook != null) {
                    newCookbook.cover = cookbook.cover
                } else {
                    newCookbook.cover = CoverHelper.getCover()
                }
                newCookbook.title = findViewById<EditText>(R.id.edt_title).text.toString().trim()
                newCookbook.steps = items
                // An edit replaces the stored cookbook with setCookbook; a new one is appended
                // with addCookbook.
                if (cookbook != null) {
                    CookbookManager.setCookbook(newCookbook)
                } else {
                    CookbookManager.addCookbook(newCookbook)
                }
                // The listener call and dismiss run through runAfter instead of directly.
                runAfter(activity, {
                    listener?.onCookbookChanged()
                    dismiss()
                })
            }
        })
    }

    /**
     * Returns the last id handed to a new cookbook.
     */
    fun getCookbookId(): Int {
        return Prefs.getInt("cookbook_id")
    }

    fun setCookbookId(id: Int) {
        Prefs.putInt("cookbook_id", id)
    }

    interface OnCookbookChangedListener {
        fun onCookbookChanged()
    }
}
