// Stand-in for the ad service: no ad shows; each callback runs at once on the calling (main) thread.
// The permission request is real.
package common.ads.core.main

import android.Manifest
import android.content.pm.PackageManager
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object AdHelper {
    fun showInterstitial(activity: FragmentActivity, block: () -> Unit) = block()

    fun showRewardVideo(activity: FragmentActivity, block: () -> Unit) = block()

    fun showBanner(activity: FragmentActivity, container: FrameLayout) {}

    fun permissions(): Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    )

    /**
     * Asks Android for the permissions still missing and calls back once all are granted.
     */
    fun requestPermissions(activity: FragmentActivity, requestCode: Int, vararg permissions: String, granted: () -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            // When everything is already granted, granted runs before this returns.
            granted()
            return
        }
        activity.activityResultRegistry.register(
            "permissions$requestCode", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            if (result.values.all { it }) granted()
        }.launch(missing.toTypedArray())
    }
}
