/*
 * bind forwards to setupStatusBar; setup forwards to setDarkFont, which sets only the status-bar
 * text colour and pads no view.
 */
package common.utils.core.main

import android.app.Activity
import android.view.View
import common.utils.core.core.StatusBarHelper

object CalendarTopBar {
    fun bind(activity: Activity, topView: View) = StatusBarHelper.setupStatusBar(activity, topView)

    fun setup(activity: Activity, darkFont: Boolean) = StatusBarHelper.setDarkFont(activity, darkFont)
}
