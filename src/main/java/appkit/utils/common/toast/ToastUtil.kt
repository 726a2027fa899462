/*
 * Shows text as a short toast with the application context.
 */
package appkit.utils.common.toast

import android.widget.Toast
import com.weather.base.app.App

object ToastUtil {
    fun showToast(text: String?) {
        Toast.makeText(App.appContext, text, Toast.LENGTH_SHORT).show()
    }
}
