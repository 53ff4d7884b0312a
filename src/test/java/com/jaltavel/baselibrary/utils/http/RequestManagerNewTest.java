/*
 * Calls RequestManagerNew's static service methods against a MockWebServer. Each case checks the
 * path a call posts to, the bean decrypted from the body's data field, and what reaches the
 * caller's callback. Results arrive on the main thread, so the waits idle Robolectric's main
 * looper while polling on the test thread. Cases cover a zipped pair of calls, a path chosen by an
 * index, a result value kept in AppSettings2, a failure shown only as a toast, a call skipped when
 * logged out, a dropped connection, and a retry after a 500.
 */
package com.jaltavel.baselibrary.utils.http;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.jaltavel.baselibrary.bean.MicSeatInfo;
import com.jaltavel.baselibrary.bean.QuickTipsRequest;
import com.jaltavel.baselibrary.bean.RoomCreateRsp;
import com.jaltavel.baselibrary.bean.RoomIdReq;
import com.jaltavel.baselibrary.bean.RoomMicReq;
import com.jaltavel.baselibrary.bean.SendGiftFamily;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.AppSettings2;
import common.CryptoUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** RequestManagerNew's calls against a local server: each service call posts its encrypted bean to its own path. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerNewTest {

    /**
     * The data carries v1 = "7", which chatPageInfoKeepsV1OnSuccess expects to find stored
     * afterwards.
     */
    private static final String OK = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"v1\":\"7\"}}";
    private MockWebServer server;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("leliao.base.server", server.url("/").toString());
        RetrofitHelper.INSTANCE.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("leliao.base.server");
    }

    private RequestBack back() {
        // Logs each callback as msg|code|flag.
        return new RequestBack((CallbackStringIntInt) (msg, code, flag) -> calls.add(msg + "|" + code + "|" + flag));
    }

    /** Runs main-thread deliveries until the callback list reaches n entries (or 5 s pass). */
    private void awaitCalls(int n) throws InterruptedException {
        // Polls every 20 ms and idles the main looper each round, so results posted there get
        // delivered.
        long end = System.currentTimeMillis() + 5000;
        while (calls.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Reads the body's data field and decrypts it with the same key string the client uses.
     */
    private String sentBean(RecordedRequest r) {
        String data = JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject().get("data").getAsString();
        return new String(CryptoUtils.decrypt(data.getBytes(), "YOUR_ENCRYPTION_KEY"));
    }

    @Test
    public void enterRoomPostsTheRoomIdAndReportsSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody(OK));
        RequestManagerNew.enterRoom(42L, back());
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/enterRoom", r.getPath());
        // enterRoom wraps the id in a bean sent as {"a":42}.
        assertEquals("{\"a\":42}", sentBean(r));
        awaitCalls(1);
        assertEquals(Collections.singletonList("ok|0|0"), calls);
    }

    @Test
    public void zippedCallFailsWhenEitherCodeIsNotZero() throws Exception {
        // The zipped call makes two requests. The first gets code 0 and the second code 3, so only
        // one side succeeds.
        server.enqueue(new MockResponse().setBody(OK));
        server.enqueue(new MockResponse().setBody("{\"code\":3,\"msg\":\"房间已关闭\"}"));
        RequestManagerNew.micRoomTakAndRefresh(new RoomMicReq(1, 2), new RoomIdReq(1), new RequestBack2<MicSeatInfo, RoomCreateRsp>() {
            @Override public void onSuccess(MicSeatInfo a, RoomCreateRsp b) { calls.add("success"); }
            @Override public void onFail(Throwable t) { calls.add(t.getMessage()); }
        });
        awaitCalls(1);
        // A single onFail, with no success, carrying the Throwable's message shown, not the
        // server's msg.
        assertEquals(Collections.singletonList("结果为空"), calls);
    }

    @Test
    public void familyGiftGoesToTheVoiceRoomForANonZeroIndex() throws Exception {
        server.enqueue(new MockResponse().setBody(OK));
        // Index 1 is nonzero, so the gift goes to /sendGiftVoiceRoom.
        RequestManagerNew.reportGift(null, new SendGiftFamily(), null, 1, back());
        assertEquals("/sendGiftVoiceRoom", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void chatPageInfoKeepsV1OnSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody(OK));
        RequestManagerNew.getChatPageBaseInfo(new QuickTipsRequest(), null, 0, back());
        awaitCalls(1);
        // After success, data.v1 "7" from the response is stored as ImPageV1.
        assertEquals("7", AppSettings2.INSTANCE.getImPageV1());
    }

    @Test
    public void intimacySignFailureOnlyToastsTheServerMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":4,\"msg\":\"今天已打卡\"}"));
        // This callback takes code and message, and the failure case must not call it.
        RequestManagerNew.intimacySign(9L, (code, msg) -> calls.add(code + msg));
        server.takeRequest(5, TimeUnit.SECONDS);
        long end = System.currentTimeMillis() + 5000;
        // Waits for the toast, since it is shown from the main looper after the response.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("今天已打卡", ShadowToast.getTextOfLatestToast());
        // The server's msg appears only in the toast; the callback list stays empty.
        assertEquals(0, calls.size());
    }

    @Test
    public void groupSettingIsNotSentWhenLoggedOut() {
        // While logged out, familyGroupSetting returns null and sends no request.
        AppSettings2.INSTANCE.setLogin(false);
        assertNull(RequestManagerNew.familyGroupSetting(null, back()));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void forceRecallNetworkErrorIsOperationFailed() throws Exception {
        // Both queued responses drop the connection at start, so no attempt can succeed.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        RequestManagerNew.familyMessageForceRecall(null, back());
        awaitCalls(1);
        // The caller gets a fixed message with code -1 instead of a server message.
        assertEquals(Collections.singletonList("操作失败|-1|0"), calls);
    }

    @Test
    public void randomNicknameIsRetriedAfterAFailure() throws Exception {
        // The first request gets a 500 and the second an OK body.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(OK));
        RequestManagerNew.getRandomNickName(back());
        awaitCalls(1);
        // One success callback after two requests in total, so the failed request was sent once
        // more.
        assertEquals(Collections.singletonList("ok|0|0"), calls);
        assertEquals(2, server.getRequestCount());
    }
}
