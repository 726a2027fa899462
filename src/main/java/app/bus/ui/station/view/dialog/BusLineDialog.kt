/*
 * Dialog built on BaseDialog that fills its container through BusViewUtils and offers confirm and
 * cancel buttons. initView does the setup: confirm notifies confirmListener and then dismisses,
 * while cancel opens a BusViewUtils cancel dialog and then dismisses. hostContext is cast to
 * Activity in initView, so it must be an Activity at that point.
 */
package app.bus.ui.station.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.cq.bus.punctum.R
import app.base.ui.dialog.BaseDialog
import app.utils.ui.view.BusViewUtils

class BusLineDialog(context: Context) : BaseDialog(context) {

    // layout resource of this dialog
    private val layoutResId = R.layout.dialog_bus_line
    /**
     * Optional; with no listener set, confirm only dismisses.
     */
    var confirmListener: OnConfirmListener? = null
    var hostContext: Context? = context


    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The cast fails at runtime if hostContext was reassigned to null or a non-Activity.
        BusViewUtils.initContainer(
            hostContext as Activity,
            findViewById<FrameLayout>(R.id.fl_container),1)

        val btCommit = findViewById<TextView>(R.id.bt_commit)
        btCommit.setOnClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }

        val btCancle = findViewById<TextView>(R.id.bt_cancle)
        btCancle.setOnClickListener {
            // The cancel dialog's callback is empty, and this dialog closes right after showing
            // it.
            BusViewUtils.showCancelDialog(hostContext as Activity) {

            }
            dismiss()
        }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun getTopView(): Nothing? {
        return null
    }

    override fun getBottomView(): Nothing? {
        return null
    }

    /**
     * Returns layoutResId, the layout resource of this dialog.
     */
    override fun getLayoutId() = layoutResId

    override fun getDimAmount() = 0.8f

}
