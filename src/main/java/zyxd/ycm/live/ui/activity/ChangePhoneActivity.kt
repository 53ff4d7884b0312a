/*
 * sendCode checks that a number is entered and asks requestTelCode to send a code to it. submit
 * checks both the number and the code, then calls bindPhone on the Retrofit service directly. Both
 * of its outcomes are routed through CallbackDispatcher into one ApiCallback. On success the page
 * toasts, posts AdminUpdateEvent and closes.
 */
package zyxd.ycm.live.ui.activity

import android.text.TextUtils
import android.widget.EditText
import com.jaltavel.baselibrary.bean.ChangeContactData
import com.jaltavel.baselibrary.bean.PhoneCodeRequest
import com.jaltavel.baselibrary.utils.http.RetrofitHelper
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import com.leliao.liao.R
import app.api.ApiCallback
import app.api.ApiRequests
import app.api.CallbackDispatcher
import app.common.CommonUtils
import event.EventDispatcher
import le.AdminUpdateEvent
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper

/**
 * Binds the account to a (new) phone number: the number, the SMS code sent to it, then the binding. A bound number
 * reaches the account page through AdminUpdateEvent.
 */
class ChangePhoneActivity : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.leliao_activity_change_phone

    override fun initView() {
        BusinessHelper.initBackView(this, getString(R.string.change_phone_title))
        findViewById<android.view.View>(R.id.changePhoneSendCode).setOnClickListener { sendCode() }
        findViewById<android.view.View>(R.id.changePhoneSubmit).setOnClickListener { submit() }
    }

    /**
     * Reads the input field anew on each call, so sendCode and submit always use the number
     * currently typed.
     */
    private fun phone() = CommonUtils.getEditText(findViewById<EditText>(R.id.changePhoneInput))

    private fun sendCode() {
        if (TextUtils.isEmpty(phone())) {
            AppUtil.showToast("请输入手机号")
            return
        }
        // Only failure is handled here, by toasting the server's message; a successful send gives
        // no feedback on this page.
        ApiRequests.requestTelCode(PhoneCodeRequest(phone(), "ui7_leliao_xiaomi"), object : ApiCallback() {
            override fun onFail(msg: String?, code: Int, flag: Int) {
                AppUtil.showToast(msg)
            }
        })
    }

    private fun submit() {
        val code = CommonUtils.getEditText(findViewById<EditText>(R.id.changePhoneCodeInput))
        if (TextUtils.isEmpty(phone()) || TextUtils.isEmpty(code)) {
            AppUtil.showToast("请输入手机号和验证码")
            return
        }
        val callback = object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
                AppUtil.showToast("绑定成功")
                // The event is posted before finish, so the account page hears about the new
                // number while this page is still closing.
                EventDispatcher.getDefault().post(AdminUpdateEvent())
                finish()
            }

            override fun onFail(msg: String?, code: Int, flag: Int) {
                AppUtil.showToast(msg)
            }
        }
        // ioToMain runs the request off the main thread and delivers on it. A result and an error
        // are both passed to CallbackDispatcher.dispatch, the error with a null result and the
        // throwable, under the label "绑定手机号".
        RetrofitHelper.service().bindPhone(ChangeContactData(CacheData.mUserId, phone(), code))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ CallbackDispatcher.dispatch(it, callback, "绑定手机号", null, null) },
                { CallbackDispatcher.dispatch(null, callback, "绑定手机号", it, null) })
    }
}
