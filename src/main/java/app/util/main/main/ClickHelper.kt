/*
 * Routes a view's clicks to an OnClick callback that takes no arguments.
 */
package app.util.main.main

import android.view.View

object ClickHelper {
    fun setOnClick(view: View, listener: OnClick) {
        view.setOnClickListener { listener.onClick() }
    }

    interface OnClick {
        fun onClick()
    }
}
