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

/** The string, or def when it is null or empty. */
fun String?.orDefault(def: String): String = if (isNullOrEmpty()) def else this

/** Hides the view (GONE) when gone is true, else shows it. */
fun android.view.View?.setGone(gone: Boolean) {
    this?.visibility = if (gone) android.view.View.GONE else android.view.View.VISIBLE
}
