/*
 * Shows each ContactItem in the item_contact row, filling tv_name and tv_phone; the dialNumber
 * field is not displayed.
 */
package com.app.main.ui.rescue

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.bus.punctum.R
import common.data.core.core.shared.ContactItem

/**
 * 联系人适配器
 */
class ContactAdapter : BaseQuickAdapter<ContactItem, BaseViewHolder>(R.layout.item_contact) {
    /**
     * Runs for every row bound, with the views looked up by id.
     */
    override fun convert(holder: BaseViewHolder, item: ContactItem) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_phone, item.phone)
    }
}
