/*
 * Tests the task centre against a StandInBackend with user 42 signed in. open() first loads task
 * data through SignManager, as home does, then builds DailyRewardActivity and waits for the
 * backend to log at least two requestTask calls. Tests seed the profile (signRewards, svip, tasks)
 * or the saved records (sign) before opening. They then click through sign dialogs, task rows and
 * the back button, checking the views and the backend's saved state. row() measures and lays out a
 * list by hand so its view holders exist, and tearDown puts back the static LaunchConfig and
 * CacheData values that some tests change.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.common.AppSettings2;
import backend.StandInBackend;
import config.UiStyle;
import jallalix.SignManager;
import launch.LaunchConfig;
import oe.DailySignDialog;
import com.leliao.liao.R;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** The task centre: signing in today, the task lists, claiming a reward, going to do a task, back to a call. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        backend.signIn(42L);
        AppSettings2.INSTANCE.setMSex(1);
    }

    @After
    public void tearDown() {
        backend.stop();
        // LaunchConfig and CacheData are static, so the UI style, version and call flag set by one
        // test are set back to UI1, 7 and false for the next.
        LaunchConfig.uiStyle = UiStyle.UI1;
        LaunchConfig.uiVersion = 7;
        CacheData.INSTANCE.setIscall(false);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 5000);
    }

    private void saveTasks(String json) {
        // Stores the task list under tasks in user 42's profile. It must run before open(), which
        // fetches the tasks.
        backend.user(42L).profile.put("tasks", JsonParser.parseString(json));
    }

    /** The page as the app opens it: the task data loaded (as home loads it), then the page. */
    private DailyRewardActivity open() throws Exception {
        // -1 means no answer yet. The callback overwrites it with the code refreshTaskInfo
        // reports.
        int[] loaded = {-1};
        SignManager.refreshTaskInfo(code -> loaded[0] = code);
        await(() -> loaded[0] != -1);
        ActivityController<DailyRewardActivity> controller = Robolectric.buildActivity(DailyRewardActivity.class).setup();
        DailyRewardActivity page = controller.get();
        // Counting the load above, two logged requestTask calls mean the page has made its own
        // request too.
        await(() -> backend.requests.stream().filter("requestTask"::equals).count() >= 2);
        return page;
    }

    private static View row(DailyRewardActivity page, int list, int position) {
        RecyclerView rv = page.findViewById(list);
        // Measures 1080 wide with unbounded height and lays the list out, so the rows get view
        // holders before one is looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Throws NullPointerException if no view holder exists at that position, for example past
        // the end of the list.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void signingInTodayShowsTheSvipGridAndTheAward() throws Exception {
        JsonArray week = new JsonArray();
        // Seven rewards in day:coins form, where day d gives d*10, so day 1 is 1:10, and the first
        // sign-in's award shows 10 coins.
        for (int day = 1; day <= 7; day++) week.add(day + ":" + day * 10);
        backend.user(42L).profile.put("signRewards", week);
        backend.user(42L).profile.put("svip", new JsonPrimitive(true));
        // UI_LL at version 8 is the setup in which the dialog header asserted below is the svip
        // ui8 image.
        LaunchConfig.uiStyle = UiStyle.UI_LL;
        LaunchConfig.uiVersion = 8;
        DailyRewardActivity page = open();
        assertEquals("去签到", ((TextView) page.findViewById(R.id.tvTaskSign)).getText().toString());

        page.findViewById(R.id.llRewardSignItem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView top = dialog.findViewById(R.id.signTopBg);
        assertEquals(R.mipmap.leliao_ic_bg_sign_top_svip_ui8, shadowOf(top.getDrawable()).getCreatedFromResId());
        assertEquals("今天", ((TextView) ((View) dialog.findViewById(R.id.dailySignLine1)).findViewById(R.id.tvSignDay)).getText().toString());

        dialog.findViewById(R.id.dailySignConfirm).performClick();
        // The award is a new dialog. Waiting for the latest dialog to change keeps the sign dialog
        // from being read again.
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog award = ShadowDialog.getLatestDialog();
        assertEquals("金币x10", ((TextView) award.findViewById(R.id.dailySignRewardsCoins)).getText().toString());
        // The backend records one signed day in the sign streak.
        assertEquals(1, backend.user(42L).saved.get("sign").get("days").getAsInt());
        award.findViewById(R.id.dailySignClose).performClick();
        // The sign button's alpha drops below 1 once the page has taken in the sign-in, and only
        // then is its text read.
        await(() -> page.findViewById(R.id.tvTaskSign).getAlpha() < 1f);
        assertEquals("明天再来", ((TextView) page.findViewById(R.id.tvTaskSign)).getText().toString());
    }

    @Test
    public void aRewardListShorterThanTheStreakStillShowsTheDialog() throws Exception {
        // Three rewards with a saved streak of 3 days: the streak already reaches the last entry
        // of the list.
        JsonArray week = new JsonArray();
        for (int day = 1; day <= 3; day++) week.add(day + ":" + day * 10);
        backend.user(42L).profile.put("signRewards", week);
        JsonObject sign = new JsonObject();
        sign.addProperty("days", 3);
        backend.user(42L).saved.put("sign", sign);
        DailyRewardActivity page = open();
        // Shown directly with a null callback instead of through the page's sign row.
        DailySignDialog.showSignDialog(page, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dailySignClose).performClick();
    }

    @Test
    public void theSignDialogShowsAgainAfterItsPageClosedUnderIt() throws Exception {
        backend.user(42L).profile.put("signRewards", JsonParser.parseString("[\"1:10\"]"));
        DailyRewardActivity page = open();
        DailySignDialog.showSignDialog(page, null);
        Dialog first = ShadowDialog.getLatestDialog();
        // The first dialog belonged to a page that is now finished. Showing again for a fresh
        // plain Activity has to produce a new dialog that is showing.
        page.finish();
        DailySignDialog.showSignDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get(), null);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != first && again.isShowing());
        again.findViewById(R.id.dailySignClose).performClick();
    }

    @Test
    public void theTaskListsShowAndAFinishedTasksRewardIsClaimed() throws Exception {
        // One task in group c and one in group e. The assertions expect the c task in
        // rvCheckInTask and the e task in rvCheckInRealTask.
        saveTasks("[{a:1,b:'看视频',c:'10金币',g:1,j:1,group:'c'},{a:2,b:'完善资料',c:'20金币',g:0,j:7,group:'e'}]");
        DailyRewardActivity page = open();
        assertEquals(View.GONE, page.findViewById(R.id.llRewardSignItem).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llIntimacyContent).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llDailyContainer1).getVisibility());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvCheckInRealTask)).getAdapter().getItemCount());
        View daily = row(page, R.id.rvCheckInTask, 0);
        assertEquals("看视频", ((TextView) daily.findViewById(R.id.reward_task_title)).getText().toString());
        assertEquals("领取", ((TextView) daily.findViewById(R.id.rewardTaskDoTv)).getText().toString());

        daily.findViewById(R.id.rewardTaskDoTv).performClick();
        // Waits for both the backend's claimed:1 record, where 1 is the task's a value, and the
        // redrawn row label. The row is laid out again on each poll so the refreshed view holder
        // is read.
        await(() -> backend.user(42L).saved.containsKey("claimed:1")
                && "已完成".contentEquals(((TextView) row(page, R.id.rvCheckInTask, 0).findViewById(R.id.rewardTaskDoTv)).getText()));
        assertEquals("已完成", ((TextView) row(page, R.id.rvCheckInTask, 0).findViewById(R.id.rewardTaskDoTv)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theMineTabOpensTheTaskCentreWithItsNewcomerTasks() throws Exception {
        java.lang.reflect.Field loaded = SignManager.class.getDeclaredField("taskResponds");
        loaded.setAccessible(true);
        loaded.set(null, null); // a first open: no task data loaded yet
        saveTasks("[{a:2,b:'完善资料',c:'20金币',g:0,j:7,group:'e'}]");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes out every activity home started during setup, so the one read after the click is
        // the task centre.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.mineDailyReward).performClick();
        Intent[] next = {null};
        // The click may start the page only after the tasks are fetched, so the wait keeps
        // polling, and the assignment keeps the intent it took off the queue.
        await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        DailyRewardActivity page = Robolectric.buildActivity(DailyRewardActivity.class, next[0]).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llDailyContainer1).getVisibility());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvCheckInRealTask)).getAdapter().getItemCount());
    }

    @Test
    public void goingToDoATaskOpensItsHomeTab() throws Exception {
        // Three unfinished group-c tasks. The click on row i is expected to open MainActivity on
        // tabs[i].
        saveTasks("[{a:3,b:'去聊天',g:0,j:3,group:'c'},{a:4,b:'发动态',g:0,j:2,group:'c'},{a:5,b:'逛首页',g:0,j:1,group:'c'}]");
        DailyRewardActivity page = open();
        int[] tabs = {MainActivity.TAB_CHAT, MainActivity.TAB_DYNAMIC, MainActivity.TAB_HOME};
        for (int i = 0; i < 3; i++) {
            row(page, R.id.rvCheckInTask, i).findViewById(R.id.rewardTaskDoTv).performClick();
            // Each click queues its MainActivity intent before returning, and taking it here
            // leaves the queue empty for the next row.
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(tabs[i], next.getIntExtra("tab", -1));
        }
    }

    @Test
    public void backFromTheTaskCentreReturnsToTheRunningCall() throws Exception {
        DailyRewardActivity page = open();
        // Set after the page has opened, so only the back handling sees a running call.
        CacheData.INSTANCE.setIscall(true);
        page.findViewById(R.id.topViewBack).performClick();
        // With a call running, back starts ActivityCall and also finishes the task centre.
        assertEquals(ActivityCall.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
