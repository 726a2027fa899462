/*
 * The confirm and cancel views are found when the dialog is first shown. Confirm calls the
 * listener, if one is set, and then dismisses the dialog; cancel only dismisses it. The listener
 * is read at click time, so it may be set after show.
 */
package core.cookbook.module.impl.recipe

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.cq.bus.punctum.R

class DeleteDialog(activity: Activity) : Dialog(activity) {
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete)
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    interface Listener {
        fun onConfirm()
    }
}
