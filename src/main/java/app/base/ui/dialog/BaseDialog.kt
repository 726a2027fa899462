package app.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

/**
 * Sets the layout of getLayoutId, dims the screen behind by getDimAmount, then runs initView.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun getTopView(): View?

    abstract fun getBottomView(): View?

    abstract fun getDimAmount(): Float

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The dim is skipped when the dialog has no window, rather than throwing.
        window?.setDimAmount(getDimAmount())
        // initView runs after setContentView, so views of the layout can be looked up there.
        initView()
    }
}
