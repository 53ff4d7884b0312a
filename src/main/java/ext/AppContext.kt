package ext

import android.content.Context
import android.view.View
import app.common.AppGlobals

/**
 * The app context and small view helpers used by the pages.
 */
object AppContext {
    @JvmStatic
    fun getContext(): Context = AppGlobals.context

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Shows the view when show is true, else hides it (GONE). */
    @JvmStatic
    fun showIf(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Hides the view (GONE) when gone is true, else shows it. */
    @JvmStatic
    fun goneIf(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Clips the view to a rounded rectangle of radius dp. */
    @JvmStatic
    fun setRadius(view: View, radius: Float) {
        val px = radius * view.resources.displayMetrics.density
        view.outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(v: View, outline: android.graphics.Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, px)
            }
        }
        view.clipToOutline = true
    }

    @JvmStatic
    fun setText(view: android.widget.TextView?, text: CharSequence?) {
        view?.text = text
    }
}
