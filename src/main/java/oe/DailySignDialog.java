/*
 * Shows a seven-day sign-in dialog, sends the sign-in request, then shows a reward dialog, all
 * through static methods over shared static state. showSignDialog is the entry point: it refuses
 * to stack a second dialog while one is showing, loads task data from SignManager (refreshing it
 * first when none is cached) and hands it to showDialog, which builds the layout and binds one
 * item per day. Binding records the claimable or already-claimed day in selectedDay and
 * selectedCoins, and the confirm click later reads selectedCoins for the request and the reward
 * dialog. The caller's callback is stored and invoked with 0 when the sign dialog's close button
 * is pressed or when the reward dialog is left. Layouts, drawables and colours come from per-style
 * lookup methods in which the first matching check wins.
 */
package oe;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.SignInfo;
import com.jaltavel.baselibrary.bean.TaskResponds;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import track.TrackEvent;
import app.common.EventTracker;

import app.device.DeviceChecks;
import config.UiStyle;
import launch.LaunchConfig;

import app.common.CommonUtils;
import app.common.Logger;
import app.common.OperatorViewHelper;
import app.common.PageRegistry;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.dialog.CommonDialog;
import jallalix.SignManager;

import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Holds only static members, so it is used without instances, and all state below is shared across
 * calls and across activities.
 */
public abstract class DailySignDialog {
    /**
     * Invoked with 1 whenever the reward dialog is closed or confirmed while it is non-null.
     */
    private static CallbackInt rewardCallback;
    /**
     * Set after a successful show of the sign dialog and cleared on dismissal; showSignDialog
     * returns early while it is true.
     */
    private static boolean showing = false;
    /**
     * Held weakly so the shared flag does not keep a closed activity in memory; showSignDialog
     * treats a cleared, finishing or destroyed host as proof that the flag is stale.
     */
    private static WeakReference<Activity> showingHost;
    /**
     * Caller's callback from the latest showSignDialog; each path that invokes it passes 0 and
     * then clears it, so a stored callback fires at most once.
     */
    private static CallbackInt dismissCallback;
    /**
     * Day number that is claimable today or was claimed today, or -1 when no item matched; reset
     * on every bind and read by showAwardDialog to pick the day-7 layout.
     */
    private static int selectedDay;
    /**
     * Coin amount of the selected day as text, "" when none; the confirm click passes the value
     * current at click time to the request and the reward dialog.
     */
    private static String selectedCoins;

    private static String logPrefix = "签到弹框--";

    /**
     * Callback receives 0 when the user closes the sign dialog or leaves the reward dialog.
     */
    public static void showSignDialog(Activity activity, CallbackInt callback) {
        // If the flag is still set but its host is gone, finishing or destroyed, the flag is
        // cleared so a new dialog can appear on the current activity.
        Activity host = showingHost == null ? null : showingHost.get();
        if (showing && (host == null || host.isFinishing() || host.isDestroyed())) showing = false;
        if (showing) {
            Logger.debug(logPrefix + "签到弹框正在显示--" + showing);
            return;
        }
        // Stored before the data check, so a new call replaces any callback from an earlier call
        // that has not fired yet.
        dismissCallback = callback;
        TaskResponds responds = SignManager.getTaskResponds();
        if (responds == null) {
            Logger.debug(logPrefix + "数据为空重新请求数据--");
            // Asynchronous path: the dialog appears only if the refresh reports 1 and the cache is
            // then filled; otherwise nothing is shown and the stored callback is not invoked.
            SignManager.refreshTaskResponds((res) -> onRefreshDone(activity, res));
        } else showDialog(activity, responds);

    }

    /**
     * Runs when SignManager finishes refreshing; res 1 means success, and any other value leaves
     * the screen unchanged.
     */
    private static void onRefreshDone(Activity activity, int res) {
        if (res == 1) {
            TaskResponds responds = SignManager.getTaskResponds();
            if (responds != null) showDialog(activity, responds);
        }
    }

