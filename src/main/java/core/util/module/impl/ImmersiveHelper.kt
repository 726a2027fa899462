/*
 * setTopBar pads the view for the status bar; setLightStatusBar passes darkFont through, so true
 * gives dark status-bar text.
 */
package core.util.module.impl

import android.app.Activity
import android.view.View
import common.utils.core.core.StatusBarHelper

object ImmersiveHelper {
    fun setTopBar(activity: Activity, topView: View) = StatusBarHelper.setupStatusBar(activity, topView)

    fun setLightStatusBar(activity: Activity, darkFont: Boolean) = StatusBarHelper.setDarkFont(activity, darkFont)
}
