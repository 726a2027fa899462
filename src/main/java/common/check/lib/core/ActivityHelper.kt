// Stand-in for the sign-in service: every user counts as signed in, so the block runs at once.
package common.check.lib.core

import android.app.Activity

object ActivityHelper {
    /**
     * Runs the block at once, on the calling thread.
     */
    fun requireLogin(activity: Activity, block: () -> Unit) = block()

    /**
     * Runs the block only while the activity is alive.
     */
    fun runWhenReady(activity: Activity, block: () -> Unit) {
        // A finishing activity can still be alive, so both checks keep the block off an activity
        // that is being torn down.
        if (!activity.isFinishing && !activity.isDestroyed) block()
    }
}
