package common.utils.core.core

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/**
 * Pads the top view by the status bar's height and gives the status bar dark text.
 */
object StatusBarHelper {
    fun setupStatusBar(activity: Activity, topView: View) {
        // titleBar keeps topView clear of the status bar when content draws under it.
        ImmersionBar.with(activity).titleBar(topView).statusBarDarkFont(true).init()
    }

    /**
     * false gives light status bar text.
     */
    fun setDarkFont(activity: Activity, darkFont: Boolean) {
        ImmersionBar.with(activity).statusBarDarkFont(darkFont).init()
    }
}
