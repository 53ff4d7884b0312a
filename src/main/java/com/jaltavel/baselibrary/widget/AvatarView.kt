package com.jaltavel.baselibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.common.ImageLoader

/**
 * A round avatar with a coloured ring around it.
 */
class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /**
     * Loads url as a circle with a ring of ringWidthDp in ringColor; noRing (an alternate frame drawn
     * over the avatar) leaves the ring out.
     */
    fun loadAvatar(url: String?, ringWidthDp: Float, ringColor: Int, noRing: Boolean) {
        ringPaint.color = ringColor
        ringPaint.strokeWidth = if (noRing) 0f else ringWidthDp * resources.displayMetrics.density
        ImageLoader.loadCircle(this, url)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = ringPaint.strokeWidth
        if (w > 0f) {
            canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f - w / 2f, ringPaint)
        }
    }
}
