// Stand-in for the ad service: the extra content slot stays empty.
package base.view.common.common

import android.app.Activity
import android.widget.FrameLayout

object LayoutHelper {
    fun loadInto(activity: Activity, container: FrameLayout) {}
}
