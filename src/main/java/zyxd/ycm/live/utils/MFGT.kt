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

    /** Opens a dynamic's detail page (type is the dynamic's type, handed on as "dynamicType"). */
    @JvmStatic
    fun gotoDynamicDetailAt(activity: Activity?, dynamicId: String?, type: Int) {
        if (activity == null || dynamicId.isNullOrEmpty()) return
        val intent = Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.DynamicDetailActivity")
        intent.putExtra("dynamicId", dynamicId)
        intent.putExtra("dynamicType", type)
        activity.startActivity(intent)
    }

    /**
     * Opens a topic's page (its dynamics) with the topic's id and name. The topic page is not in
     * the first commit, so where it is missing this logs and stays.
     */
    @JvmStatic
    fun gotoTopicDetailsAt(activity: Activity?, topic: com.jaltavel.baselibrary.bean.TopicSquareData?) {
        if (activity == null || topic == null) return
        val intent = Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.TopicDetailsActivity")
        intent.putExtra("topicId", topic.getA())
        intent.putExtra("topicName", topic.getB())
        try {
            activity.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            app.common.Logger.log("话题详情页不在此构建中：" + topic.getB())
        }
    }

    /** Opens a user's home page (extra "userId"). */
    @JvmStatic
    fun gotoUserInfoActivity(activity: Activity?, userId: Long) {
        if (activity == null) return
        val intent = Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.PersonaHomeActivity")
        intent.putExtra("userId", userId)
        openPage(activity, intent)
    }

    /** Opens the own greetings page (voice, photo and text greetings). */
    @JvmStatic
    fun gotoEditHelloAt(activity: Activity?) {
        if (activity == null) return
        openPage(activity, Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.EditHelloActivity"))
    }

    /**
     * Opens the video cover (video show) recorder. The page is not in the first commit, so where it is missing this
     * logs and stays.
     */
    @JvmStatic
    fun gotoVideoCoverAt(activity: Activity?) {
        if (activity == null) return
        openPage(activity, Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.VideoCoverActivity"))
    }

    /**
     * Opens the own profile editor (finish: close the calling page). The page is not in the first commit, so where it
     * is missing this logs and stays.
     */
    @JvmStatic
    fun gotoEditActivity(activity: Activity?, finish: Boolean) {
        if (activity == null) return
        if (openPage(activity, Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.EditInfoActivity")) && finish) {
            activity.finish()
        }
    }

    /** Starts a page named by the intent; false (and a log line) when the page is not in this build. */
    private fun openPage(activity: Activity, intent: Intent): Boolean {
        return try {
            activity.startActivity(intent)
            true
        } catch (e: android.content.ActivityNotFoundException) {
            app.common.Logger.log("页面不在此构建中：" + intent.component?.className)
            false
        }
    }
}
