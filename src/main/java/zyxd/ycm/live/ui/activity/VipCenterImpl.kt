/*
 * Declares the VIP centre's dialogs and texts. Dialogs take a nullable Activity and report through
 * an UpdateListener where they have one. Description getters return a String chosen by one Boolean
 * flag.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import callback.UpdateListener
import com.jaltavel.baselibrary.bean.RechargeInfo

/** The VIP-center dialogs and labels. */
interface VipCenterImpl {
    fun showBackVipDialog(activity: Activity?, listener: UpdateListener?)
    fun getNoVipDes(onBackRecharge: Boolean): String
    fun getOpenVipDes(openVipOrSvip: Boolean): String
    /**
     * Turns a list position and the recharge data into an Int.
     */
    fun getOrderId(pos: Int, vipList: RechargeInfo?): Int
    fun getVipNumDes(onBackRecharge: Boolean): String
    fun showCancelHideDialog(activity: Activity?, result: String?)
    fun showOpenHideDialog(activity: Activity?, listener: UpdateListener?)
    fun showOpenSuccessDialog(activity: Activity?)
}
