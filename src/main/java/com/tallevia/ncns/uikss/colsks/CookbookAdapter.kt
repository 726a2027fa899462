package com.tallevia.ncns.uikss.colsks

import android.app.Activity
import app.ui.main.main.dialog.Cookbook
import app.util.main.main.CoverHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.bus.punctum.R

/**
 * Recipe rows: title and cover, with the child views add (edit) and del.
 */
class CookbookAdapter(activity: Activity) : BaseQuickAdapter<Cookbook, BaseViewHolder>(R.layout.item_cookbook) {
    init {
        // Taps on add and del go to the adapter's child click listener, along with the row's
        // position.
        addChildClickViewIds(R.id.add, R.id.del)
    }

    override fun convert(holder: BaseViewHolder, item: Cookbook) {
        holder.setText(R.id.tv_title, item.title)
        // A null or unknown cover shows cover_1.
        holder.setImageResource(R.id.iv_cover, CoverHelper.getResId(item.cover))
    }

    /** Replaces the adapter's items. */
    fun 할할ЙЙ할げなげ(list: List<Cookbook>) = setList(list)
}
