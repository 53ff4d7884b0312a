/*
 * Posts status-bar notifications for incoming IM push messages while the app is in the background,
 * and withdraws a pending incoming-call notification. handlePushMessage drops messages that lack
 * text, lack a user id (except type 3), or arrive while the app is in the foreground or a chat
 * page is open. It then waits one second on the main looper before showPushNotification picks an
 * Intent by message type (1 text, 2 call, 3 link push) and posts it on the "fish_chat_push"
 * channel. A type 2 post stores its message and NotificationManager in static fields, which
 * cancelCallNotification later reads and clears when a missed-call text arrives. buildAnswerIntent
 * caches the call through CommonUtils, and answerPendingCall reads CommonUtils' pending call info
 * to start the answer screen.
 */
package jallalix;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.ImMsgInfo;
import com.jaltavel.baselibrary.bean.TipsHrefListBean;

import event.EventDispatcher;

import app.call.ActivityStateHelper;
import app.call.PhoneRingPlayer;

import notify.NotificationBuilder;
import notify.NotificationCenter;

import event.CallActionEvent;

import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.UserState;

import support.ChannelFactory;
import support.ListUtils;

import zyxd.fish.chat.ui.SingleChatActivity;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.ui.activity.RechargeActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.IMFunc;
import zyxd.ycm.live.utils.StatisticActivityLifecycleCallback;

/**
 * 来电/推送通知管理器
 * <p>
 * 负责推送消息的通知栏展示、通知的取消与来电启动校验。
 */
public class CallNotifier {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * object.
     */
    private static volatile CallNotifier instance = null;

    private static boolean callInProgress = false;
    /**
     * Set when a type 2 call notification is built; cancelCallNotification acts only while both
     * this and notificationManager are non-null, and it nulls only the manager.
     */
    private static ImMsgInfo pendingCallMsg;
    /**
     * Assigned only when a type 2 notification is posted, so a later cancel touches nothing for
     * text or link pushes.
     */
    private static NotificationManager notificationManager;

    private CallNotifier() {
    }

