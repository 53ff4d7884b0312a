/*
 * Runs a quick-recharge dialog. show() first dismisses any earlier instance and checks that the
 * activity is still running, then requests recharge data asynchronously. The callback refills
 * goodsList, picks a default item and pay type, builds the dialog, and only then wires the goods
 * grid, pay-method buttons and pay button to the dialog's views. The selection lives in
 * selectedIndex and in each GoodsInfo's i flag, and refreshSelection keeps the two in step.
 * payType is shared by the data load, the pay-method buttons and the pay call. Closing opens a
 * second dialog that leads to a recharge page or a daily-reward page.
 */
package zyxd.ycm.live.ui.view

import ext.AppContext
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppConfig
import app.common.CommonUtils
import app.common.Constants
import app.common.Logger
import app.common.ToastUtil
import app.call.DialogManager
import jallalix.DialogRequester
import jallalix.FirstPayGift
import jallalix.PaymentLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.GoodsInfo
import com.jaltavel.baselibrary.bean.RechargeInfo
import com.jaltavel.baselibrary.event.RechargeSuccessEvent
import decoration.GridSpaceDecoration
import hc.EventCenter
import adapters.GoodsAdapter
import callback.UpdateListener
import cleanup.DialogCleaner
import app.dialog.CommonDialog
import zyxd.ycm.live.ui.activity.DailyRewardActivity
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.MFGT

/**
 * 余额不足时的快捷充值弹框控制器
 */

class RechargeDialogController {
    /**
     * Kept so a repeated show() can dismiss the previous instance, and so the init methods can
     * look up views. Those methods must therefore run after it is assigned.
     */
    private var dialog: CommonDialog?=null
    /**
     * Set in show() before the data request, then read by the tracking calls and by the payment
     * launch.
     */
    private var activity: Activity?= null
    /**
     * Index into goodsList. It is not reset between shows, so when no default item is found the
     * earlier selection carries over; on the first show it is 0.
     */
    private var selectedIndex: Int = 0
    private var rechargeInfo: RechargeInfo? = null
    private val logTag: String = "余额不足快捷充值弹框"

    /** 支付类型，15=支付宝 11=微信 */
    private var payType: Int = 11

    /**
     * The same list instance is handed to the adapter. Clearing and refilling it, then calling
     * notifyDataSetChanged, updates the grid without a new adapter.
     */
    private val goodsList = ArrayList<GoodsInfo>()
    private val adapter: GoodsAdapter by lazy {
        GoodsAdapter(goodsList, 0)
    }


    /**
     * 弹出充值弹框
     * @param activity 调用页面的 Activity
     */
    fun show(activity: Activity) {
        if (!closeDialogAndCheck(activity)) return
        this.activity=activity
        // The dialog is built only inside this callback, so nothing appears until the data
        // arrives.
        DialogRequester.request({data->onRechargeDataLoaded(activity,data as Any?)},13)
    }

    private fun onRechargeDataLoaded(activity: Activity,data: Any?) {
        // A null result is treated as a failed request: the user gets a toast and no dialog is
        // shown.
        if (data == null) {
            ToastUtil.show("网络异常，请重试！")
            return
        }
        // If the data is not a RechargeInfo, goodsList and payType keep their previous values and
        // the dialog is still shown with them.
        val info = data as? RechargeInfo
        rechargeInfo = info
        if (info != null) {
            goodsList.clear()
            info.a?.let { goodsList.addAll(it) }
            // A positive server value wins; otherwise the default is 11 (WeChat). For example,
            // f=15 gives Alipay and f=0 gives 11.
            payType = if (info.f > 0) info.f else 11
        }
        adapter.notifyDataSetChanged()
        Logger.d(logTag, "充值数据不为空-$goodsList")
        // -1 means no default was found, so selectedIndex stays as it was. Either way,
        // refreshSelection then marks exactly that item.
        val idx = FirstPayGift.findDefaultSelectedIndex(goodsList)
        Logger.i(logTag + "默认选中的商品= " + idx)
        if (idx != -1) selectedIndex = idx
        refreshSelection(selectedIndex)
        doShowRechargeDialog(activity)
    }

    private fun doShowRechargeDialog(activity: Activity) {
        DialogCleaner.clearDialogs(activity)
        dialog= CommonDialog.Builder(activity)
            .layout(R.layout.leliao_dialog_recharge)
            .onClick(R.id.rechargeClose){onCloseClick(activity,it)}
            .onClick(R.id.rechargeMore){onMoreClick(activity,it)}
            .cancelable(false)
            .canceledOnTouchOutside(true)
            .fullWidth()
            .dimEnabled()
            .show() // the dialog is shown as it is built (nothing else shows it)
        // Registered as a page dialog right after it is shown.
        dialog?.let { BusinessHelper.addPageDialog(it) }
        CommonUtils.trackEvent(activity, "pop_yebztk_pay")
        // These three steps must follow show(), because each one reads its views from the dialog
        // field assigned above.
        initRecyclerView()
        initPayButtons()
        bindGotoPay()
    }



