package zyxd.ycm.live.ui.view

import android.content.Context
import com.to.aboomy.pager2banner.IndicatorView

/** The banner's dots that also tell the page which position is showing. */
class MyIndicatorView(context: Context, private val onSelected: (Int) -> Unit) : IndicatorView(context) {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        onSelected(position)
    }
}
