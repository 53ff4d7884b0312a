package ext

import android.view.View
import app.common.CommonUtils

/** dp to pixels on this device. */
fun dpToPx(dp: Int): Int = CommonUtils.dpToPx(dp.toFloat())

/** Shows the view, or takes it out of the layout (GONE). */
fun View.isVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
