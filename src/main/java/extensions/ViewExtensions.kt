package extensions

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.common.AppGlobals

fun colorOf(@ColorRes id: Int): Int = ContextCompat.getColor(AppGlobals.context, id)

/** Shows the text, or nothing when it is null. */
fun TextView.setTextSafely(text: String?) {
    this.text = text ?: ""
}
