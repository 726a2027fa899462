/*
 * Both methods pass the text, null included, unchanged to ToastUtil.showToast.
 */
package common.utils.core.main

import appkit.utils.common.toast.ToastUtil

object ToastUtils {
    fun show(text: String?) = ToastUtil.showToast(text)

    fun showShort(text: String?) = ToastUtil.showToast(text)
}
