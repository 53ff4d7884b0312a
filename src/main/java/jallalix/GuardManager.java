/*
 * Drives the guard purchase flow for one counterpart: binding entry views on the profile and chat
 * pages, showing package, balance and recharge dialogs, and calling the open, reject and payment
 * services. Entry clicks go through showGuardCoverIfNeeded into openGuardDialog, which stores the
 * activity, guard info, target id and guardType in fields that later dialog callbacks and
 * requestOpenGuard read, so one instance follows one flow at a time and a new flow overwrites the
 * last. After a package is confirmed, the balance is compared with the package's deduction to
 * choose direct deduction or pay-then-open.
 */
package jallalix;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leliao.liao.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.jaltavel.baselibrary.bean.GuardInfo;
import com.jaltavel.baselibrary.bean.PersonaRespond;
import com.jaltavel.baselibrary.callback.CallBackObj;

import dialog.ConfirmDialogHelper;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import callback.UpdateListener;
import event.GuardInviteResultEvent;
import event.GuardOperationEvent;

import app.common.AppSettings;
import app.common.CommonUtils;
import app.common.DeviceHelper;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.ToastUtil;

import app.api.ApiCallback;
import app.api.ApiRequests;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.view.GuardPayDialog;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

public class GuardManager {
    private int targetUserId;//对方的id
    private GuardInfo guardInfo;//守护信息
    /**
     * Set only when the package dialog is confirmed, and read by every pay item getter afterwards.
     */
    private int selectedItemIndex;//选中的套餐索引
    private int guardType;//守护类型0=个人主页,1=聊天页守护入口,2=男号收到邀请卡片守护支付确认
    /**
     * Context of the current flow; requestOpenGuard and the dialog and tracking helpers return
     * early while it is null.
     */
    private Activity activity;
    /**
     * Holds the most recently shown dialog; each show replaces it, so a dismiss call affects only
     * the latest one.
     */
    private GuardPayDialog dialog;
    /**
     * Chat message of the invite card, carried in the refresh event when guardType is 2.
     */
    private V2TIMMessage message;
    private String logTag = "守护功能-manager-";
    /**
     * Blocks repeated confirm taps: set when a deduction request starts and cleared by both
     * outcomes of requestOpenGuard.
     */
    private boolean payInProgress = false;//是否正在支付中

    /**
     * 获取扩展字段值
     */
    private String getExtraValue() {
        // Field [4] of the selected item, or "0" when no item can be read.
        String currentPayItem[] = getSelectedPayItem();
        if (currentPayItem == null) {
            return "0";
        }
        String s = currentPayItem[4];
        return s;
    }

    /**
     * 获取显示的价格
     */
    private int getPrice() {
        String currentPayItem[] = getSelectedPayItem();
        if (currentPayItem == null) {
            return 0;
        }
        int price = CommonUtils.parseInt(currentPayItem[2]);
        return price;
    }

    /**
     * 获取守护扣费的金额
     */
    private int getDeductAmount() {
        String currentPayItem[] = getSelectedPayItem();
        if (currentPayItem == null) {
            return 0;
        }
        int price = CommonUtils.parseInt(currentPayItem[3]);
        return price;
    }

    /**
     * 获取充值金额
     */
    private int getRechargeAmount() {
        String currentPayItem[] = getSelectedPayItem();
        if (currentPayItem == null) {
            return 0;
        }
        int price = CommonUtils.parseInt(currentPayItem[0]);
        return price;
    }

    /**
     * 获取选中的套餐项数据
     *
     * @return 选中的套餐项，包含：
     * [0] = 充值金额
     * [2] = 显示价格
     * [3] = 扣费金额
     * [4] = 扩展值
     */
    private String[] getSelectedPayItem() {
        if (guardInfo == null) {
            return null;
        }
        List<String> list = guardInfo.getGuardPayItem();
        if (list == null) {
            return null;
        }
        // Precondition: selectedItemIndex must lie within the list; it comes from the package
        // dialog's callback.
        String currentPayItem = list.get(selectedItemIndex);
        if (TextUtils.isEmpty(currentPayItem)) {
            return null;
        }
        // Each item is a colon-separated string; for "100:1:30:25:7" the getters give recharge
        // 100, display price 30, deduction 25 and extension "7", and field [1] is not read here.
        String[] strings = CommonUtils.splitString(currentPayItem, ":");
        if (strings == null) {
            return null;
        }
        return strings;
    }

