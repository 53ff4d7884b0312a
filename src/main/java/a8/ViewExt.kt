package a8

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Takes the view out of the layout (GONE). */
fun View.gone() {
    visibility = View.GONE
}

/** Clips the view to a rectangle with corners of the given radius in dp. */
fun View.roundCorners(radiusDp: Float) {
    val radius = radiusDp * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
