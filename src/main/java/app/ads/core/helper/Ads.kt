// Stand-in for the ad service: no ad shows; each callback runs at once on the calling (main) thread.
package app.ads.core.helper

import android.app.Activity
import android.widget.FrameLayout

fun Activity.showBanner(container: FrameLayout) {}

/**
 * Runs block before returning, so code after the call already sees its effects.
 */
fun showIntervalAd(activity: Activity, block: () -> Unit) = block()
