package ext

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat

/**
 * Text helpers of the pages.
 */
object StringExt {
    /** text with every occurrence of each of words in the colour resource, underlined when asked. */
    @JvmStatic
    fun highlight(text: String, words: Array<String>, highlightColorRes: Int, underline: Boolean = false): CharSequence {
        val span = SpannableString(text)
        val color = ContextCompat.getColor(AppContext.getContext(), highlightColorRes)
        for (word in words) {
            if (word.isEmpty()) continue
            var start = text.indexOf(word)
            while (start >= 0) {
                val end = start + word.length
                span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (underline) span.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(word, end)
            }
        }
        return span
    }

    /** True for text worth showing: not null, not blank and not the text "null". */
    @JvmStatic
    fun isValid(s: String?): Boolean = !s.isNullOrBlank() && s != "null"
}
