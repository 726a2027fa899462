/*
 * A click on the view calls onAction; the view keeps only the listener bound last.
 */
package common.utils.core.main

import android.view.View

object ActionHelper {
    fun bind(view: View, listener: OnActionListener) {
        view.setOnClickListener { listener.onAction() }
    }

    interface OnActionListener {
        fun onAction()
    }
}
