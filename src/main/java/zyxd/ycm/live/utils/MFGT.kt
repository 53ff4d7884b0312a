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

    /** Opens an agreement page (MyWebPageTwo by its web_type): type 1 the privacy policy, 2 the user service agreement. */
    fun gotoWebAgentActivity(activity: Activity, type: Int) {
        activity.startActivity(Intent().setClassName(activity, "zyxd.ycm.live.web.MyWebPageTwo").putExtra("web_type", type))
    }

    /** Opens a dynamic's detail page: the dynamic's id and its owner's id, the two the page reads. */
    @JvmStatic
    fun gotoDynamicDetailAt(activity: Activity?, dynamicId: String?, userId: Long) {
        if (activity == null || dynamicId.isNullOrEmpty()) return
        val intent = Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.DynamicDetailActivity")
        intent.putExtra("dynamicId", dynamicId)
        intent.putExtra("dynamicUserId", userId)
        activity.startActivity(intent)
    }

    /** Opens a topic's page (its dynamics) with the topic's id and name. */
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

    /**
     * Opens the dial page for a call with userId: the other user's avatar, id and nickname, the call type
     * (1 voice, 2 video, 5 discounted video), the price a minute, an extra and the coins the check passed on.
     */
    fun gotoCallActivity(activity: Activity, avatar: String?, personaId: Long, userId: Long, callType: Int,
                         price: Int, nick: String?, extra: String?, coins: Int) {
        val intent = Intent(activity, zyxd.ycm.live.ui.activity.ActivityCall::class.java)
        intent.putExtra("user_avatar", avatar)
        intent.putExtra("persona_id", personaId)
        intent.putExtra("user_id", userId)
        intent.putExtra("video_type", callType)
        intent.putExtra("call_price", price)
        intent.putExtra("user_nick", nick)
        intent.putExtra("extra", extra)
        intent.putExtra("coins", coins)
        activity.startActivity(intent)
    }

    /** The help and feedback page: the help centre the account page stored, fetched as that page does while none is. */
    fun gotoHelpActivity(activity: Activity) {
        val cacheData = zyxd.ycm.live.data.CacheData
        if (cacheData.helpServiceUrl.isNotEmpty()) {
            AppUtil.jumpToMyWebPage(activity, cacheData.helpServiceUrl, "帮助与反馈", false)
            return
        }
        app.api.ApiRequests.getH5Url(activity, cacheData.mUserId, object : app.api.ApiCallback() {
            override fun onSuccess(response: Any, msg: String, code: Int, subCode: Int) {
                super.onSuccess(response, msg, code, subCode)
                val htmlInfo = response as com.jaltavel.baselibrary.bean.HtmlInfo
                cacheData.setServiceUrl(StringBuilder().append(htmlInfo.helpCenter).append("&sex=").append(cacheData.mSex).toString())
                AppUtil.jumpToMyWebPage(activity, cacheData.helpServiceUrl, "帮助与反馈", false)
            }
        })
    }

    /** The relation list (type 4 = the black list). */
    fun gotoActivityRelation(activity: Activity, type: Int) {
        CommonUtils.openPageByName(activity, mapOf<String, Any>("type" to type), "ActivityRelation")
    }

    /** The call price settings. */
    fun gotoVisualSettingActivity(activity: Activity) {
        CommonUtils.openPageByName(activity, null, "VisualSettingActivity")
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

    /** Opens the video cover (video show) page. */
    @JvmStatic
    fun gotoVideoCoverAt(activity: Activity?) {
        if (activity == null) return
        openPage(activity, Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.VideoCoverActivity"))
    }

    /** Opens the own profile editor, EditMyInfoActivity as InAppPushManager names it (finish: close the calling page). */
    @JvmStatic
    fun gotoEditActivity(activity: Activity?, finish: Boolean) {
        if (activity == null) return
        if (openPage(activity, Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.EditMyInfoActivity")) && finish) {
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

    /** Opens the voice greeting recorder (EditHelloVoiceActivity). */
    @JvmStatic
    fun gotoEditHelloVoiceAt(activity: Activity?) {
        if (activity == null) return
        openPage(activity, Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.EditHelloVoiceActivity"))
    }

    /** Opens the photo greetings page. */
    @JvmStatic
    fun gotoEditHelloPhotoAt(activity: Activity?) {
        if (activity == null) return
        openPage(activity, Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.EditHelloPhotoActivity"))
    }

    /** Opens the text greeting editor (EditHelloHiActivity; hand: the gesture greetings, extra "hand"). */
    @JvmStatic
    @JvmOverloads
    fun gotoEditHelloHiAt(activity: Activity?, hand: Boolean = false) {
        if (activity == null) return
        val intent = Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.EditHelloHiActivity")
        intent.putExtra("hand", hand)
        openPage(activity, intent)
    }
    /** Opens the system notice page (SystemInfoActivity). */
    fun gotoSystemNoticeActivity(activity: Activity) {
        openPage(activity, Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.SystemInfoActivity"))
    }

    /** Opens the recharge page. */
    @JvmStatic
    fun gotoEtcActivity(activity: Activity) {
        openPage(activity, Intent(activity, zyxd.ycm.live.ui.activity.RechargeActivity::class.java))
    }
}
