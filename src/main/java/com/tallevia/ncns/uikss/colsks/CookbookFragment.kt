/*
 * Shows a screen listing the saved cookbook entries held by CookbookManager, with controls to add,
 * edit and delete them. initView wires the views and click handlers. Every path that can change
 * the data ends in refreshContent, which reads the manager's current list and either hands it to
 * the adapter or shows the empty placeholder. The fragment keeps no copy of the list of its own;
 * each refresh re-reads it from the manager.
 */
package com.tallevia.ncns.uikss.colsks

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.anxkks.BaseFragment

import core.layout.module.impl.LayoutUtils;
import core.util.module.impl.ImmersiveHelper;
import core.util.module.impl.ClickHelper;
import core.util.module.impl.TimeUtils;
import core.cookbook.module.impl.recipe.DeleteDialog;
import app.ui.main.main.dialog.Cookbook;
import app.ui.main.main.dialog.CookbookManager;
import app.ui.main.main.dialog.CookbookEditDialog;

class CookbookFragment : BaseFragment() {


    private var adapter: CookbookAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.item_image_half_bot
    }

    override fun onLazyInit() {

    }

    override fun initView() {
        LayoutUtils.applyLayout(requireActivity(),requireView().findViewById<FrameLayout>(R.id.fl_n))
        ImmersiveHelper.setTopBar(requireActivity(),requireView().findViewById<RelativeLayout>(R.id.rl_top))
        ImmersiveHelper.setLightStatusBar(requireActivity(),true)

        // The time label is filled once when the view is built and is not updated afterwards.
        requireView().findViewById<TextView>(R.id.tv_time).text = "时间：" + TimeUtils.now()
        requireView().findViewById<RecyclerView>(R.id.rv_cookbook).layoutManager = LinearLayoutManager(requireActivity())
        adapter = CookbookAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_cookbook).adapter = adapter

        // Runs after the adapter is created and attached so the first fill reaches it; called
        // before that, the adapter?. call would skip the data.
        refreshContent()

        // pos indexes the adapter's items and the item is cast to Cookbook, so the adapter must
        // hold only Cookbook entries.
        adapter?.setOnItemChildClickListener { adapter, view, pos ->

            val cookbook = adapter.getItem(pos) as Cookbook

            when (view.id) {
                R.id.add -> {
                    val actionDialog = CookbookEditDialog(requireActivity(), cookbook)
                    actionDialog.setListener(object : CookbookEditDialog.OnCookbookChangedListener {
                        // Left empty because this edit path refreshes on dismiss instead, which
                        // also covers closing the dialog without saving.
                        override fun onCookbookChanged() {}
                    })
                    actionDialog.show()

                    actionDialog.setOnDismissListener(DialogInterface.OnDismissListener { refreshContent() })
                }
                R.id.del -> {
                    val deleteDialog = DeleteDialog(requireActivity())
                    deleteDialog.setListener(object : DeleteDialog.Listener {
                        override fun onConfirm() {
                            // Deletion and the refresh happen only on confirm; if the dialog is
                            // closed any other way, the list is left as it is.
                            CookbookManager.delete(cookbook)
                            refreshContent()
                        }
                    })
                    deleteDialog.show()
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { requireActivity().finish() }

        // Unlike the edit path, adding refreshes through the onCookbookChanged callback rather
        // than on dismiss.
        ClickHelper.bindClick(requireView().findViewById<ImageView>(R.id.iv_add), object : ClickHelper.Listener {
            override fun onClick() {
                val actionDialog = CookbookEditDialog(requireActivity())
                actionDialog.setListener(object : CookbookEditDialog.OnCookbookChangedListener {
                    override fun onCookbookChanged() { refreshContent() }
                })
                actionDialog.show()
            }
        })
    }


    // Shows the list when there are entries, otherwise the empty placeholder
    private fun refreshContent() {
        // With one or more entries the RecyclerView is shown and given the manager's list; with
        // zero entries the placeholder replaces it.
        if (CookbookManager.getCookbooks().size > 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_cookbook).visibility = View.VISIBLE
            adapter?.할할ЙЙ할げなげ(CookbookManager.getCookbooks())
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_cookbook).visibility = View.GONE
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
