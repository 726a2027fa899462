/*
 * Passes straight to StatusBarHelper.setupStatusBar with the same activity and view.
 */
package common.ui.topbar

import android.app.Activity
import android.view.View
import common.utils.core.core.StatusBarHelper

object TopBarHelper {
    fun setup(activity: Activity, topView: View) = StatusBarHelper.setupStatusBar(activity, topView)
}
