/*
 * Shows a banner at the top of the current activity when a conversation's newest incoming message
 * arrives, then takes it away after a timed collapse or on a swipe or tap. showPush filters the
 * conversation through canShowPush and shouldSkip and moves to the main handler if it is called
 * off the main thread. It then gets the activity from PageRegistry.backTo, and showIfAllowed drops
 * finishing or excluded activities before showBanner builds the view. showBanner fills the banner
 * from either the system conversation manager or the C2C conversation, adds it as content view and
 * posts dismissTask for 3000 ms later. That task plays the slide-out animation and posts
 * dismissBanner 300 ms after it. The singleton keeps the pending runnables and the
 * system-conversation flag between calls, and the animations and banner height are static.
 */
package jallalix;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.leliao.liao.R;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationUtil;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.SystemConversationManager;
import com.tencent.imsdk.message.Message;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.Arrays;
import java.util.List;

import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.PageRegistry;

import device.DeviceUtil;
import rd.VoiceLog;

import zyxd.fish.chat.data.bean.FateAngelBean;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * 内部推送 管理
 */
public class InAppPushManager {
    private final String logPrefix = "IMPushInAppManager_"; //日志前缀
    /**
     * Volatile so a thread that sees a non-null value in the unlocked first check also sees a
     * fully built object.
     */
    private static volatile InAppPushManager instance;

    private InAppPushManager() {
    }

    public static InAppPushManager getInstance() {
        if (instance == null) {
            synchronized (InAppPushManager.class) {
                // Rechecked under the lock so two threads that both passed the first check cannot
                // each create an instance.
                if (instance == null) {
                    instance = new InAppPushManager();
                }
            }
        }
        return instance;
    }


    /**
     * Built lazily by initAnimations and set to null by cancelPending, so the next showBanner
     * builds a fresh pair.
     */
    private static AnimationSet slideInAnimation;  // 进场动画
    private static AnimationSet slideOutAnimation; // 出场动画
    /**
     * Zero means not measured yet; showBanner sets it before initAnimations, because each
     * translate captures this value when it is created.
     */
    private static int bannerHeight = 0;
    // 定义待执行的任务
    private Runnable dismissTask;
    /**
     * Holds the delayed removal runnable of the current banner so a newer showBanner can take it
     * off the handler queue.
     */
    private Runnable pendingDismissBanner;

    /**
     * The swipe callback reads this field when it fires rather than a value captured per banner,
     * so the latest showBanner decides where a tap goes.
     */
    private boolean isSystemConversation = false;

    // 判断是否应该跳过推送
    private boolean shouldSkip(Conversation conversation) {
        // Returning true means no banner; each rule below logs its reason before returning.
        if (conversation == null) {
            return true;
        }
        Message lastMessage = conversation.getLastMessage();
        if(lastMessage ==null){
            return true;
        }
        String sender = conversation.getConversationKey().getConversationID();
        Logger.info(logPrefix + "sender：" + sender + "_类型：" + lastMessage.getMessageType()+ "_");
        // The string form is used only to count digits and so pick the time unit.
        String timestamp = String.valueOf(lastMessage.getTimestamp());
        Logger.info(logPrefix + "时间戳：" + lastMessage.getTimestamp() + "_当前时间：" + System.currentTimeMillis());
        // 是否是自己
        boolean isMessageSender = lastMessage.isMessageSender();

        if (isMessageSender) {
            Logger.info(logPrefix + "消息发送方不展示");
            return true;
        }

        long postTime = 0;
        // A 10-digit timestamp is taken as seconds and compared with the current time in seconds,
        // otherwise milliseconds are used; for a message at 1700000000 s with now at 1700000002 s
        // the interval is 2 and the banner shows, while 4 would skip it.
        if (timestamp.length()==10) {
            postTime = System.currentTimeMillis() / 1000;
        } else {
            postTime = System.currentTimeMillis();
        }
        long timeInterval = postTime - lastMessage.getTimestamp();
        VoiceLog.print(logPrefix + "消息发送间隔：" + timeInterval);
        // The same limit of 3 applies in whichever unit was chosen above.
        if (timeInterval > 3) {
            VoiceLog.print(logPrefix + "消息超时不展示");
            return true;
        }

        if(!AppConfig.pushInAppEnabled){
            VoiceLog.print(logPrefix + "会话列表不展示");
            return true;
        }
        // A conversation with nothing unread has already been seen, so it gets no banner.
        if (conversation.getUnreadMessageCount()<=0) {
            VoiceLog.print(logPrefix + "会话列表不展示,未读数为 0");
            return true;
        }
        // A C2C user ID that parses to 0 is treated as a non-user conversation, and only the one
        // whose ID is "administrator" passes; later code shows it as the system conversation.
        if(CommonUtils.parseUserId(conversation.getC2cUserID()) == 0){
            if(!TextUtils.equals(sender,"administrator")){
                VoiceLog.print(logPrefix + "非用户消息不展示");
                return true;
            }
        }
        if(TextUtils.equals(conversation.getC2cUserID(),CommonUtils.getMyUserId())){
            VoiceLog.print(logPrefix + "自己的消息不展示");
            return true;
        }
        return false;
    }

