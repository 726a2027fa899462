package com.tallevia.ncns.uikss.colsks

import android.app.Activity
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.ui.main.main.dialog.CookbookStep
import app.util.main.main.CoverHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.bus.punctum.R

/**
 * Step rows: the description field writes into its step; iv_image and iv_remove are child
 * clicks. A selected step shows and holds an image, an unselected one none.
 */
class LSNDJSJPS(activity: Activity) : BaseQuickAdapter<CookbookStep, BaseViewHolder>(R.layout.item_step) {
    init {
        // Taps on the image and on the remove icon reach the adapter's child click listener, along
        // with the row's position.
        addChildClickViewIds(R.id.iv_image, R.id.iv_remove)
    }

    override fun convert(holder: BaseViewHolder, item: CookbookStep) {
        val description = holder.getView<EditText>(R.id.et_description)
        // A recycled row drops the watcher of the step it showed before.
        (description.tag as? TextWatcher)?.let { description.removeTextChangedListener(it) }
        // setText runs before the new watcher is added, so filling the row does not write back
        // into the step.
        description.setText(item.description)
        // doAfterTextChanged returns the watcher, and keeping it in tag lets the next bind of this
        // row remove it.
        description.tag = description.doAfterTextChanged { item.description = it.toString() }
        if (item.isSelected) {
            // A newly selected step gets a random cover once; later binds keep that image.
            if (item.image.isEmpty()) item.image = CoverHelper.getCover()
            holder.setImageResource(R.id.iv_image, CoverHelper.getResId(item.image))
        } else {
            // Unselecting clears the image on the step itself, not only in the row.
            item.image = ""
            holder.setImageDrawable(R.id.iv_image, null)
        }
    }
}
