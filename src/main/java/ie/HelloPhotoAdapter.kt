/*
 * Binds each greeting photo to a row: the image comes from the item's resolved URL, and a state
 * label is picked from its b code. Taps on the delete view go to the adapter's child-click
 * listener.
 */
package ie

import android.widget.ImageView
import app.common.CommonUtils
import app.common.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.UserHelloContentVoV3
import com.leliao.liao.R

/** The photo greetings: the picture, its review state, and a delete button (child click helloPhotoDel). */
class HelloPhotoAdapter(data: MutableList<UserHelloContentVoV3>) :
    BaseQuickAdapter<UserHelloContentVoV3, BaseViewHolder>(R.layout.leliao_item_hello_photo, data) {

    /**
     * Registering the id here is what makes delete taps reach the child-click listener instead of
     * being ignored.
     */
    init {
        addChildClickViewIds(R.id.helloPhotoDel)
    }

    override fun convert(holder: BaseViewHolder, item: UserHelloContentVoV3) {
        ImageLoader.loadImage(holder.getView<ImageView>(R.id.helloPhotoIv), CommonUtils.getRealUrl(item.c))
        holder.setText(
            R.id.helloPhotoState, context.getString(
                when (item.b) {
                    0 -> R.string.hello_state_review
                    2 -> R.string.hello_state_refused
                    else -> R.string.hello_state_passed
                }
            )
        )
    }
}
