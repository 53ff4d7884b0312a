package zyxd.ycm.live.utils

import android.app.Activity
import android.content.Intent

/**
 * Opens pages of the app.
 */
object MFGT {
    /** Opens a dynamic's detail page (type is the dynamic's type, handed on as "dynamicType"). */
    @JvmStatic
    fun gotoDynamicDetailAt(activity: Activity?, dynamicId: String?, type: Int) {
        if (activity == null || dynamicId.isNullOrEmpty()) return
        val intent = Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.DynamicDetailActivity")
        intent.putExtra("dynamicId", dynamicId)
        intent.putExtra("dynamicType", type)
        activity.startActivity(intent)
    }
}
