/*
 * Forwards each click on the view to the listener's onClick, replacing any earlier listener.
 */
package lib.util.shared.core

import android.view.View

object ClickUtil {
    fun click(view: View, listener: OnClickListener) {
        view.setOnClickListener { listener.onClick() }
    }

    interface OnClickListener {
        fun onClick()
    }
}
