/*
 * Checks single requests against a MockWebServer: what the encrypted request bean holds, how a
 * comment with no reply times out, and a retry after a server error. Each test queues its replies
 * before making the call, because MockWebServer serves queued responses in order. sentBean takes
 * the "data" string of the posted JSON and decrypts it with CryptoUtils to get the bean's JSON.
 * awaitCalls idles the main looper until callbacks land in calls as "data|msg|code|flag".
 */
package app.api;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.jaltavel.baselibrary.bean.DynamicCommentRequest;
import com.jaltavel.baselibrary.utils.http.RetrofitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import common.CryptoUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Requests whose bean content, timeout or retry is checked against a scripted server (the job groups go to the stand-in in ApiRequestsTest). */
@RunWith(RobolectricTestRunner.class)
public class VideoConfigApiTest {

    private MockWebServer server;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("leliao.base.server", server.url("/").toString());
        RetrofitHelper.INSTANCE.reset();
        // The request logger makes its handler on first use: make it here, on the main thread.
        com.blankj.utilcode.util.LogUtils.getConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("leliao.base.server");
    }

    private final ApiCallback callback = new ApiCallback() {
        @Override public void onSuccess(Object data, String msg, int code, int flag) { calls.add(data + "|" + msg + "|" + code + "|" + flag); }
        @Override public void onFail(String msg, int code, int flag) { calls.add("fail|" + msg + "|" + code + "|" + flag); }
    };

    private void awaitCalls(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (calls.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Reads the request body once; a second read of the same recorded request would find it
     * already consumed.
     */
    private String sentBean(RecordedRequest r) {
        String data = JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject().get("data").getAsString();
        return new String(CryptoUtils.decrypt(data.getBytes(), "YOUR_ENCRYPTION_KEY"));
    }

    private void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    @Test
    public void commentWithoutReplyTimesOutAndUnlocks() throws Exception {
        // The reply is held back 1 s of real time, while idleFor advances 3 s of looper time at
        // once, so the comment timeout fires before any reply can arrive.
        server.enqueue(new MockResponse().setBodyDelay(1, TimeUnit.SECONDS).setBody("{\"code\":0}"));
        VideoConfigApi.commitComment2(new DynamicCommentRequest(1L, "2", null, "hi"), callback);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("评论超时", ShadowToast.getTextOfLatestToast());
        // The timeout clears the submitting flag, so a later comment is not blocked.
        assertEquals(false, VideoConfigApi.commentSubmitting);
    }

    @Test
    public void randomNicknameSendsSexOneForUnknown() throws Exception {
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":\"小明\"}");
        // Sex -1 is sent as 1 in field b, which the regex pulls out of the bean JSON.
        VideoConfigApi.requestRandomNickname(-1, callback);
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/randomNickName", r.getPath());
        assertEquals("1", sentBean(r).replaceAll(".*\"b\":(-?\\d+).*", "$1"));
        awaitCalls(1);
        assertEquals(Collections.singletonList("小明|ok|0|0"), calls);
    }

    @Test
    public void bannerListPostsTheAppPackageAndDeliversTheList() throws Exception {
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":[\"b1\"]}");
        VideoConfigApi.getBannerList(8L, null, callback);
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getBannerList", r.getPath());
        // The bean carries id 8 as a and the app package as b.
        assertEquals("{\"a\":8,\"b\":\"com.leliao.liao\"}", sentBean(r));
        awaitCalls(1);
        assertEquals(Collections.singletonList("[b1]|ok|0|0"), calls);
    }

    @Test
    public void momentDetailWithoutIdSendsNothing() throws Exception {
        // Id 0 counts as missing: no request reaches the server within 300 ms.
        VideoConfigApi.getDynamicDetail(new com.jaltavel.baselibrary.bean.DynamicDetailRequest(0L, "5"), callback);
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void failedRequestIsRetried() throws Exception {
        // A 500 is followed by a success; the caller sees only the success, after two requests in
        // all.
        server.enqueue(new MockResponse().setResponseCode(500));
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":\"cfg\"}");
        ApiRequests.appInit(callback);
        awaitCalls(1);
        assertEquals(2, server.getRequestCount());
        assertEquals(Collections.singletonList("cfg|ok|0|0"), calls);
    }
}
