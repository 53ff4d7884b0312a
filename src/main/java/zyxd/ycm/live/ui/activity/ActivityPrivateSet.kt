/*
 * Builds a one-row page: initView clears the shared rows layout and adds the stealth row. A tap on
 * the row either opens the VIP prompt or sends requestStealth with the current user's id. The
 * server's answer is then written into the row's action label.
 */
package zyxd.ycm.live.ui.activity

import android.widget.TextView
import com.jaltavel.baselibrary.bean.HideRequest
import com.leliao.liao.R
import app.api.ApiCallback
import app.api.ApiRequests
import app.common.CommonUtils
import jallalix.VipDialogManager
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.PlainRows

/**
 * The privacy settings page of the settings hub: online stealth, a member's privilege, switched by requestStealth
 * (answer 1 = hidden); a non-member's tap offers the VIP centre instead (VipDialogManager's open-VIP prompt).
 */
class ActivityPrivateSet : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.leliao_activity_rows_page

    override fun initView() {
        BusinessHelper.initBackView(this, "隐私设置")
        val list = PlainRows.clear(this, null)
        // lateinit lets the click lambda refer to the TextView that PlainRows.add returns. The
        // assignment finishes before any tap can run the lambda.
        lateinit var action: TextView
        action = PlainRows.add(list, "在线隐身", "切换") {
            // Any one of the three flags is enough for the request to be sent.
            if (!CacheData.isVip && !CacheData.isSVip && !CacheData.isRechargeVipSuccess) {
                VipDialogManager().showOpenHideDialog(this, null)
                return@add
            }
            ApiRequests.requestStealth(HideRequest(CommonUtils.getUserId()), object : ApiCallback() {
                override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
                    super.onSuccess(data, msg, code, flag)
                    // The answer is read as a number. For example, 1 or 1.0 gives "已隐身"; any other
                    // number, a non-number or null gives "未隐身".
                    action.text = if ((data as? Number)?.toInt() == 1) "已隐身" else "未隐身"
                }

                override fun onFail(msg: String?, code: Int, flag: Int) {
                    super.onFail(msg, code, flag)
                    // On failure the label is left unchanged and the server's message is shown.
                    AppUtil.showToast(msg)
                }
            })
        }
    }
}
