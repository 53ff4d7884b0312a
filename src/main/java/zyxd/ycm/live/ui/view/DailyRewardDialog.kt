/*
 * Shows one of three reward popups and keeps at most one of them in the dialog field, closing any
 * earlier one before building a new one. The daily-task popup waits for a tap on the open button,
 * which starts an SVGA animation and requests the task reward at the same time. The reward views
 * are filled when the response arrives, and again when the animation ends if a response is already
 * stored. The task popup and the filled daily popup close themselves after 5 seconds, unless a
 * newer popup has replaced them by then.
 */
package zyxd.ycm.live.ui.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.callback.DataCallback
import callback.UpdateListener
import com.leliao.liao.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.jaltavel.baselibrary.bean.GlobalPopupWindowMessageBody
import com.jaltavel.baselibrary.bean.TaskInfoRequest
import com.jaltavel.baselibrary.bean.TaskInfoResponds
import app.common.AppSettings2
import app.common.ImageLoader
import app.common.Logger
import app.common.PageRegistry
import app.common.ToastUtil
import extensions.orDefault
import extensions.setGone
import app.call.DialogManager
import app.dialog.CommonDialog
import zyxd.ycm.live.mvp.presenter.FindPresenter
import zyxd.ycm.live.utils.AppUtil

/**
 * 每日任务奖励-领金币对话框
 */
class DailyRewardDialog : SVGACallback {

    private val tag = "每日奖励任务红包弹框"
    /**
     * The only popup this object tracks. Each show method replaces it, and the delayed closes
     * compare against it to tell whether their popup is still the current one.
     */
    private var dialog: CommonDialog? = null
    /**
     * Set by the daily and coin popups. requestReward uses it as the request context, and the tip
     * text reads its strings from it.
     */
    private var activity: Activity? = null
    /**
     * Only showDailyRewardDialog sets this. The task popup's button uses its own parameter, but
     * its 5-second auto close goes through this field.
     */
    private var listener: UpdateListener? = null
    /**
     * Cleared for each daily popup so that onFinished cannot show the amount left over from an
     * earlier task.
     */
    private var taskInfo: TaskInfoResponds? = null

    /**
     * 关闭
     */
    private fun onCloseClick(view: View) {
        // Closing with the X button also notifies the listener with 1.
        dismissAndStopAnimation()
        listener?.onUpdate(1)
    }

    /**
     * 点击开
     */
    private fun onOpenClick(dialog: CommonDialog?, taskId: Int?, view: View) {
        // 播放动画
        Logger.log(tag, "点击开按钮")
        // The SVGA view plays in place of the open button, which is hidden. Registering this
        // object as the callback makes onFinished run when the animation ends.
        val animationImageView = dialog?.getView(R.id.rewardBagKaiSvg) as SVGAImageView?
        animationImageView?.visibility = View.VISIBLE
        animationImageView?.startAnimation()
        animationImageView?.setCallback(this)
        val kaiImageView = dialog?.getView(R.id.rewardBagKai) as ImageView?
        kaiImageView?.visibility = View.GONE
        // The request runs while the animation plays, so either the response or the animation end
        // can arrive first. updateRewardViews is reached from both.
        requestReward(taskId)
    }

    /**
     * 点击开心收下按钮
     */
    private fun onReceiveClick(view: View) {
        // 关闭动画
        Logger.log(tag, "点击开心收下按钮")
        // Unlike closing or auto close, this path does not notify the listener.
        dismissAndStopAnimation()
    }

    private fun onAutoDismiss() {
        dismissAndStopAnimation()
        listener?.onUpdate(1)
    }

