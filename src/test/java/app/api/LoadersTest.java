/*
 * Exercises OssConfigLoader and PersonaHomeLoader against a MockWebServer whose address is written
 * to the base-server property before RetrofitHelper is reset, so each test's requests go to that
 * server. Loader answers are collected as strings in answers, and the main looper is idled while
 * waiting because callbacks are posted there. The tests check how each loader treats a request
 * already in flight: the OSS loader shares one fetch among all waiting callers, while the persona
 * loader drops the second call.
 */
package app.api;

import android.app.Activity;
import android.os.Looper;

import com.jaltavel.baselibrary.utils.http.RetrofitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callback.DataCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The busy-flag loaders of app/api against a local server. */
@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    private MockWebServer server;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The property is set before the reset, so the helper is reset with this server's address
        // already in place.
        System.setProperty("leliao.base.server", server.url("/").toString());
        RetrofitHelper.INSTANCE.reset();
        com.blankj.utilcode.util.LogUtils.getConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("leliao.base.server");
    }

    /**
     * Waits up to 5 s for n answers without asserting the count; each test compares the whole list
     * itself, so a late extra answer is still caught.
     */
    private void await(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (answers.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void ossConfigAnswersOnceAndAFailedFetchDoesNotBlockTheNext() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The first reply has code 1 and the second carries the bucket. The failed fetch answers
        // with an empty string, and the next call fetches again instead of staying blocked.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"busy\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"bucketName\":\"bkt\"}}"));
        OssConfigLoader.getInstance().fetchBucketName(activity, 42L, answers::add);
        await(1);
        OssConfigLoader.getInstance().fetchBucketName(activity, 42L, answers::add);
        await(2);
        // Advances the looper one more second so any delayed or duplicate answer would already be
        // in the list when it is compared.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("", "bkt"), answers);
        assertEquals("/getOssConfig", server.takeRequest(1, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void ossConfigAnswersEveryCallerWaitingOnOneFetch() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The reply is held back 300 ms, so the second call arrives while the first fetch is in
        // flight; both callers get "bkt" from a single request.
        server.enqueue(new MockResponse().setBodyDelay(300, TimeUnit.MILLISECONDS)
                .setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"bucketName\":\"bkt\"}}"));
        OssConfigLoader.getInstance().fetchBucketName(activity, 42L, answers::add);
        OssConfigLoader.getInstance().fetchBucketName(activity, 42L, answers::add);
        await(2);
        assertEquals(Arrays.asList("bkt", "bkt"), answers);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void personaHomeDropsASecondLoadWhileOneIsInFlight() throws Exception {
        // The delayed reply keeps the first load in flight when the second one is made.
        server.enqueue(new MockResponse().setBodyDelay(300, TimeUnit.MILLISECONDS).setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"b\":\"home\"}}"));
        DataCallback callback = new DataCallback() {
            @Override public void onSuccess(Object data, String msg, int code, int flag) { answers.add(((com.jaltavel.baselibrary.bean.PersonaRespond) data).getB() + "|" + msg); }
            @Override public void onFail(String msg, int code, int flag) { answers.add("fail|" + msg); }
        };
        PersonaHomeLoader loader = new PersonaHomeLoader();
        loader.loadPersona(42L, 7L, callback);
        loader.loadPersona(42L, 7L, callback);
        await(1);
        // The extra wait after the first answer gives a second load time to show up, had it been
        // sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.getRequestCount());
        assertEquals(Collections.singletonList("home|ok"), answers);
    }
}
