/*
 * Builds the settings screen of the "我的" section and wires each row to a destination: other pages,
 * the system app-details screen, a logout dialog, or the camera-gated beauty page. initView also
 * shows the installed version name and asks the server through FindPresenter whether a newer
 * version exists. The reply is kept in mInfo, which is shared with the about-app click, so a click
 * before the reply arrives forwards an empty map. updateState sends the privacy values and, on
 * success, copies the one chosen by type into AppConfig.
 */
package zyxd.ycm.live.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.api.ApiCallback
import app.common.AppConfig
import app.common.CommonUtils
import app.common.DeviceHelper
import app.common.Logger
import event.EventDispatcher
import app.common.PermissionHelper
import app.common.SpStore
import jallalix.AppConfig as JallalixAppConfig
import jallalix.LogoutHelper
import com.blankj.utilcode.util.ActivityUtils
import com.jaltavel.baselibrary.bean.SayHelloInfo
import com.jaltavel.baselibrary.bean.VersionCheck
import com.jaltavel.baselibrary.bean.VersionInfo
import com.jaltavel.baselibrary.event.CancelQuickMatchEvent
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.bean.User
import zyxd.ycm.live.mvp.presenter.FindPresenter
import zyxd.ycm.live.page.NotifyMsgPage
import zyxd.ycm.live.page.YoungModelPage
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DialogHelper
import zyxd.ycm.live.utils.MFGT

/**
 * desc   : 我的--设置页
 */
class SettingActivity : BaseActivity() {
    private val TAG = "SettingActivity"

    /**
     * Presenter used by checkUpdate; updateState builds its own instance instead of reusing this
     * one.
     */
    private val findPresenter = FindPresenter()

    /**
     * Latest version reply from checkUpdate. It stays null until the server answers, stays null if
     * the request fails, and is reset to null on each initView.
     */
    private var mInfo: com.jaltavel.baselibrary.bean.VersionInfo? = null

    /**
     * Sends the installed version name, cached user id, device model and OS release, together with
     * a fixed app id, package name and protocol version, to the version-check endpoint.
     */
    private fun checkUpdate() {
        val ve = DeviceHelper.getVersionName(this)
        findPresenter.checkVersion(
            this, VersionCheck(
                appId = "ui7_leliao_xiaomi",
                appVersion = ve,
                userId = CacheData.mUserId.toString(),
                pkgName = "com.leliao.liao",
                dev = Build.MODEL,
                devOs = Build.VERSION.RELEASE,
                protocolVersion = "4.0.0"
            ),
            object : ApiCallback() {
                override fun onFail(s: String?, i: Int, i1: Int) {
                    super.onFail(s, i, i1)
                    Logger.info(TAG, "checkVersion fail:" + s)
                }

                override fun onSuccess(o: Any?, s: String?, i: Int, i1: Int) {
                    super.onSuccess(o, s, i, i1)
                    // The cast assumes the presenter hands back a VersionInfo; any other payload
                    // type throws ClassCastException inside the callback.
                    val info = o as VersionInfo
                    mInfo = info
                    Logger.info(TAG, "版本更新--设置页= $o")
                    // A non-zero code is read as an available update, so code 1 reveals the
                    // aboutUsToast marker while code 0 leaves it in its layout state.
                    if (info.code != 0) {
                        findViewById<View>(R.id.aboutUsToast).visibility = View.VISIBLE
                    }
                }
            })
    }

    override fun attachLayoutRes(): Int {
        return com.leliao.liao.R.layout.leliao_activity_setting
    }

    override fun initData() {
    }

    override fun initView() {
        // Cleared before checkUpdate runs so the about row never forwards a reply left over from
        // an earlier initView.
        mInfo = null
        initAccountView()
        initBackView()
        initRest()
        initClickListener()

        // The stored country value, which defaults to CN, is only logged.
        val appLanguageStatus: String? =
            SpStore.getString("sp_country", "CN");
        Logger.info(TAG, "ActivityLifecycle——languageStatus = $appLanguageStatus")

        findViewById<TextView>(R.id.aboutUsVersion).text = "当前版本:" + DeviceHelper.getVersionName(this)
        checkUpdate()
        initState()
        initNotifyMsg()
        initYoungModel()
    }

