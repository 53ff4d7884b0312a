/*
 * Runs both sides of a call in one process. as switches the IM login and the StandInBackend
 * sign-in between users A and B, listenAs gives one user a bare signalling listener that writes
 * into heard, and the app's own call flow runs for the other user. setUp clears static call state
 * left by earlier tests and registers this object on EventBus so that CallActionEvents land in
 * events. Tests drive pages with Robolectric, read room and preview state from the shared
 * TRTCCloud engine, and advance the main looper for posted and timed work. Messages, rings and
 * missed calls are all checked under notification id 1001.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jaltavel.baselibrary.bean.ImMsgInfo;
import com.leliao.liao.R;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.common.AppConfig;
import app.common.AppSettings2;
import app.common.CommonUtils;
import backend.StandInBackend;
import call.signal.CallBean2;
import call.signal.CallFlow;
import call.signal.CallMessageParser;
import event.CallActionEvent;
import jallalix.CallNotifier;
import zyxd.ycm.live.App;
import zyxd.ycm.live.CallRepository;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.utils.StatisticActivityLifecycleCallback;

/** Calls between two users of this process through the IM replacement and the RTC stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {
    /**
     * Numeric strings: used as IM ids as they are, and parsed to long for the backend and for the
     * caller page's user_id extra.
     */
    private static final String A = "1001";
    private static final String B = "2002";
    private final StandInBackend backend = new StandInBackend();
    /** What the other user's own signalling listener heard. */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * CallActionEvents received by onEvent; a copy-on-write list lets callbacks add entries while
     * the test reads.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(CallActionEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // this test's app: pages open from it
        backend.start();
        // Static call state outlives a single test, so it is reset here: signalling state, the
        // pending invite id, the calling flag and any ring still playing.
        BaseManager.getInstance().reset();
        CallFlow.onLogout();
        CallFlow.invitedId = "";
        AppConfig.isCalling = false;
        MediaVoiceManager.getInstance().stopRing();
        // this environment's player plays the ringtone only when it knows its media; a long one (10 min)
        // keeps the looping ring away from the media's end, which that player would loop on for ever
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VoiceState.ringFd.getFileDescriptor(),
                VoiceState.ringFd.getStartOffset(), VoiceState.ringFd.getLength()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered first, then the repository's call state is cleared and the backend stopped,
        // so the next test starts with no call.
        EventBus.getDefault().unregister(this);
        App.Companion.getRepository().clearCallState();
        backend.stop();
    }

    /**
     * Logs the user into the IM SDK with a "sig-" signature and signs the same numeric id into the
     * backend, so both act as that user until the next switch.
     */
    private void as(String user) {
        V2TIMManager.getInstance().login(user, "sig-" + user, null);
        backend.signIn(Long.parseLong(user));
    }

    /** The other user's side: a plain signalling listener that notes each callback. */
    private void listenAs(String user) {
        as(user);
        V2TIMManager.getSignalingManager().addSignalingListener(new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
                // The invite data is kept after the id so
                // callerEntersRoomOnAcceptAndEndsWhenCalleeLeaves can parse the call bean from it.
                heard.add("invited:" + inviteID + ":" + data);
            }

            @Override
            public void onInviteeAccepted(String inviteID, String invitee, String data) {
                heard.add("accepted:" + invitee);
            }

            @Override
            public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
                heard.add("timeout:" + inviteID);
            }
        });
    }

    /**
     * Up to 300 rounds of 10 ms looper time plus a 30 ms real sleep, so about 3 s of looper time
     * and 9 s of wall time, then asserts so that a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** B runs the app's call flow; A (a second repository) invites B. Returns the answer page's intent. */
    private Intent bRingsFromA() throws InterruptedException {
        // B starts the app's signalling first. A then gets a listener and invites B with call type
        // 2 from its own CallRepository, and the test switches back to B while it waits.
        as(B);
        CallFlow.initSignaling();
        listenAs(A);
        new CallRepository().invite(B, 2);
        as(B);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is kept in started[0] the first time
        // it appears and the condition stays true afterwards.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void invitationRingsCalleeAndAcceptJoinsTheRoom() throws Exception {
        Intent intent = bRingsFromA();
        assertEquals(AnswerActivity.class.getName(), intent.getComponent().getClassName());
        // The answer page is told the caller A and call type 2, and the ring and the calling flag
        // are already on before the page opens.
        assertEquals(A, intent.getStringExtra("user_id"));
        assertEquals(2, intent.getIntExtra("video_type", 0));
        assertTrue(VoiceState.ringing);
        assertTrue(AppConfig.isCalling);

        ActivityController<AnswerActivity> page = Robolectric.buildActivity(AnswerActivity.class, intent).setup();
        page.get().findViewById(R.id.answerAccept).performClick();
        // Accepting is heard on A's listener as accepted by B, and it stops the ring.
        assertTrue(heard.contains("accepted:" + B));
        assertFalse(VoiceState.ringing);
        TRTCCloud engine = TRTCCloud.sharedInstance(page.get());
        // The room id is derived from the caller's id, the same room that A's page enters in
        // callerEntersRoomOnAcceptAndEndsWhenCalleeLeaves.
        assertEquals(String.valueOf(CommonUtils.toRoomId(A)), engine.roomId);

        // B hangs up: B leaves the room and the page closes
        page.get().findViewById(R.id.answerHangUp).performClick();
        // After hang-up and an idle, the engine has left the room and stopped preview, the page is
        // finishing, and the pending invite id is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(engine.roomId);
        assertFalse(engine.previewing);
        assertTrue(page.get().isFinishing());
        assertEquals("", CallFlow.invitedId);
    }

    @Test
    public void backDuringTheCallLeavesTheRoom() throws Exception {
        ActivityController<AnswerActivity> page = Robolectric.buildActivity(AnswerActivity.class, bRingsFromA()).setup();
        page.get().findViewById(R.id.answerAccept).performClick();
        TRTCCloud engine = TRTCCloud.sharedInstance(page.get());
        assertNotNull(engine.roomId);
        // Back is pressed and the page is taken through to destroy; the room is checked only
        // afterwards, so leaving may happen at either step.
        page.get().onBackPressed();
        page.pause().stop().destroy();
        assertNull(engine.roomId);
        assertEquals("", CallFlow.invitedId);
    }

    @Test
    public void inTheBackgroundAMessageAndACallShowNotificationsWhoseTapsOpenTheChatAndTheCall() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Marks the app as in the background, the case in which this test expects notifications.
        StatisticActivityLifecycleCallback.inBackground = true;
        as(B);
        com.tencent.imsdk.conversation.IMConversationManagerTwo.getInstance().init(); // as after B's IM login
        // Only the IM login switches to A to send "hi" to B; the backend stays signed in as B.
        V2TIMManager.getInstance().login(A, "sig-" + A, null);
        app.chat.message.MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("hi"), B, null, null);
        as(B);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The message notification uses id 1001, the same id the later call notification replaces.
        Notification message = shadowOf(manager).getNotification(1001);
        assertEquals("hi", shadowOf(message).getContentText().toString());
        Intent tap = shadowOf(message.contentIntent).getSavedIntent();
        ActivityController<zyxd.ycm.live.ui.main.MainActivity> home = Robolectric.buildActivity(zyxd.ycm.live.ui.main.MainActivity.class, tap).setup();
        // MainActivity, opened from the tap, forwards to the chat. Other started pages are skipped
        // until SingleChatActivity, whose chat_info names A.
        Intent chat = shadowOf(home.get()).getNextStartedActivity();
        while (chat != null && !chat.getComponent().getClassName().endsWith("SingleChatActivity")) chat = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(A, ((zyxd.ycm.live.imlib.base.ChatInfo) chat.getSerializableExtra("chat_info")).getId());

        home.pause().stop();
        StatisticActivityLifecycleCallback.inBackground = true; // B leaves the app again
        bRingsFromA();
        // A new invitation while B is away changes notification 1001 to the call-invitation text;
        // waitFor polls until that change shows.
        waitFor(() -> "邀请你视频通话".contentEquals(shadowOf(shadowOf(manager).getNotification(1001)).getContentText()));
        Notification call = shadowOf(manager).getNotification(1001);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the ringing page's start
        // Tapping the call notification also goes through MainActivity, which starts the answer
        // page for A.
        Robolectric.buildActivity(zyxd.ycm.live.ui.main.MainActivity.class, shadowOf(call.contentIntent).getSavedIntent()).setup();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(A, answer.getStringExtra("user_id"));
    }

    @Test
    public void callerEntersRoomOnAcceptAndEndsWhenCalleeLeaves() throws Exception {
        // Roles reversed: B only listens, and A runs the app flow and dials from ActivityCall.
        listenAs(B);
        as(A);
        CallFlow.initSignaling();
        Intent dial = new Intent(RuntimeEnvironment.getApplication(), ActivityCall.class)
                .putExtra("user_id", Long.parseLong(B)).putExtra("video_type", 2);
        ActivityController<ActivityCall> page = Robolectric.buildActivity(ActivityCall.class, dial).setup();
        // Until the callee answers, the page shows its loading panel with the connecting text.
        assertEquals(android.view.View.VISIBLE, page.get().findViewById(R.id.videoLoadParent).getVisibility());
        assertEquals("视频接通中，请稍后...", ((TextView) page.get().findViewById(R.id.videoLoadContent)).getText().toString());
        String invite = heard.get(0);
        assertTrue(invite, invite.startsWith("invited:" + CallFlow.invitedId + ":"));
        // The heard entry is "invited:id:json"; the JSON starts one character after the first
        // ":{", and parsing it for A gives the videoCall command and type 2.
        CallBean2 bean = CallMessageParser.parseCallMessage(invite.substring(invite.indexOf(":{") + 1), A);
        assertEquals("videoCall", bean.getCmd());
        assertEquals(2, bean.getCallType());

        // Accepting the stored invite id makes A's page enter the room derived from A's id, switch
        // the state text, hide the loading panel and post a CallActionEvent with action 0.
        V2TIMManager.getSignalingManager().accept(CallFlow.invitedId, "", null);
        shadowOf(Looper.getMainLooper()).idle();
        TRTCCloud engine = TRTCCloud.sharedInstance(page.get());
        assertEquals(String.valueOf(CommonUtils.toRoomId(A)), engine.roomId);
        assertEquals("通话中", ((TextView) page.get().findViewById(R.id.callState)).getText().toString());
        assertEquals(android.view.View.GONE, page.get().findViewById(R.id.videoLoadParent).getVisibility());
        assertEquals(0, ((CallActionEvent) events.get(0)).getAction());
        // leaving the page during the call shows B's video in the float window; coming back hides it
        page.pause().stop();
        assertTrue(AppConfig.floatWindowShown);
        // While the float window is shown, the repository holds a video view for B.
        assertNotNull(App.Companion.getRepository().getVideoView(B));
        page.start().resume();
        assertFalse(AppConfig.floatWindowShown);

        // B's engine joins and leaves the room: A's call ends and A leaves too
        TRTCCloud bEngine = new TRTCCloud();
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = B;
        params.roomId = CommonUtils.toRoomId(A);
        // A second engine enters A's room as B and leaves it at once, which is what ends A's call.
        bEngine.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        bEngine.exitRoom();
        shadowOf(Looper.getMainLooper()).idle();
        // A's engine then leaves the room, the page finishes, and the calling flag is cleared.
        assertNull(engine.roomId);
        assertTrue(page.get().isFinishing());
        assertFalse(AppConfig.isCalling);
    }

    @Test
    public void rejectEndsTheCallersCall() {
        listenAs(B);
        as(A);
        CallFlow.initSignaling();
        Intent dial = new Intent(RuntimeEnvironment.getApplication(), ActivityCall.class)
                .putExtra("user_id", Long.parseLong(B)).putExtra("video_type", 2);
        ActivityController<ActivityCall> page = Robolectric.buildActivity(ActivityCall.class, dial).setup();

        // A rejection ends the caller's page with the busy toast, and clears both the invite id
        // and the repository's calling state.
        V2TIMManager.getSignalingManager().reject(CallFlow.invitedId, "", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("对方正忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(page.get().isFinishing());
        assertEquals("", CallFlow.invitedId);
        assertFalse(App.Companion.getRepository().isCalling());
    }

    @Test
    public void unansweredInvitationTimesOutOnBothSides() throws Exception {
        Intent intent = bRingsFromA();
        ActivityController<AnswerActivity> page = Robolectric.buildActivity(AnswerActivity.class, intent).setup();
        // The invite id is read once the page is open, to match it against the timeout A's
        // listener hears.
        String inviteId = App.Companion.getRepository().getInviteId();

        // Advancing the looper by the repository's invite timeout fires the timeout on both sides:
        // A's listener hears it, and B shows the toast, closes the page, stops the ring and clears
        // the invite id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(CallRepository.INVITE_TIMEOUT_SECONDS));
        assertTrue(heard.contains("timeout:" + inviteId));
        assertEquals("通话超时", ShadowToast.getTextOfLatestToast());
        assertTrue(page.get().isFinishing());
        assertFalse(VoiceState.ringing);
        assertEquals("", CallFlow.invitedId);
    }

    @Test
    public void aPushOfAnotherTypeInTheBackgroundPostsNothing() {
        Context ctx = RuntimeEnvironment.getApplication();
        StatisticActivityLifecycleCallback.inBackground = true;
        ImMsgInfo msg = new ImMsgInfo();
        msg.setUserId(A);
        // A push of type 4 leaves notification 1001 unset, even in the background.
        msg.setMsgType(4);
        msg.setMsg("hi");
        CallNotifier.getInstance().handlePushMessage(ctx, msg);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001));
    }

    @Test
    public void missedCallReplacesTheRingingCallNotification() {
        Context ctx = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        StatisticActivityLifecycleCallback.inBackground = true; // the app is in the background
        ImMsgInfo call = new ImMsgInfo();
        call.setUserId(A);
        call.setMsgType(2);
        call.setMsg("邀请你视频通话");
        call.setCallType(2);
        // A type 2 push with call type 2 posts notification 1001 and stores A as the pending call.
        CallNotifier.getInstance().handlePushMessage(ctx, call);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Notification ringing = shadowOf(manager).getNotification(1001);
        assertNotNull(ringing);
        assertEquals(A, CommonUtils.getPendingCallInfo().getUserId());

        ImMsgInfo missed = new ImMsgInfo();
        missed.setUserId(A);
        missed.setSenderName("A");
        missed.setMsgType(1);
        missed.setMsg("未接视频通话");
        // The type 1 missed-call push removes the ringing notification and posts a CallActionEvent
        // with action 5 before the looper runs. The missed-call notification appears under the
        // same id only after the looper idles.
        CallNotifier.getInstance().handlePushMessage(ctx, missed);
        assertNull(shadowOf(manager).getNotification(1001));
        assertEquals(5, ((CallActionEvent) events.get(0)).getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Notification left = shadowOf(manager).getNotification(1001);
        assertEquals("未接视频通话", shadowOf(left).getContentText().toString());
    }
}