    /**
     * Matches by simple class name, so renaming an activity silently changes whether it is
     * excluded; non-user conversations are also kept out of SystemInfoActivity.
     */
    private boolean isActivityExcluded(Activity activity, Conversation conversation) {
        if(CommonUtils.parseUserId(conversation.getC2cUserID()) ==0){
            if(TextUtils.equals("SystemInfoActivity",activity.getClass().getSimpleName())){
                return true;
            }
        }
        if(excludedActivities.contains(activity.getClass().getSimpleName())){
            return true;
        }
        return false;
    }

    /**
     * Each set runs a 300 ms fade together with a 300 ms vertical slide of one banner height, in
     * from above or out upward.
     */
    private static void initAnimations() {
        if (slideInAnimation == null) {
            // 创建进场动画
            slideInAnimation = new AnimationSet(true);
            Animation alpha = new AlphaAnimation(0.0f, 1.0f);
            alpha.setDuration(300);
            slideInAnimation.addAnimation(alpha);
            Animation translate = new TranslateAnimation(0, 0, -bannerHeight, 0);
            translate.setDuration(300);
            slideInAnimation.addAnimation(translate);
        }
        if (slideOutAnimation == null) {
            slideOutAnimation = new AnimationSet(true);
            // 创建出场动画
            Animation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(300);
            slideOutAnimation.addAnimation(alpha);
            Animation translate = new TranslateAnimation(0, 0, 0, -bannerHeight);
            translate.setDuration(300);
            slideOutAnimation.addAnimation(translate);
        }
    }

    // 展示内部推送
    public void showPush(Conversation conversation) {
        // 先检查是否满足展示条件
        if (!CommonUtils.canShowPush()) {
            return;
        }
        // Filters run before any thread switch, so a skipped message never posts to the handler.
        if (shouldSkip(conversation)) {
            return;
        }

        if (CommonUtils.isMainThread()) {
            showOnCurrentActivity(conversation);
        } else {
            // The posted runnable ends in the same showOnCurrentActivity path as the main-thread
            // branch.
            PageRegistry.mainHandler.post(() -> showConversation(conversation));
        }
    }

    private void showOnCurrentActivity(Conversation conversation) {
        // backTo hands over the activity to draw on; showIfAllowed copes with a null or finishing
        // one.
        PageRegistry.backTo(activity -> showIfAllowed(conversation, activity));
    }

    private void showIfAllowed(Conversation conversation, Activity activity) {
        if (activity == null || activity.isFinishing() || isActivityExcluded(activity, conversation)) {
            return;
        } else {
            // A system conversation is shown only when the manager already has a non-empty push
            // title.
            if (CommonUtils.parseUserId(conversation.getC2cUserID()) == 0) {
                if (!TextUtils.isEmpty(SystemConversationManager.getInstance().getPushTitle())) {
                    showBanner(activity, conversation);
                }
            } else {
                showBanner(activity, conversation);
            }
        }
    }

    private void showConversation(Conversation conversation) {
        showOnCurrentActivity(conversation);
    }

