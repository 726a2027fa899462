// Stand-in for the ad service: the ad slot stays empty.
package core.layout.module.impl

import android.app.Activity
import android.widget.FrameLayout

object LayoutUtils {
    /**
     * The container is left untouched; nothing is added to it.
     */
    fun applyLayout(activity: Activity, container: FrameLayout) {}
}
