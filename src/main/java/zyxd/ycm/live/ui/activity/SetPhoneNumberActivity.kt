/*
 * Binds a phone number as the user's contact in two steps. First, sendCode asks RegisterPresenter
 * for a code and locks the send button behind a 60-second countdown. Then doSubmit sends the
 * number, the code and the user id through DailyRewardPresenter.changeContact. On success,
 * setContactDetailsSuccess saves the number to CacheData.setPhoneNumber and finishes, so the
 * contact page shows it on resume. Failures come back through onFail or showError as a toast. Both
 * presenters are attached in initView, before any click can reach them. The countdown shares
 * allTime and countdownRunnable with onDestroy.
 */
package zyxd.ycm.live.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.ChangeContactData
import com.jaltavel.baselibrary.bean.RefreshHello2
import com.jaltavel.baselibrary.bean.TaskInfoResponds
import com.jaltavel.baselibrary.widget.round.RoundTextView

import reward.TaskRewardView

import app.common.CommonUtils
import app.common.PageRegistry
import app.common.Logger

import contract.ContactView
import contract.MvpView

import ext.ViewExt

import zyxd.ycm.live.R.id
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.bean.Code
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter
import zyxd.ycm.live.mvp.presenter.RegisterPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.showToast

/**
 * 设置手机号页面
 */
class SetPhoneNumberActivity : BaseActivity(), ContactView, TaskRewardView, MvpView {
    private val TAG = "设置手机号页"
    /**
     * Seconds left on the send-code lock. It starts at 60 and is reset to 60 on the final tick, so
     * the next send starts a full minute again.
     */
    private var allTime = 60
    /**
     * The number last read by sendCode or doSubmit. setContactDetailsSuccess saves this field, not
     * the input's current text.
     */
    private var phoneNumber = ""
    /**
     * Kept so onDestroy can remove the tick that is still waiting.
     */
    private var countdownRunnable: Runnable? = null

    /**
     * Created on first use, which is the attachView call in initView.
     */
    private val codePresenter: RegisterPresenter by lazy {
        RegisterPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.leliao_activity_phone_verify_layout
    }

    override fun initView() {
        codePresenter.attachView(this)
        // mPresenter is declared further down but is lazy, so using it here is fine.
        mPresenter.attachView(this)
        initBackView()
        initPhoneView()
    }

    override fun initData() {

    }

