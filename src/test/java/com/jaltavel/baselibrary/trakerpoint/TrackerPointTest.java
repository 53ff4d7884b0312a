/*
 * Runs TrackerPoint in real-time upload mode against a MockWebServer, whose address the HTTP stack
 * reads from the leliao.base.server property. A tracked point is posted as JSON whose data field
 * holds encrypted JSON. Decrypted, it carries the user id as a and the event name as b. For an
 * event marked limited, successful uploads are counted in SpStore under a key of user id, event
 * and today's date, and the tracker checks that count before sending. The count is written after
 * the response is handled, so the limit test waits for each count before the next call.
 */
package com.jaltavel.baselibrary.trakerpoint;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.blankj.utilcode.util.LogUtils;
import com.jaltavel.baselibrary.utils.http.RetrofitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.common.AppSettings2;
import app.common.SpStore;
import common.CryptoUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import track.TrackerConfig;
import track.UploadType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** TrackerPoint with REAL_TIME uploads: each point goes to uploadPoint, limited events at most 11 times a day. */
@RunWith(RobolectricTestRunner.class)
public class TrackerPointTest {
    /**
     * Code 0 is the success response every upload here receives.
     */
    private static final String OK = "{\"code\":0,\"msg\":\"ok\",\"data\":{}}";
    private MockWebServer server;
    /**
     * getInstance returns the shared tracker, which setUp re-inits for each test.
     */
    private final TrackerPoint tracker = TrackerPoint.Companion.getInstance();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Each MockWebServer gets a new port. The property points the base URL at it, and reset
        // makes RetrofitHelper build its client again with that URL.
        System.setProperty("leliao.base.server", server.url("/").toString());
        RetrofitHelper.INSTANCE.reset();
        LogUtils.getConfig(); // blankj's LogUtils makes a Handler when first loaded: load it here, on the main thread, not on an Rx thread
        // User id 77 must appear as field a and at the start of the daily count key.
        AppSettings2.INSTANCE.setMUserId(77L);
        tracker.init(new TrackerConfig(UploadType.REAL_TIME.getValue()));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("leliao.base.server");
    }

    @Test
    public void realTimePointIsUploadedWithUserAndEvent() throws Exception {
        server.enqueue(new MockResponse().setBody(OK));
        tracker.track("open_room");
        // The upload is sent off the test thread, so takeRequest waits up to 5 s. A null on
        // timeout would fail at getPath.
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/uploadPoint", r.getPath());
        String data = JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject().get("data").getAsString();
        // The same key string decrypts what the client encrypted.
        JsonObject sent = JsonParser.parseString(new String(CryptoUtils.decrypt(data.getBytes(), "YOUR_ENCRYPTION_KEY"))).getAsJsonObject();
        assertEquals(77L, sent.get("a").getAsLong());
        assertEquals("open_room", sent.get("b").getAsString());
    }

    @Test
    public void limitedEventStopsAfterElevenSuccessfulUploadsADay() throws Exception {
        // Count key shape is user, event and day, for example 77_gift_ followed by today's
        // yyyy-MM-dd date.
        String key = "77_gift_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int i = 1; i <= 11; i++) {
            server.enqueue(new MockResponse().setBody(OK));
            // The third argument true marks the event as limited, so each success adds one to the
            // stored count.
            tracker.track("gift", "x", true);
            server.takeRequest(5, TimeUnit.SECONDS);
            long end = System.currentTimeMillis() + 5000;
            // The count is updated in a main-thread step after the response. Idling the looper
            // lets it run, and waiting for count i keeps the uploads strictly one after another.
            while (SpStore.getInt(key, 0) < i && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        assertEquals(11, SpStore.getInt(key, 0));
        // With the count at 11, this twelfth call must send nothing. takeRequest then returns null
        // after 500 ms.
        tracker.track("gift", "x", true);
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }
}
