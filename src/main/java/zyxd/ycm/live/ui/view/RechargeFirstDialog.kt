/*
 * Shows a bottom-anchored first-recharge offer. show() closes any earlier dialog, stores the
 * activity and requests recharge data; the callback fills the goods list, picks the default item
 * and pay type, then builds the dialog and binds its views. The instance keeps shared state
 * (activity, rechargeInfo, goodsList, selectedPos, payType) that the click handlers read later, so
 * a payment uses whichever item and pay type were chosen last. Paying passes goodsId and payType
 * to PaymentLauncher, and a result of 1 closes the dialog and posts RechargeSuccessEvent. Closing
 * the offer instead opens a retention dialog whose two buttons either open DailyRewardActivity or
 * post AbandonEvent.
 */
package zyxd.ycm.live.ui.view

import adapters.GoodsAdapter
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jallalix.DialogRequester
import jallalix.FirstPayGift
import jallalix.PaymentLauncher
import app.device.DeviceChecks
import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.GoodsInfo
import com.jaltavel.baselibrary.bean.RechargeInfo
import com.jaltavel.baselibrary.event.RechargeSuccessEvent
import app.common.AppConfig
import app.common.CommonUtils
import app.common.Constants
import app.common.ImageLoader
import app.common.Logger
import app.common.ToastUtil
import app.call.DialogManager
import events.AbandonEvent
import ext.AppContext
import org.greenrobot.eventbus.EventBus
import callback.UpdateListener
import cleanup.DialogCleaner
import app.dialog.CommonDialog
import zyxd.fish.chat.ui.SingleChatActivity
import zyxd.ycm.live.ui.activity.DailyRewardActivity
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.MFGT

class RechargeFirstDialog {

    /**
     * The current offer dialog. It is replaced by each showDialog call and set to null by
     * dismissOldDialog.
     */
    private var dialog: CommonDialog? = null
    private val logTag = "首充快捷充值弹框"
    private var activity: Activity? = null
    /**
     * This list is handed to the lazy adapter by reference, so it is cleared and refilled in place
     * and never reassigned.
     */
    private var goodsList: MutableList<GoodsInfo> = ArrayList()
    private var rechargeInfo: RechargeInfo? = null
    /**
     * Index into goodsList of the chosen item. It survives show() calls, so a reload keeps the
     * previous choice unless the data names a default.
     */
    private var selectedPos = 0
    
    /**
     * 支付类型
     * 微信-11
     * 支付宝-15
     */
    private var payType = 11

    /**
     * Looks up the goods id for selectedPos from rechargeInfo. A result of -1 means no valid item,
     * and the method stops with a toast. isRecharging is set only when an activity is held, but
     * the click is tracked either way.
     */
    private fun onPayClick(view: View) {
        Logger.i(logTag + "立即支付点击事件")
        val goodsId = FirstPayGift.getGoodsId(rechargeInfo, selectedPos)
        Logger.i(logTag + "商品ID= " + goodsId)
        if (goodsId == -1) {
            ToastUtil.show("充值异常，请重新选择")
            return
        }
        Logger.i(logTag + "开始支付 1")

        activity?.let {
            Logger.i(logTag + "开始支付 2--支付类型= " + payType)
            AppConfig.isRecharging = true
            PaymentLauncher.pay(it, goodsId, payType) { payType -> onPayResult(payType) }
        }
        CommonUtils.trackEvent(activity, "click_ljczpay_sctk_pay")
    }

    /**
     * Only a result of 1 closes the dialog and broadcasts success. Any other value is only logged,
     * and the dialog stays open for another attempt.
     */
    private fun onPayResult(payType: Int) {
        Logger.i("支付类型= $payType")
        if (payType == 1) {
            Logger.i(logTag + "充值成功--关闭弹框")
            dismiss()
            EventBus.getDefault().post(RechargeSuccessEvent(1))
        }
    }