    override fun start() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Removes the one self-reposting tick so it does not touch views after the page is gone.
        countdownRunnable?.let { PageRegistry.mainHandler.removeCallbacks(it) }
        super.onDestroy()
    }

    /**
     * 初始化返回键和title
     */
    private fun initBackView() {
        val title = "手机号"
        AppUtil.initBackView(this, title, 0, false, null)
    }


    /**
     * 初始化手机号输入框和按钮
     */
    private fun initPhoneView() {
        findViewById<EditText>(id.phoneVerifyNumInput).hint = "请输入手机号"
        ViewExt.setBackgroundRes(
            findViewById<RoundTextView>(id.phoneVerifySubmit),
            R.drawable.leliao_login_button_bg_phone
        )
        /**
         * 设置监听
         */
        phoneNumber = CommonUtils.getEditText(findViewById<EditText>(id.phoneVerifyNumInput))
        findViewById<RelativeLayout>(id.phoneVerifySendCode).setOnClickListener {
            sendCode()
        }
        findViewById<RoundTextView>(id.phoneVerifySubmit).setOnClickListener {
            doSubmit()
            // The tracking event fires after doSubmit even when validation returned early.
            if (CacheData.mSex == 0) {
                AppUtil.trackEvent(this, "click_SubmitPhoneNum_InSetContactDetails_Female")
            } else {
                AppUtil.trackEvent(this, "click_SubmitPhoneNum_InSetContactDetails_Male")
            }
        }
    }

    /**
     * 提交手机号
     */
    private fun doSubmit() {
        Logger.log(TAG, "提交手机号")
        phoneNumber = CommonUtils.getEditText(findViewById<EditText>(id.phoneVerifyNumInput))
        // Only emptiness is checked: first the number, then the code. The format is not validated.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(this@SetPhoneNumberActivity, "请输入手机号")
            return
        }
        val authCode = CommonUtils.getEditText(findViewById<EditText>(id.phoneVerifyCodeInput))
        if (TextUtils.isEmpty(authCode)) {
            showToast(this@SetPhoneNumberActivity, "验证码不能为空")
            return
        }
        Logger.log(TAG, "提交手机号：${phoneNumber}")
        // The result arrives through setContactDetailsSuccess, or through onFail or showError.
        mPresenter.changeContact(
            this,
            ChangeContactData(CacheData.mUserId, phoneNumber, authCode)
        )
    }

    /**
     * 发送验证码
     */
    private fun sendCode() {
        Logger.log(TAG, "发送验证码")
        phoneNumber = CommonUtils.getEditText(findViewById<EditText>(id.phoneVerifyNumInput))
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(this@SetPhoneNumberActivity, "请输入手机号")
            return
        }
        Logger.log(TAG, "发送验证码号码：${phoneNumber}")
        val bean = Code().also {
            it.setPhone(phoneNumber)
            // This type string is passed to the bean unchanged.
            it.setType("ui7_leliao_xiaomi")
        }
        // The button is disabled before the request, so a double tap cannot send twice. Only the
        // countdown's final tick enables it again, even if the request fails.
        findViewById<RelativeLayout>(id.phoneVerifySendCode).isClickable = false
        countdown()
        codePresenter.setContext(this)
        codePresenter.requestCode(bean)
    }

    @SuppressLint("SetTextI18n")
    private fun countdown() {
        // The first display is "60" with no "s". Later ticks show "59s" down to "1s".
        findViewById<TextView>(id.tvPhoneVerifySendCode)?.text = allTime.toString()
        findViewById<TextView>(id.tvPhoneVerifySendCode)
            ?.setTextColor(getColor(R.color.color_9C9C9C))
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // Each tick runs 1000 ms after the last. For example, 60 becomes 59 ("59s") and so
                // on down to "1s". The next tick sees 1, resets, shows "重新发送" and enables the
                // button, about 60 seconds after the send.
                if (allTime == 1) {
                    allTime = 60
                    findViewById<TextView>(id.tvPhoneVerifySendCode)
                        ?.setTextColor(getColor(R.color.color_3C7AF7))
                    findViewById<TextView>(id.tvPhoneVerifySendCode)?.text = "重新发送"
                    findViewById<RelativeLayout>(id.phoneVerifySendCode).isClickable = true
                    PageRegistry.mainHandler.removeCallbacks { run() }
                } else {
                    allTime--
                    findViewById<TextView>(id.tvPhoneVerifySendCode)?.text =
                        allTime.toString() + "s"
                    // Reposting itself keeps the chain going. No repost happens once allTime
                    // reaches 1.
                    PageRegistry.mainHandler.postDelayed(this, 1000)
                }
            }
        }
        countdownRunnable = runnable
        PageRegistry.mainHandler.postDelayed(runnable, 1000)
    }

    /**
     * Only dismisses loading; the page does not change.
     */
    override fun onSuccess(code: Int, msg: String) {
        hideLoading()
        hideLoadingDialog()
    }

    fun getTelCodeSuccess() {

    }

    fun bindPhoneSuccess() {

    }

    override fun onFail(code: Int, msg: String) {
        hideLoading()
        hideLoadingDialog()
        showToast(this@SetPhoneNumberActivity, msg)
    }

    private val mPresenter: DailyRewardPresenter by lazy {
        DailyRewardPresenter()
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds) {

    }

    override fun uploadUserAuthDataSuccess(code: Int, msg: String, dataRes: RefreshHello2) {

    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * Empty. Callers also call hideLoadingDialog, and that is what closes the dialog opened by
     * showLoading.
     */
    override fun hideLoading() {

    }

    override fun showError(code: Int, errorType: Int, msg: String) {
        hideLoading()
        hideLoadingDialog()
        showToast(this@SetPhoneNumberActivity, msg)
    }

    /**
     * Runs after changeContact succeeds. finish does not stop the statements that follow, so the
     * tracking event below still fires.
     */
    override fun setContactDetailsSuccess(code: Int, msg: String) {
        Logger.log(TAG, "设置手机号成功存储-${phoneNumber}")
        showToast(this@SetPhoneNumberActivity, "手机号绑定成功")
        CacheData.setPhoneNumber = phoneNumber
        finish()
        if (CacheData.mSex == 0) {
            AppUtil.trackEvent(this, "click_SuccessPhoneNum_InSetContactDetails_Female")
        } else {
            AppUtil.trackEvent(this, "click_SuccessSubmitPhoneNum_InSetContactDetails_Male")
        }
    }
}