    private fun onCloseClick(activity: Activity,view: View){
        dismissDialog()
        // Dismissing through the close button always leads to the retain dialog, which first
        // checks that the activity is still running.
        showSecondRetainDialog(activity, null)
        CommonUtils.trackEvent(activity, "click_close_yebztk_pay")
    }

    private fun onMoreClick(activity: Activity?,view: View){
        activity?.let {
            MFGT.gotoEtcActivity(it)
            CommonUtils.trackEvent(it, "click_jt_yebztk_pay")
        }
    }

    private fun showSecondRetainDialog(activity: Activity, listener: UpdateListener?) {
        if (!AppUtil.isActivityRunning(activity)) {
            Logger.w("${logTag}二次挽留弹框不显示--")
            return
        }
        Logger.i("${logTag}二次挽留弹框--")
        // This dialog is not stored in the dialog field, so dismissDialog and closeDialogAndCheck
        // never close it. Only its two buttons dismiss it.
        val dlg = CommonDialog.Builder(activity)
            .layout(R.layout.leliao_dialog_charge_tip)
            .fullWidth()
            .cancelable(false)
            .show()
        BusinessHelper.addPageDialog(dlg)
        CommonUtils.trackEvent(activity, "pop_yebzwltk_pay")

        dlg.getView<TextView>(R.id.dialogSure)?.let {
            it.setOnClickListener {
                onSureClick(dlg,activity,it)
            }
        }

        dlg.getView<TextView>(R.id.dialogCancel)?.let {
            it.setOnClickListener {
                onCancelClick(dlg,activity,it)
            }
        }
    }



    private fun onSureClick(dialog: CommonDialog, activity: Activity?, view: View){
        DialogManager.getInstance().dismissSafely(dialog) // 关闭当前提示
        activity?.let {
            Logger.i("${logTag}立即充值点击")
            MFGT.gotoEtcActivity(it)
        }
        // Tracked even when activity is null.
        CommonUtils.trackEvent(activity, "click_ljcz_yebzwltk_pay")
    }

    private fun onCancelClick(dialog: CommonDialog,activity: Activity,view: View){
        DialogManager.getInstance().dismissSafely(dialog)
        // The cancel button sends the user to the daily-reward page instead of the recharge page.
        CommonUtils.openActivity(activity, DailyRewardActivity::class.java, false)
        CommonUtils.trackEvent(activity, "click_mfzb_yebzwltk_pay")
    }

    // -------------------------------------------------------
    // 选中状态管理
    // -------------------------------------------------------
    private fun refreshSelection(pos: Int) {
        // Sets i to 1 only at pos and 0 elsewhere. With 3 items and pos 1 the flags become 0,1,0;
        // a pos outside 0..size-1 leaves every flag at 0.
        val count = goodsList.size
        for (i in 0..<count) {
            Logger.d(
                logTag,
                "遍历下更改设置选中的-index-$i-pos-$pos-mPos- $selectedIndex"
            )
            if (i == pos) goodsList[i].i = 1 else goodsList[i].i = 0
        }
    }

    // -------------------------------------------------------
    // 支付方式选择
    // -------------------------------------------------------
    private fun selectAlipay(wxBg: LinearLayout?, aliBg: LinearLayout?) {
        Logger.i("${logTag}选中支付宝支付")
        // Updates both the stored pay type and the two highlight backgrounds, so the pay call and
        // the UI agree.
        payType = 15
        wxBg?.setBackgroundResource(R.drawable.leliao_bg_pay_unchose)
        aliBg?.setBackgroundResource(R.drawable.leliao_bg_pay_chose)
    }

    private fun selectWechat(wxBg: LinearLayout?, aliBg: LinearLayout?) {
        Logger.i("${logTag}选中微信支付")
        payType = 11
        wxBg?.setBackgroundResource(R.drawable.leliao_bg_pay_chose)
        aliBg?.setBackgroundResource(R.drawable.leliao_bg_pay_unchose)
    }

    private fun initPayButtons() {
        // Both buttons contain a view with the id rechargePayBtnBg. Each lookup is done inside its
        // own button so that each gets a separate background view.
        val wxBtn: LinearLayout? = dialog?.getView(R.id.rechargeWX)
        val wxBg: LinearLayout? = wxBtn?.findViewById(R.id.rechargePayBtnBg)
        wxBg?.setBackgroundResource(R.drawable.leliao_bg_pay_chose)

        // 开关打开时隐藏微信入口
        if (Constants.payFlag) {
            // When the switch is on, the WeChat entry is hidden and Alipay is forced, overriding
            // any server-provided type.
            wxBtn?.let { AppContext.hide(it) }
            payType = 15 // 固定支付宝
        }

        val aliBtn: LinearLayout? = dialog?.getView(R.id.rechargeAli)
        val aliBg: LinearLayout? = aliBtn?.findViewById(R.id.rechargePayBtnBg)
        aliBg?.setBackgroundResource(R.drawable.leliao_bg_pay_unchose)
        // The Alipay button reuses the same item layout, so its icon and label are replaced here.
        aliBtn?.findViewById<ImageView?>(R.id.rechargePayIcon)
            ?.setBackgroundResource(R.mipmap.leliao_app_alipay_icon)
        aliBtn?.findViewById<TextView?>(R.id.rechargePayName)?.text = "支付宝支付"

        wxBtn?.setOnClickListener { onWechatClick(wxBg, aliBg, it) }
        aliBtn?.setOnClickListener { onAlipayClick(wxBg, aliBg, it) }

        // Brings the highlight in line with payType. Any value other than 11 or 15 leaves the
        // WeChat background from above while payType keeps that value.
        when (payType) {
            11 -> selectWechat(wxBg, aliBg)
            15 -> selectAlipay(wxBg, aliBg)
        }
    }