    private fun initRest() {
    }

    private fun initAuth() {
    }

    private fun initLocation() {
    }

    private fun initClickListener() {
        findViewById<LinearLayout>(R.id.CommonUse).setOnClickListener {
            startActivity(
                Intent(this, FateAngelSetActivity::class.java)
            )
        }
        // Logout runs only from the dialog's confirm callback: it cancels any quick match over the
        // event bus, logs out and redirects, then clears the calling flag that openBeautySetting
        // checks.
        findViewById<RelativeLayout>(R.id.btn_login_out).setOnClickListener {
            DialogHelper().loginOutRetentionDialog(this) {
                EventDispatcher.getDefault().post(CancelQuickMatchEvent())
                Logger.debug("视频通话流程_IM初始化流程_退出登录啊")
                LogoutHelper.logoutAndRedirect(this@SettingActivity, 1)
                AppConfig.isCalling = false
            }
        }

        findViewById<RelativeLayout>(R.id.layout_about_app).setOnClickListener {
            val map: MutableMap<String, Any?> = HashMap()
            // Without a version reply the map stays empty, so the about page receives no update
            // details.
            if (mInfo != null) {
                map["code"] = mInfo!!.code
                map["desc"] = mInfo!!.desc
                map["url"] = mInfo!!.url
                map["title"] = mInfo!!.title
            }
            CommonUtils.openPageWithParams(this, ActivityAboutApp::class.java, map,false)
        }
        findViewById<FrameLayout>(R.id.layout_help_and_feedback).setOnClickListener {
            MFGT.gotoHelpActivity(this)
        }
        findViewById<RelativeLayout>(R.id.layout_black_list).setOnClickListener {
            MFGT.gotoActivityRelation(this, 4)
        }
        findViewById<RelativeLayout>(R.id.bind_phone_ll).setOnClickListener {
            CommonUtils.openPage(this, ActivityAccountManager::class.java,false)
        }
        // Opens the system application-details screen for this package through a
        // package:<packageName> URI; NEW_TASK starts that screen in its own task.
        findViewById<RelativeLayout>(R.id.layout_cache).setOnClickListener {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        findViewById<FrameLayout>(R.id.layout_price_set).setOnClickListener {
            MFGT.gotoVisualSettingActivity(this)
            // The analytics event is sent only when CacheData.mSex is 1, while the navigation
            // above happens for every user.
            if (CacheData.mSex == 1) {
                AppUtil.trackEvent(this, "click_ChargeSetting_InMyPage_Male")
            }
        }
        findViewById<FrameLayout>(R.id.layout_beauty_set).setOnClickListener {
            openBeautySetting()
        }
        findViewById<FrameLayout>(R.id.layout_verify).setOnClickListener {
            if (CacheData.mSex == 1) {
                AppUtil.trackEvent(this, "click_Certification_InMyPage")
            }
            // The verification page is opened by its class name rather than by a class reference.
            CommonUtils.openPageByName(this, null, "VerifyCentreActivity")
        }
    }

    @SuppressLint("CheckResult")
    private fun openBeautySetting(){
        val mSharedPreferences = getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE)
        val isReview = mSharedPreferences.getBoolean("iswindow", false)

        // AppConfig.isCalling is shared with the logout handler, which sets it back to false.
        if (AppConfig.isCalling) {
            AppUtil.showToast("正在通话中，请稍后重试")
            return
        }

        PermissionHelper.request(this,
            Runnable {
                // Starting an activity by class name throws if it cannot be resolved; the catch
                // only prints the trace, so the settings page stays open.
                try {
                    if (CacheData.mSex == 1) {
                        CommonUtils.openPage(this, ActivityBeautyMan::class.java,false)
                    } else {
                        val intent = Intent()
                        intent.setClassName(this, "com.talvevio.beauty.ActivityBeauty")
                        ActivityUtils.startActivity(intent)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Manifest.permission.CAMERA
        )
    }

    private fun initHello() {
        // Wires the privacy-settings row and the two policy rows; each policy row opens its cached
        // URL in the app's web page with the given title.
        findViewById<FrameLayout>(R.id.layout_private).setOnClickListener {
            startActivity(Intent(this, ActivityPrivateSet::class.java))
        }
        findViewById<FrameLayout>(R.id.infoSharingOfProctolLayout).setOnClickListener {
            AppUtil.jumpToMyWebPage(
                this,
                CacheData.infoSharingOfProctolUrl,
                "个人信息第三方共享清单",
                false
            )
        }
        findViewById<FrameLayout>(R.id.personalInfoOfProctolLayout).setOnClickListener {
            AppUtil.jumpToMyWebPage(
                this,
                CacheData.personalInfoOfProctolUrl,
                "个人信息收集与使用清单",
                false
            )
        }
    }

    private fun initNotifyMsg(){
        findViewById<LinearLayout>(R.id.notifyMsgLayout).setOnClickListener {
            startActivity(Intent(this, NotifyMsgPage::class.java))
        }
    }

    private fun initYoungModel(){
        findViewById<LinearLayout>(R.id.youngModelLayout).setOnClickListener {
            startActivity(Intent(this, YoungModelPage::class.java))
        }
    }

    private fun initAccountView() {
        // On the Huawei channel, binding is hidden and reset is shown only when
        // CacheData.isCheckServer is true; when it is false, both rows keep their layout
        // visibility. Other channels always show binding and hide reset.
        if (JallalixAppConfig.isHuaweiChannel()) {
            if (CacheData.isCheckServer) {
                findViewById<RelativeLayout>(R.id.bind_phone_ll).visibility = View.GONE
                findViewById<LinearLayout>(R.id.btn_reset).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.btn_reset).setOnClickListener {
                    val resetUrl = CacheData.resetUrl
                    Logger.trace("注销url = $resetUrl")
                    // An empty reset URL makes the click do nothing beyond the log line.
                    if (!TextUtils.isEmpty(resetUrl)) {
                        AppUtil.jumpToMyWebPage(
                            this,
                            resetUrl,
                            "注销",
                            false
                        )
                    }
                }
            }
        } else {
            findViewById<RelativeLayout>(R.id.bind_phone_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.btn_reset).visibility = View.GONE
        }
    }

    private fun initBackView() {
        AppUtil.initBackView(this, "设置", 0, true, null)
    }

    /**
     * type 1 打招呼, 2 认证, 3 位置
     */
    private fun updateState(type: Int, hello: Int, auth: Int, location: Int, extra: Int) {
        // Sends hello, auth, location and extra together in one SayHelloInfo. type only chooses
        // which AppConfig field is copied after success: type 2 copies auth and calls updateAuth,
        // leaving hello and location untouched. Types outside 1..3 update nothing locally.
        val findPresenter = FindPresenter()
        val info = SayHelloInfo(CacheData.mUserId, hello, auth, location, extra, null, null, null, null, null)
        findPresenter.updateSayHello(info, object : ApiCallback() {
            override fun onFail(s: String?, i: Int, i1: Int) {
                super.onFail(s, i, i1)
                Logger.info(TAG, "更新失败")
            }

            override fun onSuccess(o: Any?, s: String?, i: Int, i1: Int) {
                super.onSuccess(o, s, i, i1)
                when (type) {
                    1 -> {
                        AppConfig.hello = hello
                        updateHello()
                    }

                    2 -> {
                        AppConfig.auth = auth
                        updateAuth()
                    }

                    3 -> {
                        AppConfig.location = location
                        updateLocation()
                    }
                }
            }
        })
    }

    private fun updateHello() {
    }

    private fun updateAuth() {
    }

    private fun updateLocation() {
    }


    /**
     * 初始化隐私设置
     */
    private fun initState() {
        // Of these three steps, only initHello attaches listeners; they run after checkUpdate has
        // been sent.
        initHello()
        initAuth()
        initLocation()
    }

    override fun start() {
        val user = User()
        user.userId = CacheData.mUserId
    }

}
