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

    @JvmField
    val helper = this

    /** Hides a dialog's body text that the dialog leaves empty. */
    fun apply(view: View?) {
        if (view is android.widget.TextView && view.text.isNullOrEmpty()) applyVisibility(view, false)
    }
    fun showView(view: View?) = applyVisibility(view, true)

    @JvmField val instance = this

    /** Puts the drawable res on tv's side pos (0 left, 1 top, 2 right, 3 bottom), keeping the other sides. */
    fun setTextIcon(tv: android.widget.TextView, res: Int, pos: Int) {
        val sides = tv.compoundDrawablesRelative
        sides[pos] = androidx.core.content.ContextCompat.getDrawable(tv.context, res)
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(sides[0], sides[1], sides[2], sides[3])
    }
}
