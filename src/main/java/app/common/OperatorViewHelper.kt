package app.common

/**
 * Screen facts the floating views and dialogs size themselves by.
 */
object OperatorViewHelper {
    /** The screen width in pixels. */
    @JvmStatic
    fun screenWidth(): Int = AppGlobals.context.resources.displayMetrics.widthPixels
}