    private fun onWechatClick(wxBg: LinearLayout?, aliBg: LinearLayout?, view: View) {
        selectWechat(wxBg, aliBg)
        CommonUtils.trackEvent(activity,"click_wxpay_yebztk_pay", )
    }

    private fun onAlipayClick(wxBg: LinearLayout?, aliBg: LinearLayout?, view: View) {
        selectAlipay(wxBg, aliBg)
        CommonUtils.trackEvent(activity, "click_alipay_yebztk_pay")
    }

    // -------------------------------------------------------
    // RecyclerView 初始化
    // -------------------------------------------------------
    private fun initRecyclerView() {
        val rv: RecyclerView? = dialog?.getView(R.id.rechargeDialogRl)
        rv?.let {
            it.isNestedScrollingEnabled = true
            // Three columns, scrolling vertically.
            it.layoutManager = GridLayoutManager(it.context, 3, GridLayoutManager.VERTICAL, false)
            it.adapter = adapter
            it.setHasFixedSize(true)
            // Adds the spacing decoration only when none exists yet, so the gap is never doubled
            // on the same RecyclerView.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(GridSpaceDecoration(AppUtil.dip2px(it.context, 5f), 0))
            }
        }
        // The adapter outlives each dialog, so every show replaces its item-click listener.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            onItemClick(adapter,baseQuickAdapter,view,position)
        }
    }

    private fun onItemClick(adapter: GoodsAdapter?,baseQuickAdapter: BaseQuickAdapter<*, *>,view: View,position: Int){
        // Stored before refreshing so that the later pay click reads the index the user tapped.
        selectedIndex = position
        Logger.d(
                logTag,
                ("选中价格pos- " + position + "-mPos- " + selectedIndex + "--data= "
                        + baseQuickAdapter.data + "--数据= ")
        )
        refreshSelection(position)
        adapter?.notifyDataSetChanged()
        // Hook for the selected index; its body in this class is empty.
        onPriceSelected(position)
        CommonUtils.trackEvent(activity, "click_item_yebztk_pay")
    }

    // -------------------------------------------------------
    // 「立即充值」
    // -------------------------------------------------------
    private fun bindGotoPay() {
        dialog?.getView<TextView?>(R.id.rechargeGotoPay)?.setOnClickListener { onPayClick(it) }
    }

    private fun onPayClick(view: View) {
        Logger.i("${logTag}立即支付点击事件")
        // The goods id is resolved from rechargeInfo and selectedIndex. -1 stops the payment and
        // shows a retry toast.
        val goodsId = FirstPayGift.getGoodsId(rechargeInfo, selectedIndex)
        Logger.i(logTag + "商品ID= " + goodsId)
        if (goodsId == -1) {
            ToastUtil.show("充值异常，请重新选择")
            return
        }
        Logger.i("${logTag}开始支付 1")
        activity?.let {
            Logger.i("${logTag}开始支付 2--支付类型= $payType")
            // The flag is raised before the payment starts and is not cleared anywhere in this
            // class.
            AppConfig.isRecharging = true
            PaymentLauncher.pay(it, goodsId, payType) {result->onPayResult(result)}
        }
        CommonUtils.trackEvent(activity, "click_ljczpay_yebztk_pay")
    }

    private fun onPayResult(result: Int){
        // Only result 1 closes the dialog and posts RechargeSuccessEvent(0); any other result
        // leaves the dialog open.
        if (result == 1) {
            Logger.i(logTag + "充值成功--关闭弹框")
            dismissDialog()
            EventCenter.getDefault().post(RechargeSuccessEvent(0))
        }
    }


    // -------------------------------------------------------
    // 打开前检查：关闭已有弹框 & 检查 Activity
    // -------------------------------------------------------
    private fun closeDialogAndCheck(activity: Activity): Boolean {
        try {
            dialog?.let {
                // Dismisses only a dialog that is still showing, but clears the reference either
                // way so a stale instance is not reused.
                if (it.isShowing) DialogManager.getInstance().dismissSafely(it)
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Decides whether show() continues. A finished activity stops the flow before any data
        // request is made.
        return AppUtil.isActivityRunning(activity)
    }


    /**
     * 用户选中某个价格档位时触发
     * @param index    选中项下标
     */
    fun onPriceSelected(index: Int) {}

    /** 关闭弹框（供外部主动关闭） */
    fun dismissDialog() {
        // Dismisses the current dialog reference, which may be null, and leaves the field set.
        DialogManager.getInstance().dismissSafely(dialog)
    }

}
