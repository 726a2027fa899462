/*
 * Shows the text through ToastUtil.showToast, the same call that ToastUtils makes.
 */
package common.utils.lib.core

import appkit.utils.common.toast.ToastUtil

object ToastHelper {
    fun toast(text: String?) = ToastUtil.showToast(text)
}
