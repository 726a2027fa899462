/*
 * Forwards to StatusBarHelper: fitTopBar passes the activity and its top view, and
 * immerseStatusBar passes the activity and true.
 */
package base.util.common.common

import android.app.Activity
import android.view.View
import common.utils.core.core.StatusBarHelper

object ImmersiveHelper {
    fun fitTopBar(activity: Activity, topView: View) = StatusBarHelper.setupStatusBar(activity, topView)

    fun immerseStatusBar(activity: Activity) = StatusBarHelper.setDarkFont(activity, true)
}
