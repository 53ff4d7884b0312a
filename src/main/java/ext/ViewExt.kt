package ext

import android.view.View

/**
 * Small view setters the pages call.
 */
object ViewExt {
    @JvmStatic
    fun setBackgroundRes(view: View?, resId: Int) {
        view?.setBackgroundResource(resId)
    }
}