    /**
     * 通知守护UI刷新
     */
    private void postRefreshEvent() {
        // Invite-card flows send the chat message back with the result event and show no toast;
        // profile and chat entry flows show a success toast and post the operation event with
        // their type.
        if (guardType == 2) {
            EventBus.getDefault().post(new GuardInviteResultEvent(guardType, message));
        } else {
            ToastUtil.show("操作成功");
            EventBus.getDefault().post(new GuardOperationEvent(guardType));
        }
    }

    /**
     * 打开守护弹框
     */
    public void openGuardDialog(Activity activity, int otherid, Long price, GuardInfo guardInfo, int type) {
        Logger.info(logTag, "别的用户ID-" + otherid + "--总金额--" + price + "--type--" + type);
        Logger.info(logTag, "--守护信息--" + guardInfo);
        // Returns without showing anything when activity or guardInfo is null, leaving the
        // previous flow's fields in place.
        if (activity == null || guardInfo == null) {
            return;
        }
        this.activity = activity;//上下文
        this.guardInfo = guardInfo;//守护相关信息
        this.targetUserId = otherid;//对方ID
        this.guardType = type;
        //守护套餐选择弹框
        dialog = new GuardPayDialog();
        dialog.showGuardOptions(activity, guardInfo, type, (payChannel, selectedItemIndex, isConfirm) -> {
            Logger.info(logTag, "选中项--" + selectedItemIndex + "--自己项--" + payChannel);
            if (isConfirm != 1) {//未确认直接返回
                return;
            }
            this.selectedItemIndex = selectedItemIndex;
            // Profile-page flows, and male users on other entries, compare balance with the
            // deduction; female users on a chat entry send the open request at once with the
            // selected package's display price in the pay channel position.
            if (type == 0) {
                decideDeductPath(price);
            } else if (CacheData.INSTANCE.getMSex() == 0) {//女生不判断余额
                requestOpenGuard(result -> onGuardInviteSuccess(activity, result), getPrice());
            } else {
                decideDeductPath(price);
            }
        });
    }

    /**
     * 守护邀请卡片确认点击--男号收到邀请卡片
     */
    public void onGuardInviteCardClick(Activity activity, int otherid, Long price, int amount, String extend, int paychannel, int rechargeAmount, int type, V2TIMMessage v2TIMMessage, CallBackObj callBackObj) {
        // Handled only for male users; guardType is forced to 2 so the success event carries
        // v2TIMMessage.
        if (CacheData.INSTANCE.getMSex() == 0) {
            return;
        }
        if (activity == null) {
            return;
        }
        this.activity = activity;
        this.targetUserId = otherid;
        this.guardType = 2;
        this.message = v2TIMMessage;
        Logger.info(logTag, "--聊天详情页男号收到邀请守护卡片确认点击--总金额--" + price + "--扣费金额--" + amount + "--邀请ID--" + otherid);
        // Unboxes price, so it must be non-null; with balance 50 and amount 30 the balance confirm
        // is shown, with balance 20 the recharge dialog.
        if (price >= amount) {
            //余额足够支付
            Logger.info(logTag, "扣费弹框确认--");
            dialog = new GuardPayDialog();
            dialog.showBalanceConfirm(activity, price, amount, result -> {
                Logger.info(logTag, "余额充足扣费操作--" + result);
                // A tap while a request is pending only shows a notice; payInProgress is cleared
                // when requestOpenGuard gets either outcome.
                if (payInProgress) {
                    CommonUtils.showInfo("正在支付中...");
                    return;
                }
                if (result == 1) {
                    payInProgress = true;
                    requestOpenGuard(result1 -> {
                        Logger.info(logTag, "--守护扣费成功回调--" + result1);
                        if (result1 == 1) {
                            onGuardOpenSuccess(activity);
                            // callBackObj is called only here, after a deduction succeeds; the
                            // recharge branch below does not call it.
                            if (callBackObj != null) {
                                callBackObj.onBack(v2TIMMessage);
                            }
                        }
                    }, paychannel);
                } else {
                    payInProgress = false;
                    dialog.dismiss();
                }
            });
        } else {
            //余额不足弹框支付
            dialog = new GuardPayDialog();
            dialog.showRechargeConfirm(activity, price, amount, extend, (payItem, payType, confirm) -> {
                Logger.info(logTag, "支付类型--" + payType);
                if (confirm != 1) {
                    return;
                }
                // Pay type 11 launches payment with code 11, any other type with code 15; either
                // way the open request follows only when payment reports 1, and it uses the card's
                // paychannel.
                if (payType == 11) {
                    runGuardPayOnActivityType11(result1 -> onGuardPaid(activity, result1), rechargeAmount, paychannel);
                } else {
                    runGuardPayOnActivity(result1 -> onGuardPaid(activity, result1), rechargeAmount, paychannel);
                }
            });
        }
        // Tracking fires right after the dialog is shown, before the user chooses.
        if (type == 1) {
            AppUtil.trackEvent(activity, "click_GuardHer_Male_InviteBox_InMsgPage");
        } else {
            AppUtil.trackEvent(activity, "click_GuardHer_Male_InviteExtendBox_InMsgPage");
        }
    }

