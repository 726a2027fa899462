/*
 * Shows a bare progress spinner, set up on the first show; touches outside do not close it, but
 * the back key still can.
 */
package common.widget.core.main

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar

class LoadingDialog(activity: Activity) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(context))
        setCanceledOnTouchOutside(false)
    }
}
