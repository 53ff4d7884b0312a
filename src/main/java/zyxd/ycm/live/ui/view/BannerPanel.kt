package zyxd.ycm.live.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.ImageLoader
import zyxd.ycm.live.data.BannerInitData
import zyxd.ycm.live.utils.AppUtil

/** A strip of banner pictures; a tap opens the banner's link in the app's web page. */
class BannerPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Shows the banners (none when list is null); type is the page's banner style, drawn the same here. */
    fun SetData(list: List<BannerInitData.Banner>?, type: Int) {
        removeAllViews()
        orientation = VERTICAL
        list?.forEach { banner ->
            val image = ImageView(context)
            addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            ImageLoader.loadImage(image, banner.img)
            image.setOnClickListener {
                (context as? Activity)?.let { AppUtil.jumpToMyWebPage(it, banner.url, false) }
            }
        }
    }
}
