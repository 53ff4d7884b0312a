package ext

import android.widget.ImageView
import android.widget.TextView

/** Small view setters the pages call; a null view is skipped. */
object ViewExt {
    @JvmStatic
    fun setImageRes(view: ImageView?, resId: Int) {
        view?.setImageResource(resId)
    }

    @JvmStatic
    fun setTextColorInt(view: TextView?, color: Int) {
        view?.setTextColor(color)
    }
}
