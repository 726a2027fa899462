// Stand-in for the ad service: no ad shows; each callback runs at once on the calling (main) thread.
package app.utils.ui.view

import android.app.Activity
import android.widget.FrameLayout

object BusViewUtils {
    fun initContainer(activity: Activity, container: FrameLayout, type: Int) {}

    /**
     * block runs before this returns, as if the dialog had been confirmed.
     */
    fun showCancelDialog(activity: Activity, block: () -> Unit) = block()
}
