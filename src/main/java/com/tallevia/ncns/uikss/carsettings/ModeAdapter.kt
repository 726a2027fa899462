/*
 * Sets tv_name's text and its selected flag from each item, so the highlight changes only after
 * the caller updates selected and rebinds the row.
 */
package com.tallevia.ncns.uikss.carsettings

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.bus.punctum.R

/**
 * Category names; the selected one is highlighted.
 */
class ModeAdapter : BaseQuickAdapter<ModeItem, BaseViewHolder>(R.layout.item_mode) {
    override fun convert(holder: BaseViewHolder, item: ModeItem) {
        holder.setText(R.id.tv_name, item.name)
        holder.getView<TextView>(R.id.tv_name).isSelected = item.selected
    }
}
