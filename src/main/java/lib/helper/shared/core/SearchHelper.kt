// Stand-in for the ad service: no ad shows; each callback runs at once on the calling (main) thread.
package lib.helper.shared.core

import android.app.Activity
import android.view.View

object SearchHelper {
    /**
     * Both run the block at once on the caller's thread. slideIn adds nothing to the container.
     */
    fun postTo(activity: Activity, block: () -> Unit) = block()

    fun confirm(activity: Activity, block: () -> Unit) = block()

    fun slideIn(activity: Activity, container: View) {}
}
