package zyxd.ycm.live.utils

import android.app.Activity

/**
 * What the pages do with a failing server code.
 */
object SettingUtil {
  /** A non-zero code shows the server message on a live page. */
  fun dealWithErrorReqToast(code: Int, activity: Activity?, msg: String?) {
    if (code == 0 || activity == null || activity.isFinishing) return
    AppUtil.showToast(msg)
  }

  fun dealError(code: Int, activity: Activity?, msg: String?) {
    dealWithErrorReqToast(code, activity, msg)
  }

  /** A failing code with its message code: the server message is shown on a live page. */
  fun dealWithError(code: Int, msgCode: Int, activity: Activity?, msg: String?) {
    dealWithErrorReqToast(code, activity, msg)
  }

  /** dealWithError for a context: on a page as there, otherwise the failing code's message as a toast. */
  fun dealWithError(code: Int, msgCode: Int, context: android.content.Context?, msg: String?) {
    if (context is Activity) dealWithError(code, msgCode, context as Activity?, msg)
    else if (code != 0) AppUtil.showToast(msg)
  }
  /** Huawei on Android 10 (Q), where the album's camera entry is left off. */
  fun isHuaweiQ(): Boolean =
    android.os.Build.MANUFACTURER.equals("huawei", true) && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q

  /** The file paths of the picked pictures. */
  fun getPicPath(list: List<media.LocalMedia>): List<String> = list.map { it.path }
}