    private void onGuardPaid(Activity activity, int result1) {
        if (result1 == 1) {
            onGuardOpenSuccess(activity);
        }
    }

    /**
     * 拒绝守护请求
     */
    public void refuseGuardInvite(Activity context, int otherid, int type, UpdateListener updateListener) {
        // Does nothing for a null context or a non-positive id.
        if (context == null || otherid <= 0) {
            return;
        }
        Logger.verbose("拒绝守护请求--对方ID--" + otherid);
        ApiRequests.rejectGuard2(context, CacheData.INSTANCE.getMUserId(), otherid, new ApiCallback() {
            @Override
            public void onSuccess(Object object, String msg, int code, int subCode) {
                super.onSuccess(object, msg, code, subCode);
                Logger.info(logTag, "拒绝请求接口成功--object--" + object + "--msg--" + msg + "--code--" + code);
                // The listener receives 1 only on success; failures show a toast and go to the
                // shared error handler without calling it.
                if (updateListener != null) {
                    updateListener.onUpdate(1);
                }
            }

            @Override
            public void onFail(String msg, int code, int subCode) {
                super.onFail(msg, code, subCode);
                SettingUtil.INSTANCE.dealWithError(code, 0, context, msg);
                AppUtil.showToast(msg);
                Logger.info(logTag, "拒绝请求接口失败" + msg);
            }
        });
        // Tracked right after the request is sent; only types 20 and 21 are tracked.
        if (type == 20) {
            AppUtil.trackEvent(context, "click_Refuse_Male_InviteBox_InMsgPage");
        } else if (type == 21) {
            AppUtil.trackEvent(context, "click_Refuse_Male_InviteExtendBox_InMsgPage");
        }
    }

    /**
     * 守护支付与扣费逻辑判断
     */
    private void decideDeductPath(Long price) {
        // Closes the package dialog first, as one of the two confirm dialogs then replaces it in
        // the dialog field. Equality counts as enough: balance 30 with deduction 30 deducts
        // directly.
        dialog.dismiss();
        Logger.info(logTag, "--总金额--" + price + "--扣费金额--" + getDeductAmount());
        if (price >= getDeductAmount()) {
            //余额充足扣费逻辑
            showBalanceDialog(price);
        } else {
            //余额不足--引导充值
            showRechargeDialog(price);
        }
    }

