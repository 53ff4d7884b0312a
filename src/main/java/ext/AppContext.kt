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

    @JvmStatic
    fun setText(view: android.widget.TextView?, text: CharSequence?) {
        view?.text = text
    }
}
