/*
 * A dialog fragment whose two buttons report to an optional SettingsListener. AlertDialog
 * dismisses itself after either tap, so with no listener set a tap only closes it.
 */
package com.app.main.ui.bus.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks the user to turn on location in the system settings.
 */
class PermissionHelper : DialogFragment() {
    /**
     * Kept only in this instance; a fragment the system recreates has no listener until
     * setOnSettingsListener is called again.
     */
    private var listener: SettingsListener? = null

    fun setOnSettingsListener(listener: SettingsListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("定位服务未开启，请在设置中打开定位")
            .setPositiveButton("去设置") { _, _ -> listener?.onConfirm() }
            .setNegativeButton("取消") { _, _ -> listener?.onCancel() }
            .create()

    interface SettingsListener {
        fun onConfirm()
        fun onCancel()
    }
}
