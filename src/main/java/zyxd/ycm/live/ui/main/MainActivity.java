package zyxd.ycm.live.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.leliao.liao.R;

import app.common.AppSettings;
import app.common.PermissionHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.conversation.CallComing;
import com.tencent.imsdk.conversation.ConversationFraAdapter;

import app.call.CallEventCallbackHolder;
import jallalix.ChatEntranceManager;
import jallalix.HomeDialogHelper2;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.DressShowActivity;
import zyxd.ycm.live.ui.activity.DynamicMinePage;
import zyxd.ycm.live.ui.activity.DynamicNotifyActivity;
import zyxd.ycm.live.ui.activity.DynamicTopicSquareActivity;
import zyxd.ycm.live.ui.activity.ReportCentreActivity;
import zyxd.ycm.live.ui.activity.SecretaryActivity;

/**
 * The home page: a bar of tabs (home, dynamics, chat, mine); it shows the tab its intent asks for (extra "tab",
 * the home tab when none).
 */
public class MainActivity extends MyBaseActivity2 {
    public static final int TAB_HOME = 0;
    public static final int TAB_DYNAMIC = 1;
    public static final int TAB_CHAT = 2;
    public static final int TAB_MINE = 3;

    private final int[] tabIds = {R.id.mainTabHome, R.id.mainTabDynamic, R.id.mainTabChat, R.id.mainTabMine};
    private int currentTab = -1;
    private final ConversationFraAdapter conversationFraAdapter = new ConversationFraAdapter();
    private final ChatEntranceManager chatEntranceManager = new ChatEntranceManager();
    private final jallalix.HeartbeatManager heartbeat = new jallalix.HeartbeatManager();
    private int heartbeatCount;
    /** Ticks the heartbeat once a second while home is open. */
    private final Runnable heartbeatTick = new Runnable() {
        @Override
        public void run() {
            heartbeat.onHeartbeatTick(heartbeatCount++);
            app.common.PageRegistry.mainHandler.postDelayed(this, 1000L);
        }
    };

