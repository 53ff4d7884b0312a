package app.common

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

object ClickSpanBuilder {

    /**
     * 创建带可点击效果的富文本
     * @param content 原始文本
     * @param text 需要点击的文字片段
     * @param color 文字颜色
     * @param clickableSpan 点击效果
     */
    fun buildClickableText(
        content: String,
        text: String,
        color: Int,
        clickableSpan: ClickableSpan
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(content)

        val start = content.indexOf(text)
        if (start < 0) return spannable
        // Both spans cover the same range, starting at the position indexOf returns.
        val end = start + text.length

        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the colored and
        // clickable range.
        spannable.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            clickableSpan,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }
}
