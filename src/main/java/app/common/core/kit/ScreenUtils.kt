/*
 * Rounds dp times the screen density to whole pixels: 10 dp at density 2.75 gives 28.
 */
package app.common.core.kit

import com.weather.base.app.App

object ScreenUtils {
    fun dp2px(dp: Float): Int = (dp * App.appContext.resources.displayMetrics.density + 0.5f).toInt()
}
