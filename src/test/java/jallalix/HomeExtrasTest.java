/*
 * Robolectric tests that drive the home page's marquee strip, heartbeat sender, ban and warning
 * dialogs, user-package fetch, report centre and activity popup against a local backend started
 * for each test. setUp starts the backend, signs user 42 in on both server and app side, and
 * registers a bare activity as the current page, which the dialog managers draw on. tearDown stops
 * the backend and resets the banners' static timers and loading flag so one test's schedule cannot
 * fire into the next. Replies arrive off the main thread, so checks poll with await, and
 * heartCount reads the backend's recorded request names.
 */
package jallalix;

import android.app.Dialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltavel.baselibrary.bean.TvResInfoItem;
import com.jaltavel.baselibrary.bean.UserMoney;
import com.leliao.liao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.common.AppConfig;
import app.common.AppSettings2;
import app.common.PageRegistry;
import app.common.UserState;
import backend.StandInBackend;
import event.UserMoneyChangedEvent;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.data.ScreenBannerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page's background managers and popups against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HomeExtrasTest {
    /**
     * Fresh per test; its requests list records each endpoint name in arrival order, which
     * heartCount and the frequency check count.
     */
    private StandInBackend server;
    /**
     * A plain activity used as the host for dialogs and the inflated banner strip.
     */
    private AppCompatActivity home;

    @Before
    public void setUp() throws Exception {
        // Touches the logging utility's config before any app code runs.
        com.blankj.utilcode.util.LogUtils.getConfig();
        server = new StandInBackend();
        server.start();
        server.signIn(42L);
        // The app-side login flag, kept in step with the server sign-in; the ban test checks that
        // it goes false.
        AppSettings2.INSTANCE.setLogin(true);
        home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Dialog managers show on the registered page; the warning test clears it to check that
        // they wait.
        PageRegistry.setCurrentActivity(home);
    }

    @After
    public void tearDown() {
        server.stop();
        // These timers and the loading flag are static, so they outlive the test instance unless
        // stopped here.
        ScreenBanner.stopTimer();
        FloatingScreenBanner.cancelTimer();
        FloatingScreenBanner.resetLoading();
    }

    @Test
    public void homeRunsTheServersMarquee() throws Exception {
        // The home page fetches this list at start-up; a one-item list should yield two strip
        // children.
        server.user(0L).profile.put("barrage", new Gson().fromJson(
                "[{\"s1\":\"小刚\",\"s2\":\"送给\",\"s3\":\"小红\",\"s4\":\"火箭\",\"type\":1}]", com.google.gson.JsonArray.class));
        zyxd.ycm.live.ui.main.MainActivity main = Robolectric.buildActivity(zyxd.ycm.live.ui.main.MainActivity.class).setup().get();
        LinearLayout items = main.findViewById(R.id.screenContent);
        // Polls up to 8 s because the fetch answers on another thread.
        await(() -> items.getChildCount() == 2, 8000); // the blank lead-in and the server's item
        assertEquals(" 火箭", ((TextView) items.getChildAt(1).findViewById(R.id.screenGiftName)).getText().toString());
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.screenBannerScroll).getVisibility());
    }

    @Test
    public void aMarqueePushedWhileTheStripRunsShowsWhenTheRunEnds() throws Exception {
        server.user(0L).profile.put("barrage", new Gson().fromJson("[{\"s1\":\"小刚\",\"s4\":\"火箭\",\"type\":1}]", com.google.gson.JsonArray.class));
        // Logs in and starts the conversation manager so custom pushes reach the app's listeners.
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login("42", "sig-42", null);
        com.tencent.imsdk.conversation.IMConversationManagerTwo.getInstance().init(); // as after the app's IM login
        zyxd.ycm.live.ui.main.MainActivity main = Robolectric.buildActivity(zyxd.ycm.live.ui.main.MainActivity.class).setup().get();
        LinearLayout items = main.findViewById(R.id.screenContent);
        await(() -> items.getChildCount() == 2, 8000);
        // the server has a new item and pushes while the strip runs: the strip ends its run, then shows the new item
        server.user(0L).profile.put("barrage", new Gson().fromJson("[{\"s1\":\"小明\",\"s4\":\"跑车\",\"type\":1}]", com.google.gson.JsonArray.class));
        // Switches the IM identity to user 1 so the custom message below arrives as a push to user
        // 42.
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login("1", "sig-1", null);
        app.chat.message.MessageSender.INSTANCE.sendCustomMessageData("{\"businessID\":\"floatingScreen\"}", "42", null, null);
        // Two requests means the start-up fetch plus the one triggered by the push; the reply is
        // held until the strip finishes its run.
        await(() -> java.util.Collections.frequency(server.requests, "getBarrageNotifyContent") >= 2, 8000);
        // The run has not ended yet, so the last child still holds the first gift.
        assertEquals(" 火箭", giftName(items));
        // The longer timeout covers the rest of the running strip before the new item takes its
        // place.
        await(() -> " 跑车".equals(giftName(items)), 15000);
        assertEquals(" 跑车", giftName(items));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.screenBannerScroll).getVisibility());
    }

    /**
     * Reads the last child, which is the newest item because the blank lead-in sits at index 0;
     * the strip must hold at least one child.
     */
    private static String giftName(LinearLayout items) {
        return ((TextView) items.getChildAt(items.getChildCount() - 1).findViewById(R.id.screenGiftName)).getText().toString();
    }

    @Test
    public void homeSendsHeartbeatsWhileItShows() throws Exception {
        // Puts start-up in the stage whose first sync goes out a second after launch.
        AppStartupInit.getInstance().setStartupStage(1);
        org.robolectric.android.controller.ActivityController<zyxd.ycm.live.ui.main.MainActivity> main =
                Robolectric.buildActivity(zyxd.ycm.live.ui.main.MainActivity.class).setup();
        // Advances the looper's virtual clock so the delayed first heartbeat is posted; await then
        // waits for the real network thread.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> heartCount() == 1, 8000); // the first a second after start-up
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        await(() -> heartCount() == 2, 8000); // then every 5 ticks
        assertEquals(2, heartCount());
        // After destroy, a further 10 s of virtual time must add no heartbeat, proving the ticker
        // stops with the page.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // A condition that never holds, used here to let 300 ms of real time pass so a late
        // request would be counted.
        await(() -> false, 300);
        assertEquals(2, heartCount());
    }

    /**
     * Shared polling helper; the timeout is in milliseconds.
     */
    private static void await(BooleanSupplier done, long ms) throws InterruptedException {
        testing.Await.until(done, ms);
    }

    @Test
    public void marqueeShowsGiftMessagesAndMovesToTheNext() throws Exception {
        Gson gson = new Gson();
        // One type-1 gift and one type-2 event, so both row kinds are rendered.
        ScreenBannerData.setData(Arrays.asList(
                gson.fromJson("{\"s1\":\"小明同学啊\",\"s2\":\"送给\",\"s3\":\"小红\",\"s4\":\"火箭\",\"type\":1}", TvResInfoItem.class),
                gson.fromJson("{\"s1\":\"小刚\",\"s2\":\"参加了\",\"s3\":\"七夕活动\",\"type\":2}", TvResInfoItem.class)));
        // Inflated with no parent and then set as content so the strip is laid out at the 360dp
        // screen width.
        HorizontalScrollView strip = (HorizontalScrollView) LayoutInflater.from(home).inflate(R.layout.leliao_screen_banner_view, null);
        home.setContentView(strip);
        ScreenBanner.loadBanner(home, strip, true);
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout items = strip.findViewById(R.id.screenContent);
        assertEquals(3, items.getChildCount()); // the blank lead-in and the two messages
        // A five-character sender name is cut to its first three characters plus "...".
        assertEquals("小明同...", ((TextView) items.getChildAt(1).findViewById(R.id.screenGiftSenderName)).getText().toString());
        // Gift and event names are shown with a leading space.
        assertEquals(" 火箭", ((TextView) items.getChildAt(1).findViewById(R.id.screenGiftName)).getText().toString());
        assertEquals(" 七夕活动", ((TextView) items.getChildAt(2).findViewById(R.id.screenGiftName)).getText().toString());
        assertEquals(android.view.View.VISIBLE, strip.getVisibility());

        // One screen on, the first message is in place: the banner pauses on it and counts it shown.
        await(() -> ScreenBannerData.getShowPosition() == 1, 4000);
        assertEquals(1, ScreenBannerData.getShowPosition());
        // At mdpi one dp is one pixel, so one screen of the 360dp width is a 360 px scroll.
        assertEquals(360, strip.getScrollX());
    }

    @Test
    public void serverBanShowsTheBanDialogAndItsConfirmSignsOut() throws Exception {
        // Every package request is refused with code 7 and the ban message.
        server.on("getUserPackage", (srv, user, req) -> {
            throw new StandInBackend.Refused(7, "账号因违规已被封禁");
        });
        // A null first argument and a plain callback leave the ban handling to the shared error
        // path.
        app.api.ApiRequests.requestUserPackage(null, new app.api.ApiCallback());
        await(() -> ShadowDialog.getLatestDialog() != null, 8000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("账号因违规已被封禁", ((TextView) dialog.findViewById(R.id.forbidMsgTvThree)).getText().toString());
        assertEquals(0L, CacheData.INSTANCE.getMUserId()); // code 7 wipes the stored user
        // Confirming dismisses the dialog and signs out; the idle lets the posted work run.
        dialog.findViewById(R.id.forbidBtThree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(AppSettings2.INSTANCE.isLogin());
    }

    @Test
    public void warningWaitsForAPageAndRetriesWithTheLatestMessage() {
        // With no page registered, both warnings must wait rather than show.
        PageRegistry.setCurrentActivity(null);
        ForbidDialogManager.getInstance().showWarningDialog("请勿发布违规内容", 3);
        ForbidDialogManager.getInstance().showWarningDialog("您的账号存在异常", 3);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // 300 ms of virtual time passes and still no dialog appears.
        assertEquals(null, ShadowDialog.getLatestDialog());

        PageRegistry.setCurrentActivity(home);
        // Once a page exists the retry shows within 200 ms, with the second message, so only the
        // latest one is kept.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("您的账号存在异常", ((TextView) dialog.findViewById(R.id.forbidMsgTvTwo)).getText().toString());
    }

    @Test
    public void heartbeatSendsAndFollowsTheServersInterval() throws Exception {
        // The interval that the heartbeat reply hands back to the manager.
        server.user(42L).profile.put("heartInterval", new com.google.gson.JsonPrimitive(3));
        // A separate manager instance whose ticks are driven by hand instead of by a timer.
        HeartbeatManager heartbeat = new HeartbeatManager();
        AppStartupInit.getInstance().setStartupStage(1);
        heartbeat.onHeartbeatTick(1); // start-up: the first sync goes a second later
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> heartCount() == 1, 8000);
        assertEquals(1, heartCount());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        // 5 is not a multiple of 3, so it sends nothing; 6 is, so exactly one more request goes
        // out.
        heartbeat.onHeartbeatTick(5); // not on the 3-tick interval
        heartbeat.onHeartbeatTick(6);
        await(() -> heartCount() == 2, 8000);
        assertEquals(2, heartCount());
        await(() -> false, 500); // the answer (interval 3) reaches the manager

        // An interval of 0 falls back to 5 ticks instead of dividing by zero.
        server.user(42L).profile.put("heartInterval", new com.google.gson.JsonPrimitive(0));
        // Tick 9 is a multiple of the interval 3 still held; its reply carries 0, which becomes 5.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        heartbeat.onHeartbeatTick(9);
        await(() -> heartCount() == 3, 8000);
        await(() -> false, 500);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        // 10 divided by 5 leaves nothing, so this tick sends the fourth heartbeat under the
        // fallback interval.
        heartbeat.onHeartbeatTick(10);
        await(() -> heartCount() == 4, 8000);
        assertEquals(4, heartCount());
    }

    /**
     * Locks the list because the backend appends to it from its own thread while the test reads
     * it.
     */
    private int heartCount() {
        synchronized (server.requests) {
            int n = 0;
            for (String path : server.requests) if (path.equals("userHeart")) n++;
            return n;
        }
    }

    /**
     * Public and static so EventBus can call the subscriber; the counter is atomic because posts
     * may come from a background thread.
     */
    public static class MoneyEvents {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onMoney(UserMoneyChangedEvent event) {
            count.incrementAndGet();
        }
    }

    @Test
    public void userPackageIsFetchedOnFirstReadAndSpreadToTheSettings() throws Exception {
        // Per the checks below, a goes to the coin balance, g to gold, j to the chat tag, p to the
        // free-video time and e to the free-video gold.
        server.user(42L).profile.put("package", new Gson().fromJson("{\"a\":120,\"g\":35,\"j\":true,\"p\":60,\"e\":20}", JsonObject.class));
        MoneyEvents events = new MoneyEvents();
        EventBus.getDefault().register(events);
        // Clears the cached package so the next read starts a fetch.
        UserPkgManager.getInstance().setUserMoney(null);
        long before = System.currentTimeMillis();
        try {
            // The first read returns null at once and starts the fetch; the money event marks its
            // arrival.
            assertEquals(null, UserPkgManager.getInstance().getUserMoney());
            await(() -> events.count.get() == 1, 8000);
        } finally {
            // Unregisters even on timeout so the subscriber does not stay on the default bus for
            // later tests.
            EventBus.getDefault().unregister(events);
        }
        UserMoney money = UserPkgManager.getInstance().getUserMoney();
        assertEquals(35, money.getGold());
        assertEquals(35, AppConfig.gold);
        assertEquals(120L, app.common.AppConfigHolder.getCoins());
        assertTrue(CacheData.INSTANCE.getIschattag());
        assertEquals(60, AppSettings2.INSTANCE.getFreeVideoTime());
        assertEquals(20, AppSettings2.INSTANCE.getFreeVideoGold());
        assertTrue(UserState.instance.getTimestamp() >= before); // the update time, not the gold
    }

    @Test
    public void reportCentreListsMyReportsWithTheUnreadBadgeUntilOneIsOpened() throws Exception {
        // The first list fills the report centre with two rows; the second drives the penalty
        // tab's dot.
        server.user(42L).profile.put("reports1", new Gson().fromJson("[{\"b\":\"我\",\"c\":1,\"d\":\"发布违规图片\",\"e\":\"2026-12-01 10:00\",\"g\":\"小黑\"},"
                + "{\"b\":\"我\",\"c\":0,\"d\":\"言语骚扰\",\"e\":\"2026-12-02 11:00\",\"f\":\"a.png#b.png\",\"g\":\"小白\"}]", com.google.gson.JsonArray.class));
        server.user(42L).profile.put("reports2", new Gson().fromJson("[{\"b\":\"小白\",\"c\":1,\"d\":\"广告\",\"e\":\"2026-12-03 09:00\"}]", com.google.gson.JsonArray.class));
        // Read markers and unread flags persist, so they are reset to keep earlier tests from
        // deciding the badge.
        CacheData.INSTANCE.setReadMyReportInfo("");
        CacheData.INSTANCE.setReadOtherReportInfo("");
        CacheData.INSTANCE.setHasUnreadReport(false);
        CacheData.INSTANCE.setHasOtherUnreadReport(false);

        zyxd.ycm.live.ui.main.MainActivity main = Robolectric.buildActivity(zyxd.ycm.live.ui.main.MainActivity.class).setup().get();
        main.findViewById(R.id.mainTabMine).performClick();
        TextView entry = main.findViewById(R.id.mineReportCentre);
        await(() -> CacheData.INSTANCE.getHasOtherUnreadReport(), 8000); // the penalty was never opened
        // The entry gains a dot while any report is unread.
        assertEquals("举报中心 ●", entry.getText().toString());
        entry.performClick(); // the mine tab's report centre
        android.content.Intent open = shadowOf(main).getNextStartedActivity();
        while (open != null && !open.getComponent().getClassName().endsWith("ReportCentreActivity")) open = shadowOf(main).getNextStartedActivity();
        zyxd.ycm.live.ui.activity.ReportCentreActivity centre = Robolectric.buildActivity(zyxd.ycm.live.ui.activity.ReportCentreActivity.class, open).setup().get();
        android.view.View host = centre.getWindow().getDecorView();
        assertEquals(android.view.View.VISIBLE, host.findViewById(R.id.otherReportUnCheckMsg).getVisibility()); // the penalty tab's dot
        await(() -> host.findViewById(R.id.reportCentreRecycle) != null, 8000);
        androidx.recyclerview.widget.RecyclerView list = host.findViewById(R.id.reportCentreRecycle);
        // Waits for both the adapter count and the laid-out rows, since the list loads
        // asynchronously.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 8000);
        assertEquals(android.view.View.GONE, host.findViewById(R.id.nullLl).getVisibility());

        android.view.View handled = list.getChildAt(0);
        // State 1 reads as handled and 0 as in progress; the content joins the g field and the d
        // field with no separator.
        assertEquals("已处理", ((TextView) handled.findViewById(R.id.reportItemState)).getText().toString());
        assertEquals("小黑发布违规图片", ((TextView) handled.findViewById(R.id.reportItemContent)).getText().toString());
        assertEquals("处理中", ((TextView) list.getChildAt(1).findViewById(R.id.reportItemState)).getText().toString());
        // The second report has a '#'-separated image list, so its image row shows.
        assertEquals(android.view.View.VISIBLE, list.getChildAt(1).findViewById(R.id.reportItemImages).getVisibility());

        handled.findViewById(R.id.reportItemDetail).performClick();
        android.content.Intent opened = shadowOf(centre).getNextStartedActivity();
        assertEquals(zyxd.ycm.live.ui.activity.ReportDetailActivity.class.getName(), opened.getComponent().getClassName());
        com.jaltavel.baselibrary.bean.ReportDetail bean = (com.jaltavel.baselibrary.bean.ReportDetail) opened.getSerializableExtra("ReportDetailKey");
        // Opening the detail marks that report read and clears the unread flag.
        assertFalse(ReportCentreManager.getInstance().hasUnReadMyReport(bean));
        assertFalse(CacheData.INSTANCE.getHasUnreadReport());
    }

    @Test
    public void activityPopupShowsThePictureRemembersDontShowAgainAndReportsClose() {
        // Collects each value the popup hands back to the next link in the chain.
        java.util.List<Integer> back = new java.util.ArrayList<>();
        CacheData.INSTANCE.setActDialogPicUrl("");
        CacheData.INSTANCE.setActDownloadPictureUrl("");
        ActivityDialogManager.getInstance().showIfAvailable(home, back::add);
        // With no picture URLs it shows nothing and passes 0 on at once.
        assertEquals(Arrays.asList(0), back); // no activity picture: nothing to show, the chain goes on

        CacheData.INSTANCE.setActDialogPicUrl("https://example.com/qixi.png");
        // A zero "don't show again" value leaves the popup free to show.
        CacheData.INSTANCE.setActivityQiXiValue(0L);
        ActivityDialogManager.getInstance().showIfAvailable(home, back::add);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Ticking "don't show again" stores a nonzero value, which keeps the popup from
        // reappearing.
        dialog.findViewById(R.id.no_logger_txt).performClick();
        assertTrue(CacheData.INSTANCE.getActivityQiXiValue() > 0L);
        dialog.findViewById(R.id.activity_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Closing passes 1 on, after the earlier 0.
        assertEquals(Arrays.asList(0, 1), back);
    }
}
