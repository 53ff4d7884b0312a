/*
 * Builds the VIP-centre dialogs and labels. Each show method builds a CommonDialog from a layout,
 * wires its buttons to dismiss through DialogManager, and reports through UpdateListener where one
 * is passed. The text helpers pick wording from CacheData membership flags, the mSex value and
 * AppConfig channel checks. getOrderId reads a package id from a RechargeInfo. Every result
 * depends on the CacheData state at the time of the call.
 */
package jallalix

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.call.DialogManager
import app.common.CommonUtils
import app.common.GlobalState
import app.common.ImageLoader
import app.common.Logger
import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.RechargeInfo
import callback.UpdateListener
import app.dialog.CommonDialog
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.activity.VipCenterImpl
import zyxd.ycm.live.ui.vip.VipActivity

open class VipDialogManager : VipCenterImpl {
    private val logTag = "VipCenterManager_"

    override fun showBackVipDialog(activity: Activity?, listener: UpdateListener?) {
        if (activity == null) return
        // VIP or SVIP members, and users with isRechargeVipSuccess set, skip the retention dialog
        // and get onUpdate(1) at once.
        if (CacheData.isVip || CacheData.isSVip || CacheData.isRechargeVipSuccess) {
            listener?.onUpdate(1)
        } else {
            Logger.logDebug(logTag, "用户是否开通或续费会员-${CacheData.isRechargeVipSuccess}")
            // The dialog is not cancelable, so it closes only through its buttons: the back text
            // dismisses and then reports onUpdate(1), and the stay text only dismisses.
            val dialog: CommonDialog? = CommonDialog.Builder(activity)
                .setLayout(R.layout.leliao_dialog_vip_center_back_view) // view layout
                .setCancelable(false)
                .build()
            try {
                dialog?.setOnClickListener(R.id.vip_center_back_text, { dialog.also {
                    DialogManager.getInstance().dismissSafely(dialog)
                    listener?.onUpdate(1)
                } })
                dialog?.setOnClickListener(R.id.vip_center_stay_text, { view ->
                    DialogManager.getInstance().dismissSafely(dialog)
                })
                dialog?.show()
            } catch (e: Exception) {
                Logger.log(logTag + "挽留弹框异常= " + e.message)
                e.printStackTrace()
            }
        }
    }

    override fun getNoVipDes(onBackRecharge: Boolean): String {
        // true gives VIP wording and false gives SVIP wording; each then depends on whether mSex
        // is 0 and on the channel checks, and the SVIP branch also checks isBaiduDisabled.
        // Example: true, mSex 0 and every check false gives the 7-privilege text.
        return if (onBackRecharge) {
            if (CacheData.mSex == 0) {
                if (AppConfig.isOppoPair() || AppConfig.isLimitedChannel()) "尚未开通VIP·会员可尊享6大特权" else "尚未开通VIP·会员可尊享7大特权"
            } else {
                if (AppConfig.isOppoPair() || AppConfig.isLimitedChannel()) "尚未开通VIP·会员可尊享7大特权" else "尚未开通VIP·会员可尊享8大特权"
            }
        } else {
            if (CacheData.mSex == 0) {
                if (AppConfig.isOppoPair() || AppConfig.isBaiduDisabled() || AppConfig.isLimitedChannel()) "尚未开通SVIP·会员可尊享8大特权" else "尚未开通SVIP·会员可尊享9大特权"
            } else {
                if (AppConfig.isOppoPair() || AppConfig.isBaiduDisabled() || AppConfig.isLimitedChannel()) "尚未开通SVIP·会员可尊享11大特权" else "尚未开通SVIP·会员可尊享12大特权"
            }
        }
    }

    override fun getOpenVipDes(openVipOrSvip: Boolean): String {
        // true labels the VIP offer and false the SVIP one; a current member of that tier gets
        // renew wording instead of get.
        return if (openVipOrSvip) {
            if (CacheData.isVip) "续费VIP会员" else "获取VIP会员"
        } else {
            if (CacheData.isSVip) "续费SVIP会员" else "获取SVIP会员"
        }
    }

    override fun getOrderId(pos: Int, vipList: RechargeInfo?): Int {
        // Returns 0 when the info or its list is null, the list is empty, or pos is at or past the
        // end.
        vipList?.let { vipList ->
            vipList.list?.let { data ->
                if (data.isNotEmpty() && pos < data.size) {
                    return data[pos].id
                }
            }
        }
        return 0
    }


