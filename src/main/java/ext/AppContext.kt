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
}
