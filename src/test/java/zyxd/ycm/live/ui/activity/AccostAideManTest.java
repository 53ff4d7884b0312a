/*
 * Sets up two backend users. A gets sex 1 and a package with a = 100; B gets sex 0 and a nickname,
 * a video price and flag k1. as() switches the IM SDK, the backend and the app's sex setting to
 * one user at a time, and the order of as() calls decides who sends and who receives. The first
 * test registers B's invitation listener, then, signed in as A, opens the accost helper page,
 * waits for B's single banner item and clicks its video and voice buttons, checking the
 * ActivityCall intents. The second test has B save a voice price of 20, cuts A's package to a =
 * 10, and expects the voice button to show a dialog instead of starting a call.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.leliao.liao.R;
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

/** The man's accost helper page lists the women online and its video button dials through VideoCallDialer. */
@RunWith(RobolectricTestRunner.class)
public class AccostAideManTest {
    /**
     * User id of the caller. setUp gives it backend sex 1, and as() sets app sex 1 for it.
     */
    private static final long A = 1001;
    /**
     * User id of the one called. It has backend sex 0, and as() sets app sex 2 for it.
     */
    private static final long B = 2002;
    private final StandInBackend backend = new StandInBackend();
    /**
     * One entry per invitation B's signalling listener receives. The first test compares it with a
     * one-item list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app);
        backend.start();
        // The IM manager, CallFlow and AppConfig hold static call state shared across tests in the
        // run, so each test starts with no call open.
        BaseManager.getInstance().reset();
        CallFlow.onLogout();
        CallFlow.invitedId = "";
        AppConfig.isCalling = false;
        // The video and voice calls below start with camera and microphone permission already
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        backend.user(A).profile.put("sex", new JsonPrimitive(1));
        backend.user(B).profile.put("sex", new JsonPrimitive(0));
        backend.user(B).profile.put("nickname", new JsonPrimitive("小美"));
        backend.user(B).profile.put("videoPrice", new JsonPrimitive(60));
        backend.user(B).profile.put("k1", new JsonPrimitive(true));
        // A's package JSON starts with a = 100. The second test replaces it with a = 10.
        JsonObject pkg = new JsonObject();
        pkg.addProperty("a", 100);
        backend.user(A).profile.put("package", pkg);
    }

    @After
    public void tearDown() {
        CallEventCallbackHolder.setListener(null);
        App.Companion.getRepository().clearCallState();
        backend.stop();
    }

    /**
     * Logs the IM SDK and the backend in as this user, then sets the app's sex setting: 1 for A, 2
     * for any other id.
     */
    private void as(long user) {
        V2TIMManager.getInstance().login(String.valueOf(user), "sig-" + user, null);
        backend.signIn(user);
        AppSettings2.INSTANCE.setMSex(user == A ? 1 : 2);
    }

    /**
     * Polls up to 300 times, each time advancing the main looper 10 ms and sleeping 30 ms, so at
     * most about 9 s of sleep. Unlike Await.until, it then fails the test if the condition still
     * does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listsTheWomenAndTheVideoButtonCallsHer() throws Exception {
        as(B);
        // Registered while signed in as B, so the invitation A sends later reaches this listener.
        V2TIMManager.getSignalingManager().addSignalingListener(new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
                heard.add("invited by " + inviter);
            }
        });
        as(A);
        ActivityAccostAideMan page = Robolectric.buildActivity(ActivityAccostAideMan.class).setup().get();
        ViewGroup banner = page.findViewById(R.id.accostAideManBanner);
        // The RecyclerView of pages is reached by position inside the banner, so a change to the
        // banner's child layout breaks this line.
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        // Waits for both the adapter count and a laid-out child, because the item view is read
        // right after.
        waitFor(() -> pages.getAdapter().getItemCount() == 1 && pages.getChildCount() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.accostHaveDataTip).getVisibility());
        View item = pages.getChildAt(0);
        assertEquals("小美", ((TextView) item.findViewById(R.id.accostAideManName)).getText().toString());

        item.findViewById(R.id.accostAideManToVideo).performClick();
        // A one-element array lets the lambda keep the intent once found. getNextStartedActivity
        // removes it from the queue, so the array is read again instead of asking twice.
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ActivityCall.class.getName(), started[0].getComponent().getClassName());
        assertEquals(B, started[0].getLongExtra("user_id", 0));
        // After the click, the dialer leaves AppConfig.videoCallType at 4 for a call started from
        // this page.
        assertEquals(4, AppConfig.videoCallType);
        ActivityCall callPage = Robolectric.buildActivity(ActivityCall.class, started[0]).setup().get();
        // By the time the call page is set up, B's listener has heard A's invitation exactly once.
        assertEquals(List.of("invited by " + A), heard);
        callPage.finish();

        item.findViewById(R.id.accostAideManToVoice).performClick(); // after the price check, a voice call
        Intent[] voice = new Intent[1];
        waitFor(() -> voice[0] != null || (voice[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(1, voice[0].getIntExtra("video_type", 0));
        assertEquals(B, voice[0].getLongExtra("user_id", 0));
    }

    @Test
    public void aVoiceCallIsCheckedAgainstThePriceSheSet() throws Exception {
        as(B);
        // Marks the app logged in before B opens the settings pages.
        AppSettings2.INSTANCE.setLogin(true);
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        hub.findViewById(R.id.layout_price_set).performClick();
        VisualSettingActivity prices = Robolectric.buildActivity(VisualSettingActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // The voice-price field is the second child of the rows list. Waiting for 0 makes sure the
        // page has filled the field before it is typed over.
        android.widget.EditText voicePrice = (android.widget.EditText) ((ViewGroup) prices.findViewById(R.id.rowsPageList)).getChildAt(1);
        waitFor(() -> "0".contentEquals(voicePrice.getText()));
        voicePrice.setText("20");
        prices.findViewById(R.id.topViewRightText).performClick();
        // The save is done once the backend holds a voicePrice for B.
        waitFor(() -> backend.user(B).profile.containsKey("voicePrice"));

        as(A);
        // A's package drops to a = 10, to be checked against the voice price of 20 that B just
        // saved.
        backend.user(A).profile.put("package", com.google.gson.JsonParser.parseString("{\"a\":10}"));
        ActivityAccostAideMan page = Robolectric.buildActivity(ActivityAccostAideMan.class).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.accostAideManBanner)).getChildAt(0)).getChildAt(0);
        waitFor(() -> pages.getChildCount() == 1);
        pages.getChildAt(0).findViewById(R.id.accostAideManToVoice).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您的金币不足哦", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No activity was started, so the dialog took the place of the call page.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