    fun showDailyRewardDialog(
        context: Activity?,
        taskId: Int?,
        taskName: String?,
        updateListener: UpdateListener?
    ): CommonDialog? {
        if (context == null) {
            Logger.error("${tag}红包奖励--context为null")
            return null
        }
        // The old popup is closed in either case. A false result means the activity is not
        // running, and then nothing is shown.
        if (!dismissExisting(context)) return null
        listener = updateListener
        activity = context
        taskInfo = null
        Logger.log(tag, "任务名称：$taskName")
        val dialog = CommonDialog.Builder(context, R.style.theme_dialog2)
            .setViewId(R.layout.leliao_dialog_daily_reward)
            .setText(R.id.rewardBagTitle, taskName)
            .setLocationByGravity(false)
            .fullWidth()
            .show()
        dialog.setClickListener(R.id.rewardBagClose) { view -> onCloseClick(view) }
        dialog.setClickListener(R.id.rewardBagKai) { view -> onOpenClick(dialog, taskId, view) }
        // Shows the unopened layer when the popup starts; updateRewardViews hides it again once
        // the reward is known.
        val kai_ll = dialog.getView(R.id.rewardBagKaiLl) as FrameLayout?
        kai_ll?.visibility = View.VISIBLE
        this.dialog = dialog
        return dialog
    }

    fun showTaskRewardDialog(
        context: Activity?,
        dataBody: GlobalPopupWindowMessageBody?,
        listener: UpdateListener? = null
    ): CommonDialog? {
        if (context == null) {
            Logger.error("${tag}红包奖励--context为null")
            return null
        }
        if (!dismissExisting(context)) return null
        Logger.log(tag, "任务名称：$dataBody")
        val dialog = CommonDialog.Builder(context, R.style.theme_dialog2)
            .setViewId(R.layout.leliao_dialog_daily_reward3)
            .setText(R.id.titleTv, dataBody?.title.orDefault("恭喜获得"))
            .setText(R.id.bagTitle, dataBody?.subTitle.orDefault("红包"))
            .setText(R.id.bagCoins, "x" + dataBody?.itemNum.orDefault("0"))
            .setLocationByGravity(false)
            .fullWidth()
            .show()
        val coinIv = dialog.getView(R.id.coinsIv) as ImageView?
        ImageLoader.loadImage(coinIv, dataBody?.itemIcon)
        // Hides the icon when its URL is null or empty.
        coinIv.setGone(dataBody?.itemIcon.isNullOrEmpty())
        // This button notifies the listener passed in, not the field.
        dialog.setClickListener(R.id.bagGetBtn) { view ->
            dismissDialog()
            listener?.onUpdate(1)
        }
        // 自动取消，5s
        PageRegistry.mainHandler.postDelayed({
            // The identity check stops an old timer from closing a popup that has since replaced
            // this one.
            if (this.dialog === dialog && dialog.isShowing) onAutoDismiss()
        }, 5000)
        this.dialog = dialog
        return dialog
    }

    fun showRewardDialog(
        context: Activity?,
        rewardBagUnit: String?,
        goldNum: Int?
    ): CommonDialog? {
        // All three values are needed; if any one is null, no popup is shown.
        if (context == null || rewardBagUnit == null || goldNum == null) {
            Logger.error("${tag}任务中心领取奖励--context为null")
            return null
        }
        if (!dismissExisting(context)) return null
        activity = context
        Logger.log(tag, "红包数额：$goldNum--单位= $rewardBagUnit")
        val dialog = CommonDialog.Builder(context, R.style.theme_dialog2)
            .setViewId(R.layout.leliao_dialog_daily_reward2)
            .setText(R.id.rewardBagGold2, goldNum.toString())
            .setText(R.id.rewardBagUnit2, rewardBagUnit)
            .setLocationByGravity(false)
            .fullWidth()
            .show()
        dialog.setClickListener(R.id.rewardBagBtn2) { view ->
            onReceiveClick(view)
        }
        this.dialog = dialog
        return dialog

    }

