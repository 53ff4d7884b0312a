/*
 * Acts as the launch gate. onCreate parses any push payload, stamps the first install time, and
 * runs startLogin directly or after the privacy dialog is accepted; a refusal finishes the page.
 * startLogin starts reporting and tracking, then stops if answerFinish is false, diverts
 * restricted devices to AuthJumper, and sends a logged-in user opened from a matching notification
 * straight home. Otherwise it starts app init and the splash-ad fetch, then routes to the advert
 * page or to login.
 */
package zyxd.ycm.live.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.common.AppSettings
import app.common.CommonUtils
import app.common.Logger
import app.common.UserState
import app.device.DeviceChecks
import app.push.PushIntentParser
import app.text.StringUtils
import jallalix.AppConfig
import jallalix.AppStartupInit
import jallalix.AuthJumper
import jallalix.LoginAgreementDialog
import jallalix.SplashReporter
import jallalix.SplashAdManager
import com.jaltavel.baselibrary.track.TrackAgent
import zyxd.ycm.live.base.MyBaseActivity2
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper

class SplashActivity: MyBaseActivity2() {
    private val TAG = "启动页："

    /**
     * 将time与当前时间戳的字符串比较
     * @param time
     * @return true time大于等于当前时间; false time小于当前时间
     */
    private fun comparisonDate(time: String): Boolean {
        // Compares strings, not numbers, so the order matches numeric order only for values of
        // equal length. For example, the 10-digit "9999999999" sorts after the 13-digit
        // "1700000000000" because '9' > '1', and so counts as not expired.
        return try {
            val today = System.currentTimeMillis()
            time.compareTo(today.toString()) >= 0
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.info(TAG, "比较日期大小异常：$e")
            false
        }
    }

    private fun initShowAdvPage() {
        /*判断时间是否过期*/
        val expirationTime = CacheData.advertiseExpirationTime
        val link = AppSettings.instance.getSplashLink()
        Logger.debug("当前开屏的链接："+link)
        // The advert is shown only with a non-empty link, a non-blank expiry and an expiry not
        // earlier than now; any miss routes to login.
        if (!TextUtils.isEmpty(link) && expirationTime != null && !StringUtils.isBlank(expirationTime) && comparisonDate(
                expirationTime
            )
        ) {
            Logger.info(TAG, "闪屏未过期")
            jumpAdvertiseActivityPage()
        } else {
            jumpToLoginPage()
        }
    }

    private fun jumpAdvertiseActivityPage() {
        Logger.info(TAG, "跳转闪屏广告页")
        CommonUtils.openPage(this, AdvertiseActivity::class.java,true)
    }

    private fun jumpToLoginPage() {
        Logger.info(TAG, "跳转登录注册页")
        AppUtil.startLoginActivity(this,null,true,9)
    }

    private fun startLogin() {
        // Reporting and analytics start before every early exit below, so they run even when the
        // page finishes at once.
        SplashReporter.instance.record(this, 0)
        TrackAgent.initUm()
        if (!AppConfig.isBaiduThreeChannel()) {
            TrackAgent.init(
                AppConfig.getSecretKey(),
                "ui7_leliao_xiaomi"
            )
        }
        // Ends the page without routing anywhere when answerFinish is false.
        if (app.common.AppConfig.answerFinish == false) {
            Logger.debug("开屏页 !Constants.answerFinish")
            finish()
            return
        }
        if (DeviceChecks.isRestricted()) {
            AuthJumper.jump(this, 6, true, 0)
            return
        }
        // A notification launch goes home only for a logged-in user whose cached id equals the
        // myselfId extra and whose userId extra is not notify_tips_new. A missing myselfId reads
        // as 0, so it matches only a cached id of 0.
        if (CommonUtils.isFromNotify(intent)) {
            Logger.debug("开屏页 isFromNotify")
            if (UserState.instance.getLoginState2()) {
                val myselfId = intent.getLongExtra("myselfId", 0L)
                val userId = intent.getStringExtra("userId")
                val loginState = CacheData
                Logger.debug("开屏页 loginState：" + loginState.mUserId + "_" + myselfId + "_" + userId)
                if (loginState.mUserId == myselfId && !TextUtils.equals(userId,"notify_tips_new")) {
                    Logger.debug("开屏页 当前的用户id和通知栏用户id:" + loginState.mUserId + " _" + userId)
                    AppUtil.startHomeActivity(this, intent)
                    return
                }
            }
        }
        Logger.debug("开屏页 next")
        AppStartupInit.getInstance().init("splash")
        // The domain config (server address, splash advert for a later launch) is fetched while the page routes on.
        SplashAdManager.getInstance().start(this, null)
        initShowAdvPage()
    }

    /**
     * super is not called, so the back key only logs and never leaves the splash.
     */
    override fun onBackPressed() {
        Logger.info(TAG, "退出应用")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window background is cleared before super.onCreate, so no default background is
        // drawn behind the splash.
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        Logger.info(TAG, TAG + "onCreate:ui7_leliao_xiaomi")
        Logger.debug("开屏页 onCreate")
        val bean = PushIntentParser.parse(intent)
        BusinessHelper.setMessageBean(bean)
        val instance = CacheData
        // 0 means no install time has been recorded, so only the first launch stamps it and later
        // launches keep that value.
        if (instance.appInstallTime == 0L) {
            instance.appInstallTime = System.currentTimeMillis()
        }
        if (AppSettings.instance.isPrivacyAgreed()) {
            startLogin()
        } else {
            LoginAgreementDialog().showAgreementDialog(this, "同意并继续", "不使用并退出") { isAgree: Boolean ->
                if (isAgree) {
                    AppSettings.instance.setPrivacyAgreed(true)
                    startLogin()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Re-applied on every onStart so immersive fullscreen returns when the page comes back to
        // the foreground; the STICKY flag lets a swipe show the bars briefly without clearing
        // these flags.
        val decorView = getWindow().getDecorView()
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.setSystemUiVisibility(option)
        Logger.debug("开屏页 onStart")
    }
}
