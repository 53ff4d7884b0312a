package app.common;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltavel.baselibrary.utils.http.RetrofitHelper;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.CryptoUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import track.TrackEvent;

import static org.junit.Assert.assertEquals;

/** EventTracker: Umeng counts go to the MobclickAgent stand-in, trackEm also reports to the own server. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("leliao.base.server", server.url("/").toString());
        RetrofitHelper.INSTANCE.reset();
        MobclickAgent.events.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("leliao.base.server");
    }

    @Test
    public void trackEventWithMapCountsTheMapInUmeng() {
        EventTracker.trackEventWithMap("open_room", Collections.singletonMap("room", (Object) "7"));
        Map.Entry<String, Map<String, Object>> e = MobclickAgent.events.get(0);
        assertEquals("open_room", e.getKey());
        assertEquals(Collections.singletonMap("room", "7"), e.getValue());
    }

    @Test
    public void trackEmSendsTheEventToTheServer() throws Exception {
        AppSettings2.INSTANCE.setMUserId(77L);
        server.enqueue(new MockResponse().setBody("{}"));
        EventTracker.trackEm(TrackEvent.Click_StayBT_InRetrieveDialog);
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/trackEvent", r.getPath());
        String data = JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject().get("data").getAsString();
        JsonObject sent = JsonParser.parseString(new String(CryptoUtils.decrypt(data.getBytes(), "YOUR_ENCRYPTION_KEY"))).getAsJsonObject();
        assertEquals("Click_StayBT_InRetrieveDialog", sent.get("eventName").getAsString());
        assertEquals(77L, sent.get("userId").getAsLong());
        assertEquals("Click_StayBT_InRetrieveDialog", MobclickAgent.events.get(0).getKey());
    }
}
