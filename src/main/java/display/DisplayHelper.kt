/*
 * Reads the current screen height and width in pixels from the application context's display
 * metrics.
 */
package display

import app.common.AppGlobals

/** Screen size in pixels. */
object DisplayHelper {
    fun getScreenHeight(): Int = AppGlobals.context.resources.displayMetrics.heightPixels
    fun getScreenWidth(): Int = AppGlobals.context.resources.displayMetrics.widthPixels
}