    /**
     * 绑定个人的主页守护入口
     */
    public void bindPersonGuardEntrance(Activity activity, PersonaRespond personaRespond, int otherid) {
        Logger.info(logTag, "--otherid--" + otherid + "person--" + personaRespond);
        // Male users only; a guard value other than 0, 1 or 2 leaves the views as they are.
        if (CacheData.INSTANCE.getMSex() == 0) {
            return;
        }
        //守护的关联UI
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        GuardInfo guardInfo = personaRespond.getGuardInfo();
        if (guardInfo == null) {
            return;
        }
        View personGuardEntrance = activity.findViewById(R.id.personGuardEntrance);
        ImageView guardEntranceClick = activity.findViewById(R.id.guardEntranceClick);
        RelativeLayout guardEntranceExtendClick = activity.findViewById(R.id.guardEntranceExtendClick);
        switch (guardInfo.getGuard()) {
            case 0://还未开通守护--什么都不展示
                if (personGuardEntrance != null) {
                    personGuardEntrance.setVisibility(View.GONE);
                }
                break;
            case 1://1表示有权限可以开通守护
                if (personGuardEntrance != null && guardEntranceExtendClick != null && guardEntranceClick != null) {
                    personGuardEntrance.setVisibility(View.VISIBLE);
                    guardEntranceClick.setVisibility(View.VISIBLE);
                    guardEntranceExtendClick.setVisibility(View.GONE);
                    // Opens the flow with the recharge gold as balance and type 0.
                    guardEntranceClick.setOnClickListener(v -> {
                        onGuardHerHeadClick(activity, guardInfo, otherid, personaRespond, v);
                    });
                }
                break;
            case 2://2表示已有守护不展示邀请入口展示守护中的UI
                if (personGuardEntrance == null || guardEntranceExtendClick == null || guardEntranceClick == null) {
                    return;
                }
                // Shows the current user's own nick and avatar with the remaining and total
                // guarded days from personaRespond.
                personGuardEntrance.setVisibility(View.VISIBLE);
                guardEntranceClick.setVisibility(View.GONE);
                guardEntranceExtendClick.setVisibility(View.VISIBLE);
                TextView guardPersonNick = activity.findViewById(R.id.guardPersonNick);
                TextView guardPersonDay = activity.findViewById(R.id.guardPersonDay);
                ImageView guardPersonHead = activity.findViewById(R.id.guardPersonHead);
                guardPersonNick.setText(CacheData.INSTANCE.getMNick());
                ImageLoader.loadFit(guardPersonHead, CacheData.INSTANCE.getMAvatar());
                guardPersonDay.setText(String.format(activity.getResources().getString(R.string.guard_person_day), personaRespond.getGuardSurplusDays()));
                TextView guardTime = activity.findViewById(R.id.guardTime);
                guardTime.setText("已守护" + personaRespond.getGuardDays() + "天");
                guardEntranceExtendClick.setOnClickListener(v -> {
                    onGuardedHerHeadClick(activity, guardInfo, otherid, personaRespond, v);
                });
                break;
        }
    }

    /**
     * Same flow as onGuardHerHeadClick; only the tracked event differs.
     */
    private void onGuardedHerHeadClick(Activity activity, GuardInfo guardInfo, int otherid, PersonaRespond personaRespond, View v) {
        showGuardCoverIfNeeded(activity, guardInfo, otherid, (long) personaRespond.getRechargeGold(), 0);
        AppUtil.trackEvent(activity, "click_GuardedHer_Male_InHP");
    }

    private void onGuardHerHeadClick(Activity activity, GuardInfo guardInfo, int otherid, PersonaRespond personaRespond, View v) {
        showGuardCoverIfNeeded(activity, guardInfo, otherid, (long) personaRespond.getRechargeGold(), 0);
        AppUtil.trackEvent(activity, "click_GuardHer_Male_InHP");
    }