    private final com.jaltavel.baselibrary.callback.CallEventTypeCallback callEventListener =
            data -> CallComing.acceptCallEvent(this, data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_main);
        // Call events parsed from a conversation (CallComing.parse) open the incoming page from here.
        CallEventCallbackHolder.setListener(callEventListener);
        RecyclerView conversationList = findViewById(R.id.conversationList);
        conversationList.setLayoutManager(new LinearLayoutManager(this));
        conversationList.setAdapter(conversationFraAdapter);
        for (int i = 0; i < tabIds.length; i++) {
            final int tab = i;
            findViewById(tabIds[i]).setOnClickListener(v -> selectTab(tab));
        }
        // The mine tab's entries: the settings hub (through the greetings presenter's jumpToSettingPage) and the
        // greetings page, from which the own-account pages open.
        findViewById(R.id.mineSetting).setOnClickListener(v -> new jallalix.EditHelloManager().jumpToSettingPage(this));
        findViewById(R.id.mineHello).setOnClickListener(v -> zyxd.ycm.live.utils.MFGT.gotoEditHelloAt(this));
        // The other entries open their page: the mine tab's, the chat tab's system secretary row (latest title, unread
        // count), and the dynamics tab's my moments (with posting), topic square and interaction notifications.
        // The task centre opens once its task data is loaded, as its other openers (the web pages) open it.
        findViewById(R.id.mineDailyReward).setOnClickListener(v -> jallalix.SignManager.refreshTaskInfo(result -> {
            if (result == 1) app.common.CommonUtils.jumpActivity(this, DailyRewardActivity.class, false);
        }));
        Class<?>[] pages = {DressShowActivity.class, ReportCentreActivity.class,
                SecretaryActivity.class, DynamicMinePage.class, DynamicTopicSquareActivity.class, DynamicNotifyActivity.class};
        int[] entries = {R.id.mineDress, R.id.mineReportCentre,
                R.id.chatSecretary, R.id.dynamicMine, R.id.dynamicTopicSquare, R.id.dynamicNotify};
        for (int i = 0; i < entries.length; i++) {
            final Class<?> page = pages[i];
            findViewById(entries[i]).setOnClickListener(v -> app.common.CommonUtils.jumpActivity(this, page, false));
        }
        selectTab(getIntent().getIntExtra("tab", TAB_HOME));
        showHomePopups();
        openFromNotification(getIntent());
        heartbeatTick.run();
        loadMarquee();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.common.PageRegistry.mainHandler.removeCallbacks(heartbeatTick);
        // a home opened later keeps its own listener
        if (CallEventCallbackHolder.listener == callEventListener) CallEventCallbackHolder.setListener(null);
        jallalix.ReportCentreManager.getInstance().releaseCallbacks();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /** The gift/activity marquee: the server's current items run across the top of home (FloatingScreenBanner). */
    private void loadMarquee() {
        app.api.ApiRequests.loadBarrageNotice(this, zyxd.ycm.live.data.CacheData.INSTANCE.getMUserId(), null, new app.api.ApiCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data, String msg, int code, int flag) {
                if (!(data instanceof java.util.List) || isFinishing()) return;
                zyxd.ycm.live.data.ScreenBannerData.setData((java.util.List<com.jaltavel.baselibrary.bean.TvResInfoItem>) data);
                jallalix.FloatingScreenBanner.loadBanner(MainActivity.this, findViewById(R.id.screenBannerScroll), true);
            }
        });
    }

    /** IM push: the server has new marquee items. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onFloatingScreen(com.jaltavel.baselibrary.bean.FloatingScreen event) {
        loadMarquee();
    }

    /** IM push: a task red packet, opened on the page in front. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onTaskRedPacket(com.jaltavel.baselibrary.bean.TaskRedPacket event) {
        if (event.getBody() == null) return;
        new zyxd.ycm.live.ui.view.DailyRewardDialog().showDailyRewardDialog(app.common.PageRegistry.getCurrentActivity(),
                event.getBody().getTaskId(), event.getBody().getTaskName(), null);
    }

    /** IM push: a reward the server granted, shown on the page in front. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onGlobalPopupWindow(com.jaltavel.baselibrary.bean.GlobalPopupWindowMessage event) {
        new zyxd.ycm.live.ui.view.DailyRewardDialog().showTaskRewardDialog(app.common.PageRegistry.getCurrentActivity(), event.getBody(), null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getIntExtra("tab", TAB_HOME));
        openFromNotification(intent);
    }

    /** A tapped notification (CallNotifier, "fromPage" notify): a call's answers the call, a message's opens its chat. */
    private void openFromNotification(Intent intent) {
        if (!"notify".equals(intent.getStringExtra("fromPage"))) return;
        if (intent.hasExtra("video_type")) jallalix.CallNotifier.getInstance().answerPendingCall();
        else if (intent.hasExtra("chat_info")) startActivity(new Intent(this, zyxd.fish.chat.ui.SingleChatActivity.class)
                .putExtra("chat_info", intent.getSerializableExtra("chat_info")));
    }

    private void selectTab(int tab) {
        if (tab < 0 || tab >= tabIds.length) tab = TAB_HOME;
        currentTab = tab;
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == tab);
        }
        ((TextView) findViewById(R.id.mainTitle)).setText(((TextView) findViewById(tabIds[tab])).getText());
        onTabShown(tab);
    }

    /**
     * Reaching home starts the home popup chain. The first visit asks for the notification permission first
     * (HomeDialogHelper2 marks it asked and shows nothing); the chain starts once it is answered.
     */
    private void showHomePopups() {
        boolean askPush = AppSettings.INSTANCE.getPushPermissionState() == 0;
        HomeDialogHelper2.showHomeDialog(this);
        HomeDialogHelper2.showSexDialog(this);
        if (askPush) {
            PermissionHelper.requestPermissions(this, granted -> HomeDialogHelper2.showHomeDialog(this),
                    Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentTab == TAB_CHAT) showSecretaryRow(); // read on the secretary page
    }

    private void showSecretaryRow() {
        app.chat.SecretaryMessageManager secretary = app.chat.SecretaryMessageManager.getInstance();
        int unread = secretary.getUnreadCount();
        String latest = secretary.getLatestTitle();
        ((TextView) findViewById(R.id.chatSecretary)).setText("系统小秘书" + (latest == null ? "" : "：" + latest) + (unread > 0 ? " (" + unread + ")" : ""));
    }

    /**
     * The dynamics tab has its own popups (youth mode, daily sign-in), the mine tab the video-show/avatar hint;
     * the chat tab shows the conversation list, reloaded each time it is shown.
     */
    private void onTabShown(int tab) {
        findViewById(R.id.conversationList).setVisibility(tab == TAB_CHAT ? android.view.View.VISIBLE : android.view.View.GONE);
        findViewById(R.id.mineEntries).setVisibility(tab == TAB_MINE ? View.VISIBLE : View.GONE);
        findViewById(R.id.dynamicEntries).setVisibility(tab == TAB_DYNAMIC ? View.VISIBLE : View.GONE);
        findViewById(R.id.chatSecretary).setVisibility(tab == TAB_CHAT ? View.VISIBLE : View.GONE);
        if (tab == TAB_CHAT) {
            conversationFraAdapter.load();
            showSecretaryRow();
        }
        if (tab == TAB_DYNAMIC) {
            HomeDialogHelper2.showAuditDialog(this);
        } else if (tab == TAB_MINE) {
            HomeDialogHelper2.showMineDialog(this);
            // The report centre entry's badge: a report or penalty not yet read (the centre's penalty tab shows its own dot).
            jallalix.ReportCentreManager.getInstance().hasUnReadReport(this, unread ->
                    ((TextView) findViewById(R.id.mineReportCentre)).setText(unread ? "举报中心 ●" : "举报中心"));
        }
        showChatHeader(tab == TAB_CHAT);
    }

    /**
     * The message tab's header (ChatEntranceManager): the resident entrances (accost helper, who saw me, call
     * records, customer service) with their badges, the banner, the online-notice and daily-fate entrances.
     */
    private void showChatHeader(boolean shown) {
        View header = findViewById(R.id.chatHeader);
        header.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) return;
        chatEntranceManager.updateEntranceVisibility(header);
        chatEntranceManager.initEntrance(header);
        chatEntranceManager.bindFateEntrance(header, this);
        chatEntranceManager.bindStartPush(header);
        chatEntranceManager.loadBanner(header);
        chatEntranceManager.loadUserInfo(header, conversationFraAdapter);
    }
}
