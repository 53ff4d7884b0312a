package zyxd.ycm.live.utils

import android.app.Activity
import app.common.BeautyResetDialog

/** Opens the app's dialogs for a page. */
class DialogHelper {
    /** The beauty reset confirmation (重置); confirming posts BeautyResetEvent. */
    fun showBeauty_CZ(activity: Activity) {
        BeautyResetDialog().show(activity)
    }
}
