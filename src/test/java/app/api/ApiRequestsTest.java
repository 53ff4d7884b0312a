package app.api;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.jaltavel.baselibrary.bean.DynamicMineRequest;
import com.jaltavel.baselibrary.bean.ModifyUserInfo;
import com.jaltavel.baselibrary.bean.PhoneCodeRequest;
import com.jaltavel.baselibrary.utils.http.RetrofitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.AppSettings;
import app.common.AppSettings2;
import app.common.SpStore;
import common.CryptoUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** ApiRequests against a local server: each request posts its bean to its own path and the reply reaches the callback. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    private MockWebServer server;
    private final List<String> calls = new ArrayList<>();

    private final ApiCallback callback = new ApiCallback() {
        @Override public void onSuccess(Object data, String msg, int code, int flag) { calls.add(data + "|" + msg + "|" + code + "|" + flag); }
        @Override public void onFail(String msg, int code, int flag) { calls.add("fail|" + msg + "|" + code + "|" + flag); }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("leliao.base.server", server.url("/").toString());
        RetrofitHelper.INSTANCE.reset();
        com.blankj.utilcode.util.LogUtils.getConfig();
        AppSettings2.INSTANCE.setMUserId(42L);
        AppSettings2.INSTANCE.setLogin(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("leliao.base.server");
    }

    private void awaitCalls(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (calls.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String sentBean(RecordedRequest r) {
        String data = JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject().get("data").getAsString();
        return new String(CryptoUtils.decrypt(data.getBytes(), "YOUR_ENCRYPTION_KEY"));
    }

    private void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    @Test
    public void appInitSendsUserChannelAndVersion() throws Exception {
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":\"cfg\"}");
        ApiRequests.appInit(callback);
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/appInit", r.getPath());
        assertEquals("{\"a\":42,\"b\":\"ui7_leliao_xiaomi\",\"c\":\"4.0.4\"}", sentBean(r));
        awaitCalls(1);
        assertEquals(Collections.singletonList("cfg|ok|0|0"), calls);
    }

    @Test
    public void telCodeReplyReachesTheCaller() throws Exception {
        reply("{\"code\":0,\"msg\":\"已发送\",\"data\":\"60\"}");
        ApiRequests.requestTelCode(new PhoneCodeRequest(), callback);
        assertEquals("/getTelCode", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        awaitCalls(1);
        assertEquals(Collections.singletonList("60|已发送|0|0"), calls);
    }

    @Test
    public void myUserInfoStoresFirstLoginTimeAndTeenMode() throws Exception {
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":{\"m1\":1700000000000,\"reviewUser\":true,\"teenModel\":1}}");
        ApiRequests.getMyUserInfo(null, 7, callback);
        assertEquals("/getUserInfo", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        awaitCalls(1);
        assertEquals(1700000000000L, SpStore.getLong("key_first_login_time"));
        assertEquals(1, (int) AppSettings.INSTANCE.getTeenModel());
        assertEquals("|ok|0|7", calls.get(0).substring(calls.get(0).indexOf('|')));
    }

    @Test
    public void editProfileRefusedGivesServerMessageAndCode() throws Exception {
        reply("{\"code\":3,\"msg\":\"昵称违规\"}");
        ApiRequests.modifyUserInfo2(null, new ModifyUserInfo(), callback);
        assertEquals("/modifyUserInfo", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        awaitCalls(1);
        assertEquals(Collections.singletonList("fail|昵称违规|3|0"), calls);
    }

    @Test
    public void intimacyListHandsTheIndexBackAndSkipsOver200Ids() throws Exception {
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        ApiRequests.requestIntimacyInfoList(Arrays.asList(5L, 6L), null, 2, callback);
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/requestIntimacyInfoListV2", r.getPath());
        assertEquals("{\"a\":42,\"b\":[5,6]}", sentBean(r));
        awaitCalls(1);
        assertEquals(Collections.singletonList("[]|ok|0|2"), calls);
        ApiRequests.requestIntimacyInfoList(Collections.nCopies(201, 1L), null, 0, callback);
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void myMomentsAskForThePage() throws Exception {
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":{\"a\":[]}}");
        ApiRequests.requestMyDynamics(new DynamicMineRequest(42L, 3, 0, 0, 0), callback);
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/requestDynamicMine", r.getPath());
        assertEquals("{\"a\":42,\"b\":3,\"c\":0,\"d\":0,\"e\":0}", sentBean(r));
        awaitCalls(1);
        assertEquals(Collections.singletonList("PersonaDynamicRespondList{a=[]}|ok|0|0"), calls);
    }

    @Test
    public void relationListNeedsLoginAndPostsTypeAndPage() throws Exception {
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        ApiRequests.getRelationList(1, 2, callback);
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getRelationList", r.getPath());
        assertEquals("{\"a\":42,\"b\":1,\"c\":2}", sentBean(r));
        awaitCalls(1);
        AppSettings2.INSTANCE.setLogin(false);
        assertNull(ApiRequests.getRelationList(1, 2, callback));
        assertEquals(Collections.singletonList("[]|ok|0|0"), calls);
    }

    @Test
    public void networkFailureReachesOnFail() throws Exception {
        server.shutdown();
        ApiRequests.getVideoPreList(42L, callback);
        awaitCalls(1);
        assertEquals(Collections.singletonList("fail|网络异常，请稍后重试！|0|0"), calls);
    }

    @Test
    public void failedRequestIsRetried() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":\"cfg\"}");
        ApiRequests.appInit(callback);
        awaitCalls(1);
        assertEquals(2, server.getRequestCount());
        assertEquals(Collections.singletonList("cfg|ok|0|0"), calls);
    }
}
