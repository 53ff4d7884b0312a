/*
 * Builds the VIP center from the server's offers, then leaves it to the rows' clicks to start a
 * payment. initView sets up the title bar, tells PaymentLauncher the page exists and fetches the
 * offers, whose answer goes to show; the same launcher hears onResume and onDestroy. Both the back
 * arrow and the system back key pass through onBackPressed, so either one reaches the retention
 * dialog.
 */
package zyxd.ycm.live.ui.vip

import app.api.ApiCallback
import app.api.ApiRequests
import app.common.JsonUtil
import app.common.ToastUtil
import com.jaltavel.baselibrary.bean.RechargeInfo
import jallalix.PaymentLauncher
import jallalix.VipDialogManager
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.activity.RowsPage
import zyxd.ycm.live.ui.activity.VipCenterImpl
import zyxd.ycm.live.utils.AppUtil

/**
 * The VIP center: the VIP and SVIP offers (getVipInfo) under VipDialogManager's labels; opening one orders it
 * (Alipay), and leaving asks through the retention dialog.
 */
class VipActivity : RowsPage() {
    private val vipCenter: VipCenterImpl = VipDialogManager()

    override fun initView() {
        AppUtil.initBackView(this, "会员中心", 0, false) { onBackPressed() }
        PaymentLauncher.onPageCreate()
        ApiRequests.getVipInfo(object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
                // The answer is serialized and parsed again to turn whatever shape it arrives in
                // into a RechargeInfo; a null answer still builds the rows, with null info.
                show(if (data == null) null else JsonUtil.fromJson(JsonUtil.toJson(data), RechargeInfo::class.java))
            }

            override fun onFail(msg: String?, code: Int, flag: Int) {
                ToastUtil.show(msg)
            }
        })
    }

    /** Position 0 is the VIP offer, 1 the SVIP offer. */
    private fun show(info: RechargeInfo?) {
        // Clears earlier rows so a second answer replaces the list instead of adding to it.
        clearRows()
        for (pos in 0..1) {
            val vip = pos == 0
            val member = if (vip) CacheData.isVip else CacheData.isSVip
            // A status row: existing members see getVipNumDes, others see getNoVipDes.
            addRow(if (member) vipCenter.getVipNumDes(vip) else vipCenter.getNoVipDes(vip), null)
            addRow(vipCenter.getOpenVipDes(vip)) {
                val orderId = vipCenter.getOrderId(pos, info)
                // An order id of 0 means there is nothing to buy for this position, so a toast is
                // shown instead of a payment.
                if (orderId == 0) ToastUtil.show("暂无可开通的会员") else PaymentLauncher.pay(this, orderId, 15) { result ->
                    if (result == 1) {
                        CacheData.isRechargeVipSuccess = true
                        vipCenter.showOpenSuccessDialog(this)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so the page closes only when the dialog's callback runs finish.
        vipCenter.showBackVipDialog(this) { finish() }
    }

    override fun onResume() {
        super.onResume()
        PaymentLauncher.onPageResume()
    }

    override fun onDestroy() {
        PaymentLauncher.onPageDestroy()
        super.onDestroy()
    }
}
