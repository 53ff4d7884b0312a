/*
 * Shows the current phone number and leads to the change-phone screen. The presenter is attached
 * in initViews, and each onResume asks it for the setting info. The answer comes back through the
 * SettingView callbacks: errors go to SettingUtil, and a success fills in the number and wires the
 * change button.
 */
package zyxd.ycm.live.ui.activity

import android.view.View
import android.widget.TextView
import com.leliao.liao.R
import com.jaltavel.baselibrary.base.BaseSimpleActivity
import com.jaltavel.baselibrary.bean.SettingInfo
import app.common.CommonUtils
import app.common.Logger
import pe.SettingView
import zyxd.ycm.live.R.id
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.bean.User
import zyxd.ycm.live.mvp.presenter.SetPresenter
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.SettingUtil

//账号管理-更换手机号
class ActivityAccountChange : BaseSimpleActivity(), SettingView {
    private val TAG = "AccountChangeActivity--"
    private val mPresenter: SetPresenter by lazy {
        SetPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.leliao_activity_account_change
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
        // Attaching here, before the request in onResume, lets the presenter deliver results to
        // this view.
        mPresenter.attachView(this)

        initBackView()
    }


    override fun onResume() {
        super.onResume()
        // The request runs on every resume, so the number shown is fresh when the user comes back
        // from the change-phone screen.
        mPresenter.requestSettingInfo(User(CacheData.mUserId))
    }

    private fun initBackView() {
        val title = getString(R.string.change_phone_title)
        BusinessHelper.initBackView(this, title)

        findViewById<View>(R.id.topLayoutRoot)?.run {
            setBackgroundColor(getColor(R.color.color_F8F8F8))
        }

    }


    private fun jumpToChangePhonePage() {
        Logger.debug(TAG, "跳转更换手机号页面")
        CommonUtils.jumpTo(this, ChangePhoneActivity::class.java, false)
    }

    override fun getSettingInfoSuccess(settingInfo: SettingInfo) {
        Logger.debug(TAG, "请求账户管理设置接口成功：$settingInfo")
        findViewById<TextView>(id.account_change_phone)?.run {
            // Field f holds the phone number text.
            text = settingInfo.f
        }

        findViewById<TextView>(id.change_phone_btn)?.run {
            // Each successful response sets the listener again, replacing the one before.
            setOnClickListener {
                jumpToChangePhonePage()
            }
        }

    }

}
