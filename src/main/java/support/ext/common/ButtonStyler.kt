/*
 * Tints the radio button's check mark with one colour for every state.
 */
package support.ext.common

import android.content.res.ColorStateList
import android.widget.RadioButton

object ButtonStyler {
    fun setTint(button: RadioButton, color: Int) {
        button.buttonTintList = ColorStateList.valueOf(color)
    }
}
