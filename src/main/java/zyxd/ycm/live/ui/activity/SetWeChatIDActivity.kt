/*
 * Lets the user enter a WeChat ID, checks it locally and submits it through DailyRewardPresenter
 * as contact details. The save click reads the input and validates it if it is non-empty; any
 * error message becomes a toast and stops the save, otherwise ChangeContactData goes out with the
 * current user id. The presenter answers through the MvpView callbacks; on success the ID is
 * cached and a non-empty one opens a disclaimer dialog that closes the page once agreed.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.ChangeContactData
import com.jaltavel.baselibrary.bean.RefreshHello2
import com.jaltavel.baselibrary.bean.TaskInfoResponds

import java.util.regex.Matcher
import java.util.regex.Pattern

import app.common.CommonUtils
import app.common.Logger
import com.blankj.utilcode.util.StringUtils
import contract.MvpView

import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter
import app.dialog.CommonDialog
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.showToast

class SetWeChatIDActivity : BaseActivity(), MvpView {

    private val mPresenter by lazy { DailyRewardPresenter() }
    private val TAG = "添加微信号"
    /**
     * Holds the ID read at the last save click; setContactDetailsSuccess caches this value, so it
     * must be set before the request is sent.
     */
    private var weChatId = ""

    var mActivity: Activity? = null

    override fun attachLayoutRes(): Int {
        return R.layout.leliao_activity_set_wechat_id
    }

    override fun initData() {
        mPresenter.attachView(this)
    }

    override fun initView() {
        mActivity = this
        initBackView()
        initAddWeChatIdView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backLastActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    // 返回上一页
    private fun backLastActivity() {
        finish()
    }

    // 初始化微信号
    private fun initAddWeChatIdView() {
        // This read only seeds weChatId during setup; startSaveClick reads the field again on
        // every click.
        val wechatId = CommonUtils.getEditText(findViewById<EditText>(zyxd.ycm.live.R.id.et_add_wechat_id))
        weChatId = wechatId
        Logger.log(TAG, "初始化添加微信View " + weChatId)
        findViewById<TextView>(zyxd.ycm.live.R.id.start_save_button).setOnClickListener {
            startSaveClick()
            // An mSex of 0 is tracked under the female event name, and any other value under the
            // male one.
            if (CacheData.mSex == 0) {
                AppUtil.trackEvent(this, "click_SaveWevhat_InSetContactDetails_Female")
            } else {
                AppUtil.trackEvent(this, "click_SaveWevhat_InSetContactDetails_Male")
            }
        }
    }

    private fun initBackView() {
        AppUtil.initBackView(this, "添加微信号", 0, false) {
            backLastActivity()
        }
    }

    // 点击保存
    private fun startSaveClick() {
        val wechatId = CommonUtils.getEditText(findViewById<EditText>(zyxd.ycm.live.R.id.et_add_wechat_id))
        weChatId = wechatId
        // Empty input skips validation and is still submitted with an empty ID, and the success
        // handler then shows a plain toast instead of the disclaimer.
        if (weChatId.isNotEmpty()) {
            // 发送请求之前，判断微信号
            val toastMsg = isWeChatID(weChatId)
            // isWeChatID returns an empty string for a valid ID, otherwise the message to show.
            if (!TextUtils.isEmpty(toastMsg)) {
                Logger.log(TAG, "检测输入的微信号 $toastMsg")
                showToast(this, toastMsg)
                return
            }
            Logger.log(TAG, "输入不为空检测微信号---$weChatId")
        }
        Logger.log(TAG, "输入为空不检测微信号---$weChatId")

        mPresenter.setContactDetails(this, ChangeContactData(CacheData.mUserId, weChatId, ""))
    }

    // 判断微信ID
    private fun isWeChatID(weCHAT: String?): String {
        if (weCHAT == null || StringUtils.isEmpty(weCHAT)) {
            Logger.log("点击保存-微信号为空")
            return "微信号不能为空"
        }

        if (weCHAT.length < 6) {
            Logger.log("点击保存-微信号小于6位")
            return "微信号不能少于6个字符"
        }

        if (weCHAT.length > 20) {
            Logger.log("点击保存-微信号大于20位")
            return "微信号不能大于20个字符"
        }

        // One leading letter, then 5 to 19 letters, digits, hyphens or underscores, giving 6 to 20
        // characters: "a12345" matches, while "1abcde" has a valid length but fails because it
        // starts with a digit.
        val matcher: Matcher = Pattern.compile("^[a-zA-Z]{1}[-_a-zA-Z0-9]{5,19}+\$").matcher(weCHAT)
        return if (matcher.matches()) {
            ""
        } else {
            Logger.log("点击保存-微信号格式不正确-" + matcher.matches())
            "微信号格式错误，请重新输入"
        }
    }


    // 返回设置联系方式页面
    private fun jumpToSetContactInformationPage() {
        Logger.log(TAG, "跳转设置联系方式页面")
        backLastActivity()
    }


    /**
     * 弹出微信号免责弹窗
     */
    private fun showDisclaimerDialog() {
        val dialog = CommonDialog(this, R.layout.leliao_dialog_set_wechat_disclaimer)
        // Closing only dismisses the dialog and leaves the page open; agreeing also toasts and
        // returns to the previous page.
        dialog.setOnClick(R.id.img_add_wechat_id_close) {
            dialog.dismiss()
        }
        dialog.setOnClick(R.id.btn_read_and_agree) {
            dialog.dismiss()
            showToast(this, "微信号提交成功")
            jumpToSetContactInformationPage()
        }
        // Not cancelable, so the user must press one of the two buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun start() {
    }

    override fun setContactDetailsSuccess(code: Int, msg: String) {
        Logger.log(TAG, "设置微信号成功存储id-$weChatId")
        // Cached before the dialog opens, so the ID is kept even if the disclaimer is closed
        // without agreeing.
        CacheData.setWeChatId = weChatId
        if (weChatId.isNotEmpty()) {
            showDisclaimerDialog()
        } else {
            showToast(this, "保存成功")
        }
        if (CacheData.mSex == 0) {
            AppUtil.trackEvent(this, "click_SuccessSaveWevhat_InSetContactDetails_Female")
        } else {
            AppUtil.trackEvent(this, "click_SuccessSaveWevhat_InSetContactDetails_Male")
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds) {
    }

    override fun uploadUserAuthDataSuccess(code: Int, msg: String, dataRes: RefreshHello2) {
    }

    override fun showError(code: Int, subCode: Int, msg: String) {
        // The presenter's failure message is shown and the page stays open for another attempt.
        showToast(this, msg)
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

}