    /**
     * Closes and forgets the current popup, printing any exception instead of throwing it, and
     * then reports whether the activity can host a new popup.
     */
    private fun dismissExisting(activity: Activity?): Boolean {
        // 关闭已经存在的弹窗
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    DialogManager.getInstance().dismissSafely(dialog)
                }
                // Cleared even when the popup was not showing, so a stale dialog is never reused.
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!AppUtil.isActivityRunning(activity)) return false
        return true
    }


    fun isDialogShowing(): Boolean {
        // Returns false when no popup is tracked.
        return dialog?.isShowing ?: false
    }

    fun dismissAndStopAnimation() {
        DialogManager.getInstance().dismissSafely(dialog)
        // The view is looked up after the dismiss, on the popup that was just closed, and its
        // animation is stopped.
        val animationImageView = dialog?.getView(R.id.rewardBagKaiSvg) as SVGAImageView?
        animationImageView?.stopAnimation()
    }

    fun dismissDialog() {
        DialogManager.getInstance().dismissSafely(dialog)
    }

    fun getDialog(): CommonDialog? {
        return dialog
    }

    override fun onFinished() {
        Logger.log(tag, "领取金币动画结束")
        // Fills the views only if the response is already stored; otherwise onSuccess does it
        // later. If both paths run, the views are set twice and two timers are posted.
        if (taskInfo?.b != null) {
            if (activity != null) {
                updateRewardViews("金币动画结束弹")
            }
        }
    }

    override fun onPause() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    /**
     * 领取金币接口
     */
    private fun requestReward(taskId: Int?) {
        // Without a task id or an activity, no request is sent and the views are never filled.
        if (taskId == null) return
        val context = activity ?: return
        val presenter = FindPresenter()
        presenter.getTaskReward(
            context,
            TaskInfoRequest(AppSettings2.getMUserId2(), taskId),
            object : DataCallback {
                override fun onFail(msg: String?, code: Int, type: Int) {
                    Logger.log(tag, "取金币失败:$msg")
                    ToastUtil.show(msg)
                    // A failure shows the server message and closes the popup without notifying
                    // the listener.
                    dismissAndStopAnimation()
                }

                override fun onSuccess(data: Any?, msg: String?, code: Int, type: Int) {
                    if (data != null) {
                        // The response is stored so that a later onFinished can reuse it.
                        taskInfo = data as TaskInfoResponds
                        Logger.log(tag, "领取金币成功:$data")
                        updateRewardViews("领取结果回来弹")
                    }
                }
            }
        )
    }

    private fun updateRewardViews(s: String) {
        // s only labels which path called this method in the log.
        Logger.info("$tag--结果设置--$s")
        var kai_ll = dialog?.getView(R.id.rewardBagKaiLl) as FrameLayout?
        kai_ll?.visibility = View.GONE
        // These lookups expect the daily layout; on other popups, the safe casts leave the views
        // null and the sets are skipped.
        var tvUnit = dialog?.getView(R.id.rewardBagUnit) as TextView?
        var tvGold = dialog?.getView(R.id.rewardBagGold) as TextView?
        var tvTip = dialog?.getView(R.id.rewardBagTip) as TextView?
        tvGold?.visibility = View.VISIBLE
        tvTip?.visibility = View.VISIBLE
        tvUnit?.visibility = View.VISIBLE
        tvGold?.text = taskInfo?.b?.c.toString()
        tvUnit?.text = taskInfo?.b?.b
        // A sex value of 1 picks the gold wording, and any other value picks the diamond wording.
        // Both take the unit string.
        tvTip?.text =
            if (AppSettings2.getMSex2() == 1) activity?.getString(
                R.string.reward_bag_gold,
                taskInfo?.b?.b
            ) else activity?.getString(R.string.reward_bag_diamond, taskInfo?.b?.b)

        // 自动取消，5s
        val shown = dialog
        // Captures the popup shown now, so that the timer does nothing if the popup was replaced
        // or already closed.
        PageRegistry.mainHandler.postDelayed({
            if (dialog === shown && shown?.isShowing == true) finishAndNotify()
        }, 5000)
    }

    /**
     * Used by the 5-second timer once the reward has been shown.
     */
    private fun finishAndNotify() {
        dismissAndStopAnimation()
        listener?.onUpdate(1)
    }

}
