package app.common

import android.view.View

/** Shows or hides the views of the login pages (one-key login, operator protocol, back arrow). */
object OperatorViewHelper {
    /** Visible or gone; a null view is left alone. */
    fun applyVisibility(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVisible(view: View?, visible: Boolean) = applyVisibility(view, visible)

    /** The screen width in pixels. */
    @JvmStatic
    fun screenWidth(): Int = AppGlobals.context.resources.displayMetrics.widthPixels

    fun showView(view: View?) = applyVisibility(view, true)
}
