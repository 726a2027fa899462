/*
 * Shows a short toast via ToastUtil; FeedbackViewModel uses it for errors.
 */
package base.util.common.common

import appkit.utils.common.toast.ToastUtil

object ToastUtils {
    fun showToast(text: String?) = ToastUtil.showToast(text)
}
