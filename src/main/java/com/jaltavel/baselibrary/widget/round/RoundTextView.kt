package com.jaltavel.baselibrary.widget.round

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's button-like text view; its rounded background comes from the drawable it is given.
 */
class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** The rounded background's settings. */
    val delegate: Delegate = Delegate()

    inner class Delegate {
        /** Fills the rounded background with color (keeping its shape); a plain background becomes the color. */
        fun setBackgroundColor(color: Int) {
            val shape = background?.mutate() as? android.graphics.drawable.GradientDrawable
            if (shape != null) shape.setColor(color) else this@RoundTextView.setBackgroundColor(color)
        }
    }
}