    /**
     * 绑定聊天页守护入口
     */
    public void bindChatGuardEntrance(Activity activity, GuardInfo guardInfo, int otherid, Long price) {
        if (activity == null || guardInfo == null) return;
        ImageView guardChatEntranceClick = activity.findViewById(R.id.guardChatEntranceClick);
        ImageView guardChatEntranceWomanClick = activity.findViewById(R.id.guardChatEntranceWomanClick);
        if (guardChatEntranceClick == null || guardChatEntranceWomanClick == null) {
            return;
        }
        // Only guard values 1 and 2 show an entry; all other values hide both buttons.
        if (guardInfo.getGuard() == 1 || guardInfo.getGuard() == 2) {
        } else {
            guardChatEntranceClick.setVisibility(View.GONE);
            guardChatEntranceWomanClick.setVisibility(View.GONE);
            return;
        }
        // Female users get the second button and male users the first; each icon depends on
        // whether guard is 1, and both clicks open the flow with type 1.
        int gender = CacheData.INSTANCE.getMSex();
        if (gender == 0) {
            //女号
            guardChatEntranceClick.setVisibility(View.GONE);
            guardChatEntranceWomanClick.setVisibility(View.VISIBLE);
            if (guardInfo.getGuard() == 1) {
                //聊天页守护入口
                guardChatEntranceWomanClick.setImageResource(R.mipmap.leliao_lib_guard_chat_woman_icon1);
            } else {
                //聊天页守护入口已守护
                guardChatEntranceWomanClick.setImageResource(R.mipmap.leliao_lib_guard_chat_woman_icon);
            }
            guardChatEntranceWomanClick.setOnClickListener(v -> {
                onGuardHerChatClick(activity, guardInfo, otherid, price, v);
            });
        } else {
            //男号
            guardChatEntranceWomanClick.setVisibility(View.GONE);
            guardChatEntranceClick.setVisibility(View.VISIBLE);
            if (guardInfo.getGuard() == 1) {
                //聊天页守护入口
                guardChatEntranceClick.setImageResource(R.mipmap.leliao_lib_guard_chat_icon);
            } else {
                //聊天页守护入口已守护
                guardChatEntranceClick.setImageResource(R.mipmap.leliao_lib_guard_chat_extend_icon);
            }
            guardChatEntranceClick.setOnClickListener(v -> {
                onGuardedHerChatClick(activity, guardInfo, otherid, price, v);
            });
        }
    }

    private void onGuardedHerChatClick(Activity activity, GuardInfo guardInfo, int otherid, Long price, View v) {
        Logger.debug("点击守护入口2");
        showGuardCoverIfNeeded(activity, guardInfo, otherid, price, 1);
        // The tracked event depends on whether guard is 1.
        if (guardInfo.getGuard() == 1) {
            AppUtil.trackEvent(activity, "click_GuardHer_Male_InMsgPage");
        } else {
            AppUtil.trackEvent(activity, "click_ExtendGuardHer_Male_InMsgPage");
        }
    }

    private void onGuardHerChatClick(Activity activity, GuardInfo guardInfo, int otherid, Long price, View v) {
        Logger.debug("点击守护入口1");
        showGuardCoverIfNeeded(activity, guardInfo, otherid, price, 1);
        if (guardInfo.getGuard() == 1) {
            AppUtil.trackEvent(activity, "click_InviteGuard_Female_InMsgPage");
        } else {
            AppUtil.trackEvent(activity, "click_InviteExtendGuard_Female_InMsgPage");
        }
    }

