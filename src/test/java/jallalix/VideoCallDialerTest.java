/*
 * Exercises video-call setup with two users, A (1001) and B (2002), in one process. The helper as
 * switches the IM login, the backend session and the stored sex together, so a test can act as B
 * and then as A. setUp clears IM, call-flow and calling state and gives B a priced, named profile;
 * coinsOfA sets A's coin package. The tests cover dialing with and without enough coins, an
 * invitation read back from a conversation, and the price check with gifted coins. waitFor runs
 * the main looper until a condition holds and fails the test if it never does.
 */
package jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.conversation.CallCheckPrice;
import com.tencent.imsdk.conversation.CallComing;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.call.CallEventCallbackHolder;
import app.common.AppConfig;
import app.common.AppSettings2;
import backend.StandInBackend;
import call.signal.CallFlow;
import zyxd.ycm.live.App;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;

/** Dialing a video call (VideoCallDialer) and an invitation carried in a conversation (CallComing), two users in one process. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallDialerTest {
    private static final String A = "1001";
    private static final String B = "2002";
    /**
     * JUnit builds a new test instance for each test, so every test gets its own backend; setUp
     * starts it and tearDown stops it.
     */
    private final StandInBackend backend = new StandInBackend();
    /**
     * The signaling listener writes to this list while the test reads it, so a thread-safe list is
     * used.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app);
        backend.start();
        // Static call state left by an earlier test is cleared here, before any login.
        BaseManager.getInstance().reset();
        CallFlow.onLogout();
        CallFlow.invitedId = "";
        AppConfig.isCalling = false;
        // Camera and microphone are granted up front, since a video call uses both.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A is a man, B a woman whose video costs 60 a minute and who is verified
        backend.user(Long.parseLong(A)).profile.put("sex", new JsonPrimitive(1));
        backend.user(Long.parseLong(B)).profile.put("sex", new JsonPrimitive(0));
        backend.user(Long.parseLong(B)).profile.put("videoPrice", new JsonPrimitive(60));
        backend.user(Long.parseLong(B)).profile.put("k1", new JsonPrimitive(true));
        backend.user(Long.parseLong(B)).profile.put("nickname", new JsonPrimitive("小B"));
        backend.user(Long.parseLong(B)).profile.put("avatar", new JsonPrimitive("http://127.0.0.1/b.jpg"));
    }

    @After
    public void tearDown() {
        CallEventCallbackHolder.setListener(null);
        App.Companion.getRepository().clearCallState();
        backend.stop();
    }

    /**
     * Logs user into the IM and the backend, then stores sex 1 for A and 2 for anyone else.
     */
    private void as(String user) {
        V2TIMManager.getInstance().login(user, "sig-" + user, null);
        backend.signIn(Long.parseLong(user));
        AppSettings2.INSTANCE.setMSex(user.equals(A) ? 1 : 2);
    }

    /**
     * Replaces A's whole package with {"a": coins}, so any earlier package fields are dropped.
     */
    private void coinsOfA(int coins) {
        JsonObject pkg = new JsonObject();
        pkg.addProperty("a", coins);
        backend.user(Long.parseLong(A)).profile.put("package", pkg);
    }

    /**
     * Runs up to 300 rounds, each moving the looper clock 10 ms and sleeping 30 ms: at most about
     * 3 s of looper time and 9 s of wall time. The condition is then asserted.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the one-element array keeps the
     * first one caught, and the || stops further polling once it is set.
     */
    private Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void dialOpensTheCallPageAndItInvitesB() throws Exception {
        // B logs in first so that its listener is registered; A then logs in and dials.
        as(B);
        V2TIMManager.getSignalingManager().addSignalingListener(new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
                heard.add("invited by " + inviter);
            }
        });
        as(A);
        coinsOfA(100);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new VideoCallDialer().dialVideo(page, Long.parseLong(B));

        Intent call = nextStarted();
        assertEquals(ActivityCall.class.getName(), call.getComponent().getClassName());
        assertEquals(Long.parseLong(B), call.getLongExtra("user_id", 0));
        assertEquals(2, call.getIntExtra("video_type", 0));
        // 60 is the videoPrice put into B's profile in setUp.
        assertEquals(60, call.getIntExtra("call_price", 0));
        assertEquals("小B", call.getStringExtra("user_nick"));
        assertEquals("http://127.0.0.1/b.jpg", call.getStringExtra("user_avatar"));
        // A's usable call coins must equal the 100 put into A's package.
        assertEquals(100L, zyxd.ycm.live.data.CacheData.INSTANCE.getUsefulCallCoins());
        // The invitation is heard only after the call page is built, so the check on heard comes
        // after this line.
        ActivityCall callPage = Robolectric.buildActivity(ActivityCall.class, call).setup().get();
        assertEquals(List.of("invited by " + A), heard);
        callPage.finish();
    }

    @Test
    public void withoutCoinsTheRechargePromptShowsInsteadOfTheCallPage() throws Exception {
        as(A);
        // With zero coins the dial must stop at the recharge prompt.
        coinsOfA(0);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new VideoCallDialer().dialVideo(page, Long.parseLong(B));

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的金币不足哦", shadowOf(prompt).getMessage().toString());
        // Null means no call page was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until a dialog other than the prompt is the latest one, that is, until the
        // positive button has opened a new dialog.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != prompt);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.leliao.liao.R.id.rechargeGotoPay) != null); // a recharge dialog (FirstPayGift)
    }

    @Test
    public void invitationInTheConversationOpensTheIncomingPage() throws Exception {
        as(A);
        BaseManager.getInstance().getSelfProfile().setNickName("A");
        // The invite payload is call type 2, action 1; A sends it to B as a custom message.
        byte[] invite = "{\"imCallType\":2,\"imActionType\":1}".getBytes(StandardCharsets.UTF_8);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(invite),
                B, null, 0, false, null, null);

        // Now acting as B, the message is read back from B's conversation with A, keyed "c2c_" +
        // A.
        as(B);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Call events parsed from the conversation are routed to acceptCallEvent on this page.
        CallEventCallbackHolder.setListener(data -> CallComing.acceptCallEvent(page, data));
        CallComing.parse(BaseManager.getInstance().getConversation("c2c_" + A), 0);

        // No waitFor here: the incoming page must have started by the time parse returns.
        Intent incoming = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), incoming.getComponent().getClassName());
        assertEquals(A, incoming.getStringExtra("user_id"));
        assertEquals("A", incoming.getStringExtra("user_nick"));
        assertEquals(2, incoming.getIntExtra("video_type", 0));
        // Accepting the call also stores A as the user being called.
        assertEquals(A, AppConfig.callingUserId);
    }

    @Test
    public void callCheckPriceCountsGiftedCoinsTowardsThePrice() throws Exception {
        as(A);
        JsonObject pkg = new JsonObject();
        pkg.addProperty("a", 50);
        // A has 50 in "a" and 20 in "e"; the test expects both to count, so usable coins are 50 +
        // 20 = 70.
        pkg.addProperty("e", 20);
        backend.user(Long.parseLong(A)).profile.put("package", pkg);
        androidx.appcompat.app.AppCompatActivity page = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // -1 means the callback has not yet run; waitFor below waits for any other value.
        int[] result = {-1};
        CallCheckPrice.callVideo(page, Long.parseLong(B), 0, code -> result[0] = code);

        waitFor(() -> result[0] != -1);
        assertEquals(0, result[0]);
        assertEquals(70L, zyxd.ycm.live.data.CacheData.INSTANCE.getUsefulCallCoins());
    }
}
