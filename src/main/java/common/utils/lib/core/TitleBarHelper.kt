/*
 * setup forwards to setupStatusBar; bind only makes the status-bar text dark and pads no view.
 */
package common.utils.lib.core

import android.app.Activity
import android.view.View
import common.utils.core.core.StatusBarHelper

object TitleBarHelper {
    fun setup(activity: Activity, topView: View) = StatusBarHelper.setupStatusBar(activity, topView)

    fun bind(activity: Activity) = StatusBarHelper.setDarkFont(activity, true)
}