    /**
     * Malformed JSON gives null, which the caller handles like an ordinary text message.
     */
    private static FateAngelBean parseFateAngel(String s) {
        try {
            return new Gson().fromJson(s, FateAngelBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The title comes from the system conversation manager, not from the conversation.
     */
    private static void setPushText(TextView pushContent, TextView pushTitle, String content) {
        pushContent.setText(content);
        pushTitle.setText(SystemConversationManager.getInstance().getPushTitle());
    }

    /**
     * Hides both views, removes the banner, then cancelPending clears dismissTask and discards
     * both animations; any exception is printed so the handler keeps running.
     */
    private void dismissBanner(LinearLayout parentLayout, View innerPushView, Activity activity) {
        try {
            Logger.info("横幅消息展示 关闭");
            parentLayout.setVisibility(View.GONE);
            innerPushView.setVisibility(View.GONE);
            // 从视图中移除 banner
            removeBanner(activity);
            cancelPending();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The 300 ms delay equals the slide-out duration, so removal happens as the animation ends.
     */
    private static void collapseBanner(LinearLayout parentLayout, Runnable dismissBanner) {
        Logger.info("横幅消息展示 收缩");
        // 开始收缩动画
        if (slideOutAnimation != null) {
            parentLayout.startAnimation(slideOutAnimation);
        }
        // 动画结束后关闭banner
        PageRegistry.mainHandler.postDelayed(dismissBanner, 300);
    }

    // 展示行内横幅提示
    private void showBanner(Activity activity, Conversation conversation) {
        // Reset first so a system flag from the previous banner does not carry over.
        isSystemConversation = false;
        if (bannerHeight == 0) {
            // 获取banner高度
            bannerHeight = CommonUtils.dp2px(104.0f);
        }
        initAnimations();
        // 移除之前加载的视图
        removeBanner(activity);
        // Without these removals an old banner's dismissBanner could run later, call cancelPending
        // and drop the new banner's timer and animations.
        if (dismissTask != null) {
            PageRegistry.mainHandler.removeCallbacks(dismissTask);
            dismissTask = null;
        }
        if (pendingDismissBanner != null) {
            PageRegistry.mainHandler.removeCallbacks(pendingDismissBanner);
            pendingDismissBanner = null;
        }
        //创建横幅布局
        if (CommonUtils.parseUserId(conversation.getC2cUserID()) == 0) {
            isSystemConversation = true;
        }
        // Inflated without a parent; layout params are supplied when it is added as content view.
        View innerPushView = activity.getLayoutInflater().inflate(R.layout.leliao_push_online_app_inner_layout, null);
        String s = "";
        if (!isSystemConversation) {
            IMConversation imConversation = new IMConversation();
            imConversation.setConversation(conversation);
            s = ConversationUtil.getConversationLastContent(imConversation);
            Logger.debug("tuisongxiaoxi", s);
            //判断是否为 FateAngel 消息
            FateAngelBean parsed = s != null && s.contains("FateAngel") ? parseFateAngel(s) : null;
            // A parsed message with no body, or body type 2, ends without a banner; otherwise the
            // marker view is shown and the text becomes a fixed greeting.
            if (parsed != null) {
                FateAngelBean bean = parsed;
                if (bean == null) {
                    return;
                } else {
                    FateAngelBean.BodyBean body = bean.body;
                    if (body == null) {
                        return;
                    } else {
                        if (body.type == 2) {
                            // 禁止提示
                            return;
                        }
                        innerPushView.findViewById(R.id.pushInapp_bad).setVisibility(View.VISIBLE);
                        s = "你好 ";
                    }
                }
            } else {
                innerPushView.findViewById(R.id.pushInapp_bad).setVisibility(View.GONE);
            }

            //判断是否为视频通话消息
            if (s != null && (TextUtils.equals(s, "[语音通话]") || TextUtils.equals(s, "[视频通话]"))) {
                Logger.info(logPrefix + "视频通话不展示");
                return;
            }
        }
        innerPushView.setVisibility(View.VISIBLE);

        //横幅布局滑入或者滑出
        LinearLayout parentLayout = innerPushView.findViewById(R.id.pushInAppParent);

        // The slide-in starts before the view is attached, so it runs once the layout is first
        // drawn.
        if (slideInAnimation != null) {
            parentLayout.startAnimation(slideInAnimation);
        }
        parentLayout.setVisibility(View.VISIBLE);


        View intervalView = innerPushView.findViewById(R.id.pushInAppIntervalView);
        // The spacer view shows for the listed activities, and the showPushInterval flag turns it
        // on for every activity.
        if (intervalActivities.contains(activity.getClass().getSimpleName())) {
            intervalView.setVisibility(View.VISIBLE);
        } else {
            intervalView.setVisibility(View.GONE);
        }
        if (AppConfig.showPushInterval) {
            intervalView.setVisibility(View.VISIBLE);
        }

        // 添加到当前Activity的根View中
        activity.addContentView(
                innerPushView,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        );

        // 设置内容
        ImageView pushIcon = innerPushView.findViewById(R.id.pushInAppIcon);
        TextView pushTitle = innerPushView.findViewById(R.id.pushInAppName);
        TextView pushMsgContent = innerPushView.findViewById(R.id.pushInAppMsg);
        TextView pushMsgReply = innerPushView.findViewById(R.id.pushInAppReply);
        {
            // 字体默认为灰色
            pushMsgContent.setTextColor(Color.parseColor("#999999"));
            // The system branch sets icon and button text at once, but content and title arrive
            // through the getPushContent callback.
            if (isSystemConversation) {
                IMConversation imConversation = new IMConversation();
                imConversation.setConversation(conversation);
                SystemConversationManager.getInstance().parse(imConversation);
                pushIcon.setImageResource(R.mipmap.leliao_system_icon);
                pushMsgReply.setText("查看");
                SystemConversationManager.getInstance().getPushContent(content -> {
                    setPushText(pushMsgContent, pushTitle, content);
                }, 2);
            } else {
                // The remark is preferred over the nickname for the title whenever it is
                // non-empty.
                if (s != null) {
                    pushMsgContent.setText(s);
                }
                ImageLoader.loadFit(pushIcon, conversation.getC2cFaceUrl());
                String nick = conversation.getC2cNickname();
                pushMsgReply.setText("回复");
                String name = conversation.getC2cRemark();
                if (!TextUtils.isEmpty(name)) {
                    pushTitle.setText(name);
                } else {
                    pushTitle.setText(nick);
                }
                if (s != null) {
                    // Voice and gift placeholders are drawn in red instead of the default grey.
                    if (TextUtils.equals("[语音]", s) || TextUtils.equals("[收到礼物]", s)) {
                        pushMsgContent.setTextColor(Color.parseColor("#FE1D1D"));
                    }
                }
            }
        }

        Logger.info("展示内部推送");

        // 定义清除任务
        Runnable dismissBanner = () -> dismissBanner(parentLayout, innerPushView, activity);
        // Stored so a later showBanner can remove it from the handler before it runs.
        pendingDismissBanner = dismissBanner;

        // The chain is 3000 ms visible, then slide-out, then removal 300 ms later, about 3.3 s in
        // all.
        dismissTask = () -> collapseBanner(parentLayout, dismissBanner);

        Logger.info("横幅消息展示 开始");
        PageRegistry.mainHandler.postDelayed(dismissTask, 3000);
        // 手势与点击回调
        SwipeGestureHelper.setSwipeListener(innerPushView, new CallbackInt() {
            // Any gesture removes the banner at once without waiting for the slide-out; only type
            // 1 also opens the system notice page or the sender's chat.
            @Override
            public void onBack(int type) {
                // 取消即将执行的任务
                if (dismissTask != null) {
                    PageRegistry.mainHandler.removeCallbacks(dismissTask);
                }
                if (parentLayout != null && slideOutAnimation != null) {
                    parentLayout.startAnimation(slideOutAnimation);
                }
                if (dismissBanner != null) {
                    PageRegistry.mainHandler.removeCallbacks(dismissBanner);
                }
                if (innerPushView != null) {
                    innerPushView.setVisibility(View.GONE);
                }
                // 从视图中移除 banner
                removeBanner(activity);

                if (type == 1) {
                    //如果是系统消息，跳转到消息通知页面
                    if (isSystemConversation) {
                        MFGT.INSTANCE.gotoSystemNoticeActivity(activity);
                    }else{
                        DeviceUtil.instance.openChat(AppUtil.toLong(conversation.getC2cUserID()), conversation.getC2cFaceUrl());
                    }
                }
            }
        });
    }

    /**
     * Clears the timer and discards both animations, so the next initAnimations rebuilds them from
     * the current bannerHeight; pendingDismissBanner is left in place.
     */
    public void cancelPending() {
        if (dismissTask != null) {
            PageRegistry.mainHandler.removeCallbacks(dismissTask);
            dismissTask = null;
        }
        if (slideOutAnimation != null) {
            // 立即取消动画
            slideOutAnimation.cancel(); // 取消后停止动画
            slideOutAnimation.reset();
            slideOutAnimation = null;
        }
        if (slideInAnimation != null) {
            slideInAnimation.cancel(); // 取消后停止动画
            slideInAnimation.reset();
            slideInAnimation = null;
        }
    }

    // 移除当前已加载的布局
    public void removeBanner(Activity activity) {
        // Finds the view with the pushInAppParent id anywhere under the content frame and asks the
        // content frame to remove it; exceptions are printed so callers carry on.
        try {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            View bannerView = rootView.findViewById(R.id.pushInAppParent);
            if (bannerView != null) {
                Logger.info("移除之前加载的视图");
                rootView.removeView(bannerView);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //需要展示间隔视图的页面
    private List intervalActivities = Arrays.asList(
            "PersonaHomePage2",
            "EditMyInfoActivity",
            "PersonaHomePage3Own",
            "SignTrueLoveActivity",
            "AlbumOwnActivity",
            "VipMemberCenterActivity",
            "NotifyMsgPage"
    );
    //不展示的页面
    private List excludedActivities = Arrays.asList(
            "SingleChatActivity",
            "AnswerActivity",
            "ActivityCall",
            "RealPersonVerifySubmitActivity",
            "RealPersonVerifyActivity",
            "RegisterPageStyle2"
    );

}
