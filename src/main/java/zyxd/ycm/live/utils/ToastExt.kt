package zyxd.ycm.live.utils

import android.content.Context
import app.common.ToastUtil

/** Shows msg as a toast; an empty message shows nothing. */
fun showToast(context: Context?, msg: String?) {
    if (context == null || msg.isNullOrEmpty()) return
    ToastUtil.show(msg)
}
