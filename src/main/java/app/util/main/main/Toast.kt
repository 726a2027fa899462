/*
 * A top-level shortcut that shows text through ToastUtil.
 */
package app.util.main.main

import appkit.utils.common.toast.ToastUtil

fun showToast(text: String?) = ToastUtil.showToast(text)
