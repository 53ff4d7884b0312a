/*
 * Points RetrofitHelper at a MockWebServer through the leliao.base.server property and calls a
 * small TestApi through it. The headers, the encrypted POST body and the offline cache all go
 * through that client and its interceptors. The remaining cases hand the parsed HttpResult, or a
 * null result with or without a Throwable, to RequestManagerBack.callback. They record what
 * reaches a RequestBack as data|msg|code|flag, so one list compare checks every argument and the
 * number of calls.
 */
package com.jaltavel.baselibrary.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonParser;
import com.jaltavel.baselibrary.bean.HttpResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import common.CryptoUtils;
import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shared client (RetrofitHelper and its interceptors) against a local server, and the result mapping. */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {

    /**
     * Two endpoints relative to the server's base URL. createApis builds the implementation from
     * these Retrofit annotations.
     */
    interface TestApi {
        @GET("ping") Observable<HttpResult<String>> ping();
        @POST("echo") Observable<HttpResult<String>> echo(@Body Map<String, Object> body);
    }

    private MockWebServer server;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("leliao.base.server", server.url("/").toString());
        // A new port per test means RetrofitHelper must rebuild its client with the new base URL.
        RetrofitHelper.INSTANCE.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("leliao.base.server");
    }

    private HttpResult<String> ping(String json) {
        server.enqueue(new MockResponse().setBody(json));
        // Each ping queues exactly one response. blockingFirst waits for the first emitted
        // HttpResult.
        return RetrofitHelper.INSTANCE.createApis(TestApi.class).ping().blockingFirst();
    }

    private RequestBack back() {
        // The cast picks the CallbackObjectStrIntInt form of RequestBack, whose callback gets
        // data, message, code and flag.
        return new RequestBack((CallbackObjectStrIntInt) (data, msg, code, flag) -> calls.add(data + "|" + msg + "|" + code + "|" + flag));
    }

    @Test
    public void headersCarryTokenVersionAndChannel() throws Exception {
        // The token is written through the same preference delegate that the header interceptor
        // reads.
        TestPrefsKt.putPref("user_token", "tk1");
        ping("{\"code\":0,\"msg\":\"ok\",\"data\":\"A\"}");
        RecordedRequest r = server.takeRequest();
        assertEquals("tk1", r.getHeader("token"));
        assertEquals("4.0.4", r.getHeader("version"));
        assertEquals("ui7_leliao_xiaomi", r.getHeader("channel"));
    }

    @Test
    public void postBodyIsSentEncrypted() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":\"A\"}"));
        RetrofitHelper.INSTANCE.createApis(TestApi.class).echo(Collections.singletonMap("a", "b")).blockingFirst();
        // The body's data field, decrypted, must be Gson's JSON form of the map.
        String sent = JsonParser.parseString(server.takeRequest().getBody().readUtf8()).getAsJsonObject().get("data").getAsString();
        assertEquals("{\"a\":\"b\"}", new String(CryptoUtils.decrypt(sent.getBytes(), "YOUR_ENCRYPTION_KEY")));
    }

    @Test
    public void offlineRequestIsAnsweredFromCache() throws Exception {
        assertEquals("A", ping("{\"code\":0,\"msg\":\"ok\",\"data\":\"A\"}").getData());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the client is offline. The second ping queues "B" but gets "A"
        // from the cache, and the server saw only one request.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("A", ping("{\"code\":0,\"msg\":\"ok\",\"data\":\"B\"}").getData());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void codeZeroGoesToOnSuccess() {
        // Code 0 calls the success path with data "A", message "ok", and the flag 3 passed in.
        RequestManagerBack.callback(ping("{\"code\":0,\"msg\":\"ok\",\"data\":\"A\"}"), back(), "t", null, null, 3);
        assertEquals(Collections.singletonList("A|ok|0|3"), calls);
    }

    @Test
    public void otherCodeGoesToOnFailWithServerMessage() {
        // This overload takes no flag argument, and the callback reports flag 0. Any nonzero code
        // other than 2 and 7 reaches the callback with null data and the server's msg and code.
        RequestManagerBack.callback(ping("{\"code\":5,\"msg\":\"bad\",\"data\":null}"), back(), "t", null, null);
        assertEquals(Collections.singletonList("null|bad|5|0"), calls);
    }

    @Test
    public void codes2And7AreNotPassedOn() {
        // Codes 2 and 7 produce no callback at all, so calls stays empty.
        RequestManagerBack.callback(ping("{\"code\":2,\"msg\":\"登录超时，请重新登录\"}"), back(), "t", null, null);
        RequestManagerBack.callback(ping("{\"code\":7,\"msg\":\"封禁\"}"), back(), "t", null, null);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void networkFailureIsReported() {
        // A null result with a Throwable is reported with the fixed network message and code 0,
        // not the Throwable's message.
        RequestManagerBack.callback(null, back(), "t", new Throwable("timeout"), null);
        assertEquals(Collections.singletonList("null|网络异常，请稍后重试！|0|0"), calls);
    }

    @Test
    public void everyNetworkFailureIsReportedWithItsFlag() {
        // A null result with no Throwable is also reported. Two calls give two entries, each with
        // flag 1.
        RequestManagerBack.callback(null, back(), "t", null, null, 1);
        RequestManagerBack.callback(null, back(), "t", null, null, 1);
        assertEquals(Collections.nCopies(2, "null|网络异常，请稍后重试！|0|1"), calls);
    }
}