    /**
     * The first null check avoids locking on every call; the second, inside the lock, stops two
     * threads that both saw null from creating two instances.
     */
    public static CallNotifier getInstance() {
        if (instance == null) {
            synchronized (CallNotifier.class) {
                if (instance == null) {
                    instance = new CallNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the stored calling info, then cancels the notification whose id equals kind; with no
     * application context it only clears the info.
     */
    public void startRinging(int kind) {
        UserState.instance.setNotifyCallingInfo("");
        Context ctx = AppUtil.getContext();
        if (ctx != null) {
            NotificationCenter.get(ctx).cancel(kind);
        }
    }

    public void stopRinging() {
        Context ctx = AppUtil.getContext();
        if (ctx != null) {
            NotificationCenter.get(ctx).cancelAll();
        }
    }

    /**
     * Runs only once per posted call, because nulling notificationManager makes a second call a
     * no-op. It resets the ringer and calling info and posts a CallActionEvent before removing the
     * notification whose id is the caller's user id converted by AppUtil.toInt, the same id
     * showPushNotification used.
     */
    private void cancelCallNotification() {
        if (notificationManager != null && pendingCallMsg != null) {
            Logger.log("语音电话消息：对方来电 取消通知：" + pendingCallMsg.getUserId() + " " + pendingCallMsg.getSenderName());
            PhoneRingPlayer.getInstance().resetRinging();
            UserState.instance.setNotifyCallingInfo("");
            EventDispatcher.getDefault().post(new CallActionEvent(pendingCallMsg.getUserId(), 5));
            int id = AppUtil.toInt(pendingCallMsg.getUserId());
            notificationManager.cancel(id);
            notificationManager = null;
        }
    }

    /**
     * Starts the answer screen only when CommonUtils holds pending call info, clearing the stored
     * calling info first.
     */
    public void answerPendingCall() {
        Logger.log("音视频消息_校验");
        ImMsgInfo msg = CommonUtils.getPendingCallInfo();
        if (msg != null) {
            Logger.log("语音电话消息：对方来电 校验启动通话");

            UserState.instance.setNotifyCallingInfo("");
            AppUtil.startAnswerActivity(msg);
        }
    }

    private void createNotificationChannel(NotificationManager manager) {
        // Channels exist only from API 26, so older devices post to the channel id without
        // creating it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelFactory.create("fish_chat_push", "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
        }
    }

    private void showPushNotification(Context ctx, ImMsgInfo msg, boolean mainPage) {
        Intent intent = null;
        String senderName = msg.getSenderName();
        String title = "";
        String content = "";
        int msgType = msg.getMsgType();
        boolean isSpecialBrand = false;

        if (IMFunc.isBrandHuawei() || IMFunc.isBrandXiaoMi() || IMFunc.isBrandOppo()
                || IMFunc.isBrandVivo() || IMFunc.isBrandHonor()) {
            isSpecialBrand = true;
        }

        // Nothing is shown while the app is not in the background.
        if (!StatisticActivityLifecycleCallback.inBackground) {
            return;
        }

        // Only text messages (type 1) are suppressed on the brands IMFunc checks; calls and link
        // pushes on those devices still get a notification here.
        isSpecialBrand = isSpecialBrand && msgType == 1;
        if (isSpecialBrand) {
            return;
        }

        switch (msgType) {
            case 1:
                content = msg.getMsg();
                intent = buildPushTextIntent(ctx, msg);
                PhoneRingPlayer.getInstance().onNotificationSound(ctx, 2);
                title = senderName;
                break;
            case 2: {
                // With call notifications disabled, a call posts nothing and leaves pendingCallMsg
                // and callingUserId untouched.
                if (AppConfig.callNotifyEnabled) {
                    content = msg.getMsg();
                    pendingCallMsg = msg;
                    intent = buildAnswerIntent(ctx, msg);
                    Logger.log("来电消息处理 通知栏响铃");
                    AppConfig.callingUserId = msg.getUserId();
                } else {
                    return;
                }
                break;
            }
            case 3: {
                content = msg.getMsg();
                intent = buildPushIntent(ctx, msg);
                PhoneRingPlayer.getInstance().onNotificationSound(ctx, 3);
                title = senderName;
                break;
            }
            default:
                return;
        }
        // handlePushMessage checked the foreground state one second earlier; this repeat check
        // skips the post if the user came back during that delay.
        if (ActivityStateHelper.isForeground()) {
            return;
        }
        CharSequence contentSequence;
        // Non-empty text is parsed as HTML so markup renders as styled text; an empty string is
        // passed through unchanged.
        if (!TextUtils.isEmpty(content)) {
            contentSequence = Html.fromHtml(content);
        } else {
            contentSequence = content;
        }
        // Using the sender's id as the notification id means a newer message from the same user
        // replaces the older notification rather than stacking.
        int notificationId = AppUtil.toInt(msg.getUserId());
        Logger.log("通知栏消息 推送：" + content);
        // Android 12+ refuses a PendingIntent without a mutability flag; nothing fills this one in.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // Builds an android.resource URI for a sound resource inside this package.
        String uriStr = "android.resource://" + ctx.getPackageName() + "/2131755008";
        Uri soundUri = Uri.parse(uriStr);
        Logger.log("通知栏消息 推送：uri " + soundUri);

        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel(manager);
        // Kept for a call notification, so cancelCallNotification can withdraw it.
        if (msgType == 2) notificationManager = manager;

        // A call leaves title empty, so it takes this branch with priority 1. Text and link pushes
        // use the sender name as title with priority 2, unless that name is empty.
        if (TextUtils.isEmpty(title)) {
            manager.notify(notificationId, new NotificationBuilder(ctx, "fish_chat_push")
                    .setChannel("fish_chat_push")
                    .setSound(soundUri)
                    .setText(contentSequence)
                    .setIntent(contentIntent)
                    .setIcon(R.mipmap.app_icon)
                    .setPriority(1)
                    .setAutoCancel(true)
                    .setCategory("IM")
                    .setBadgeType(1)
                    .build());
        } else {
            manager.notify(notificationId, new NotificationBuilder(ctx, "fish_chat_push")
                    .setSound(soundUri)
                    .setChannel("fish_chat_push")
                    .setTitle(title)
                    .setText(contentSequence)
                    .setIntent(contentIntent)
                    .setIcon(R.mipmap.app_icon)
                    .setPriority(2)
                    .setCategory("IM")
                    .setAutoCancel(true)
                    .setBadgeType(1)
                    .build());
        }
    }

    /**
     * 按消息 url 构建推送通知的 Intent
     */
    private Intent buildPushIntent(Context ctx, ImMsgInfo msg) {
        // The URL is matched by substring in a fixed order, so the first match wins. For example,
        // a URL containing both "chatPage" and "homePage" opens MainActivity. An empty or
        // unmatched URL also falls back to MainActivity.
        Intent intent = null;
        Logger.log("语音电话消息：对方来电 push系统");
        String url = msg.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("homePage")) {
                intent = new Intent(ctx, MainActivity.class);
            } else if (url.contains("chatPage")) {
                intent = new Intent(ctx, SingleChatActivity.class);
            } else if (url.contains("rechargePage")) {
                intent = new Intent(ctx, RechargeActivity.class);
            } else if (url.contains("userInfoPage")) {
                intent = new Intent(ctx, PersonaHomeActivity.class);
                intent.putExtra("userId", CommonUtils.parseUserId(msg.getUserId()));
            }
        }
        if (intent == null) {
            intent = new Intent(ctx, MainActivity.class);
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(String.valueOf(msg.getUserId()));
        chatInfo.setChatName(msg.getSenderName());
        chatInfo.setType(1);
        intent.putExtra("chat_info", chatInfo);
        intent.putExtra("fromPage", "notify");
        intent.putExtra("myselfId", msg.getMyselfId());
        // Only the first link entry is attached; the rest of the list is not passed on.
        if (ListUtils.isNotEmpty(msg.getContentHrefList())) {
            TipsHrefListBean hrefListBean = msg.getContentHrefList().get(0);
            Logger.log("当前提示消息跳转类型：contentHrefList:" + hrefListBean.toString());
            intent.putExtra("content_href", hrefListBean);
        }
        Logger.log("当前用户的id:" + msg.getUserId());
        // Each notification uses request code 0, and Intent matching ignores extras. A unique
        // timestamp action keeps PendingIntent.getActivity from returning an earlier PendingIntent
        // that carries stale extras.
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK also
        // clears the existing task before MainActivity opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * 构建文字推送通知的 Intent
     */
    private Intent buildPushTextIntent(Context ctx, ImMsgInfo msg) {
        Logger.log("语音电话消息：对方来电 push文案");
        Intent intent = new Intent(ctx, MainActivity.class);
        ChatInfo chatInfo = new ChatInfo();
        // A non-empty group id opens the group chat (type 2); otherwise the one-to-one chat keyed
        // by the sender's user id (type 1).
        if (!TextUtils.isEmpty(msg.getGroupId())) {
            chatInfo.setId(msg.getGroupId());
            chatInfo.setType(2);
        } else {
            chatInfo.setId(String.valueOf(msg.getUserId()));
            chatInfo.setType(1);
        }
        chatInfo.setChatName(msg.getSenderName());
        intent.putExtra("userId", msg.getUserId());
        intent.putExtra("groupId", msg.getGroupId());
        intent.putExtra("userName", msg.getSenderName());
        intent.putExtra("myselfId", msg.getMyselfId());
        intent.putExtra("chat_info", chatInfo);
        intent.putExtra("fromPage", "notify");
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * 构建通话推送通知的 Intent
     */
    private Intent buildAnswerIntent(Context ctx, ImMsgInfo msg) {
        // Builds the call Intent and caches the call in CommonUtils as a side effect, which
        // answerPendingCall later depends on.
        Intent intent;
        Logger.log("语音电话消息：对方来电 push通话");
        Logger.log("启动AnswerActivity 3");
        intent = new Intent(ctx, MainActivity.class);
        intent.putExtra("user_avatar", msg.getIcoUrl());
        intent.putExtra("user_nick", msg.getSenderName());
        intent.putExtra("user_id", msg.getUserId());
        intent.putExtra("video_type", msg.getCallType());
        intent.putExtra("fromPage", "notify");
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        intent.putExtra("gender", msg.getGender());
        intent.putExtra("myselfId", msg.getMyselfId());

        CommonUtils.cacheCallInfo(msg);
        return intent;
    }

    /**
     * Call this with the raw push. The filters below run in order and each returns silently, so a
     * message must carry text and, unless it is type 3, a user id.
     */
    public void handlePushMessage(final Context context, final ImMsgInfo msg) {
        if (msg == null) {
            return;
        }
        if (msg.getMsgType() != 3 && TextUtils.isEmpty(msg.getUserId())) {
            Logger.log("消息推送解析 不推送空用户id");
            return;
        }
        if (TextUtils.isEmpty(msg.getMsg())) {
            Logger.log("消息推送解析 不推送空用户消息");
            return;
        }
        boolean inrool = ActivityStateHelper.isForeground();
        Logger.log("当前提示消息类型：是否在前台：" + inrool);
        if (inrool) {
            Logger.log("当前提示消息类型：前台不展示");
            return;
        }
        boolean onPage = AppConfig.isOnChat;
        Logger.log("当前提示消息类型：是否在聊天页面：" + onPage);
        if (onPage) {
            Logger.log("当前提示消息类型：聊天页不展示");
            return;
        }
        Logger.log("当前提示消息类型：isOnChat:" + AppConfig.isOnChat);

        Logger.log("当前提示消息类型：" + msg.getMsgType() + " isCallIng:" + callInProgress + "_" + Thread.currentThread().getName());

        // A missed-call text means the earlier incoming-call notification is stale, so it is
        // withdrawn before the new message is shown.
        String contentStr = msg.getMsg();
        if (!TextUtils.isEmpty(contentStr) &&
                (contentStr.contains("未接视频通话") || contentStr.contains("未接语音通话"))) {
            cancelCallNotification();
        }

        // The post runs one second later on the main thread, whatever thread delivered the push.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showNotificationNow(context, msg), 1000);
    }

    private void showNotificationNow(Context context, ImMsgInfo msg) {
        showPushNotification(context, msg, false);
    }

}
