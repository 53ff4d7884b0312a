package zyxd.ycm.live.utils

import android.app.Activity
import android.content.Intent
import app.common.CommonUtils
import zyxd.ycm.live.ui.main.MainActivity

/**
 * Page navigation shared by the app's pages.
 */
object MFGT {
    /** Opens the home page on its first tab, above any pages left behind, and closes the calling page. */
    fun gotoHomeActivity(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Opens an agreement in the app's web page: type 1 the privacy policy, 2 the user service agreement, both served
     * by the app's own server.
     */
    fun gotoWebAgentActivity(activity: Activity, type: Int) {
        val title = if (type == 1) "隐私政策" else "用户服务协议"
        val intent = Intent().setClassName(activity, "zyxd.ycm.live.web.MyWebPage")
        intent.putExtra("myWebTitle", title)
        intent.putExtra("myWebUrl", CommonUtils.getBaseServer() + "agreement?type=" + type)
        activity.startActivity(intent)
    }
}