    /**
     * Returns false if activity dead – caller must abort.
     */
    private fun dismissOldDialog(activity: Activity): Boolean {
        // A running activity always yields true, even if dismissing throws. The old reference is
        // dropped so a fresh dialog can be built.
        if (!AppUtil.isActivityRunning(activity)) return false
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    DialogManager.getInstance().dismissSafely(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Called when server returns recharge info. If data is null, shows a toast.
     */
    private fun onRechargeInfoLoaded(activity: Activity, data: Any?) {
        // A null result stops here and no dialog is built. Otherwise the list is refilled and the
        // adapter refreshed before selection, so the flags set by selectGoods land on the new
        // items.
        if (data == null) {
            ToastUtil.show("网络异常，请重试！")
            return
        }
        rechargeInfo = data as RechargeInfo
        goodsList.clear()
        rechargeInfo?.a?.let { goodsList.addAll(it) }
        getAdapter().notifyDataSetChanged()
        Logger.d(logTag, "充值数据不为空-$goodsList")
        val recommendPos: Int = FirstPayGift.findDefaultSelectedIndex(goodsList)
        Logger.i(logTag + "默认选中的商品= " + recommendPos)
        // With no default (-1), the previous selectedPos is kept, for example 0 on the first show.
        if (recommendPos != -1) {
            selectedPos = recommendPos
        }
        selectGoods(selectedPos)

        // A positive f becomes the pay type. Zero or a negative value falls back to 11 (WeChat).
        val defaultPayType: Int = rechargeInfo?.f!!
        payType = if (defaultPayType > 0) rechargeInfo?.f!! else 11
        showDialog(activity)
    }

    private fun showDialog(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        // Other dialogs on the activity are cleared before this one is shown.
        DialogCleaner.clearDialogs(activity)

        dialog = CommonDialog.Builder(activity)
            .layout(getDialogLayoutId())
            .onClick(R.id.rechargeClose) { view -> onCloseClick(activity, view) }
            .onClick(R.id.rechargeMore) { view -> onMoreClick(activity, view) }
            .cancelable(false)
            .fullWidth()
            .atBottom()
            .show() // the dialog is shown as it is built (nothing else shows it)
        // The binders below all find views through dialog, so they can run only after it is
        // assigned above. initPayButtons reads the payType chosen in onRechargeInfoLoaded.
        CommonUtils.trackEvent(activity, "pop_sctk_pay")
        bindFirstRechargeBag()
        initRecyclerView()
        initPayButtons()
        bindPayButton()
        bindChargeTip()
        BusinessHelper.addPageDialog(dialog)
    }

    /**
     * Closing the offer always leads to the retention dialog. The listener argument is null here
     * and is not used by that method.
     */
    private fun onCloseClick(activity: Activity, view: View) {
        dismiss()
        showAbandonDialog(activity, null)
        CommonUtils.trackEvent(activity, "click_close_sctk_pay")
    }

    private fun onMoreClick(activity: Activity, view: View) {
        MFGT.gotoEtcActivity(activity)
        CommonUtils.trackEvent(activity, "click_jt_sctk_pay")
    }

    /**
     * 领金币
     */
    private fun showAbandonDialog(activity: Activity, listener: UpdateListener?) {
        // Nothing is shown when the activity is no longer running.
        if (!AppUtil.isActivityRunning(activity)) {
            Logger.e(logTag + "二次挽留弹框不显示--")
            return
        }
        Logger.i(logTag + "二次挽留弹框--")
        val abadonDialog = CommonDialog.Builder(activity)
            .layout(getAbandonLayoutId())
            .fullWidth()
            .cancelable(false)
            .show()
        BusinessHelper.addPageDialog(abadonDialog)
        CommonUtils.trackEvent(activity, "pop_scwltk_pay")

        (abadonDialog?.findView(R.id.dialogSure) as TextView?)?.setOnClickListener { view ->
            onAbandonSureClick(abadonDialog, activity, view)
        }
        (abadonDialog?.findView(R.id.dialogCancel) as TextView?)?.setOnClickListener { view ->
            onAbandonCancelClick(abadonDialog, activity, view)
        }
    }

    /**
     * Closes the retention dialog before opening the daily-reward screen.
     */
    private fun onAbandonSureClick(abadonDialog: CommonDialog?, activity: Activity, view: View) {
        DialogManager.getInstance().dismissSafely(abadonDialog)
        Logger.i(logTag + "领金币点击")
        CommonUtils.startActivity(activity, DailyRewardActivity::class.java, false)
        CommonUtils.trackEvent(activity, "click_ljb_scwltk_pay")
    }

    private fun onAbandonCancelClick(abadonDialog: CommonDialog?, activity: Activity, view: View) {
        DialogManager.getInstance().dismissSafely(abadonDialog)
        CommonUtils.trackEvent(activity, "click_abandon_scwltk_pay")
        // This is posted only after the offer was closed and this retention dialog was then
        // cancelled.
        EventBus.getDefault().post(AbandonEvent())
    }

    /**
     * 设置选中的商品
     */
    private fun selectGoods(position: Int) {
        // Rewrites the i flag of every item: the one at position gets 1 and all others get 0. For
        // example, three items with position 1 give 0,1,0. A position outside the list leaves
        // every item at 0.
        val count = goodsList.size
        for (i in 0..<count) {
            Logger.d(logTag, "遍历下更改设置选中的-index-" + i + "-pos-" + position + "-mPos- " + selectedPos)
            if (i == position) {
                goodsList[i].i = 1
            } else {
                goodsList[i].i = 0
            }
        }
    }

    /**
     * Called after each item tap with the new position; its body is empty.
     */
    fun onPositionChanged(position: Int) {
    }

    /**
     * 支付宝支付
     */
    private fun selectAlipay(alipayPb: LinearLayout?, wxBgPb: LinearLayout?) {
        Logger.i(logTag + "选中支付宝支付")
        // 15 selects Alipay, matching the codes listed on the payType field.
        payType = 15
        alipayPb?.setBackgroundResource(R.drawable.leliao_bg_pay_unchose)
        wxBgPb?.setBackgroundResource(R.drawable.leliao_bg_pay_chose)
    }

    /**
     * 微信支付
     */
    private fun selectWechat(alipayPb: LinearLayout?, wxBgPb: LinearLayout?) {
        Logger.i(logTag + "选中微信支付")
        payType = 11
        alipayPb?.setBackgroundResource(R.drawable.leliao_bg_pay_chose)
        wxBgPb?.setBackgroundResource(R.drawable.leliao_bg_pay_unchose)
    }

    /**
     * Public so callers can close the offer. The dialog stays referenced until dismissOldDialog or
     * the next showDialog.
     */
    fun dismiss() {
        DialogManager.getInstance().dismissSafely(dialog)
    }

    private fun getDialogLayoutId(): Int {
        // DeviceChecks.isUi7() picks between two layouts, and both must provide the view ids that
        // are bound below.
        return if (DeviceChecks.isUi7()) R.layout.leliao_dialog_recharge_first_ui7 else R.layout.leliao_dialog_recharge_first
    }

    private fun getAbandonLayoutId(): Int {
        return if (DeviceChecks.isUi7()) R.layout.leliao_dialog_charge_first_tip_ui7 else R.layout.leliao_dialog_charge_first_tip
    }

    private fun getAdapter(): GoodsAdapter {
        return adapter
    }

    /**
     * The adapter is created on the first getAdapter() call over goodsList, with a second argument
     * of 1. The JvmName keeps this property's getter from clashing with getAdapter().
     */
    @get:JvmName("lazyAdapter") // getAdapter() is the function above
    private val adapter: GoodsAdapter by lazy {
        GoodsAdapter(goodsList, 1)
    }


    private fun bindFirstRechargeBag() {
        val tv1 = dialog?.findView(R.id.chargeFirstBag1) as TextView?
        val tv2 = dialog?.findView(R.id.chargeFirstBag2) as TextView?
        val img1 = dialog?.findView(R.id.chargeFirstBagIcon1) as ImageView?
        val img2 = dialog?.findView(R.id.chargeFirstBagIcon2) as ImageView?
        if (rechargeInfo?.h == null) return

        // b holds entries separated by '#', and each entry is split on ':' into two parts. For
        // example, "p:2#q:5" gives p/2 for the first text and q/5 for the second. Only the first
        // two entries are used, and each needs both parts.
        val bagContent = rechargeInfo?.h?.b
        val bagContentLines = CommonUtils.splitString(bagContent, "#")
        Logger.i(logTag + "首充礼包内容= " + rechargeInfo?.h)
        if (bagContentLines?.size!! > 1) {
            val item1 = CommonUtils.splitString(bagContentLines[0], ":")
            val item2 = CommonUtils.splitString(bagContentLines[1], ":")
            if (item1?.size!! > 1) {
                Logger.i(logTag + "首充礼包内容1= " + item1.size)
                tv1?.text = FirstPayGift.describeGift(item1[0], item1[1])
            }
            if (item2?.size!! > 1) {
                Logger.i(logTag + "首充礼包内容2= " + item2.size)
                tv2?.text = FirstPayGift.describeGift(item2[0], item2[1])
            }
        }

        // d feeds the first icon and c the second. An empty url leaves its icon untouched.
        val url1 = rechargeInfo?.h?.d
        if (!TextUtils.isEmpty(url1)) {
            ImageLoader.loadThumbnail(img1, url1)
        }
        val url2 = rechargeInfo?.h?.c
        if (!TextUtils.isEmpty(url2)) {
            ImageLoader.loadThumbnail(img2, rechargeInfo?.h?.c)
        }
    }

    private fun initPayButtons() {
        val viewWa = dialog?.findView(R.id.rechargeWX) as LinearLayout?
        val wa = viewWa?.findViewById<LinearLayout?>(R.id.rechargePayBtnBg)
        wa?.setBackgroundResource(R.drawable.leliao_bg_pay_chose)
        // When payFlag is set, the WeChat option is hidden and Alipay is forced, overriding the
        // default from the data.
        if (Constants.payFlag) {
            viewWa?.let { AppContext.hide(it) }
            payType = 15
        }
        val viewAli = dialog?.findView(R.id.rechargeAli) as LinearLayout?
        val ali = viewAli?.findViewById<LinearLayout?>(R.id.rechargePayBtnBg)
        ali?.setBackgroundResource(R.drawable.leliao_bg_pay_unchose)
        viewAli?.findViewById<ImageView?>(R.id.rechargePayIcon)?.setBackgroundResource(R.mipmap.leliao_app_alipay_icon)
        viewAli?.findViewById<TextView?>(R.id.rechargePayName)?.text = "支付宝支付"

        // Both handlers receive both backgrounds, so each switch updates the pair together.
        viewWa?.setOnClickListener { view -> onWechatClick(wa, ali, view) }
        viewAli?.setOnClickListener { view -> onAlipayClick(wa, ali, view) }
        // Applies the current payType to the backgrounds. Any value other than 11 or 15 keeps the
        // initial state set just above.
        when (payType) {
            11 -> selectWechat(wa, ali)
            15 -> selectAlipay(wa, ali)
        }
    }

    private fun onAlipayClick(wa: LinearLayout?, ali: LinearLayout?, view: View) {
        selectAlipay(wa, ali)
        CommonUtils.trackEvent(activity, "click_alipay_sctk_pay")
    }

    private fun onWechatClick(wa: LinearLayout?, ali: LinearLayout?, view: View) {
        selectWechat(wa, ali)
        CommonUtils.trackEvent(activity, "click_wxpay_sctk_pay")
    }

    private fun bindChargeTip() {
        val ctx = activity ?: return
        val recharge_first_tip = dialog?.findView(R.id.rechargeFirstTip) as TextView?
        if (ctx is SingleChatActivity) {
            recharge_first_tip?.text = ctx.getString(R.string.charge_first_tip1)
        } else {
            recharge_first_tip?.text = ctx.getString(R.string.charge_first_tip2)
        }
    }

    private fun initRecyclerView() {
        val rv = dialog?.findView(R.id.rechargeDialogRl) as RecyclerView?
        rv?.apply {
            setNestedScrollingEnabled(true)
            // A three-column vertical grid over the shared adapter.
            setLayoutManager(GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false))
            setAdapter(this@RechargeFirstDialog.getAdapter())
            setHasFixedSize(true)
        }
        getAdapter().setOnItemClickListener { adapter, view, position ->
            selectedPos = position
            Logger.d(logTag, "选中价格pos- " + position + "-mPos- " + selectedPos + "--data= " + adapter.data + "--数据= ")
            selectGoods(position)
            getAdapter().notifyDataSetChanged()
            onPositionChanged(position)
            CommonUtils.trackEvent(activity, "click_item_sctk_pay")
        }
    }

    private fun bindPayButton() {
        // The pay button reads selectedPos and payType when it is clicked, not when it is bound.
        val v = dialog?.findView(R.id.rechargeGotoPay) as TextView?
        v?.setOnClickListener { view -> onPayClick(view) }
    }

    fun show(activity: Activity) {
        // A dead activity aborts before any request. The activity is stored so later click
        // handlers can track events and launch payment.
        if (!dismissOldDialog(activity)) return

        this.activity = activity
        // The dialog is built only in this callback, after the data arrives.
        DialogRequester.request({ data -> onRechargeInfoLoaded(activity, data) }, 12)
    }

}
