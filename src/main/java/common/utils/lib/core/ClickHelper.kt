/*
 * Sends a click on the view to the callback's onClick; binding again replaces the previous
 * listener.
 */
package common.utils.lib.core

import android.view.View

object ClickHelper {
    fun setOnClick(view: View, callback: OnClickCallback) {
        view.setOnClickListener { callback.onClick() }
    }

    interface OnClickCallback {
        fun onClick()
    }
}