    /**
     * Follows the same branches and counts as getNoVipDes, with shorter text.
     */
    override fun getVipNumDes(onBackRecharge: Boolean): String {
        return if (onBackRecharge) {
            if (CacheData.mSex == 0) {
                if (AppConfig.isOppoPair() || AppConfig.isLimitedChannel()) "VIP尊享6大特权" else "VIP尊享7大特权"
            } else {
                if (AppConfig.isOppoPair() || AppConfig.isLimitedChannel()) "VIP尊享7大特权" else "VIP尊享8大特权"
            }
        } else {
            if (CacheData.mSex == 0) {
                if (AppConfig.isOppoPair() || AppConfig.isBaiduDisabled() || AppConfig.isLimitedChannel()) "SVIP尊享8大特权" else "SVIP尊享9大特权"
            } else {
                if (AppConfig.isOppoPair() || AppConfig.isBaiduDisabled() || AppConfig.isLimitedChannel()) "SVIP尊享11大特权" else "SVIP尊享12大特权"
            }
        }
    }

    override fun showCancelHideDialog(activity: Activity?, result: String?) {
        // Nothing is shown when the activity is null or result is null or empty; result fills
        // cancelHideTxt.
        if (activity != null && !TextUtils.isEmpty(result)) {
            val dialog: CommonDialog? = CommonDialog.Builder(activity)
                .setLayout(R.layout.leliao_dialog_vip_cancel_hide) // view layout
                .setText(R.id.cancelHideTxt, result)
                .setCancelable(false)
                .build()
            try {
                dialog?.setOnClickListener(R.id.cancelHideIKnow, { view ->
                    DialogManager.getInstance().dismissSafely(dialog)
                    Logger.log(logTag + "点击我知道了")
                })
                dialog?.show()
                // hideStatus is reset only after show returns, so if show throws, it keeps its
                // value.
                GlobalState.hideStatus = 0
            } catch (e: Exception) {
                Logger.log(logTag + "取消在线隐身通知弹框异常= " + e.message)
                e.printStackTrace()
            }
        }
    }

    override fun showOpenHideDialog(activity: Activity?, listener: UpdateListener?) {
        if (activity == null) return
        val dialog: CommonDialog? = CommonDialog.Builder(activity)
            .setLayout(R.layout.leliao_dialog_vip_open_hide) // 布局layout
            .setCancelable(true)
            .build()
        try {
            dialog?.setOnClickListener(R.id.openVipBtn, { view ->
                DialogManager.getInstance().dismissSafely(dialog)
                // This clears the flag that showBackVipDialog checks, so until it is set again,
                // non-members get the retention dialog there.
                CacheData.isRechargeVipSuccess = false
                CommonUtils.startActivity(activity, VipActivity::class.java, false)
            })
            dialog?.show()
            // onUpdate(1) fires as soon as the dialog is shown, not when the button is tapped.
            listener?.onUpdate(1)
        } catch (e: Exception) {
            Logger.log(logTag + "开通VIP弹框异常= " + e.message)
            e.printStackTrace()
        }
    }

    override fun showOpenSuccessDialog(activity: Activity?) {
        if (activity == null) return
        Logger.logDebug(logTag, "展示开通成功弹框-" + CacheData.isSVip.toString() + " " + CacheData.isVip)
        val dialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.leliao_dialog_vip_center_open_success_view) // 布局layout
            .setCancelable(false)
            .build()
        try {
            val ivVipAvatar = dialog.findViewById<ImageView>(R.id.vip_member_user_img)
            ivVipAvatar?.let { ImageLoader.loadFit(it, CacheData.mAvatar) }
            // SVIP wins when both flags are set; with neither set, the tips and backgrounds keep
            // the visibility from the layout.
            if (CacheData.isSVip) {
                dialog.findViewById<TextView>(R.id.vip_member_tip)?.visibility = View.GONE
                dialog.findViewById<TextView>(R.id.svip_member_tip).visibility = View.VISIBLE
                dialog.findViewById<ImageView>(R.id.vip_member_user_bg).visibility = View.GONE
                dialog.findViewById<ImageView>(R.id.svip_member_user_bg).visibility =
                    View.VISIBLE
            } else if (CacheData.isVip) {
                dialog.findViewById<TextView>(R.id.vip_member_tip).visibility = View.VISIBLE
                dialog.findViewById<TextView>(R.id.svip_member_tip).visibility = View.GONE
                dialog.findViewById<ImageView>(R.id.vip_member_user_bg).visibility = View.VISIBLE
                dialog.findViewById<ImageView>(R.id.svip_member_user_bg).visibility = View.GONE
            }
            dialog.setOnClickListener(R.id.vip_member_sure_text, { view ->
                DialogManager.getInstance().dismissSafely(dialog)
            })
            dialog.show()
        } catch (e: java.lang.Exception) {
            // Errors here are logged with their message only, without the stack trace the other
            // methods print.
            Logger.log(logTag + "开通成功弹框异常= " + e.message)
        }
    }
}
