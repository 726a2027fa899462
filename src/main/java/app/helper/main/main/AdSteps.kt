// Stand-in for the ad service: no ad shows; each callback runs at once on the calling (main) thread.
package app.helper.main.main

import android.app.Activity

/**
 * Runs block before returning, as runAfter does.
 */
fun prepare(activity: Activity, block: () -> Unit) = block()

fun runAfter(activity: Activity, block: () -> Unit) = block()