    private static void showDialog(Activity activity, TaskResponds responds) {
        // Also covers a refresh result that arrives after the user has left the activity.
        if (activity == null || activity.isFinishing()) return;

        // The layout depends on the UI style; the dialog is not cancelable, so only the close
        // button or a successful sign-in removes it.
        CommonDialog dialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
                .setLayout(getDialogLayout())
                .setCancelable(false)
                .applyWindowStyle()
                .build();
        // Binding and showing share one try: if any view lookup or cast throws, the dialog is
        // never shown and the flag stays false.
        try {
            bindDialogContent(activity, dialog, responds);
            dialog.show();
            // The flag and host are set only after show returns, so a failed show leaves no stale
            // state behind.
            showing = true;
            showingHost = new WeakReference<>(activity);
            EventTracker.trackEm(TrackEvent.pop_SignIn);
        } catch (Exception ex) {
            ex.printStackTrace();
            showing = false;
        }

        // Registered whether or not the show succeeded; it clears the flag on every dismissal,
        // including the programmatic one after a successful sign-in.
        dialog.setOnDismissListener(DailySignDialog::onDialogDismissed);
    }

    /**
     * Fills the sign dialog: header image, day counter, confirm and close buttons, and each day
     * item with its label, coins, icon and one of three styles.
     */
    private static void bindDialogContent(Activity activity, CommonDialog dialog, TaskResponds responds) {
        // Styles differ in where the header image goes: an ImageView in some layouts, the content
        // layout's background in others; styles not listed here skip the header.
        switch (LaunchConfig.uiStyle) {
            case UI_LL:
            case UI_YDD:
                ImageView topBg = (ImageView) dialog.getView(R.id.signTopBg);
                topBg.setImageResource(getTopBgRes(responds));
                break;
            case UI_AY:
            case UI_TCCL:
                View contentLayout = dialog.getView(R.id.contentLayout);
                contentLayout.setBackgroundResource(getTopBgRes(responds));
                break;
            case UI_MY:
            case UI_HXL:
            case UI_BDXY:
            case UI_FJCL:
                ImageView topBgTeMu = (ImageView) dialog.getView(R.id.signTopIconIv);
                topBgTeMu.setImageResource(getTopBgRes(responds));
                break;
        }

        SignInfo signInfo = responds.getSignInfo();
        List<LinearLayout> llItems = new ArrayList<>(7);

        // Items are the direct children of the two rows in order, so the i-th child across both
        // rows becomes day i + 1; each child must be a LinearLayout or the cast throws.
        LinearLayout llLine1 = dialog.findViewById(R.id.dailySignLine1);
        LinearLayout llLine2 = dialog.findViewById(R.id.dailySignLine2);
        for (int i = 0; i < llLine1.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) llLine1.getChildAt(i);
            llItems.add(item);
        }
        for (int i = 0; i < llLine2.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) llLine2.getChildAt(i);
            llItems.add(item);
        }
        List<String> coinList = signInfo.getRewards();
        List<String> onlyCoinList = new ArrayList<>();
        // each entry has the form "day:coins"; only the coins part is kept
        for (String coin : coinList) {
            // Dropped entries move later coin values one slot earlier: for example ["1:10", "",
            // "3:30"] yields ["10", "30"], so day 2 shows 30.
            if (TextUtils.isEmpty(coin)) continue;
            String[] coinItem = coin.split(":");
            if (coinItem.length != 2) continue;
            onlyCoinList.add(coinItem[1]);
        }
        // Reset before the loop so values from an earlier showing never carry over.
        selectedDay = -1;
        selectedCoins = "";
        // Treated below as the number of days already signed, so the next claimable day is
        // currentDay + 1.
        int currentDay = signInfo.getSignDays();
        boolean hasSign = signInfo.getHasSign();
        TextView tvDaySign = dialog.findViewById(R.id.dailySignDay);
        // UI7 shows a full sentence with the count, the styles in the second branch show the bare
        // number, and any other style keeps the layout's own text.
        if (DeviceChecks.isUi7()) {
            tvDaySign.setText("已连续签到" + currentDay + "天");
        } else if (DeviceChecks.isUi6() || DeviceChecks.isUi9() || DeviceChecks.isUi12() || DeviceChecks.isFjcl() || DeviceChecks.isUi14()) {
            tvDaySign.setText(String.valueOf(currentDay));
        }

        // The confirm listener reads selectedCoins only when clicked, by which time the loop below
        // has set it.
        bindConfirmButton(activity, dialog, responds);
        View closeView = dialog.findViewById(R.id.dailySignClose);
        // The close button runs dismissDialog, which also notifies the caller.
        closeView.setOnClickListener((v) -> dismissDialog(dialog, v));
        for (int i = 0; i < llItems.size(); i++) {
            LinearLayout item = llItems.get(i);
            View llNewSign = item.findViewById(R.id.llNewSign);
            View topFl = item.findViewById(R.id.signItemTopFl);
            ImageView topIcon = (ImageView) item.findViewById(R.id.signIcon);
            View signYes = item.findViewById(R.id.signedIv);
            int day = i + 1;
            TextView tvDay = (TextView) item.findViewById(R.id.tvSignDay);
            tvDay.setText("第" + day + "天");
            TextView tvCoin = (TextView) item.findViewById(R.id.tvSignGold);
            // Without a matching coin value, the layout's own coin text stays in place.
            if (i < onlyCoinList.size()) {
                tvCoin.setText("金币x" + onlyCoinList.get(i));
            }
            // Days 1 to 4 and days 5 to 6 use two different coin images; day 7 gets a box image
            // only in the four checked styles and otherwise keeps the layout's icon.
            if (day <= 4) {
                topIcon.setImageResource(R.mipmap.leliao_lib_icon_coins_sign_item);
            } else if (day == 7) {
                if (DeviceChecks.isUi7()) {
                    topIcon.setImageResource(R.mipmap.leliao_app_ic_box_sign_item_ui7);
                } else if (DeviceChecks.isUi9()) {
                    topIcon.setImageResource(R.mipmap.leliao_app_ic_box_sign_item_ui9);
                } else if (DeviceChecks.isUi6()) {
                    topIcon.setImageResource(R.mipmap.leliao_app_ic_box_sign_item_ui6);
                } else if (DeviceChecks.isUi14()) {
                    topIcon.setImageResource(R.mipmap.leliao_app_ic_box_sign_item_ui14);
                }
            } else {
                topIcon.setImageResource(R.mipmap.leliao_lib_icon_coins2_sign_item);
            }
            // Already signed today: days up to currentDay are drawn as signed (status 0) and later
            // days as future (status 2), and the day equal to currentDay becomes the selection.
            // Example: currentDay 3 gives days 1 to 3 signed, days 4 to 7 future, selectedDay 3.
            if (hasSign) {
                if (day == currentDay) {
                    selectedDay = day;
                    // The coins are looked up by the item's index i; a reward list shorter than
                    // the week leaves the selected day without coins ("").
                    selectedCoins = i < onlyCoinList.size() ? onlyCoinList.get(i) : "";
                }
                if (day <= currentDay) {
                    Logger.debug(logPrefix + "已签到的天数状态--hasSign= " + hasSign);
                    setSignedText(tvDay);
                    OperatorViewHelper.INSTANCE.showView(signYes);
                    updateItemStyle(activity, responds, topFl, llNewSign, tvCoin, tvDay, 0);
                } else {
                    Logger.debug(logPrefix + "未签到的天数状态--hasSign= " + hasSign);
                    updateItemStyle(activity, responds, topFl, llNewSign, tvCoin, tvDay, 2);
                }
            } else {
                // Not yet signed today: the day right after the streak is claimable (status 1),
                // earlier days are signed and later days are future. Example: currentDay 3 gives
                // days 1 to 3 signed, day 4 selected, days 5 to 7 future; with currentDay 7 or
                // more no item is claimable and selectedDay stays -1.
                if (day == 1 && currentDay == 0 || day == (currentDay + 1)) {
                    Logger.debug(logPrefix + "今日未领取天数状态--hasSign= " + hasSign);
                    selectedDay = day;
                    // A reward list shorter than the week leaves today without coins ("").
                    selectedCoins = i < onlyCoinList.size() ? onlyCoinList.get(i) : "";
                    // Replaces the day label so the claimable item reads as today's.
                    tvDay.setText("今天");
                    updateItemStyle(activity, responds, topFl, llNewSign, tvCoin, tvDay, 1);
                } else {
                    if (day <= currentDay) {
                        Logger.debug(logPrefix + "今日可签到前面状态--hasSign= " + hasSign);
                        setSignedText(tvDay);
                        OperatorViewHelper.INSTANCE.showView(signYes);
                        updateItemStyle(activity, responds, topFl, llNewSign, tvCoin, tvDay, 0);
                    }
                    if (day > (currentDay + 1)) {
                        Logger.debug(logPrefix + "今日可签到后面状态--hasSign= " + hasSign);
                        updateItemStyle(activity, responds, topFl, llNewSign, tvCoin, tvDay, 2);
                    }
                }
            }
        }
    }

    /**
     * Only the UI_YDD style swaps in a signed label; other styles keep the day-number text.
     */
    private static void setSignedText(TextView tvDay) {
        if (tvDay == null) return;
        if (LaunchConfig.uiStyle == UiStyle.UI_YDD) {
            tvDay.setText("已签到");
        }
    }

    /**
     * Dismiss listener of the sign dialog; it only clears the flag and does not notify the caller.
     */
    private static void onDialogDismissed(DialogInterface dialogInterface) {
        Logger.debug(logPrefix + "重置showing为false");
        showing = false;
    }

    /**
     * @param status 0-已签到，1-可签到，2-未签到
     */
    private static void updateItemStyle(Activity activity, TaskResponds responds, View topFl, View container, TextView itemTvCoin, TextView itemTvDay, int status) {
        // Missing arguments leave the item with its layout defaults.
        if (activity == null || responds == null || topFl == null) return;
        if (container == null) return;
        if (itemTvCoin == null) return;

        Logger.debug(logPrefix + "更新签到状态UI--tag= " + status);
        // The VIP background applies only when the user is VIP or SVIP and the UI8 style is
        // active; in every other case the per-style lookups decide.
        boolean isVipStyle = responds.getSvip() || responds.getVip();
        if (isVipStyle && DeviceChecks.isUi8()) {
            isVipStyle = true;
        } else {
            isVipStyle = false;
        }
        // Status 0 shows the top frame while 1 and 2 hide it; the future style ignores VIP, so
        // only signed and today items can take the VIP background.
        switch (status) {
            case 0:
                Logger.debug(logPrefix + "更新已签到状态UI--");
                topFl.setVisibility(View.VISIBLE);
                if (isVipStyle)
                    container.setBackgroundResource(R.drawable.leliao_shape_bg_sign_item4);
                else container.setBackgroundResource(getSignedItemBg());
                itemTvCoin.setTextColor(activity.getColor(getSignedTextColor()));
                itemTvDay.setTextColor(activity.getColor(getSignedTextColor()));
                break;
            case 1:
                Logger.debug(logPrefix + "更新可签到状态UI--");
                topFl.setVisibility(View.GONE);
                if (isVipStyle)
                    container.setBackgroundResource(R.drawable.leliao_shape_bg_sign_item4);
                else container.setBackgroundResource(getTodayItemBg());
                itemTvCoin.setTextColor(activity.getColor(getTodayTextColor()));
                itemTvDay.setTextColor(activity.getColor(getTodayTextColor()));
                break;
            case 2:
                Logger.debug(logPrefix + "更新未签到状态UI--");
                topFl.setVisibility(View.GONE);
                container.setBackgroundResource(getFutureItemBg());
                itemTvCoin.setTextColor(activity.getColor(getFutureTextColor()));
                itemTvDay.setTextColor(activity.getColor(getFutureTextColor()));
                break;
        }
    }

    /**
     * Signed users see a dimmed button with no click listener; unsigned users get a listener that
     * tracks the click and sends the sign request.
     */
    private static void bindConfirmButton(Activity activity, CommonDialog dialog, TaskResponds responds) {
        if (activity == null || dialog == null || responds == null) return;
        SignInfo signInfo = responds.getSignInfo();
        boolean hasSign = signInfo.getHasSign();
        TextView confirmTv = dialog.findViewById(R.id.dailySignConfirm);
        if (hasSign) {
            confirmTv.setText("明日再来");
            confirmTv.setAlpha(0.6F);
        } else {
            confirmTv.setText("立即签到");
            confirmTv.setOnClickListener((v) -> onConfirmClicked(activity, responds, dialog, confirmTv, signInfo, v));
        }
    }

    /**
     * Coins come from the shared selectedCoins rather than from this binding, so they reflect the
     * most recent bind.
     */
    private static void onConfirmClicked(Activity activity, TaskResponds responds, CommonDialog dialog, TextView confirmTv, SignInfo signInfo, View v) {
        Logger.debug(logPrefix + "领取按钮点击事件");
        trackClick(activity, responds);
        requestSign(activity, dialog, responds, confirmTv, signInfo, selectedCoins);
    }

    /**
     * Exactly one of three event names is sent, with SVIP taking precedence over VIP.
     */
    private static void trackClick(Activity activity, TaskResponds responds) {
        if (activity == null || responds == null) return;
        if (responds.getSvip()) {
            AppUtil.trackEvent(activity, "click_SignInBT_SVIP");
        } else if (responds.getVip()) {
            AppUtil.trackEvent(activity, "click_SignInBT_VIP");
        } else {
            AppUtil.trackEvent(activity, "click_SignInBT");
        }
    }

    /**
     * Both outcomes post their follow-up work to the shared main handler.
     */
    private static void requestSign(Activity activity, Dialog dialog, TaskResponds responds, TextView confirmTv, SignInfo signInfo, String coins) {
        // Disabled while the request is in flight so repeated taps cannot send duplicate reports;
        // only failure re-enables it.
        confirmTv.setClickable(false);
        ApiRequests.reportDaySign(new ApiCallback() {
            @Override
            public void onFail(String info, int status, int failType) {
                super.onFail(info, status, failType);
                confirmTv.setClickable(true);
                // Error handling receives the status code and message delivered to onFail.
                PageRegistry.mainHandler.post(() -> reportError(status, info));
            }

            @Override
            public void onSuccess(Object data, String msg, int successType, int resultCode) {
                super.onSuccess(data, msg, successType, resultCode);
                // Success continues in onSignSuccess on the main handler, with the button still
                // disabled.
                PageRegistry.mainHandler.post(() -> onSignSuccess(confirmTv, dialog, activity, responds, signInfo, coins));
            }
        });
    }

    /**
     * Uses the activity currently registered in PageRegistry, not the dialog's host, so the error
     * appears wherever the user is when it arrives.
     */
    private static void reportError(int code, String message) {
        SettingUtil.INSTANCE.dealWithError(code, 0, PageRegistry.getCurrentActivity(), message);
    }

    /**
     * Marks the button as done, refreshes the cached task data so the next showSignDialog sees the
     * signed state, closes the sign dialog and opens the reward dialog.
     */
    private static void onSignSuccess(TextView confirmTv, Dialog dialog, Activity activity, TaskResponds responds, SignInfo signInfo, String coins) {
        Logger.info("每日签到任务 成功");
        confirmTv.setText("明日再来");
        confirmTv.setClickable(false);
        confirmTv.setAlpha(0.6F);

        Logger.info("每日签到任务 更新数据");
        // With a null callback the refresh is started without waiting for its result.
        SignManager.refreshTaskResponds(null);


        // Dismissal runs onDialogDismissed, clearing the flag; an exception here is only printed,
        // so the reward dialog still appears.
        try {
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Logger.info("每日签到任务 展示确认弹窗");
        // Coins captured at click time are passed on, so the reward dialog shows the amount that
        // was requested.
        showAwardDialog(activity, responds, signInfo, coins);
    }

    /**
     * When the host is finishing, nothing is shown and the caller's callback is not invoked.
     */
    private static void showAwardDialog(Activity activity, TaskResponds responds, SignInfo signInfo, String coins) {
        if (activity == null || activity.isFinishing()) {
            Logger.info("每日签到任务 展示确认弹窗，页面被回收");
            return;
        }
        int layoutId;
        // Day 7 gets its own reward layout in every style; other days use the per-style layout
        // from getConfirmLayout.
        if (selectedDay != -1 && selectedDay == 7) {
            layoutId = R.layout.leliao_daily_sign_confirm2;
        } else {
            layoutId = getConfirmLayout();
        }
        CommonDialog dialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
                .setLayout(layoutId)
                .setCancelable(false)
                .applyWindowStyle()
                .build();
        TextView tvCoins = dialog.findViewById(R.id.dailySignRewardsCoins);
        tvCoins.setText("金币x" + coins);
        // Both buttons dismiss the reward dialog and notify both callbacks; they differ only in
        // navigation and the tracked event.
        dialog.findViewById(R.id.dailySignClose).setOnClickListener((v) -> onAwardCloseClicked(dialog, v));
        dialog.findViewById(R.id.dailySignConfirm).setOnClickListener((v) -> onAwardConfirmClicked(activity, dialog, v));
        try {
            dialog.show();
            EventTracker.trackEm(TrackEvent.pop_Award_SignIn);
            Logger.info("每日签到任务 展示确认弹窗，展示中");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void onAwardConfirmClicked(Activity activity, CommonDialog dialog, View v) {
        try {
            // Navigation is skipped when the host already is the daily reward screen, so that
            // screen is not opened a second time.
            if (!(activity instanceof DailyRewardActivity)) {
                Logger.debug(logPrefix + "没在每日奖励页面跳转该页面");
                CommonUtils.jumpToActivity(activity, DailyRewardActivity.class, false);
            }
            dialog.dismiss();
            // rewardCallback gets 1, then the stored callback gets 0 and is cleared so a later
            // close cannot repeat it.
            if (rewardCallback != null) rewardCallback.onBack(1);
            if (dismissCallback != null) {
                dismissCallback.onBack(0);
                dismissCallback = null;
            }
            EventTracker.trackEm(TrackEvent.click_BT_Award_SignIn);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Close path of the reward dialog: the same notifications as confirm, without navigation.
     */
    private static void onAwardCloseClicked(CommonDialog dialog, View v) {
        try {
            dialog.dismiss();
            if (rewardCallback != null) rewardCallback.onBack(1);
            if (dismissCallback != null) {
                dismissCallback.onBack(0);
                dismissCallback = null;
            }
            EventTracker.trackEm(TrackEvent.click_closeBT_Award_SignIn);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Close button of the sign dialog: clears the flag, dismisses, and notifies the caller with 0
     * once.
     */
    private static void dismissDialog(CommonDialog dialog, View v) {
        try {
            // Cleared here as well as in onDialogDismissed, so the flag is false even before the
            // dismiss listener runs.
            showing = false;
            dialog.dismiss();
            if (dismissCallback != null) {
                dismissCallback.onBack(0);
                dismissCallback = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Background for signed items; checks run in order, the first match wins, UI10 to UI12 share
     * one drawable and unlisted styles fall back to the UI7 drawable.
     */
    private static int getSignedItemBg() {
        if (DeviceChecks.isUi8()) {
            return R.drawable.leliao_bg_sign_item_ui8;
        } else if (DeviceChecks.isUi9()) {
            return R.drawable.leliao_bg_sign_item3_ui9;
        } else if (DeviceChecks.isUi10()) {
            return R.drawable.leliao_bg_sign_item3_ui12;
        } else if (DeviceChecks.isUi11()) {
            return R.drawable.leliao_bg_sign_item3_ui12;
        } else if (DeviceChecks.isUi12()) {
            return R.drawable.leliao_bg_sign_item3_ui12;
        } else if (DeviceChecks.isUi6()) {
            return R.drawable.leliao_bg_sign_item3_ui6;
        } else if (DeviceChecks.isUi14()) {
            return R.drawable.leliao_bg_sign_item_ui14;
        } else if (DeviceChecks.isFjcl()) {
            return R.drawable.leliao_bg_sign_item3_fjcl;
        }
        return R.drawable.leliao_bg_sign_item_ui7;
    }

    /**
     * Background for today's claimable item, with the same check order as getSignedItemBg; UI11
     * and UI12 share one drawable and the fallback is UI7's.
     */
    private static int getTodayItemBg() {
        if (DeviceChecks.isUi8()) {
            return R.drawable.leliao_bg_sign_item_ui8;
        } else if (DeviceChecks.isUi9()) {
            return R.drawable.leliao_bg_sign_item_ui9;
        } else if (DeviceChecks.isUi10()) {
            return R.drawable.leliao_bg_sign_item_ui10;
        } else if (DeviceChecks.isUi11()) {
            return R.drawable.leliao_bg_sign_item_ui12;
        } else if (DeviceChecks.isUi12()) {
            return R.drawable.leliao_bg_sign_item_ui12;
        } else if (DeviceChecks.isUi6()) {
            return R.drawable.leliao_bg_sign_item_ui6;
        } else if (DeviceChecks.isUi14()) {
            return R.drawable.leliao_bg_sign_item_ui14;
        } else if (DeviceChecks.isFjcl()) {
            return R.drawable.leliao_bg_sign_item_fjcl;
        }
        return R.drawable.leliao_bg_sign_item_ui7;
    }

    /**
     * Background for future items; UI14 and FJCL share one drawable, as do UI10 to UI12.
     */
    private static int getFutureItemBg() {
        if (DeviceChecks.isUi8()) {
            return R.drawable.leliao_bg_sign_item3_ui8;
        } else if (DeviceChecks.isUi9()) {
            return R.drawable.leliao_bg_sign_item3_ui9;
        } else if (DeviceChecks.isUi10()) {
            return R.drawable.leliao_bg_sign_item3_ui12;
        } else if (DeviceChecks.isUi11()) {
            return R.drawable.leliao_bg_sign_item3_ui12;
        } else if (DeviceChecks.isUi12()) {
            return R.drawable.leliao_bg_sign_item3_ui12;
        } else if (DeviceChecks.isUi6()) {
            return R.drawable.leliao_bg_sign_item3_ui6;
        } else if (DeviceChecks.isUi14() || DeviceChecks.isFjcl()) {
            return R.drawable.leliao_bg_sign_item3_ui14;
        }
        return R.drawable.leliao_bg_sign_item3_ui7;
    }

    /**
     * Sign dialog layout per style; bindDialogContent expects each one to contain the two day
     * rows, the day counter, the confirm and close buttons and the per-item views it looks up.
     */
    private static int getDialogLayout() {
        if (DeviceChecks.isUi8()) {
            return R.layout.leliao_daily_sign_dialog_ui8;
        } else if (DeviceChecks.isUi9()) {
            return R.layout.leliao_daily_sign_dialog_ui9;
        } else if (DeviceChecks.isUi10()) {
            return R.layout.leliao_daily_sign_dialog_ui10;
        } else if (DeviceChecks.isUi11()) {
            return R.layout.leliao_daily_sign_dialog_ui11;
        } else if (DeviceChecks.isUi12()) {
            return R.layout.leliao_daily_sign_dialog_ui12;
        } else if (DeviceChecks.isUi6()) {
            return R.layout.leliao_daily_sign_dialog_ui6;
        } else if (DeviceChecks.isUi14()) {
            return R.layout.leliao_daily_sign_dialog_ui14;
        } else if (DeviceChecks.isFjcl()) {
            return R.layout.leliao_daily_sign_dialog_fjcl;
        }
        return R.layout.leliao_daily_sign_dialog_ui7;
    }

    /**
     * Text colour for today's item; styles not listed, UI7 and UI8 among them, get white.
     */
    private static int getTodayTextColor() {
        if (DeviceChecks.isUi9()) {
            return R.color.color_FF556D;
        } else if (DeviceChecks.isUi10()) {
            return R.color.color_8A5EFF;
        } else if (DeviceChecks.isUi11()) {
            return R.color.color_FF5973;
        } else if (DeviceChecks.isUi12()) {
            return R.color.color_FF5973;
        } else if (DeviceChecks.isUi6()) {
            return R.color.color_FF556D;
        } else if (DeviceChecks.isUi14()) {
            return R.color.color_F04833;
        } else if (DeviceChecks.isFjcl()) {
            return R.color.color_FF6F00;
        }
        return R.color.white;
    }

    /**
     * Text colour for signed items; UI14 and FJCL reuse their today colours, and unlisted styles
     * get white.
     */
    private static int getSignedTextColor() {
        if (DeviceChecks.isUi9()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isUi10()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isUi11()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isUi12()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isUi6()) {
            return R.color.color_9C9C9C;
        } else if (DeviceChecks.isUi14()) {
            return R.color.color_F04833;
        } else if (DeviceChecks.isFjcl()) {
            return R.color.color_FF6F00;
        }
        return R.color.white;
    }

    /**
     * Text colour for future items; every listed style except UI8 shares one colour, and unlisted
     * styles, UI7 among them, get a separate fallback.
     */
    private static int getFutureTextColor() {
        if (DeviceChecks.isUi12()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isUi6()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isUi11()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isUi9()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isUi10()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isUi14()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isFjcl()) {
            return R.color.color_666666;
        } else if (DeviceChecks.isUi8()) {
            return R.color.color_1D2129;
        }
        return R.color.color_FF2B4D;
    }

    /**
     * Header image per style and membership, SVIP taking precedence over VIP, then the plain
     * image; a style matching none of the checks gets 0.
     */
    private static int getTopBgRes(TaskResponds responds) {
        if (DeviceChecks.isUi9()) {
            if (responds.getSvip())
                return R.mipmap.leliao_lib_bg_sign_top_svip_ui9;
            else if (responds.getVip()) return R.mipmap.leliao_lib_bg_sign_top_vip_ui9;
            return R.mipmap.leliao_lib_bg_sign_top_ui9;
        } else if (DeviceChecks.isUi7()) {
            if (responds.getSvip())
                return R.mipmap.leliao_lib_bg_sign_top_svip_ui7;
            else if (responds.getVip()) return R.mipmap.leliao_lib_bg_sign_top_vip_ui7;
            return R.mipmap.leliao_lib_bg_sign_top_ui7;
        } else if (DeviceChecks.isUi11()) {
            if (responds.getSvip())
                return R.mipmap.leliao_lib_bg_sign_top_svip_ui11;
            else if (responds.getVip()) return R.mipmap.leliao_lib_bg_sign_top_vip_ui11;
            return R.mipmap.leliao_lib_bg_sign_top_ui11;
        } else if (DeviceChecks.isUi12()) {
            if (responds.getSvip())
                return R.mipmap.leliao_lib_bg_sign_top_svip_ui12;
            else if (responds.getVip()) return R.mipmap.leliao_lib_bg_sign_top_vip_ui12;
            return R.mipmap.leliao_lib_bg_sign_top_ui12;
        } else if (DeviceChecks.isUi8()) {
            if (responds.getSvip())
                return R.mipmap.leliao_ic_bg_sign_top_svip_ui8;
            else if (responds.getVip()) return R.mipmap.leliao_ic_bg_sign_top_vip_ui8;
            return R.mipmap.leliao_ic_bg_sign_top_ui8;
        } else if (DeviceChecks.isUi6()) {
            if (responds.getSvip())
                return R.mipmap.leliao_lib_bg_sign_top_svip_ui6;
            else if (responds.getVip()) return R.mipmap.leliao_lib_bg_sign_top_vip_ui6;
            return R.mipmap.leliao_lib_bg_sign_top_ui6;
        } else if (DeviceChecks.isUi10()) {
            if (responds.getSvip())
                return R.mipmap.leliao_lib_bg_sign_top_svip_ui10;
            else if (responds.getVip()) return R.mipmap.leliao_lib_bg_sign_top_vip_ui10;
            return R.mipmap.leliao_lib_bg_sign_top_ui10;
        } else if (DeviceChecks.isUi14()) {
            if (responds.getSvip())
                return R.mipmap.leliao_lib_bg_sign_top_svip_ui14;
            else if (responds.getVip()) return R.mipmap.leliao_lib_bg_sign_top_vip_ui14;
            return R.mipmap.leliao_lib_bg_sign_top_ui14;
        } else if (DeviceChecks.isFjcl()) {
            if (responds.getSvip())
                return R.mipmap.leliao_lib_bg_sign_top_svip_fjcl;
            else if (responds.getVip()) return R.mipmap.leliao_lib_bg_sign_top_vip_fjcl;
            return R.mipmap.leliao_lib_bg_sign_top_fjcl;
        } else {
            return 0;
        }
    }

    /**
     * Reward layout for days other than 7; styles without their own entry share the default
     * layout.
     */
    private static int getConfirmLayout() {
        if (DeviceChecks.isUi11()) {
            return R.layout.leliao_daily_sign_confirm_ui11;
        } else if (DeviceChecks.isUi8()) {
            return R.layout.leliao_daily_sign_confirm_ui8;
        } else if (DeviceChecks.isUi10()) {
            return R.layout.leliao_daily_sign_confirm_ui10;
        } else if (DeviceChecks.isUi14()) {
            return R.layout.leliao_daily_sign_confirm_ui14;
        } else if (DeviceChecks.isFjcl()) {
            return R.layout.leliao_daily_sign_confirm_fjcl;
        }
        return R.layout.leliao_daily_sign_confirm;
    }
}
