/*
 * A tap on the tab calls onSelected; binding the tab again replaces the earlier listener.
 */
package common.utils.core.core

import android.view.View

object TabSwitcher {
    fun bindTab(tab: View, listener: OnSelectedListener) {
        tab.setOnClickListener { listener.onSelected() }
    }

    interface OnSelectedListener {
        fun onSelected()
    }
}
