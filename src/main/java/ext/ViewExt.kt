/*
 * Null-tolerant view setters that Java pages call. Each one does nothing when the view is null.
 */
package ext

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Small view setters the pages call.
 */
object ViewExt {
    @JvmStatic
    fun setBackgroundRes(view: View?, resId: Int) {
        view?.setBackgroundResource(resId)
    }

    @JvmStatic
    fun setImageRes(view: ImageView?, resId: Int) {
        view?.setImageResource(resId)
    }

    @JvmStatic
    fun setTextColorInt(view: TextView?, color: Int) {
        // color is a packed colour value, not a colour resource id.
        view?.setTextColor(color)
    }
}
