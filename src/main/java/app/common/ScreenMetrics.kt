/*
 * Caches the display metrics and screen size from a context so that callers can convert dp to
 * pixels. init must run first: before it, the size getters return null and dpToPx throws at the !!
 * on the missing density.
 */
package app.common

import android.content.Context
import android.util.DisplayMetrics

object ScreenMetrics {
    private var metrics: DisplayMetrics? = null
    private var screenWidth: Int? = null
    private var screenHeight: Int? = null
    private var screenDensityDpi: Int? = null

    private const val DESIGN_WIDTH = 1080
    private const val DESIGN_HEIGHT = 1920

    fun init(context: Context) {
        metrics = context.resources.displayMetrics
        screenWidth = metrics?.widthPixels
        screenHeight = metrics?.heightPixels
        screenDensityDpi = metrics?.densityDpi
    }

    /** dp 转 px */
    fun dpToPx(dp: Float): Int? {
        return (dp * metrics?.density!! + 0.5f).toInt()
    }

    fun getScreenHeight(): Int? {
        return screenHeight
    }
    fun getScreenWidth(): Int? {
        return screenWidth
    }
}
