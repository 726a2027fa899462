/*
 * Turns clicks on the view into Listener.onClick calls; only the latest binding stays.
 */
package core.util.module.impl

import android.view.View

object ClickHelper {
    fun bindClick(view: View, listener: Listener) {
        view.setOnClickListener { listener.onClick() }
    }

    interface Listener {
        fun onClick()
    }
}
