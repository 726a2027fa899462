package lib.util.shared.core

import android.util.Log

object Cookbook {
    fun logError(message: String) {
        Log.e("Cookbook", message)
    }
}
