// Stand-in for the ad service: no banner shows; each callback runs at once on the calling (main) thread.
package common.shared.core.core

import android.app.Activity
import android.widget.FrameLayout

object BannerHelper {
    /**
     * Runs the block at once, whether or not any banner shows.
     */
    fun whenShown(activity: Activity, block: () -> Unit) = block()

    /**
     * The container is left as it is.
     */
    fun showBanner(activity: Activity, container: FrameLayout) {}
}
