/*
 * Account management screen that shows the bound phone number or a not-bound label and sends the
 * user to the change or bind flow. initViews attaches the presenter and requests the setting info
 * once, while onResume fetches the H5 links on every resume, storing the logout URL and the
 * service URL. A delivered AdminUpdateEvent marks the cached settings as bound and renders them
 * again. Depending on channel flags, the top bar gets a right-side text that opens the logout web
 * page.
 */
package zyxd.ycm.live.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.leliao.liao.R
import com.jaltavel.baselibrary.base.BaseSimpleActivity
import com.jaltavel.baselibrary.bean.HtmlInfo
import com.jaltavel.baselibrary.bean.SettingInfo
import org.greenrobot.eventbus.Subscribe
import callback.BackClickCallback
import le.AdminUpdateEvent
import app.common.CommonUtils
import app.common.Logger
import jallalix.AuthJumper
import jallalix.AppConfig as ChannelConfig
import org.greenrobot.eventbus.ThreadMode
import pe.SettingView
import app.api.ApiCallback
import app.api.ApiRequests
import zyxd.ycm.live.R.id
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.bean.User
import zyxd.ycm.live.mvp.presenter.SetPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.SettingUtil

//账号管理
class ActivityAccountManager : BaseSimpleActivity(), SettingView {
    /**
     * Empty until requestHtmlInfo succeeds; a right-icon click does nothing while it is empty.
     */
    private var resetAccountUrl = ""
    private val TAG = "AccountManagerActivity" + "账户管理--"
    /**
     * The last successful settings result, kept so adminUpdate can render it again without a new
     * request.
     */
    private var mSettingInfo: SettingInfo? = null
    private val mPresenter: SetPresenter by lazy {
        SetPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.leliao_activity_account_manager
    }

    override fun showError(code: Int, subCode: Int, msg: String) {
        SettingUtil.dealWithError(code, subCode, this, msg)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun initViews() {

        findViewById<View>(R.id.topLayoutRoot)?.run {
            setBackgroundColor(getColor(R.color.color_F8F8F8))
        }

        mPresenter.attachView(this)
        mPresenter.requestSettingInfo(User(CacheData.mUserId))
        initRest()
    }

    private fun initRest() {
        // The right text is shown when the channel check and CacheData.isCheckServer both hold, or
        // when logout is enabled; otherwise an empty string is passed.
        if (ChannelConfig.isHuaweiChannel() && CacheData.isCheckServer) {
            initBackView("注销")
        } else if (ChannelConfig.isLogoutEnabled()) {
            initBackView("注销")
        } else {
            initBackView("")
        }
    }


    override fun onResume() {
        super.onResume()
        //获得Html链接
        requestHtmlInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun adminUpdate(event: AdminUpdateEvent) {
        if (mSettingInfo != null) {
            // Setting a to 1 makes getSettingInfoSuccess take the bound branch; with no cached
            // settings nothing is rendered.
            mSettingInfo!!.a = 1
        }
        mSettingInfo?.let { getSettingInfoSuccess(it) }
    }

    private fun initBackView(right: String) {
        AppUtil.initStateBarHeight(this)
        // Only the right-icon click type opens the logout page; every other click type closes the
        // screen.
        AppUtil.initBackView(this, "账户管理", 0, false, right) { clickType: BackClickCallback ->
            if (clickType == BackClickCallback.TOP_VIEW_RIGHT_ICON) {
                Logger.debug(TAG, "账户管理页点击$resetAccountUrl")
                if (!TextUtils.isEmpty(resetAccountUrl)) {
                    AppUtil.jumpToMyWebPage(this, resetAccountUrl, "注销", false)
                }
            } else {
                finish()
            }
        }
    }


    private fun jumpToBindPhonePage() {
        Logger.debug(TAG, "跳转绑定手机页面")
        AuthJumper.jump(this, 1, true, false, "AccountManagerActivity")
    }

    private fun jumpToChangePhonePage() {
        Logger.debug(TAG, "跳转更换手机号页面")
        CommonUtils.jumpTo(this, ActivityAccountChange::class.java, false)
    }

    override fun getSettingInfoSuccess(settingInfo: SettingInfo) {
        Logger.debug(TAG, "请求账户管理设置接口成功：$settingInfo")
        mSettingInfo = settingInfo
        // a == 1 is treated as bound: the number from f is shown and a tap opens the change
        // screen. Any other value shows the not-bound label and a tap starts the bind flow.
        if (settingInfo.a == 1) {
            findViewById<TextView>(id.account_phone)?.run {
                text = settingInfo.f
            }

            findViewById<FrameLayout>(id.account_phone_ll)?.run {
                // The listener is replaced on each call, so re-rendering after adminUpdate
                // switches the row from bind to change.
                setOnClickListener {
                    jumpToChangePhonePage()
                }
            }
        } else {
            findViewById<TextView>(id.account_phone)?.run {
                text = getString(R.string.tv_no_bind)
            }

            findViewById<FrameLayout>(id.account_phone_ll)?.run {
                setOnClickListener {
                    jumpToBindPhonePage()
                }
            }
        }

    }

    //获得Html链接
    private fun requestHtmlInfo() {
        ApiRequests.getH5Url(this, CacheData.mUserId, object : ApiCallback() {
            override fun onSuccess(response: Any, msg: String, code: Int, subCode: Int) {
                super.onSuccess(response, msg, code, subCode)
                val htmlInfo = response as HtmlInfo
                Logger.debug(TAG, "请求H5链接成功取值--$htmlInfo")
                //设置服务链接
                resetAccountUrl = htmlInfo.logoutH5
                val h5Url = htmlInfo.helpCenter
                val sb = StringBuilder()
                val cacheData: CacheData = CacheData
                // The sex is appended with '&' as one more query parameter, for example helpCenter
                // "h?x=1" with mSex 2 gives "h?x=1&sex=2".
                cacheData.setServiceUrl(sb.append(h5Url).append("&sex=").append(cacheData.mSex).toString())
                Logger.debug(TAG, "注销 Url: $resetAccountUrl")
            }
        })
    }


}