    /**
     * 是否今日是否已经展示
     */
    public boolean isGuardShownToday(long userId) {
        // Returns true only when today's date is already stored for this user; otherwise it stores
        // today's date and returns false, so the first call each day returns false and later calls
        // that day return true.
        String nowTime = DeviceHelper.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        // Combines the current user's prefix with the counterpart id, so each pair of users has
        // its own record.
        String key = CommonUtils.getUserKeyPrefix() + "_" + userId;
        String guardRecord = AppSettings.INSTANCE.getGuardRecord();
        if (TextUtils.isEmpty(guardRecord)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(key, nowTime);
            AppSettings.INSTANCE.setGuardRecord(new Gson().toJson(map));
        } else {
            // The whole map is kept as one JSON string in settings and rewritten on each store.
            HashMap<String, String> map = new Gson().fromJson(guardRecord, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (map.containsKey(key)) {
                String s = map.get(key);
                if (TextUtils.equals(nowTime, s)) {
                    Logger.debug("展示当前的守护存储信息 今天已经展示");
                    return true;
                }
            }
            // 记录今天已展示（包括覆盖之前日期的记录）
            map.put(key, nowTime);
            AppSettings.INSTANCE.setGuardRecord(new Gson().toJson(map));
        }
        return false;
    }

    /**
     * 显示充值弹框，引导充值
     */
    private void showRechargeDialog(Long price) {
        //余额不足弹框支付
        if (activity == null) {
            return;
        }
        dialog = new GuardPayDialog();
        // On confirm, payment runs for field [0] and, once it reports 1, the open request is sent
        // with field [2] in the pay channel position; both completion handlers call
        // onGuardOpenSuccess.
        dialog.showRechargeConfirm(activity, price, getDeductAmount(), getExtraValue(), (payItem, payType, confirm) -> {
            Logger.info(logTag, "支付类型--" + payType);
            if (confirm == 1) {
                if (payType == 11) {
                    runGuardPayOnActivityType11(this::onRechargeGuardDone, getRechargeAmount(), getPrice());
                } else {
                    runGuardPayOnActivity(this::onExtendGuardDone, getRechargeAmount(), getPrice());
                }
                // Tracked on any confirm, whichever payment type; only guardType 0 and 1 are
                // tracked.
                trackRechargeGuard();
            }
        });
    }

    private void showBalanceDialog(Long price) {
        Logger.info(logTag, "扣费弹框确认--");
        if (activity == null) return;
        dialog = new GuardPayDialog();
        dialog.showBalanceConfirm(activity, price, getDeductAmount(), result -> {
            Logger.info(logTag, "--余额充足扣费弹框情况--" + result);
            if (payInProgress) {
                CommonUtils.showInfo("正在支付中...");
                return;
            }
            // Any value other than 1 clears the flag and dismisses the balance dialog.
            if (result == 1) {
                //余额够直接防重点击扣费处理
                payInProgress = true;
                requestOpenGuard(result1 -> {
                    Logger.info(logTag, "--余额充值扣费成功回调--" + result1);
                    if (result1 == 1) {
                        onGuardOpenSuccess(activity);
                    }
                }, getPrice());
            } else {
                payInProgress = false;
                dialog.dismiss();
            }
            // Tracks both confirm and cancel, including taps turned away while paying.
            trackGuardDialogChoice(result);
        });
    }

    private void trackGuardDialogChoice(int result) {
        if (activity == null) return;
        if (guardType == 0) {
            if (result == 1) {
                AppUtil.trackEvent(activity, "click_SureAndGuard_Male_InHP");
            } else {
                AppUtil.trackEvent(activity, "click_Cancle_Male_OpenGuardBox_InHP");
            }
        } else if (guardType == 1) {
            if (result == 1) {
                AppUtil.trackEvent(activity, "click_SureAndGuard_Male_InMsgPage");
            } else {
                AppUtil.trackEvent(activity, "click_Cancle_Male_OpenGuardBox_InMsgPage");
            }
        }
    }

    private void onGuardInviteSuccess(Activity activity, int result) {
        Logger.info(logTag, "--女号邀请守护成功回调--" + result);
        if (result == 1) {
            //发送刷新通知
            dialog.dismiss();
            postRefreshEvent();
            checkActivityFinishing(activity);
        }
    }

    private void checkActivityFinishing(Activity activity) {
        if (activity != null) {
            activity.isFinishing();
        }
    }

    private void onGuardOpenSuccess(Activity activity) {
        // Dismisses whichever dialog was shown last, then shows a toast and posts the refresh
        // event for the current guardType.
        dialog.dismiss();
        AppUtil.showToast("恭喜！成功开通守护！");
        postRefreshEvent();
        Logger.debug("聊天页面刷新 0");
    }

    private void trackRechargeGuard() {
        if (activity == null) return;
        if (guardType == 0) {
            AppUtil.trackEvent(activity, "click_RechargeAndGuard_Male_InHP");
        } else if (guardType == 1) {
            AppUtil.trackEvent(activity, "click_RechargeAndGuard_Male_InMsgPage");
        }
    }

    private void onRechargeGuardDone(int result) {
        onGuardOpenSuccess(activity);
    }

    private void onExtendGuardDone(int result) {
        onGuardOpenSuccess(activity);
    }

    private void showGuardCoverIfNeeded(Activity activity, GuardInfo guardInfo, int otherid, Long price, int type) {
        // When getB() is true, the prompt with getA() as the day count appears once per user per
        // day. Every path opens the guard dialog with the caller's type.
        if (guardInfo.getB()) {
            // isGuardShownToday also records today, so later clicks that day skip the prompt even
            // if it was cancelled.
            if (!isGuardShownToday(otherid)) {
                Logger.debug("展示当前的守护存储信息 是否已经展示," + otherid + ":false");
                String dayInfo = "您已守护她" + guardInfo.getA() + "天，确认要继续守护吗？";
                ConfirmDialogHelper.getInstance().showConfirm(activity, dayInfo, isConfirm -> {
                    if (isConfirm == 1) {
                        openGuardDialog(activity, otherid, price, guardInfo, type);
                    }
                });
            } else {
                Logger.debug("展示当前的守护存储信息 是否已经展示," + otherid + ":true");
                openGuardDialog(activity, otherid, price, guardInfo, type);
            }
        } else {
            openGuardDialog(activity, otherid, price, guardInfo, type);
        }
    }

    //开通守护请求
    private void requestOpenGuard(UpdateListener updateListener, int paychannel) {
        Logger.info(logTag, "开通请求接口");
        if (updateListener == null) {
            return;
        }
        // Returns without a request when the listener or activity is null; the server call uses
        // the current user and targetUserId.
        if (activity == null) {
            return;
        }
        ApiRequests.openGuard2(activity, CacheData.INSTANCE.getMUserId(), targetUserId, paychannel, new ApiCallback() {
            @Override
            public void onSuccess(Object object, String msg, int code, int subCode) {
                super.onSuccess(object, msg, code, subCode);
                Logger.info(logTag, "开通请求接口成功--object--" + object + "--msg--" + msg + "--code--" + code);
                payInProgress = false;
                updateListener.onUpdate(1);
            }

            @Override
            public void onFail(String msg, int code, int subCode) {
                // Failures do not call the listener, so callers' success steps run only after a
                // successful open.
                super.onFail(msg, code, subCode);
                SettingUtil.INSTANCE.dealWithError(code, 0, activity, msg);
                AppUtil.showToast(msg);
                payInProgress = false;
                Logger.info(logTag, "开通请求接口" + msg);
            }
        });
    }

    private void runGuardPayOnActivity(UpdateListener listener, int n, int paychannel) {
        // Payment runs on the activity PageRegistry reports as current, with code 15; n is the
        // recharge amount.
        PageRegistry.withCurrentActivity(activity -> {
            PaymentLauncher.startPay(activity, n, 15, result -> {
                confirmPayOnSuccess(listener, paychannel, result);
            });
        });
    }

    private void runGuardPayOnActivityType11(UpdateListener listener, int n, int paychannel) {
        PageRegistry.withCurrentActivity(activity -> {
            // Same as runGuardPayOnActivity but launches payment with code 11.
            PaymentLauncher.startPay(activity, n, 11, type -> {
                confirmExtendPayOnSuccess(listener, paychannel, type);
            });
        });
    }

    private void confirmExtendPayOnSuccess(UpdateListener listener, int paychannel, int type) {
        if (type == 1) {
            invokeCallbackIfNotNull(listener, paychannel);
        }
    }

    private void confirmPayOnSuccess(UpdateListener listener, int paychannel, int result) {
        if (result == 1) {
            invokeCallbackIfNotNull(listener, paychannel);
        }
    }

    /**
     * Opens the guard only after payment has reported 1 and a listener exists.
     */
    private void invokeCallbackIfNotNull(UpdateListener listener, int paychannel) {
        if (listener == null) {
            return;
        }
        requestOpenGuard(listener, paychannel);
    }

}
