/*
 * Drives the logged-in app's IM flows under Robolectric against a StandInBackend that is started
 * for each test and stopped after it. Each test signs users in and sends IM messages as one user.
 * It then moves the IM login to the receiver and builds MainActivity to check what it shows or
 * starts. Asynchronous work is awaited with waitFor, which steps the main looper until a condition
 * holds or five seconds pass. Started activities are found by draining the shadow's queue of
 * started intents until a class name matches, so intents the page starts first are skipped.
 */
package zyxd.ycm.live.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.LoginRequest;
import com.jaltavel.baselibrary.bean.PhoneCodeRequest;
import com.leliao.liao.R;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.chat.message.MessageSender;
import app.common.AppSettings2;
import backend.StandInBackend;
import jallalix.ImLoginHelper;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.LoginPresenter;
import zyxd.ycm.live.ui.activity.AnswerActivity;

/** The logged-in app's IM jobs: IM login after app login, the message tab's list, a call invitation opening the incoming page. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    /**
     * Created and started in setUp and stopped in tearDown, so each test gets a new backend.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        // Runs before each test and before the backend starts, so every test begins from the IM
        // SDK's reset shared state.
        BaseManager.getInstance().reset();
        backend = new StandInBackend();
        backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns without failing on timeout, so the assertions after each call report the failure.
     * Each round moves the main looper forward 50 ms of virtual time, which runs posted and
     * delayed tasks. It then sleeps 20 ms of real time so work on other threads can finish.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Logs the IM SDK in with a signature of "sig-" plus the id, e.g. 1002 gives "sig-1002", and
     * signs the same id in on the backend.
     */
    private void imAs(long id) {
        V2TIMManager.getInstance().login(String.valueOf(id), "sig-" + id, null);
        backend.signIn(id);
    }

    @Test
    public void appLoginThenLogsIntoIm() throws Exception {
        // The test waits until user 0's profile holds the key "code:" plus the phone number, then
        // passes that value to the presenter as the login code.
        ApiRequests.requestTelCode(new PhoneCodeRequest("13800000000", ""), new ApiCallback());
        waitFor(() -> backend.user(0).profile.containsKey("code:13800000000"));
        // The cached IM signature is emptied before the app login. The test then only checks that
        // an IM login user appears once the presenter's login has run.
        CacheData.INSTANCE.setMSig("");
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new LoginPresenter().login(page, new LoginRequest(1, backend.user(0).profile.get("code:13800000000").getAsString(),
                "13800000000", 0L, ""), 0, null);
        // On success the IM login user is the app's stored user id as a string, e.g. 100001 and
        // "100001", and that id must be above 100000.
        waitFor(() -> !V2TIMManager.getInstance().getLoginUser().isEmpty());
        long me = AppSettings2.INSTANCE.getMUserId();
        assertTrue(me > 100000L);
        assertEquals(String.valueOf(me), V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void textFromAShowsOnBsMessageTab() {
        // 1001 sends "hi" to 1002 while still logged in as 1001. Only then does the IM login move
        // to 1002, so on 1002's side the message is an incoming one.
        imAs(1001);
        BaseManager.getInstance().getProfile("1001").setNickName("A");
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("hi"), "1002", null, null);
        imAs(1002);
        // The login flag makes MainActivity start as a logged-in home, and the "tab" extra selects
        // the chat tab.
        AppSettings2.INSTANCE.setLogin(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("tab", MainActivity.TAB_CHAT)).setup().get();
        // Runs pending main-looper tasks so the conversation list is filled before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.conversationList);
        // RecyclerView creates its child views only on layout, so measure and layout are forced
        // into a 1000 by 2000 box before getChildAt can return the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("hi", ((TextView) list.getChildAt(0).findViewById(R.id.conversationContent)).getText().toString());
        // The unread badge reads 1, for the single received message.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.conversationUnread)).getText().toString());
        list.getChildAt(0).performClick();
        // Drains started intents until the SingleChatActivity one; a null intent ends the loop.
        Intent chat = shadowOf(home).getNextStartedActivity();
        while (chat != null && !chat.getComponent().getClassName().endsWith("SingleChatActivity")) chat = shadowOf(home).getNextStartedActivity();
        // The chat page gets a serializable ChatInfo under "chat_info", holding the sender's id
        // and the nickname set for 1001 before it sent.
        assertEquals("1001", ((zyxd.ycm.live.imlib.base.ChatInfo) chat.getSerializableExtra("chat_info")).getId());
        assertEquals("A", ((zyxd.ycm.live.imlib.base.ChatInfo) chat.getSerializableExtra("chat_info")).getChatName());
    }

    @Test
    public void callInvitationInAConversationOpensTheIncomingPage() throws Exception {
        imAs(1001);
        BaseManager.getInstance().getProfile("1001").setNickName("A");
        // A custom message with call type 2 and action type 1. The assertions below tie type 2 to
        // the incoming page's "video_type" extra.
        MessageSender.INSTANCE.sendCustomMessageData("{\"imCallType\":2,\"imActionType\":1}", "1002", null, null);
        // The receiver is not logged into IM directly. Its signature is cached, and
        // ImLoginHelper.connectIm logs in after MainActivity is built, so the invitation reaches
        // 1002 through the app's own IM login.
        backend.signIn(1002L);
        CacheData.INSTANCE.setMSig("sig-1002");
        AppSettings2.INSTANCE.setLogin(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImLoginHelper.connectIm();
        // A one-element array, so the lambda can store the intent it finds.
        Intent[] started = {null};
        waitFor(() -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            // Each poll drains the started intents and keeps the first AnswerActivity one. Other
            // intents are dropped from the queue.
            while (next != null && started[0] == null) {
                if (AnswerActivity.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
                next = shadowOf(home).getNextStartedActivity();
            }
            return started[0] != null;
        });
        assertEquals("1001", started[0].getStringExtra("user_id"));
        assertEquals("A", started[0].getStringExtra("user_nick"));
        assertEquals(2, started[0].getIntExtra("video_type", 0));
    }

    @Test
    public void mineAndDynamicsTabsOpenTheirPages() {
        // Only the backend user is signed in here, because tab navigation needs no IM login.
        backend.signIn(42L);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mainTabMine).performClick();
        // The mine tab shows its entries, and switching to dynamics hides them again.
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.mineEntries).getVisibility());
        opens(home, new int[]{R.id.mineSetting, R.id.mineHello}, "SettingActivity", "EditHelloActivity"); // the task centre: DailyRewardTest
        home.findViewById(R.id.mainTabDynamic).performClick();
        assertEquals(android.view.View.GONE, home.findViewById(R.id.mineEntries).getVisibility());
        opens(home, new int[]{R.id.dynamicMine, R.id.dynamicTopicSquare, R.id.dynamicNotify}, "DynamicMinePage", "DynamicTopicSquareActivity", "DynamicNotifyActivity");
    }

    /**
     * Clicks each entry in turn and expects pages[i] among the activities started since the click.
     * Each name is a simple class name under zyxd.ycm.live.ui.activity, and entries and pages are
     * paired by index.
     */
    private static void opens(MainActivity home, int[] entries, String... pages) {
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            String page = "zyxd.ycm.live.ui.activity." + pages[i];
            Intent next = shadowOf(home).getNextStartedActivity();
            while (next != null && !page.equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
            // When no started intent matched, the expected name is compared with null, so the
            // failure message shows which page was missing.
            assertEquals(page, next == null ? null : next.getComponent().getClassName());
        }
    }
}
